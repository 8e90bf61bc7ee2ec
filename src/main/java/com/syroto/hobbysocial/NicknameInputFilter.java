/*
 * Accepts an insertion only if every inserted character is a letter or digit. Returning "" drops
 * the whole insertion, so pasting "ab c" adds nothing. Returning null keeps the insertion
 * unchanged.
 */
package com.syroto.hobbysocial;

import android.text.InputFilter;
import android.text.Spanned;

class NicknameInputFilter implements InputFilter {

    final ActivityMeNickname activity;

    NicknameInputFilter(ActivityMeNickname activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
