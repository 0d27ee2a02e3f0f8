// Stand-in for MPAndroidChart's Legend (not served by any registry): one colour box and label per
// curve, below the chart.
package c.b.a.a.c;

public class e_2 {
    private boolean wordWrap;

    /** Wraps the entries onto more lines when they don't fit one. */
    public void F(boolean wordWrap) {
        this.wordWrap = wordWrap;
    }

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }
}
