package com.syroto.hobbysocial.Emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syroto.hobbysocial.R;

/**
 * Root of the chat input area. When the soft keyboard opens (the layout shrinks by more than a
 * quarter of its height), the emoji panel R.id.emoji_layout is hidden so both do not show at once.
 */
public class ChatSoftInputLayout extends LinearLayout {

    public ChatSoftInputLayout(Context context) {
        super(context);
    }

    public ChatSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        View emoji = findViewById(R.id.emoji_layout);
        // oldh > 0 skips the first layout pass. Example: a height change from 1000 to 600 is a
        // shrink of 400, which is more than 250, so the panel hides.
        if (emoji != null && oldh > 0 && oldh - h > oldh / 4) {
            emoji.setVisibility(View.GONE);
        }
    }
}
