/*
 * End-to-end Robolectric tests that request each kind of pendency for BA 8001001 against the
 * in-process fake backend and then inspect what it stored in its "pas" array. pendency() builds on
 * PendencyJobsTest.pendencyMenu to open a type's screen and choose a reason and an item. fill,
 * field and lastDialog read and write the screen, the stored request and the newest dialog.
 * Several tests change the backend's live JSON state directly between taps to force server
 * outcomes. These include removing the BA, approving a request and adding a GPS check to an item.
 * Each test expects exactly one stored request after a successful send, or none when it is
 * refused.
 */
package com.oi.codigital.pendency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.pendencyClient.dialogs.LocationFailDialogActivity;
import com.oi.codigital.view.custom.CustomPendencyEditText;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** TC100001 requests a pendency for BA 8001001 (VLX) from the pendency menu. */
@RunWith(RobolectricTestRunner.class)
public class PendencyRequestJobsTest {


    /** Opens the pendency screen of {@code type} and picks {@code reason} and {@code item}. */
    public static Activity pendency(String type, String reason, String item) throws Exception {
        // Always works on BA 8001001, so every test here shares that BA's menus and backend
        // record.
        Activity ba = PendencyJobsTest.pendencyMenu("8001001");
        Steps.rowButton(ba, type);
        Activity screen = Steps.open(ba);
        // The reason is picked before the item, following the order of the two fields on the
        // screen.
        screen.findViewById(R.id.editTextReason).performClick();
        Steps.pick(screen, reason);
        screen.findViewById(R.id.editTextItem).performClick();
        Steps.pick(screen, item);
        return screen;
    }

