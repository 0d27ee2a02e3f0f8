package com.oi.codigital.util.graphDrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Gauge drawn as an arc: the background arc from startAngle over sweepAngle, then the part up to
 * the value in the colour of the range holding it (the background colour's darker twin when no
 * range holds it), then the value label.
 */
public class BaseArcGauge extends BaseGauge {

    private float startAngle = 135f;
    private float sweepAngle = 270f;

    public BaseArcGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    private int colorForValue() {
        double value = Math.abs(getValue());
        for (GraphPoint range : getRanges()) {
            double from = Math.min(Math.abs(range.getX()), Math.abs(range.getY()));
            double to = Math.max(Math.abs(range.getX()), Math.abs(range.getY()));
            if (value >= from && value <= to) return range.getIndex();
        }
        return getNeedlePaint().getColor();
    }

    protected void drawValueLabel(Canvas canvas) {
        canvas.drawText(String.valueOf(getValue()), getRectRight() / 2f, getRectBottom() / 2f, getTextPaint());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate((getWidth() / 2f) - (getRectRight() / 2f) * getScaleRatio(),
                (getHeight() / 2f) - (getRectBottom() / 2f) * getScaleRatio());
        canvas.scale(getScaleRatio(), getScaleRatio());
        canvas.drawArc(getRectF(), startAngle, sweepAngle, false, getGaugeBackGround());

        Paint valuePaint = new Paint(getGaugeBackGround());
        valuePaint.setColor(colorForValue());
        canvas.drawArc(getRectF(), startAngle, sweepAngle / 100f * getCalculateValuePercentage(), false, valuePaint);

        drawValueLabel(canvas);
        canvas.restore();
    }
}
