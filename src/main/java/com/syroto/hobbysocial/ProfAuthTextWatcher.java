/*
 * Caps the company-name field at maxCompanyLength and keeps its "typed/max" counter current.
 * onTextChanged saves the edited text. afterTextChanged redraws the counter from the current
 * length, then trims the text when that saved text runs over the limit.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

class ProfAuthTextWatcher implements TextWatcher {

    private CharSequence previousText;

    private int selectionEnd;
    private int selectionStart;

    final ActivityMeProfAuth activity;

    ProfAuthTextWatcher(ActivityMeProfAuth activity) {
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
        activity.companyCountText.setText(editLength + "/" + activity.maxCompanyLength);

        selectionStart = activity.companyEdit.getSelectionStart();
        selectionEnd = activity.companyEdit.getSelectionEnd();

        if (previousText.length() > activity.maxCompanyLength) {
            // Removes from one before the selection start to the selection end, so a plain cursor
            // loses only the character before it.
            editable.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            activity.companyEdit.setText(editable);
            activity.companyEdit.setSelection(tempSelection);
        }
    }
}
