package com.oi.codigital.supervisor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.oi.codigital.AppHost;

import org.robolectric.Robolectric;


/** Screen steps for the supervisor tests: rows of lists by their text, results handed back by the system. */
public final class Ui {
    private Ui() {}

    /** The row view of the list {@code listId} whose texts contain {@code text}, as the list shows it. */
    public static View row(Activity activity, int listId, String text) {
        AdapterView<?> list = activity.findViewById(listId);
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(activity));
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** The system hands the result of a finished activity back to the one that asked for it. */
    public static void returnResult(Activity finished, Activity caller, int requestCode) {
        shadowOf(caller).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idleFor(1000);
    }

    /** Opens the next activity the app started from {@code from}, as a fresh launch (no saved state). */
    @SuppressWarnings("unchecked")
    public static Activity open(Activity from) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] next = new Intent[1];
        if (!AppHost.waitUntil(() -> (next[0] = nextIntent(from, app)) != null, 8000)) throw new AssertionError("nothing started from " + from);
        if (next[0].getComponent() == null) next[0].setComponent(next[0].resolveActivity(app.getPackageManager()));
        Activity opened = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup().get();
        AppHost.idleFor(1500);
        return opened;
    }

    private static Intent nextIntent(Activity from, Application app) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(app).getNextStartedActivity();
    }

    /** Clicks the shown view whose text is {@code text}. */
    public static void click(Activity activity, String text) {
        View hit = find(activity.getWindow().getDecorView(), text);
        if (hit == null) throw new AssertionError("no " + text + " in " + AppHost.visibleTexts(activity));
        hit.performClick();
        AppHost.idleFor(1000);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** A user's record in the backend stand-in's live state. */
    public static com.google.gson.JsonObject user(String registration) {
        for (com.google.gson.JsonElement e : AppHost.BACKEND.state().getAsJsonArray("users"))
            if (registration.equals(e.getAsJsonObject().get("registration").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(registration);
    }

    /** The system lists the services the app started (and did not stop) as running. */
    public static void servicesRun() {
        Application app = ApplicationProvider.getApplicationContext();
        java.util.List<android.app.ActivityManager.RunningServiceInfo> running = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
            info.service = i.getComponent();
            running.add(info);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            final android.content.ComponentName gone = i.getComponent();
            if (gone == null) continue;
            running.removeIf(r -> r.service.equals(gone));
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(running);
    }
}
