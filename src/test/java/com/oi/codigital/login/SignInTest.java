/*
 * Signs users in through AppHost against the fake backend and checks where each one lands. The
 * cases are the home screen for each role, the sign-in page opened as a custom tab, the reuse of a
 * same-day session, and the error dialog for an unknown registration. host.start(registration)
 * drives the whole sign-in, while start(null) relies on the session a previous host stored.
 * signIns counts the sign-ins a host actually performed.
 */
package com.oi.codigital.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.oi.codigital.AppHost;
import com.oi.codigital.activity.auth.AuthActivity;
import com.oi.codigital.activity.sallesArea.mainSeller.MainSellerActivity;
import com.oi.codigital.activity.splash.SplashActivity;
import com.oi.codigital.administrator.SetEnrollmentActivity;
import com.oi.codigital.sst.MainSstActivity;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.tester.MainTesterActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Sign-in through the sign-in page, routing by role, and the session of today. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void technicianSignsInAndSeesHisBas() throws Exception {
        Activity home = new AppHost().start("TC100001");

        assertEquals(MainActivity.class, home.getClass());
        // The BA list loads asynchronously, so the test waits for 8001001 before checking that
        // 8001002 is shown and 8001004 is not.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(home).toString().contains("8001001"), 10000));
        List<String> texts = AppHost.visibleTexts(home);
        assertTrue(texts.toString(), texts.toString().contains("8001002"));
        assertTrue(texts.toString(), !texts.toString().contains("8001004"));
    }

    @Test
    public void signInPageOpensInTheAppColoursAndTheBrowserIsLetGo() throws Exception {
        new AppHost();
        Application app = ApplicationProvider.getApplicationContext();
        // Launches the splash as a main-action start. The loop polls started activities for up to
        // 8 s, keeping the intent in a one-element array because the lambda can only capture
        // effectively final locals.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        AppHost.idleFor(3500);
        final Intent[] page = new Intent[1];
        assertTrue(AppHost.waitUntil(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null, 8000));

        // The sign-in tab's toolbar must carry colorPrimary, and no service connection may remain
        // bound afterwards.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), page[0].getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void eachRoleOpensItsHome() throws Exception {
        // Each row pairs a registration with its expected home class. The two supervisor-like
        // registrations share a screen, while the two AD registrations reach different screens.
        Object[][] table = {
                {"TV100003", MainActivity.class},
                {"SP200001", MainSupervisorActivity.class},
                {"GR300001", MainSupervisorActivity.class},
                {"VD500001", MainSellerActivity.class},
                {"SS600001", MainSstActivity.class},
                {"AD400001", SetEnrollmentActivity.class},
                {"AD400002", MainTesterActivity.class},
        };
        for (Object[] row : table) {
            AppHost host = new AppHost();
            // Clearing the session keeps the previous row's stored session from skipping sign-in
            // and reopening that user's home.
            host.clearSession();
            // The registration is the assertion message, so a failing row names itself.
            assertEquals((String) row[0], row[1], host.start((String) row[0]).getClass());
        }
    }

    @Test
    public void sessionOfTodaySkipsTheSignInAndAnOlderOneIsCleared() throws Exception {
        AppHost host = new AppHost();
        host.start("TC100001");

        AppHost again = new AppHost();
        // With a null registration, this host relies on the session the first host stored, so it
        // reaches home with zero sign-ins.
        Activity home = again.start(null);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(0, again.signIns());

        // Once the stored session is aged past today, the next host must sign in again, giving
        // exactly one sign-in.
        again.ageSession();
        AppHost later = new AppHost();
        later.start("TC100001");
        assertEquals(1, later.signIns());
    }

    @Test
    public void unknownUserGetsTheErrorDialog() throws Exception {
        // An unknown registration leaves the app on AuthActivity with a dialog showing.
        Activity last = new AppHost().start("XX999999");

        assertEquals(AuthActivity.class, last.getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
