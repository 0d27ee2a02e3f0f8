/*
 * Follows a technician's PA through three paths. A network pendency made to need the supervisor is
 * approved by the supervisor and finalized, which suspends the BA. A technical request sent
 * straight to the backend keeps a single status view after its activity is recreated and offers
 * finalizing once approved. A client pendency whose voicer call is approved leads to the pendency
 * form, whose submission pends the BA. Each path reads or changes the backend state through
 * AppHost.BACKEND and waits with AppHost.idleFor between UI steps.
 */
package com.oi.codigital.voicer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.pendency.PendencyRequestJobsTest;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.supervisor.TechRequests;
import com.oi.codigital.supervisor.Ui;
import com.oi.codigital.voicer.voicerpendencyconfirm.VoicerPendencyConfirmFragment;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The technician follows a PA; voicer calls. */
@RunWith(RobolectricTestRunner.class)
public class VoicerJobsTest {

    /** A network pendency that needs the supervisor is asked for; reopening the app, the technician follows it to the supervisor's approval and finalizes it. */
    @Test
    public void technicianFollowsHisRequestToApprovalAndFinalizes() throws Exception {
        // Adds an action consultSupervisor=true to the first item of every reason under the fourth
        // sub-entry of the BA's first action. Whichever network reason is picked below then
        // carries it.
        for (JsonElement m : Steps.ba("8001001").getAsJsonObject("details").getAsJsonArray("acoesBA").get(0).getAsJsonObject().getAsJsonArray("sub").get(3).getAsJsonObject().getAsJsonArray("motivos")) {
            JsonObject consult = new JsonObject();
            consult.addProperty("name", "consultSupervisor");
            consult.addProperty("value", "true");
            m.getAsJsonObject().getAsJsonArray("item").get(0).getAsJsonObject().getAsJsonArray("actions").add(consult);
        }
        // The three strings pick the category, the type and the reason, which is why the final
        // message reads "Rede externa - Cabo rompido".
        Activity request = PendencyRequestJobsTest.pendency("Rede", "Rede externa", "Cabo rompido");
        PendencyRequestJobsTest.fill(request.getWindow().getDecorView(), "Descrição", "Cabo cortado");
        request.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(1500);
        ((EditText) request.findViewById(R.id.txtDescription)).setText("Cabo rompido no poste");
        request.findViewById(R.id.btnDescriptionFragmentAction).performClick();
        AppHost.idleFor(2500);
        // The first PA's backend id is kept so that the supervisor can decide on it later.
        String id = AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject().get("_id").getAsString();

        // null starts without a user id, yet the app still resumes on the status screen of the
        // pending request.
        Activity status = new AppHost().start(null);
        assertEquals(StatusAuthorizationActivity.class, status.getClass());
        Ui.servicesRun();
        status.findViewById(R.id.ba_refresh_button).performClick();
        AppHost.idleFor(1500);
        // Before any decision, the status screen offers to cancel the request.
        assertTrue(AppHost.visibleTexts(status).toString(), AppHost.visibleTexts(status).contains("Cancelar"));

        // Approves the request as supervisor SP200001 with a note. The screen only shows the
        // change after the refresh below.
        TechRequests.decide("SP200001", id, true, "Pode pendenciar");
        status.findViewById(R.id.ba_refresh_button).performClick();
        AppHost.idleFor(1500);
        assertTrue(AppHost.visibleTexts(status).toString(), AppHost.visibleTexts(status).contains("Pendência de rede aprovada"));
        Ui.click(status, "Finalizar pendência");
        // Finalizing must already have marked the BA suspended in the backend state before the
        // confirmation screen is opened.
        assertTrue(Steps.ba("8001001").get("suspended").getAsBoolean());
        Activity done = Ui.open(status);
        assertTrue(AppHost.visibleTexts(done).contains("O BA de número 8001001 foi pendenciado como Rede externa - Cabo rompido."));
    }

    /** Resumed at the app's start, the phone is turned on the status screen of a technical request (each step shows once); once approved, it offers to finalize. */
    @Test
    public void technicalRequestFollowedAcrossATurnIsApproved() throws Exception {
        // The request is registered directly in the backend rather than through the pendency
        // screens.
        String id = TechRequests.sendPa("TC100001", "8001001", "TECHNICAL", "Equipamento");
        AppHost host = new AppHost();
        Activity status = host.start("TC100001");
        assertEquals(StatusAuthorizationActivity.class, status.getClass());
        Ui.servicesRun();
        // recreate() destroys this activity and builds a new instance, as on a configuration
        // change. The assertions below check that a different instance is current and that its
        // status container holds exactly one child, so the view was not added twice.
        status.recreate();
        AppHost.idleFor(1500);
        Activity turned = host.current();
        assertNotSame(status, turned);
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.sendStatusSolicitationFragment)).getChildCount());

        TechRequests.decide("SP200001", id, true, "Pode seguir");
        turned.findViewById(R.id.ba_refresh_button).performClick();
        AppHost.idleFor(1500);
        assertTrue(AppHost.visibleTexts(turned).toString(), AppHost.visibleTexts(turned).contains("Finalizar pendência"));
    }

    /** Resumed at the app's start, the platform calls the number picked, the client confirms; the pendency form is filled and sent and the BA is pended. */
    @Test
    public void technicianFollowsTheVoicerCallToTheClientsConfirmationAndPendsTheBa() throws Exception {
        // true ages the session and starts the app again, so the voicer screen is reached after a
        // new sign-in.
        Activity voicer = VoicerSellerJobsTest.clientCall("APPROVED", true);
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        assertTrue(VoicerSellerJobsTest.shown(voicer) instanceof VoicerPendencyConfirmFragment);
        // The first PA was placed to the first number picked in clientCall.
        assertEquals("21987650001", AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject().get("calledPhone").getAsString());

        // The pendency form is filled only after the confirmation is dismissed with OK.
        Ui.click(voicer, "OK");
        ((EditText) voicer.findViewById(R.id.txtDescription)).setText("Cliente ausente, casa fechada");
        PendencyRequestJobsTest.fill(voicer.getWindow().getDecorView(), "Descrição", "Portão trancado");
        voicer.findViewById(R.id.btnPendencyVoicer).performClick();
        AppHost.idleFor(3000);
        assertTrue(AppHost.visibleTexts(voicer).toString(), AppHost.visibleTexts(voicer).contains("O BA de número 8001001 foi pendenciado como Cliente ausente - Casa fechada."));
        JsonArray pas = AppHost.BACKEND.state().getAsJsonArray("pas");
        // The last PA is checked because the form submission comes after the call request.
        assertEquals("8001001", pas.get(pas.size() - 1).getAsJsonObject().get("ba").getAsString());
    }
}
