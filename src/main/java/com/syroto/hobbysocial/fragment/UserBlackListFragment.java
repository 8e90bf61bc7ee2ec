/*
 * Declares an empty support-library Fragment with no views or behavior of its own.
 */
package com.syroto.hobbysocial.fragment;

import android.support.v4.app.Fragment;

public class UserBlackListFragment extends Fragment {
}
