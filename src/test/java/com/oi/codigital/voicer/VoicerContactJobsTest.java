/*
 * Runs a client pendency whose voicer call the client refuses, asks for a second call from the
 * not-confirmed screen through the contact-picking screen, and then checks in the backend state
 * that a second PA was added carrying CLIENTCONFIRMRECALL and the newly picked number.
 */
package com.oi.codigital.voicer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.oi.codigital.AppHost;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.supervisor.Ui;
import com.oi.codigital.voicer.pendencynotconfirmed.VoicerPendencyNotConfirmFragment;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The technician asks the platform to call the client again. */
@RunWith(RobolectricTestRunner.class)
public class VoicerContactJobsTest {

    /** The client refused; "ligar novamente" reopens the client contact and the platform calls the other number picked there. */
    @Test
    public void recallAfterARefusalCallsTheClientAgain() throws Exception {
        // false keeps the same app session and opens the voicer screen from the pendency screen.
        // The first number is set to answer DENIED.
        Activity voicer = VoicerSellerJobsTest.clientCall("DENIED", false);
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        assertTrue(VoicerSellerJobsTest.shown(voicer) instanceof VoicerPendencyNotConfirmFragment);

        voicer.findViewById(R.id.btnPendencyVoicer).performClick();
        // The intent is peeked before the contact screen opens so that its result can be handed
        // back to the voicer activity by receiveResult below.
        Intent asked = shadowOf(voicer).peekNextStartedActivityForResult().intent;
        Activity contact = Steps.open(voicer);
        contact.findViewById(R.id.editTextReason).performClick();
        Steps.pick(contact, "(XX) XXXXX-0011");
        Ui.click(contact, "Solicitar contato com o cliente");
        // Robolectric does not return a finished activity's result to its caller, so the code,
        // result intent and original request are delivered here by hand.
        shadowOf(voicer).receiveResult(asked, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        AppHost.idleFor(3000);
        assertTrue(AppHost.visibleTexts(voicer).toString(), AppHost.visibleTexts(voicer).contains("Ligando para o cliente"));
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        JsonArray pas = AppHost.BACKEND.state().getAsJsonArray("pas");
        // Index 0 is the first request made inside clientCall, which asserted a size of 1, so
        // index 1 is the recall.
        assertEquals(2, pas.size());
        assertTrue(pas.get(1).getAsJsonObject().get("fields").toString().contains("CLIENTCONFIRMRECALL"));
        assertEquals("21987650011", pas.get(1).getAsJsonObject().get("calledPhone").getAsString());
    }

}
