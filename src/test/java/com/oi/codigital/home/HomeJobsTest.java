/*
 * Drives the app under Robolectric against the fake backend held by AppHost, covering the update
 * screen, logout, the home screen's BA list and the resume of a pending authorization. Each test
 * edits the backend's Gson state before the app reads it. It then starts a host with a
 * registration and follows each newly started activity with host.follow. Results of finished
 * screens are handed back by hand through Steps.returnResult, using the request code that the
 * calling screen used. Intents the app starts are drained one by one through Steps.nextStarted.
 */
package com.oi.codigital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.auth.AuthActivity;
import com.oi.codigital.activity.autoupdate.AutoUpdateActivity;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.logout.LogoutActivity;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Update, logout, the technician's BA list, resuming pending work. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void newVersionDownloadsForTheInstallerAndCancelGoesHome() throws Exception {
        // Raising latestVersion before the host starts makes sign-in land on AutoUpdateActivity
        // instead of a home screen.
        AppHost.BACKEND.state().getAsJsonObject("config").addProperty("latestVersion", "2.8.0");
        // Steps must exist before any activity starts, so that its lifecycle callbacks record the
        // AuthActivity that find looks up later.
        Steps steps = new Steps();
        AppHost host = new AppHost();
        Activity update = host.start("TC100001");
        assertEquals(AutoUpdateActivity.class, update.getClass());

        update.findViewById(R.id.btnUpdate).performClick();
        PackageInstaller installer = update.getPackageManager().getPackageInstaller();
        // The download runs in the background, so this waits up to 10 s for an installer session
        // to appear.
        assertTrue(AppHost.waitUntil(() -> !installer.getAllSessions().isEmpty(), 10000));
        AppHost.idleFor(1000);
        // Marking the session as succeeded lets the installer send its reply. The loop drains
        // every started activity intent and counts those carrying the installed action.
        shadowOf(installer).setSessionSucceeds(installer.getAllSessions().get(0).getSessionId());
        AppHost.idleFor(500);
        int installerReplies = 0;
        for (Intent next; (next = Steps.nextStarted()) != null; )
            if ("com.example.android.apis.content.SESSION_API_PACKAGE_INSTALLED".equals(next.getAction())) installerReplies++;
        assertTrue(installerReplies > 0);

        update.findViewById(R.id.btnCancel).performClick();
        assertTrue(update.isFinishing());
        // Cancel finishes the update screen. Its result goes back to the recorded AuthActivity
        // with request code 10, and home is then the next screen started.
        Steps.returnResult(update, steps.find(AuthActivity.class), 10);
        assertEquals(MainActivity.class, host.follow(null).getClass());
    }

    @Test
    public void logoutConfirmClearsTheSessionAndOpensTheSamlLogout() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        // The token is the key of the user's entry in the backend's sessions object. It must
        // survive Cancel and be gone after Confirm.
        String token = SessionPrefs.getUserToken(home);
        assertTrue(AppHost.BACKEND.state().getAsJsonObject("sessions").has(token));

        home.findViewById(R.id.goout).performClick();
        Activity logout = host.follow(null);
        assertEquals(LogoutActivity.class, logout.getClass());
        logout.findViewById(R.id.btnCancelar).performClick();
        Steps.returnResult(logout, home, 9);
        assertEquals(token, SessionPrefs.getUserToken(home));

        home.findViewById(R.id.goout).performClick();
        logout = host.follow(null);
        logout.findViewById(R.id.btnConfirm).performClick();
        assertTrue(logout.isFinishing());
        Steps.returnResult(logout, home, 9);
        // Gives the logout request time to reach the backend and clear the stored token, which
        // then reads as the empty string.
        AppHost.idleFor(2000);
        assertEquals("", SessionPrefs.getUserToken(home));
        assertFalse(AppHost.BACKEND.state().getAsJsonObject("sessions").has(token));
        // After the session is cleared, the next started intent opens the SAML single-logout page
        // in the browser.
        Intent page = Steps.nextStarted();
        assertNotNull(page);
        assertTrue(page.getDataString(), page.getDataString().endsWith("nidp/saml2/slo/app/logout"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void baRowOpensTheBaOnlyOnceChecklistsAreAnswered() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        ListView list = home.findViewById(R.id.bas_list);
        // Rows load asynchronously, so this waits for at least three of them.
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3, 10000));

        // Without answered checklists, the row shows a warning dialog mentioning "Saúde" and
        // starts no activity.
        row(list, 0).performClick();
        AppHost.idleFor(500);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(Steps.texts(warning.getWindow().getDecorView()).contains("Saúde"));
        warning.dismiss();
        assertEquals(null, Steps.nextStarted());

        // The checklist flags only change the backend user, so a refresh is needed before the home
        // screen sees them. The first row then opens BA_Activity for 8001001.
        Steps.checklistsAnswered("TC100001");
        home.findViewById(R.id.main_refresh_button).performClick();
        AppHost.idleFor(3000);
        ListView again = home.findViewById(R.id.bas_list);
        row(again, 0).performClick();
        Activity ba = host.follow(null);
        assertEquals(BA_Activity.class, ba.getClass());
        assertEquals("8001001", com.oi.codigital.util.PendencyHelper.getCurrentBA(ba));
    }

    @Test
    public void pendingRequestOfABaReopensItsStatusScreen() throws Exception {
        // Adds a pending authorization, waiting for approval, to BA 8001002. Sign-in then resumes
        // on its status screen instead of home.
        JsonObject pa = new JsonObject();
        pa.addProperty("_id", "PA77");
        pa.addProperty("number", "8001002");
        pa.addProperty("clickCode", "CL01");
        pa.addProperty("statusRequest", "WAITINGFORAPPROVAL");
        pa.addProperty("type", "CLIENT");
        pa.add("fields", new JsonArray());
        Steps.ba("8001002").add("pa", pa);

        Activity top = new AppHost().start("TC100001");
        assertEquals(StatusAuthorizationActivity.class, top.getClass());
        assertEquals("8001002", com.oi.codigital.util.PendencyHelper.getCurrentBA(top));
    }

    /**
     * Inflates a fresh row from the adapter with no recycled view and returns that row's detail
     * button, so a click runs the adapter's listener.
     */
    private static android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.btnViewBaDetail);
    }
}
