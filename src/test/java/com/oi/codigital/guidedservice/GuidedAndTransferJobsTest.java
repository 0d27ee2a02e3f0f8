/*
 * Runs field-transfer, risk-description, TUP technical-pendency and guided-service flows against
 * the shared backend state. After the app sends each flow, the test checks the newest
 * pending-action record (lastPa) or guided audit entry (lastAudit). The helpers here play the
 * device. gpsOn and gpsFixAtTheClient turn on the location providers and feed GPS fixes.
 * installCamera and takePhoto answer the image-capture intent by writing a real JPEG file. Timed
 * jobs finish only when BACKEND.advance moves their clock and AppHost.idleFor lets the app poll,
 * so those calls come in pairs. guidedServiceAtTheReasons is the common start of both
 * guided-service tests.
 */
package com.oi.codigital.guidedservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.PendFieldTransfer.PendFieldTransferActivity;
import com.oi.codigital.activity.guidedservice.GuidedServiceActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffPortResetActivity;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.checklist.Nav;
import com.oi.codigital.checklist.Ui;
import com.oi.codigital.genericDescPendency.GenericDescPendencyActivity;
import com.oi.codigital.pendencyTechnicalTup.PendencyTechnicalTupActivity;
import com.oi.codigital.pendencyClient.dialogs.LocationApprovalRequestDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.custom.CustomPendencyEditText;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Field transfer, generic description, TUP pendency, guided service (technician TC100001). */
@RunWith(RobolectricTestRunner.class)
public class GuidedAndTransferJobsTest {


    /**
     * Walks the whole "pas" array and keeps its final element, which is the newest appended
     * record. It returns null while the array is empty, and the waitUntil checks below poll for
     * exactly that.
     */
    static JsonObject lastPa() {
        JsonElement last = null;
        for (JsonElement p : AppHost.BACKEND.state().getAsJsonArray("pas")) last = p;
        return last == null ? null : last.getAsJsonObject();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included. Unlike
     * BaSteps.find, it ignores visibility, so a hidden view can match. It returns null when
     * nothing matches.
     */
    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Opens BA 8001001's actions and its "Repasse Campo" screen. */
    static Activity openFieldTransfer() throws Exception {
        // Opens BA 8001001, taps its actions button and the "Pendenciamento" row, then the
        // "Repasse Campo" button inside it. Steps.open follows the activity that starts.
        Activity ba = Steps.openBa("8001001");
        ba.findViewById(R.id.btnActionsBA).performClick();
        AppHost.idleFor(500);
        Steps.row(ba, "Pendenciamento");
        Steps.rowButton(ba, "Repasse Campo");
        Activity transfer = Steps.open(ba);
        return transfer;
    }

    @Test
    public void handsTheBaToAnotherFieldTeam() throws Exception {
        Activity transfer = openFieldTransfer();
        assertEquals(PendFieldTransferActivity.class, transfer.getClass());
        assertTrue(Steps.texts(transfer), Steps.texts(transfer).contains("Outra equipe"));

        // Takes the first CustomPendencyEditText in the window. The label check makes sure it is
        // the observation field before it is filled.
        CustomPendencyEditText field = find(transfer.getWindow().getDecorView(), CustomPendencyEditText.class);
        assertEquals("Observação", field.getLabel());
        // With the observation still empty, btnAction must not move on: txtDescription stays
        // absent.
        transfer.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(500);
        assertEquals(null, transfer.findViewById(R.id.txtDescription));
        // Only once the observation has text does btnAction lead to the description step. There
        // btnAction starts disabled until txtDescription is filled.
        field.setText("Rede da rua sem acesso");
        transfer.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(1000);

        EditText description = transfer.findViewById(R.id.txtDescription);
        assertFalse(transfer.findViewById(R.id.btnAction).isEnabled());
        description.setText("Equipe de rede precisa atuar no poste");
        transfer.findViewById(R.id.btnAction).performClick();
        // Waits up to 8000 ms for the app to post the record. The record must then carry both
        // texts typed above and the type DIRECT.
        assertTrue(AppHost.waitUntil(() -> lastPa() != null, 8000));
        AppHost.idleFor(1500);
        JsonObject pa = lastPa();
        assertEquals("DIRECT", pa.get("type").getAsString());
        assertEquals("8001001", pa.get("ba").getAsString());
        assertTrue(pa.toString(), pa.toString().contains("Equipe de rede precisa atuar no poste") && pa.toString().contains("Rede da rua sem acesso"));
        assertTrue(Steps.texts(transfer), Steps.texts(transfer).contains("O BA de número 8001001 foi pendenciado como Outra equipe."));
    }

    @Test
    public void handsTheBaOverForOneOfTwoReasons() throws Exception {
        // For each "Repasse para campo" sub-action of BA 8001001, appends a copy of its first
        // motive renamed "Equipe de poste". The screen then offers two reasons. deepCopy leaves
        // the original motive unchanged.
        for (JsonElement g : Steps.ba("8001001").getAsJsonObject("details").getAsJsonArray("acoesBA"))
            for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("sub"))
                if (sub.getAsJsonObject().get("name").getAsString().equals("Repasse para campo")) {
                    JsonObject other = sub.getAsJsonObject().getAsJsonArray("motivos").get(0).getAsJsonObject().deepCopy();
                    other.addProperty("name", "Equipe de poste");
                    sub.getAsJsonObject().getAsJsonArray("motivos").add(other);
                }
        Activity transfer = openFieldTransfer();
        // With two reasons, one must be picked from the reason field before btnAction opens the
        // description step.
        transfer.findViewById(R.id.reason).performClick();
        Steps.pick(transfer, "Outra equipe");
        transfer.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(1000);
        assertTrue(Steps.texts(transfer), transfer.findViewById(R.id.txtDescription) != null);
    }

