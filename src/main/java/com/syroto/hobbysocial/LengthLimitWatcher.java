/*
 * Keeps the about-me editor within the activity's maxLength. After each edit it refreshes a
 * counter such as 37/100, and when the text is over the limit it removes the characters just
 * typed. onTextChanged records the text that afterTextChanged then checks, which relies on
 * TextWatcher calling them in that order.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

class LengthLimitWatcher implements TextWatcher {

    private int selectionStart, selectionEnd;
    private CharSequence previousText;

    final ActivityAboutMe activity;

    LengthLimitWatcher(final ActivityAboutMe _activity) {
        activity = _activity;
    }

    @Override
    public void afterTextChanged(final Editable _s) {
        final int iTextLength = _s.length();
        activity.hintView.setText(iTextLength + "/" + activity.maxLength);
        selectionStart = activity.editText.getSelectionStart();
        selectionEnd = activity.editText.getSelectionEnd();
        if (previousText.length() > activity.maxLength) {
            // With the cursor at 101 and no selection, this deletes the range 100 to 101, which is
            // the last character typed.
            _s.delete(selectionStart - 1, selectionEnd);
            final int iTempSelection = selectionEnd;
            activity.editText.setText(_s);
            // setText resets the cursor, so the end position read before the deletion is put back.
            activity.editText.setSelection(iTempSelection);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence _s, final int _start, final int _count,
            final int _after) {

    }

    @Override
    public void onTextChanged(final CharSequence _s, final int _start, final int _before,
            final int _count) {
        previousText = _s;
    }

}
