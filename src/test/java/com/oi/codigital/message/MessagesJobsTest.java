/*
 * Exercises the messages screen, the chat, background notification polling, the FAQ and the
 * tutorial against AppHost's fake backend. The tests assert both on what the screens show and on
 * the backend's JSON records, which the two private lookups fetch by id. Polling has no real
 * scheduler here, so Steps.runPolling starts the alarm's service and the work service by hand.
 * Each test signs in as TC100001 and follows the screens the app starts.
 */
package com.oi.codigital.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.chat.ChatActivity;
import com.oi.codigital.faq.FAQActivity;
import com.oi.codigital.home.Steps;
import com.oi.codigital.tutorial.TutorialActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Messages, chat, background polling, FAQ, tutorial. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    @Test
    public void messagesRefreshOpenMarksReadAndDeleteAsksFirst() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        home.findViewById(R.id.main_message_button).performClick();
        Activity messages = host.follow(null);
        assertEquals(MessageActivity.class, messages.getClass());

        messages.findViewById(R.id.message_refresh_button).performClick();
        RecyclerView list = messages.findViewById(R.id.message_list);
        // Refreshing loads the list asynchronously, and the test waits until it holds exactly one
        // message.
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
        AppHost.idleFor(500);
        assertTrue(AppHost.visibleTexts(messages).toString(), AppHost.visibleTexts(messages).contains("Bem-vindo"));

        // Steps.row lays the list out at 1080x1920 so that a view holder exists for row 0. Opening
        // the row shows the body and moves the backend notification's statusStep to "3".
        Steps.row(list, 0).performClick();
        AppHost.idleFor(1000);
        assertTrue(AppHost.visibleTexts(messages).contains("Bom trabalho hoje!"));
        assertEquals("3", notification("N1").get("statusStep").getAsString());
        messages.findViewById(R.id.confirmButton).performClick();
        AppHost.idleFor(500);

        // Delete first asks for confirmation in a dialog. Tapping "Sim" removes the row, leaving
        // the adapter empty.
        Steps.row(list, 0).findViewById(R.id.deleteMessage).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Steps.texts(confirm.getWindow().getDecorView()).contains("Deseja realmente excluir a mensagem?"));
        Steps.click(confirm, "Sim");
        AppHost.idleFor(500);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void chatReadsAndAnswersButSendsNoBlankMessage() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        // The chat banner becomes visible only once the home screen has loaded an available chat,
        // so the test waits for it.
        assertTrue(AppHost.waitUntil(() -> home.findViewById(R.id.flAvailableChat).getVisibility() == android.view.View.VISIBLE, 10000));
        home.findViewById(R.id.buttonChatNow).performClick();
        Activity chat = host.follow(null);
        assertEquals(ChatActivity.class, chat.getClass());
        AppHost.idleFor(2000);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(chat).contains("Fernanda Costa"), 10000));
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(chat).contains("Olá, a que horas o técnico chega?"), 10000));

        EditText input = chat.findViewById(R.id.edtMessage);
        // A send of only spaces must not reach the backend. The chat's stored messages afterwards
        // are exactly the client's first message and the typed reply, in that order.
        input.setText("   ");
        chat.findViewById(R.id.btnSend).performClick();
        input.setText("Chego em 10 minutos");
        chat.findViewById(R.id.btnSend).performClick();
        AppHost.idleFor(2000);
        List<String> sent = new ArrayList<>();
        for (JsonElement m : chat("CH1").getAsJsonArray("messages")) sent.add(m.getAsJsonObject().get("message").getAsString());
        assertEquals(List.of("Olá, a que horas o técnico chega?", "Chego em 10 minutos"), sent);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(chat).contains("Chego em 10 minutos"), 10000));
    }

    @Test
    public void chatButtonShowsTheInitialsOfANameTypedWithTwoSpaces() throws Exception {
        // A client name with two spaces between its words must still produce the initials "F C".
        chat("CH1").addProperty("clientName", "Fernanda  Costa");
        Activity home = new AppHost().start("TC100001");
        assertTrue(AppHost.waitUntil(() -> home.findViewById(R.id.flAvailableChat).getVisibility() == android.view.View.VISIBLE, 10000));
        assertEquals("F C", ((android.widget.TextView) home.findViewById(R.id.txtClientInitialsName)).getText().toString());
    }

    @Test
    public void onePollPostsASystemNotificationForEachNewMessageThatOpensItsScreen() throws Exception {
        // Copies N1 into a second notification, N8, with new ids, a portal origin and its own
        // title. deepCopy keeps these edits from changing N1.
        JsonObject alert = notification("N1").deepCopy();
        alert.addProperty("innerId", "N8");
        alert.addProperty("messageExternalId", "M8");
        alert.addProperty("origin", "PORTAL");
        alert.addProperty("titulo", "Aviso do portal");
        AppHost.BACKEND.state().getAsJsonArray("notifications").add(alert);
        AppHost host = new AppHost();
        host.start("TC100001");
        Context app = ApplicationProvider.getApplicationContext();
        // Signing in starts a service, which must have happened before polling is run by hand.
        Intent started = shadowOf((android.app.Application) app).getNextStartedService();
        assertNotNull(started);
        Steps.runPolling();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for at least three posted notifications. It then collects their texts and the
        // short class names of the activities their content intents open, expecting both
        // MessageActivity and NotificationActivity. N1 must also be marked pushed in the backend.
        assertTrue(AppHost.waitUntil(() -> shadowOf(manager).getAllNotifications().size() >= 3, 10000));
        List<String> opens = new ArrayList<>(), texts = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            texts.add(String.valueOf(shadowOf(n).getContentText()));
            for (Intent i : shadowOf(n.contentIntent).getSavedIntents()) opens.add(i.getComponent().getShortClassName());
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("Bem-vindo", "Aviso do portal")));
        assertTrue(opens.toString(), opens.contains("com.oi.codigital.message.MessageActivity"));
        assertTrue(opens.toString(), opens.contains("com.oi.codigital.activity.notification.NotificationActivity"));
        assertTrue(notification("N1").get("pushed").getAsBoolean());

        // A second poll must post nothing new once the messages are marked pushed, so the count
        // stays at 3.
        Steps.runPolling();
        AppHost.idleFor(1000);
        assertEquals(3, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void helpShowsSectionsQuestionsAndTheAnswer() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        home.findViewById(R.id.help).performClick();
        Activity faq = host.follow(null);
        assertEquals(FAQActivity.class, faq.getClass());
        ListView sections = faq.findViewById(R.id.faq_list);
        assertTrue(AppHost.waitUntil(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 2, 10000));
        // Picks the second section by position. Its question list then holds one question, and
        // clicking that question shows the answer text.
        sections.performItemClick(null, 1, 1);
        AppHost.idleFor(500);
        ListView questions = faq.findViewById(R.id.question_list);
        assertEquals(1, questions.getAdapter().getCount());
        questions.performItemClick(null, 0, 0);
        AppHost.idleFor(500);
        assertTrue(AppHost.visibleTexts(faq).toString(), AppHost.visibleTexts(faq).contains("Abra o BA, toque em Ações e escolha Pendenciamento."));
    }

    @Test
    public void helpKeepsTheQuestionListWhenTheScreenIsRecreated() throws Exception {
        Activity home = new AppHost().start("TC100001");
        home.findViewById(R.id.help).performClick();
        // Builds the FAQ from the intent home started, through a controller so that recreate() can
        // be called. After recreation, the chosen section's single question must still be listed.
        ActivityController<FAQActivity> c = Robolectric.buildActivity(FAQActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ListView sections = c.get().findViewById(R.id.faq_list);
        assertTrue(AppHost.waitUntil(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 2, 10000));
        sections.performItemClick(null, 1, 1);
        AppHost.idleFor(500);
        // the system recreates the screen, e.g. after a configuration change
        c.recreate();
        AppHost.idleFor(500);
        ListView questions = c.get().findViewById(R.id.question_list);
        assertEquals(1, questions.getAdapter().getCount());
        questions.performItemClick(null, 0, 0);
        AppHost.idleFor(500);
        assertTrue(AppHost.visibleTexts(c.get()).contains("Abra o BA, toque em Ações e escolha Pendenciamento."));
    }

    @Test
    public void tutorialShowsFourSlidesAndCloses() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        home.findViewById(R.id.tutorial).performClick();
        Activity tutorial = host.follow(null);
        assertEquals(TutorialActivity.class, tutorial.getClass());
        androidx.viewpager.widget.ViewPager pager = tutorial.findViewById(R.id.viewPager);
        // The pager has four slides, and Close stays hidden until the last slide, index 3. Closing
        // then finishes the tutorial with RESULT_OK.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(tutorial.findViewById(R.id.btnClose).getVisibility() == android.view.View.VISIBLE);
        pager.setCurrentItem(3);
        AppHost.idleFor(300);
        assertEquals(android.view.View.VISIBLE, tutorial.findViewById(R.id.btnClose).getVisibility());
        tutorial.findViewById(R.id.btnClose).performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
    }

    /**
     * Looks up a backend notification by innerId. An unknown id throws IllegalArgumentException,
     * so the test fails at the lookup instead of on a null.
     */
    private static JsonObject notification(String innerId) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("notifications"))
            if (innerId.equals(e.getAsJsonObject().get("innerId").getAsString())) return e.getAsJsonObject();
        throw new IllegalArgumentException(innerId);
    }

    /**
     * Looks up a backend chat by id, throwing IllegalArgumentException when no chat matches.
     */
    private static JsonObject chat(String id) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("chats"))
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new IllegalArgumentException(id);
    }
}
