// Stand-in for AChartEngine's ChartFactory (not served by any registry).
package g.a;

import android.content.Context;

import g.a.g.c_2;
import g.a.h.d_2;

public final class a {
    private a() {
    }

    /** A line-chart view of the dataset's series, drawn with the renderer's settings. */
    public static b_2 b(Context context, c_2 dataset, d_2 renderer) {
        return new b_2(context, dataset, renderer);
    }
}
