// Stand-in for the APM agent's instrumentation callbacks (not served by any registry): the hooks
// the agent's build step left in the app. Each does the plain Android work it wraps; nothing is
// measured or reported.
package c.a.a.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class i_2 {

    private i_2() {
    }

    /** Sets the click listener on the view. */
    public static void v(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Sets the focus-change listener on the view. */
    public static void w(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    /** Sets the item-click listener on the adapter view. */
    public static void x(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    /** Called once the WebView is configured, before it loads a page. */
    public static void d(WebView webView) {
    }

    /** Before a request is sent. */
    public static void s(URLConnection connection) {
    }

    /** After connect() or getOutputStream(). */
    public static void u(URLConnection connection) {
    }

    /** After getResponseCode(). */
    public static void t(URLConnection connection) {
    }

    /** When the connection failed. */
    public static void e(URLConnection connection, IOException error) {
    }

    /** The response body. */
    public static InputStream c(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    /** The error body. */
    public static InputStream b(HttpURLConnection connection) {
        return connection.getErrorStream();
    }

    // Activity lifecycle: onCreate, dispatchTouchEvent, onConfigurationChanged, onDestroy,
    // onPause, onRestart, onResume, onStart, onStop.
    public static void g(Activity activity, Bundle savedInstanceState) {
    }

    public static void a(Activity activity, MotionEvent event) {
    }

    public static void f(Activity activity, Configuration configuration) {
    }

    public static void h(Activity activity) {
    }

    public static void i(Activity activity) {
    }

    public static void j(Activity activity) {
    }

    public static void k(Activity activity) {
    }

    public static void l(Activity activity) {
    }

    public static void n(Activity activity) {
    }
}
