// Stand-in for AChartEngine's XYSeriesRenderer (not served by any registry): how one series is
// drawn (line colour and width, points, area fills).
package g.a.h;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final List<a> fills = new ArrayList<>();
    private boolean fillPoints;
    private boolean displayBoundingPoints = true;
    private int color = Color.BLUE;
    private float lineWidth = 1f;

    /** Adds an area fill. */
    public void h(a fill) {
        fills.add(fill);
    }

    /** Draws the points as filled dots. */
    public void v(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    /** Draws the first and last points even when outside the visible range. */
    public void g(boolean displayBoundingPoints) {
        this.displayBoundingPoints = displayBoundingPoints;
    }

    /** Line colour. */
    public void f(int color) {
        this.color = color;
    }

    /** Line width (0 = hairline). */
    public void w(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public List<a> getFillOutsideLines() {
        return fills;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** FillOutsideLine: fills the area between the line and the chart bottom in one colour. */
    public static class a {
        private final a_2 type;
        private int color = Color.argb(125, 0, 0, 200);

        public a(a_2 type) {
            this.type = type;
        }

        /** Fill colour. */
        public void d(int color) {
            this.color = color;
        }

        public a_2 getType() {
            return type;
        }

        public int getColor() {
            return color;
        }

        /** Which part of the line is filled: BOUNDS_ALL = under the whole line. */
        public enum a_2 {
            BOUNDS_ALL
        }
    }
}
