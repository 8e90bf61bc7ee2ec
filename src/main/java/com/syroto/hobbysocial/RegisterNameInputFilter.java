/*
 * Accepts an edit only if every inserted character passes Character.isLetterOrDigit; otherwise the
 * whole inserted chunk is dropped.
 */
package com.syroto.hobbysocial;

import android.text.InputFilter;
import android.text.Spanned;

class RegisterNameInputFilter
  implements InputFilter
{
  RegisterNameInputFilter(RegisterActivity activity)
  {
	  this.activity = activity;
  }
  
  final RegisterActivity activity;
  
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    for (;;)
    {
      if (start >= end) {
        // Returning null keeps the input as typed, and an empty source, as on deletion, reaches
        // here at once.
        return null;
      }
      if (!Character.isLetterOrDigit(source.charAt(start))) {
        break;
      }
      start++;
    }
    return "";
  }
}
