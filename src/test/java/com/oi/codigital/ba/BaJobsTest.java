/*
 * Exercises a technician's work on BA 8001001 under Robolectric: each test opens it through
 * Steps.openBa, which signs in TC100001 and taps the BA's row, then acts on views and checks both
 * screen texts and AppHost.BACKEND's JSON through Steps.ba and Steps.pairs. Several tests edit
 * that JSON before acting (client name, terminal flag, pair statuses), so the app's next request
 * sees the change. Steps.follow builds each activity a screen starts, and Steps.dialogText reads
 * the last dialog that is showing. The aprDone argument of openBa decides whether the BA's APR
 * counts as completed, which gates the actions menu.
 */
package com.oi.codigital.ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.AprCheck.AprCheckActivity;
import com.oi.codigital.ba.clientLocationMap.ClientMapActivity;
import com.oi.codigital.ba.memInfo.MemInfoActivity;
import com.oi.codigital.baEvidences.EvidenceActivity;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.paramsConsult.ParamsConsultActivity;
import com.oi.codigital.updatePair.UpdatePairActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A technician works a BA (details, client location, facilities, pairs, actions, evidences). */
@RunWith(RobolectricTestRunner.class)
public class BaJobsTest {


    @Test
    public void openBaSeesDetailsAndRefreshes() throws Exception {
        // Passing true marks the APR completed, so actions gated on the APR are open.
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);

        assertEquals(BA_Activity.class, ba.getClass());
        // The visible texts are joined into one string, so each expected value can match as a
        // substring of any shown text.
        String shown = AppHost.visibleTexts(ba).toString();
        for (String text : new String[]{"218001001", "Reparo", "Fernanda Costa", "Rua das Laranjeiras, 120 - Laranjeiras, Rio de Janeiro", "Atividade", "Facilidades"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Steps.ba returns the live backend objects, so these edits change what the next refresh
        // returns.
        Steps.ba("8001001").getAsJsonObject("clientInfo").addProperty("clientName", "Fernanda Costa Lima");
        Steps.ba("8001001").getAsJsonObject("networkInfo").addProperty("initialsCabinet", "AR02");
        ba.findViewById(R.id.ba_refresh_button).performClick();
        // The refresh is confirmed by its message; the local repository must then hold the new
        // client name, which shows the refresh also rewrote the stored BA.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(ba).contains("BA atualizado."), 5000));
        assertEquals("Fernanda Costa Lima", new BARepository(ba).getCurrentBA().getClientInfo().getClientName());
        // The cabinet change reaches the screen separately from the message, so it gets its own
        // wait of up to three seconds.
        assertTrue(AppHost.visibleTexts(ba).toString(), AppHost.waitUntil(() -> AppHost.visibleTexts(ba).contains("AR02"), 3000));
    }

    @Test
    public void saleAndClientLocation() throws Exception {
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);

        ba.findViewById(R.id.detalhamentoEnderecoVenda).performClick();
        Activity sale = Steps.follow(ba);
        assertEquals(ClientMapActivity.class, sale.getClass());
        assertTrue(AppHost.visibleTexts(sale).contains("Detalhes da venda"));
        // The map screen is finished so the next click's started activity is taken from the BA
        // screen.
        sale.finish();

        ba.findViewById(R.id.detalhamentoEnderecoCliente).performClick();
        Activity client = Steps.follow(ba);
        assertEquals(MemInfoActivity.class, client.getClass());
        // MemInfoActivity loads its content asynchronously; once it shows, the backend's memInfo
        // hasSeenPhoto flag must turn true, so opening the screen reports that it was viewed.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(client).contains("Portão azul"), 5000));
        JsonObject mem = Steps.ba("8001001").getAsJsonObject("configs").getAsJsonObject("memInfo");
        assertTrue(AppHost.waitUntil(() -> mem.get("hasSeenPhoto").getAsBoolean(), 5000));
    }

    @Test
    public void updateFacilitiesSavesToCrmThenAsksPairStatus() throws Exception {
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);
        View save = ba.findViewById(R.id.btnSaveUpdates);
        // Save stays disabled until a facility field changes.
        assertFalse("Save before any change", save.isEnabled());

        ((TextView) ba.findViewById(R.id.et_secondary)).setText("001");
        assertTrue(save.isEnabled());
        save.performClick();

