/*
 * Guided-service screen that shows fragments chosen by a presenter and carries out the presenter's
 * requests as dialogs, phone calls, activity launches and fragment swaps. onCreate binds the
 * views, then starts a thread that prepares a Looper, builds the presenter, restores its state
 * from the launching intent and loops until onDestroy quits that Looper. User actions such as
 * refresh clicks, retry, form submission and follow buttons are passed to the presenter on new
 * threads. Fragment swaps and most dialogs are posted to the UI thread with runOnUiThread. A
 * fragment swap that throws is stored and replayed in onPostResume, and presenter state is saved
 * in onStop and before each activity launch.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base.navigation.screen.ModelScreenView;
import com.oi.codigital.fragments.generic.description.DescriptionHost;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusView;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.guidedservice.presenter.NotConnectedDslOffPendencyPresenter;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.List;

public class NotConnectedDslOffPendNetworkActivity extends BaseDialogActivity implements DescriptionHost, ResultListener, FollowStatusView, ModelScreenView {

    /**
     * Volatile because the start thread assigns it while the UI thread and short-lived worker
     * threads read it.
     */
    private volatile NotConnectedDslOffPendencyPresenter presenter;
    /**
     * Looper of the thread that created the presenter; onDestroy quits it so that thread's loop
     * returns.
     */
    private volatile Looper presenterLooper;
    /**
     * Holds the delegation dialog from showTask so its continue button can dismiss it before
     * placing the call.
     */
    private Dialog dialog;
    @BindView(R.id.header_title_text_view)
    TextView titleActivity;
    @BindView(R.id.ba_back_area)
    LinearLayout baBackArea;
    @BindView(R.id.ba_phone)
    TextView txtBaPhone;
    @BindView(R.id.ba_product)
    TextView txtBaProduct;
    @BindView(R.id.ba_scheduled)
    TextView txtBaScheduled;
    @BindView(R.id.ba_from_procon)
    TextView txtBaFromProcon;
    @BindView(R.id.ba_repetead)
    TextView txtBaRepetead;
    @BindView(R.id.ba_major_details)
    LinearLayout baMajorDetails;
    @BindView(R.id.appbarlayout)
    LinearLayout appBarLayout;
    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;


    android.app.Dialog alertDialog;
    /**
     * Fragment whose transaction threw in showFragment; onPostResume shows it again while this is
     * non-null.
     */
    private androidx.fragment.app.Fragment currentFragment;
    /**
     * Back-stack tag that goes with currentFragment for the replay.
     */
    private String currentFragmentTag;

    @Override
    public void showProgress() {
        goToInitialScreen();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Returns a new AssociatesLoader on every call; nothing is cached between calls.
     */
    @Override
    public AssociatesLoader getSessionModel() {
        return new AssociatesLoader(this);
    }

    @Override
    public android.content.Context getActivityContext() {
        return this;
    }

    /**
     * The message is shown as a dialog with an OK button, not as a toast, and this runs on the
     * caller's thread.
     */
    @Override
    public void showToast(String message) {
        showSimpleDialog(getString(R.string.attention), message, "OK", this);
    }

    @Override
    public void showTitle(String title) {

    }

    /**
     * Picks one of three call paths: a delegated task asks for confirmation and then calls the
     * delegate's contact; an undelegated delegate with a contact is called at once; a null
     * delegate, or one with no contact, falls back to the supervisor contact stored in
     * SessionPrefs.
     */
    @Override
    public void showTask(Delegate delegate) {
        if (delegate != null && delegate.isDelegated()) {
            String role = delegate.getRole().toLowerCase();
            String contact = delegate.getContact();
            String name = delegate.getName();

            // The message names the delegate's role, lower-cased above, and name.
            String message = "Este contato será realizado para o " + role + " " + name + ", pois suas solicitações de autorização foram delegadas à ele.";

            dialog = createAlertDialog(getString(R.string.attention), message, getString(R.string.btn_continue), this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // contact is captured from the enclosing scope, so the number dialled is the
                    // one read when the dialog was built.
                    Intent intentCallPon = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact));
                    startCall(NotConnectedDslOffPendNetworkActivity.this, intentCallPon);
                }
            });

        } else if (delegate != null && delegate.getContact() != null) {

            Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + delegate.getContact()));
            startCall(this, intentCall);

        } else {
            // Also reached when delegate is non-null but neither delegated nor holding a contact.
            Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(this)));
            startCall(this, intentCall);
        }
    }

    @Override
    public void showFragment(final androidx.fragment.app.Fragment fragment, final String fragmentTag, final boolean popPrevious) {

        runOnUiThread(new Runnable() {
            public void run() {

                // Cleared before the attempt so that a successful replay from onPostResume does
                // not replay again.
                currentFragment = null;

                try {
                        if (popPrevious) {
                            // Pops the current entry before adding the new one, so the back stack
                            // keeps its depth instead of growing by one.
                            getSupportFragmentManager().popBackStack();
                    }

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.container, fragment);
                    ft.addToBackStack(fragmentTag);
                    // commitAllowingStateLoss lets the swap go through even after the activity's
                    // state has been saved.
                    ft.commitAllowingStateLoss();
                    // The refresh area is shown only for the authorization follow-up fragment; the
                    // tag match ignores case, and every other tag hides it.
                    if (fragmentTag.equalsIgnoreCase("ACOMPANHAR_SOLICITACAO_DE_AUTORIZACAO")) {
                        refreshArea.setVisibility(View.VISIBLE);
                    } else {
                        refreshArea.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Retried from onPostResume when the transaction could not be committed
                    currentFragment = fragment;
                    currentFragmentTag = fragmentTag;
                }
            }
        });
    }

    @Override
    public void showStep(int resId) {

    }

    @Override
    public void askToExitGuidedService() {
        runOnUiThread(new Runnable() {
            public void run() {

                View.OnClickListener positiveClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This button carries the R.string.no label: it keeps the user in the flow
                        // by refreshing the visible fragment.
                        presenter.refreshVisibleFragment();
                        alertDialog.dismiss();
                    }

                };

                View.OnClickListener negativeClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The R.string.yes button restarts the process through the presenter.
                        presenter.startProcess();
                        alertDialog.dismiss();
                    }

                };

                // alertDialog is shared by every dialog on this screen. Each listener dismisses
                // whatever dialog was stored last, so only one should be open at a time.
                alertDialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.guided_service_will_exit_ask), getString(R.string.no), positiveClick, getString(R.string.yes), negativeClick, NotConnectedDslOffPendNetworkActivity.this);

            }
        });

    }

    @Override
    public void finishFlow() {

    }

    @Override
    public void navigateBack() {

    }

    /**
     * Shows nothing itself; it hands the order id to presenter.handleButtonAction on a new thread
     * so that call stays off the UI thread.
     */
    @Override
    public void showErrorMessage(final String orderId) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.handleButtonAction(orderId);
            }
        });

        thread.start();

    }

    @Override
    public BADetails getFragmentContent() {
        // Both getters return the same getOrCreateWorkOrder result.
        return getOrCreateWorkOrder();
    }

    @Override
    public BADetails getModel() {
        return getOrCreateWorkOrder();
    }

    /**
     * Returns a new PendencyService on every call.
     */
    @Override
    public PendencyService getConfigModel() {
        return new PendencyService(this);
    }

    /**
     * The presenter receives the tech code and field list on a new thread, keeping the request off
     * the UI thread.
     */
    @Override
    public void submitForm(final String tecCode, final List<FieldRequestTech> techFields) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.handleRequestAction(tecCode, techFields);
            }
        });

        thread.start();

    }

    @Override
    public void showEmptyFieldError() {
        showSimpleDialog(getString(R.string.attention), getString(R.string.can_act_information), "OK", this);
    }

    @Override
    public void onHostPaused() {

    }

    /**
     * Single-button notice; OK restarts the process through the presenter and dismisses the shared
     * alertDialog.
     */
    @Override
    public void showExitGuidedServiceNotice() {
        runOnUiThread(new Runnable() {
            public void run() {

                View.OnClickListener positiveClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.startProcess();
                        alertDialog.dismiss();
                    }
                };

                alertDialog = createAlertDialog(getString(R.string.attention), getString(R.string.guided_service_will_exit), getString(R.string.ok), NotConnectedDslOffPendNetworkActivity.this, positiveClick);
            }
        });
    }

    /**
     * messageTitle becomes the dialog's body, under the fixed attention title; OK restarts the
     * process as in showExitGuidedServiceNotice.
     */
    @Override
    public void showMessage(final String messageTitle) {
        runOnUiThread(new Runnable() {
            public void run() {

                View.OnClickListener positiveClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.startProcess();
                        alertDialog.dismiss();
                    }
                };

                alertDialog = createAlertDialog(getString(R.string.attention), messageTitle, getString(R.string.ok), NotConnectedDslOffPendNetworkActivity.this, positiveClick);
            }
        });
    }

    /**
     * Shows the full-screen progress; refresh is the call that dismisses it again.
     */
    @Override
    public void hideError() {
        showFullScreenProgress(this);
    }

    @Override
    public void startIntentForResult(final android.content.Intent intent, final int requestCode) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // State is saved before launching, so it has already been persisted if this
                // activity is stopped or destroyed while the other one runs.
                presenter.saveGuidedServiceState();
                startActivityForResult(intent, requestCode);
            }
        });

    }

    @Override
    public void startIntent(final android.content.Intent intent) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.saveGuidedServiceState();
                startActivity(intent);
            }
        });

    }

    @Override
    public String getFormattedString(int strResId, Object... args) {
        return getString(strResId, args);
    }

    /**
     * Ends the full-screen progress started by hideError, onRetry or either refresh click.
     */
    @Override
    public void refresh() {
        dismissFullScreenProgress();
    }

    /**
     * Shows progress first, then fetches the status off the UI thread; the progress stays until
     * refresh is called.
     */
    @Override
    public void onRetry() {
        showFullScreenProgress(this);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.fetchPaStatus();
            }
        });

        thread.start();
    }

    @Override
    public void onButtonClick(String subItem) {
        Thread handleFollowThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // This thread gets its own Looper. quitSafely lets loop() deliver the messages
                // already due and then return, so the thread ends after handleFollowAction.
                Looper.prepare();
                presenter.handleFollowAction(subItem);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        });

        handleFollowThread.start();
    }

    /**
     * Same behaviour as onClickRefreshArea; the button and the area around it both start a status
     * fetch.
     */
    @OnClick(R.id.ba_refresh_button)
    public void onClickBaRefreshButton() {
        showFullScreenProgress(this);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.fetchPaStatus();
            }
        });

        thread.start();
    }

    /**
     * The area is visible only while the authorization follow-up fragment is shown, so this click
     * is reachable only from that fragment.
     */
    @OnClick(R.id.ba_refresh_area)
    public void onClickRefreshArea() {
        showFullScreenProgress(this);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.fetchPaStatus();
            }
        });

        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_not_connected_dsl_off_pend_network);
        // With ADJUST_PAN the window is panned, not resized, when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding here fills the @BindView fields and wires the @OnClick handlers; the view setup
        // below depends on those fields.
        ButterKnife.bind(this, this);

        // The back area and the detail block are hidden here; the title is set to the
        // guided-service label.
        baBackArea.setVisibility(View.GONE);
        titleActivity.setText(getString(R.string.guided_service));
        baMajorDetails.setVisibility(View.GONE);

        // The presenter is created on a background thread with its own Looper
        Thread start = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                presenterLooper = Looper.myLooper();

                presenter = new NotConnectedDslOffPendencyPresenter(NotConnectedDslOffPendNetworkActivity.this);
                // State is restored from the launching intent's extras. Until this thread assigns
                // presenter it is null, and the methods that use it, other than onStop, assume
                // this has already run.
                presenter.restoreState(getIntent().getExtras());

                Looper.loop();
            }
        });

        // onCreate returns without waiting for this thread, so the presenter may still be null
        // when the first callbacks arrive.
        start.start();

    }

    /**
     * Replays a fragment swap that threw earlier, with popPrevious true so it replaces the top
     * entry instead of stacking on it.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (currentFragment != null) {
            showFragment(currentFragment, currentFragmentTag, true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop that comes before the start thread has assigned the
        // presenter.
        if (presenter != null) {
            presenter.saveGuidedServiceState();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenterLooper != null) {
            // quitSafely lets messages already due run and then ends the loop, which ends the
            // presenter thread; it is called before super.onDestroy.
            presenterLooper.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
