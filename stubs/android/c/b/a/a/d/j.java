// Stand-in for MPAndroidChart's LineData (not served by any registry): all curves of a LineChart.
package c.b.a.a.d;

import java.util.ArrayList;
import java.util.List;

import c.b.a.a.g.b.e_2;

public class j {
    private final List<e_2> dataSets;

    public j(List<e_2> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<e_2> getDataSets() {
        return dataSets;
    }
}
