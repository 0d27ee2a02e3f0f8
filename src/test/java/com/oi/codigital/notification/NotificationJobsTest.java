/*
 * Robolectric tests for safety alerts, technician notifications, supervisor pushes and the
 * background PA watch, signing in through AppHost and checking notification records in
 * AppHost.BACKEND's state. poll builds the ExternalNotificationCO service and runs the
 * ExternalNotificationCOService work that its scheduled alarm holds. paAlarm sends the alarm aimed
 * at PABroadcastReceiver, and posted finds a system notification by its exact content text. The
 * supervisor home must be started before paAlarm, since that alarm is set by it. post calls
 * TechRequests' private post through reflection, acting as another user's app.
 */
package com.oi.codigital.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonArray;
import com.oi.codigital.activity.notification.supervisor.NotificationSupervisorActivity;
import com.oi.codigital.backgroundService.externalNotification.ExternalNotificationCO;
import com.oi.codigital.backgroundService.externalNotification.ExternalNotificationCOService;
import com.oi.codigital.backgroundService.paService.PABroadcastReceiver;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.supervisor.MainSupervisorNotificationTypeActivity;
import com.oi.codigital.supervisor.TechRequests;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.notification.NotificationActivity;
import com.oi.codigital.home.Steps;
import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alerts, notifications, supervisor pushes and the background PA watch. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /** A safety inspection interdicts the BA; the technician confirms the alert it raised, the BA is fetched and the demanded pendency opens for it. */
    @Test
    public void sstInterdictionAlertOpensTheDemandedPendency() throws Exception {
        // The supervisor answers the inspection ("Não", "Sim"), sends it and signs out before the
        // technician signs in, so the alert exists when the message list loads.
        Activity superHome = new AppHost().start("SP200001");
        Activity inspection = com.oi.codigital.checklist.Ui.openInspection(superHome);
        com.oi.codigital.checklist.Ui.answer(inspection, "Não", "Sim");
        inspection.findViewById(R.id.btnViewBaDetail).performClick();
        AppHost.idleFor(1000);
        com.oi.codigital.checklist.Ui.tap(inspection, R.id.sendInspection);
        com.oi.codigital.checklist.Nav.next(inspection);
        Steps.signOut(superHome);

        Steps.checklistsAnswered("TC100001");
        // APR and checklists are marked done before sign-in so the pendency screen can open for
        // this BA.
        Steps.ba("8001001").addProperty("isAPRCompleted", true);
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        home.findViewById(R.id.main_message_button).performClick();
        Activity messages = host.follow(null);
        messages.findViewById(R.id.message_refresh_button).performClick();
        RecyclerView list = messages.findViewById(R.id.message_list);
        // Exactly two messages are expected after refresh, and the interdiction alert is one of
        // them.
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        AppHost.idleFor(500);
        // Row order is not fixed, so the index of the row whose texts contain "Atividade
        // interditada" is used: 0 if the first row holds it, otherwise 1.
        int at = Steps.texts(Steps.row(list, 0)).contains("Atividade interditada") ? 0 : 1;
        Steps.row(list, at).performClick();
        AppHost.idleFor(1000);
        messages.findViewById(R.id.confirmButton).performClick();
        Activity pendency = host.follow(null);
        assertEquals(PendencyExternalFactorActivity.class, pendency.getClass());
        assertTrue(AppHost.visibleTexts(pendency).toString(), AppHost.visibleTexts(pendency).contains("Área de risco"));
        assertEquals("8001001", com.oi.codigital.util.PendencyHelper.getCurrentBA(pendency));
        // Confirming the alert finishes the message screen once the pendency screen has opened.
        assertTrue(messages.isFinishing());
    }

    /** List, detail (opening marks it read), a reason is required, the answer reaches the backend. */
    @Test
    public void technicianAnswersANotificationWithAReason() throws Exception {
        Activity screen = openFirstNotification();
        assertTrue(AppHost.visibleTexts(screen).containsAll(List.of("Confirme o agendamento", "BA 8001001")));
        // Opening the detail set the notification's statusStep to "3".
        assertEquals("3", notification("N2").get("statusStep").getAsString());
        // The answer button stays disabled until both a reason and a sub-reason are picked.
        assertFalse(screen.findViewById(R.id.btnAction).isEnabled());
        screen.findViewById(R.id.editTextReason).performClick();
        com.oi.codigital.baVada.Steps.pick(screen, "Não confirmado");
        assertFalse(screen.findViewById(R.id.btnAction).isEnabled());
        screen.findViewById(R.id.editTextSubReason).performClick();
        com.oi.codigital.baVada.Steps.pick(screen, "Cliente não atende");
        assertTrue(screen.findViewById(R.id.btnAction).isEnabled());
        screen.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(2000);
        // Sending moves statusStep to "4" and stores the sub-reason code C21 for "Cliente não
        // atende"; the field names are spelled "anwser" as stored.
        assertEquals("4", notification("N2").get("statusStep").getAsString());
        assertEquals("C21", notification("N2").get("anwserSubmotivoCode").getAsString());
        assertTrue(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof com.oi.codigital.fragments.notification.AnwserResult.NotificationAnwserResultFragment);
    }

    /** A reason without sub-reasons, picked after one with, is answered without the earlier sub-reason. */
    @Test
    public void changedReasonIsAnsweredWithoutTheEarlierSubReason() throws Exception {
        Activity screen = openFirstNotification();
        screen.findViewById(R.id.editTextReason).performClick();
        com.oi.codigital.baVada.Steps.pick(screen, "Não confirmado");
        screen.findViewById(R.id.editTextSubReason).performClick();
        com.oi.codigital.baVada.Steps.pick(screen, "Cliente não atende");
        screen.findViewById(R.id.editTextReason).performClick();
        com.oi.codigital.baVada.Steps.pick(screen, "Confirmado");
        screen.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(2000);
        // After the switch, "Confirmado" is stored as reason C1.
        assertEquals("C1", notification("N2").get("anwserMotivoCode").getAsString());
        JsonElement sub = notification("N2").get("anwserSubmotivoCode");
        // An absent sub-reason, a JSON null and an empty string are all accepted.
        assertTrue(String.valueOf(sub), sub == null || sub.isJsonNull() || sub.getAsString().isEmpty());
    }

    /** A notification that the central sends with a null operational priority is listed and opens. */
    @Test
    public void notificationWithNullPriorityIsListed() throws Exception {
        // JsonNull is written into the record before the list is loaded.
        notification("N2").add("operationalPriority", com.google.gson.JsonNull.INSTANCE);
        Activity screen = openFirstNotification();
        assertTrue(AppHost.visibleTexts(screen).containsAll(List.of("Confirme o agendamento", "BA 8001001")));
    }

    /** The technician (checklists answered) opens the notification list and its first row. */
    private static Activity openFirstNotification() throws Exception {
        // Checklists are marked answered first so the home screen leads on to the notification
        // list.
        Steps.checklistsAnswered("TC100001");
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        home.findViewById(R.id.notificationList).performClick();
        Activity screen = host.follow(null);
        assertEquals(NotificationActivity.class, screen.getClass());
        // The wait ends only when the list exists and its adapter has at least one row.
        assertTrue(AppHost.waitUntil(() -> screen.findViewById(R.id.NotificationRecyclerList) != null
                && ((RecyclerView) screen.findViewById(R.id.NotificationRecyclerList)).getAdapter().getItemCount() > 0, 10000));
        RecyclerView rows = screen.findViewById(R.id.NotificationRecyclerList);
        AppHost.idleFor(500);
        // Tools-style row layout gives row 0 a view; its abstract box opens the detail inside the
        // same screen.
        Steps.row(rows, 0).findViewById(R.id.notificationAbstractBox).performClick();
        AppHost.idleFor(1500);
        return screen;
    }

    /** A VADA push reaches the supervisor; its notification opens the push, "Estou ciente" is sent, then the supervisor home. */
    @Test
    public void supervisorReadsAPushAndAcknowledgesIt() throws Exception {
        new AppHost().start("SP200001");
        poll();
        // The push is looked up by its exact content text among the posted notifications.
        Notification push = posted("Central VADA - Visita VADA");
        List<Intent> stack = List.of(shadowOf(push.contentIntent).getSavedIntents());
        // The content intent holds a stack of intents; the last one, the screen on top, is opened.
        Activity screen = Steps.open(stack.get(stack.size() - 1));
        assertEquals(NotificationSupervisorActivity.class, screen.getClass());
        assertTrue(AppHost.visibleTexts(screen).containsAll(List.of("Visita VADA", "Carlos Vada", "Estou ciente")));
        // Opening the push set the record's statusStep to "3".
        assertEquals("3", notification("N4").get("statusStep").getAsString());

        screen.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(2000);
        // "Estou ciente" moves statusStep to "6".
        assertEquals("6", notification("N4").get("statusStep").getAsString());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainSupervisorActivity.class.getName(), home.getComponent().getClassName());
        // The screen then starts the supervisor home with CAME_FROM_SUPER_NOTIFICATION set to
        // true.
        assertTrue(home.getBooleanExtra("CAME_FROM_SUPER_NOTIFICATION", false));
    }

    /** The supervisor's alerts tab groups alerts by type; opening a type marks its alerts read, "ver detalhes" closes them and the emptied screen. */
    @Test
    public void supervisorReadsAlertsByType() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("SP200001");
        RecyclerView groups = home.findViewById(R.id.NotificationRecyclerList);
        assertTrue(AppHost.waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0, 10000));
        // The group row shows the alert type and the number of technicians.
        assertTrue(AppHost.visibleTexts(home).containsAll(List.of("EXTERNAL_PUSH", "1 Técnico")));
        Steps.row(groups, 0).findViewById(R.id.btn).performClick();
        Activity type = host.next();
        assertEquals(MainSupervisorNotificationTypeActivity.class, type.getClass());
        assertTrue(AppHost.visibleTexts(type).contains("EXTERNAL_PUSH"));
        String row = Steps.texts(Steps.row(type.findViewById(R.id.recyclerView), 0));
        assertTrue(row, row.contains("Carlos Vada") && row.contains("8001005"));
        // Opening the type marked its alerts read, giving statusStep "3".
        assertEquals("3", notification("N4").get("statusStep").getAsString());

        Steps.row(type.findViewById(R.id.recyclerView), 0).findViewById(R.id.btnViewBaDetail).performClick();
        AppHost.idleFor(2000);
        assertEquals("6", notification("N4").get("statusStep").getAsString());
        // "ver detalhes" raises statusStep to "6", and with its only alert closed the type screen
        // finishes.
        assertTrue(type.isFinishing());
    }

    /** On the supervisor's PA alarm, a team delegated to him and a new technician request become system notifications. */
    @Test
    public void paWatchNotifiesDelegationsAndNewRequests() throws Exception {
        new AppHost().start("SP200001");
        // SP200002 delegates its team to SP200001 through the backend; the alarm that follows
        // turns this into a notification.
        post("SP200002", "super/delegate", "{\"regToDelegate\":\"SP200001\"}");
        paAlarm();
        // The text has two spaces after "supervisor(s)"; the match is exact, so the spacing must
        // stay.
        posted("O(s) supervisor(s)  Bruno Supervisor delegou(ram) seu time para você realizar as autorizações.");

        TechRequests.sendPa("TC100001", "8001001", "NETWORK", "Rede externa");
        paAlarm();
        // The new PA request is notified by its description text.
        posted("Rede externa");
    }

    /** After a push, the delegation notification still opens sign-in, not the push's screen. */
    @Test
    public void delegationNotificationAfterAPushOpensSignIn() throws Exception {
        new AppHost().start("SP200001");
        // A push is polled first, so a notification with a content intent already exists before
        // the delegation is posted.
        poll();
        post("SP200002", "super/delegate", "{\"regToDelegate\":\"SP200001\"}");
        paAlarm();
        Notification n = posted("O(s) supervisor(s)  Bruno Supervisor delegou(ram) seu time para você realizar as autorizações.");
        // The delegation notification's saved intent must target AuthActivity, not the push's
        // screen.
        assertEquals(com.oi.codigital.activity.auth.AuthActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The system's part of the background polling for any role: the service starts, its alarm fires, the work runs. */
    private static void poll() {
        Application app = ApplicationProvider.getApplicationContext();
        // startCommand lets the service schedule its alarm. Only the first alarm whose saved
        // intent names ExternalNotificationCOService is run, by building that service with the
        // same intent.
        Robolectric.buildService(ExternalNotificationCO.class).create().startCommand(0, 1);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent work = shadowOf(alarm.operation).getSavedIntent();
            if (work.getComponent() != null && work.getComponent().getClassName().equals(ExternalNotificationCOService.class.getName())) {
                Robolectric.buildService(ExternalNotificationCOService.class, work).create().startCommand(0, 1);
                AppHost.idleFor(2000);
                return;
            }
        }
        throw new AssertionError("no polling alarm");
    }

    /** The PA alarm the supervisor home set goes off. */
    private static void paAlarm() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Only a broadcast alarm whose intent names PABroadcastReceiver is sent; send() fires
            // it as the system would, and idleFor(3000) gives the work time to post.
            if (shadowOf(alarm.operation).isBroadcast() && PABroadcastReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarm.operation.send();
                AppHost.idleFor(3000);
                return;
            }
        }
        throw new AssertionError("no PA alarm");
    }

    /** The system notification showing {@code text}. */
    private static Notification posted(String text) {
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // The first notification whose content text equals the given text exactly is returned;
            // the others are gathered for the failure message.
            if (text.contentEquals(shadowOf(n).getContentText())) return n;
            shown.add(String.valueOf(shadowOf(n).getContentText()));
        }
        throw new AssertionError("no notification " + text + " in " + shown);
    }

    /** Another user's app calls the backend. */
    private static void post(String user, String path, String body) throws Exception {
        // The private static three-String post method is looked up, made accessible and invoked
        // with a null receiver.
        java.lang.reflect.Method m = TechRequests.class.getDeclaredMethod("post", String.class, String.class, String.class);
        m.setAccessible(true);
        m.invoke(null, user, path, body);
    }

    /**
     * Linear scan of the "notifications" array by innerId; an unknown id throws
     * IllegalArgumentException carrying that id.
     */
    static JsonObject notification(String innerId) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("notifications"))
            if (innerId.equals(e.getAsJsonObject().get("innerId").getAsString())) return e.getAsJsonObject();
        throw new IllegalArgumentException(innerId);
    }
}
