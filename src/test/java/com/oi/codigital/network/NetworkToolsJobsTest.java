/*
 * Robolectric tests that drive the network tools of BA 8001001 through the app's own screens as
 * technician TC100001, with Tools used to reach each screen. The backend's state, reached through
 * AppHost.BACKEND.state(), is a JSON object that the tests edit before acting and read afterwards
 * to check what the app sent. Most tests open a tool, press its start button and check that a job
 * keyed by kind and BA number exists. They then call BACKEND.advance(31) and
 * AppHost.idleFor(32000) before reading the texts on screen. Edits to a backend record must come
 * before the screen that reads it is opened or acted on. resetPort and connectWifi are steps
 * shared by several tests.
 */
package com.oi.codigital.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.portreset.PortResetActivity;
import com.oi.codigital.adjustmentProfile.AdjustmentProfileActivity;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.changecdoport.ChangeCdoPortActivity;
import com.oi.codigital.paramsConsult.ParamsConsultActivity;
import com.oi.codigital.speedTest.SpeedTestActivity;
import com.oi.codigital.view.activity.EQNDialogActivity;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/** The line and network tools of a BA (TC100001, VLX BA 8001001). */
@RunWith(RobolectricTestRunner.class)
public class NetworkToolsJobsTest {

    /**
     * BA number used as the key for Tools.ba and Tools.job in every test here.
     */
    private static final String BA = "8001001";

    /**
     * Returns the "line" object under "plant" of the BA record; tests add properties to it to set
     * the line values the tools then show or judge. It calls Tools.ba on each use, so it throws
     * AssertionError once the BA is gone from the "bas" array.
     */
    private static JsonObject plantLine() {
        return Tools.ba(BA).getAsJsonObject("plant").getAsJsonObject("line");
    }

    /**
     * Reads details.networkInfo.eqn of the BA record as a string, so the EQN tests can check which
     * EQN the record holds after a change.
     */
    private static String eqnOfBa() {
        return Tools.ba(BA).getAsJsonObject("details").getAsJsonObject("networkInfo").get("eqn").getAsString();
    }

    @Test
    public void consultLineParameters() throws Exception {
        // A weak line (low SNR, high attenuation): its values are shown all the same.
        plantLine().addProperty("SNRDownstream", "4.1");
        // Values are stored as strings; "52" and "4.1" are the exact texts searched for among the
        // shown texts further down.
        plantLine().addProperty("atenuationDownstream", "52");
        // The label must be contained in a row's texts under "Configuração de Rede", because
        // clickRow matches rows by substring.
        Activity a = new Tools().tool(BA, "Consulta de Parâmetros");
        assertEquals(ParamsConsultActivity.class, a.getClass());
        // The start button is only clicked after waitUntil has reported it present, so
        // performClick is not called on a null view.
        assertTrue(AppHost.waitUntil(() -> a.findViewById(R.id.btIniciar) != null, 5000));

        a.findViewById(R.id.btIniciar).performClick();
        AppHost.idleFor(1500);
        // Pressing start must leave a job under "params|8001001" in the backend's jobs; Tools.job
        // returns null when the key is absent.
        assertNotNull(Tools.job("params", BA));
        assertNotNull(a.findViewById(R.id.customTimer));

        // The same advance(31) and idleFor(32000) pair is used by every job-based test before its
        // result is read.
        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        String shown = AppHost.visibleTexts(a).toString();
        // Attenuation, max rate and SNR of the line, then the wait before the next consult.
        assertTrue(shown, shown.contains("52") && shown.contains("18000") && shown.contains("4.1"));
        // The pattern needs two digits, a colon and two digits, such as "Aguarde 04:59 para
        // consultar novamente"; find() lets other texts surround it in the joined string.
        assertTrue(shown, java.util.regex.Pattern.compile("Aguarde \\d\\d:\\d\\d para consultar novamente").matcher(shown).find());
        // While that wait is shown, the action button must stay disabled.
        assertFalse(a.findViewById(R.id.btnAction).isEnabled());
    }

