/*
 * Limits phone-search input to letters, digits and the characters + . - ( ) * # P. Any other
 * character rejects the whole insertion: "+86-10" passes, while "12 34" is dropped because of the
 * space. Returning null keeps the input unchanged.
 */
package com.syroto.hobbysocial;

import android.text.InputFilter;
import android.text.Spanned;

class PhoneInputFilter implements InputFilter {

    final ActivityMeSearchFriend activity;

    PhoneInputFilter(ActivityMeSearchFriend activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) &&
                !"+.-()*#P".contains(String.valueOf(source.charAt(i)))) {
                return "";
            }
        }
        return null;
    }
}
