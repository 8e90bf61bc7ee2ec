/*
 * Holds a fixed table of tag names and emoji strings. The constructor puts the 27 emoji strings
 * plus a backspace cell into a seven-column GridView and adds it to the given layout. A tap either
 * calls onBackspace or builds the "[name]" tag of the tapped emoji, turns it into spanned text
 * with parseEmoji and hands that to the listener. parseEmoji also serves any stored text, covering
 * each known tag with an EmojiSpan.
 */
package com.syroto.hobbysocial.Emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji are kept in text as tags "[name]" and shown as Unicode emoji text. The manager fills the
 * given layout with a grid of the emoji plus a backspace cell and reports taps to its listener.
 */
public class EmojiManager implements AdapterView.OnItemClickListener {

    /** Tag name and emoji text. */
    static final String[][] EMOJI = {
            {"smile", "\uD83D\uDE04"}, {"laugh", "\uD83D\uDE02"}, {"wink", "\uD83D\uDE09"},
            {"love", "\uD83D\uDE0D"}, {"kiss", "\uD83D\uDE18"}, {"tongue", "\uD83D\uDE1C"},
            {"cool", "\uD83D\uDE0E"}, {"shy", "\uD83D\uDE0A"}, {"think", "\uD83E\uDD14"},
            {"sweat", "\uD83D\uDE05"}, {"sad", "\uD83D\uDE1E"}, {"cry", "\uD83D\uDE2D"},
            {"angry", "\uD83D\uDE20"}, {"surprise", "\uD83D\uDE32"}, {"sleepy", "\uD83D\uDE34"},
            {"sick", "\uD83D\uDE37"}, {"heart", "\u2764\uFE0F"}, {"broken", "\uD83D\uDC94"},
            {"good", "\uD83D\uDC4D"}, {"ok", "\uD83D\uDC4C"}, {"clap", "\uD83D\uDC4F"},
            {"rose", "\uD83C\uDF39"}, {"sun", "\u2600\uFE0F"}, {"cake", "\uD83C\uDF82"},
            {"gift", "\uD83C\uDF81"}, {"beer", "\uD83C\uDF7A"}, {"coffee", "\u2615"}};

    private static final String BACKSPACE = "\u232B";
    /**
     * Only lowercase letters between brackets match; "[foo]" matches but has no table entry, so it
     * stays plain, while "[Smile]" never matches.
     */
    private static final Pattern TAG = Pattern.compile("\\[([a-z]+)\\]");

    private EmojiInputListener listener;

    public EmojiManager(Context context, LinearLayout emojiLayout) {
        // Cells follow EMOJI order with the backspace last, so grid position i is EMOJI[i] and
        // position EMOJI.length (27) is backspace; the 28 cells fill four rows of seven.
        String[] cells = new String[EMOJI.length + 1];
        for (int i = 0; i < EMOJI.length; i++) {
            cells[i] = EMOJI[i][1];
        }
        cells[EMOJI.length] = BACKSPACE;
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds; each cell is centred
                // at 24sp.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                return view;
            }
        });
        grid.setOnItemClickListener(this);
        emojiLayout.addView(grid, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setEmojiInputListener(EmojiInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, taps are ignored.
        if (listener == null) {
            return;
        }
        if (position == EMOJI.length) {
            listener.onBackspace();
        } else {
            // For example, position 0 sends "[smile]" with one span over all seven characters, so
            // the text field stores the tag while showing the emoji.
            listener.onEmojiSelected(parseEmoji(parent.getContext(), "[" + EMOJI[position][0] + "]"));
        }
    }

    /** Text with every known "[name]" tag shown as its emoji. */
    public static SpannableString parseEmoji(Context context, String text) {
        // Null input gives an empty result.
        SpannableString span = new SpannableString(text == null ? "" : text);
        Matcher m = TAG.matcher(span);
        while (m.find()) {
            for (String[] emoji : EMOJI) {
                if (emoji[0].equals(m.group(1))) {
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                    span.setSpan(new EmojiSpan(emoji[1]), m.start(), m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        return span;
    }
}
