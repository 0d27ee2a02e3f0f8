// Stand-in for MPAndroidChart's Entry (not served by any registry): one (x, y) point.
package c.b.a.a.d;

public class i_2 {
    private final float x;
    private final float y;

    public i_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
