package com.oi.codigital.voicer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.supervisor.TechRequests;
import com.oi.codigital.supervisor.Ui;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.voicer.voicerpendencyconfirm.VoicerPendencyConfirmFragment;
import com.vtal.codigital.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F04, F11-F14: the technician follows a PA; voicer calls. */
@RunWith(RobolectricTestRunner.class)
public class VoicerJobsTest {


    @Before
    public void checklistsOfTodayAnswered() throws Exception {
        Ui.user("TC100001").addProperty("healthCheck", true);
        Ui.user("TC100001").addProperty("equipmentCheck", true);
    }

    /** F04: reopening the app, the technician follows his request to the supervisor's approval and finalizes it. */
    @Test
    public void technicianFollowsHisRequestToApprovalAndFinalizes() throws Exception {
        String id = TechRequests.sendPa("TC100001", "8001001", "NETWORK", "Rede externa");
        RaHelper.putPrefString(ApplicationProvider.getApplicationContext(), id, "FOLLOW_REQUEST");
        Activity status = new AppHost().start("TC100001");
        assertEquals(StatusAuthorizationActivity.class, status.getClass());
        Ui.servicesRun();
        status.findViewById(R.id.ba_refresh_button).performClick();
        AppHost.idleFor(1500);
        assertTrue(AppHost.visibleTexts(status).toString(), AppHost.visibleTexts(status).contains("Cancelar"));

        TechRequests.decide("SP200001", id, true, "Pode pendenciar");
        status.findViewById(R.id.ba_refresh_button).performClick();
        AppHost.idleFor(1500);
        assertTrue(AppHost.visibleTexts(status).toString(), AppHost.visibleTexts(status).contains("Pendência de rede aprovada"));
        Ui.click(status, "Finalizar pendência");
        assertTrue(ba("8001001").get("suspended").getAsBoolean());
        Activity done = Ui.open(status);
        assertTrue(AppHost.visibleTexts(done).contains("O BA de número 8001001 foi pendenciado como Rede externa - Cabo rompido."));
    }

    /** F11 (resumed from A06): the platform calls the client; the client's confirmation is shown. */
    @Test
    public void technicianFollowsTheVoicerCallToTheClientsConfirmation() throws Exception {
        String id = TechRequests.sendVoicer("TC100001", "8001001");
        RaHelper.putPrefString(ApplicationProvider.getApplicationContext(), id, "FOLLOW_VOICER");
        Activity voicer = new AppHost().start("TC100001");
        assertEquals(PendencyVoicerActivity.class, voicer.getClass());
        assertTrue(AppHost.visibleTexts(voicer).toString(), AppHost.visibleTexts(voicer).containsAll(java.util.List.of("Ligando para o cliente", "Fernanda Costa", "Cancelar")));

        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        assertTrue(((FragmentActivity) voicer).getSupportFragmentManager().findFragmentById(R.id.holderFragment) instanceof VoicerPendencyConfirmFragment);
        assertEquals("APPROVED", TechRequests.pa(id).get("status").getAsString());
        assertEquals("21987650001", TechRequests.pa(id).get("calledPhone").getAsString());
    }

    static JsonObject ba(String number) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("bas"))
            if (e.getAsJsonObject().getAsJsonObject("details").getAsJsonObject("general").get("number").getAsString().equals(number)) return e.getAsJsonObject();
        throw new AssertionError(number);
    }
}
