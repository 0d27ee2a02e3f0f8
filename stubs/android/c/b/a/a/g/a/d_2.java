// Stand-in for MPAndroidChart's LineDataProvider (not served by any registry): the chart, as handed
// to a fill formatter; LineChart implements it.
package c.b.a.a.g.a;

public interface d_2 {
}
