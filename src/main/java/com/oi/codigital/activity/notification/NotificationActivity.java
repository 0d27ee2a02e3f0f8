/*
 * Hosts the notification list, detail and answer-result fragments in one container and switches
 * between them through string result codes. On first creation the intent decides the screen: an
 * empty or missing notificationExternalId shows the list and starts a sync, any other id opens the
 * detail. Repository outcomes arrive as EventBus events between onResume and onPause:
 * ApiNotification ends loading, NameCountHolder shows an error, and CountFlagHolder with count 17
 * opens the answer result. Back presses on an alert that needs an answer and is not at status step
 * "4" or "6" first show a dialog, whose OK sets backBlocked so the next back passes.
 */
package com.oi.codigital.activity.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.events.CountFlagHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.fragments.notification.AnwserResult.NotificationAnwserResultFragment;
import com.oi.codigital.fragments.notification.detail.NotificationDetailFragment;
import com.oi.codigital.fragments.notification.detail.NotificationDetailFragmentInterface;
import com.oi.codigital.fragments.notification.AnwserResult.NotificationAnwserResultListener;
import com.oi.codigital.fragments.notification.list.NotificationListFragment;
import com.oi.codigital.fragments.notification.list.NotificationListHost;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationActivity extends BaseDialogActivity implements NotificationListHost, NotificationDetailFragmentInterface, NotificationAnwserResultListener {

    /**
     * Cached current alert; getCurrentAlert fills it lazily from the repository using externalId.
     */
    TechMessage selectedNotification;
    /**
     * Id of the notification to show, where empty means the list. It is written to the saved state
     * and read back in onExtrasReceived.
     */
    private String externalId;
    private NotificationRepository2 repository;
    private ArrayList<TechMessage> notifications;
    /**
     * Changed through setRefreshLoading and reported to the hosted fragments by isLoading.
     */
    private boolean loading;

    @BindView(R.id.ba_back_area)
    LinearLayout backArea;

    @BindView(R.id.btn_ba_back)
    ImageButton backImage;

    @BindView(R.id.header_title_text_view)
    TextView titulo;

    /**
     * Same instance as EventBus.getDefault(), so registering through either reference is
     * equivalent.
     */
    private EventBus eventBus = EventBus.getDefault();

    /**
     * While true, onBackPressed skips the unanswered-alert dialog; showDetailFragment sets it back
     * to false.
     */
    boolean backBlocked = false;
    /**
     * Set true in onCreate; onResume clears the loading flag only while this is false.
     */
    boolean created = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        created = true;
        // The intent is read only on a fresh start; after recreation the fragment manager restores
        // the back stack itself.
        if(savedInstanceState == null) {
            loadFromIntent();
        }
    }

    @Override
    public void showLoading() {
        showFullScreenProgress(this);
    }

    /**
     * With popPrevious, the top back-stack entry is popped first so the new fragment takes its
     * place instead of stacking on top. The pop is enqueued before this commit and so runs first.
     * commitAllowingStateLoss lets the switch happen from event callbacks even after state has
     * been saved.
     */
    private void replaceFragment(Fragment fragment, boolean popPrevious) {
        if(popPrevious) getSupportFragmentManager().popBackStack();
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * "0" shows the list, "1" the detail, "10" the answer result with true and "50" with false;
     * any other code shows a generic error dialog.
     */
    private void handleResultCode(String resultCode) {
        switch (resultCode) {
            case "0":
                showListFragment();
                break;
            case "1":
                showDetailFragment();
                break;
            case "50":
                showAnswerResult(false);
                break;
            case "10":
                showAnswerResult(true);
                break;
            default:
                showMessage("Ocorreu um erro inesperado");
        }
    }

    @Override
    public void setBottomBarVisibility(int visibility) {
        findViewById(R.id.ba_refresh_area).setVisibility(visibility);
        findViewById(R.id.ba_refresh_button).setVisibility(visibility);
    }

    /**
     * Sets the loading state, which also starts a repository sync, then posts the
     * "notificationLoadStart" string to bus subscribers.
     */
    @OnClick({R.id.ba_refresh_area, R.id.ba_refresh_button})
    void updateList() {
        setRefreshLoading(true);
        EventBus.getDefault().post("notificationLoadStart");
    }

    @Override
    public void enableToolbar() {
        backArea.setVisibility(View.VISIBLE);
        backArea.setEnabled(true);
        backImage.setVisibility(View.VISIBLE);
        backImage.setEnabled(true);
    }

    @Override
    public void onResumed() {
        backArea.setVisibility(View.INVISIBLE);
        backArea.setEnabled(false);
        backImage.setVisibility(View.INVISIBLE);
        backImage.setEnabled(false);
    }

    /**
     * The refresh controls are disabled while loading, and only a true value starts a sync. The
     * success and error events call this with false to re-enable them.
     */
    public void setRefreshLoading(boolean loading) {
        setLoading(loading);
        findViewById(R.id.ba_refresh_area).setEnabled(!loading);
        findViewById(R.id.ba_refresh_button).setEnabled(!loading);
        if(loading) {
            getRepository().syncNotifications(true);
        }
    }

    /**
     * Clears the cached alert so getCurrentAlert reloads it by the current externalId. The detail
     * fragment is pushed without popping, so back returns to the previous screen.
     */
    private void showDetailFragment() {
        setSelectedNotification(null);
        backBlocked = false;
        replaceFragment(new NotificationDetailFragment(), false);
    }

    /**
     * The repository is created on first use, and every repository call goes through this getter.
     */
    private NotificationRepository2 getRepository() {
        if(repository == null) {
            getActivity();
            repository = new NotificationRepository2( NotificationActivity.this);
        }
        return repository;
    }

    public Activity getActivity() {
        return this;
    }

    private void showListFragment() {
        replaceFragment(new NotificationListFragment(), true);
    }

    private void showAnswerResult(boolean result) {
        replaceFragment(NotificationAnwserResultFragment.newInstance(result), true);
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * No extras → list and sync; id "" → list and sync; id "abc" → detail for "abc".
     */
    private void loadFromIntent() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            setExternalId(extras.getString("notificationExternalId", ""));
            if(getExternalId().isEmpty()) {
                setRefreshLoading(true);
                handleResultCode("0");
            } else handleResultCode("1");
        } else {
            setRefreshLoading(true);
            handleResultCode("0");
        }
    }

    /**
     * Never returns null; the list is created once and then the same instance is returned each
     * time.
     */
    @Override
    public ArrayList<TechMessage> getNotifications() {
        if(notifications == null) {
            notifications = new ArrayList<>();
        }
        return notifications;
    }

    @Override
    public ArrayList<TechMessage> fetchNotifications(int page) {
        // Fetches pages of 20 items, passing the page number through unchanged.
        return getRepository().getNotifications(20, page);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Choosing an item stores its inner id as the external id and opens the detail.
     */
    @Override
    public void addNotification(TechMessage item) {
        setExternalId(item.getInnerId());
        handleResultCode("1");
    }

    /**
     * Whatever the message, pressing OK hides the progress and starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which finishes activities above an existing MainActivity in the
     * task.
     */
    @Override
    public void showMessage(String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                NotificationActivity self = NotificationActivity.this;
                createAlertDialog(getString(R.string.attention), message, "OK", self, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideProgress();
                        getActivity();
                        Intent intent = new Intent(NotificationActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current id across recreation of the activity.
        outState.putString("notificationExternalId", externalId);
    }

    @Override
    public void setTitle(String title) {
        titulo.setText(title);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBackClicked() {
        proceedBackBack();
    }

    @Override
    public void hideLoading() {
        dismissFullScreenProgress();
    }

    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    void proceedBackBack() {
        onBackPressed();
    }

    /**
     * Registration is checked first because onPause unregisters every time and registering twice
     * would throw.
     */
    @Override
    protected void onResume() {
        super.onResume();
        titulo.setText(getString(R.string.notification_title));
        if(!created) {
            setLoading(false);
        }
        if(!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }

    }

    @Subscribe
    public void onSuccess(ApiNotification o) {
        setRefreshLoading(false);
    }

    @Subscribe
    public void onError(NameCountHolder countHolder) {
        showMessage(countHolder.getName());
        setRefreshLoading(false);
    }

    /**
     * Events whose count is not 17 are ignored. A true flag maps to code "10" and a false flag to
     * "50".
     */
    @Subscribe
    public void onSuccessAnwser(CountFlagHolder u) {
        if(u.getCount() == 17) {
            hideProgress();
            if(u.isFlag()) {
                handleResultCode("10");
            } else {
                handleResultCode("50");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * A full-screen progress is shown only for resolved answers; it is hidden when the answer
     * event arrives.
     */
    @Override
    public void sendAlertResponse(TechMessage item, boolean resolved) {
        getRepository().sendNotificationStatus(item, resolved);
        if(resolved) {
            showFullScreenProgress(this);
        }
    }
    @Override
    public void onAnswerSuccess() {

    }

    /**
     * The repository is queried only when nothing is cached and the id is non-empty. A null result
     * stays uncached, so the next call queries again.
     */
    @Override
    public TechMessage getCurrentAlert() {
        if(this.selectedNotification == null && getExternalId() != null && !getExternalId().isEmpty()) {
            setSelectedNotification(getRepository().findNotification(getExternalId()));
        }
        return this.selectedNotification;
    }

    /**
     * Resending always reports the current alert as resolved.
     */
    @Override
    public void onResendClicked() {
        sendAlertResponse(getCurrentAlert(), true);
    }

    @Override
    public String getButtonLabel() {
        return getResources().getString(R.string.send);
    }

    /**
     * Replaces externalId with the extra's value, which Bundle.getString returns as null when the
     * key is absent.
     */
    @Override
    public void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        this.externalId = extras.getString("notificationExternalId");
    }

    public void setSelectedNotification(TechMessage notification) {
        this.selectedNotification = notification;
    }

    /**
     * Trace: an alert needing an answer at step "2" with backBlocked false shows the dialog and
     * returns; at step "4" it falls through to normal back handling. In both branches, the last
     * back-stack entry finishes the activity instead of popping to an empty container.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentAlert() != null && getCurrentAlert().getNeedAnswer() && !backBlocked) {
            if ((!getCurrentAlert().getStatusStep().equalsIgnoreCase("4") && !getCurrentAlert().getStatusStep().equalsIgnoreCase("6"))) {
                showNoAnswerDialog(this);
                return;
            }

            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else super.onBackPressed();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else super.onBackPressed();
        }
    }

    /**
     * Built on the UI thread and shown only when canShowDialog allows it.
     */
    private void showNoAnswerDialog(Context context) {
        runOnUiThread(new Runnable() {
            public void run() {
                getActivity();
                if (canShowDialog(NotificationActivity.this)) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_alert);
                    Button confirm = (Button) dialog.findViewById(R.id.dialog_confirm_button);
                    confirm.setText("OK");

                    TextView title = (TextView) dialog.findViewById(R.id.dialog_alert_title);
                    TextView message = (TextView) dialog.findViewById(R.id.dialog_alert_text);
                    title.setText(getString(R.string.notification_no_anwser_title));
                    message.setText(getString(R.string.notification_no_anwser_description));

                    // OK sets backBlocked before re-running onBackPressed, so that back press
                    // skips this dialog. Only afterwards are the selection and id cleared, so
                    // getCurrentAlert later returns null.
                    i_2.v(confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                            backBlocked = true;
                            onBackPressed();
                            setSelectedNotification(null);
                            setExternalId("");
                        }
                    });
                    hideProgress();
                    dialog.show();
                }
            }
        });
    }
}
