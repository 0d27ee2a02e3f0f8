/*
 * Drives each final-test flow from a BA's actions menu to its result. finalTest opens the actions
 * menu, picks the "Teste Final" row and builds the screen the app starts. Each test then edits the
 * shared backend state, moves its timed jobs on, and checks both the on-screen texts and the
 * records the backend keeps. Most edits come before finalTest so the screens read them on their
 * first load. A job only finishes when BACKEND.advance moves its clock and AppHost.idleFor lets
 * the app's own polling run, so those two calls come in pairs.
 */
package com.oi.codigital.finaltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.oi.codigital.AppHost;
import com.oi.codigital.finalTestVlx.FinalTestVlxActivity;
import com.oi.codigital.finaltstDTH.FinalTstDTHActivity;
import com.oi.codigital.activity.finaltst.ftth.FinalTstFTTHActivity;
import com.oi.codigital.activity.finaltst.voz.FinalTstVozActivity;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.google.gson.JsonObject;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.voicefinaltest.VoiceFinalTestFragment;
import com.oi.codigital.fragments.finaltestvlx.countdownwaitresponse.CountDownWaitResponseFragment;
import com.oi.codigital.fragments.finaltestvlx.resultanalysisparams.ResultAnalysisParamsErrorFragment;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Final tests from the BA's actions menu. */
@RunWith(RobolectricTestRunner.class)
public class FinalTestJobsTest {

    /**
     * openActions leaves the BA's actions menu open. The menu's list uses the same R.id.bas_list
     * id as the home list, so clickRow can find "Teste Final" in it. BaSteps.next builds the
     * started activity without saved state, so it runs its first load.
     */
    static Activity finalTest(AppHost host, String login, String ba) throws Exception {
        Activity screen = BaSteps.openActions(host, login, ba);
        BaSteps.clickRow(screen, R.id.bas_list, "Teste Final");
        return BaSteps.next(screen);
    }

    static boolean shows(Activity a, Class<?> fragment) {
        // Polls up to 5000 ms for any attached fragment that is an instance of the class, so
        // subclasses also match. The cast throws ClassCastException if the screen is not a
        // FragmentActivity.
        return AppHost.waitUntil(() -> ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().anyMatch(fragment::isInstance), 5000);
    }

    @Test
    public void vlxFinalTestFailsTheLineAndRequestsTheRelease() throws Exception {
        // The "4" is set on BA 8001001's line before the screen opens, so the consult answers with
        // the failure asserted below.
        BaSteps.ba("8001001").getAsJsonObject("plant").getAsJsonObject("line").addProperty("SNRDownstream", "4");
        Activity test = finalTest(new AppHost(), "TC100001", "8001001");
        assertEquals(FinalTestVlxActivity.class, test.getClass());

        test.findViewById(R.id.btn_next_consult_params).performClick();
        assertTrue(shows(test, CountDownWaitResponseFragment.class));
        // advance(31) moves the backend job clock forward. idleFor(32000) lets the countdown
        // fragment poll until it swaps in the error fragment.
        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        assertTrue(shows(test, ResultAnalysisParamsErrorFragment.class));
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Teste Velox não validado."));

        // The release request needs a description in txtDescription before btnAction sends it.
        BaSteps.click(test, "Solicitar liberação");
        ((EditText) test.findViewById(R.id.txtDescription)).setText("Ruído na linha");
        test.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(2000);
        // The check reads index 0 of "pas", so this request must be the first pending action in
        // the backend state.
        JsonObject pa = AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject();
        assertEquals("8001001|FINAL_TEST|WAITINGFORAPPROVAL", pa.get("ba").getAsString() + "|" + pa.get("type").getAsString() + "|" + pa.get("status").getAsString());
    }

    @Test
    public void dthFinalTestShowsTheClientsDenial() throws Exception {
        // Marking this phone DENIED in the backend config makes the DTH call job end with the
        // client's refusal.
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("phones").addProperty("21987650003", "DENIED");
        Activity test = finalTest(new AppHost(), "TC100001", "8001003");
        assertEquals(FinalTstDTHActivity.class, test.getClass());
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Ligando para o cliente - 1a Tentativa"));
        AppHost.BACKEND.advance(60);
        AppHost.idleFor(20000);
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Cliente não aprovou"));
        // An attempts count of 1 shows the denial ended the job after its first call.
        assertEquals(1, BaSteps.job("dth|8001003").get("attempts").getAsInt());
    }

