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
  
  /**
   * Returning null keeps the typed text. Returning "" drops the whole inserted chunk if any
   * character is not a letter or digit: pasting "ab!" inserts nothing.
   */
  public CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
  {
    for (;;)
    {
      if (paramInt1 >= paramInt2) {
        return null;
      }
      if (!Character.isLetterOrDigit(paramCharSequence.charAt(paramInt1))) {
        break;
      }
      paramInt1++;
    }
    return "";
  }
}
