// Stand-in for MPAndroidChart's ILineDataSet (not served by any registry): the type of one curve
// of a LineData; k implements it.
package c.b.a.a.g.b;

public interface e_2 {
}
