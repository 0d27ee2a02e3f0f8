// Stand-in for MPAndroidChart's XAxis (not served by any registry): an axis drawn at the top or
// bottom of the chart.
package c.b.a.a.c;

public class h_2 extends a {
    private boolean avoidFirstLastClipping;
    private a position = a.TOP;

    /** Keeps the first and last labels inside the chart. */
    public void N(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    /** Where the axis is drawn. */
    public void O(a position) {
        this.position = position;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    public a getPosition() {
        return position;
    }

    /** XAxisPosition. */
    public enum a {
        TOP, BOTTOM
    }
}