    @Test
    public void adjustProfile() throws Exception {
        // A single Tools instance is kept because next and comeBack only act on activities held in
        // that instance's list.
        Tools t = new Tools();
        Activity ba = t.actions(BA);
        // The tool is reached by hand rather than with Tools.tool, so the BA screen stays in hand
        // for comeBack and for opening the tool again later.
        Tools.clickRow(ba, R.id.bas_list, "Configuração de Rede");
        Tools.clickRow(ba, R.id.list, "Ajuste de Profile");
        Activity a = t.next(ba);
        assertEquals(AdjustmentProfileActivity.class, a.getClass());
        assertTrue(AppHost.waitUntil(() -> a.findViewById(R.id.btIniciar) != null, 5000));

        a.findViewById(R.id.btIniciar).performClick();
        AppHost.idleFor(1500);
        assertNotNull(Tools.job("adjust", BA));

        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        // Max rate 18000 kbps covers the hired 15 Mbps: adjusted, nothing left to close.
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Ajuste de perfil concluído"));
        // visibleTexts(a).contains checks for an exact element, unlike shows, which searches for a
        // substring in the joined text.
        assertFalse(AppHost.visibleTexts(a).contains("Encerrar BA"));

        // Back at the tool later, the profile is told to be adjusted already and nothing opens.
        a.onBackPressed();
        // The backend is advanced again before the return. The BA screen was built by next inside
        // actions, so comeBack finds it in the list and runs it through pause, stop, restart,
        // start and resume.
        AppHost.BACKEND.advance(31);
        t.comeBack(ba);
        Tools.clickRow(ba, R.id.list, "Ajuste de Profile");
        // dialog() gives "" while no dialog is showing, so the wait keeps checking until the
        // message appears; the dialog text is the failure message.
        assertTrue(Tools.dialog(), AppHost.waitUntil(() -> Tools.dialog().contains("Perfil já ajustado anteriormente."), 5000));
    }

    @Test
    public void portResetOfAWithdrawnBaIsTold() throws Exception {
        Activity ba = new Tools().actions(BA);
        Tools.clickRow(ba, R.id.bas_list, "Configuração de Rede");
        // Meanwhile the dispatch withdraws the BA.
        AppHost.BACKEND.state().getAsJsonArray("bas").remove(Tools.ba(BA));
        Tools.clickRow(ba, R.id.list, "Reset de Porta");
        assertTrue(Tools.dialog(), AppHost.waitUntil(() -> Tools.dialog().contains("Erro na consulta da porta."), 5000));
    }

    @Test
    public void portReset() throws Exception {
        Activity a = resetPort();
        assertEquals(PortResetActivity.class, a.getClass());
        // After the reset, the BA record's plant.port.state must read ENABLED.
        assertEquals("ENABLED", Tools.ba(BA).getAsJsonObject("plant").getAsJsonObject("port").get("state").getAsString());
    }

    // Runs the reset tool on the BA up to "Reset concluído": the plant's port is blocked, so it is unblocked.
    private static Activity resetPort() throws Exception {
        // Shared by three tests: it opens the reset tool, checks that a "reset|8001001" job
        // exists, runs the advance and idle pair, and returns the screen showing "Reset
        // concluído".
        Activity a = new Tools().tool(BA, "Reset de Porta");
        assertTrue(AppHost.waitUntil(() -> a.findViewById(R.id.btnStart) != null, 5000));
        a.findViewById(R.id.btnStart).performClick();
        // shows waits up to 5000 for the substring, so the waiting message must appear within that
        // limit.
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Aguarde o desbloqueio da porta."));
        assertNotNull(Tools.job("reset", BA));
        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Reset concluído"));
        return a;
    }

