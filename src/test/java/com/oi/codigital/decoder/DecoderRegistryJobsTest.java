/*
 * Robolectric tests for registering an unknown decoder from the exchange and for the outcomes of
 * the legacy DTH pulse, on BA 8001003. tool leaves the chosen tool started and returns the BA
 * screen, and each test takes the tool's screen from host.next(). This lets the last test come
 * back to the BA afterwards. install reuses DecoderJobsTest.install, then advances the backend and
 * asserts the expected text. dialogs and shown read what a pulse screen shows in its dialogs and
 * in its result container.
 */
package com.oi.codigital.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.decoderExchange.DecoderExchangeActivity;
import com.oi.codigital.activity.decoderRegistry.DecoderRegistryActivity;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.dthpulse.resultnotsuccess.DTHPulseResultNotSuccessFragment;
import com.oi.codigital.dthpulse.resultsuccess.DTHPulseResultSuccessFragment;
import com.oi.codigital.finaltest.BaSteps;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Decoder registry (from the exchange) and the result of the legacy DTH pulse, on the DTH BA. */
@RunWith(RobolectricTestRunner.class)
public class DecoderRegistryJobsTest {

    /** TC100001 opens BA 8001003, "Configuração de Rede" and the tool; returns the BA screen (the tool's screen is host.current()). */
    static Activity tool(AppHost host, String tool) throws Exception {
        Activity ba = BaSteps.openActions(host, "TC100001", "8001003");
        // Idles 3000 ms after the BA opens, before its action rows are clicked.
        AppHost.idleFor(3000);
        BaSteps.clickRow(ba, R.id.bas_list, "Configuração de Rede");
        BaSteps.clickRow(ba, R.id.list, tool);
        return ba;
    }

    /** The person leaves {@code a}: it finishes, pauses, stops and goes away (its timers end with it). */
    static void leave(Activity a) throws InterruptedException {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // finish comes first, then pause, stop and destroy run through Instrumentation in
        // lifecycle order. The looper idle and a real 1200 ms sleep follow.
        a.finish();
        in.callActivityOnPause(a);
        in.callActivityOnStop(a);
        in.callActivityOnDestroy(a);
        AppHost.idleFor(500);
        Thread.sleep(1200);
    }

    static void install(Activity exchange, String decoder, String smartCard, String result) throws Exception {
        DecoderJobsTest.install(exchange, decoder, smartCard);
        AppHost.BACKEND.advance(21);
        AppHost.idleFor(22000);
        assertTrue(AppHost.visibleTexts(exchange).toString(), AppHost.visibleTexts(exchange).contains(result));
    }

