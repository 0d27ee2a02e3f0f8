/*
 * Lists campaign codes and starts a URA test for the one the user taps. loadStatus shows progress
 * and asks CampaignService for the codes; the CampaignCodesHolder reply fills the list with a
 * CampaignCodeAdapter, and its selection listener sends an ApiUraTestRequest for the tapped code.
 * The UraTestHolder reply opens PendencyVoicerActivity with the returned register id. StringHolder
 * and NameCountHolder replies are logged remotely and shown in an error dialog. All replies come
 * on the default EventBus, so the activity registers in onCreate before its first fetch and
 * unregisters in onDestroy.
 */
package com.oi.codigital.tester.uratest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.CampaignCodesHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.UraTestHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.CampaignInfo;
import com.oi.codigital.model.repository.CampaignService;
import com.oi.codigital.model.supportmodels.ApiUraTestRequest;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.adapter.CampaignCodeAdapter;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UraTestActivity extends BaseDialogActivity implements UraTestPresenter {
    @BindView(R.id.header_title_text_view)
    TextView headerTitle;
    /**
     * A new CampaignService replaces this on every code tap.
     */
    CampaignService campaignPresenter;
    CampaignCodeAdapter campaignAdapter;
    /**
     * A new service replaces this on every loadStatus, including each refresh.
     */
    CampaignService statusPresenter;


    private CampaignCodeAdapter.CodeSelectionListener createCampaignListener() {
        return new CampaignCodeAdapter.CodeSelectionListener() {


            @Override
            public void onCodeSelected(CampaignInfo code) {
                // No progress indicator is shown here; what follows is either OnStartCall opening
                // the call screen or an error dialog.
                campaignPresenter = new CampaignService(UraTestActivity.this);
                // The request carries only the tapped campaign code.
                ApiUraTestRequest urarequest = new ApiUraTestRequest();
                urarequest.setCampaignCode(code.getCampaignCode());
                campaignPresenter.runUraTest(urarequest);
            }
        };
    }

    private EventBus eventBus = EventBus.getDefault();
    public void setView(UraTestView view) {

    }

    /**
     * showLoadingIndicator is the show-progress step before the codes are fetched. OnReturn or an error
     * handler hides it.
     */
    public void loadStatus() {
        showLoadingIndicator();
        statusPresenter = new CampaignService(this);
        statusPresenter.fetchCampaignCodes();
    }


    @Override
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {

        return this;
    }


    /**
     * Shared by both failure handlers; it also dismisses the progress so a failed fetch does not
     * leave it on screen.
     */
    public void showError(String title, String message) {
        showSimpleDialog(title, message, null, this);
        hideLoadingIndicator();

    }

    @Subscribe
    public void OnReturn(CampaignCodesHolder event) {
        // Each reply builds a new adapter for the view with id list, replacing the previous
        // adapter and its listener.
        final ListView listview = (ListView) findViewById(R.id.list);
        List<CampaignInfo> ListOfCodes = event.getCodes().getCampaignCodes();
        campaignAdapter = new CampaignCodeAdapter(this, ListOfCodes);
        campaignAdapter.setListener(createCampaignListener());
        listview.setAdapter(campaignAdapter);
        hideLoadingIndicator();

    }

    @Subscribe
    public void OnStartCall(UraTestHolder event) {


        // Example: a reply with register id R opens the call screen with REGISTERID R and ISADMIN
        // true, after the WAITINGFORCONTACT status text and FOLLOW_VOICER_STATUS are passed to
        // RaHelper.putPrefString.
        Intent intent = new Intent(getActivity(), PendencyVoicerActivity.class);
        intent.putExtra("REGISTERID", event.getUraTest().getRegister_id());
        AuthorizationStatus status = AuthorizationStatus.WAITINGFORCONTACT;
        RaHelper.putPrefString(getContext(), status.toString(), "FOLLOW_VOICER_STATUS");
        intent.putExtra("ISADMIN", true);
        startActivity(intent);

    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @OnClick(R.id.ba_back_area)
    public void backPressed() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ura_status);
        ButterKnife.bind(this);
        setView(new UraTestViewImpl(this));

        // ADJUST_RESIZE makes the window shrink for the soft keyboard instead of being covered by
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registered unconditionally before loadStatus; the check in onResume then stops a second
        // register, which EventBus would reject.
        eventBus.register(this);

        loadStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops replies from an unfinished fetch from reaching the destroyed
        // screen.
        eventBus.unregister(this);
    }

    @Subscribe
    public void onNoNetwork(StringHolder event) {
        // The event's connection error text is both logged and shown as the dialog body.
        hideLoadingIndicator();
        RemoteLogger.logError(getActivity(), "TechniciansActivity", "Erro de conexão: " + event.getValue(), null, null);
        showError(getString(R.string.attention), event.getValue());
    }

    @Subscribe
    public void onNotGotTechnicias(NameCountHolder event) {
        // The event's name is used as the message for both the remote log and the dialog.
        RemoteLogger.logError(getActivity(), "DashBoardStatusActivity", "onNotGotStatus: " + event.getName(), null, null);
        showError(getString(R.string.attention), event.getName());
        hideLoadingIndicator();
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }




        headerTitle.setText("");


    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @OnClick(R.id.ba_refresh_area)
    public void refreshStatus() {
        // A refresh repeats the whole fetch with progress, and OnReturn then replaces the adapter.
        loadStatus();

    }

}
