// Stand-in for MPAndroidChart's LineChart (not served by any registry): a View that draws its
// LineData (lines or cubic curves, fills down to the fill formatter's value, circles, values),
// the axes' grid lines and labels, the legend and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import c.b.a.a.c.a;
import c.b.a.a.c.c_2;
import c.b.a.a.c.e_2;
import c.b.a.a.c.h_2;
import c.b.a.a.d.i_2;
import c.b.a.a.d.j;
import c.b.a.a.d.k;
import c.b.a.a.g.a.d_2;

public class LineChart extends View implements d_2 {
    private static final float CUBIC_INTENSITY = 0.2f;
    private static final int FILL_ALPHA = 85;
    private final c_2 description = new c_2();
    private final e_2 legend = new e_2();
    private final a axisLeft = new a();
    private final a axisRight = new a();
    private final h_2 xAxis = new h_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private j data;
    private float dataMinX, dataMaxX, dataMinY, dataMaxY;
    private boolean doubleTapToZoom = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(j data) {
        this.data = data;
        s();
    }

    public j getData() {
        return data;
    }

    /** notifyDataSetChanged: recomputes the data's bounds. */
    public void s() {
        dataMinX = dataMinY = Float.MAX_VALUE;
        dataMaxX = dataMaxY = -Float.MAX_VALUE;
        if (data == null) {
            return;
        }
        for (c.b.a.a.g.b.e_2 set : data.getDataSets()) {
            for (i_2 e : ((k) set).getEntries()) {
                dataMinX = Math.min(dataMinX, e.getX());
                dataMaxX = Math.max(dataMaxX, e.getX());
                dataMinY = Math.min(dataMinY, e.getY());
                dataMaxY = Math.max(dataMaxY, e.getY());
            }
        }
    }

    public c_2 getDescription() {
        return description;
    }

    public e_2 getLegend() {
        return legend;
    }

    public a getAxisLeft() {
        return axisLeft;
    }

    public a getAxisRight() {
        return axisRight;
    }

    public h_2 getXAxis() {
        return xAxis;
    }

