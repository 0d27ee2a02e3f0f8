// Stand-in for AChartEngine's XYSeries (not served by any registry): a titled list of points.
package g.a.g;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final String title;
    private final List<double[]> points = new ArrayList<>();

    public d_2(String title) {
        this.title = title;
    }

    /** Appends the point (x, y). */
    public synchronized void a(double x, double y) {
        points.add(new double[]{x, y});
    }

    public String getTitle() {
        return title;
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int index) {
        return points.get(index)[0];
    }

    public synchronized double getY(int index) {
        return points.get(index)[1];
    }
}
