/*
 * ReplacementSpan that hides the characters it covers and draws one fixed glyph string in their
 * place; both size and drawing use only the glyph, never the covered text.
 */
package com.syroto.hobbysocial.Emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Draws an emoji tag such as "[smile]" as its Unicode emoji text. */
class EmojiSpan extends ReplacementSpan {

    private final String glyph;

    EmojiSpan(String glyph) {
        this.glyph = glyph;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint's metrics keeps the line height equal to that of normal text.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return (int) Math.ceil(paint.measureText(glyph));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        canvas.drawText(glyph, x, y, paint);
    }
}
