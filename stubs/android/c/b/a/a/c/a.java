// Stand-in for MPAndroidChart's AxisBase (not served by any registry): an axis' range, label count,
// labels and grid lines.
package c.b.a.a.c;

public class a {
    private int labelCount = 6;
    private boolean forceLabels;
    private float max = Float.NaN;
    private float min = Float.NaN;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;

    /** Label count; forced = exactly that many, evenly spread from min to max. */
    public void H(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** Axis maximum. */
    public void C(float max) {
        this.max = max;
    }

    /** Axis minimum. */
    public void D(float min) {
        this.min = min;
    }

    /** Draws the labels. */
    public void F(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Draws the grid lines. */
    public void E(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** The set maximum, else the data's. */
    public float getAxisMaximum(float dataMax) {
        return Float.isNaN(max) ? dataMax : max;
    }

    /** The set minimum, else the data's. */
    public float getAxisMinimum(float dataMin) {
        return Float.isNaN(min) ? dataMin : min;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