    @Test
    public void ftthFinalTestMeasuresAgainOnceTheInstallationIsFixed() throws Exception {
        // The ont record is kept in a variable so the same object can be changed between the two
        // consults.
        JsonObject ont = BaSteps.ba("8001002").getAsJsonObject("plant").getAsJsonObject("ont");
        ont.addProperty("rxPower", "-30");
        Activity test = finalTest(new AppHost(), "TC100001", "8001002");
        assertEquals(FinalTstFTTHActivity.class, test.getClass());
        assertTrue(shows(test, ResultFragment.class));

        BaSteps.click(test, "Consultar parâmetros");
        assertTrue(shows(test, GenericCountdownFragment.class));
        AppHost.BACKEND.advance(30);
        AppHost.idleFor(25000);
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Parâmetros fora do padrão"));

        // the technician fixes the fiber and consults again: a new measurement
        ont.addProperty("rxPower", "-19.5");
        // The second consult must start a new measurement. The job's attempts count rises from 1
        // to 2 instead of the stored failed reply being shown again.
        BaSteps.click(test, "Consultar parâmetros");
        assertEquals(2, BaSteps.job("ftth|8001002").get("attempts").getAsInt());
        assertTrue(shows(test, GenericCountdownFragment.class));
        AppHost.BACKEND.advance(30);
        AppHost.idleFor(25000);
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Smart TV conectada"));
    }

    @Test
    public void ftthConsultShowsTheFormItsReplyCarries() throws Exception {
        JsonObject config = AppHost.BACKEND.state().getAsJsonObject("config");
        // With the ftth timer at 0, the consult answers without any advance or idle, so the reply
        // text is checked right after the click.
        config.getAsJsonObject("timers").addProperty("ftth", 0);
        Activity test = finalTest(new AppHost(), "TC100001", "8001002");
        assertTrue(shows(test, ResultFragment.class));

        // the form gains an answer after the test was opened; the consult's reply carries it
        config.getAsJsonObject("ftthConfiguration").getAsJsonArray("smartTVConectada").add(com.google.gson.JsonParser.parseString("{\"key\":\"smartTVConectadaWiFi\",\"values\":[\"Sim\",\"Não\"]}"));
        BaSteps.click(test, "Consultar parâmetros");
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Smart TV conectada"));
        test.findViewById(R.id.pickList).performClick();
        // pickList starts a new activity. BaSteps.next builds it, and it must list the answer
        // added after the test opened.
        assertTrue(AppHost.visibleTexts(BaSteps.next(test)).contains("smartTVConectadaWiFi"));
    }

    @Test
    public void voiceFinalTestCallsTheClientAndReportsNoContact() throws Exception {
        // This test signs in as TC100002, not TC100001, and opens BA 8001004.
        Activity test = finalTest(new AppHost(), "TC100002", "8001004");
        assertEquals(FinalTstVozActivity.class, test.getClass());
        assertTrue(shows(test, VoiceFinalTestFragment.class));
        assertTrue(AppHost.visibleTexts(test).contains("Ligando para o cliente - 1a Tentativa"));

        // Runs at most four rounds of 60 backend seconds plus 20000 ms of idling. It stops early
        // once "Sem contato com o cliente" shows. The assert after the loop still fails if the
        // text never appears.
        for (int i = 0; i < 4 && !AppHost.visibleTexts(test).contains("Sem contato com o cliente"); i++) {
            AppHost.BACKEND.advance(60);
            AppHost.idleFor(20000);
        }
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Sem contato com o cliente"));
        JsonObject pa = AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject();
        // The first pending action records the number that was called and the status WRONGNUMBER.
        assertEquals("21987650004", pa.get("calledPhone").getAsString());
        assertEquals("WRONGNUMBER", pa.get("status").getAsString());
    }
}
