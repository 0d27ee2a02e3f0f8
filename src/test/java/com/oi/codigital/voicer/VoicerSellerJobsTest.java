package com.oi.codigital.voicer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.oi.codigital.AppHost;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.finaltest.BaSteps;
import com.oi.codigital.fragments.voicer.choosecontact.ChooseContactFragment;
import com.oi.codigital.fragments.voicer.completeseller.CompleteSellerFragment;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.pendency.PendencyRequestJobsTest;
import com.oi.codigital.supervisor.Ui;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import java.util.List;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The platform calls the seller; the client is contacted inside pendency/final-test flows. */
@RunWith(RobolectricTestRunner.class)
public class VoicerSellerJobsTest {

    /** Resumed the next day, after a new sign-in: the platform cannot reach the client and offers the seller; asked for, a seller-contact request is registered, the platform calls the seller and the seller answers. */
    @Test
    public void contactTheSellerWhenTheClientCannotBeReached() throws Exception {
        Activity voicer = clientCall("CONTACTTHESELLER", true);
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
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        assertTrue(shown(voicer) instanceof CompleteSellerFragment);
    }

    /** In the voice final test, the client has two numbers, so the platform waits for the technician to choose; with none chosen the call cannot be asked for, the one chosen is called. */
    @Test
    public void theTechnicianChoosesWhichOfTheClientsNumbersIsCalled() throws Exception {
        JsonObject client = BaSteps.ba("8001004").getAsJsonObject("details").getAsJsonObject("clientInfo");
        client.getAsJsonArray("parsedContactPhones").add("21987650014");
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("phones").addProperty("21987650014", "APPROVED");
        Activity actions = BaSteps.openActions(new AppHost(), "TC100002", "8001004");
        BaSteps.clickRow(actions, R.id.bas_list, "Teste Final");
        Activity test = BaSteps.next(actions);
        assertTrue(((FragmentActivity) test).getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChooseContactFragment);
        assertFalse(test.findViewById(R.id.btnAction).isEnabled());

        com.oi.codigital.checklist.Ui.tap(test, R.id.editTextReason);
        Steps.pick(test, "(XX) XXXXX-0014");
        com.oi.codigital.checklist.Ui.tap(test, R.id.btnAction);
        AppHost.idleFor(2000);
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(20000);
        assertEquals("21987650014", AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject().get("calledPhone").getAsString());
        assertTrue(AppHost.visibleTexts(test).toString(), AppHost.visibleTexts(test).toString().contains("Cliente aprovou o serviço"));
    }

    /** The client pendency "Cliente ausente / Casa fechada" through its screens asks the platform to call the client's first number, which answers {@code outcome}; the voicer screen opens, or the app starts afresh the next day, signing in again. */
    static Activity clientCall(String outcome, boolean afresh) throws Exception {
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("phones").addProperty("21987650001", outcome);
        Activity screen = PendencyRequestJobsTest.pendency("Cliente", "Cliente ausente", "Casa fechada");
        Ui.click(screen, "Seguir para a confirmação");
        assertFalse(screen.findViewById(R.id.btnAction).isEnabled());
        screen.findViewById(R.id.editTextReason).performClick();
        Steps.pick(screen, "(XX) XXXXX-0001");
        Ui.click(screen, "Solicitar contato com o cliente");
        assertEquals(1, AppHost.BACKEND.state().getAsJsonArray("pas").size());
        AppHost host = new AppHost();
        if (afresh) host.ageSession();
        Activity voicer = afresh ? host.start("TC100001") : Steps.open(screen);
        assertEquals(PendencyVoicerActivity.class, voicer.getClass());
        return voicer;
    }

    static Fragment shown(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.holderFragment);
    }
}
