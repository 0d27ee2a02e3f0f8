// Stand-in for AChartEngine's XYMultipleSeriesRenderer (not served by any registry): chart
// settings and one e_2 per series.
package g.a.h;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final List<e_2> renderers = new ArrayList<>();
    private int xLabels = 5;
    private int yLabels = 5;
    private boolean showLegend = true;
    private boolean showAxes = true;
    private boolean panX = true;
    private boolean panY = true;
    private boolean showLabels = true;
    private int marginsColor = Color.TRANSPARENT;
    private double yAxisMin = Double.NaN;

    /** Number of x labels. */
    public void Z0(int xLabels) {
        this.xLabels = xLabels;
    }

    /** Number of y labels. */
    public void d1(int yLabels) {
        this.yLabels = yLabels;
    }

    /** Shows the legend. */
    public void W(boolean showLegend) {
        this.showLegend = showLegend;
    }

    /** Shows the axes. */
    public void O(boolean showAxes) {
        this.showAxes = showAxes;
    }

    /** Pan along x / y. */
    public void V0(boolean panX, boolean panY) {
        this.panX = panX;
        this.panY = panY;
    }

    /** Shows the axis labels. */
    public void V(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /** Colour of the margins around the plot. */
    public void U0(int marginsColor) {
        this.marginsColor = marginsColor;
    }

    /** Adds the renderer of the next series. */
    public void a(e_2 renderer) {
        renderers.add(renderer);
    }

    /** Minimum of the y axis. */
    public void b1(double yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public e_2 getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public int getXLabels() {
        return xLabels;
    }

    public int getYLabels() {
        return yLabels;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }
}
