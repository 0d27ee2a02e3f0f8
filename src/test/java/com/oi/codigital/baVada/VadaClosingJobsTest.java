package com.oi.codigital.baVada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D04 to its outcome: a VADA repair closing from the cause to the systemic closing (TV100003, BA 8001005). */
@RunWith(RobolectricTestRunner.class)
public class VadaClosingJobsTest {

    static final String BA = VadaJobsTest.BA;


    static void text(Activity ba, int id, String value) {
        ((EditText) ba.findViewById(id)).setText(value);
    }

    static void proceed(Activity ba) {
        Button proceed = ba.findViewById(R.id.proceedButton);
        assertTrue(Steps.texts(ba), proceed.isEnabled());
        proceed.performClick();
        AppHost.idleFor(1500);
    }

    static String screen(Activity ba) {
        return ((androidx.fragment.app.FragmentActivity) ba).getSupportFragmentManager().findFragmentById(R.id.container) + " " + Steps.texts(ba);
    }

    @Test
    public void d04ClosesTheVadaBaUpToTheSystemicClosing() throws Exception {
        Activity ba = VadaJobsTest.openVadaBaInExecution();
        Steps.row(ba, "Encerramento");
        ba.findViewById(R.id.select_area_layout).performClick();
        Steps.pick(ba, "Rede externa");
        ba.findViewById(R.id.select_tec_layout).performClick();
        Steps.pick(ba, "Cabo rompido");
        proceed(ba);

        assertEquals("Empresa Alfa Ltda", ((EditText) ba.findViewById(R.id.client_info_name_edit)).getText().toString());
        proceed(ba);

        // A repair: what was found, its cause, the correction and the improvement point.
        assertFalse(screen(ba), ba.findViewById(R.id.proceedButton).isEnabled());
        text(ba, R.id.activity_info_problema_encontrado_edit, "Cabo rompido na caixa");
        text(ba, R.id.activity_info_causa_raiz_edit, "Obra na via");
        text(ba, R.id.activity_info_acao_corretiva_edit, "Cabo substituído");
        text(ba, R.id.activity_ponto_melhoria_edit, "Proteger a caixa");
        proceed(ba);

        assertFalse(screen(ba), ba.findViewById(R.id.proceedButton).isEnabled());
        text(ba, R.id.eletric_test_rede_eletrica_fase_neutro_edit, "127");
        text(ba, R.id.eletric_test_rede_eletrica_fase_terra_edit, "127");
        text(ba, R.id.eletric_test_rede_eletrica_neutro_terra_edit, "1");
        proceed(ba);

        ba.findViewById(R.id.field_assist_houve_acompanhamento_layout).performClick();
        Steps.pick(ba, "Não");
        proceed(ba);

        text(ba, R.id.rat_edit, "RAT-1005");
        text(ba, R.id.description_edit, "Cabo substituído e serviço normalizado");
        proceed(ba);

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

        AppHost.BACKEND.advance(60);
        AppHost.idleFor(32000);
        assertEquals("Concluída", Steps.general(BA).get("status").getAsString());
        assertEquals(2, Steps.ba(BA).getAsJsonObject("vada").getAsJsonObject("close").get("status").getAsInt());
        Activity home = Steps.open(ba);
        assertEquals(MainActivity.class, home.getClass());
        AppHost.idleFor(3000);
        String list = Steps.texts(home);
        assertTrue(list, list.contains("Nenhum BA VADA encontrado.") && !list.contains(BA));
    }
}
