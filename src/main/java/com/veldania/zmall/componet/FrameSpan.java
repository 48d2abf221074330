/*
 * A ReplacementSpan that draws a fixed string in place of the text it covers, with a stroked
 * rectangle around it. getSize measures the width and stores it for draw to use, so getSize must
 * run before draw, as the layout does for replacement spans.
 */
package com.veldania.zmall.componet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Draws its text inside a rectangle frame (the countdown digits). */
public class FrameSpan extends ReplacementSpan {
    private static final int PAD = 4;
    private final String text;
    private int width;

    public FrameSpan(String text) {
        this.text = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence t, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 20.3 px rounds up to 21, plus 2 × 4 padding gives a width of 29.
        width = (int) Math.ceil(paint.measureText(text)) + 2 * PAD;
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence t, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, x + PAD, y, paint);
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        // Inset by 1 px so the stroke stays within the reported width and the line box.
        canvas.drawRect(x + 1, top + 1, x + width - 1, bottom - 1, paint);
        paint.setStyle(style);
    }
}
