/*
 * Keeps the identity-number field within idNumLength. After each edit it updates the counter
 * label. When the text is over the limit, it deletes the character just before the cursor and puts
 * the text back with the cursor position restored.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

class IdentityNumberWatcher implements TextWatcher {
    private CharSequence lastText;
    private int cursorStart;
    private int cursorEnd;

    final ActivityMeIdentity activity;

    IdentityNumberWatcher(ActivityMeIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = s.length();
        activity.idNumCount.setText(len+"/"+activity.idNumLength);
        cursorStart = activity.idNumInput.getSelectionStart();
        cursorEnd = activity.idNumInput.getSelectionEnd();
        if (lastText.length() > activity.idNumLength) {
            // Example: with limit 18, typing a 19th digit at the end puts both cursor ends at 19,
            // so delete(18, 19) removes it and leaves 18 digits.
            s.delete(cursorStart - 1, cursorEnd);
            int tempSelector = cursorEnd;
            activity.idNumInput.setText(s);
            activity.idNumInput.setSelection(tempSelector);
        }
    }
}
