/*
 * Configures the base arc gauge as a 240° track with rounded ends, a light gray 30-pixel stroke
 * and 20 padding. It supplies a bold, centered text paint and suppresses the value label.
 */
package com.oi.codigital.util.graphDrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.vtal.codigital.R;

public class ArcGauge extends BaseArcGauge {

    private float sweepAngle = 240f;
    /**
     * Canvas angles run clockwise from three o'clock, so starting at 150° and sweeping 240° ends
     * at 390°, which is 30°; the 120° gap is left at the bottom.
     */
    private float startAngle = 150f;
    private float strokeWidth = 30f;

    public ArcGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGauge();
    }

    //-----------------------------------------------------------------------------------------
    //          PRIVATE METHODS
    //-----------------------------------------------------------------------------------------
    private void initGauge() {
        getGaugeBackGround().setStrokeWidth(this.strokeWidth);
        getGaugeBackGround().setStrokeCap(Paint.Cap.ROUND);
        getGaugeBackGround().setColor(Color.parseColor("#D6D6D6"));
        setPadding(20f);
        setSweepAngle(sweepAngle);
        setStartAngle(startAngle);
    }

    @Override
    protected Paint getTextPaint() {
        // The paint is created on first use and cached in the inherited field, so later calls
        // return the same Paint.
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGrayDarker));
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(70f);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        return textPaint;
    }

    // This gauge draws no value label
    @Override
    protected void drawValueLabel(Canvas canvas) {

    }
}
