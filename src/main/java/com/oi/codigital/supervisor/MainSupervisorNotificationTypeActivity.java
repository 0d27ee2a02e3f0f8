/*
 * Shows supervisor notifications of one type inside a dialog-style activity that hosts a
 * SupervisorAlertaTypeFragment. The fragment is built from the launch extras and reports the
 * chosen type back through onTypeSelected, which sets the header. The refresh controls ask
 * NotificationRepository2 to resync, and results come back as EventBus events: an ApiNotification
 * closes the progress and tells the fragment to reload, while a NameCountHolder only closes it.
 * Back navigation either finishes or returns to MainSupervisorActivity, depending on the
 * BACK_TO_MAIN flag.
 */
package com.oi.codigital.supervisor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.fragments.supervisorAlert.SupervisorAlertaTypeFragment;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSupervisorNotificationTypeActivity extends BaseDialogActivity implements SupervisorAlertaTypeFragment.TypeSelectionListener{

    public static final String BACK_TO_MAIN = "BACK_TO_MAIN";
    private boolean backToMain;

    @BindView(R.id.header_title_text_view)
    TextView header;

    /**
     * label is stored under TYPE and reaches the fragment with the other extras; backToMain
     * decides how onBack leaves.
     */
    public static Intent newIntent(Context context, String label, boolean backToMain) {
        Intent i =  new Intent(context, MainSupervisorNotificationTypeActivity.class);
        i.putExtra("TYPE", label);
        i.putExtra(BACK_TO_MAIN, backToMain);
        return i;
    }

    // Only users allowed to receive external notifications trigger a resync
    private void requestUpdate(final String error){
        // Without the permission nothing is shown or requested, so a refresh tap has no visible
        // effect; with it, the progress overlay stays until a success or error event dismisses it.
        if(SessionPrefs.getAccessPermissions(this).contains(UserProfile.Permission.EXTERNAL_NOTIFICATION)) {
            showFullScreenProgress(this);
            NotificationRepository2 repository = new NotificationRepository2(this);
            repository.syncNotifications(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void error(NameCountHolder error){ dismissFullScreenProgress(); }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        // getBoolean yields false when the key is absent, so an intent built without newIntent
        // just finishes on back.
        backToMain = extras.getBoolean(BACK_TO_MAIN);
    }

    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    public void onBack() {
        if (backToMain) {
            Intent activity = new Intent(this, MainSupervisorActivity.class);
            // CLEAR_TOP removes the activities above an existing MainSupervisorActivity in the
            // task, so the back stack ends at the main screen.
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(activity);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_supervisor_notification_type);
        ButterKnife.bind(this,this);
        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a second copy in the container.
        if(savedInstanceState==null){
            showFragmentInContainer(SupervisorAlertaTypeFragment.newInstance(getIntent().getExtras()), null, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ba_refresh_area)
    public void onRefresh(){
        requestUpdate("updateDelegation");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events reach this activity only between onResume and onPause, so sync results posted
        // while it is paused are not delivered here; the isRegistered check avoids EventBus's
        // error for registering twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BACK_TO_MAIN, backToMain);
    }

    @OnClick(R.id.ba_refresh_button)
    public void onRefreshImageButton(){
        requestUpdate("updateDelegation");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(ApiNotification response){
        // The container may hold no such fragment, so the null check skips the reload but still
        // closes the progress.
        final SupervisorAlertaTypeFragment supervisorDelegationFragment = findFragmentById(R.id.container,
                SupervisorAlertaTypeFragment.class);
        dismissFullScreenProgress();
        if(supervisorDelegationFragment != null) supervisorDelegationFragment.loadItems();
    }

    @Override
    public void onTypeSelected(String type) {
        header.setText(type);
    }
}
