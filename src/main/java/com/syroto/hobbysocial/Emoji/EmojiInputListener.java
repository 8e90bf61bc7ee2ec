package com.syroto.hobbysocial.Emoji;

import android.text.SpannableString;

/** Input from the emoji panel of EmojiManager. */
public interface EmojiInputListener {

    void onBackspace();

    /**
     * Receives the tag "[name]" with its emoji span already applied.
     */
    void onEmojiSelected(SpannableString spannableString);
}
