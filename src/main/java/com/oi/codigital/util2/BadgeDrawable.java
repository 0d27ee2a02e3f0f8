/*
 * Draws the drawer arrow icon from DrawerArrowDrawable and, when a count is set, a filled circle
 * with that count near the top-right of the bounds. setCount stores the text, decides visibility
 * and invalidates, so draw runs again with the two Paints prepared in the constructor.
 */
package com.oi.codigital.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.vtal.codigital.R;

public class BadgeDrawable extends DrawerArrowDrawable {

    private Paint circlePaint;
    private Paint textPaint;
    private Rect textBounds = new Rect();

    private boolean visible;
    private String count = "";

    public BadgeDrawable(Context context) {
        super(context);

        float textSize = context.getResources().getDimension(R.dimen.badge_count_textsize);

        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.colorButtonActive));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.colorTextButton));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!visible) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The radius is a quarter of the larger side; for 48×48 bounds it is 12, giving a centre
        // at (48 − 12 − 1 + 5, 12 − 5) = (40, 7), relative to the canvas origin rather than
        // bounds.left and bounds.top.
        float radius = Math.max(width, height) / 2f / 2f;
        float centerX = width - radius - 1f + 5f;
        float centerY = radius - 5f;
        // Counts of three or more characters get a circle 1 px larger and show the fixed text
        // "99+" instead of the count.
        if (count.length() <= 2)
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), circlePaint);
        else
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), circlePaint);

        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // The baseline is lowered by half the measured text height so the digits sit vertically
        // centred on the circle; the height is measured on count even when "99+" is drawn.
        float textHeight = textBounds.bottom - textBounds.top;
        float textY = centerY + (textHeight / 2f);
        if (count.length() > 2) {
            canvas.drawText("99+", centerX, textY, textPaint);
        } else {
            canvas.drawText(count, centerX, textY, textPaint);
        }
    }

    /**
     * Only "0" hides the badge; any other string, including an empty one, shows it. A null count
     * throws NullPointerException.
     */
    public void setCount(String count) {
        this.count = count;
        visible = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    /**
     * These overrides don't call the parent, so alpha and colour-filter requests have no effect,
     * and getOpacity reports 0, PixelFormat.UNKNOWN.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
