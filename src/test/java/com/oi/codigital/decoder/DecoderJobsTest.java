package com.oi.codigital.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.decoderExchange.DecoderExchangeActivity;
import com.oi.codigital.activity.decoderPairing.DecoderPairingActivity;
import com.oi.codigital.activity.pulseDTH.PulseDTHActivity;
import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.finaltest.BaSteps;
import com.vtal.codigital.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G05..G09: decoder exchange, registry, pairing and DTH pulses on the DTH BA. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DecoderJobsTest {

    static Activity networkTool(AppHost host, String tool) throws Exception {
        Activity ba = BaSteps.openActions(host, "TC100001", "8001003");
        AppHost.idleFor(3000);
        BaSteps.clickRow(ba, R.id.bas_list, "Configuração de Rede");
        BaSteps.clickRow(ba, R.id.list, tool);
        return BaSteps.next(ba);
    }

    static String dump(Activity a) {
        return a.getClass().getSimpleName() + AppHost.visibleTexts(a) + ((FragmentActivity) a).getSupportFragmentManager().getFragments() + AppHost.BACKEND.state().get("jobs");
    }

    /** Fills the new-equipment form of the exchange (the reason as the picker returns it) and installs. */
    static void install(Activity exchange, String current, String newDecoder) {
        ((EditText) exchange.findViewById(R.id.firstEditText)).setText(current);
        ((EditText) exchange.findViewById(R.id.secondEditText)).setText(newDecoder);
        ((EditText) exchange.findViewById(R.id.thirdEditText)).setText("Decoder com defeito");
        BaSteps.click(exchange, "Instalar");
    }

    static Activity exchanged(String newDecoder) throws Exception {
        Activity a = networkTool(new AppHost(), "Alteração de Decoder");
        assertEquals(DecoderExchangeActivity.class, a.getClass());
        assertTrue(AppHost.visibleTexts(a).contains("Informe os dados do novo equipamento."));
        install(a, "DEC1001", newDecoder);
        AppHost.BACKEND.advance(21);
        AppHost.idleFor(22000);
        return a;
    }

    @Test
    public void g07DecoderThatCannotBeInstalledGoesToPairing() throws Exception {
        Activity a = exchanged("DEC9999");
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("Não foi possível parear."));
        BaSteps.click(a, "Parear");
        Activity p = BaSteps.next(a);
        assertEquals(DecoderPairingActivity.class, p.getClass());
        JsonObject job = BaSteps.job("decoder|8001003");
        assertEquals("pair", job.get("op").getAsString());
        assertEquals("DEC9999", job.getAsJsonObject("input").get("codigoDecoder").getAsString());
    }

    @Test
    public void g05g08ExchangeInstallsTheNewDecoderThenSendsItsPulse() throws Exception {
        Activity a = exchanged("DEC2001");
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("Troca realizada com sucesso."));
        JsonObject stock = AppHost.BACKEND.state().getAsJsonObject("inventory").getAsJsonObject("decoders");
        assertEquals("IN_USE", stock.getAsJsonObject("DEC2001").get("status").getAsString());
        assertEquals("INVALID", stock.getAsJsonObject("DEC1001").get("status").getAsString());
        assertTrue(BaSteps.ba("8001003").getAsJsonObject("plant").getAsJsonArray("decoders").contains(new JsonPrimitive("DEC2001")));

        BaSteps.click(a, "Enviar pulso");
        Activity p = BaSteps.next(a);
        assertEquals(PulseDTHActivity.class, p.getClass());
        assertTrue(AppHost.visibleTexts(p).contains("Enviando pulso para o decodificador."));
        AppHost.BACKEND.advance(21);
        AppHost.idleFor(22000);
        assertTrue(AppHost.visibleTexts(p).toString(), AppHost.visibleTexts(p).contains("O pulso foi enviado com sucesso."));
        assertEquals("DEC2001", BaSteps.job("pulse|8001003").getAsJsonObject("input").get("numerDecoder").getAsString());
    }

    @Test
    public void g09LegacyDthPulseIsSentAndCountsDown() throws Exception {
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("timers").addProperty("pulse", 2);
        Activity a = networkTool(new AppHost(), "Envio de Pulso");
        assertEquals(DTHPulseActivity.class, a.getClass());
        a.findViewById(R.id.btnConfirmAuthorization).performClick();
        AppHost.idleFor(1000);
        BaSteps.click(a, "Iniciar");
        assertEquals(1, BaSteps.job("dthpulse|8001003").get("attempts").getAsInt());
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("00:02"));
        BaSteps.leave();
    }
}