    @Test
    public void closeBaAfterPortReset() throws Exception {
        // The BA asks for the final test before it is closed.
        Tools.ba(BA).getAsJsonObject("details").getAsJsonObject("general").addProperty("finalTest", "1");
        // finalTest is set on the record before the reset screen opens, so the app sees it when
        // "Encerrar BA" is tapped.
        Activity a = resetPort();

        // Closing goes through the final test: its parameter analysis opens, the reset marked 14.
        Steps.tap(a, "Encerrar BA");
        // clickDialog clicks the view in the latest dialog whose text is exactly "Prosseguir".
        Tools.clickDialog("Prosseguir");
        // resetStatus is compared through its JSON text, so any value whose text contains 14
        // passes, such as the number 14 or the string "14".
        assertTrue(AppHost.waitUntil(() -> Tools.ba(BA).has("resetStatus") && Tools.ba(BA).get("resetStatus").toString().contains("14"), 5000));
        Steps.tap(a, "Avançar");
        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        // The reset now answers 14 with the final test's plan: the line passed.
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Teste Velox aprovado"));
    }

    @Test
    public void closeBaWithoutFinalTestAfterPortReset() throws Exception {
        // finalTest is left as stored, and "Encerrar BA" leads straight to the closing form with
        // the RSR and description fields.
        Activity a = resetPort();

        Steps.tap(a, "Encerrar BA");
        AppHost.idleFor(1000);
        ((EditText) a.findViewById(R.id.rsrEditText)).setText("RSR7");
        ((EditText) a.findViewById(R.id.txtDescription)).setText("Porta resetada, cliente navegando");
        a.findViewById(R.id.btnAction).performClick();
        // The wait ends once the backend's "pas" array holds exactly one entry, the PA that the
        // form's action sent.
        assertTrue(AppHost.waitUntil(() -> AppHost.BACKEND.state().getAsJsonArray("pas").size() == 1, 5000));
        JsonObject pa = AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject();
        assertEquals("DIRECT", pa.get("type").getAsString());
        // The click code is RP01 for a close after a port reset; closeBaAfterProfileAdjustment
        // expects AP01 for a close after a profile adjustment.
        assertEquals("RP01", pa.get("clickCode").getAsString());
        assertTrue(pa.get("fields").toString(), pa.get("fields").toString().contains("RSR7"));
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "BA do cliente " + BA + " encerrado"));
    }

    @Test
    public void closeBaAfterProfileAdjustment() throws Exception {
        // Max rate between half and all of the hired speed: adjusted with a speed reduction ("13").
        plantLine().addProperty("maxRateDownstream", "10000");
        Activity a = new Tools().tool(BA, "Ajuste de Profile");
        assertTrue(AppHost.waitUntil(() -> a.findViewById(R.id.btIniciar) != null, 5000));
        a.findViewById(R.id.btIniciar).performClick();
        AppHost.idleFor(1500);
        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Você já pode encerrar o BA"));

        // btnCloseBA opens the same closing form that the port reset reaches through "Encerrar
        // BA".
        a.findViewById(R.id.btnCloseBA).performClick();
        AppHost.idleFor(1000);
        EditText rsr = a.findViewById(R.id.rsrEditText);
        EditText description = a.findViewById(R.id.txtDescription);
        assertNotNull(rsr);
        description.setText("Perfil ajustado, cliente navegando");
        // Only the description is filled; the RSR field stays empty.
        a.findViewById(R.id.btnAction).performClick();
        AppHost.idleFor(500);
        // Both fields are required: nothing is sent without the RSR.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppHost.BACKEND.state().getAsJsonArray("pas").size());
        // The dialog is dismissed so that the next press of the action button is not hidden behind
        // it; dialog() ignores dialogs that are not showing.
        ShadowDialog.getLatestDialog().dismiss();

        rsr.setText("RSR42");
        a.findViewById(R.id.btnAction).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.BACKEND.state().getAsJsonArray("pas").size() == 1, 5000));
        JsonObject pa = AppHost.BACKEND.state().getAsJsonArray("pas").get(0).getAsJsonObject();
        assertEquals("DIRECT", pa.get("type").getAsString());
        assertEquals("AP01", pa.get("clickCode").getAsString());
        // The PA's fields must carry both the RSR and the description text as they were typed.
        assertTrue(pa.get("fields").toString(), pa.get("fields").toString().contains("RSR42")
                && pa.get("fields").toString().contains("Perfil ajustado, cliente navegando"));
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "BA do cliente " + BA + " encerrado"));
    }

    @Test
    public void changeCdoPort() throws Exception {
        Tools t = new Tools();
        Activity ba = t.actions(BA);
        // "Troca Porta CDO" is a row of the actions menu itself, not one under "Configuração de
        // Rede".
        Tools.clickRow(ba, R.id.bas_list, "Troca Porta CDO");
        Activity a = t.next(ba);
        assertEquals(ChangeCdoPortActivity.class, a.getClass());
        String shown = AppHost.visibleTexts(a).toString();
        // The screen shows the BA's CDO and GPON ID as read from the backend record.
        assertTrue(shown, shown.contains("CDO: CDO-RJCT01") && shown.contains("ID GPON: GP8001001"));

        a.findViewById(R.id.primaryButton).performClick();
        AppHost.idleFor(500);
        // The primary button raises a confirmation dialog, and the change only starts after
        // "Prosseguir".
        Tools.clickDialog("Prosseguir");
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Troca em andamento"));
        // The job key's suffix is not fixed here, so every key starting with "cdo|" is scanned and
        // the last one wins. If there is none, order stays null and the next line throws
        // NullPointerException.
        JsonObject order = null;
        for (String key : AppHost.BACKEND.state().getAsJsonObject("jobs").keySet())
            if (key.startsWith("cdo|")) order = AppHost.BACKEND.state().getAsJsonObject("jobs").getAsJsonObject(key).getAsJsonObject("input");
        assertEquals("GP8001001", order.get("gponId").getAsString());
        assertEquals("CDO-RJCT01", order.get("cdo").getAsString());
        // Back is blocked while the change is polled.
        a.onBackPressed();
        // Back must leave the activity running while the change is polled.
        assertFalse(a.isFinishing());

        // The backend is advanced by 21, and the poll that finds the new port is awaited for up to
        // 20000.
        AppHost.BACKEND.advance(21);
        // The next poll, 10 s later, finds the new port.
        assertTrue(Tools.dialog(), AppHost.waitUntil(() -> Tools.dialog().contains("Nova porta P07 no CDO CDO-RJCT01"), 20000));
    }

    @Test
    public void seeEqn() throws Exception {
        Tools t = new Tools();
        Activity ba = t.actions(BA);
        // actions() leaves the actions menu open, so back is pressed before the pager is turned to
        // page 1, where the EQN field is clicked.
        ba.onBackPressed();
        AppHost.idleFor(500);
        ((ViewPager) ba.findViewById(R.id.pager)).setCurrentItem(1);
        AppHost.idleFor(500);
        ba.findViewById(R.id.tvEQN).performClick();
        Activity a = t.next(ba);
        assertEquals(EQNDialogActivity.class, a.getClass());
        // EQN-0001 is the BA's EQN before any change; changeEqnV2 later expects it to be back in
        // the free list.
        assertEquals("EQN-0001", ((android.widget.TextView) a.findViewById(R.id.tvEQNValue)).getText().toString());
    }

    @Test
    public void changeEqnV2() throws Exception {
        Activity a = new Tools().tool(BA, "Troca de EQN");
        assertEquals(com.oi.codigital.eqnV2.EqnActivity.class, a.getClass());
        assertTrue(AppHost.waitUntil(() -> a.findViewById(R.id.btIniciar) != null, 5000));
        a.findViewById(R.id.btIniciar).performClick();
        // The free EQNs are listed after start; EQN-0103 is one of them.
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "EQN-0103"));

        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Tools.row lays the RecyclerView out so that position 1 has a view holder; position 1
        // holds EQN-0102, as the next message shows.
        Tools.row(list, 1).performClick();
        a.findViewById(R.id.send).performClick();
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Troca iniciada para a EQN EQN-0102."));

        AppHost.BACKEND.advance(31);
        AppHost.idleFor(32000);
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "A EQN foi trocada"));
        // The change swaps EQNs: the record now holds EQN-0102, the old EQN-0001 is back in
        // inventory.eqnFree, and EQN-0102 has left it.
        assertEquals("EQN-0102", eqnOfBa());
        JsonArray free = AppHost.BACKEND.state().getAsJsonObject("inventory").getAsJsonArray("eqnFree");
        assertTrue(free.toString(), free.contains(new JsonPrimitive("EQN-0001")) && !free.contains(new JsonPrimitive("EQN-0102")));
    }

    @Test
    public void changeEqnV2FailedConsultCanBeStartedAgain() throws Exception {
        Activity a = new Tools().tool(BA, "Troca de EQN");
        assertTrue(AppHost.waitUntil(() -> a.findViewById(R.id.btIniciar) != null, 5000));
        // Meanwhile the BA was handed to another technician, so the consult is refused.
        Tools.ba(BA).addProperty("tech", "TC100002");
        // The tech field is changed after the screen opened but before start is pressed.
        a.findViewById(R.id.btIniciar).performClick();
        AppHost.idleFor(2000);
        // After the refusal, the start button is enabled again so the consult can be retried.
        assertTrue(a.findViewById(R.id.btIniciar).isEnabled());
    }

    @Test
    public void changeEqnLegacy() throws Exception {
        // A technician without CHANGE_EQN_NEW_PATH gets the older screens.
        JsonArray perms = AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonArray("allPermissions").deepCopy();
        perms.remove(new JsonPrimitive("CHANGE_EQN_NEW_PATH"));
        for (JsonElement u : AppHost.BACKEND.state().getAsJsonArray("users"))
            if (u.getAsJsonObject().get("registration").getAsString().equals("TC100001")) u.getAsJsonObject().add("permissions", perms);
        Tools t = new Tools();
        Activity a = t.tool(BA, "Troca de EQN");
        // Without that permission, the tool opens the eqn package's EqnActivity instead of the
        // eqnV2 one.
        assertEquals(com.oi.codigital.eqn.EqnActivity.class, a.getClass());
        assertTrue(AppHost.waitUntil(() -> a.findViewById(R.id.btIniciar) != null, 5000));
        a.findViewById(R.id.btIniciar).performClick();
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "EQN-0103"));

        // None picked: a warning, no change requested.
        a.findViewById(R.id.btChooseEQN).performClick();
        AppHost.idleFor(500);
        assertTrue(Tools.dialog(), Tools.dialog().contains("Selecione a EQN."));
        // With no EQN picked, no "eqn|8001001" job may exist.
        assertEquals(null, Tools.job("eqn", BA));
        // The warning is cancelled so it does not cover the list clicks that follow.
        ShadowDialog.getLatestDialog().cancel();

        ListView list = a.findViewById(R.id.lvEqns);
        // getView with a null convertView builds a fresh row for position 2, EQN-0103, and clicks
        // it to pick that EQN.
        list.getAdapter().getView(2, null, list).performClick();
        a.findViewById(R.id.btChooseEQN).performClick();
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Troca iniciada para a EQN EQN-0103."));

        AppHost.BACKEND.advance(31);
        // Here the result is read after the screen comes back through comeBack rather than after
        // idleFor; the activity was built by t.next, so comeBack finds it.
        t.comeBack(a);
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Nova EQN: EQN-0103"));
        assertEquals("EQN-0103", eqnOfBa());
    }

    @Test
    public void wifiSpeedTest() throws Exception {
        // 5180 MHz is the 5 GHz band's channel 36 (5000 + 5 × 36), which is the "5GHz  canal: 36"
        // expected below.
        connectWifi(5180);
        Activity a = new Tools().tool(BA, "Teste de WiFi");
        assertEquals(SpeedTestActivity.class, a.getClass());
        // Networks with band and channel; the test server picked from the backend's list.
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Vizinho"));
        // The server name is awaited for up to 10000, longer than shows' 5000.
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.waitUntil(() -> AppHost.visibleTexts(a).toString().contains("Stand-in local"), 10000));
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).toString().contains("5GHz  canal: 36"));

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppHost.idleFor(500);
        a.findViewById(R.id.startbutton).performClick();
        // The test result is awaited for up to 60000, until the app has written "wifiTests" into
        // the BA record.
        assertTrue(AppHost.waitUntil(() -> Tools.ba(BA).has("wifiTests"), 60000));
        JsonObject result = Tools.ba(BA).getAsJsonArray("wifiTests").get(0).getAsJsonObject();
        assertEquals("Cliente", result.getAsJsonObject("currentNetwork").get("name").getAsString());
        assertEquals(5180, result.getAsJsonObject("currentNetwork").get("frequency").getAsInt());
        assertEquals("Stand-in local", result.getAsJsonObject("speedTestHost").get("name").getAsString());
        // totalDownloaded must be above zero and the upload speed must be measured.
        assertTrue(result.toString(), result.get("totalDownloaded").getAsLong() > 0 && result.get("upload").getAsDouble() > 0);
        // The download took time, so its speed is measured, and it covers the hired speed.
        assertTrue(result.toString(), result.get("download").getAsDouble() > 0 && result.get("approved").getAsBoolean());
    }

    @Test
    public void speedTestServerList() throws Exception {
        connectWifi(5180);
        Tools t = new Tools();
        Activity a = t.tool(BA, "Teste de WiFi");
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(a).toString().contains("Stand-in local"), 10000));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppHost.idleFor(500);
        a.findViewById(R.id.selectedHostChange).performClick();
        // Each row names the server by its sponsor, over its location.
        Activity list = t.next(a);
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).toString().contains("codigital"));
    }

    @Test
    public void speedTestNeedsA5GhzLink() throws Exception {
        // 2437 MHz is the 2.4 GHz band's channel 6 (2407 + 5 × 6), so the client's network is on
        // 2.4 GHz.
        connectWifi(2437);
        Activity a = new Tools().tool(BA, "Teste de WiFi");
        assertTrue(AppHost.visibleTexts(a).toString(), Tools.shows(a, "Cliente"));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The screen is idled for 3500 before the checks, so a server lookup that was going to run
        // has had time to show its result.
        AppHost.idleFor(3500);
        // On 2.4 GHz no test server is chosen and the start button stays hidden.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.invalidWifi).getVisibility());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.startbutton).getVisibility());
        assertFalse(AppHost.visibleTexts(a).toString().contains("Stand-in local"));
    }

    @Test
    public void speedTestTurnedKeepsOneScanListener() throws Exception {
        connectWifi(5180);
        Activity a = new Tools().tool(BA, "Teste de WiFi");
        android.content.Intent scan = new android.content.Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext());
        // Receivers for the scan-results action are counted before the screen is recreated; the
        // count must be the same afterwards.
        int listening = app.getReceiversForIntent(scan).size();
        // The phone is turned: the screen is made anew, and the old one no longer listens to the scans.
        a.recreate();
        AppHost.idleFor(1500);
        assertTrue(a.isDestroyed());
        assertEquals(listening, app.getReceiversForIntent(scan).size());
    }

    /** The host's part: the phone sees two networks and is connected to the client's one on {@code mhz}. */
    private static void connectWifi(int mhz) {
        // Shadows Wi-Fi for the Wi-Fi tool: the client network "Cliente" at -55 dBm on the given
        // frequency, a neighbour fixed at 2437 MHz and -80 dBm, connection info matching the
        // client's SSID, BSSID, frequency and RSSI, and connectivity reporting Wi-Fi as connected.
        // It must run before the tool opens.
        Context app = ApplicationProvider.getApplicationContext();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scan = new ArrayList<>();
        scan.add(ShadowScanResult.newInstance("Cliente", "aa:bb:cc:00:00:01", "[WPA2]", -55, mhz));
        scan.add(ShadowScanResult.newInstance("Vizinho", "aa:bb:cc:00:00:02", "[WPA2]", -80, 2437));
        Shadows.shadowOf(wifi).setScanResults(scan);
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setSSID("Cliente");
        Shadows.shadowOf(info).setBSSID("aa:bb:cc:00:00:01");
        Shadows.shadowOf(info).setFrequency(mhz);
        Shadows.shadowOf(info).setRssi(-55);
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
