package com.oi.codigital.finaltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.oi.codigital.AppHost;
import com.oi.codigital.finalTestVlx.FinalTestVlxActivity;
import com.oi.codigital.finaltstDTH.FinalTstDTHActivity;
import com.oi.codigital.activity.finaltst.ftth.FinalTstFTTHActivity;
import com.oi.codigital.activity.finaltst.voz.FinalTstVozActivity;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.fragments.generic.droplist.GenericDroplistFragment;
import com.google.gson.JsonObject;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.voicefinaltest.VoiceFinalTestFragment;
import com.oi.codigital.fragments.finaltestvlx.countdownwaitresponse.CountDownWaitResponseFragment;
import com.oi.codigital.fragments.finaltestvlx.resultanalysisparams.ResultAnalysisParamsSuccessFragment;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G01..G04: final tests from the BA's actions menu. */
@RunWith(RobolectricTestRunner.class)
public class FinalTestJobsTest {

    static Activity finalTest(AppHost host, String login, String ba) throws Exception {
        Activity screen = BaSteps.openActions(host, login, ba);
        BaSteps.clickRow(screen, R.id.bas_list, "Teste Final");
        return BaSteps.next(screen);
    }

    static boolean shows(Activity a, Class<?> fragment) {
        return AppHost.waitUntil(() -> ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().anyMatch(fragment::isInstance), 5000);
    }

    @Test
    public void g01VlxFinalTestChecksTheLineAndApproves() throws Exception {
        Activity test = finalTest(new AppHost(), "TC100001", "8001001");
        assertEquals(FinalTestVlxActivity.class, test.getClass());

        test.findViewById(R.id.btn_next_consult_params).performClick();
        assertTrue(shows(test, CountDownWaitResponseFragment.class));
        assertEquals(1, BaSteps.job("vlx|8001001").get("attempts").getAsInt());

        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        assertTrue(shows(test, ResultAnalysisParamsSuccessFragment.class));
        assertTrue(AppHost.visibleTexts(test).contains("Teste Velox aprovado"));
    }

    @Test
    public void g02DthFinalTestCallsTheClientUntilOneApprovesAndShowsThePassword() throws Exception {
        Activity test = finalTest(new AppHost(), "TC100001", "8001003");
        assertEquals(FinalTstDTHActivity.class, test.getClass());
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Ligando para o cliente - 1a Tentativa"));
        for (int i = 0; i < 4 && !AppHost.visibleTexts(test).toString().contains("OI1003"); i++) {
            AppHost.BACKEND.advance(60);
            AppHost.idleFor(20000);
        }
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).toString().contains("OI1003"));
    }

    @Test
    public void g03FtthFinalTestMeasuresTheOntThenAsksTheForms() throws Exception {
        Activity test = finalTest(new AppHost(), "TC100001", "8001002");
        assertEquals(FinalTstFTTHActivity.class, test.getClass());
        assertTrue(shows(test, ResultFragment.class));

        BaSteps.click(test, "Consultar parâmetros");
        assertTrue(shows(test, GenericCountdownFragment.class));
        assertEquals(1, BaSteps.job("ftth|8001002").get("attempts").getAsInt());

        AppHost.BACKEND.advance(30);
        AppHost.idleFor(25000);
        assertTrue(shows(test, GenericDroplistFragment.class));
        assertTrue(AppHost.visibleTexts(test).contains("Smart TV conectada"));
    }

    @Test
    public void g04VoiceFinalTestCallsTheClientAndReportsNoContact() throws Exception {
        Activity test = finalTest(new AppHost(), "TC100002", "8001004");
        assertEquals(FinalTstVozActivity.class, test.getClass());
        assertTrue(shows(test, VoiceFinalTestFragment.class));
        assertTrue(AppHost.visibleTexts(test).contains("Ligando para o cliente - 1a Tentativa"));

        for (int i = 0; i < 4 && !AppHost.visibleTexts(test).contains("Sem contato com o cliente"); i++) {
            AppHost.BACKEND.advance(60);
            AppHost.idleFor(20000);
        }
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).contains("Sem contato com o cliente"));
        JsonObject pa = AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject();
        assertEquals("21987650004", pa.get("calledPhone").getAsString());
        assertEquals("WRONGNUMBER", pa.get("status").getAsString());
    }
}
