// Stand-in for the APM agent's injected marker (not served by any registry): set by instrumented
// classes' static initializers.
package c.a.a.a;

public final class b_2 {

    public static boolean a;

    private b_2() {
    }
}
