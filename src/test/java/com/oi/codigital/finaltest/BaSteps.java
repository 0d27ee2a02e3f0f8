package com.oi.codigital.finaltest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.vtal.codigital.R;

/** Steps a technician takes to reach a BA action: sign in, open the BA, "Ações", then a row by its title. */
public final class BaSteps {
    private BaSteps() {}

    /** The BA's record in the backend stand-in's live state. */
    public static JsonObject ba(String number) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.getAsJsonObject("details").getAsJsonObject("general").get("number").getAsString().equals(number)) return rec;
        }
        throw new AssertionError("no BA " + number);
    }

    /** A timed job of the backend stand-in ("kind|key"). */
    public static JsonObject job(String id) {
        JsonObject j = AppHost.BACKEND.state().getAsJsonObject("jobs").getAsJsonObject(id);
        assertTrue("no job " + id + " in " + AppHost.BACKEND.state().get("jobs"), j != null);
        return j;
    }

    /** Signs in, opens the BA from the home list and its actions menu (APR already done). */
    public static Activity openActions(AppHost host, String login, String number) throws Exception {
        ba(number).getAsJsonObject("details").addProperty("isAPRCompleted", true);
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("registration").getAsString().equals(login)) {
                e.getAsJsonObject().addProperty("healthCheck", true);
                e.getAsJsonObject().addProperty("equipmentCheck", true);
            }
        }
        Activity home = host.start(login);
        ListView list = home.findViewById(R.id.bas_list);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        AppHost.idleFor(3000);
        Activity ba = null;
        for (int i = 0; i < list.getAdapter().getCount() && ba == null; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.ba_number)).getText().toString().equals(number)) {
                row.findViewById(R.id.btnViewBaDetail).performClick();
                ba = host.follow(null);
            }
        }
        assertTrue("no row " + number, ba != null);
        final Activity screen = ba;
        assertTrue(AppHost.waitUntil(() -> screen.findViewById(R.id.btnActionsBA) != null, 5000));
        screen.findViewById(R.id.btnActionsBA).performClick();
        AppHost.idleFor(500);
        return screen;
    }

    /**
     * Opens the next activity the app starts, as a fresh start (no saved state; AppHost.follow
     * passes a Bundle, which these screens read as a re-creation and then skip their first load).
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        final android.content.Intent[] found = new android.content.Intent[1];
        assertTrue("no activity started from " + from.getClass().getSimpleName() + " " + AppHost.visibleTexts(from), AppHost.waitUntil(() -> {
            found[0] = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            if (found[0] == null) found[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
            return found[0] != null;
        }, 10000));
        android.content.Intent intent = found[0];
        if (intent.getComponent() == null) intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        last = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        AppHost.idleFor(1500);
        return last.get();
    }

    private static org.robolectric.android.controller.ActivityController<? extends Activity> last;

    /** Leaves the screen opened last (its timers stop, as when the person leaves it). */
    public static void leave() {
        last.pause().stop().destroy();
        AppHost.idleFor(500);
    }

    /** Clicks the row titled {@code title} of the list shown in {@code activity}. */
    public static void clickRow(Activity activity, int listId, String title) {
        ListView list = activity.findViewById(listId);
        assertTrue(AppHost.waitUntil(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(title)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppHost.idleFor(500);
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + AppHost.visibleTexts(activity));
    }

    /** Clicks the shown view whose text is {@code text}. */
    public static void click(Activity activity, String text) {
        View hit = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + AppHost.visibleTexts(activity), hit != null);
        hit.performClick();
        AppHost.idleFor(1000);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    static String texts(View row) {
        StringBuilder b = new StringBuilder();
        if (row instanceof TextView) b.append(((TextView) row).getText()).append('|');
        if (row instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) row).getChildAt(i)));
        return b.toString();
    }
}
