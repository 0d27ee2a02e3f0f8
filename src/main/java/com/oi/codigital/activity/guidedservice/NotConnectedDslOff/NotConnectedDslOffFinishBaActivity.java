/*
 * Final screen of the guided flow. It inflates activity_not_connected_dsl_off_finish_ba, hides the
 * back area, titles itself with the guided service string and acts as the view for
 * FinishBaPresenter. Presenter callbacks post their view and dialog work to the UI thread, while
 * state restore, button actions and the stop-time sendResult run on new threads. Exit and message
 * dialogs move on through presenter.startProcess, except the No answer of the exit question, which
 * calls refreshResult. A fragment commit that throws is stored and replayed from onPostResume.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base.navigation.screen.CompositeView;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.guidedservice.presenter.FinishBaPresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

/**
 * Closing screen of the not-connected DSL-off guided flow. It restores its presenter from the intent
 * extras on a worker thread and sends the result before leaving and on every stop.
 */
public class NotConnectedDslOffFinishBaActivity extends BaseDialogActivity implements CompositeView, ResultListener {

    @BindView(R.id.ba_scheduled)
    TextView txtBaScheduled;

    @BindView(R.id.ba_product)
    TextView txtBaProduct;

    @BindView(R.id.ba_phone)
    TextView txtBaPhone;

    @BindView(R.id.ba_repetead)
    TextView txtBaRepetead;

    @BindView(R.id.header_title_text_view)
    TextView titleActivity;

    @BindView(R.id.ba_from_procon)
    TextView txtBaFromProcon;

    @BindView(R.id.appbarlayout)
    LinearLayout appBarLayout;

    @BindView(R.id.ba_major_details)
    LinearLayout baMajorDetails;

    @BindView(R.id.ba_back_area)
    LinearLayout baBackArea;

    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;

    /**
     * Last dialog opened by askToExitGuidedService, showExitGuidedServiceNotice or showMessage;
     * each button listener dismisses through this field at click time, so it closes whichever
     * dialog was stored last.
     */
    Dialog dialog;

    /**
     * Assigned in onCreate on the UI thread, before the thread that restores its state starts, so
     * stops and clicks always find it.
     */
    private FinishBaPresenter presenter;

    /**
     * Set only when a fragment transaction threw. onPostResume replays it with pendingTag and
     * popPrevious set to true.
     */
    private Fragment pendingFragment ;

    /**
     * Tag of pendingFragment; read only while pendingFragment is non-null.
     */
    private String pendingTag;

    private void runOnMain(Runnable runnable){

        runOnUiThread(runnable);
    }

    /**
     * Posts a navigation to the initial screen onto the UI thread.
     */
    @Override
    public void showProgress() {

        runOnMain(new Runnable() {
            @Override
            public void run() {

                goToInitialScreen();
            }
        });

    }

    @Override
    public void showFragment(final Fragment fragment,
                             final String tag,
                             final boolean
                                     popPrevious) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Cleared before trying, so a successful replay from onPostResume is not queued
                // again; a new failure sets it back.
                pendingFragment = null ;

                try {
                    if (popPrevious) {
                        // The queued pop runs ahead of the transaction below, so the new fragment
                        // replaces the popped entry.
                        getSupportFragmentManager().popBackStack();
                    }
                    FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
                    fTransaction.replace(R.id.container, fragment);

                    fTransaction.addToBackStack(tag);
                    // commitAllowingStateLoss lets the commit go through after the state was
                    // saved; the back stack entry is named by tag.
                    fTransaction.commitAllowingStateLoss();

                }catch (Exception e){

                    pendingFragment = fragment;
                    pendingTag = tag;
                }


            }
        });
    }

    /**
     * No calls presenter.refreshResult and Yes calls presenter.startProcess; both then dismiss
     * through the dialog field.
     */
    @Override
    public void askToExitGuidedService() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                View.OnClickListener noListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        presenter.refreshResult();
                        dialog.dismiss();
                    }
                };
                View.OnClickListener yesListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        presenter.startProcess();
                        dialog.dismiss();
                    }
                };

                dialog = showTwoButtonDialog(getString(R.string.attention),
                        getString(R.string.guided_service_will_exit_ask),
                        getString(R.string.no),
                        noListener,
                        getString(R.string.yes),
                        yesListener,
                        NotConnectedDslOffFinishBaActivity.this);
            }
        });
    }

    /**
     * A single OK button, which calls presenter.startProcess and dismisses.
     */
    @Override
    public void showExitGuidedServiceNotice() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dialog = createAlertDialog(getString(R.string.attention), getString(R.string.guided_service_will_exit),
                        getString(R.string.ok), NotConnectedDslOffFinishBaActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.startProcess();
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * The result is sent on the UI thread before the new activity starts.
     */
    @Override
    public void startIntentForResult(final Intent intent, final int code) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                presenter.sendResult();
                startActivityForResult(intent,code);
            }
        });

    }

    @Override
    public BADetails getModel() {
        return getOrCreateWorkOrder();
    }

    @Override
    public void startIntent(final Intent intent) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                presenter.sendResult();
                startActivity(intent);
            }
        });
    }

    /**
     * Shows full-screen progress on the UI thread; refresh dismisses it.
     */
    @Override
    public void hideError() {

        runOnMain(new Runnable() {
            @Override
            public void run() {

                showFullScreenProgress(NotConnectedDslOffFinishBaActivity.this);
            }
        });
    }

    @Override
    public String getFormattedString(int id, Object... args) {
        return getString(id,args);
    }

    @Override
    public void refresh() {

        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissFullScreenProgress();
            }
        });
    }

    /**
     * The presenter handles the action on a new thread, off the UI thread.
     */
    @Override
    public void onButtonClick(final String action) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.onButtonClick(action);
            }
        }).start();
    }

    /**
     * The request code, result code and data are not read, and no presenter call follows a
     * returning activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before ButterKnife.bind, which looks the bound views up in it and
        // throws for any that are missing.
        setContentView(R.layout.activity_not_connected_dsl_off_finish_ba);

        ButterKnife.bind(this, this);

        baBackArea.setVisibility(View.GONE);

        titleActivity.setText(getString(R.string.guided_service));

        presenter = new FinishBaPresenter(NotConnectedDslOffFinishBaActivity.this);

        // Restored off the UI thread. getExtras() returns null when the intent carries no extras,
        // and that null is passed as is to restoreState.
        new Thread(new Runnable() {
            @Override
            public void run() {

                presenter.restoreState(getIntent().getExtras());
            }
        }).start();

    }

    /**
     * Replays a fragment whose commit threw, now that the activity is resumed.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if(pendingFragment != null)
            showFragment(pendingFragment,pendingTag,true);
    }

    /**
     * sendResult runs on a new thread, so onStop returns without waiting for it.
     */
    @Override
    protected void onStop() {
        super.onStop();

        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.sendResult();
            }
        }).start();
    }

    /**
     * A dialog with the attention title and an OK button, posted to the UI thread.
     */
    @Override
    public void showToast(final String description){
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showSimpleDialog(getString(R.string.attention), description, "OK", NotConnectedDslOffFinishBaActivity.this);
            }
        });
    }

    /**
     * OK calls presenter.startProcess, then dismisses through the dialog field.
     */
    @Override
    public void showMessage(String description) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dialog = createAlertDialog(getString(R.string.attention), description, getString(R.string.ok),
                        NotConnectedDslOffFinishBaActivity.this, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                presenter.startProcess();
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Empty: back presses neither pop fragments nor close the screen.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    public Context getActivityContext() {
        return this;
    }
    @Override
    public void showStep(int step){}
}
