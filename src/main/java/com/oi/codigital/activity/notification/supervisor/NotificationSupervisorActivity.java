/*
 * Shows one supervisor notification, picked by an external id from the launching intent, inside a
 * detail fragment that calls back into this activity through NotificationDetailFragmentInterface.
 * On a fresh start onCreate reads the id from the intent extras. After recreation it reads the id
 * from the saved state, which onSaveInstanceState writes under the same key. getCurrentAlert loads
 * the TechMessage through a NotificationRepository2 that is created on first use, then caches it,
 * and sendAlertResponse sends the supervisor's answer through that same repository. A missing or
 * empty id ends in a dialog whose OK button returns to MainSupervisorActivity.
 */
package com.oi.codigital.activity.notification.supervisor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.fragments.notification.detail.NotificationDetailFragment;
import com.oi.codigital.fragments.notification.detail.NotificationDetailFragmentInterface;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class NotificationSupervisorActivity extends BaseDialogActivity implements NotificationDetailFragmentInterface {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.header_title_text_view)
    TextView titulo;
    @BindView(R.id.ba_back_area)
    LinearLayout backArea;
    @BindView(R.id.btn_ba_back)
    ImageButton backImage;

    /**
     * Cache for getCurrentAlert. It is not written to the saved state, so after recreation it is
     * looked up again by id.
     */
    TechMessage notification;
    private NotificationRepository2 presenter;

    private String notificationExternalId;

    /**
     * The back area and the back icon share this handler.
     */
    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    void proceedBackBack() {
        onBackPressed();
    }


    // The step is not used: the detail fragment always opens at step 1
    private void showDetailFragment(String step) {
        // replace keeps a single detail fragment in the container. commitAllowingStateLoss does
        // not throw when the activity state has already been saved, but the transaction can then
        // be lost on restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, NotificationDetailFragment.newInstance(1));

        transaction.commitAllowingStateLoss();
    }

    /**
     * Created on first use so that getCurrentAlert and sendAlertResponse share one repository.
     */
    private NotificationRepository2 getPresenter(){
        if(this.presenter == null){
            this.presenter = new NotificationRepository2(this);
        }

        return this.presenter;
    }

    private void loadNotification(){
        // Extras can be null when the activity is started without any. getString with the default
        // "" turns a missing key into an empty string, so a missing id and an empty id both reach
        // the error dialog.
        Bundle bundle = getIntent().getExtras();
        if(bundle!= null){
            setNotificationExternalId(bundle.getString("notificationExternalId",""));

            if(getNotificationExternalId().isEmpty()){
                showMessage("Ocorreu um erro inesperado");
            }else{
                this.showDetailFragment("1");
            }

        }else{
            showMessage("Ocorreu um erro inesperado");
        }
    }

    /**
     * visible is a View visibility constant such as View.VISIBLE or View.GONE, and it is applied
     * to both the refresh area and its button.
     */
    @Override
    public void setBottomBarVisibility(int visible) {
        findViewById(R.id.ba_refresh_area).setVisibility(visible);
        findViewById(R.id.ba_refresh_button).setVisibility(visible);
    }

    public String getNotificationExternalId() {
        return notificationExternalId;
    }

    public void setNotificationExternalId(String notificationExternalId) {
        this.notificationExternalId = notificationExternalId;
    }


    /**
     * The OK listener hides any full-screen progress and opens MainSupervisorActivity with
     * FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the back stack, the activities above
     * it, this one included, are closed.
     */
    @Override
    public void showMessage(String message){

      // Captured because inside the anonymous listener, this refers to the listener and not to the
      // activity.
      NotificationSupervisorActivity activity = this;
        showDialog(getString(R.string.attention), message, "OK", this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFullScreenProgress();
                Intent intent = new Intent(activity, MainSupervisorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, true);
    }

    @Override
    public void setTitle(String title) {
        titulo.setText(title);
    }

    @Override
    public void onAnswerSuccess() {

                    // Returns to the main supervisor screen and marks the launch with the boolean
                    // extra CAME_FROM_SUPER_NOTIFICATION.
                    Intent i = new Intent(this, MainSupervisorActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("CAME_FROM_SUPER_NOTIFICATION",true);
                    startActivity(i);
    }

    @Override
    public TechMessage getCurrentAlert() {
        // The lookup runs only while the cache is null, so a null result is looked up again on the
        // next call.
        if(this.notification ==null) {
            this.notification = this.getPresenter().findNotification(getNotificationExternalId());
        }
        return this.notification;
    }

    @Override
    public void sendAlertResponse(TechMessage alert, boolean accept) {
        this.getPresenter().sendNotificationStatus(alert, accept);

        // Only an acceptance shows the full-screen progress. It stays up until something dismisses
        // it, such as the OK button of showMessage.
        if(accept){
            showFullScreenProgress(this);
        }
    }

    @Override
    public String getButtonLabel() {
        return getResources().getString(R.string.estouciente);
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_supervisor);

        ButterKnife.bind(this);

        // A null bundle means a fresh start. On recreation the fragment manager restores the
        // detail fragment itself, so only the id needs restoring.
        if (savedInstanceState == null) {
            loadNotification();
        } else {
            setNotificationExternalId(savedInstanceState.getString("notificationExternalId"));
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Same key that onCreate reads, so a recreated activity can look the notification up
        // again.
        outState.putString("notificationExternalId",getNotificationExternalId());
    }
}
