// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): one labelled curve and how
// it is drawn (mode, line and fill colours, fill, values, circles).
package c.b.a.a.d;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import c.b.a.a.e.d_2;
import c.b.a.a.g.b.e_2;

public class k implements e_2 {
    private final List<i_2> entries;
    private final String label;
    private a mode = a.LINEAR;
    private d_2 fillFormatter;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private boolean drawCircles = true;

    public k(List<i_2> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    /** Drawing mode. */
    public void z0(a mode) {
        this.mode = mode;
    }

    /** Where the filled area ends. */
    public void y0(d_2 fillFormatter) {
        this.fillFormatter = fillFormatter;
    }

    /** Fills the area under the curve. */
    public void v0(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    /** Fill colour. */
    public void w0(int fillColor) {
        this.fillColor = fillColor;
    }

    /** Line colour. */
    public void n0(int color) {
        this.color = color;
    }

    /** Draws each point's value. */
    public void o0(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** Draws a circle at each point. */
    public void x0(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public List<i_2> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public a getMode() {
        return mode;
    }

    public d_2 getFillFormatter() {
        return fillFormatter;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getColor() {
        return color;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** Mode: straight segments or a smooth cubic curve. */
    public enum a {
        LINEAR, CUBIC_BEZIER
    }
}