    /**
     * Overwrites the free-text description the request sends; tests call it right before the send
     * step.
     */
    static void describe(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.txtDescription)).setText(text);
    }

    /** Types {@code text} into the item's field labelled {@code label}. */
    public static void fill(View root, String label, String text) {
        // Matching needs the exact label text, so "Descrição" does not match "descrição". A
        // matching field gets the text and its children are not searched.
        if (root instanceof CustomPendencyEditText && ((CustomPendencyEditText) root).getLabel().equals(label)) {
            ((CustomPendencyEditText) root).getEditText().setText(text);
        } else if (root instanceof ViewGroup) {
            // Every child is searched without stopping early, so each field with that label
            // anywhere in the tree is filled.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) fill(((ViewGroup) root).getChildAt(i), label, text);
        }
    }

    /** The phone's location settings: GPS on; the old mock-location setting reads "0" (API 23+). */
    static android.location.LocationManager gpsOn() {
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Writes "0" to the mock-location secure setting, so that old setting does not mark mock
        // locations as allowed.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Without an enabled GPS provider, the simulated fixes in mockedLocationIsRefused would
        // not reach the app's location listeners.
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /**
     * Returns the backend's live array, so its size reflects requests the app has sent, and
     * editing an element changes backend state.
     */
    static JsonArray pas() {
        return AppHost.BACKEND.state().getAsJsonArray("pas");
    }

    /** The value the request sent under {@code key}. */
    static String field(JsonObject pa, String key) {
        // Each entry of "fields" is an object with "key" and "value". If the request has no
        // "fields" array, the loop throws instead of returning null.
        for (JsonElement f : pa.getAsJsonArray("fields")) {
            if (f.getAsJsonObject().get("key").getAsString().equals(key)) return f.getAsJsonObject().get("value").getAsString();
        }
        // null means the key was not sent, and an assertEquals against an expected string then
        // fails.
        return null;
    }

    static String lastDialog() {
        return Steps.texts(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clientPendencyIsRegistered() throws Exception {
        Activity screen = pendency("Cliente", "Cliente recusou", "Recusa do serviço");
        Steps.tap(screen, "Seguir com a pendência");
        describe(screen, "Cliente recusou o reparo");
        Steps.tap(screen, "Solicitar");
        // Exactly one entry proves the single tap on "Solicitar" produced a single request.
        assertEquals(1, pas().size());
        JsonObject pa = pas().get(0).getAsJsonObject();
        assertEquals("CLIENT", pa.get("source").getAsString());
        assertEquals("CL02", pa.get("clickCode").getAsString());
        assertEquals("Recusa do serviço", field(pa, "acao"));
        assertEquals("Cliente recusou o reparo", field(pa, "description"));
        // The success text is expected on the same screen, with no new activity opened.
        assertTrue(Steps.texts(screen), Steps.texts(screen).contains("BA 8001001 pendenciado com sucesso."));
    }

    /** A request the backend turns down is told, and the technician can send it again. */
    @Test
    public void turnedDownRequestCanBeSentAgain() throws Exception {
        Activity screen = pendency("Cliente", "Cliente recusou", "Recusa do serviço");
        Steps.tap(screen, "Seguir com a pendência");
        describe(screen, "Cliente recusou o reparo");
        // Meanwhile the dispatch takes the BA back for a while.
        JsonObject ba = Steps.ba("8001001");
        AppHost.BACKEND.state().getAsJsonArray("bas").remove(ba);
        Steps.tap(screen, "Solicitar");
        assertTrue(lastDialog(), lastDialog().contains("BA não encontrado: 8001001"));
        // With the BA restored and the screen still open, a second tap resends the same request.
        // Only this one is stored, so the count is 1, not 2.
        AppHost.BACKEND.state().getAsJsonArray("bas").add(ba);
        Steps.tap(screen, "Solicitar");
        assertEquals(1, pas().size());
    }

    @Test
    public void technicalPendencyNeedsItsFieldsThenIsRegistered() throws Exception {
        Activity screen = pendency("Técnica", "Equipamento", "Modem com defeito");
        // The first press comes before any item field is filled and must raise the
        // can_act_information alert instead of moving on.
        screen.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(1000);
        assertTrue(lastDialog(), lastDialog().contains(screen.getString(R.string.can_act_information)));
        // Fills the item's "Descrição" field, which the request later sends under the key
        // "descricao".
        fill(screen.getWindow().getDecorView(), "Descrição", "Modem queimado");
        screen.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(1500);
        describe(screen, "Modem do cliente queimado");
        // The description step has its own send button, distinct from btnAction used on the item
        // step.
        screen.findViewById(R.id.btnDescriptionFragmentAction).performClick();
        AppHost.idleFor(2500);
        assertEquals(1, pas().size());
        JsonObject pa = pas().get(0).getAsJsonObject();
        assertEquals("TECHNICAL", pa.get("source").getAsString());
        assertEquals("TC01", pa.get("clickCode").getAsString());
        assertEquals("Modem queimado", field(pa, "descricao"));
        // The result is a separate activity started by the description step, not text on the same
        // screen.
        Activity result = Steps.open(screen);
        assertTrue(Steps.texts(result), Steps.texts(result).contains("foi pendenciado como Equipamento - Modem com defeito"));
    }

    @Test
    public void networkPendencyIsRegistered() throws Exception {
        Activity screen = pendency("Rede", "Rede externa", "Cabo rompido");
        // Unlike the technical case, the item field is filled before the first press, so no alert
        // step is expected.
        fill(screen.getWindow().getDecorView(), "Descrição", "Cabo cortado");
        screen.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(1500);
        describe(screen, "Cabo rompido na rua");
        screen.findViewById(R.id.btnDescriptionFragmentAction).performClick();
        AppHost.idleFor(2500);
        assertEquals(1, pas().size());
        JsonObject pa = pas().get(0).getAsJsonObject();
        assertEquals("NETWORK", pa.get("source").getAsString());
        // For a network pendency the check reads the "description" key, the text from the
        // description step, not the item field.
        assertEquals("Cabo rompido na rua", field(pa, "description"));
        Activity result = Steps.open(screen);
        assertTrue(Steps.texts(result), Steps.texts(result).contains("O BA de número 8001001 foi pendenciado como Rede externa - Cabo rompido."));
    }

    @Test
    public void transferToAnOpenNetworkEvent() throws Exception {
        Activity screen = pendency("Rede", "Evento de rede", "Evento massivo");
        Steps.tap(screen, "Consultar evento de rede");
        // Moves the fake backend forward and gives the app a long idle, so the network event
        // lookup finishes before the screen text is read.
        AppHost.BACKEND.advance(40);
        AppHost.idleFor(32000);
        String found = Steps.texts(screen);
        assertTrue(found, found.contains(" encontrado."));
        Steps.tap(screen, "Continuar");
        // The send button must stay disabled until a description is typed.
        assertFalse(Steps.button(screen.getWindow().getDecorView(), "Solicitar pendência").isEnabled());
        describe(screen, "Evento massivo na regiao");
        Steps.tap(screen, "Solicitar pendência");
        assertEquals(1, pas().size());
        JsonObject pa = pas().get(0).getAsJsonObject();
        // Ties the event number shown on screen to the "eventNumber" the request sent, for example
        // "Evento 123 encontrado." with eventNumber "123".
        assertTrue(found, found.contains("Evento " + field(pa, "eventNumber") + " encontrado."));
        assertEquals("REPASSE EVENTO", field(pa, "motivo"));
        Activity result = Steps.open(screen);
        assertTrue(Steps.texts(result), Steps.texts(result).contains("O BA de número 8001001 foi pendenciado"));
    }

    @Test
    public void externalFactorApprovedSuspendsTheBa() throws Exception {
        Activity screen = pendency("Fatores Ext.", "Área de risco", "Área de risco");
        Steps.tap(screen, "Descreva a pendência");
        describe(screen, "Tiroteio na comunidade");
        ((EditText) screen.findViewById(R.id.rsrEditText)).setText("RSR123");
        Steps.tap(screen, "Solicitar liberação");
        assertEquals(1, pas().size());
        JsonObject pa = pas().get(0).getAsJsonObject();
        assertEquals("FACTOR", pa.get("type").getAsString());
        assertEquals("RSR123", field(pa, "RSR"));
        assertTrue(Steps.texts(screen), Steps.texts(screen).contains("Aguarde a resposta do supervisor."));
        // The stored request is edited in place, which acts as the supervisor's approval that the
        // follow-up tap reads from the backend.
        pa.addProperty("status", "APPROVED");
        Steps.tap(screen, "Acompanhar solicitação");
        Steps.tap(screen, "Finalizar pendência");
        // Finishing an approved external-factor pendency must move the BA's general status to
        // "Suspenso".
        assertEquals("Suspenso", Steps.general("8001001").get("status").getAsString());
        assertTrue(Steps.texts(screen), Steps.texts(screen).contains("Pendência registrada para 8001001 (Área de risco) - Área de risco."));
    }

    /** The pendency item asks for a location check and the host's GPS gives a mocked fix at the client. */
    @Test
    public void mockedLocationIsRefused() throws Exception {
        // Adds a validateGPS action to the first item of the "Cliente recusou" reason under the
        // "Pendenciamento" group. This runs before the screen opens, so the app reads the altered
        // menu.
        for (JsonElement g : Steps.ba("8001001").getAsJsonObject("details").getAsJsonArray("acoesBA")) {
            if (!g.getAsJsonObject().get("name").getAsString().equals("Pendenciamento")) continue;
            for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("sub")) {
                for (JsonElement m : sub.getAsJsonObject().getAsJsonArray("motivos")) {
                    if (m.getAsJsonObject().get("name").getAsString().equals("Cliente recusou")) {
                        JsonObject gps = new JsonObject();
                        gps.addProperty("name", "validateGPS");
                        gps.addProperty("value", "true");
                        m.getAsJsonObject().getAsJsonArray("item").get(0).getAsJsonObject().getAsJsonArray("actions").add(gps);
                    }
                }
            }
        }
        // GPS is switched on before the screen opens, so the location check finds an enabled
        // provider.
        android.location.LocationManager lm = gpsOn();
        Activity screen = pendency("Cliente", "Cliente recusou", "Recusa do serviço");
        Steps.tap(screen, "Validar localização");
        android.content.Intent refused = null;
        // Sends at most 30 fixes, one per idle second, and stops as soon as the app starts an
        // activity. If none starts, refused stays null and the check below fails.
        for (int i = 0; i < 30 && refused == null; i++) {
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(-22.9331);
            fix.setLongitude(-43.1869);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            // The fix is flagged as mocked, which is the case the app must reject even with the
            // mock setting at "0".
            fix.setMock(true);
            org.robolectric.Shadows.shadowOf(lm).simulateLocation(fix);
            AppHost.idleFor(1000);
            refused = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(LocationFailDialogActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("LOCATION_IS_MOCKED", refused.getStringExtra("LOCATION_FAIL"));
        // The refusal must happen before any request is sent, so the backend stores nothing.
        assertEquals(0, pas().size());
    }
}