    static String dialogs(Activity a) {
        // Joins the texts of every DialogFragment's dialog in the activity with those of the
        // latest showing dialog. The result is empty when none shows, and a dialog found both ways
        // appears twice.
        StringBuilder b = new StringBuilder();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) b.append(Steps.texts(((DialogFragment) f).getDialog()));
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) b.append(Steps.texts(d));
        return b.toString();
    }

    static Fragment shown(Activity a) {
        // Returns the fragment now in the pulse screen's dthpulseFragment container, or null when
        // it holds none.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.dthpulseFragment);
    }

    @Test
    public void unknownDecoderIsRegisteredThenInstalled() throws Exception {
        AppHost host = new AppHost();
        tool(host, "Alteração de Decoder");
        Activity exchange = host.next();
        assertEquals(DecoderExchangeActivity.class, exchange.getClass());
        // DEC7001 is in no stock: check the data, and at the third try the exchange offers to register it
        install(exchange, "DEC7001", "SC3001", "Decodificador inválido ou não encontrado.");
        // Each "Verificar dados" press returns to the form, and the same install is retried. The
        // second try again offers "Verificar dados", and the third offers "Cadastrar".
        BaSteps.click(exchange, "Verificar dados");
        install(exchange, "DEC7001", "SC3001", "Verificar dados");
        BaSteps.click(exchange, "Verificar dados");
        install(exchange, "DEC7001", "SC3001", "Cadastrar");
        BaSteps.click(exchange, "Cadastrar");
        // Confirms the registration dialog, then idles 1500 ms before host.next() opens the
        // registry.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        AppHost.idleFor(1500);

        Activity registry = host.next();
        assertEquals(DecoderRegistryActivity.class, registry.getClass());
        assertTrue(AppHost.visibleTexts(registry).contains("Confirme o decodificador e o smart card."));
        // After "Prosseguir", the three fields are pickers for the model, the smart card type and
        // the operator.
        BaSteps.click(registry, "Prosseguir");
        registry.findViewById(R.id.firstEditText).performClick();
        Steps.pick(registry, "4K Box");
        registry.findViewById(R.id.secondEditText).performClick();
        Steps.pick(registry, "Nagra");
        registry.findViewById(R.id.thirdEditText).performClick();
        Steps.pick(registry, "Oi TV");
        BaSteps.click(registry, "Cadastrar");
        // The registry job's input joins the typed codes with the codes of the picks, M2, S1 and
        // O1.
        JsonObject sent = BaSteps.job("decoder|8001003").getAsJsonObject("input");
        assertEquals("DEC7001|SC3001|M2|S1|O1", sent.get("idDecoder").getAsString() + "|" + sent.get("idSmartcard").getAsString() + "|"
                + sent.get("modeloDecoder").getAsString() + "|" + sent.get("tipoSmart").getAsString() + "|" + sent.get("operadora").getAsString());
        AppHost.BACKEND.advance(21);
        AppHost.idleFor(22000);
        assertTrue(AppHost.visibleTexts(registry).toString(), AppHost.visibleTexts(registry).contains("Cadastro realizado com sucesso."));
        // Once registered, DEC7001 is in stock as FREE, with model "4K Box" and registered true.
        JsonObject stock = AppHost.BACKEND.state().getAsJsonObject("inventory").getAsJsonObject("decoders").getAsJsonObject("DEC7001");
        assertEquals("FREE|4K Box|true", stock.get("status").getAsString() + "|" + stock.get("model").getAsString() + "|" + stock.get("registered").getAsString());

        // back to the exchange, where the registered decoder now installs
        BaSteps.click(registry, "Trocar decodificador");
        Activity again = host.next();
        assertEquals(DecoderExchangeActivity.class, again.getClass());
        install(again, "DEC7001", "SC3001", "Troca realizada com sucesso.");
        // stock still refers to the entry read above, so this reads its status after the second
        // exchange.
        assertEquals("IN_USE", stock.get("status").getAsString());
    }

    @Test
    public void legacyPulseCountsDownThenShowsItsResult() throws Exception {
        // A pulse timer of 3 makes the countdown start at "00:03". The wait of up to 8000 ms
        // covers the countdown and the result request that follows it.
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("timers").addProperty("pulse", 3);
        AppHost host = new AppHost();
        tool(host, "Envio de Pulso");
        Activity pulse = host.next();
        assertEquals(DTHPulseActivity.class, pulse.getClass());
        pulse.findViewById(R.id.btnConfirmAuthorization).performClick();
        AppHost.idleFor(1000);
        BaSteps.click(pulse, "Iniciar");
        assertTrue(AppHost.visibleTexts(pulse).toString(), AppHost.visibleTexts(pulse).contains("00:03"));
        // the countdown ends on its own and asks the backend for the pulse's result
        assertTrue(AppHost.waitUntil(() -> shown(pulse) instanceof DTHPulseResultSuccessFragment, 8000));
        AppHost.idleFor(300);
        assertTrue(AppHost.visibleTexts(pulse).toString(), AppHost.visibleTexts(pulse).toString().contains("para reenviar."));
        assertEquals(1, BaSteps.job("dthpulse|8001003").get("attempts").getAsInt());
        // a resend before the wait ends is refused
        pulse.findViewById(R.id.btRequestSendPulse).performClick();
        AppHost.idleFor(500);
        assertTrue(dialogs(pulse), dialogs(pulse).contains("Aguarde o envio do pulso."));
        assertEquals(1, BaSteps.job("dthpulse|8001003").get("attempts").getAsInt());
        leave(pulse);
    }

    @Test
    public void aFailedPulseIsResentAtMostThreeTimes() throws Exception {
        // A timer of 1 and a plant with dthSignal false make every pulse end in the not-success
        // fragment.
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("timers").addProperty("pulse", 1);
        BaSteps.ba("8001003").getAsJsonObject("plant").addProperty("dthSignal", false);
        AppHost host = new AppHost();
        Activity ba = tool(host, "Envio de Pulso");
        Activity pulse = host.next();
        pulse.findViewById(R.id.btnConfirmAuthorization).performClick();
        AppHost.idleFor(1000);
        BaSteps.click(pulse, "Iniciar");
        for (int send = 1; send <= 3; send++) {
            // For each send, the test waits until the job shows that many attempts, advances the
            // backend 5 and waits for the failure fragment. On sends 1 and 2 it expects "Reenvio
            // liberado.", resends, and checks the failure fragment is gone. The final copy of send
            // is what the lambdas read.
            final int sent = send;
            assertTrue(AppHost.waitUntil(() -> AppHost.BACKEND.state().getAsJsonObject("jobs").has("dthpulse|8001003") && BaSteps.job("dthpulse|8001003").get("attempts").getAsInt() == sent, 5000));
            AppHost.BACKEND.advance(5);
            assertTrue("send " + send, AppHost.waitUntil(() -> shown(pulse) instanceof DTHPulseResultNotSuccessFragment, 8000));
            AppHost.idleFor(300);
            if (send < 3) {
                assertTrue(AppHost.visibleTexts(pulse).contains("Reenvio liberado."));
                pulse.findViewById(R.id.btRequestSendPulse).performClick();
                AppHost.idleFor(1000);
                assertFalse(shown(pulse) instanceof DTHPulseResultNotSuccessFragment);
            }
        }
        // third failure (status 5): no resend left
        assertNull(pulse.findViewById(R.id.btRequestSendPulse));
        // Three attempts are recorded, matching the three sends.
        assertEquals(3, BaSteps.job("dthpulse|8001003").get("attempts").getAsInt());
        leave(pulse);

        // back on the BA, the tool now only tells the limit
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // The BA comes back to the front by hand through restart, start and resume. onPostResume
        // is called by reflection because it is protected in Activity.
        in.callActivityOnRestart(ba);
        in.callActivityOnStart(ba);
        in.callActivityOnResume(ba);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(ba, "onPostResume");
        AppHost.idleFor(2000);
        // Reopening the tool from the actions menu now shows "Limite de envios atingido.", and no
        // activity is started.
        ba.findViewById(R.id.btnActionsBA).performClick();
        AppHost.idleFor(500);
        BaSteps.clickRow(ba, R.id.bas_list, "Configuração de Rede");
        BaSteps.clickRow(ba, R.id.list, "Envio de Pulso");
        AppHost.idleFor(2000);
        assertTrue(dialogs(ba), dialogs(ba).contains("Limite de envios atingido."));
        assertNull(org.robolectric.Shadows.shadowOf(ba).getNextStartedActivity());
    }
}
