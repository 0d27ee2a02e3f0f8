/*
 * Tests the health-and-safety screens against the fake backend: APR filling and its risk outcomes,
 * the supervisor's APR reading and inspection, the health and equipment checklists, SST document
 * downloads and the SST inspector's menu. `user` and `ba` return records from
 * `AppHost.BACKEND.state()`. Tests set flags on those records before `start`, because the app
 * reads them at login, and read results back from them afterwards. Navigation goes through `Ui`
 * and `Nav`; `Nav.follow` is used to reach each started activity. Supervisor tests sign the
 * technician out first so a second `AppHost` can start for the supervisor.
 */
package com.oi.codigital.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.util.List;

import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.AprCheck.AprCheckActivity;
import com.oi.codigital.fileDonwload.FileDownloadActivity;
import com.oi.codigital.genericDescPendency.GenericDescPendencyActivity;
import com.oi.codigital.sstKnowledge.SSTKnowledgeActivity;
import com.oi.codigital.inspectionCheck.InspectionCheckActivity;
import com.oi.codigital.readAprCheck.ReadAprCheckActivity;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.equipmentPreUseCheck.EquipmentPreUseCheckActivity;
import com.oi.codigital.healthCheck.HealthCheckActivity;
import com.oi.codigital.healthSecurityCheck.HealthSecurityCheckActivity;
import com.oi.codigital.sst.MainSstActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checklists and SST. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistJobsTest {

    /**
     * Scans the users array and returns the first record whose registration matches, throwing an
     * AssertionError that names the registration if none does. The returned object is the
     * backend's own, so `addProperty` on it changes backend state.
     */
    static JsonObject user(String registration) {
        for (com.google.gson.JsonElement u : AppHost.BACKEND.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("registration").getAsString().equals(registration)) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError(registration);
    }

    /** Drawer "Saúde e segurança" of the technician's home, then the row titled {@code row}. */
    private static Activity openChecklist(AppHost host, Activity home, int row) throws Exception {
        // Opens the drawer item, checks that the health-and-safety menu opened, then taps the row
        // whose text is the given string resource.
        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        assertEquals(HealthSecurityCheckActivity.class, menu.getClass());
        Ui.tapRow(menu, menu.getString(row));
        return Nav.follow(menu);
    }

    /**
     * Matches on `details.general.number`. A missing number fails the test with that number as the
     * message.
     */
    static JsonObject ba(String number) {
        for (com.google.gson.JsonElement b : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            JsonObject details = b.getAsJsonObject().getAsJsonObject("details");
            if (details.getAsJsonObject("general").get("number").getAsString().equals(number)) {
                return b.getAsJsonObject();
            }
        }
        throw new AssertionError(number);
    }

    @Test
    public void aprWithoutRiskIsRegistered() throws Exception {
        // Presets both checklists as done before start.
        user("TC100001").addProperty("healthCheck", true);
        user("TC100001").addProperty("equipmentCheck", true);
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        // Opens BA 8001001 and its APR row.
        Activity screen = Ui.openBa(home, "8001001", "Análise Preliminar do Risco (APR)");
        Activity apr = Nav.follow(screen);
        assertEquals(AprCheckActivity.class, apr.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(apr).contains("A atividade inclui trabalho em rede externa?"), 10000));
        View save = apr.findViewById(R.id.btnViewBaDetail);
        // Answers are given in growing lists: with three answers save stays disabled, and all four
        // enable it.
        Ui.answer(apr, "Sim");
        Ui.answer(apr, "Sim", "Não", "Sim");
        assertFalse(save.isEnabled());
        Ui.answer(apr, "Sim", "Não", "Sim", "Não");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("Formulário Registrado"), 10000));
        // A risk-free APR marks the BA's APR as completed, and confirming the dialog returns to
        // the home.
        assertTrue(ba("8001001").getAsJsonObject("details").get("isAPRCompleted").getAsBoolean());
        Ui.tapDialog(R.id.dialog_confirm_button);
        assertEquals(MainActivity.class, Nav.follow(apr).getClass());
    }

    @Test
    public void imminentRiskFromTheClientOpensTheClientPendency() throws Exception {
        user("TC100001").addProperty("healthCheck", true);
        user("TC100001").addProperty("equipmentCheck", true);
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        // This answer set leads to imminent risk: APR status 4, type "IMINENTE", not completed,
        // and a client pendency screen is started.
        Activity apr = Ui.sendApr(home, "Sim", "Não", "Sim", "Sim");
        // A one-element array lets the lambda keep the intent it finds, since a lambda cannot
        // assign a local variable.
        android.content.Intent[] next = new android.content.Intent[1];
        assertTrue(AppHost.waitUntil(() -> (next[0] = shadowOf(apr).getNextStartedActivity()) != null, 10000));
        assertEquals(PendencyClientActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(4, ba("8001001").getAsJsonObject("apr").get("status").getAsInt());
        assertEquals("IMINENTE", ba("8001001").getAsJsonObject("apr").get("typeOfRisk").getAsString());
        assertFalse(ba("8001001").getAsJsonObject("details").get("isAPRCompleted").getAsBoolean());
    }

    @Test
    public void supervisorReadsTheWholeAprATechnicianFilledIn() throws Exception {
        user("TC100001").addProperty("healthCheck", true);
        user("TC100001").addProperty("equipmentCheck", true);
        Activity techHome = new AppHost().start("TC100001");
        // Answering "Sim, afastada" yields a risk that asks for authorization. The technician then
        // signs out so the supervisor SP200001 can log in.
        Activity apr = Ui.sendApr(techHome, "Sim", "Sim, afastada", "Não", "Não");
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("Solicitar Autorização"), 10000));
        com.oi.codigital.home.Steps.signOut(techHome);

        AppHost host = new AppHost();
        Activity home = host.start("SP200001");
        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        Ui.tapRow(menu, menu.getString(R.string.apr_checklist_item));
        androidx.fragment.app.FragmentActivity read = (androidx.fragment.app.FragmentActivity) Nav.follow(menu);
        assertEquals(ReadAprCheckActivity.class, read.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(read).contains("TC100001 - João Silva"), 10000));
        // For the first technician, the BA at index 1 has no APR yet and shows a dialog. The BA at
        // index 0 opens the answered APR.
        Ui.tapTechnicianBa(read, 0, 1);
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("A APR ainda não foi preenchida"), 5000));
        Ui.tapTechnicianBa(read, 0, 0);
        AppHost.idleFor(1000);
        List<String> rows = Ui.listTexts(read, R.id.expandableListView);
        // The read-only list must show each question with its answer and the "Risco Moderado"
        // result.
        assertTrue(rows.toString(), rows.containsAll(List.of("Há rede elétrica próxima ao ponto de trabalho?", "Sim, afastada", "O poste está em boas condições?", "Não")));
        assertTrue(rows.toString(), rows.contains("Risco Moderado"));
    }

    @Test
    public void supervisorTurnsThePhoneWhileReadingAnApr() throws Exception {
        user("TC100001").addProperty("healthCheck", true);
        user("TC100001").addProperty("equipmentCheck", true);
        Activity techHome = new AppHost().start("TC100001");
        Ui.sendApr(techHome, "Sim", "Sim, afastada", "Não", "Não");
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("Solicitar Autorização"), 10000));
        com.oi.codigital.home.Steps.signOut(techHome);

        Activity home = new AppHost().start("SP200001");
        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        Ui.tapRow(menu, menu.getString(R.string.apr_checklist_item));
        // Built with an ActivityController from the intent the menu started, so the test can call
        // `recreate` on it.
        org.robolectric.android.controller.ActivityController<ReadAprCheckActivity> read = org.robolectric.Robolectric.buildActivity(
                ReadAprCheckActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        Ui.tapTechnicianBa(read.get(), 0, 0);
        AppHost.idleFor(1000);
        // The APR screen is built again from its saved state, then lists the technicians anew.
        read.recreate();
        AppHost.idleFor(1000);
        // After recreation the technician list must be shown again.
        assertTrue(AppHost.visibleTexts(read.get()).toString(), AppHost.visibleTexts(read.get()).contains("TC100001 - João Silva"));
    }

    @Test
    public void supervisorInspectsATechniciansBaReviewsTheFindingAndSaves() throws Exception {
        Activity inspection = Ui.openInspection(new AppHost().start("SP200001"));
        assertEquals(InspectionCheckActivity.class, inspection.getClass());
        View save = inspection.findViewById(R.id.btnViewBaDetail);
        // Save enables once the two answers "Parcial" and "Sim" are given.
        assertFalse(save.isEnabled());
        Ui.answer(inspection, "Parcial", "Sim");
        assertTrue(save.isEnabled());
        save.performClick();
        AppHost.idleFor(1000);
        // The review lists the answered item and its answer, and leaves out "Escada amarrada
        // corretamente?".
        List<String> review = Ui.listTexts(inspection, R.id.expandableListView);
        assertTrue(review.toString(), review.containsAll(List.of("Técnico usa EPI completo?", "Parcial")));
        assertFalse(review.toString(), review.contains("Escada amarrada corretamente?"));
        // Sending opens the pendency screen. The inspection is stored on BA 8001001 under the
        // technician's registration, with the supervisor as author and "NOTIFICACAO" as its
        // action.
        Ui.tap(inspection, R.id.sendInspection);
        assertEquals(GenericDescPendencyActivity.class, Nav.next(inspection).getClass());
        JsonObject saved = ba("8001001").getAsJsonObject("inspections").getAsJsonObject("TC100001");
        assertEquals("SP200001", saved.get("by").getAsString());
        assertEquals("NOTIFICACAO", saved.get("typeOfAction").getAsString());
    }

    @Test
    public void healthChecklistAptoGoesHome() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity check = openChecklist(host, home, R.string.health_security_check_item);
        assertEquals(HealthCheckActivity.class, check.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(check).contains("Dormiu pelo menos 6 horas?"), 10000));
        View save = check.findViewById(R.id.btnViewBaDetail);
        assertFalse(save.isEnabled());

        // This answer set is fit ("apto"): `healthCheck` becomes true and `inapto` false.
        Ui.answer(check, "Não", "Sim", "Não");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(check.getString(R.string.health_check_apto_success)), 10000));
        assertTrue(user("TC100001").get("healthCheck").getAsBoolean());
        assertFalse(user("TC100001").get("inapto").getAsBoolean());
    }

    @Test
    public void inaptoAsksConfirmationAndLogsOut() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity check = openChecklist(host, home, R.string.health_security_check_item);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(check).contains("Dormiu pelo menos 6 horas?"), 10000));
        // This answer set is unfit ("inapto"). A confirmation is asked first, and nothing is
        // written to `healthCheck` before it is given.
        Ui.answer(check, "Sim", "Sim", "Não");
        check.findViewById(R.id.btnViewBaDetail).performClick();
        AppHost.idleFor(500);
        assertTrue(Ui.dialogText(), Ui.dialogText().contains(check.getString(R.string.health_check_inapto_alert_confirm)));
        assertFalse(user("TC100001").has("healthCheck"));

        // Confirming sets `inapto` and shows the logout notice. Confirming that notice finishes
        // the checklist screen.
        Ui.tapDialog(R.id.dialog_confirm_button);
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(check.getString(R.string.health_check_inapto_alert_logout)), 10000));
        assertTrue(user("TC100001").get("inapto").getAsBoolean());
        Ui.tapDialog(R.id.dialog_confirm_button);
        assertTrue(AppHost.waitUntil(check::isFinishing, 10000));
    }

    @Test
    public void healthChecklistWithNoSectionsShowsTheError() throws Exception {
        // An empty health section array makes the checklist show its load error.
        AppHost.BACKEND.state().getAsJsonObject("checklists").add("health", new com.google.gson.JsonArray());
        AppHost host = new AppHost();
        Activity check = openChecklist(host, host.start("TC100001"), R.string.health_security_check_item);
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(check.getString(R.string.health_security_check_get_error)), 10000));
    }

    @Test
    public void equipmentChecklistIsSaved() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity check = openChecklist(host, home, R.string.health_security_equipment_check_item);
        assertEquals(EquipmentPreUseCheckActivity.class, check.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(check).contains("Capacete e luvas?"), 10000));
        View save = check.findViewById(R.id.btnViewBaDetail);
        // Two answers keep save disabled and three enable it. The saved answers then contain the
        // string "e3b".
        Ui.answer(check, "Sim", "Sim");
        assertFalse(save.isEnabled());
        Ui.answer(check, "Sim", "Sim", "Não");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(check.getString(R.string.formularioChecklistSalvo)), 10000));
        assertTrue(user("TC100001").get("equipmentCheck").getAsBoolean());
        assertTrue(user("TC100001").get("equipmentAnswers").toString().contains("e3b"));
    }

    @Test
    public void technicianDownloadsAnSstDocumentAndNoneLandsOutsideDownloads() throws Exception {
        // Adds a copy of the second document with id DOC3 and the name "../Fora", whose
        // parent-directory segment would point outside Downloads.
        JsonObject outside = AppHost.BACKEND.state().getAsJsonArray("sstDocs").get(1).getAsJsonObject().deepCopy();
        outside.addProperty("_id", "DOC3");
        outside.addProperty("name", "../Fora");
        AppHost.BACKEND.state().getAsJsonArray("sstDocs").add(outside);
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Ui.tap(home, R.id.sst_knowledge);
        Activity knowledge = Nav.follow(home);
        assertEquals(SSTKnowledgeActivity.class, knowledge.getClass());
        Ui.tapRow(knowledge, knowledge.getString(R.string.sst_knowledge_rules));
        Activity files = Nav.follow(knowledge);
        assertEquals(FileDownloadActivity.class, files.getClass());
        AppHost.idleFor(500);
        List<String> rows = Ui.listTexts(files, R.id.file_download_recycler_view);
        assertTrue(rows.toString(), rows.containsAll(List.of("NR-35 Trabalho em Altura.pdf", "NR-10 Eletricidade.pdf")));

        androidx.recyclerview.widget.RecyclerView list = files.findViewById(R.id.file_download_recycler_view);
        // Divides the text index by 2 to get the row position, which holds when each row
        // contributes two texts. For example, index 2 maps to child 1.
        list.getChildAt(rows.indexOf("NR-10 Eletricidade.pdf") / 2).performClick();
        // The file name is the document name plus ".pdf", hence the doubled suffix.
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "NR-10 Eletricidade.pdf.pdf");
        assertTrue(AppHost.waitUntil(pdf::exists, 10000));
        // ISO-8859-1 turns each byte into one char, so the PDF header can be checked on binary
        // content.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("NR-10"), 5000));

        Ui.tapDialog(R.id.dialog_confirm_button);
        // The "../Fora" row must end in the specific-file error, and no "Fora.pdf" may appear in
        // the Downloads folder's parent.
        list.getChildAt(rows.indexOf("../Fora") / 2).performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(files.getString(R.string.sst_knowledge_download_specific_file_error)), 5000));
        assertFalse(new java.io.File(pdf.getParentFile().getParentFile(), "Fora.pdf").exists());
    }

    @Test
    public void sstInspectorPicksATechnicianToInspect() throws Exception {
        AppHost host = new AppHost();
        // SS600001 logs into the SST home, where the URA test and parameter items are hidden.
        Activity home = host.start("SS600001");
        assertEquals(MainSstActivity.class, home.getClass());
        assertEquals(View.GONE, home.findViewById(R.id.testURA).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.changeParameter).getVisibility());

        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        assertEquals(HealthSecurityCheckActivity.class, menu.getClass());
        String shown = AppHost.visibleTexts(menu).toString();
        // The SST inspector's menu offers the APR and the inspection but not the health checklist.
        assertTrue(shown, shown.contains(menu.getString(R.string.apr_checklist_item)));
        assertTrue(shown, shown.contains(menu.getString(R.string.inspection_checklist_item)));
        assertFalse(shown, shown.contains(menu.getString(R.string.health_security_check_item)));

        Ui.tapRow(menu, menu.getString(R.string.inspection_checklist_item));
        Activity inspection = Nav.follow(menu);
        // The result is not asserted. If the reason field never appears, the following tap fails
        // instead.
        AppHost.waitUntil(() -> inspection.findViewById(R.id.editTextReason) != null, 10000);
        Ui.tap(inspection, R.id.editTextReason);
        // Picks the reason "TECNICO", then technician TC100001. Confirming lists that technician
        // with his name.
        Ui.pick(inspection, "TECNICO");
        Ui.tap(inspection, R.id.editTextItem);
        Ui.pick(inspection, "TC100001");
        Ui.tap(inspection, R.id.btnAction);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(inspection).contains("TC100001 - João Silva"), 10000));
    }
}