    @Test
    public void describesAModerateRiskWithAPhoto() throws Exception {
        Steps.checklistsAnswered("TC100001");
        // The camera is registered before the app starts, so the ACTION_IMAGE_CAPTURE intent sent
        // from the description screen resolves to an activity.
        installCamera();
        Activity home = new AppHost().start("TC100001");
        // These four answers lead to the "Solicitar Autorização" dialog. The pending action sent
        // later records the risk level MODERADO.
        Activity apr = Ui.sendApr(home, "Sim", "Não", "Não", "Não");
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("Solicitar Autorização"), 8000));
        Steps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Solicitar Autorização").performClick();
        Activity desc = Nav.next(apr);
        assertEquals(GenericDescPendencyActivity.class, desc.getClass());

        View send = desc.findViewById(R.id.generic_pendency_desc_button);
        ((EditText) desc.findViewById(R.id.generic_pendency_desc_edit)).setText("Poste inclinado ao lado da casa");
        // Text alone does not enable sending; a photo is also required.
        assertFalse(send.isEnabled());
        desc.findViewById(R.id.generic_pendency_desc_add_photo).performClick();
        takePhoto(desc);
        // The photo result is handled after a delay, so the button state is polled for up to 5000
        // ms.
        assertTrue(AppHost.waitUntil(send::isEnabled, 5000));
        send.performClick();
        assertTrue(AppHost.waitUntil(() -> lastPa() != null, 8000));
        JsonObject pa = lastPa();
        assertEquals("RISK", pa.get("type").getAsString());
        assertTrue(pa.toString(), pa.toString().contains("Poste inclinado ao lado da casa") && pa.toString().contains("MODERADO"));
        // After sending, the next screen is the location-approval request.
        assertEquals(LocationApprovalRequestDialogActivity.class, Nav.next(desc).getClass());
    }

    @Test
    public void sendsATupTechnicalPendencyAndWaitsForTheAnswer() throws Exception {
        Steps.checklistsAnswered("TC100001");
        Activity home = new AppHost().start("TC100001");
        home.findViewById(R.id.technicalPendencyTup).performClick();
        Activity tup = Nav.next(home);
        assertEquals(PendencyTechnicalTupActivity.class, tup.getClass());
        tup.findViewById(R.id.network_config_start_button).performClick();
        AppHost.idleFor(1000);

        View send = tup.findViewById(R.id.btnAction);
        EditText terminal = tup.findViewById(R.id.firstEditText);
        // This first terminal number passes the form's enable check but is refused on send with
        // the invalid_terminal dialog. No job with a "TUP:" key is created.
        terminal.setText("2103334444");
        tup.findViewById(R.id.secondEditText).performClick();
        Steps.pick(tup, "Sem emissão de sinal");
        tup.findViewById(R.id.thirdEditText).performClick();
        Steps.pick(tup, "Aparelho danificado");
        tup.findViewById(R.id.fourthEditText).performClick();
        Steps.pick(tup, "Servidor Rio");
        assertTrue(terminal.getText().toString(), send.isEnabled());
        send.performClick();
        AppHost.idleFor(1000);
        assertTrue(Steps.texts(ShadowDialog.getLatestDialog()), Steps.texts(ShadowDialog.getLatestDialog()).contains(tup.getString(R.string.invalid_terminal)));
        assertTrue(AppHost.BACKEND.state().getAsJsonObject("jobs").toString().indexOf("TUP:") < 0);

        ShadowDialog.getLatestDialog().dismiss();
        terminal.setText("");
        // The terminal is cleared before the new number is typed. The fourth field is then picked
        // again before send is checked.
        terminal.setText("2133334444");
        tup.findViewById(R.id.fourthEditText).performClick();
        Steps.pick(tup, "Servidor Rio");
        assertTrue(send.isEnabled());
        send.performClick();
        // The job is found by the text SEM_EMISSAO anywhere in the serialized "jobs" object, not
        // by its key.
        assertTrue(AppHost.waitUntil(() -> AppHost.BACKEND.state().getAsJsonObject("jobs").toString().contains("SEM_EMISSAO"), 8000));
        assertTrue(AppHost.waitUntil(() -> Steps.texts(tup).contains(tup.getString(R.string.wait_until_tech_pend_tup_ends)), 5000));
        // Moves the TUP job's clock by 60 and idles 32000 ms so the screen's wait ends in the
        // success title.
        AppHost.BACKEND.advance(60);
        AppHost.idleFor(32000);
        assertTrue(Steps.texts(tup), Steps.texts(tup).contains(tup.getString(R.string.response_success_technical_pend_tup_title)));
    }

    /**
     * For BA 8001006, btnActionsBA starts GuidedServiceActivity. Nav.next follows it, and the init
     * text is awaited for up to 8000 ms.
     */
    static Activity openGuidedService() throws Exception {
        Activity ba = Steps.openBa("8001006");
        ba.findViewById(R.id.btnActionsBA).performClick();
        Activity guided = Nav.next(ba);
        assertEquals(GuidedServiceActivity.class, guided.getClass());
        assertTrue(Steps.texts(guided), AppHost.waitUntil(() -> Steps.texts(guided).contains(guided.getString(R.string.guided_service_init)), 8000));
        return guided;
    }

    /**
     * Checks that btnResultYellow shows the expected string resource before clicking. A step run
     * at the wrong stage therefore fails at the label, not later.
     */
    static void yellow(Activity screen, int label) {
        android.widget.Button button = screen.findViewById(R.id.btnResultYellow);
        assertEquals(screen.getString(label), button.getText().toString());
        button.performClick();
        AppHost.idleFor(1000);
    }

    /** The phone's location settings: GPS and network on; the old mock-location setting reads "0" (API 23+). */
    static android.location.LocationManager gpsOn() {
        // Writes "0" to ALLOW_MOCK_LOCATION and enables both the GPS and network providers on
        // Robolectric's shadow LocationManager. It returns the manager so fixes can be fed to it.
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        return lm;
    }

    /** The host's GPS: fixes at BA 8001006's client until {@code done}. */
    static boolean gpsFixAtTheClient(java.util.function.BooleanSupplier done) {
        android.location.LocationManager lm = gpsOn();
        // Runs up to 40 rounds. Each posts a new GPS fix with accuracy 10 and the current wall and
        // elapsed-realtime times, then waits up to 1000 ms for done. The app gets roughly 40 s
        // before false is returned.
        for (int i = 0; i < 40; i++) {
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(-22.9345);
            fix.setLongitude(-43.1874);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            if (AppHost.waitUntil(done, 1000)) return true;
        }
        return false;
    }

    /** Up to the repair-reason step: guided service started, client location validated. */
    static Activity guidedServiceAtTheReasons() throws Exception {
        // The providers are enabled before the guided screen opens, so the location step finds
        // them on.
        gpsOn();
        Activity guided = openGuidedService();
        yellow(guided, R.string.guided_service_init);
        assertTrue(Steps.texts(guided), AppHost.waitUntil(() -> Steps.texts(guided).contains(guided.getString(R.string.validate_location)), 8000));
        yellow(guided, R.string.validate_location);
        // The continue button appears only once a posted fix has been accepted as the client's
        // location.
        assertTrue(Steps.texts(guided), gpsFixAtTheClient(() -> Steps.texts(guided).contains(guided.getString(R.string.btn_continue))));
        yellow(guided, R.string.btn_continue);
        assertTrue(Steps.texts(guided), AppHost.waitUntil(() -> Steps.texts(guided).contains(guided.getString(R.string.guided_service_repair_confirm)), 8000));
        return guided;
    }

    @Test
    public void guidedServiceRepairsThroughAPortReset() throws Exception {
        Activity guided = guidedServiceAtTheReasons();
        // Validating the location sends a GEO record with origin GUIDED_SERVICE, which is still
        // the newest pending action at this point.
        JsonObject geo = lastPa();
        assertEquals("GEO", geo.get("type").getAsString());
        assertEquals("GUIDED_SERVICE", geo.get("origin").getAsString());
        guided.findViewById(R.id.editTextReason).performClick();
        Steps.pick(guided, "Sem sincronismo");
        // The yellow button is enabled only after a reason is picked, so it is polled for up to
        // 5000 ms.
        assertTrue(AppHost.waitUntil(() -> guided.findViewById(R.id.btnYellow).isEnabled(), 5000));
        guided.findViewById(R.id.btnYellow).performClick();
        Activity dslOff = Nav.next(guided);
        assertEquals(NotConnectedDslOffActivity.class, dslOff.getClass());
        Steps.tap(dslOff, "Iniciar reparo");
        // The internal network is fine and the fixed line works: the port is reset.
        Steps.tap(dslOff, "Continuar");
        assertTrue(Steps.texts(dslOff), Steps.texts(dslOff).contains("A linha fixa está funcionando?"));
        Steps.tap(dslOff, "Sim");
        Activity reset = Nav.next(dslOff);
        assertEquals(NotConnectedDslOffPortResetActivity.class, reset.getClass());
        Steps.tap(reset, "Iniciar reset");
        // Moves the port-reset job's clock by 31 and idles 32000 ms before "Continuar" is
        // available.
        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        Steps.tap(reset, "Continuar");
        // The internet is back: the guided result is audited and the technician is back at the home.
        assertEquals(MainActivity.class, Nav.next(reset).getClass());
        JsonObject audit = lastAudit();
        assertEquals("INTERNET_VOLTOU_A_FUNCIONAR", audit.get("fragment").getAsString());
        assertTrue(audit.get("successReset").getAsBoolean());
    }

    static JsonObject lastAudit() {
        // Reads the newest entry of BA 8001006's guidedAudit array. On an empty array get(-1)
        // throws, so this must run only after the app has written an audit.
        com.google.gson.JsonArray audits = Steps.ba("8001006").getAsJsonArray("guidedAudit");
        return audits.get(audits.size() - 1).getAsJsonObject();
    }

    @Test
    public void clientPendencyInGuidedService() throws Exception {
        // The client refuses the pendency on the platform's call.
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("phones").addProperty("21987650006", "DENIED");
        Activity guided = guidedServiceAtTheReasons();
        // btnWhite takes the interview branch instead of the repair confirmation.
        guided.findViewById(R.id.btnWhite).performClick();
        assertTrue(Steps.texts(guided), AppHost.waitUntil(() -> Steps.texts(guided).contains(guided.getString(R.string.guided_service_interview_confirm)), 8000));
        guided.findViewById(R.id.editTextReason).performClick();
        Steps.pick(guided, "Cliente ausente");
        android.widget.Button contact = guided.findViewById(R.id.btnYellow);
        // Waits until the yellow button is enabled and shows request_contact_client, because after
        // the reason pick its label changes to the contact request.
        assertTrue(AppHost.waitUntil(() -> contact.isEnabled() && contact.getText().toString().equals(guided.getString(R.string.request_contact_client)), 5000));
        contact.performClick();
        // Polls until the newest pending action is of type VOICER. The GEO record sent earlier is
        // older than it.
        assertTrue(AppHost.waitUntil(() -> "VOICER".equals(lastPa().get("type").getAsString()), 8000));
        JsonObject pa = lastPa();
        assertEquals("GUIDED_SERVICE", pa.get("origin").getAsString());
        assertEquals("GS03", pa.get("clickCode").getAsString());
        Activity pendency = Nav.next(guided);
        assertEquals(com.oi.codigital.activity.guidedservice.pendency.client.PendencyClientActivity.class, pendency.getClass());
        assertTrue(Steps.texts(pendency), Steps.texts(pendency).contains("Ligando para o cliente - 1a Tentativa") && Steps.texts(pendency).contains("21987650006"));
        // Moves the call job's clock by 30 and idles 32000 ms. Because this phone was marked
        // DENIED, the screen ends on "Ligação não autorizada.".
        AppHost.BACKEND.advance(30);
        AppHost.idleFor(32000);
        assertTrue(Steps.texts(pendency), Steps.texts(pendency).contains("Ligação não autorizada."));
        // Leaving asks first; then the guided state is saved and the home opens.
        Steps.tap(pendency, "Voltar ao início");
        assertTrue(Steps.texts(ShadowDialog.getLatestDialog()), Steps.texts(ShadowDialog.getLatestDialog()).contains("Deseja sair do atendimento guiado?"));
        // Confirming "Sim" in the exit dialog saves the guided state as PENDING_CLIENT and opens
        // the home screen.
        Steps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sim").performClick();
        assertEquals(MainActivity.class, Nav.next(pendency).getClass());
        assertEquals("PENDING_CLIENT", lastAudit().get("activityName").getAsString());
    }

    /**
     * Fixed component used as the camera. installCamera registers it with the package manager and
     * attaches the capture intent filter to it.
     */
    private static final android.content.ComponentName CAMERA = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");

    /** The host's camera app: answers ACTION_IMAGE_CAPTURE. */
    static void installCamera() {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // The activity must exist in the package manager before an intent filter can be added for
        // it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(CAMERA);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // CATEGORY_DEFAULT is needed for an implicit intent to resolve to this activity.
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(CAMERA, filter);
    }

    /** The camera takes a small photo into the file the app asked for and returns RESULT_OK. */
    static void takePhoto(Activity activity) throws Exception {
        // Takes the capture intent the app started for result.
        android.content.Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Also pops the next start recorded on the application, so a later follow of the next
        // activity does not pick up the camera.
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        android.net.Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes to a file in getFilesDir named by the output Uri's last path segment. This relies
        // on the app's output file sitting directly in that directory.
        java.io.File file = new java.io.File(activity.getFilesDir(), out.getLastPathSegment());
        // A 64×48 bitmap written as JPEG at quality 80 gives the app a real, decodable image file.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, stream);
        }
        // Delivers RESULT_OK with no data Intent; the photo is passed through the file alone.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        AppHost.idleFor(1000);
    }
}
