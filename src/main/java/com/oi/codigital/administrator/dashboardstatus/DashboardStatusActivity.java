/*
 * Shows administrator dashboard status as a list of "key: value" rows inside a dialog-style
 * screen. onCreate binds the views, registers the activity on the default EventBus and starts a
 * fetch through CampaignService behind a full-screen progress indicator. The reply arrives later
 * as a bus event. DashboardStatusHolder fills the list, while StringHolder and NameCountHolder are
 * logged remotely and shown in an error dialog, and each of the three handlers hides the
 * indicator. The refresh controls repeat the fetch, and bus registration is dropped in onDestroy
 * and restored in onResume when missing.
 */
package com.oi.codigital.administrator.dashboardstatus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.DashboardStatusHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.KeyValuePair;
import com.oi.codigital.model.repository.CampaignService;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DashboardStatusActivity extends BaseDialogActivity implements  DashboardStatusView {

    DashboardStatusPresenter presenter;
    CampaignService statusModel;
    @BindView(R.id.header_title_text_view)
    TextView headerTitle;

    private EventBus eventBus = EventBus.getDefault();


    public Activity getActivity() {
        return this;

    }


    public void fetchStatus() {

        showLoadingIndicator();
        statusModel = new CampaignService(this);
        statusModel.fetchDashboardStatus();
    }

    public void setPresenter(DashboardStatusPresenter dashboardPresenter) {
        this.presenter = new DashboardStatusPresenterImpl(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Every error handler ends here, so the progress overlay is cleared even when the caller does
     * not hide it itself.
     */
    public void showErrorDialog(String title, String message) {
        getContext();
        showSimpleDialog(title, message, null, this);
        hideLoadingIndicator();

    }


    @Override
    public void showLoadingIndicator() {
          showFullScreenProgress(this);

    }

    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    public void backPressed() {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dashboard_status);
        ButterKnife.bind(this);
        setPresenter(new DashboardStatusPresenterImpl(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registering before fetchStatus means the activity is already subscribed when the reply
        // event is posted.
        this.eventBus.register(this);
        fetchStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bus holds no reference to the destroyed activity and delivers no more
        // events to it.
        eventBus.unregister(this);
    }

    @Subscribe
    public void onNoNetwork(StringHolder s) {
        Activity activity = getActivity();
        hideLoadingIndicator();
        activity = getActivity();
        RemoteLogger.logError(activity, "TechniciansActivity", "Erro de conexão: " + s.getValue(), null, null);
        showErrorDialog(getString(R.string.attention), s.getValue());
    }


    @Subscribe
    public void onNotGotTechnicias(NameCountHolder nameCountHolder) {
        Activity activity = getActivity();
        activity = getActivity();
        RemoteLogger.logError(activity, "DashBoardStatusActivity", "onNotGotStatus: " + nameCountHolder.getName(), null, null);
        getContext();
        showErrorDialog(getString(R.string.attention),nameCountHolder.getName() );
        hideLoadingIndicator();



    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects a second registration of the same subscriber, and the first resume
        // comes right after onCreate, which has already registered.
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
        headerTitle.setText("");
    }



    @Subscribe
    public void onReturn(DashboardStatusHolder dashboardStatusHolder) {
        Activity activity = getActivity();
        ListView listView = findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // Each item becomes one row: key "open" with value "3" gives "open: 3". A null status,
        // monitor object or item list stops the handler before the list or the indicator is
        // touched.
        for (KeyValuePair item : dashboardStatusHolder.getStatus().getMonitorAdmin().getItems()) {
            rows.add(item.getKey() + ": " + item.getValue());
        }
        // A new adapter replaces any earlier one, so a refresh shows only the latest rows, and an
        // empty item list leaves the list empty.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        hideLoadingIndicator();
         }



    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();

    }

    @OnClick({R.id.ba_refresh_area, R.id.ba_refresh_button})
    public void refreshStatus() {
        fetchStatus();

    }


}
