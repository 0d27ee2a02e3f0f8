/*
 * Drives the app in Robolectric as a user and a phone would. start launches the splash screen,
 * then follow keeps opening whatever the app starts until nothing new comes. Each http VIEW intent
 * is answered by calling the sign-in page directly and launching the redirect it returns. started
 * is the activity stack, and its top is current(); launch pauses and stops that top before
 * building the next. The constructor registers a Custom Tabs service so the app's binding
 * succeeds, and static helpers run the main looper and collect the texts on screen.
 */
package com.oi.codigital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.test.core.app.ApplicationProvider;

import com.oi.codigital.activity.splash.SplashActivity;
import com.oi.codigital.stub.backend.BackendStub;
import com.oi.codigital.util.SessionPrefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the start example and the tests: the backend stand-in on this machine, a
 * browser that opens Custom Tabs and follows the sign-in page's redirect back into the app, and
 * the launcher started the way a phone starts it.
 */
public final class AppHost {

    public static final BackendStub BACKEND = BackendStub.start();

    static {
        // Runs when AppHost is first loaded, after BACKEND has started, so the property is set
        // before any instance exists.
        System.setProperty("codigital.backend", BACKEND.baseUrl());
    }

    /**
     * Browser package whose Custom Tabs service component the constructor registers.
     */
    private static final String BROWSER = "com.android.chrome";

    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private int signIns;

    public AppHost() {
        ComponentName tabs = new ComponentName(BROWSER, BROWSER + ".CustomTabsService");
        // The package manager must list the service and match the Custom Tabs connection action,
        // and a bind must return the binder, for a Custom Tabs connection to succeed.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(app.getPackageManager()).addIntentFilterForService(tabs,
                new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        shadowOf(app).setComponentNameAndServiceForBindService(tabs, browserService());
    }

    /** Starts the launcher and, when the sign-in page opens, signs in as {@code login}. */
    public Activity start(String login) throws Exception {
        launch(new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN));
        return follow(login);
    }

    /** Opens each activity the app starts, playing the browser for the sign-in page. */
    public Activity follow(String login) throws Exception {
        // At most 20 screens are followed, which bounds a loop of redirects; after that the
        // current top is returned.
        for (int i = 0; i < 20; i++) {
            // 3.5 s of looper time lets background replies land so the app can start its next
            // screen.
            idleFor(3500);
            Intent next = shadowOf(app).getNextStartedActivity();
            // While nothing has been started and the top is still alive, wait up to 3 s of real
            // time. A screen that stays put after that is the resting point.
            while (next == null && current() != null && !current().isFinishing()) {
                final Intent[] found = new Intent[1];
                if (!waitUntil(() -> (found[0] = nextFrom(current())) != null, 3000)) {
                    return current();
                }
                next = found[0];
            }
            if (next == null) {
                return current();
            }
            Uri data = next.getData();
            // An http(s) VIEW is the sign-in page. It is counted, and the Location it redirects to
            // is launched as a VIEW, which launch resolves to an app activity.
            if (Intent.ACTION_VIEW.equals(next.getAction()) && data != null && data.getScheme().startsWith("http")) {
                signIns++;
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(signIn(data, login))));
            } else {
                launch(next);
            }
        }
        return current();
    }

    private Intent nextFrom(Activity activity) {
        // The activity's own shadow is checked first, then the application's, since a start can go
        // through either context.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** The browser: opens the sign-in page as the user and returns where it redirects. */
    private static String signIn(Uri page, String login) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                page.buildUpon().appendQueryParameter("user", login).build().toString()).openConnection();
        // With redirects not followed, getHeaderField reads the Location of the 3xx reply itself;
        // it is null if the page does not redirect.
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // Implicit intents, such as the redirect's VIEW, get their component from the package
            // manager.
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!started.isEmpty()) {
            // As the system does: the activity beneath goes to the background, or away if it finished.
            ActivityController<? extends Activity> below = started.get(started.size() - 1);
            below.pause().stop();
            // Only a finishing activity is destroyed; the others stay stopped in the stack, as on
            // a phone.
            if (below.get().isFinishing()) {
                below.destroy();
            }
        }
        // setup runs the create-start-resume sequence, and the new activity becomes current().
        started.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Opens the next activity the app started, as the system does. */
    public Activity next() throws Exception {
        final Intent[] found = new Intent[1];
        // Waits up to 8 s of real time and fails the test if nothing was started.
        if (!waitUntil(() -> (found[0] = nextFrom(current())) != null, 8000)) {
            throw new AssertionError("nothing started from " + current());
        }
        launch(found[0]);
        idleFor(1000);
        return current();
    }

    /** How many times the sign-in page was opened. */
    public int signIns() {
        return signIns;
    }

    /** Signs out the way the app does. */
    public void clearSession() {
        SessionPrefs.clearSession(app);
    }

    /** Makes the stored session one of yesterday. */
    public void ageSession() {
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
        // Only the stored day of the year changes, and it only has to differ from today's: day 45
        // becomes 44. On day 1 it becomes 2, since 0 is no day of the year.
        app.getSharedPreferences(SessionPrefs.SHARED_PREF, 0).edit().putInt("UserTokenSavedDate", day == 1 ? 2 : day - 1).commit();
    }

    public Activity current() {
        // Null until something has been launched.
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** Runs the main looper for {@code millis} of app time, letting background replies land. */
    public static void idleFor(long millis) {
        // Looper time advances in 100 ms steps with a 10 ms real sleep each, so background threads
        // can post between steps; 3500 ms takes 35 steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            pause();
        }
    }

    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        // Measured in real time. idle() only runs tasks already due and does not move the looper
        // clock, so replies from other threads decide when this returns.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            pause();
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts a person sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is hidden or gone skips its whole subtree, as the user cannot see it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // List rows are built fresh from the adapter, so off-screen rows count too and the list's
        // on-screen children are not counted twice.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            // Every row of a list, as scrolling would show them.
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static IBinder browserService() {
        // The binder answers warmup, sessions, URL preloading and visual updates with success, and
        // refuses messaging, relationship checks and files.
        return new CustomTabsService() {
            @Override protected boolean warmup(long flags) { return true; }
            @Override protected boolean newSession(CustomTabsSessionToken token) { return true; }
            @Override protected boolean mayLaunchUrl(CustomTabsSessionToken token, Uri url, Bundle extras, List<Bundle> others) { return true; }
            @Override protected Bundle extraCommand(String command, Bundle args) { return null; }
            @Override protected boolean updateVisuals(CustomTabsSessionToken token, Bundle bundle) { return true; }
            @Override protected boolean requestPostMessageChannel(CustomTabsSessionToken token, Uri origin) { return false; }
            @Override protected int postMessage(CustomTabsSessionToken token, String message, Bundle extras) { return RESULT_FAILURE_DISALLOWED; }
            @Override protected boolean validateRelationship(CustomTabsSessionToken token, int relation, Uri origin, Bundle extras) { return false; }
            @Override protected boolean receiveFile(CustomTabsSessionToken token, Uri uri, int purpose, Bundle extras) { return false; }
        }.onBind(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
    }
}
