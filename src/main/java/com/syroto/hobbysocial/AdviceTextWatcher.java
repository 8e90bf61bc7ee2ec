/*
 * Caps the advice text at maxLength and keeps its "typed/max" counter current. onTextChanged saves
 * the edited text. afterTextChanged then redraws the counter and trims the text when that saved
 * text runs over the limit.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

class AdviceTextWatcher implements TextWatcher {
    private CharSequence previousText;

    private int selectionEnd;
    private int selectionStart;
    final ActivityMeOtherAdvice activity;

    AdviceTextWatcher(ActivityMeOtherAdvice activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        this.previousText = charSequence;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int editLength = editable.length();
        activity.countView.setText(editLength + "/" + activity.maxLength);

        selectionStart = activity.adviceInput.getSelectionStart();
        selectionEnd = activity.adviceInput.getSelectionEnd();

        if (previousText.length() > activity.maxLength) {
            // Removes the range from one before the selection start to the selection end, so a
            // plain cursor loses only the character just before it.
            editable.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            activity.adviceInput.setText(editable);
            activity.adviceInput.setSelection(tempSelection);
        }
    }
}
