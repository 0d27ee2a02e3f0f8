/*
 * Robolectric tests that drive the DTH BA 8001003 as TC100001 through its network tools. They
 * check both the screens' texts and the JSON state of AppHost.BACKEND. networkTool opens a tool
 * from the BA's actions menu, and install fills the decoder exchange form. exchanged chains the
 * two, then advances the backend 21 and idles 22000 ms before the install result is read. The
 * exchange tests follow the next screen that result offers and repeat the advance and idle before
 * asserting.
 */
package com.oi.codigital.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import android.widget.EditText;

import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.decoderExchange.DecoderExchangeActivity;
import com.oi.codigital.activity.decoderPairing.DecoderPairingActivity;
import com.oi.codigital.activity.pulseDTH.PulseDTHActivity;
import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.finaltest.BaSteps;
import com.oi.codigital.fragments.generic.selectForm.GenericSelectFormFragment;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Decoder exchange, registry, pairing and DTH pulses on the DTH BA. */
@RunWith(RobolectricTestRunner.class)
public class DecoderJobsTest {

    /**
     * Opens the actions of BA 8001003 as TC100001 and waits 3000 ms. It picks "Configuração de
     * Rede" in bas_list, then the tool's row in list, and returns the activity the tool started.
     */
    static Activity networkTool(AppHost host, String tool) throws Exception {
        Activity ba = BaSteps.openActions(host, "TC100001", "8001003");
        AppHost.idleFor(3000);
        BaSteps.clickRow(ba, R.id.bas_list, "Configuração de Rede");
        BaSteps.clickRow(ba, R.id.list, tool);
        return BaSteps.next(ba);
    }

    static String dump(Activity a) {
        // Joins the screen's class name, visible texts, fragments and the backend's "jobs" state
        // into one string.
        return a.getClass().getSimpleName() + AppHost.visibleTexts(a) + ((FragmentActivity) a).getSupportFragmentManager().getFragments() + AppHost.BACKEND.state().get("jobs");
    }

    /** Picks the point when the exchange asks for it, fills the new-equipment form as its labels say, picks the reason and installs. */
    static void install(Activity exchange, String decoder, String smartCard) throws Exception {
        // The exchange can first show a GenericSelectFormFragment in the container asking for the
        // point. Only then is "Sala" picked and "Prosseguir" pressed; otherwise the form comes
        // straight away.
        if (((FragmentActivity) exchange).getSupportFragmentManager().findFragmentById(R.id.container) instanceof GenericSelectFormFragment) {
            exchange.findViewById(R.id.firstEditText).performClick();
            Steps.pick(exchange, "Sala");
            BaSteps.click(exchange, "Prosseguir");
        }
        // Checks the form's labels so the three fields are filled as they say: the first takes the
        // decoder, the second the smart card, and the third the reason.
        assertTrue(AppHost.visibleTexts(exchange).containsAll(List.of("Novo decodificador", "Smart card", "Motivo da troca")));
        ((EditText) exchange.findViewById(R.id.firstEditText)).setText(decoder);
        ((EditText) exchange.findViewById(R.id.secondEditText)).setText(smartCard);
        // The reason field opens a picker rather than taking typed text.
        exchange.findViewById(R.id.thirdEditText).performClick();
        Steps.pick(exchange, "Decoder com defeito");
        BaSteps.click(exchange, "Instalar");
    }

    /**
     * Runs on a fresh AppHost and checks the exchange screen shows the old decoder. It then
     * installs and advances the backend 21 with a 22000 ms idle, so the install's result is on
     * screen when the activity is returned.
     */
    static Activity exchanged(String decoder, String smartCard) throws Exception {
        Activity a = networkTool(new AppHost(), "Alteração de Decoder");
        assertEquals(DecoderExchangeActivity.class, a.getClass());
        assertTrue(AppHost.visibleTexts(a).contains("Decodificador antigo"));
        install(a, decoder, smartCard);
        AppHost.BACKEND.advance(21);
        AppHost.idleFor(22000);
        return a;
    }

