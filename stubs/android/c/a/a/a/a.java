// Stand-in for the APM agent's configuration (not served by any registry): what the app sets
// before starting the agent, built by a.b_2.
package c.a.a.a;

import android.content.Context;

public final class a {

    public final String appKey;
    public final Context context;
    public final String collectorUrl;
    public final boolean loggingEnabled;
    public final int loggingLevel;

    private a(b_2 builder) {
        appKey = builder.appKey;
        context = builder.context;
        collectorUrl = builder.collectorUrl;
        loggingEnabled = builder.loggingEnabled;
        loggingLevel = builder.loggingLevel;
    }

    public static b_2 a() {
        return new b_2();
    }

    /** Builder: app key, context, collector URL, logging on/off and level. */
    public static final class b_2 {
        private String appKey;
        private Context context;
        private String collectorUrl;
        private boolean loggingEnabled;
        private int loggingLevel;

        b_2() {
        }

        public b_2 b(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public b_2 d(Context context) {
            this.context = context;
            return this;
        }

        public b_2 c(String collectorUrl) {
            this.collectorUrl = collectorUrl;
            return this;
        }

        public b_2 e(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public b_2 f(int loggingLevel) {
            this.loggingLevel = loggingLevel;
            return this;
        }

        public a a() {
            return new a(this);
        }
    }
}
