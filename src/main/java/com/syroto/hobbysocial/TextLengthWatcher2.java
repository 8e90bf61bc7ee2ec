/*
 * Watches the post text field. After each edit it sets the counter label to length/maxLength. When
 * the text is longer than maxLength, it deletes the character before the cursor and puts the
 * trimmed text back.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

class TextLengthWatcher2 implements TextWatcher {
    final ActivityPublishPhoto photo;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    TextLengthWatcher2(ActivityPublishPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: 12 characters with maxLength 140 gives "12/140".
        String countText = s.length() + "/" + photo.maxLength;
        photo.wordCountText.setText(countText);
        selectionStart = photo.contentEdit.getSelectionStart();
        selectionEnd = photo.contentEdit.getSelectionEnd();
        // Over the limit: drop the character just typed before the cursor
        if (lastText.length() > photo.maxLength) {
            // The range starts one before the selection start and ends at the selection end, so a
            // selected span is removed too.
            s.delete(selectionStart - 1, selectionEnd);
            int cursorPos = selectionEnd;
            // Putting the text back into the field runs this watcher again. The cursor then goes
            // to the end offset from before the delete.
            photo.contentEdit.setText(s);
            photo.contentEdit.setSelection(cursorPos);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Keeps the changed text for the length check in afterTextChanged, which TextWatcher calls
        // after this method.
        lastText = s;
    }
}