        // Saving free pair 001 opens UpdatePairActivity; the backend then holds 001 as the
        // secondary pair and marks it OCCUPIED under CB01|CX10.
        Activity pair = Steps.follow(ba);
        assertEquals(UpdatePairActivity.class, pair.getClass());
        assertTrue(AppHost.visibleTexts(pair).contains("Par secundário atualizado."));
        assertEquals("001", Steps.ba("8001001").getAsJsonObject("networkInfo").get("secondaryPair").getAsString());
        assertEquals("OCCUPIED", Steps.pairs("CB01|CX10").get("001").getAsString());
    }

    @Test
    public void occupiedPairIsSavedOnlyWhenForced() throws Exception {
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);
        ((TextView) ba.findViewById(R.id.et_secondary)).setText("008");
        ba.findViewById(R.id.btnSaveUpdates).performClick();

        // Pair 008 is refused at first: a dialog appears and the backend keeps the old secondary
        // pair 007.
        assertTrue(AppHost.waitUntil(() -> Steps.dialogText().contains("PS -  Par ocupado"), 5000));
        assertEquals("007", Steps.ba("8001001").getAsJsonObject("networkInfo").get("secondaryPair").getAsString());
        // After OK, the BA screen shows btnConfirmDefect; pressing it forces the save, and the
        // backend's secondary pair becomes 008.
        Steps.click(ShadowDialog.getLatestDialog(), "OK");
        Steps.view(ba, R.id.btnConfirmDefect).performClick();

        assertTrue(AppHost.waitUntil(() -> Steps.ba("8001001").getAsJsonObject("networkInfo").get("secondaryPair").getAsString().equals("008"), 5000));
    }

    @Test
    public void freePairOpensPairStatusAndNoneFreeIsTold() throws Exception {
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);

        ba.findViewById(R.id.imageConsultSecundaryPairs).performClick();
        // Steps.view waits up to five seconds for the grid to be added to the screen.
        GridView grid = Steps.view(ba, R.id.gridViewButtons);
        assertTrue(AppHost.waitUntil(() -> grid.getAdapter() != null, 5000));
        // Ten pairs are listed: index 6 is pair 007, occupied and so disabled, and index 2 is 003,
        // free and tappable.
        assertEquals(10, grid.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the click runs the row button's
        // own listener, not the grid's.
        View occupied = grid.getAdapter().getView(6, null, grid).findViewById(R.id.btnPair);
        assertEquals("007", ((TextView) occupied).getText().toString());
        assertFalse(occupied.isEnabled());
        View free = grid.getAdapter().getView(2, null, grid).findViewById(R.id.btnPair);
        assertEquals("003", ((TextView) free).getText().toString());
        free.performClick();
        Activity pair = Steps.follow(ba);
        assertEquals(UpdatePairActivity.class, pair.getClass());
        assertTrue(AppHost.visibleTexts(pair).toString(), AppHost.visibleTexts(pair).contains("Par secundário 003"));
        pair.finish();

        // With these numbers set OCCUPIED under CB01|CX10, reopening the consult must show the
        // no-pair dialog instead of a grid.
        for (String number : new String[]{"001", "002", "003", "004", "005", "006", "010"}) {
            Steps.pairs("CB01|CX10").addProperty(number, "OCCUPIED");
        }
        // Back closes the open grid; the idle lets that finish before the consult icon is tapped
        // again.
        ba.onBackPressed();
        AppHost.idleFor(500);
        ba.findViewById(R.id.imageConsultSecundaryPairs).performClick();
        assertTrue(AppHost.waitUntil(() -> Steps.dialogText().contains("Não há par disponível."), 5000));
    }

    @Test
    public void markOldPairDefective() throws Exception {
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);
        ((TextView) ba.findViewById(R.id.et_secondary)).setText("001");
        ba.findViewById(R.id.btnSaveUpdates).performClick();
        Activity pair = Steps.follow(ba);

        // Finalizing moves the screen on to the old pair, 007, which can then be marked defective.
        pair.findViewById(R.id.btnFinalize).performClick();
        AppHost.idleFor(500);
        assertTrue(AppHost.visibleTexts(pair).contains("Par secundário 007"));
        pair.findViewById(R.id.radioDefect).performClick();
        ListView defects = Steps.view(pair, R.id.defectList);
        assertTrue(AppHost.waitUntil(() -> defects.getAdapter() != null && defects.getAdapter().getCount() > 0, 5000));
        // Choosing the first defect adds a text naming pair 007; Steps.texts reads hidden views
        // too.
        defects.getAdapter().getView(0, null, defects).findViewById(R.id.radioButton).performClick();
        AppHost.idleFor(500);
        assertTrue(Steps.texts(pair.getWindow().getDecorView()).contains("no par 007"));
        pair.findViewById(R.id.btnConfirmDefect).performClick();

        // Confirming finishes the screen with RESULT_OK, and the backend records pair 007 as
        // DEFECTIVE.
        assertTrue(AppHost.waitUntil(pair::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(pair).getResultCode());
        assertEquals("DEFECTIVE", Steps.pairs("CB01|CX10").get("007").getAsString());
    }

    @Test
    public void actionsMenuBlocksAllButTheUnfinishedApr() throws Exception {
        // Passing false leaves the APR incomplete: the menu still lists every action, but evidence
        // upload is blocked with a dialog while the APR entry opens AprCheckActivity.
        Activity ba = Steps.openBa(new AppHost(), "8001001", false);
        ba.findViewById(R.id.btnActionsBA).performClick();
        AppHost.idleFor(500);
        String menu = AppHost.visibleTexts(ba).toString();
        for (String action : new String[]{"Pendenciamento", "Configuração de Rede", "Troca Porta CDO", "Teste Final", "Upload de Evidências", "Análise Preliminar do Risco (APR)", "Campanhas"}) {
            assertTrue(action + " in " + menu, menu.contains(action));
        }

        Steps.clickRow(ba, R.id.bas_list, "Upload de Evidências");
        assertTrue(Steps.dialogText().contains("Preencha a APR antes de continuar."));
        // The dialog is dismissed so it does not block the next menu row.
        ShadowDialog.getLatestDialog().dismiss();

        Steps.clickRow(ba, R.id.bas_list, "Análise Preliminar do Risco (APR)");
        Activity apr = Steps.follow(ba);
        assertEquals(AprCheckActivity.class, apr.getClass());
    }

    @Test
    public void networkConfigurationMenuOpensTheTool() throws Exception {
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);
        ba.findViewById(R.id.btnActionsBA).performClick();
        AppHost.idleFor(500);
        // This entry does not open a screen: it fills a second list (R.id.list) on the same
        // activity with network tools.
        Steps.clickRow(ba, R.id.bas_list, "Configuração de Rede");
        String menu = AppHost.visibleTexts(ba).toString();
        for (String tool : new String[]{"Facilidade Metálica", "Consulta de Parâmetros", "Reset de Porta", "Ajuste de Profile", "Troca de EQN", "Teste de WiFi", "Pendenciamento Técnico"}) {
            assertTrue(tool + " in " + menu, menu.contains(tool));
        }

        Steps.clickRow(ba, R.id.list, "Consulta de Parâmetros");
        Activity params = Steps.follow(ba);
        assertEquals(ParamsConsultActivity.class, params.getClass());
    }

    @Test
    public void paramsConsultOnBaWithoutTerminalIsTold() throws Exception {
        // The flag is set before the BA is opened so the loaded BA carries it.
        Steps.ba("8001001").getAsJsonObject("general").addProperty("baHasTerminal", false);
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);
        ba.findViewById(R.id.btnActionsBA).performClick();
        AppHost.idleFor(500);
        Steps.clickRow(ba, R.id.bas_list, "Configuração de Rede");

        Steps.clickRow(ba, R.id.list, "Consulta de Parâmetros");
        assertTrue(AppHost.waitUntil(() -> Steps.dialogText().contains("O BA não possui terminal."), 5000));
        // Nothing is started; the dialog is the only result of the tap.
        assertEquals(null, shadowOf(ba).getNextStartedActivity());
    }

    @Test
    public void takeConfirmAndDeleteEvidencePhoto() throws Exception {
        // The camera must be registered before the evidence screen resolves its capture intent.
        Steps.installCamera();
        Activity ba = Steps.openBa(new AppHost(), "8001001", true);
        ba.findViewById(R.id.btnActionsBA).performClick();
        AppHost.idleFor(500);
        Steps.clickRow(ba, R.id.bas_list, "Upload de Evidências");
        Activity evidence = Steps.follow(ba);
        assertEquals(EvidenceActivity.class, evidence.getClass());
        assertTrue(AppHost.visibleTexts(evidence).containsAll(java.util.Arrays.asList("Fachada", "Equipamento instalado")));

        // Steps.row measures and lays out the RecyclerView so its children exist; tapping row 0
        // starts the capture request that takePhoto answers with a file and RESULT_OK.
        Steps.row(evidence, 0).performClick();
        Steps.takePhoto(evidence);
        assertTrue(AppHost.waitUntil(() -> evidence.findViewById(R.id.btnAction) != null, 5000));
        // btnAction confirms the taken photo, after which the backend must mark the facade
        // evidence as existing.
        evidence.findViewById(R.id.btnAction).performClick();
        JsonObject facade = Steps.evidence("8001001", "Fachada");
        assertTrue(AppHost.waitUntil(() -> facade.get("exists").getAsBoolean(), 5000));

        assertTrue(AppHost.waitUntil(() -> evidence.findViewById(R.id.recyclerView) != null, 3000));
        AppHost.idleFor(500);
        // Tapping the row again opens the saved photo, which offers the delete control.
        Steps.row(evidence, 0).performClick();
        AppHost.idleFor(500);
        evidence.findViewById(R.id.trashDelete).performClick();
        AppHost.idleFor(300);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation first; choosing the yes button must clear the backend's
        // exists flag.
        assertTrue(Steps.dialogText(), Steps.dialogText().contains("Sim") && Steps.dialogText().contains("Não"));
        Steps.click(ask, "Sim");
        assertTrue(AppHost.waitUntil(() -> !Steps.evidence("8001001", "Fachada").get("exists").getAsBoolean(), 5000));
    }
}
