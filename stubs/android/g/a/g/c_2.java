// Stand-in for AChartEngine's XYMultipleSeriesDataset (not served by any registry): the series a
// chart draws.
package g.a.g;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<d_2> series = new ArrayList<>();

    /** Adds a series. */
    public synchronized void a(d_2 s) {
        series.add(s);
    }

    /** Removes all series. */
    public synchronized void b() {
        series.clear();
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized d_2 getSeriesAt(int index) {
        return series.get(index);
    }
}
