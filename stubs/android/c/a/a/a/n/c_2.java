// Stand-in for the APM agent's OkHttp hook (not served by any registry): called on each request
// builder; leaves it unchanged.
package c.a.a.a.n;

import okhttp3.Request;

public final class c_2 {

    private c_2() {
    }

    public static void a(Request.Builder builder) {
    }
}
