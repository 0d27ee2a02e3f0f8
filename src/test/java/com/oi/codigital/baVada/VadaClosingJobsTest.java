/*
 * Drives a VADA BA's closing in Robolectric and checks what reaches the fake backend, screen by
 * screen. Each test first edits the backend records from `Steps.general(BA)` and `Steps.ba(BA)`,
 * then opens the BA through `VadaJobsTest`, because the app reads that state when it loads.
 * `closeUpToTheElectricTest` fills the cause, client, repair and electric-test screens through
 * `proceed` and `tap`. The tests then branch into the assistance and RAT screens, the NAVA triage,
 * or an OS BA whose closing is blocked. Later states come from `AppHost.BACKEND.advance` followed
 * by long `AppHost.idleFor` calls.
 */
package com.oi.codigital.baVada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The closing to its outcomes: a VADA repair closing from the cause to the systemic closing, a withdrawal's NAVA triage (TV100003, BA 8001005). */
@RunWith(RobolectricTestRunner.class)
public class VadaClosingJobsTest {

    /**
     * Reuses the number from `VadaJobsTest`, so both test classes read and edit the same backend
     * BA record.
     */
    static final String BA = VadaJobsTest.BA;


    /**
     * The cast fails with ClassCastException if the id belongs to a view that is not an EditText.
     */
    static void text(Activity ba, int id, String value) {
        ((EditText) ba.findViewById(id)).setText(value);
    }

    static void proceed(Activity ba) {
        // Goes through `tap`, so every proceed first asserts that the button is shown and enabled.
        tap(ba, R.id.proceedButton);
    }

    /**
     * Tap helper that fails the test instead of clicking a hidden or disabled view, then gives the
     * app time to move on.
     */
    static void tap(Activity ba, int id) {
        View button = ba.findViewById(id);
        // `isShown` needs the view and each of its ancestors to be visible. The message from
        // `screen` names the current fragment and its texts, so a failure shows where the flow
        // stopped.
        assertTrue(screen(ba), button.isShown() && button.isEnabled());
        button.performClick();
        // After the 1500 ms idle, the next screen's views exist before the caller looks them up.
        AppHost.idleFor(1500);
    }

    static String screen(Activity ba) {
        // Joins the fragment in `R.id.container`, whose string starts with its class name, with
        // the visible texts. `navaTriageOfAWithdrawalShowsItsResult` relies on that prefix.
        return ((androidx.fragment.app.FragmentActivity) ba).getSupportFragmentManager().findFragmentById(R.id.container) + " " + Steps.texts(ba);
    }

    /** The closing from "Encerramento" through the cause, the client and the repair up to the electric test's readings. */
    static void closeUpToTheElectricTest(Activity ba) throws Exception {
        // Expects the action menu to be open already, as `openVadaBaInExecution` leaves it.
        Steps.row(ba, "Encerramento");
        ba.findViewById(R.id.select_area_layout).performClick();
        // The area is picked before the tec. In `sendsTheClosingCauseOfTheBa`, proceed stays
        // disabled until both are set.
        Steps.pick(ba, "Rede externa");
        ba.findViewById(R.id.select_tec_layout).performClick();
        Steps.pick(ba, "Cabo rompido");
        proceed(ba);

        // The client screen comes prefilled with the client name held by the backend BA.
        assertEquals("Empresa Alfa Ltda", ((EditText) ba.findViewById(R.id.client_info_name_edit)).getText().toString());
        proceed(ba);

        // A repair: what was found, its cause, the correction and the improvement point.
        assertFalse(screen(ba), ba.findViewById(R.id.proceedButton).isEnabled());
        // All four repair fields are filled, because proceed was disabled while they were empty.
        text(ba, R.id.activity_info_problema_encontrado_edit, "Cabo rompido na caixa");
        text(ba, R.id.activity_info_causa_raiz_edit, "Obra na via");
        text(ba, R.id.activity_info_acao_corretiva_edit, "Cabo substituído");
        text(ba, R.id.activity_ponto_melhoria_edit, "Proteger a caixa");
        proceed(ba);

        // The electric-test screen also opens with proceed disabled. Its three readings are
        // phase-neutral, phase-earth and neutral-earth.
        assertFalse(screen(ba), ba.findViewById(R.id.proceedButton).isEnabled());
        text(ba, R.id.eletric_test_rede_eletrica_fase_neutro_edit, "127");
        text(ba, R.id.eletric_test_rede_eletrica_fase_terra_edit, "127");
        text(ba, R.id.eletric_test_rede_eletrica_neutro_terra_edit, "1");
        proceed(ba);
    }

