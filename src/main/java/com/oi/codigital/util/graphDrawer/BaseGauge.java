package com.oi.codigital.util.graphDrawer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Common state of the gauges: value between min and max, coloured ranges (GraphPoint x..y, colour
 * in index) and paints. Subclasses draw in a 400 x 400 box scaled to the view by getScaleRatio.
 */
public class BaseGauge extends View {

    private static final float BOX_SIZE = 400f;

    private double value;
    private double minValue = 0;
    private double maxValue = 100;
    private float padding;
    private final List<GraphPoint> ranges = new ArrayList<>();
    private Paint gaugeBackGround;
    private Paint needlePaint;
    protected Paint textPaint;

    public BaseGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(double value) {
        this.value = value;
        invalidate();
    }

    public double getValue() {
        return value;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void addRange(GraphPoint range) {
        ranges.add(range);
        invalidate();
    }

    public List<GraphPoint> getRanges() {
        return ranges;
    }

    public void setPadding(float padding) {
        this.padding = padding;
        invalidate();
    }

    public float getPadding() {
        return padding;
    }

    /**
     * Position of value between min and max in percent (0 to 100), on absolute values, so a dBm
     * scale from 0 to -100 puts -70 at 70.
     */
    protected float percentageForValue(double value) {
        double min = Math.abs(minValue);
        double max = Math.abs(maxValue);
        if (max == min) return 0f;
        double percentage = (Math.abs(value) - min) / (max - min) * 100d;
        return (float) Math.max(0d, Math.min(100d, percentage));
    }

    protected float getCalculateValuePercentage() {
        return percentageForValue(value);
    }

    protected float getRectRight() {
        return BOX_SIZE;
    }

    protected float getRectBottom() {
        return BOX_SIZE;
    }

    /**
     * The box inset by the padding and by half the arc stroke, so the arc stays inside it.
     */
    protected RectF getRectF() {
        float inset = padding + getGaugeBackGround().getStrokeWidth() / 2f;
        return new RectF(inset, inset, BOX_SIZE - inset, BOX_SIZE - inset);
    }

    /**
     * Scale that fits the 400-unit box in the smaller side of the view.
     */
    protected float getScaleRatio() {
        int side = Math.min(getWidth(), getHeight());
        return side > 0 ? side / BOX_SIZE : 1f;
    }

    protected Paint getGaugeBackGround() {
        if (gaugeBackGround == null) {
            gaugeBackGround = new Paint(Paint.ANTI_ALIAS_FLAG);
            gaugeBackGround.setColor(Color.LTGRAY);
            gaugeBackGround.setStyle(Paint.Style.STROKE);
            gaugeBackGround.setStrokeWidth(20f);
        }
        return gaugeBackGround;
    }

    protected Paint getNeedlePaint() {
        if (needlePaint == null) {
            needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            needlePaint.setColor(Color.DKGRAY);
            needlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            needlePaint.setStrokeWidth(5f);
        }
        return needlePaint;
    }

    protected Paint getTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(30f);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        return textPaint;
    }
}
