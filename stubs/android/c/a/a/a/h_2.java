// Stand-in for the APM agent's entry point (not served by any registry): start(config) keeps the
// configuration; there is no agent to start and nothing is sent.
package c.a.a.a;

public final class h_2 {

    private static a config;

    private h_2() {
    }

    public static void j(a configuration) {
        config = configuration;
    }
}
