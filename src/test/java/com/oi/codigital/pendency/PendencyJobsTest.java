/*
 * Robolectric tests of the pendency menu that a BA screen opens from its actions button. The
 * shared helper pendencyMenu gets there and is reused by PendencyRequestJobsTest. One test checks
 * that all five pendency types are offered and that the technical one opens
 * PendencyTechnicalActivity. The other seeds the fake backend with two denied client pendencies
 * and expects the client option to be refused with a dialog, with no screen started.
 */
package com.oi.codigital.pendency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalActivity;
import com.oi.codigital.baVada.Steps;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pendencies (technician TC100001). */
@RunWith(RobolectricTestRunner.class)
public class PendencyJobsTest {


    /**
     * Leaves the caller on the BA screen with the pendency menu showing, so callers can tap a type
     * row on the returned activity.
     */
    static Activity pendencyMenu(String ba) throws Exception {
        Activity screen = Steps.openBa(ba);
        screen.findViewById(R.id.btnActionsBA).performClick();
        // Gives the actions menu time to appear before its "Pendenciamento" row is looked up.
        AppHost.idleFor(500);
        Steps.row(screen, "Pendenciamento");
        return screen;
    }

    @Test
    public void choosesThePendencyType() throws Exception {
        Activity ba = pendencyMenu("8001001");
        String menu = Steps.texts(ba);
        // Matching ignores case on both sides, so a label shown as "TÉCNICA" still counts as
        // "Técnica".
        for (String type : new String[]{"Rede", "Técnica", "Cliente", "Fatores Ext.", "Repasse campo"}) {
            assertTrue(type + " in " + menu, menu.toLowerCase().contains(type.toLowerCase()));
        }
        Steps.rowButton(ba, "Técnica");
        Activity technical = Steps.open(ba);
        assertEquals(PendencyTechnicalActivity.class, technical.getClass());
    }

    @Test
    public void clientPendencyOverTheLimitIsRefused() throws Exception {
        // Two earlier client pendencies for the same BA, both with status DENIED, make the app
        // report the client limit as reached.
        for (int i = 0; i < 2; i++) {
            JsonObject pa = new JsonObject();
            pa.addProperty("_id", "PA-OLD-" + i);
            pa.addProperty("ba", "8001001");
            pa.addProperty("type", "CLIENT");
            pa.addProperty("status", "DENIED");
            AppHost.BACKEND.state().getAsJsonArray("pas").add(pa);
        }
        Activity ba = pendencyMenu("8001001");
        Steps.rowButton(ba, "Cliente");
        AppHost.idleFor(2000);
        assertTrue(Steps.texts(ShadowDialog.getLatestDialog()).contains("Limite de pendências do cliente atingido."));
        // Nothing may have been launched, so the refusal stops the flow before the client screen
        // opens.
        assertNull(shadowOf(ba).peekNextStartedActivity());
    }
}
