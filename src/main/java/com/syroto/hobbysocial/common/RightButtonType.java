/*
 * Records which right-side title bar view BaseFragment last configured.
 */
package com.syroto.hobbysocial.common;

enum RightButtonType {
	BUTTON, IMAGEBUTTON, VIEW
}
