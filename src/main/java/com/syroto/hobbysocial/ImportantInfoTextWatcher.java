/*
 * Caps the school field at 50 characters. Each edit refreshes the counter label as length/50. When
 * the text exceeds 50, the character before the cursor is deleted and the text is put back into
 * the field.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

class ImportantInfoTextWatcher implements TextWatcher {
    private CharSequence lastText;
    private int cursorStart;
    private int cursorEnd;
    final ActivityMeImportantInfo activity;
    ImportantInfoTextWatcher(ActivityMeImportantInfo activity) {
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
        activity.schoolCountText.setText(len+"/50");
        cursorStart = activity.schoolEdit.getSelectionStart();
        cursorEnd = activity.schoolEdit.getSelectionEnd();
        // Example: typing a 51st character at the end puts both cursor ends at 51, so delete(50,
        // 51) removes it and leaves 50 characters.
        if (lastText.length() > 50) {
            s.delete(cursorStart - 1, cursorEnd);
            int tempSelector = cursorEnd;
            activity.schoolEdit.setText(s);
            activity.schoolEdit.setSelection(tempSelector);
        }
    }
}
