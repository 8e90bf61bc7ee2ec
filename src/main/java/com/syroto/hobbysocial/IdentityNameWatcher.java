/*
 * Keeps the name field within maxNameLength. After each edit it updates the counter label. When
 * the text is over the limit, it deletes the character just before the cursor and puts the text
 * back with the cursor position restored.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

class IdentityNameWatcher implements TextWatcher {
    private CharSequence lastText;
    private int cursorStart;
    private int cursorEnd;
    final ActivityMeIdentity activity;
    IdentityNameWatcher(ActivityMeIdentity activity) {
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
        activity.nameCount.setText(len+"/"+activity.maxNameLength);
        cursorStart = activity.nameInput.getSelectionStart();
        cursorEnd = activity.nameInput.getSelectionEnd();
        if (lastText.length() > activity.maxNameLength) {
            // Example: with limit 10, typing an 11th character at the end puts both cursor ends at
            // 11, so delete(10, 11) removes it and leaves ten characters.
            s.delete(cursorStart - 1, cursorEnd);
            int tempSelector = cursorEnd;
            activity.nameInput.setText(s);
            activity.nameInput.setSelection(tempSelector);
        }
    }
}