    /**
     * Full repair closing: the data is stored with status 1, then the systemic closing moves the
     * BA to Concluída and off the home list.
     */
    @Test
    public void closesTheVadaBaUpToTheSystemicClosing() throws Exception {
        Activity ba = VadaJobsTest.openVadaBaInExecution();
        closeUpToTheElectricTest(ba);

        // Answers "Não" to the assistance question shown after the electric test.
        ba.findViewById(R.id.field_assist_houve_acompanhamento_layout).performClick();
        Steps.pick(ba, "Não");
        proceed(ba);

        // The RAT and description screen is the last step. Its proceed sends the closing.
        text(ba, R.id.rat_edit, "RAT-1005");
        text(ba, R.id.description_edit, "Cabo substituído e serviço normalizado");
        proceed(ba);

        // The close object gathers values from every screen. Its status 1, the BA's "Aguardando
        // Encerramento Sistêmico" and the pending message mark it as sent but not yet closed by
        // the system.
        JsonObject close = Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("close");
        assertEquals("ENC01", close.get("closingCode").getAsString());
        assertEquals("Empresa Alfa Ltda", close.get("clientAtLocation").getAsString());
        assertEquals("Obra na via", close.get("rootCause").getAsString());
        assertEquals("127", close.get("electricNetworkNeutral").getAsString());
        assertEquals("Não", close.get("wasThereAssistance").getAsString());
        assertEquals("RAT-1005", close.get("rat").getAsString());
        assertEquals(1, close.get("status").getAsInt());
        assertEquals("Aguardando Encerramento Sistêmico", Steps.general(BA).get("status").getAsString());
        assertTrue(Steps.texts(ba), Steps.texts(ba).contains("Há um encerramento pendente."));

        // Advances the backend's clock by 60, then idles 32000 ms so the app sees the completed
        // systemic closing. After that the close status reads 2.
        AppHost.BACKEND.advance(60);
        AppHost.idleFor(32000);
        assertEquals("Concluída", Steps.general(BA).get("status").getAsString());
        assertEquals(2, Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("close").get("status").getAsInt());
        // The BA screen hands over to the home, whose list must then show the empty message and no
        // longer show this BA.
        Activity home = Steps.open(ba);
        assertEquals(MainActivity.class, home.getClass());
        AppHost.idleFor(3000);
        String list = Steps.texts(home);
        assertTrue(list, list.contains("Nenhum BA VADA encontrado.") && !list.contains(BA));
    }

    /** The closing on a VADA OS BA whose systemic closing is pending: the technology chosen in the dialog, the closing is still blocked. */
    @Test
    public void vadaOsTechnologyChoiceKeepsThePendingClosingBlock() throws Exception {
        // The BA is set up as an OS BA with a pending systemic closing and an answered APR before
        // it is opened.
        Steps.general(BA).addProperty("convertedService", "OS");
        Steps.general(BA).addProperty("status", "Aguardando Encerramento Sistêmico");
        Steps.ba(BA).getAsJsonObject("details").addProperty("isAPRCompleted", true);
        Activity ba = VadaJobsTest.openVadaBa();
        tap(ba, R.id.action_button);
        Steps.row(ba, "Encerramento");
        // The technology dialog is found by its fragment tag, and "Cobre" is chosen by matching
        // its text in the dialog window.
        android.app.Dialog choice = dialog(ba, "DialogRadioButtons");
        assertTrue(Steps.texts(choice), Steps.texts(choice).contains("Tecnologia da atividade"));
        Steps.withText(choice.getWindow().getDecorView(), "Cobre").performClick();
        View ok = choice.findViewById(R.id.dialog_confirm_button);
        assertTrue(ok.isShown() && ok.isEnabled());
        ok.performClick();
        AppHost.idleFor(2500);
        // Even after a technology is chosen, a one-button dialog reports the pending closing. The
        // area selector never appears, so `findViewById` returns null.
        assertTrue(screen(ba), Steps.texts(dialog(ba, "SimpleDialogOneBtn")).contains("Há um encerramento pendente."));
        assertTrue(screen(ba), ba.findViewById(R.id.select_area_layout) == null);
    }

