/*
 * Opens the VADA BA of technician TV100003 from the home list and drives its screens: status
 * changes up to execution, metallic facility, materials and equipment, closing cause and transfer
 * to a station. `openVadaBa` starts an `AppHost`, waits for the BA in the list and opens its
 * detail screen. `openVadaBaInExecution` first rewrites the backend record, so the BA loads
 * already in execution with its APR done, then opens the action menu. Each test reads its result
 * back from the fake backend through `Steps.ba` and `Steps.general`. Backend edits only take
 * effect if they are made before the BA is opened.
 */
package com.oi.codigital.baVada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VADA BAs (technician TV100003, BA 8001005). */
@RunWith(RobolectricTestRunner.class)
public class VadaJobsTest {

    /**
     * Backend number of the VADA BA. `VadaClosingJobsTest` uses it too.
     */
    static final String BA = "8001005";


    static Activity openVadaBa() throws Exception {
        // Runs before `start`, so what it writes to the backend for TV100003 is in place when the
        // home loads.
        Steps.checklistsAnswered("TV100003");
        Activity home = new AppHost().start("TV100003");
        // Waits up to 10000 ms for the BA number to appear among the home's texts.
        assertTrue(AppHost.waitUntil(() -> Steps.texts(home).contains(BA), 10000));
        ListView list = home.findViewById(R.id.bas_list);
        // Builds the view for adapter position 0 directly and clicks its detail button. This
        // assumes the VADA BA is the first row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnViewBaVadaDetail).performClick();
        // Follows the activity started by the click and checks that it is the VADA BA screen.
        Activity ba = Steps.open(home);
        assertEquals(BAVadaActivity.class, ba.getClass());
        return ba;
    }

    /** The BA is already in execution and its APR answered. */
    static Activity openVadaBaInExecution() throws Exception {
        // Editing the general record before opening makes the app load the BA in execution, with
        // "Concluída" as the next status.
        JsonObject g = Steps.general(BA);
        g.addProperty("status", "Em execução");
        g.addProperty("nextStatus", "Concluída");
        Steps.ba(BA).getAsJsonObject("details").addProperty("isAPRCompleted", true);
        Activity ba = openVadaBa();
        // Opens the action menu, which tests then navigate with `Steps.row`.
        ba.findViewById(R.id.action_button).performClick();
        AppHost.idleFor(1000);
        return ba;
    }

    /**
     * The status button shows the next status the BA can move to, not the current one.
     */
    static Button statusButton(Activity ba) {
        return ba.findViewById(R.id.change_status_button);
    }

    @Test
    public void movesTheVadaStatusUpToExecution() throws Exception {
        // Walks the BA from its first status to execution, then checks the action menu.
        Activity ba = openVadaBa();
        AppHost.idleFor(500);
        assertTrue(Steps.texts(ba), Steps.texts(ba).contains("Empresa Alfa Ltda"));
        // The action menu stays disabled until the BA is in execution.
        assertFalse(ba.findViewById(R.id.action_button).isEnabled());
        assertEquals("Em deslocamento", statusButton(ba).getText().toString());

        statusButton(ba).performClick();
        AppHost.idleFor(500);
        // Moving to "Em deslocamento" asks for an ETA in a one-button dialog with two inputs:
        // "10:30" and "125".
        Dialog eta = ((DialogFragment) ((FragmentActivity) ba).getSupportFragmentManager().findFragmentByTag("SimpleDialogOneBtn")).getDialog();
        ((EditText) eta.findViewById(R.id.input1)).setText("10:30");
        ((EditText) eta.findViewById(R.id.input2)).setText("125");
        eta.findViewById(R.id.dialog_confirm_button).performClick();
        // After confirming, the button advances to "Chegada no local" within 8000 ms.
        assertTrue(AppHost.waitUntil(() -> "Chegada no local".equals(statusButton(ba).getText().toString()), 8000));
        // The first status log entry records the status that was sent together with its ETA.
        JsonObject sent = Steps.ba(BA).getAsJsonArray("statusLog").get(0).getAsJsonObject();
        assertEquals("Em deslocamento", sent.get("status").getAsString());
        assertEquals("10:30", sent.get("eta").getAsString());

        // Two more clicks: arrival, then execution. After execution the action button becomes
        // enabled and the backend status reads "Em execução".
        statusButton(ba).performClick();
        assertTrue(AppHost.waitUntil(() -> "Em execução".equals(statusButton(ba).getText().toString()), 8000));
        statusButton(ba).performClick();
        assertTrue(AppHost.waitUntil(() -> ba.findViewById(R.id.action_button).isEnabled(), 8000));
        assertEquals("Em execução", Steps.general(BA).get("status").getAsString());

        ba.findViewById(R.id.action_button).performClick();
        AppHost.idleFor(1000);
        String menu = Steps.texts(ba);
        // The action menu must offer the closing, the transfer to a station and the materials
        // screen.
        assertTrue(menu, menu.contains("Encerramento") && menu.contains("Tramitação para Posto") && menu.contains("Materiais/Equipamentos"));
    }

