/*
 * Runs supervisor and manager flows under Robolectric. Each test signs in through AppHost and
 * moves between activities with this package's Ui helper, which builds each started activity by
 * hand and hands results back. It then checks the backend JSON through Ui.user and
 * TechRequests.pa. Requests a technician would send are seeded first over HTTP with
 * TechRequests.sendPa. Nothing is launched, resumed or given a result on its own here, so the
 * tests do each of these explicitly and wait or idle where the app loads asynchronously.
 */
package com.oi.codigital.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.supervisor.crmForm.CRMFormActivity;
import com.oi.codigital.delegateassociates.DelegateActivity;
import com.oi.codigital.manager.associateds.ManagerAssociatedsActivity;
import com.oi.codigital.supervisor.associateds.AssociatedsActivity;
import com.oi.codigital.supervisor.dialogs.SupervisorResultPendencyDialogActivity;
import com.oi.codigital.supervisor.requestdetail.SupervisorRequestDetailActivity;
import com.oi.codigital.supervisor.service.ValidateNewPaService;
import com.oi.codigital.unblockassociates.UnblockActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The supervisor's and the manager's jobs. */
@RunWith(RobolectricTestRunner.class)
public class SupervisorJobsTest {



    /** A technician's request reaches the supervisor, who reads it and approves it. */
    @Test
    public void supervisorReadsAndApprovesAPendingRequest() throws Exception {
        // Posts a pending request as technician TC100001 for BA 8001001 before the supervisor
        // signs in. The returned register_id is the key for reading the record from pas later.
        String id = TechRequests.sendPa("TC100001", "8001001", "NETWORK", "Rede externa");
        Activity home = new AppHost().start("SP200001");
        assertTrue(AppHost.waitUntil(() -> home.findViewById(R.id.btnViewBaDetail) != null, 8000));
        // The home's label has two spaces after the colon, while the detail's label, checked
        // below, has one. contains compares whole entries, so both strings must stay exactly as
        // the screens render them.
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).containsAll(java.util.List.of("Rede externa", "Técnico:  João Silva")));

        home.findViewById(R.id.btnViewBaDetail).performClick();
        // Ui.open takes the next intent started from home or from the application and fills in its
        // component if the intent is implicit. It builds that activity fresh with setup and idles
        // 1500 before returning it.
        Activity detail = Ui.open(home);
        assertEquals(SupervisorRequestDetailActivity.class, detail.getClass());
        assertTrue(AppHost.visibleTexts(detail).contains("Técnico: João Silva"));
        // Only opening the detail has happened since the post, and the record's read action must
        // already be true.
        assertTrue(TechRequests.pa(id).getAsJsonObject("actions").getAsJsonObject("read").get("status").getAsBoolean());

        detail.findViewById(R.id.approve_request_btn).performClick();
        Activity form = Ui.open(detail);
        assertEquals(CRMFormActivity.class, form.getClass());
        // The approve button stays disabled until a description is typed, as the two checks around
        // setText show.
        assertFalse(form.findViewById(R.id.btnLiberationPendency).isEnabled());
        ((EditText) form.findViewById(R.id.txtDescription)).setText("Cabo trocado, pode seguir");
        assertTrue(form.findViewById(R.id.btnLiberationPendency).isEnabled());
        form.findViewById(R.id.btnLiberationPendency).performClick();
        Activity result = Ui.open(form);
        assertEquals(SupervisorResultPendencyDialogActivity.class, result.getClass());
        assertTrue(AppHost.visibleTexts(result).contains("Pendência aprovada"));
        // The decision is read back from the backend record: status APPROVED, and the typed text
        // as superDescription.
        JsonObject pa = TechRequests.pa(id);
        assertEquals("APPROVED", pa.get("status").getAsString());
        assertEquals("Cabo trocado, pode seguir", pa.get("superDescription").getAsString());

        result.findViewById(R.id.btnCloseDialog).performClick();
        Activity again = Ui.open(result);
        assertEquals(MainSupervisorActivity.class, again.getClass());
        // With its one request decided, the supervisor home is expected to show its no-request
        // layout within 8000.
        assertTrue(AppHost.waitUntil(() -> again.findViewById(R.id.no_request_layout).isShown(), 8000));
    }

    /** The team list; one technician is routed to another supervisor, then back. */
    @Test
    public void supervisorDelegatesOneTechnicianAndUndoesIt() throws Exception {
        Activity home = new AppHost().start("SP200001");
        home.findViewById(R.id.technicians).performClick();
        Activity techs = Ui.open(home);
        assertEquals(AssociatedsActivity.class, techs.getClass());
        // Called first only for its wait: Ui.row polls up to 8000 until the adapter has rows, and
        // throws if no row holds the text.
        Ui.row(techs, R.id.list, "Maria Souza");
        assertTrue(AppHost.visibleTexts(techs).containsAll(java.util.List.of("João Silva", "Maria Souza", "Pedro Lima")));
        assertFalse(AppHost.visibleTexts(techs).contains("Carlos Vada"));

        // Each Ui.row call asks the adapter again for the row view. The main-content tap therefore
        // comes first, and the delegate option is tapped on a newly fetched row.
        Ui.row(techs, R.id.list, "Maria Souza").findViewById(R.id.relative_layout_main_content).performClick();
        Ui.row(techs, R.id.list, "Maria Souza").findViewById(R.id.relativeLayoutDelegate).performClick();
        Activity delegate = Ui.open(techs);
        assertEquals(DelegateActivity.class, delegate.getClass());
        Ui.row(delegate, R.id.listview, "Bruno Supervisor").performClick();
        AppHost.idleFor(1000);
        Ui.click(delegate, "Confirmar");
        AppHost.idleFor(1000);
        // The delegation is written to the technician's record as delegatedTo SP200002, and the
        // delegate screen finishes itself.
        assertEquals("SP200002", Ui.user("TC100002").get("delegatedTo").getAsString());
        assertTrue(delegate.isFinishing());
        // returnResult calls onActivityResult on techs with INDIVIDUAL_DELEGATION_CODE and the
        // delegate's result, then idles 1000. After that the list screen finishes.
        Ui.returnResult(delegate, techs, AssociatedsActivity.INDIVIDUAL_DELEGATION_CODE);
        assertTrue(techs.isFinishing());

        // The list is opened anew from home so the undo option reflects the saved delegation.
        home.findViewById(R.id.technicians).performClick();
        Activity techs2 = Ui.open(home);
        Ui.row(techs2, R.id.list, "Maria Souza").findViewById(R.id.relative_layout_main_content).performClick();
        Ui.row(techs2, R.id.list, "Maria Souza").findViewById(R.id.relativeLayoutUndoDelegation).performClick();
        Activity undo = Ui.open(techs2);
        assertTrue(AppHost.visibleTexts(undo).toString(), AppHost.visibleTexts(undo).toString().contains("Maria Souza"));
        Ui.click(undo, "Confirmar");
        AppHost.idleFor(1000);
        // Undoing removes the delegatedTo property rather than clearing its value.
        assertFalse(Ui.user("TC100002").has("delegatedTo"));
    }

    /** The supervisor reviews an unfit technician's answers and unblocks him with a justification. */
    @Test
    public void supervisorUnblocksAnUnfitTechnician() throws Exception {
        Activity home = new AppHost().start("SP200001");
        home.findViewById(R.id.technicians).performClick();
        Activity techs = Ui.open(home);
        Ui.row(techs, R.id.list, "Pedro Lima").findViewById(R.id.relative_layout_main_content).performClick();
        Ui.row(techs, R.id.list, "Pedro Lima").findViewById(R.id.layoutUnblockTechInapto).performClick();
        Activity unblock = Ui.open(techs);
        assertEquals(UnblockActivity.class, unblock.getClass());
        assertTrue(AppHost.visibleTexts(unblock).toString().contains("Está com febre?"));

        // A save with no justification typed only raises a dialog, and the technician's inapto
        // flag stays true.
        Ui.click(unblock, "Não");
        Ui.click(unblock, "Salvar foto");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(Ui.user("TC100004").get("inapto").getAsBoolean());

        ((EditText) unblock.findViewById(R.id.txtDescription)).setText("Conversei com o técnico, está bem");
        // With the justification entered, the same button clears inapto in the backend and closes
        // the screen.
        Ui.click(unblock, "Salvar foto");
        AppHost.idleFor(1000);
        assertFalse(Ui.user("TC100004").get("inapto").getAsBoolean());
        assertTrue(unblock.isFinishing());
    }

    /** The whole team is delegated to another supervisor, and the delegation is ended. */
    @Test
    public void supervisorDelegatesTheTeamAndEndsTheDelegation() throws Exception {
        // An open request is seeded so the team delegation can be seen moving its reviewer.
        String id = TechRequests.sendPa("TC100001", "8001001", "NETWORK", "Rede externa");
        Activity home = new AppHost().start("SP200001");
        home.findViewById(R.id.delegate).performClick();
        Activity delegate = Ui.open(home);
        Ui.row(delegate, R.id.list, "Bruno Supervisor").performClick();
        AppHost.idleFor(500);
        Ui.click(delegate, "Confirmar");
        // Delegating the team marks the supervisor's own record and moves the open request's
        // reviewer to SP200002.
        assertEquals("SP200002", Ui.user("SP200001").get("delegatedTo").getAsString());
        assertEquals("SP200002", TechRequests.pa(id).get("reviewer").getAsString());
        assertTrue(delegate.isFinishing());
        // The home is resumed by hand, since finishing the delegate screen does not resume it
        // here. The delegation banner is then expected after 1500 of idle.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppHost.idleFor(1500);
        assertTrue(AppHost.visibleTexts(home).contains("Seus pendenciamentos estão delegados para o supervisor Bruno Supervisor"));

        home.findViewById(R.id.delegate).performClick();
        Activity finish = Ui.open(home);
        assertTrue(AppHost.visibleTexts(finish).toString().contains("Bruno Supervisor"));
        Ui.click(finish, "Confirmar");
        // Ending the delegation removes delegatedTo and returns the request's reviewer to
        // SP200001.
        assertFalse(Ui.user("SP200001").has("delegatedTo"));
        assertEquals("SP200001", TechRequests.pa(id).get("reviewer").getAsString());
    }

    /** Once the system has stopped the notification poller, the home's refresh no longer makes it fetch (and drain) news. */
    @Test
    public void stoppedNotificationPollerFetchesNoMore() throws Exception {
        Activity home = new AppHost().start("SP200001");
        Intent poller;
        // Pulls started-service intents from the application one by one, skipping those without a
        // component or of another class, until it reaches the one for ValidateNewPaService.
        do poller = shadowOf((android.app.Application) home.getApplication()).getNextStartedService();
        while (poller.getComponent() == null || !ValidateNewPaService.class.getName().equals(poller.getComponent().getClassName()));
        // Runs that intent through create, one start command and destroy, so the poller ends up
        // stopped as the system would stop it.
        Robolectric.buildService(ValidateNewPaService.class, poller).create().startCommand(0, 1).destroy();
        JsonArray queued = new JsonArray();
        queued.add(com.google.gson.JsonParser.parseString("{\"type\":\"PA\",\"titulo\":\"Nova solicitação\",\"message\":\"BA 8001001\",\"payload\":[]}"));
        // Queues one PA event for SP200001 after the poller is gone, so only a fetch triggered by
        // the refresh could drain it.
        AppHost.BACKEND.state().getAsJsonObject("events").add("SP200001", queued);
        home.findViewById(R.id.main_refresh_button).performClick();
        AppHost.idleFor(2000);
        // The queue still holding its one event after the refresh and 2000 of idle shows that
        // nothing fetched it.
        assertEquals(1, AppHost.BACKEND.state().getAsJsonObject("events").getAsJsonArray("SP200001").size());
    }

    /** The manager takes a supervisor's team (a cancelled confirmation sends nothing), then gives it back. */
    @Test
    public void managerTakesATeamAndGivesItBack() throws Exception {
        Activity home = new AppHost().start("GR300001");
        home.findViewById(R.id.myTeam).performClick();
        Activity team = Ui.open(home);
        assertEquals(ManagerAssociatedsActivity.class, team.getClass());
        ExpandableListView list = team.findViewById(R.id.list);
        // The team adapter is set asynchronously. Group 0 is expected to be the supervisor Ana
        // Supervisora, as a FieldWorker.
        assertTrue(AppHost.waitUntil(() -> list.getExpandableListAdapter() != null, 8000));
        assertEquals("Ana Supervisora", ((com.oi.codigital.model.FieldWorker) list.getExpandableListAdapter().getGroup(0)).getName());

        // getChildView with a null convertView builds child 0 of group 0 again, and its btnTake
        // starts the confirmation screen.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.btnTake).performClick();
        Activity cancel = Ui.open(team);
        Ui.click(cancel, "Voltar");
        // Voltar cancels. The result goes back with request code 1, and takenBy must stay absent
        // because nothing was sent.
        Ui.returnResult(cancel, team, 1);
        assertFalse(Ui.user("SP200001").has("takenBy"));

        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.btnTake).performClick();
        Activity confirm = Ui.open(team);
        assertTrue(AppHost.visibleTexts(confirm).contains("Os técnicos do supervisor Ana Supervisora serão designados a solicitar autorização a você."));
        Ui.click(confirm, "Confirmar");
        // After Confirmar, the supervisor's record holds takenBy GR300001 and the team screen
        // finishes.
        Ui.returnResult(confirm, team, 1);
        assertEquals("GR300001", Ui.user("SP200001").get("takenBy").getAsString());
        assertTrue(team.isFinishing());
        // The team screen's result reaches home with request code 16, and home is expected to show
        // the success message naming the supervisor.
        Ui.returnResult(team, home, 16);
        assertTrue(AppHost.visibleTexts(home).contains("Os técnicos do supervisor Ana Supervisora foram designados a solicitar autorização a você com sucesso"));

        home.findViewById(R.id.myTeam).performClick();
        Activity team2 = Ui.open(home);
        ExpandableListView list2 = team2.findViewById(R.id.list);
        assertTrue(AppHost.waitUntil(() -> list2.getExpandableListAdapter() != null, 8000));
        View give = list2.getExpandableListAdapter().getChildView(0, 0, true, null, list2).findViewById(R.id.btnTake);
        // With the team taken, the same btnTake reads Devolver equipe and gives the team back.
        assertEquals("Devolver equipe", ((android.widget.Button) give).getText().toString());
        give.performClick();
        Activity confirm2 = Ui.open(team2);
        Ui.click(confirm2, "Confirmar");
        Ui.returnResult(confirm2, team2, 1);
        // Giving the team back removes takenBy again.
        assertFalse(Ui.user("SP200001").has("takenBy"));
    }
}
