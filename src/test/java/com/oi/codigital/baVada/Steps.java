/*
 * Helpers for the VADA and pendency job tests: they prepare AppHost.BACKEND's JSON (checklists,
 * APR flag), sign in TC100001, open a BA from the home list, and follow started activities by
 * building each one with Robolectric. Screen work goes through the view tree: recursive searches
 * find visible text views, buttons or adapter rows by label and click them, then idle the looper
 * for a fixed time so the app's reactions run before the next step. pick answers a list picker: it
 * builds the activity the host started for a result, clicks an option, and hands that activity's
 * result back to the host. Failed lookups throw AssertionError listing the screen's texts.
 */
package com.oi.codigital.baVada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;

import org.robolectric.Robolectric;

/** Steps shared by the VADA and pendency job tests. */
public final class Steps {

    private Steps() {
    }


    /** TC100001 (today's checklists and the BA's APR done) signs in and opens BA {@code number}. */
    public static Activity openBa(String number) throws Exception {
        checklistsAnswered("TC100001");
        // Here ba returns the whole record, so the APR flag goes under details.
        ba(number).getAsJsonObject("details").addProperty("isAPRCompleted", true);
        Activity home = new AppHost().start("TC100001");
        android.widget.ListView list = home.findViewById(com.vtal.codigital.R.id.bas_list);
        // The wait's result is not asserted; if no rows arrive within ten seconds the loop finds
        // nothing and the method throws "no row".
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // withText needs a visible TextView whose whole text equals the number, not a
            // substring of it.
            if (withText(row, number) != null) {
                row.findViewById(com.vtal.codigital.R.id.btnViewBaDetail).performClick();
                // open fails if the home screen started nothing, so a tap that does nothing is
                // reported here.
                return open(home);
            }
        }
        throw new AssertionError("no row " + number);
    }

    /** The technician answered today's health and equipment checklists (their own jobs). */
    public static void checklistsAnswered(String login) {
        // Each user entry with that registration gets both flags; a login without an entry is left
        // unchanged, with no error.
        for (JsonElement u : AppHost.BACKEND.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("registration").getAsString().equals(login)) {
                u.getAsJsonObject().addProperty("healthCheck", true);
                u.getAsJsonObject().addProperty("equipmentCheck", true);
            }
        }
    }

    /** The backend's record of a BA. */
    public static JsonObject ba(String number) {
        for (JsonElement b : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            JsonObject rec = b.getAsJsonObject();
            // The first record whose details.general.number equals the number is returned; the
            // object is live, so edits change the backend.
            if (rec.getAsJsonObject("details").getAsJsonObject("general").get("number").getAsString().equals(number)) {
                return rec;
            }
        }
        throw new AssertionError("no BA " + number);
    }

    /**
     * The live general block of a BA's details; edits to it reach the backend's state.
     */
    public static JsonObject general(String number) {
        return ba(number).getAsJsonObject("details").getAsJsonObject("general");
    }

    /** Opens what {@code from} started as a fresh launch (no saved state), then what that one starts at once. */
    @SuppressWarnings("unchecked")
    public static Activity open(Activity from) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity current = from;
        // At most six hops: each waits for an intent from the current activity, or else from the
        // application, and builds it as the next current activity.
        for (int i = 0; i < 6; i++) {
            final Activity at = current;
            final Intent[] next = new Intent[1];
            // The first hop waits up to eight seconds and later ones 1.5; a timeout ends the chain
            // at the current activity.
            if (!AppHost.waitUntil(() -> (next[0] = started(at, app)) != null, i == 0 ? 8000 : 1500)) {
                break;
            }
            // An implicit intent gets the component the package manager resolves, so Class.forName
            // has a class name to load.
            if (next[0].getComponent() == null) {
                next[0].setComponent(next[0].resolveActivity(app.getPackageManager()));
            }
            // setup takes the new activity through create, start and resume with no saved state;
            // the previous one stays alive.
            current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup().get();
            AppHost.idleFor(500);
        }
        // Reached only when the first hop timed out, so nothing at all was started.
        if (current == from) {
            throw new AssertionError("nothing started from " + from);
        }
        return current;
    }

    private static Intent started(Activity activity, Application app) {
        // The activity's record is tried first; each getNextStartedActivity call removes the
        // intent it returns.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /**
     * Answers the list picker (SpinnerSelecionDialogActivity) that {@code host} opened with
     * {@code option}; the system hands its result back to {@code host}.
     */
    @SuppressWarnings("unchecked")
    public static void pick(Activity host, String option) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        final Intent[] asked = new Intent[1];
        // peekNextStartedActivityForResult does not consume, so polling for up to five seconds
        // leaves the request in place.
        if (!AppHost.waitUntil(() -> (asked[0] = shadowOf(host).peekNextStartedActivityForResult() != null
                ? shadowOf(host).peekNextStartedActivityForResult().intent : null) != null, 5000)) {
            throw new AssertionError("no picker from " + host);
        }
        // The request is then removed from the activity's start queue, and one entry from the
        // application's, so a later open or pick does not follow it again.
        Intent intent = shadowOf(host).getNextStartedActivity();
        shadowOf(app).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        AppHost.idleFor(300);
        android.widget.ListView list = picker.findViewById(com.vtal.codigital.R.id.spinner_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, option) != null) {
                // Rows with their own click listener handle performClick; otherwise the click is
                // routed through the list's item listener.
                if (!row.performClick()) list.performItemClick(row, i, list.getAdapter().getItemId(i));
                // The result code and data the picker set are delivered to the host, as the system
                // would on the picker's finish.
                shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                AppHost.idleFor(500);
                return;
            }
        }
        throw new AssertionError("no option " + option + " in " + texts(picker));
    }

    /** Taps the row showing {@code text} in a list on the screen. */
    public static void row(Activity activity, String text) {
        rowClick(activity, text, false);
    }

    /** Taps the row showing {@code text} in a list or grid whose rows listen to their own clicks. */
    public static void rowButton(Activity activity, String text) {
        rowClick(activity, text, true);
    }

    /**
     * Every tap is followed by a 1.5-second idle so the screen can react.
     */
    private static void rowClick(Activity activity, String text, boolean onRow) {
        if (!tapRow(activity.getWindow().getDecorView(), text, onRow)) {
            throw new AssertionError("no row " + text + " in " + texts(activity));
        }
        AppHost.idleFor(1500);
    }

    private static boolean tapRow(View view, String text, boolean onRow) {
        // Hidden views and all their descendants are skipped, so rows inside them are never
        // tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // An AdapterView with an adapter is searched through freshly inflated rows, not its
        // on-screen children; one without an adapter falls through to the ViewGroup branch.
        if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (withText(row, text) != null) {
                    // onRow clicks the row's own listener; otherwise performItemClick runs the
                    // AdapterView's item listener.
                    if (onRow) {
                        row.performClick();
                    } else {
                        list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    }
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapRow(((ViewGroup) view).getChildAt(i), text, onRow)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the visible, enabled button labelled {@code label}. */
    public static void tap(Activity screen, String label) {
        View b = button(screen.getWindow().getDecorView(), label);
        if (b == null) throw new AssertionError("no button " + label + " in " + texts(screen));
        // A disabled button is reported instead of clicked, since a click on it would do nothing.
        if (!b.isEnabled()) throw new AssertionError("button " + label + " is disabled in " + texts(screen));
        b.performClick();
        // The long idle gives requests started by the click time to finish.
        AppHost.idleFor(2500);
    }

    /** The visible button under {@code v} labelled {@code label}. */
    public static View button(View v, String label) {
        // An invisible view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only Button subclasses whose whole text equals the label match; the first in depth-first
        // order wins.
        if (v instanceof android.widget.Button && label.contentEquals(((android.widget.Button) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = button(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    /** The first view under {@code root} showing {@code text}. */
    public static View withText(View root, String text) {
        // The first match in depth-first order is returned, and only a visible TextView with
        // exactly that text counts.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every TextView's text under the dialog's decor, hidden or not, each followed by '|'.
     */
    public static String texts(android.app.Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * Unlike the dialog version, this lists only visible texts, as gathered by AppHost.
     */
    public static String texts(Activity activity) {
        return AppHost.visibleTexts(activity).toString();
    }
}
