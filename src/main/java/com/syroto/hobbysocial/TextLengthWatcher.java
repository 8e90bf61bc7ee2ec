/*
 * Keeps the school-name counter label in step with the text and trims input that goes past the
 * activity's maxLength.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 我的学历认证 -> 文字长度监听
 */
class TextLengthWatcher implements TextWatcher {

    TextLengthWatcher(ActivityMeAcademy activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Saved here so afterTextChanged can compare the new text's length with the limit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int currentLength = s.length();
        activity.countView.setText(currentLength + "/" + activity.maxLength);
        selectionStart = activity.schoolEdit.getSelectionStart();
        selectionEnd = activity.schoolEdit.getSelectionEnd();
        // Past the limit, the character before the cursor is deleted, e.g. with maxLength 20 a
        // 21st character typed at the end is removed; setText calls this watcher again, and that
        // nested pass is within the limit so it trims nothing.
        if (text.length() > activity.maxLength) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            activity.schoolEdit.setText(s);
            activity.schoolEdit.setSelection(tempSelection);
        }
    }

    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;

    final ActivityMeAcademy activity;

}
