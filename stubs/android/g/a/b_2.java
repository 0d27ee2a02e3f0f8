// Stand-in for AChartEngine's GraphicalView (not served by any registry): a View drawing the
// dataset's series as lines, with their area fills, points, axes, labels and legend as the
// renderer says.
package g.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import g.a.g.c_2;
import g.a.g.d_2;
import g.a.h.e_2;

/**
 * Unlike AChartEngine's GraphicalView, which pans and zooms on touch when the renderer allows it,
 * this view handles no touch input, so the pan flags set through d_2.V0 are never read. The e_2
 * bounding-points flag is not read either.
 */
public class b_2 extends View {
    private static final float LABEL_SPACE = 30f;
    private static final float LEGEND_SPACE = 30f;
    private final c_2 dataset;
    private final g.a.h.d_2 renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context, c_2 dataset, g.a.h.d_2 renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        paint.setTextSize(20f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(renderer.getMarginsColor());

        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        int seriesCount = dataset.getSeriesCount();
        for (int s = 0; s < seriesCount; s++) {
            d_2 series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (minX > maxX) {
            return;
        }
        if (!Double.isNaN(renderer.getYAxisMin())) {
            minY = renderer.getYAxisMin();
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }

        float left = renderer.isShowLabels() ? LABEL_SPACE : 0;
        float bottom = height - (renderer.isShowLabels() ? LABEL_SPACE : 0)
                - (renderer.isShowLegend() ? LEGEND_SPACE : 0);
        float right = width;
        float top = 0;
        float xScale = (float) ((right - left) / (maxX - minX));
        float yScale = (float) ((bottom - top) / (maxY - minY));

        if (renderer.isShowAxes()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (renderer.isShowLabels()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            drawLabels(canvas, renderer.getXLabels(), minX, maxX, true, left, right, bottom);
            drawLabels(canvas, renderer.getYLabels(), minY, maxY, false, bottom, top, left);
        }

        for (int s = 0; s < seriesCount && s < renderer.getSeriesRendererCount(); s++) {
            d_2 series = dataset.getSeriesAt(s);
            e_2 seriesRenderer = renderer.getSeriesRendererAt(s);
            int count = series.getItemCount();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                float x = left + (float) (series.getX(i) - minX) * xScale;
                float y = bottom - (float) (series.getY(i) - minY) * yScale;
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            for (e_2.a fill : seriesRenderer.getFillOutsideLines()) {
                Path area = new Path(line);
                area.lineTo(left + (float) (series.getX(count - 1) - minX) * xScale, bottom);
                area.lineTo(left + (float) (series.getX(0) - minX) * xScale, bottom);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fill.getColor());
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            canvas.drawPath(line, paint);
            if (seriesRenderer.isFillPoints()) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    canvas.drawCircle(left + (float) (series.getX(i) - minX) * xScale,
                            bottom - (float) (series.getY(i) - minY) * yScale, 3f, paint);
                }
            }
            if (renderer.isShowLegend()) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(series.getTitle(), left + s * 150f, height - 8f, paint);
            }
        }
    }

    /** count labels from min to max along x (at baseline y = at) or along y (at x = at). */
    private void drawLabels(Canvas canvas, int count, double min, double max, boolean alongX,
            float from, float to, float at) {
        for (int i = 0; i < count; i++) {
            double value = count == 1 ? min : min + (max - min) * i / (count - 1);
            float pos = count == 1 ? from : from + (to - from) * i / (count - 1);
            String text = String.valueOf(Math.round(value));
            if (alongX) {
                canvas.drawText(text, pos, at + LABEL_SPACE - 6f, paint);
            } else {
                canvas.drawText(text, 2f, pos, paint);
            }
        }
    }
}