    /**
     * Finds a dialog fragment by tag and asserts it exists. It is cast to DialogFragment, so a
     * fragment of another type under that tag throws ClassCastException.
     */
    static android.app.Dialog dialog(Activity ba, String tag) {
        Object shown = ((androidx.fragment.app.FragmentActivity) ba).getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("no " + tag + " on " + screen(ba), shown != null);
        return ((androidx.fragment.app.DialogFragment) shown).getDialog();
    }

    /** The closing's NAVA branch: a withdrawal order whose network is fine passes the triage at the first consult. */
    @Test
    public void navaTriageOfAWithdrawalShowsItsResult() throws Exception {
        // A withdrawal (RET) whose plant has `navaOk` true passes the triage on the first consult.
        Steps.general(BA).addProperty("convertedService", "RET");
        Steps.ba(BA).getAsJsonObject("plant").addProperty("navaOk", true);
        Activity ba = VadaJobsTest.openVadaBaInExecution();
        closeUpToTheElectricTest(ba);
        // The triage starts with the consult button shown after the electric test.
        tap(ba, R.id.btn_next_consult_params);
        // Checks the fragment's class name, which `screen` puts first.
        assertTrue(screen(ba), screen(ba).startsWith("NavaResultAnalysisParamsSuccessFragment"));
        tap(ba, R.id.btnNextAction);
        assertTrue(screen(ba), Steps.texts(ba).contains("Houve acompanhamento?"));
    }

    /** The closing's NAVA branch on a failing network: each failed triage waits the BA's NAVA timer and its parameters; at the limit the closing goes on. */
    @Test
    public void failedNavaTriagesReachTheLimitAndTheClosingGoesOn() throws Exception {
        // Without `navaOk` the triage fails each time.
        Steps.general(BA).addProperty("convertedService", "RET");
        Activity ba = VadaJobsTest.openVadaBaInExecution();
        closeUpToTheElectricTest(ba);
        tap(ba, R.id.btn_next_consult_params);
        // Runs the retry loop for attempts 1 and 2, so there are three consults counting the
        // first. Each failure shows a countdown starting "00:1" and disables the consult button.
        // The backend then advances by 30 and the app idles 21000 ms before the consult is opened
        // and sent again.
        for (int attempt = 1; attempt < 3; attempt++) {
            assertTrue(screen(ba), Steps.texts(ba).contains("Falha na triagem. Aguarde 00:1"));
            assertFalse(ba.findViewById(R.id.btn_consult_params).isEnabled());
            AppHost.BACKEND.advance(30);
            AppHost.idleFor(21000);
            tap(ba, R.id.iconConsultParams);
            tap(ba, R.id.btn_consult_params);
        }
        // The last test allowed: no more retries, the technician proceeds with the closing.
        assertTrue(screen(ba), AppHost.visibleTexts(ba).containsAll(java.util.List.of("Falha na triagem", "Perfil CEC: Ping ao roteador do cliente.", "Prosseguir")));
        // At the limit, the same button id carries "Prosseguir" and leads on to the assistance
        // question.
        tap(ba, R.id.btn_consult_params);
        assertTrue(screen(ba), Steps.texts(ba).contains("Houve acompanhamento?"));
    }
}
