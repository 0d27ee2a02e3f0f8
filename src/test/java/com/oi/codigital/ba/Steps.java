package com.oi.codigital.ba;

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

/** A technician's steps to a BA screen, and the host's part the BA jobs need. */
final class Steps {

    private Steps() {
    }

    /** The BA's details in the backend stand-in's live state. */
    static JsonObject ba(String number) {
        return record(number).getAsJsonObject("details");
    }

    /** The BA's record (details, plant, evidences) in the backend stand-in's live state. */
    static JsonObject record(String number) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            if (e.getAsJsonObject().getAsJsonObject("details").getAsJsonObject("general").get("number").getAsString().equals(number)) return e.getAsJsonObject();
        }
        throw new AssertionError("no BA " + number);
    }

    /** The backend's evidence entry {@code name} of BA {@code number}. */
    static JsonObject evidence(String number, String name) {
        for (JsonElement e : record(number).getAsJsonArray("evidences")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        throw new AssertionError("no evidence " + name);
    }

    /** The stock's pair statuses of a cable ("CB01") or cable|box ("CB01|CX10"). */
    static JsonObject pairs(String key) {
        return AppHost.BACKEND.state().getAsJsonObject("inventory").getAsJsonObject("pairs").getAsJsonObject(key);
    }

    /** TC100001 (today's checklists answered) signs in and opens BA {@code number} from the home list. */
    static Activity openBa(AppHost host, String number, boolean aprDone) throws Exception {
        for (JsonElement u : AppHost.BACKEND.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("registration").getAsString().equals("TC100001")) {
                u.getAsJsonObject().addProperty("healthCheck", true);
                u.getAsJsonObject().addProperty("equipmentCheck", true);
            }
        }
        ba(number).addProperty("isAPRCompleted", aprDone);
        Activity home = host.start("TC100001");
        ListView list = home.findViewById(R.id.bas_list);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.ba_number)).getText().toString().equals(number)) {
                row.findViewById(R.id.btnViewBaDetail).performClick();
                return follow(home);
            }
        }
        throw new AssertionError("no row " + number);
    }

    /** Opens, as a fresh launch, what {@code from} started and what that one starts at once; returns the last. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity current = from;
        for (int i = 0; i < 8; i++) {
            final Activity at = current;
            final Intent[] next = new Intent[1];
            if (!AppHost.waitUntil(() -> (next[0] = started(at, app)) != null, i == 0 ? 8000 : 1500)) {
                return current;
            }
            if (next[0].getComponent() == null) {
                next[0].setComponent(next[0].resolveActivity(app.getPackageManager()));
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            current = Robolectric.buildActivity(type, next[0]).setup().get();
            AppHost.idleFor(300);
        }
        return current;
    }

    private static Intent started(Activity activity, Application app) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    private static final android.content.ComponentName CAMERA = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");

    /** The host's camera app: answers ACTION_IMAGE_CAPTURE. */
    static void installCamera() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(CAMERA);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(CAMERA, filter);
    }

    /** The camera takes a small photo into the file the app asked for and returns RESULT_OK. */
    static void takePhoto(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(String.valueOf(capture), android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        android.net.Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(activity.getFilesDir(), out.getLastPathSegment());
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, stream);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        AppHost.idleFor(500);
    }

    /** Clicks the row showing {@code label} of the list {@code listId} in {@code activity}. */
    static void clickRow(Activity activity, int listId, String label) {
        ListView list = activity.findViewById(listId);
        assertTrue(AppHost.waitUntil(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(label)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppHost.idleFor(500);
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + AppHost.visibleTexts(activity));
    }

    /** The view {@code id} once the screen shows it. */
    static <T extends View> T view(Activity activity, int id) {
        assertTrue("no view " + id, AppHost.waitUntil(() -> activity.findViewById(id) != null, 5000));
        return activity.findViewById(id);
    }

    /** Row {@code index} of the RecyclerView the activity shows, laid out as on a screen. */
    static View row(Activity activity, int index) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    /** The texts of the dialog shown last ("" when none is showing). */
    static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Clicks the button of {@code dialog} labelled {@code label}. */
    static void click(android.app.Dialog dialog, String label) {
        View button = find(dialog.getWindow().getDecorView(), label);
        assertTrue("no " + label + " in " + texts(dialog.getWindow().getDecorView()), button != null);
        button.performClick();
        AppHost.idleFor(300);
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }


    /** All texts under a view, visible or not. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
