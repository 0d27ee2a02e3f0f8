/*
 * Draws a dial over the upper part of a circle, with colored value ranges, a needle, the current
 * value in dBm and tilted min and max labels. setValue stores a needle target angle. Each onDraw
 * then calls getNeedleAngle, which steps the needle one degree toward that target and posts
 * another redraw, so the needle sweeps in over many frames. Every drawing step applies the same
 * translate and scale, so all shapes share one coordinate space.
 */
package com.oi.codigital.util.graphDrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class HalfGauge extends BaseGauge {
    /**
     * Needle angles 30 to 150 match the arc from 210° to 330°: rotating the left-pointing needle
     * by 30 aims it at 210°, and rotating it by 150 aims it at 330°.
     */
    private float minNeedleAngle = 30f;
    private float maxNeedleAngle = 150f;
    private float needleAngle = 30f;
    private float startAngle = 210f;
    private float sweepAngle = 120f;
    /**
     * Null until the first setValue; while it is null, the needle jumps straight to the value's
     * angle instead of animating.
     */
    private Integer needleTarget;
    /**
     * Bound to the looper of the thread that constructs the view, where invalidateTask then runs.
     */
    private android.os.Handler handler = new android.os.Handler();
    private final Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            HalfGauge.this.invalidate();
        }
    };


    public HalfGauge(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    /**
     * Calculate the angle to draw for a given gauge value (so to put the needle at the right spot)
     */
    private float angleForValue(double value) {
        // Maps a percentage of the range to an arc angle at 1.2° per percent, so 25% gives 210 +
        // 30 = 240°.
        return startAngle + (sweepAngle / 100f) * percentageForValue(value);
    }

    /**
     * Calculates the arc sweep to draw given a range of values (basically as percentage relative to
     * full range of values times the amount of arc to sweep across)
     */
    private float arcSweepForRange(double from, double to) {
        // From 20% to 50% this gives 60 - 24 + 0.5 = 36.5°; the extra half degree makes
        // neighbouring ranges overlap slightly.
        return ((sweepAngle / 100f) * percentageForValue(to)) -
                ((sweepAngle / 100f) * percentageForValue(from)) + 0.5f;
    }

    private void drawRanges(Canvas canvas) {
        // draw arc ranges
        float arcStartAngle;
        float arcSweep;
        for (GraphPoint range : getRanges()) {
            // Range bounds are made absolute before conversion, so a range given as -20 to -10 is
            // placed using 20 and 10; the range index supplies the paint color.
            arcStartAngle = angleForValue(Math.abs(range.getX()));
            arcSweep = arcSweepForRange(Math.abs(range.getX()), Math.abs(range.getY()));
            canvas.drawArc(getRectF(), arcStartAngle, arcSweep, false,
                    createRangePaint(range.getIndex()));
        }
    }

    private void drawValueLabel(Canvas canvas) {
        canvas.save();

        // Same offset as onDraw: centers the scaled gauge horizontally and lifts it 50 scaled
        // units above the middle of the view.
        canvas.translate(((getWidth() / 2f) - (getRectRight() / 2f) * getScaleRatio()),
                ((getHeight() / 2f) - getScaleRatio() * 50f));
        canvas.scale(getScaleRatio(), getScaleRatio());


        canvas.drawText(String.valueOf(getValue()) + " dBm", 200f, 240f, getTextPaint());

        canvas.restore();
    }

    protected Paint getRangeValue()
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(15);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private void drawMinLabel(Canvas canvas) {
        canvas.save();

        canvas.translate(((getWidth() / 2f) - (getRectRight() / 2f) * getScaleRatio()),
                ((getHeight() / 2f) - getScaleRatio() * 50f));
        canvas.scale(getScaleRatio(), getScaleRatio());
        // Rotates about the label's own anchor so the text tilts with the left end of the arc;
        // drawMaxLabel mirrors this at 390 with -26°.
        canvas.rotate(26f, 10f, 130f);

        canvas.drawText(getMinValue() + " dBm", 10f + this.getPadding(), 130f, getRangeValue());

        canvas.restore();
    }

    private void drawMaxLabel(Canvas canvas) {
        canvas.save();

        canvas.translate(((getWidth() / 2f) - (getRectRight() / 2f) * getScaleRatio()),
                ((getHeight() / 2f) - getScaleRatio() * 50f));
        canvas.scale(getScaleRatio(), getScaleRatio());
        canvas.rotate(-26f, 390f, 130f);

        canvas.drawText(getMaxValue() + " dBm", 390f - this.getPadding(), 130f, getRangeValue());

        canvas.restore();
    }

    // Moves the needle one degree per frame towards its target and schedules the next frame
    public int getNeedleAngle() {

        if (needleTarget != null) {
            // The Integer target and the float angle compare by value. Each pass moves one degree
            // and schedules a redraw 5 ms later, so going from 30 to a target of 90 takes 60
            // redraws.
            if (needleTarget != needleAngle) {
                if ((float) needleTarget < needleAngle) {
                    needleAngle -= 1f;
                } else {
                    needleAngle += 1f;
                }

                handler.postDelayed(invalidateTask, 5);
            }

        } else {
            // With no target, the angle follows the value directly: a percentage of 50 gives 30 +
            // 1.2 × 50 = 90.
            needleAngle = minNeedleAngle + (maxNeedleAngle - minNeedleAngle) / 100f * this.getCalculateValuePercentage();
        }
        return (int) needleAngle;
    }

    protected Paint createRangePaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getGaugeBackGround().getStrokeWidth());
        return paint;
    }

    @Override
    public void setValue(double value)
    {
        super.setValue(value);
        // The target is truncated to a whole degree, so a percentage of 33 gives 30 + 39.6 = 69.6,
        // which becomes 69.
        this.needleTarget = (int)(minNeedleAngle + (maxNeedleAngle - minNeedleAngle)/100f * this.getCalculateValuePercentage());
    }

    private void initPaints() {
        getGaugeBackGround().setStrokeWidth(100f);
        setLayerType(View.LAYER_TYPE_SOFTWARE, getGaugeBackGround());
        setLayerType(View.LAYER_TYPE_SOFTWARE, getNeedlePaint());
        setPadding(20f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) {
            return;

        }

        canvas.save();
        canvas.translate(((getWidth() / 2f) - (getRectRight() / 2f) * getScaleRatio()),
                ((getHeight() / 2f) - getScaleRatio() * 50f));
        canvas.scale(getScaleRatio(), getScaleRatio());
        canvas.drawArc(getRectF(), startAngle, sweepAngle, false, getGaugeBackGround());
        drawRanges(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(((getWidth() / 2f) - (getRectRight() / 2f) * getScaleRatio()),
                ((getHeight() / 2f) - getScaleRatio() * 50f));
        canvas.scale(getScaleRatio(), getScaleRatio());

        // Rotation is about the center of the rectangle, so the needle line, running from the hub
        // at 200 out to -30, swings around the hub drawn below.
        canvas.rotate(getNeedleAngle(), getRectRight() / 2f, getRectBottom() / 2f);
        canvas.drawLine(-30f, 200f, 200f, 200f, getNeedlePaint());
        canvas.restore();
        canvas.save();

        canvas.translate(((getWidth() / 2f) - (getRectRight() / 2f) * getScaleRatio()),
                ((getHeight() / 2f) - getScaleRatio() * 50f));
        canvas.scale(getScaleRatio(), getScaleRatio());
        canvas.drawCircle(200f, 200f, 10f, getNeedlePaint());
        canvas.drawText(String.valueOf(getValue()) + " dBm", 200f, 240f, getTextPaint());
        canvas.restore();

        drawValueLabel(canvas);
        drawMinLabel(canvas);
        drawMaxLabel(canvas);

    }


}
