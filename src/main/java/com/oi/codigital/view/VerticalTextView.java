/*
 * Text view that draws its text turned a quarter turn counterclockwise, reading bottom to top.
 * onMeasure keeps the text paint and bounds and sets a size with width and height swapped, which
 * onDraw then uses for its rotation pivot and offset, so drawing depends on a measure pass having
 * run first.
 */
package com.oi.codigital.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    private final Rect textBounds = new Rect();
    private TextPaint paint;
    /**
     * Taken once in the constructor, so later text color changes do not reach onDraw.
     */
    private final int textColor;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textColor = getCurrentTextColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(this.textColor);
        canvas.rotate(-90, 0 + this.textBounds.width(), 0);
        canvas.drawText((String) getText(), 0, -this.textBounds.width() + this.textBounds.height(), this.paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        this.paint = getPaint();
        paint.getTextBounds((String) getText(), 0, getText().length(), this.textBounds);
        // For text bounds 100 wide and 20 high, the view is measured as 20 plus the descent wide
        // and 100 tall.
        setMeasuredDimension((int) (this.textBounds.height() + this.paint.descent()), this.textBounds.width());
    }
}
