/*
 * Drives the app under Robolectric through administrator and tester flows, checking both what the
 * screens show and the JSON held in AppHost.BACKEND's state, which the app's requests change. Each
 * test signs in through AppHost, taps views with Ui, and uses Nav.follow to get the activity the
 * current screen started. The actAs helper performs the shared enrollment step: the administrator
 * login lands on SetEnrollmentActivity, a registration is typed, and sending it opens that
 * registration's home screen. Waits use AppHost.idleFor and AppHost.waitUntil, with timeouts in
 * milliseconds.
 */
package com.oi.codigital.administrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.administrator.dashboardstatus.DashboardStatusActivity;
import com.oi.codigital.changeParameter.ChangeParameterActivity;
import com.oi.codigital.checklist.Nav;
import com.oi.codigital.checklist.Ui;
import com.oi.codigital.sst.MainSstActivity;
import com.oi.codigital.tester.MainTesterActivity;
import com.oi.codigital.tester.uratest.UraTestActivity;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.uratestconfirmed.VoicerUraTestConfirmFragment;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Administrator and tester. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest {

    /** The administrator signs in and continues as the SST technician. */
    private static Activity actAs(String registration) throws Exception {
        // Signing in as AD400001 must open the enrollment screen; the assert stops the helper at
        // once if the login is routed elsewhere.
        Activity enrollment = new AppHost().start("AD400001");
        assertEquals(SetEnrollmentActivity.class, enrollment.getClass());
        EditText field = enrollment.findViewById(R.id.txt_login_enrollment);
        field.setText(registration);
        // The pause lets the field's text change be handled, since the send button's enabled state
        // follows the typed value.
        AppHost.idleFor(200);
        Ui.tap(enrollment, R.id.btnSendInformation);
        // Callers get the registration's home screen, which is the activity the enrollment screen
        // started.
        return Nav.follow(enrollment);
    }

    /**
     * Returns the first entry of the backend's "pas" array whose type is VOICER, or null when
     * there is none; the caller dereferences it, so a missing entry shows up as a
     * NullPointerException in the test.
     */
    private static JsonObject voicerPa() {
        for (JsonElement p : AppHost.BACKEND.state().getAsJsonArray("pas")) {
            if (p.getAsJsonObject().get("type").getAsString().equals("VOICER")) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void administratorActsAsTheUserOfARegistration() throws Exception {
        Activity enrollment = new AppHost().start("AD400001");
        EditText field = enrollment.findViewById(R.id.txt_login_enrollment);
        View send = enrollment.findViewById(R.id.btnSendInformation);
        field.setText("1234567");
        AppHost.idleFor(200);
        // A seven-digit value is not accepted as a registration, so the send button stays
        // disabled.
        assertFalse(send.isEnabled());

        field.setText("SS600001");
        AppHost.idleFor(200);
        // A registration in the SS600001 form enables the button once the field has been handled.
        assertTrue(send.isEnabled());
        send.performClick();
        Activity home = Nav.follow(enrollment);
        assertEquals(MainSstActivity.class, home.getClass());
        // The session must now hold the chosen registration as the technician registration, not
        // the administrator's own login.
        assertEquals("SS600001", SessionPrefs.getTechRegistration(home));
        // The URA test and change-registration controls show on the SST home when an administrator
        // acts as that technician.
        assertEquals(View.VISIBLE, home.findViewById(R.id.testURA).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.changeRegistration).getVisibility());
    }

    @Test
    public void administratorSeesTheMonitorDashboard() throws Exception {
        Activity home = actAs("SS600001");
        Ui.tap(home, R.id.dashboard);
        Activity dashboard = Nav.follow(home);
        assertEquals(DashboardStatusActivity.class, dashboard.getClass());
        // The dashboard loads asynchronously, so the first check polls for up to ten seconds; the
        // next assert checks the exact status line and prints all texts on failure.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(dashboard).toString().contains("Bypass URA"), 10000));
        assertTrue(AppHost.visibleTexts(dashboard).toString(), AppHost.visibleTexts(dashboard).contains("Bypass URA: Inativo"));
    }

    @Test
    public void administratorRunsAUraTestCall() throws Exception {
        Activity home = actAs("VD500001");
        Ui.tap(home, R.id.testURA);
        Activity ura = Nav.follow(home);
        assertEquals(UraTestActivity.class, ura.getClass());
        // The URA test list loads asynchronously; the row with this phone number must be present
        // before tapRow can find it.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(ura).toString().contains("21987650001"), 10000));
        Ui.tapRow(ura, "21987650001");
        Activity voicer = Nav.follow(ura);
        assertEquals(PendencyVoicerActivity.class, voicer.getClass());
        // Tapping the row creates a VOICER entry in the backend; the asserts check its click code
        // and phone, and that its _id reaches the voicer screen as the REGISTERID extra.
        JsonObject pa = voicerPa();
        assertEquals("URA01", pa.get("clickCode").getAsString());
        assertEquals(pa.get("_id").getAsString(), voicer.getIntent().getStringExtra("REGISTERID"));
        assertEquals("21987650001", pa.get("phone").getAsString());
        // After the backend is advanced by 25 and the looper idles for up to ten seconds, the
        // voicer screen must have swapped VoicerUraTestConfirmFragment into holderFragment and no
        // longer show the calling text.
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        assertTrue(((FragmentActivity) voicer).getSupportFragmentManager().findFragmentById(R.id.holderFragment) instanceof VoicerUraTestConfirmFragment);
        List<String> shown = AppHost.visibleTexts(voicer);
        assertTrue(shown.toString(), shown.contains("Teste URA realizado com sucesso") && !shown.contains("Ligando para o cliente"));
    }

    /** The administrator cancels the URA test call while the platform is still calling and goes back to the main screen. */
    @Test
    public void administratorCancelsAUraTestCall() throws Exception {
        Activity home = actAs("VD500001");
        Ui.tap(home, R.id.testURA);
        Activity ura = Nav.follow(home);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(ura).toString().contains("21987650001"), 10000));
        Ui.tapRow(ura, "21987650001");
        Activity voicer = Nav.follow(ura);
        // Cancel is pressed without advancing the backend, so the call is still in progress.
        Ui.tap(voicer, R.id.btnCancelPendencyVoicer);
        assertTrue(AppHost.waitUntil(voicer::isFinishing, 10000));
        // The intent is read from the voicer's shadow record, so MainActivity is only checked as
        // the target and is never built.
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(voicer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void administratorTurnsTheUraBypassOn() throws Exception {
        Activity home = actAs("SS600001");
        Ui.tap(home, R.id.changeParameter);
        Activity parameter = Nav.follow(home);
        assertEquals(ChangeParameterActivity.class, parameter.getClass());
        android.widget.Switch bypass = parameter.findViewById(R.id.ura_bypass);
        // The idle lets the screen load the current configuration before the switch is read; the
        // bypass starts off in the backend data.
        AppHost.idleFor(1000);
        assertFalse(bypass.isChecked());
        Ui.tap(parameter, R.id.ura_container);
        // Tapping the container does not flip the switch directly; it shows an AlertDialog, and
        // the positive button confirms.
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(bypass::isChecked, 10000));
        // The switch turns on only after the request completes, and the backend config's
        // bypassURAEnabled flag must then be true.
        assertTrue(AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("bypassUra").get("bypassURAEnabled").getAsBoolean());
    }

    @Test
    public void testerHomeListsItsUraTestRequests() throws Exception {
        // AD400002 lands straight on the tester home, without an enrollment step.
        Activity home = new AppHost().start("AD400002");
        assertEquals(MainTesterActivity.class, home.getClass());
        // Before any request is made, the home list shows no URA test entry.
        assertFalse(AppHost.visibleTexts(home).toString().contains("Teste URA"));
        Ui.tap(home, R.id.uraTest);
        Activity ura = Nav.follow(home);
        assertEquals(UraTestActivity.class, ura.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(ura).toString().contains("21987650001"), 10000));
        Ui.tapRow(ura, "21987650001");
        // The voicer screen that opens is not used; the test goes back to the original home
        // instance, which is still alive, and refreshes it.
        Nav.follow(ura);
        Ui.tap(home, R.id.main_refresh_button);
        // The refreshed list must now include the request the row tap created, labelled with its
        // click code.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(home).contains("Teste URA URA01"), 10000));
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).toString().contains("Ugo Admin URA"));
        // The phone is turned: the old screen's list no longer takes the replies on the bus.
        Object list = ((android.widget.ListView) home.findViewById(R.id.ras_list)).getAdapter();
        // recreate destroys this instance; after idling, the old activity must be destroyed and
        // its list adapter no longer registered on the default EventBus, so replies cannot reach
        // the dead screen.
        home.recreate();
        AppHost.idleFor(1500);
        assertTrue(home.isDestroyed());
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(list));
    }
}