    @Test
    public void savesTheMetallicFacility() throws Exception {
        Activity ba = openVadaBaInExecution();
        Steps.row(ba, "Configuração de Facilidade");
        Steps.row(ba, "Facilidade Metálica");
        // Proceed stays disabled until the facility question is answered.
        assertFalse(ba.findViewById(R.id.proceedButton).isEnabled());
        ba.findViewById(R.id.selectAnswerLayout).performClick();
        Steps.pick(ba, "Sim");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);
        // The cable field comes prefilled with "CB01" from the backend.
        assertEquals("CB01", ((EditText) ba.findViewById(R.id.cabo)).getText().toString());
        Button save = ba.findViewById(R.id.saveButton);
        // Holds the 14 fields the facility form needs.
        int[] ids = {R.id.local_estacao, R.id.ss_armario, R.id.par_primario, R.id.par_secundario, R.id.a_b, R.id.a_b_2,
                R.id.a_t, R.id.a_t_2, R.id.b_t, R.id.b_t_2, R.id.ruido, R.id.ruido_2, R.id.resist, R.id.resist_2};
        // Save is asserted disabled before each field is set, so it may only enable once all 14
        // hold a value.
        for (int id : ids) {
            assertFalse(save.isEnabled());
            ((EditText) ba.findViewById(id)).setText("12");
        }
        assertTrue(save.isEnabled());
        save.performClick();
        // Waits for `resist_2`, the last field in the list, as the sign that the saved form
        // reached the backend.
        assertTrue(AppHost.waitUntil(() -> Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("facility").has("resist_2"), 8000));
        JsonObject facility = Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("facility");
        assertEquals("Sim", facility.get("answer").getAsString());
        assertEquals("CB01", facility.get("cabo").getAsString());
    }
    @Test
    public void showsTheFacilitysOwnSecondResistance() throws Exception {
        // Presets different values for `ruido_2` (31) and `resist_2` (450) so a mix-up between the
        // two shows.
        JsonObject facility = Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("facility");
        facility.addProperty("ruido_2", "31");
        facility.addProperty("resist_2", "450");
        Activity ba = openVadaBaInExecution();
        Steps.row(ba, "Configuração de Facilidade");
        Steps.row(ba, "Facilidade Metálica");
        ba.findViewById(R.id.selectAnswerLayout).performClick();
        Steps.pick(ba, "Sim");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);
        // The second resistance field must show 450, its own stored value, not the 31 of
        // `ruido_2`.
        assertEquals("450", ((EditText) ba.findViewById(R.id.resist_2)).getText().toString());
    }

    @Test
    public void declaresTheChangedEquipment() throws Exception {
        Activity ba = openVadaBaInExecution();
        Steps.row(ba, "Materiais/Equipamentos");
        // The materials screen also needs a "Sim" answer before proceed enables.
        assertFalse(ba.findViewById(R.id.proceedButton).isEnabled());
        ba.findViewById(R.id.selectAnswerLayout).performClick();
        Steps.pick(ba, "Sim");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);

        ba.findViewById(R.id.selectAnswerLayout).performClick();
        // Declares one item. Save stays disabled after the model is picked and enables only once
        // the serial is typed.
        Steps.pick(ba, "1");
        Button save = ba.findViewById(R.id.saveButton);
        ba.findViewById(R.id.selectModel1Layout).performClick();
        Steps.pick(ba, "Switch HP 1920");
        assertFalse(save.isEnabled());
        ((EditText) ba.findViewById(R.id.serial_number_1)).setText("SN123");
        assertTrue(save.isEnabled());
        save.performClick();
        // Waits for the `materialsAndEquipment` object before reading its keys.
        assertTrue(AppHost.waitUntil(() -> Steps.ba(BA).getAsJsonObject("vada").has("materialsAndEquipment"), 8000));
        JsonObject saved = Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("materialsAndEquipment");
        // Values are stored under per-item keys with the suffix 1.
        assertEquals("Switch HP 1920", saved.get("model_1_select_answer").getAsString());
        assertEquals("SN123", saved.get("serial_number_1").getAsString());
    }

    @Test
    public void sendsTheClosingCauseOfTheBa() throws Exception {
        Activity ba = openVadaBaInExecution();
        Steps.row(ba, "Encerramento");
        Button proceed = ba.findViewById(R.id.proceedButton);
        ba.findViewById(R.id.select_area_layout).performClick();
        Steps.pick(ba, "Rede externa");
        // Proceed stays disabled with only the area chosen and enables once the tec is picked too.
        assertFalse(proceed.isEnabled());
        ba.findViewById(R.id.select_tec_layout).performClick();
        Steps.pick(ba, "Cabo rompido");
        assertTrue(proceed.isEnabled());
        proceed.performClick();
        AppHost.idleFor(1500);
        // The closing cause is sent on proceed with code "ENC01" and type "REPARO". The next
        // screen shows the client name.
        JsonObject close = Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("close");
        assertEquals("ENC01", close.get("closingCode").getAsString());
        assertEquals("REPARO", close.get("closingType").getAsString());
        assertTrue(Steps.texts(ba), Steps.texts(ba).contains("Empresa Alfa Ltda"));
    }

    /**
     * A cause picked under one tec must not be kept after the tec changes.
     */
    @Test
    public void dropsTheCauseOfAnEarlierTecChoice() throws Exception {
        Activity ba = openVadaBaInExecution();
        Steps.row(ba, "Encerramento");
        ba.findViewById(R.id.select_area_layout).performClick();
        Steps.pick(ba, "Rede externa");
        ba.findViewById(R.id.select_tec_layout).performClick();
        // Picks a tec that offers a cause list, chooses a cause, then switches to a tec that leads
        // to the same code as the plain repair.
        Steps.pick(ba, "Emenda defeituosa");
        ba.findViewById(R.id.select_cause_layout).performClick();
        Steps.pick(ba, "Umidade");
        ba.findViewById(R.id.select_tec_layout).performClick();
        Steps.pick(ba, "Cabo rompido");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);
        JsonObject close = Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("close");
        assertEquals("ENC01", close.get("closingCode").getAsString());
        // The stored close object must carry no `selectCause` key.
        assertFalse(close.toString(), close.has("selectCause"));
    }

    @Test
    public void transfersTheBaToAStation() throws Exception {
        Activity ba = openVadaBaInExecution();
        // Transfer flow: reason, executed service, assistance question, then the tested facility
        // and the parameters found.
        Steps.row(ba, "Tramitação para Posto");
        assertFalse(ba.findViewById(R.id.proceedButton).isEnabled());
        ba.findViewById(R.id.select_reason_layout).performClick();
        Steps.pick(ba, "Falha no posto");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);
        ((EditText) ba.findViewById(R.id.activity_info_executed_service_edit)).setText("Teste de loop no posto");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);
        ba.findViewById(R.id.field_assist_houve_acompanhamento_layout).performClick();
        Steps.pick(ba, "Não");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);
        ((TextView) ba.findViewById(R.id.facility_tested_edit)).setText("Par 017");
        ((TextView) ba.findViewById(R.id.facility_test_parametros_indentificados_edit)).setText("Sem sinal no posto");
        ba.findViewById(R.id.proceedButton).performClick();
        AppHost.idleFor(1500);

        // Stored as "TRP01" with type "TRAMITACAOREPARO" and status 1, and the BA waits for the
        // systemic closing.
        JsonObject tramit = Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("tramit");
        assertEquals("TRP01", tramit.get("tramitCode").getAsString());
        assertEquals("TRAMITACAOREPARO", tramit.get("closingType").getAsString());
        assertEquals(1, tramit.get("status").getAsInt());
        assertEquals("Aguardando Encerramento Sistêmico", Steps.general(BA).get("status").getAsString());
        assertTrue(Steps.texts(ba), Steps.texts(ba).contains("Há um encerramento pendente."));

        // Same backend advance and idle as the closing test. The BA becomes "Tramitada", and the
        // screen starts the home activity.
        AppHost.BACKEND.advance(60);
        AppHost.idleFor(32000);
        assertEquals("Tramitada", Steps.general(BA).get("status").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(ba).getNextStartedActivity().getComponent().getClassName());
    }
}
