// Stand-in for MPAndroidChart's Description (not served by any registry): the chart's description
// text (none is set by the app), shown only while enabled.
package c.b.a.a.c;

public class c_2 {
    private boolean enabled = true;
    private String text = "";

    /** Shows or hides the description. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
