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

/** H01-H07: checklists and SST. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistJobsTest {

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
        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        assertEquals(HealthSecurityCheckActivity.class, menu.getClass());
        Ui.tapRow(menu, menu.getString(row));
        return Nav.follow(menu);
    }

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
    public void h01AprWithoutRiskIsRegistered() throws Exception {
        user("TC100001").addProperty("healthCheck", true);
        user("TC100001").addProperty("equipmentCheck", true);
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity screen = Ui.openBa(home, "8001001", "Análise Preliminar do Risco (APR)");
        Activity apr = Nav.follow(screen);
        assertEquals(AprCheckActivity.class, apr.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(apr).contains("O poste está em boas condições?"), 10000));
        View save = apr.findViewById(R.id.btnViewBaDetail);
        Ui.answer(apr, "Não", "Sim");
        assertFalse(save.isEnabled());
        Ui.answer(apr, "Não", "Sim", "Não");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("Formulário Registrado"), 10000));
        assertTrue(ba("8001001").getAsJsonObject("details").get("isAPRCompleted").getAsBoolean());
        Ui.tapDialog(R.id.dialog_confirm_button);
        assertEquals(MainActivity.class, Nav.follow(apr).getClass());
    }

    @Test
    public void h01ImminentRiskFromTheClientOpensTheClientPendency() throws Exception {
        user("TC100001").addProperty("healthCheck", true);
        user("TC100001").addProperty("equipmentCheck", true);
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity apr = Nav.follow(Ui.openBa(home, "8001001", "Análise Preliminar do Risco (APR)"));
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(apr).contains("O poste está em boas condições?"), 10000));
        Ui.answer(apr, "Não", "Sim", "Sim");
        apr.findViewById(R.id.btnViewBaDetail).performClick();
        AppHost.idleFor(1000);
        Ui.tap(apr, R.id.sendApr);
        android.content.Intent[] next = new android.content.Intent[1];
        assertTrue(AppHost.waitUntil(() -> (next[0] = shadowOf(apr).getNextStartedActivity()) != null, 10000));
        assertEquals(PendencyClientActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(4, ba("8001001").getAsJsonObject("apr").get("status").getAsInt());
        assertEquals("IMINENTE", ba("8001001").getAsJsonObject("apr").get("typeOfRisk").getAsString());
        assertFalse(ba("8001001").getAsJsonObject("details").get("isAPRCompleted").getAsBoolean());
    }

    /** The APR of the BA as the technician answered it: first answer of each question. */
    private static void aprAnswered(String number) {
        com.google.gson.JsonArray sections = AppHost.BACKEND.state().getAsJsonObject("checklists").getAsJsonArray("apr").deepCopy();
        for (com.google.gson.JsonElement q : sections.get(0).getAsJsonObject().getAsJsonArray("questions")) {
            q.getAsJsonObject().addProperty("selectedAnswerId", q.getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject().get("_id").getAsString());
        }
        JsonObject answers = new JsonObject();
        answers.add("checklist", sections);
        JsonObject apr = new JsonObject();
        apr.add("answers", answers);
        apr.addProperty("status", 5);
        apr.addProperty("typeOfRisk", "SEM_RISCO");
        ba(number).add("apr", apr);
    }

    /** Taps the BA {@code child} of the technician {@code group} in the APR/inspection list. */
    private static void tapTechnicianBa(Activity screen, int group, int child) {
        assertTrue(AppHost.waitUntil(() -> screen.findViewById(R.id.expandableListView) != null, 10000));
        android.widget.ExpandableListView shown = screen.findViewById(R.id.expandableListView);
        assertTrue(AppHost.waitUntil(() -> shown.getExpandableListAdapter() != null, 10000));
        shown.expandGroup(group);
        AppHost.idleFor(300);
        int flat = shown.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
        shown.performItemClick(null, flat, 0);
        AppHost.idleFor(1000);
    }

    @Test
    public void h02SupervisorReadsTheAprOfATechniciansBa() throws Exception {
        aprAnswered("8001001");
        AppHost host = new AppHost();
        Activity home = host.start("SP200001");
        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        Ui.tapRow(menu, menu.getString(R.string.apr_checklist_item));
        androidx.fragment.app.FragmentActivity read = (androidx.fragment.app.FragmentActivity) Nav.follow(menu);
        assertEquals(ReadAprCheckActivity.class, read.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(read).contains("TC100001 - João Silva"), 10000));
        tapTechnicianBa(read, 0, 1);
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("A APR ainda não foi preenchida"), 5000));
        tapTechnicianBa(read, 0, 0);
        AppHost.idleFor(1000);
        List<String> rows = Ui.listTexts(read, R.id.expandableListView);
        assertTrue(rows.toString(), rows.contains("Há rede elétrica próxima ao ponto de trabalho?"));
        assertTrue(rows.toString(), rows.contains("Não") && rows.contains("Sem Risco"));
    }

    @Test
    public void h03SupervisorInspectsATechniciansBa() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("SP200001");
        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        Ui.tapRow(menu, menu.getString(R.string.inspection_checklist_item));
        Activity inspection = Nav.follow(menu);
        assertEquals(InspectionCheckActivity.class, inspection.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(inspection).contains("TC100001 - João Silva"), 10000));
        tapTechnicianBa(inspection, 0, 0);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(inspection).contains("Escada amarrada corretamente?"), 10000));
        View save = inspection.findViewById(R.id.btnViewBaDetail);
        assertFalse(save.isEnabled());
        Ui.answer(inspection, "Sim", "Sim");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(inspection.getString(R.string.formularioChecklistSalvo)), 10000));
        JsonObject saved = ba("8001001").getAsJsonObject("inspections").getAsJsonObject("TC100001");
        assertEquals("SP200001", saved.get("by").getAsString());
        assertEquals("BOASPRATICAS", saved.get("typeOfAction").getAsString());
    }

    @Test
    public void h04HealthChecklistAptoGoesHome() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity check = openChecklist(host, home, R.string.health_security_check_item);
        assertEquals(HealthCheckActivity.class, check.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(check).contains("Dormiu pelo menos 6 horas?"), 10000));
        View save = check.findViewById(R.id.btnViewBaDetail);
        assertFalse(save.isEnabled());

        Ui.answer(check, "Não", "Sim", "Não");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(check.getString(R.string.health_check_apto_success)), 10000));
        assertTrue(user("TC100001").get("healthCheck").getAsBoolean());
        assertFalse(user("TC100001").get("inapto").getAsBoolean());
    }

    @Test
    public void h04InaptoAsksConfirmationAndLogsOut() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity check = openChecklist(host, home, R.string.health_security_check_item);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(check).contains("Dormiu pelo menos 6 horas?"), 10000));
        Ui.answer(check, "Sim", "Sim", "Não");
        check.findViewById(R.id.btnViewBaDetail).performClick();
        AppHost.idleFor(500);
        assertTrue(Ui.dialogText(), Ui.dialogText().contains(check.getString(R.string.health_check_inapto_alert_confirm)));
        assertFalse(user("TC100001").has("healthCheck"));

        Ui.tapDialog(R.id.dialog_confirm_button);
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(check.getString(R.string.health_check_inapto_alert_logout)), 10000));
        assertTrue(user("TC100001").get("inapto").getAsBoolean());
        Ui.tapDialog(R.id.dialog_confirm_button);
        assertTrue(AppHost.waitUntil(check::isFinishing, 10000));
    }

    @Test
    public void h05EquipmentChecklistIsSaved() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("TC100001");
        Activity check = openChecklist(host, home, R.string.health_security_equipment_check_item);
        assertEquals(EquipmentPreUseCheckActivity.class, check.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(check).contains("Capacete e luvas?"), 10000));
        View save = check.findViewById(R.id.btnViewBaDetail);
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
    public void h06TechnicianDownloadsAnSstDocumentAndNoneLandsOutsideDownloads() throws Exception {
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
        assertTrue(rows.toString(), rows.contains("NR-10 Eletricidade.pdf"));

        androidx.recyclerview.widget.RecyclerView list = files.findViewById(R.id.file_download_recycler_view);
        list.getChildAt(rows.indexOf("NR-10 Eletricidade.pdf") / 2).performClick();
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "NR-10 Eletricidade.pdf.pdf");
        assertTrue(AppHost.waitUntil(pdf::exists, 10000));
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains("NR-10"), 5000));

        Ui.tapDialog(R.id.dialog_confirm_button);
        list.getChildAt(rows.indexOf("../Fora") / 2).performClick();
        assertTrue(AppHost.waitUntil(() -> Ui.dialogText().contains(files.getString(R.string.sst_knowledge_download_specific_file_error)), 5000));
        assertFalse(new java.io.File(pdf.getParentFile().getParentFile(), "Fora.pdf").exists());
    }

    @Test
    public void h07SstHomeOpensTheInspectorChecklists() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.start("SS600001");
        assertEquals(MainSstActivity.class, home.getClass());
        assertEquals(View.GONE, home.findViewById(R.id.testURA).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.changeParameter).getVisibility());

        Ui.tap(home, R.id.health_security_check);
        Activity menu = Nav.follow(home);
        assertEquals(HealthSecurityCheckActivity.class, menu.getClass());
        String shown = AppHost.visibleTexts(menu).toString();
        assertTrue(shown, shown.contains(menu.getString(R.string.apr_checklist_item)));
        assertTrue(shown, shown.contains(menu.getString(R.string.inspection_checklist_item)));
        assertFalse(shown, shown.contains(menu.getString(R.string.health_security_check_item)));
    }
}