    @Test
    public void decoderAndCardNotPairedArePaired() throws Exception {
        // Installing DEC1001 with SC1001 ends in "Não foi possível parear." The test then checks
        // that the pairing job's input carries both codes.
        Activity a = exchanged("DEC1001", "SC1001");
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("Não foi possível parear."));
        BaSteps.click(a, "Parear");
        Activity p = BaSteps.next(a);
        assertEquals(DecoderPairingActivity.class, p.getClass());
        assertTrue(AppHost.visibleTexts(p).toString(), AppHost.visibleTexts(p).contains("Enviando comando de pareamento."));
        JsonObject sent = BaSteps.job("decoder|8001003").getAsJsonObject("input");
        assertEquals("DEC1001|SC1001", sent.get("codigoDecoder").getAsString() + "|" + sent.get("codigoSmartCard").getAsString());
        AppHost.BACKEND.advance(21);
        AppHost.idleFor(22000);
        assertTrue(AppHost.visibleTexts(p).toString(), AppHost.visibleTexts(p).contains("Pareamento realizado com sucesso."));
    }

    @Test
    public void exchangeInstallsTheNewDecoderThenSendsItsPulse() throws Exception {
        Activity a = exchanged("DEC2002", "SC3002");
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("Troca realizada com sucesso."));
        // After a successful exchange the job input holds point PT1 and reason R1. The inventory
        // marks DEC2002 and SC3002 IN_USE and DEC1001 INVALID, and the BA's plant lists DEC2002.
        JsonObject sent = BaSteps.job("decoder|8001003").getAsJsonObject("input"), stock = AppHost.BACKEND.state().getAsJsonObject("inventory");
        assertEquals("PT1|R1", sent.get("pointId").getAsString() + "|" + sent.get("reasonCode").getAsString());
        assertEquals("IN_USE", stock.getAsJsonObject("decoders").getAsJsonObject("DEC2002").get("status").getAsString());
        assertEquals("INVALID", stock.getAsJsonObject("decoders").getAsJsonObject("DEC1001").get("status").getAsString());
        assertEquals("IN_USE", stock.getAsJsonObject("smartcards").getAsJsonObject("SC3002").get("status").getAsString());
        assertTrue(BaSteps.ba("8001003").getAsJsonObject("plant").getAsJsonArray("decoders").contains(new JsonPrimitive("DEC2002")));

        // The pulse offered after the exchange targets the new decoder, as the pulse job's
        // numerDecoder shows once the backend has advanced.
        BaSteps.click(a, "Enviar pulso");
        Activity p = BaSteps.next(a);
        assertEquals(PulseDTHActivity.class, p.getClass());
        assertTrue(AppHost.visibleTexts(p).contains("Enviando pulso para o decodificador."));
        AppHost.BACKEND.advance(21);
        AppHost.idleFor(22000);
        assertTrue(AppHost.visibleTexts(p).toString(), AppHost.visibleTexts(p).contains("O pulso foi enviado com sucesso."));
        assertEquals("DEC2002", BaSteps.job("pulse|8001003").getAsJsonObject("input").get("numerDecoder").getAsString());
    }

    @Test
    public void legacyDthPulseIsSentAndCountsDown() throws Exception {
        // Sets the pulse timer to 2 in the backend config before the screen opens, so the legacy
        // countdown shows "00:02" after "Iniciar".
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("timers").addProperty("pulse", 2);
        Activity a = networkTool(new AppHost(), "Envio de Pulso");
        assertEquals(DTHPulseActivity.class, a.getClass());
        // The authorization is confirmed and given 1000 ms before "Iniciar", which records the
        // first attempt of the dthpulse job.
        a.findViewById(R.id.btnConfirmAuthorization).performClick();
        AppHost.idleFor(1000);
        BaSteps.click(a, "Iniciar");
        assertEquals(1, BaSteps.job("dthpulse|8001003").get("attempts").getAsInt());
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("00:02"));
        BaSteps.leave();
    }
}
