package com.oi.codigital.voicer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.oi.codigital.AppHost;
import com.oi.codigital.home.Steps;
import com.oi.codigital.supervisor.TechRequests;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.PendencyHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import android.content.Context;
import com.google.gson.JsonArray;
import java.util.List;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F13, F14: the platform calls the seller; the client is contacted inside pendency/final-test flows. */
@RunWith(RobolectricTestRunner.class)
public class VoicerSellerJobsTest {

    /** F13: the platform cannot reach the client and offers the seller; asked for, a seller-contact request is registered and the platform calls the seller. */
    @Test
    public void f13ContactTheSellerWhenTheClientCannotBeReached() throws Exception {
        Activity voicer = clientCallResumed("CONTACTTHESELLER");
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        assertTrue(shown(voicer) instanceof InCompleteFragment);
        assertTrue(AppHost.visibleTexts(voicer).toString(), AppHost.visibleTexts(voicer).containsAll(List.of("Sem contato com o cliente", "Vamos tentar contato com o vendedor PSR01 - Loja Centro.", "Contatar o vendedor")));

        voicer.findViewById(R.id.btnResultYellow).performClick();
        AppHost.idleFor(3000);
        JsonArray pas = AppHost.BACKEND.state().getAsJsonArray("pas");
        assertEquals(2, pas.size());
        JsonObject sellerCall = pas.get(1).getAsJsonObject();
        assertTrue(sellerCall.get("fields").toString().contains("\"key\":\"CONTACTTHESELLER\""));
        assertTrue(AppHost.visibleTexts(voicer).contains("Ligando para o vendedor..."));
    }

    /** F11 reopened (A06) with what a client pendency (E02, "Cliente ausente / Casa fechada") leaves stored; the client's phone answers {@code outcome}. */
    static Activity clientCallResumed(String outcome) throws Exception {
        Steps.checklistsAnswered("TC100001");
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("phones").addProperty("21987650001", outcome);
        new AppHost().start("TC100001");
        String id = TechRequests.sendVoicer("TC100001", "8001001");
        Context app = ApplicationProvider.getApplicationContext();
        RaHelper.putPrefString(app, id, "FOLLOW_VOICER");
        PendencyHelper.savePendencyType("Cliente", app);
        Gson gson = new Gson();
        ApiPARequest request = gson.fromJson("{\"number\":\"8001001\",\"type\":\"VOICER\",\"source\":\"CLIENT\",\"origin\":\"APP\",\"clickCode\":\"CL01\",\"fields\":["
                + "{\"key\":\"motivo\",\"keyCRM\":\"MOT\",\"value\":\"Cliente ausente\",\"display\":\"Motivo\"}]}", ApiPARequest.class);
        FlowItem item = gson.fromJson(AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("actionGroups").getAsJsonObject("Pendenciamento")
                .getAsJsonArray("sub").get(0).getAsJsonObject().getAsJsonArray("motivos").get(0).getAsJsonObject().getAsJsonArray("item").get(0), FlowItem.class);
        new PendencyService(app).savePaRequest(request, item);
        Activity voicer = new AppHost().start(null);
        assertEquals(PendencyVoicerActivity.class, voicer.getClass());
        return voicer;
    }

    static Fragment shown(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.holderFragment);
    }
}
