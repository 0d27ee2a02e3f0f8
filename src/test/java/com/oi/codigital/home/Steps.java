package com.oi.codigital.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;

import java.util.ArrayList;
import java.util.List;

/** Host steps the job tests share: the backend's records, the activities alive, results handed back by the system. */
public final class Steps {

    private final List<Activity> alive = new ArrayList<>();

    public Steps() {
        ((Application) ApplicationProvider.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { alive.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { alive.remove(a); }
        });
    }

    /** The live activity of this type created last, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> type) {
        for (int i = alive.size() - 1; i >= 0; i--) if (type.isInstance(alive.get(i))) return (T) alive.get(i);
        return null;
    }

    /** The system hands the result of a finished activity back to the one that asked for it. */
    public static void returnResult(Activity finished, Activity caller, int requestCode) {
        shadowOf(caller).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idleFor(500);
    }

    public static JsonObject user(String registration) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("users"))
            if (registration.equals(e.getAsJsonObject().get("registration").getAsString())) return e.getAsJsonObject();
        throw new IllegalArgumentException(registration);
    }

    public static JsonObject ba(String number) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            JsonObject details = e.getAsJsonObject().getAsJsonObject("details");
            if (number.equals(details.getAsJsonObject("general").get("number").getAsString())) return details;
        }
        throw new IllegalArgumentException(number);
    }

    /** The technician answered today's health and equipment checklists. */
    public static void checklistsAnswered(String registration) {
        user(registration).addProperty("healthCheck", true);
        user(registration).addProperty("equipmentCheck", true);
    }

    /** Signs out from the home's drawer, so that another user can sign in on this phone. */
    public static void signOut(Activity home) throws Exception {
        home.findViewById(com.vtal.codigital.R.id.goout).performClick();
        Activity logout = open(nextStarted());
        logout.findViewById(com.vtal.codigital.R.id.btnConfirm).performClick();
        returnResult(logout, home, 9);
        AppHost.idleFor(2000);
        nextStarted(); // the browser shows the sign-in page's logout
    }

    /** All texts under a view (a dialog's window), visible or not. */
    public static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append(" | ");
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** A row of a list on screen, laid out as the phone would. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the dialog's button showing this text. */
    public static void click(android.app.Dialog dialog, String text) {
        android.view.View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no button " + text + " in " + texts(dialog.getWindow().getDecorView()));
        button.performClick();
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The system's part of the notification polling: it starts the service, fires its alarm, runs the work. */
    public static void runPolling() {
        Application app = ApplicationProvider.getApplicationContext();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        if (shadowOf(alarms).getScheduledAlarms().isEmpty())
            org.robolectric.Robolectric.buildService(com.oi.codigital.backgroundService.externalNotification.ExternalNotificationCO.class).create().startCommand(0, 1);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent work = shadowOf(alarm.operation).getSavedIntent();
        org.robolectric.Robolectric.buildService(com.oi.codigital.backgroundService.externalNotification.ExternalNotificationCOService.class, work).create().startCommand(0, 1);
        AppHost.idleFor(2000);
    }

    /** Opens a started activity as a fresh launch (no saved state), as the phone does. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        AppHost.idleFor(1000);
        return activity;
    }

    public static Intent nextStarted() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }
}