    // This stand-in handles no touch gestures; the settings are kept.
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float textSize = 10f * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        List<c.b.a.a.g.b.e_2> sets = data.getDataSets();
        float legendHeight = legendLines(sets, getWidth(), textSize) * textSize * 1.5f;
        float labelSpace = textSize * 1.5f;
        float minX = xAxis.getAxisMinimum(dataMinX), maxX = xAxis.getAxisMaximum(dataMaxX);
        // Both the fill line and the labels of both axes use only the left axis's range here. In
        // MPAndroidChart the right axis keeps its own minimum and maximum, so values set on
        // getAxisRight() through C or D have no effect in this stub.
        float minY = axisLeft.getAxisMinimum(dataMinY), maxY = axisLeft.getAxisMaximum(dataMaxY);
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        boolean xAtBottom = xAxis.getPosition() == h_2.a.BOTTOM;
        float left = axisLeft.isDrawLabelsEnabled() ? textSize * 3 : 0;
        float right = getWidth() - (axisRight.isDrawLabelsEnabled() ? textSize * 3 : 0);
        float top = xAxis.isDrawLabelsEnabled() && !xAtBottom ? labelSpace : textSize / 2;
        float bottom = getHeight() - legendHeight - (xAxis.isDrawLabelsEnabled() && xAtBottom ? labelSpace : 0);
        float xScale = (right - left) / (maxX - minX);
        float yScale = (bottom - top) / (maxY - minY);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.LTGRAY);
        // Labels and grid lines are always spread evenly from minimum to maximum here, whether or
        // not the count is forced. MPAndroidChart only does that when forced and otherwise picks
        // rounded intervals near the count.
        int yCount = Math.max(axisLeft.getLabelCount(), 2);
        int xCount = Math.max(xAxis.getLabelCount(), 2);
        for (int i = 0; i < yCount; i++) {
            float v = minY + (maxY - minY) * i / (yCount - 1);
            float y = bottom - (v - minY) * yScale;
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        for (int i = 0; i < xCount; i++) {
            float x = left + (maxX - minX) * i / (xCount - 1) * xScale;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < yCount; i++) {
            float v = minY + (maxY - minY) * i / (yCount - 1);
            float y = bottom - (v - minY) * yScale + textSize / 3;
            String label = format(v);
            if (axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(label, left - paint.measureText(label) - 4, y, paint);
            }
            if (axisRight.isDrawLabelsEnabled()) {
                canvas.drawText(label, right + 4, y, paint);
            }
        }
        if (xAxis.isDrawLabelsEnabled()) {
            float y = xAtBottom ? bottom + textSize * 1.2f : top - textSize / 3;
            for (int i = 0; i < xCount; i++) {
                float v = minX + (maxX - minX) * i / (xCount - 1);
                String label = format(v);
                float w = paint.measureText(label);
                float x = left + (v - minX) * xScale - w / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(left, Math.min(x, right - w));
                }
                canvas.drawText(label, x, y, paint);
            }
        }

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (c.b.a.a.g.b.e_2 s : sets) {
            k set = (k) s;
            List<i_2> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            int n = entries.size();
            float[] px = new float[n];
            float[] py = new float[n];
            for (int i = 0; i < n; i++) {
                px[i] = left + (entries.get(i).getX() - minX) * xScale;
                py[i] = bottom - (entries.get(i).getY() - minY) * yScale;
            }
            Path path = new Path();
            path.moveTo(px[0], py[0]);
            for (int i = 1; i < n; i++) {
                if (set.getMode() == k.a.CUBIC_BEZIER) {
                    int pp = Math.max(i - 2, 0), nx = Math.min(i + 1, n - 1);
                    float prevDx = (px[i] - px[pp]) * CUBIC_INTENSITY, prevDy = (py[i] - py[pp]) * CUBIC_INTENSITY;
                    float curDx = (px[nx] - px[i - 1]) * CUBIC_INTENSITY, curDy = (py[nx] - py[i - 1]) * CUBIC_INTENSITY;
                    path.cubicTo(px[i - 1] + prevDx, py[i - 1] + prevDy, px[i] - curDx, py[i] - curDy, px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                float fillValue = set.getFillFormatter() != null ? set.getFillFormatter().a(set, this)
                        : Math.max(minY, Math.min(0f, maxY));
                float fillY = bottom - (fillValue - minY) * yScale;
                Path area = new Path(path);
                area.lineTo(px[n - 1], fillY);
                area.lineTo(px[0], fillY);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((FILL_ALPHA << 24) | (set.getFillColor() & 0xffffff));
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(px[i], py[i], textSize / 3, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(format(entries.get(i).getY()), px[i], py[i] - textSize / 2, paint);
                }
            }
        }
        canvas.restore();

        drawLegend(canvas, sets, textSize, getHeight() - legendHeight);
        // The description in this stub has empty text and no setter, so it is never drawn.
        // MPAndroidChart's Description defaults to the text "Description Label", which is shown
        // while it is enabled.
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), right - paint.measureText(description.getText()),
                    bottom - textSize / 2, paint);
        }
    }

    private int legendLines(List<c.b.a.a.g.b.e_2> sets, float width, float textSize) {
        int lines = 1;
        float x = 0;
        for (c.b.a.a.g.b.e_2 s : sets) {
            float w = legendEntryWidth((k) s, textSize);
            if (legend.isWordWrapEnabled() && x > 0 && x + w > width) {
                lines++;
                x = 0;
            }
            x += w;
        }
        return lines;
    }

    private float legendEntryWidth(k set, float textSize) {
        return textSize * 2 + paint.measureText(set.getLabel() == null ? "" : set.getLabel());
    }

    private void drawLegend(Canvas canvas, List<c.b.a.a.g.b.e_2> sets, float textSize, float top) {
        float x = 0;
        float y = top + textSize * 1.2f;
        paint.setStyle(Paint.Style.FILL);
        for (c.b.a.a.g.b.e_2 s : sets) {
            k set = (k) s;
            float w = legendEntryWidth(set, textSize);
            if (legend.isWordWrapEnabled() && x > 0 && x + w > getWidth()) {
                x = 0;
                y += textSize * 1.5f;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - textSize * 0.8f, x + textSize * 0.8f, y, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), x + textSize * 1.2f, y, paint);
            x += w;
        }
    }

    private static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }
}
