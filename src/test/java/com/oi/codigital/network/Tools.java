/*
 * Test helper that walks a technician to a BA's screens and finds views and backend records for
 * the tests. An instance holds an AppHost and the ActivityControllers it has built. next turns the
 * intent that an activity started into a newly built activity and stops the source, and comeBack
 * cycles one of those built activities. Static helpers read the backend state (ba, job) or search
 * the view tree by text (clickRow, texts, dialog, find, row, shows). comeBack, and the stopping of
 * the source in next, act only on activities built by next on the same instance.
 */
package com.oi.codigital.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.vtal.codigital.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A technician's steps to the BA's "Configuração de Rede" tools, opening each screen as a phone does. */
final class Tools {

    /**
     * A single host per Tools; actions starts it signed in as TC100001.
     */
    final AppHost host = new AppHost();
    /**
     * Controllers built by next, in order, looked up by activity identity. The home screen from
     * host.start is not among them, so next(home) stops nothing.
     */
    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    static JsonObject ba(String number) {
        // Linear scan of the "bas" array by details.general.number; the first match is returned.
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.getAsJsonObject("details").getAsJsonObject("general").get("number").getAsString().equals(number)) return rec;
        }
        // A missing BA fails with AssertionError, so a BA removed from the state fails at its next
        // lookup.
        throw new AssertionError("no BA " + number);
    }

    static JsonObject job(String kind, String key) {
        // Jobs are keyed "kind|key", such as "reset|8001001"; null is returned when no job exists.
        JsonElement j = AppHost.BACKEND.state().getAsJsonObject("jobs").get(kind + "|" + key);
        return j == null ? null : j.getAsJsonObject();
    }

    /** TC100001 (checklists of today answered, APR of the BA done) opens BA {@code number} and its actions menu. */
    Activity actions(String number) throws Exception {
        // The APR and checklist flags are set on the backend records before host.start, so the app
        // reads them when it signs in.
        ba(number).getAsJsonObject("details").addProperty("isAPRCompleted", true);
        for (JsonElement u : AppHost.BACKEND.state().getAsJsonArray("users")) {
            // Only TC100001's user record gets the two check flags; other users are left as they
            // are.
            if (u.getAsJsonObject().get("registration").getAsString().equals("TC100001")) {
                u.getAsJsonObject().addProperty("healthCheck", true);
                u.getAsJsonObject().addProperty("equipmentCheck", true);
            }
        }
        Activity home = host.start("TC100001");
        ListView list = home.findViewById(R.id.bas_list);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row view rather than the one on screen;
            // its detail button is clicked and the row is matched by its ba_number text.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.ba_number)).getText().toString().equals(number)) {
                row.findViewById(R.id.btnViewBaDetail).performClick();
                Activity ba = next(home);
                // The actions button is clicked only once waitUntil reports the BA screen's button
                // present.
                assertTrue(AppHost.waitUntil(() -> ba.findViewById(R.id.btnActionsBA) != null, 5000));
                ba.findViewById(R.id.btnActionsBA).performClick();
                AppHost.idleFor(500);
                return ba;
            }
        }
        throw new AssertionError("no row " + number);
    }

    /** ... then "Configuração de Rede" and the tool {@code label}; returns the screen the tool opens. */
    Activity tool(String number, String label) throws Exception {
        Activity ba = actions(number);
        clickRow(ba, R.id.bas_list, "Configuração de Rede");
        clickRow(ba, R.id.list, label);
        return next(ba);
    }

    /** Opens, as a fresh start, the activity {@code from} started; {@code from} goes to the background. */
    @SuppressWarnings("unchecked")
    Activity next(Activity from) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // One-element array so the lambda passed to waitUntil can store the intent it found.
        Intent[] found = new Intent[1];
        assertTrue("nothing started from " + from.getClass().getSimpleName() + " " + AppHost.visibleTexts(from), AppHost.waitUntil(() -> {
            // The activity's own started intents are checked first, then the application's;
            // getNextStartedActivity takes each intent off the queue, so one intent is never
            // opened twice.
            found[0] = shadowOf(from).getNextStartedActivity();
            if (found[0] == null) found[0] = shadowOf(app).getNextStartedActivity();
            return found[0] != null;
        }, 10000));
        Intent intent = found[0];
        // An intent without a component is resolved through the package manager, so Class.forName
        // below gets a class name.
        if (intent.getComponent() == null) intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        for (ActivityController<? extends Activity> c : shown) {
            // The source is paused and stopped only if it is in the list and not finishing.
            if (c.get() == from && !from.isFinishing()) c.pause().stop();
        }
        // setup runs the new activity through create, start and resume, fed with the started
        // intent.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        shown.add(c);
        // After setup, idleFor(1500) runs before the activity is returned, so the new screen can
        // finish drawing before callers look at it.
        AppHost.idleFor(1500);
        return c.get();
    }

    /** The technician leaves the screen for another app and comes back to it. */
    void comeBack(Activity a) {
        // The full leave-and-return cycle runs only for a controller in the list; for any other
        // activity it does nothing.
        for (ActivityController<? extends Activity> c : shown) if (c.get() == a) c.pause().stop().restart().start().resume();
        AppHost.idleFor(1500);
    }

    static void clickRow(Activity activity, int listId, String title) {
        ListView list = activity.findViewById(listId);
        // The failure message holds the screen's texts and the top dialog's texts.
        assertTrue("no list in " + AppHost.visibleTexts(activity) + " " + dialog(), AppHost.waitUntil(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows match by substring of their joined texts, and the first match is taken, so a
            // short title may pick an earlier row whose text contains it.
            if (texts(row).contains(title)) {
                // The click is sent through the ListView with the fresh row view, the position and
                // the adapter's item id, so the list's item-click listener receives it.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppHost.idleFor(500);
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + AppHost.visibleTexts(activity));
    }

    /** Every text under a view (a row, a dialog's window). */
    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        // Each TextView, button labels included, adds its text and a "|". For example, a row
        // holding "A" and "B" gives "A|B|", collected depth first.
        if (view instanceof TextView) b.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    /** Texts of the dialog on top, or "" when none shows. */
    static String dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // "" when no dialog was ever shown or the latest one is no longer showing.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    /** A row of a RecyclerView on screen, laid out as the phone would. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // The list is measured exactly at 1080 × 1920 and laid out, so view holders exist for the
        // positions that fit. A position that is not laid out returns null, and .itemView then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the button of the dialog on top showing {@code text}. */
    static void clickDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The button is found by exact text in the top dialog's window; when none matches, the
        // error lists that window's texts.
        View b = find(d.getWindow().getDecorView(), text);
        if (b == null) throw new AssertionError("no button " + text + " in " + texts(d.getWindow().getDecorView()));
        b.performClick();
        AppHost.idleFor(500);
    }

    static View find(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given text exactly,
        // unlike clickRow's substring match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View f = find(((ViewGroup) view).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        // Substring search in the joined visible texts, retried through waitUntil with a limit of
        // 5000.
        return AppHost.waitUntil(() -> AppHost.visibleTexts(a).toString().contains(text), 5000);
    }
}
