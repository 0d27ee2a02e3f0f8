/*
 * Final-test screen of the guided service, built on FinalTestVlxActivity, whose header parts it
 * hides and whose title it sets to the guided service string; it is the view that
 * FinalTestVlxPresenter calls back. Callbacks that touch views or dialogs post their work with
 * runOnUiThread, so the presenter can call them from any thread, while presenter calls for
 * refresh, error, status and result-button handling run on new threads. The presenter field stays
 * null until getPresenter runs from loadConsult or onActivityResult, and the methods that read the
 * field directly need that to have happened first. Dialog buttons move the flow on through
 * presenter.startProcess, and a fragment commit that throws is kept and replayed from
 * onPostResume.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base.navigation.screen.ScreenPresenterView;
import com.oi.codigital.finalTestVlx.FinalTestVlxActivity;
import com.oi.codigital.fragments.generic.description.DescriptionHost;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusView;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.VeloxTestResult;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.guidedservice.presenter.FinalTestVlxPresenter;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.List;

public class NotConnectedDslOffFinalTestVlxActivity extends FinalTestVlxActivity
        implements ScreenPresenterView, FollowStatusView, ResultListener, DescriptionHost {

    @BindView(R.id.header_title_text_view)
    TextView title;

    @BindView(R.id.ba_major_details)
    LinearLayout baMajorDetails;

    @BindView(R.id.headerChecklistSteps)
    RelativeLayout headerCheckList;

    @BindView(R.id.appbarlayout)
    LinearLayout appBarLayout;

    @BindView(R.id.ba_back_area)
    LinearLayout ba_back_area;

    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created lazily by getPresenter; in this class only loadConsult and onActivityResult go
     * through it, and isPresenterReady treats null as not ready and leaves for the initial screen.
     */
    private FinalTestVlxPresenter presenter;
    /**
     * Built on the first getSessionModel call and returned on every later call.
     */
    private AssociatesLoader associatesLoader;
    /**
     * Set only when a fragment transaction threw. onPostResume replays it with pendingTag and
     * popPrevious set to true.
     */
    private Fragment pendingFragment ;
    /**
     * Tag of pendingFragment; read only while pendingFragment is non-null.
     */
    private String pendingTag;

    /**
     * Last dialog opened by askToExitGuidedService, showExitGuidedServiceNotice or showMessage.
     * Their button listeners read this field when clicked, so each dismisses whichever of these
     * dialogs was stored last.
     */
    private Dialog dialog;

    /**
     * Notice shown before calling a delegate; its continue listener dismisses it through this
     * field.
     */
    private Dialog delegateDialog;

    /**
     * Picks the number to call from task. A delegated task first shows a notice naming the
     * delegate's role and name, and dials task.getContact() only after the continue button. A
     * non-delegated task with a contact is dialled at once. A null task, or one with no contact,
     * falls back to the supervisor contact from SessionPrefs. Each number is appended to "tel:"
     * for ACTION_CALL, so contact 5555 becomes tel:5555.
     */
    private void dialContact(Delegate task) {
        Intent intent;
        if (task != null && task.isDelegated()) {
            final String uri=task.getContact();
            // The role is lowercased inside the sentence, so a role of GERENTE reads as gerente.
            String defaultDescription = "Este contato ser\u00e1 realizado para o " + task.getRole().toLowerCase() + " " + task.getName()
                    + ", pois suas solicita\u00e7\u00f5es de autoriza\u00e7\u00e3o foram delegadas \u00e0 ele.";
            delegateDialog = createAlertDialog(getString(R.string.attention), defaultDescription, getString(R.string.btn_continue), this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delegateDialog.dismiss();
                    // uri is a final local, so the listener dials the contact that was read when
                    // the notice was built.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + uri));
                    startCall(NotConnectedDslOffFinalTestVlxActivity.this, intent);
                }
            });
        } else if (task != null && task.getContact() != null) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + task.getContact()));
            startCall(this, intent);
        } else {
            // Reached for a null task and for a non-delegated task whose contact is null.
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(this)));
            startCall(this, intent);
        }
    }

    private void showAlert(String body) {

        showSimpleDialog(getString(R.string.attention), body, "OK", this);
    }


    private void runOnMain(Runnable runnable) {

        runOnUiThread(runnable);
    }

    /**
     * Creates the presenter on the first call, with this activity as its view, and reuses it
     * afterwards.
     */
    private FinalTestVlxPresenter getPresenter() {

        if (presenter == null) {
            presenter = new FinalTestVlxPresenter(this);
        }
        return presenter;
    }

    /**
     * Gate for submitForm: with no presenter it navigates to the initial screen and returns false,
     * so the caller drops its request.
     */
    private boolean isPresenterReady() {

        if (presenter == null) {
            goToInitialScreen();
            return false;
        }
        return true;
    }



    /**
     * Posts a navigation to the initial screen onto the UI thread; no progress indicator is shown
     * here.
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

    /**
     * Marks the voicer as pending and stores the guided service title under the key
     * TITLE_HEADER_VOICER. It then starts PendencyVoicerActivity for result with request code 0
     * and both boolean extras set. The result lands in onActivityResult, which reloads the pending
     * request.
     */
    @Override
    protected void startVoicer() {

        Intent intent;

        setVoicerPending(true);

        getContext();

        RaHelper.savePrefString(this,getString(R.string.guided_service), "TITLE_HEADER_VOICER");

        getContext();

        intent = PendencyVoicerActivity.newIntentWithSteps(this,null,0);

        intent.putExtra("isVoicerGroup2",true);

        intent.putExtra("CONFIRMATION_CLIENT",true);

        // setFlags replaces the flags rather than adding to them, so any flags newIntentWithSteps
        // put on the intent are dropped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivityForResult(intent,0);
    }

    @Override
    public void showTask(Delegate task) {
        dialContact(task);
    }

    /**
     * Runs on the UI thread. If any step throws, the fragment and tag are kept and retried from
     * onPostResume with popPrevious set to true. The refresh area is shown only for the
     * "ACOMPANHAR_SOLICITACAO_DE_AUTORIZACAO" tag, compared ignoring case.
     */
    @Override
    public void showFragment(final Fragment fragment, final String tag, final boolean popPrevious) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Cleared before trying, so a replay from onPostResume that succeeds is not queued
                // again; a new failure sets it back.
                pendingFragment = null;

                try {
                    // popBackStack only queues the pop, which runs ahead of the transaction
                    // committed below, so the new fragment takes the popped entry's place.
                    if (popPrevious)
                        getSupportFragmentManager().popBackStack();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container,fragment);
                    // The back stack entry is named by tag, and commitAllowingStateLoss lets the
                    // commit go through even after the activity state was saved.
                    transaction.addToBackStack(tag);
                    transaction.commitAllowingStateLoss();
                    if (tag.equalsIgnoreCase("ACOMPANHAR_SOLICITACAO_DE_AUTORIZACAO"))
                        refreshArea.setVisibility(View.VISIBLE);
                    else
                        refreshArea.setVisibility(View.GONE);

                }catch (Exception e){

                    pendingFragment = fragment ;

                    pendingTag = tag ;
                }
            }
        });
    }

    /**
     * Two-button exit question: No calls presenter.closeFragments, Yes calls
     * presenter.startProcess, and both then dismiss through the dialog field.
     */
    @Override
    public void askToExitGuidedService() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                View.OnClickListener noListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        presenter.closeFragments();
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
                        NotConnectedDslOffFinalTestVlxActivity.this);
            }
        });
    }

    /**
     * Runs off the UI thread. When description equals the open_supervidor_description string,
     * ignoring case, the refresh area is hidden on the UI thread. The description then always goes
     * to presenter.onFollowAction on the worker thread, without waiting for the hide to run.
     */
    @Override
    public void showErrorMessage(final String description) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                if(description.equalsIgnoreCase(NotConnectedDslOffFinalTestVlxActivity.this.getString(R.string.open_supervidor_description)))
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            refreshArea.setVisibility(View.GONE);
                        }
                    });

                presenter.onFollowAction(description);
            }
        }).start();
    }

    /**
     * Builds a countdown fragment for id and shows it through the two-argument showFragment with
     * true.
     */
    @Override
    public void setSelectedId(Long id) {

        showFragment(createCountDownFragment(id),true);
    }

    /**
     * Step 4 goes to the base dispatchStatus. For any other result, the state is read again on a
     * worker thread; if it is present and still not step 4, its step goes to handleErrorCode, so
     * step 2 gives handleErrorCode(2). A null state on both reads does nothing.
     */
    @Override
    protected void dispatchStatus(){

        VeloxTestResult result = getFinalTestState();

        if(result != null && result.getStep()==4) {

            super.dispatchStatus();

        } else {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    VeloxTestResult result = getFinalTestState();

                    if(result != null && result.getStep()!=4)
                        presenter.handleErrorCode(result.getStep());
                }
            }).start();

        }

    }

    /**
     * Same work order source as getModel.
     */
    @Override
    public BADetails getFragmentContent() {
        return getOrCreateWorkOrder();
    }

    /**
     * Forwarded only when a presenter already exists; otherwise isPresenterReady leaves for the
     * initial screen and the action and fields are not sent.
     */
    @Override
    public void submitForm(String action, List<FieldRequestTech> fields) {

        if(isPresenterReady())
            presenter.handleAuthorizationAction(action,fields);
    }

    /**
     * Single-button notice whose OK button calls presenter.startProcess before dismissing through
     * the dialog field.
     */
    @Override
    public void showExitGuidedServiceNotice() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dialog = showConfirmDialog(getString(R.string.attention), getString(R.string.guided_service_will_exit),
                        getString(R.string.ok), NotConnectedDslOffFinalTestVlxActivity.this,false ,new View.OnClickListener() {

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
     * Goes through getPresenter, so this is one path that creates the presenter before other
     * methods read the field.
     */
    @Override
    protected void loadConsult(){

        getPresenter().loadPendingRequest();

    }

    /**
     * On the UI thread, the presenter persists its flow before the new activity is started.
     */
    @Override
    public void startIntentForResult(final Intent intent, final int code) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                presenter.persistFlow();
                startActivityForResult(intent,code);
            }
        });

    }

    @Override
    public BADetails getModel() {
        return getOrCreateWorkOrder();
    }

    @Override
    public void showEmptyFieldError() {

        showAlert(getString(R.string.can_act_information));
    }

    @Override
    public void loadInitialConsult() {


    }

    /**
     * Posted to the UI thread, so the presenter may call this from a worker thread.
     */
    @Override
    public void startIntent(final Intent intent) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                startActivity(intent);
            }
        });

    }

    /**
     * Shows the full-screen progress on the UI thread; refresh dismisses it.
     */
    @Override
    public void hideError() {

        runOnMain(new Runnable() {
            @Override
            public void run() {

                showFullScreenProgress(NotConnectedDslOffFinalTestVlxActivity.this);
            }
        });
    }

    @Override
    public AssociatesLoader getSessionModel() {

        if(associatesLoader == null)
            associatesLoader = new AssociatesLoader(this);

        return associatesLoader;
    }

    @Override
    public void showMainHeader(){

    }

    /**
     * Formats resource id with args through Context.getString.
     */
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

    @Override
    public void finishFlow() {

    }

    /**
     * The base header binding runs first, then the title is set to the guided service string.
     */
    @Override
    public void bindConsultHeader() {

        super.bindConsultHeader();

        title.setText(getString(R.string.guided_service));
    }

    @Override
    public void showStep(int step) {

    }

    /**
     * Shows the progress on the calling thread, then asks the presenter to refresh status on a new
     * thread; the two refresh click handlers below do the same.
     */
    @Override
    public void onRetry() {

        showFullScreenProgress(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.refreshStatus();
            }
        }).start();

    }

    /**
     * A Looper is prepared before the presenter call, so Looper-bound objects created during the
     * action attach to this worker thread. Looper.loop() then handles the messages already due and
     * returns, so the thread ends after the action.
     */
    @Override
    public void onButtonClick(final String action) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Looper.prepare throws on a thread that already has a looper; this new thread has
                // none.
                Looper.prepare();
                presenter.onResultAction(action);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Ignores the request code, result code and data: every return reloads the pending request,
     * creating the presenter if needed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().loadPendingRequest();
    }

    /**
     * Wired through the view binding with a debouncing listener; shows progress, then refreshes
     * status off the UI thread.
     */
    @OnClick(R.id.ba_refresh_area)
    public void onClickRefreshArea(){

        showFullScreenProgress(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.refreshStatus();
            }
        }).start();
    }

    @OnClick(R.id.ba_refresh_button)
    public void onClickBaRefreshButton(){

        showFullScreenProgress(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.refreshStatus();
            }
        }).start();
    }

    /**
     * ButterKnife looks the bound views up in the content already set, so it runs after
     * super.onCreate; the header areas are then hidden and the toolbar recoloured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this,this);

        baMajorDetails.setVisibility(View.GONE);

        headerCheckList.setVisibility(View.GONE);

        ba_back_area.setVisibility(View.GONE);

        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryReset));
    }

    /**
     * Replays a fragment whose commit threw, now that the activity is resumed again.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if(pendingFragment != null)
            showFragment(pendingFragment,pendingTag ,true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves the flow on every stop, which needs the presenter to have been created by then.
     */
    @Override
    protected void onStop() {
        super.onStop();
        presenter.persistFlow();
    }

    /**
     * Empty: back presses neither pop fragments nor close the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Shown through the same showSimpleDialog call as showAlert, with the attention title and an
     * "OK" button.
     */
    @Override
    public void showToast(final String description){
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showSimpleDialog(getString(R.string.attention), description, "OK", NotConnectedDslOffFinalTestVlxActivity.this);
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

                dialog=createAlertDialog(getString(R.string.attention),description,getString(R.string.ok),
                        NotConnectedDslOffFinalTestVlxActivity.this,new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        presenter.startProcess();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void showLoading(){

    }

    /**
     * Moves on to the voicer screen through startVoicer.
     */
    @Override
    public void onProceed(){
        startVoicer();
    }


    @Override
    public Context getActivityContext() {
        return this;
    }
    /**
     * These host callbacks do nothing on this screen.
     */
    @Override
    public void onHostPaused(){}

    @Override
    public void navigateBack(){}
    @Override
    public void showMainLayout(){}
    @Override
    public void showTitle(String title){}


}
