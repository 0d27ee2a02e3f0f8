// Stand-in for MPAndroidChart's IFillFormatter (not served by any registry): the y value down to
// which a filled curve's area is drawn.
package c.b.a.a.e;

public interface d_2 {
    float a(c.b.a.a.g.b.e_2 dataSet, c.b.a.a.g.a.d_2 dataProvider);
}
