/*
 * Runs an Android screen that registers a pendency caused by an external factor. It hosts step
 * fragments in one container and hands flow decisions to an ExternalFactorPresenter, which calls
 * back through the view and listener interfaces this activity implements. onBundleReady builds the
 * presenter from a saved bundle, a nested restore bundle or the origin extra, and initializeFlow
 * reads that presenter to open the choose-reason step or reload stored guided-service state. Each
 * back-stack entry's name is read by restorePreviousStep as a FactorPendencyMessage constant so
 * handleMessage can reapply header, layout and checklist state on back navigation. Location
 * validation runs through a LocationService whose callbacks are moved onto the UI thread with
 * runOnUiThread, and failures are counted toward a retry limit.
 */
package com.oi.codigital.activity.pendency.externalfactor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import c.a.a.a.i_2;
import com.google.gson.Gson;

import com.oi.codigital.activity.base.BaseGenericPendencyActivity;
import com.oi.codigital.activity.voicer.VoicerController;
import com.oi.codigital.arguments.ArgumentsProvider;
import com.oi.codigital.pendency.factor.ExternalFactorPresenter;
import com.oi.codigital.fragments.generic.choosereason.ChooseReasonListener;
import com.oi.codigital.fragments.generic.description.DescriptionHost;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusView;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.voicer.complete.CompleteFragment;
import com.oi.codigital.location.lookup.LocationService;
import com.oi.codigital.location.lookup.ServiceListener;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.AuditLogRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.presenter.base.pendency.PendencyView;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.guided.GuidedServiceStore;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reaches this activity only through the implemented interfaces, so each overridden
 * callback here is a hook the presenter or a hosted fragment invokes.
 */
public class PendencyExternalFactorActivity extends BaseGenericPendencyActivity implements FollowStatusView,
        ResultListener, DescriptionHost, ChooseReasonListener, PendencyView {

    /**
     * Extra keys for an optional preselected reason and item, read in initPresenter and passed
     * straight to the presenter.
     */
    public static final String PRESELECTED_REASON = "PRESELECTED_REASON";
    public static final String PRESELECTED_ITEM = "PRESELECTED_ITEM";


    /**
     * BUNDLE_ORIGIN carries a source name for ApiPARequest.Source.valueOf; BUNDLE_RESTORE wraps a
     * whole saved bundle, and initializeFlow and onBundleReady both check for it.
     */
    public static final String BUNDLE_ORIGIN = "BUNDLE_ORIGIN";
    public static final String BUNDLE_RESTORE = "BUNDLE_RESTORE";
    /**
     * Set to null in onDestroy, and the callbacks that null-check it send the user to the initial
     * screen instead of acting.
     */
    private ExternalFactorPresenter presenter;
    /**
     * Default EventBus instance, registered in onCreate and again in onResume if needed, and
     * unregistered in onPause.
     */
    private EventBus eventBus;
    /**
     * While true, onBackPressed returns without doing anything and setupBackHeader hides the back
     * button.
     */
    private boolean navigationBlocked = false;
    /**
     * Kept in a field so the dialog's own click listener can dismiss it before placing the call.
     */
    private Dialog dialog;
    private GuidedServiceStore guidedServiceStore;
    private LocationService locationService;
    /**
     * Incremented once per location failure and not reset anywhere in this class, so it counts
     * failures for the life of this activity instance.
     */
    private int retryCount = 0;


    /**
     * The increment runs before this check, so the first failure (count 1) navigates to
     * RESULT_GEO_FAIL and the second (count 2) takes the handleGeoFail path.
     */
    private boolean isRetryLimitReached() {
        return retryCount >= 2;
    }

    /**
     * The origin must match an ApiPARequest.Source constant name, because initPresenter passes it
     * to valueOf, which throws otherwise.
     */
    public static Intent createIntent(Context context, String origin, boolean status_rain,
                                      String preselectedReason, String preselectedItem) {
        Intent intent = new Intent(context, PendencyExternalFactorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ORIGIN, origin);
        bundle.putBoolean("STATUS_RAIN", status_rain);
        bundle.putString(PRESELECTED_REASON, preselectedReason);
        bundle.putString(PRESELECTED_ITEM, preselectedItem);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Nesting the saved bundle under BUNDLE_RESTORE makes onBundleReady restore from it and makes
     * initializeFlow skip the choose-reason step.
     */
    public static Intent createRestoreIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PendencyExternalFactorActivity.class);
        Bundle bundleAux = new Bundle();
        bundleAux.putBundle(BUNDLE_RESTORE, bundle);
        intent.putExtras(bundleAux);
        return intent;
    }

    public void setupBackHeader() {
        // Builds the back button on the left, a refresh button on the right that starts hidden,
        // and a fresh title view in the middle.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.voltar_branco);

        // The listener goes through onBackPressed, so the blocked-navigation check and the
        // previous-step restore also apply to the header button.
        i_2.v(headerLeftArea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        headerLeftArea.addView(imageView);
        headerLeftArea.setPadding(dpToPx(20), dpToPx(20), dpToPx(30), dpToPx(20));

        // During the AUTHORIZATION_GEO step the back button stays hidden whether or not navigation
        // is blocked.
        if (FactorPendencyMessage.AUTHORIZATION_GEO.name().equals(presenter.getCurrentStep())) {
            headerLeftArea.setVisibility(View.INVISIBLE);
        } else {
            headerLeftArea.setVisibility(isNavigationBlocked() ? View.INVISIBLE : View.VISIBLE);
        }


        ImageView refreshIcon = new ImageView(this);
        refreshIcon.setImageResource(R.drawable.atualizar_branco);
        // refreshStatus acts only while this area is visible, so this button has no effect until
        // handleMessage shows it for AUTHORIZATION_GEO.
        i_2.v(headerRightArea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStatus();
            }
        });
        headerRightArea.addView(refreshIcon);
        headerRightArea.setPadding(dpToPx(30), dpToPx(20), dpToPx(20), dpToPx(20));
        headerRightArea.setVisibility(View.INVISIBLE);

        setHeaderTitle(new TextView(this));
        getHeaderTitle().setTextColor(Color.WHITE);
        headerMiddleArea.addView(getHeaderTitle());
    }



    /**
     * Title-only header; the 85dp right padding is applied only when the right area is GONE.
     */
    public void setupMiddleHeader() {
        setHeaderTitle(new TextView(this));
        getHeaderTitle().setTextColor(Color.WHITE);
        headerMiddleArea.addView(getHeaderTitle());
        if (headerRightArea.getVisibility() == View.GONE) {
            headerMiddleArea.setPadding(0, 0, dpToPx(85), 0);
        }
    }

    /**
     * Saves the name of the current step with the presenter each time a step starts.
     */
    @Override
    protected void onStepStarted() {
        presenter.saveNavigation(presenter.getCurrentStep());
    }

    /**
     * The finished flag marks guided-service mode and selects the title-only header; otherwise the
     * back and refresh header is built.
     */
    @Override
    public void initViews() {
        if (presenter.isFinished()) {
            setupMiddleHeader();
        } else {
            setupBackHeader();
        }
    }

    /**
     * finishFlow hides the refresh button and navigateBack shows it again; both leave it alone in
     * guided mode.
     */
    @Override
    public void finishFlow() {
        if (headerRightArea != null && !presenter.isFinished()) {
            headerRightArea.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        if (headerRightArea != null && !presenter.isFinished()) {
            headerRightArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These presenter hooks drive the progress overlay: hideError shows the full-screen progress
     * and refresh dismisses it.
     */
    @Override
    public void hideError() {
        showFullScreenProgress(this);
    }

    @Override
    public void refresh() {
        dismissFullScreenProgress();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity becomes its only
     * activity without this activity calling finish.
     */
    @Override
    public void goToInitialScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pendency type is stored on the helper before the flow starts.
        GoogleMapsAPIHelper.setPendType("EXTERNAL_FACTOR");
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        initializeFlow(savedInstanceState);
    }

    /**
     * Guided mode reloads stored guided state; a fresh launch with extras and no restore bundle
     * opens choose-reason; a restore from savedInstanceState or a restore intent does nothing
     * here, because onBundleReady already restored the state. With null extras outside guided
     * mode, no step is opened.
     */
    private void initializeFlow(Bundle savedInstanceState) {
        populateFields();
        Bundle extras = getIntent().getExtras();
        if (presenter.isFinished()) {
            restoreGuidedService(extras);
        } else if (savedInstanceState == null && extras != null && extras.getBundle(BUNDLE_RESTORE) == null) {
            goToChooseReason();
        }
    }

    @Override
    public void populateFields() {
        // The title text is set before the base class populates its fields.
        getHeaderTitle().setText(getString(R.string.pendency_external_fact));
        super.populateFields();
    }


    @Override
    protected void onDestroy() {
        // After this, the callbacks that check for a null presenter go to the initial screen instead
        // of acting.
        presenter = null;
        super.onDestroy();
    }

    /**
     * The back_initial key acts only in guided mode; outside it the key is consumed without
     * effect, and other keys go to the base class.
     */
    @Override
    public void onBypassAction(String key) {
        if (key.equalsIgnoreCase(getString(R.string.back_initial))) {
            if (presenter.isFinished()) {
                presenter.finishPendency();
                goToInitialScreen();
            }
        } else {
            super.onBypassAction(key);
        }
    }

    /**
     * Returns null when the extra is absent, and Source.valueOf in initPresenter throws on a null
     * name, so a fresh launch needs this extra.
     */
    private String getOriginArgument(){
        return getIntentExtra(BUNDLE_ORIGIN, String.class, null);
    }

    private void initPresenter(String origin){
        // The finished flag is true exactly when the origin is the guided-service source, and
        // every isFinished check in this class keys off it.
        presenter = ExternalFactorPresenter.create(this);

        boolean o =ApiPARequest.Source.GUIDED_SERVICE.toString().equalsIgnoreCase(origin);
        presenter.setFinished(o);
        presenter.setSource(ApiPARequest.Source.valueOf(origin));
        presenter.setPreselectedReason(
                getIntentExtra(PRESELECTED_REASON, String.class, null)
        );
        presenter.setPreselectedItem(
                getIntentExtra(PRESELECTED_ITEM, String.class, null)
        );


    }

    /**
     * Each case sets the app bar, the major details and the checklist visibility, and for most
     * result steps also the checklist position. VOICER_STEP leaves the layout untouched, and any
     * constant not listed, such as RESULT_GEO_FAIL or RESULT_MOCK_LOCATION, hides all three
     * sections.
     */
    private void handleMessage(FactorPendencyMessage message){


        switch (message) {
            case VOICER_STEP:

                break;
            case CHOOSE_REASON:
                configureLayout(true, true, false);
                break;

            case RESULT_GEO_SUCCESS:
            case RESULT_GEO_SUCCESS_WITH_CONSULT_SUP:
            case DESCRIPTION_REQUEST_AUTHORIZATION_CONSULT_SUP:
                updateChecklistStep(FactorPendencyStep.GEO_SUCCESS);
                configureLayout(true, true, true);
                break;
            case DESCRIPTION_GEO_FAIL:
                // After a geo failure the app bar is hidden, and the major details stay visible
                // only in guided mode.
                configureLayout(false, presenter.isFinished(), false);
                break;
            case RESULT_PENDING_FAILURE:
            case DESCRIPTION_REQUEST_AUTHORIZATION:
            case DESCRIPTION_REQUEST_VADA_AUTHORIZATION:
            case DESCRIPTION_REQUEST_PENDING:
                updateChecklistStep(FactorPendencyStep.PENDING);
                configureLayout(true, true, true);
                break;
            case RESULT_PENDING_SUCCESS:
                updateChecklistStep(FactorPendencyStep.PENDING_SUCCESS);
                configureLayout(true, true, true);
                break;
            // With GPS the rain result marks the BA status item; without GPS it jumps straight to
            // pending success.
            case RESULT_BA_RAIN_SUCCESS:
                updateChecklistStep(FactorPendencyStep.STATUS_BA_SUCCESS);
                configureLayout(true, true, true);
                break;
            case RESULT_BA_RAIN_SUCCESS_WITHOUT_GPS:
                updateChecklistStep(FactorPendencyStep.PENDING_SUCCESS);
                configureLayout(true, true, true);
                break;
            case AUTHORIZATION_GEO:
                // Showing the refresh button here is what lets refreshStatus re-query the geo
                // authorization.
                headerRightArea.setVisibility(View.VISIBLE);
                configureLayout(true, true, false);
                break;
            default:
                configureLayout(false, false, false);
        }
    }

    /**
     * More presenter hooks: an empty state blocks navigation, showProgress goes home, and
     * showLoading marks location validation as done.
     */
    @Override
    public void showEmptyState() {
        blockNavigation();
    }

    @Override
    public void showProgress() {
        goToInitialScreen();
    }

    @Override
    public void showLoading() {
        updateChecklistStep(FactorPendencyStep.GEO_SUCCESS);
    }

    /**
     * Guided mode always hides the checklist, whatever details says; for example,
     * configureLayout(true, true, true) in guided mode shows the app bar and major details but not
     * the checklist.
     */
    private void configureLayout(boolean appbar, boolean major, boolean details){
        appBarLayout.setVisibility(appbar ? View.VISIBLE : View.GONE);
        baMajorDetails.setVisibility(major ? View.VISIBLE : View.GONE);

        if(presenter.isFinished() || !details){
            getChecklistFragment().hideRoot();
        }else{
            getChecklistFragment().showRoot();
        }

    }

    public void blockNavigation(){
        // A null check lets this run before the header views exist; the flag is set in either
        // case.
        if (headerLeftArea != null) {
            headerLeftArea.setVisibility(View.INVISIBLE);
        }
        navigationBlocked = true;
    }

    public void unblockNavigation() {
        // Posted to the UI thread because the location listener calls this right after its
        // handlers, and those callbacks may arrive off the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerLeftArea.setVisibility(View.VISIBLE);
                navigationBlocked = false;
            }
        });
    }

    public boolean isNavigationBlocked() {
        return navigationBlocked;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unregisters, so this registers again on return; the guard avoids a second
        // register, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Presenter state for the current step is written first, then the arguments of the
        // fragment in the container, so a fragment key with the same name overwrites the
        // presenter's value.
        outState.putAll(presenter.buildBundle(presenter.getCurrentStep()));

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if(fragment instanceof ArgumentsProvider) {
            outState.putAll(((ArgumentsProvider) fragment).getCurrentArguments());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public Bundle getArguments() {
        // Returns a new bundle holding the session entries from the base class.
        Bundle bundle = new Bundle();
        bundle.putAll(buildSessionBundle());
        return bundle;
    }



    @Override
    protected void onStop() {
        // The status is saved only in guided mode and only while the presenter still exists.
        if (presenter != null && presenter.isFinished()) {
            presenter.saveStatusIfNeeded();
        }
        super.onStop();
    }

    @Override
    public void onHostPaused() {
        if(presenter != null) {
            // Clears the reason and description text the presenter holds when the hosting screen
            // pauses.
            presenter.setRsr("");
            presenter.setDescription("");
        }
    }

    @Override
    public Fragment createCompleteFragment() {
        // The completion screen shows every section and marks the contact-client item as done.
        configureLayout(true, true, true);
        updateChecklistStep(FactorPendencyStep.VOICER_SUCCESS);
        return CompleteFragment.newInstance(
                getString(R.string.client_confirm_pendency),
                getString(R.string.text_view_title_group2_text_conf),
                getString(R.string.follow_pendency));

    }

    /**
     * For each step, looks up the index findIndex returns for that item's label and sets the
     * current step one past it, so the item shows as done. PENDING sets the index itself, so the
     * pendency item stays current; for example, an index of 3 gives step 3 for PENDING and 4 for
     * PENDING_SUCCESS. The index without the +1 is stored on the presenter, and INIT and default
     * store 0. Nothing happens while no checklist fragment exists.
     */
    private void updateChecklistStep(FactorPendencyStep step) {
        if (getChecklistFragment() != null) {
            int step_checked = 0;
            switch (step) {
                case INIT:
                    getChecklistFragment().setCurrentStep(0);
                    break;
                case REASON_SUCCESS:
                    step_checked = presenter.findIndex(getChecklistItems(),getString(R.string.find_reason));
                    getChecklistFragment().setCurrentStep(step_checked+1);
                    break;
                case STATUS_BA_SUCCESS:
                    step_checked = presenter.findIndex(getChecklistItems(),getString(R.string.checklist_status_ba_validation));
                    getChecklistFragment().setCurrentStep(step_checked+1);
                    break;
                case GEO_SUCCESS:
                    step_checked = presenter.findIndex(getChecklistItems(),getString(R.string.validate_location));
                    getChecklistFragment().setCurrentStep(step_checked+1);
                    break;
                case VOICER_SUCCESS:
                    step_checked = presenter.findIndex(getChecklistItems(),getString(R.string.contact_client));
                    getChecklistFragment().setCurrentStep(step_checked+1);
                    break;
                case PENDING:
                    step_checked = presenter.findIndex(getChecklistItems(),getString(R.string.ToPendency));
                    getChecklistFragment().setCurrentStep(step_checked);
                    break;
                case PENDING_SUCCESS:
                    step_checked = presenter.findIndex(getChecklistItems(),getString(R.string.ToPendency));
                    getChecklistFragment().setCurrentStep(step_checked+1);
                    break;
                default:
                    // Steps without a labelled item hide the checklist instead of moving it.
                    getChecklistFragment().hideRoot();
            }

            presenter.setCurrentChecklistPosition(step_checked);
        }
    }

    @Override
    public BADetails getCurrentUser() {
        return getSupportModel();
    }

    @Override
    public void showDialog(String title, View.OnClickListener listener) {

    }

    /**
     * Acts only while the refresh button is visible: it shows progress, then asks the presenter to
     * check the geo authorization again.
     */
    public void refreshStatus() {
        if (headerRightArea.getVisibility() == View.VISIBLE) {
            showFullScreenProgress(this);
            presenter.checkGeoAuthorization();
        }
    }

    @Override
    public void onBundleReady(Bundle bundle) {
        if (bundle != null) {
            restoreFromBundle(bundle);
        } else if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getBundle(BUNDLE_RESTORE) != null) {
            restoreFromBundle(getIntent().getExtras().getBundle(BUNDLE_RESTORE));
        } else {
            initPresenter(getOriginArgument());
        }
    }

    @Override
    public BADetails getFragmentContent() {
        return getSupportModel();
    }

    @Override
    public BADetails getBADetails() {
        return getSupportModel();
    }

    @Override
    public void showToast(String errorMsg) {
        showAttentionDialog(errorMsg);
    }

    @Override
    public void onRetry() {
        if (presenter == null) {
            goToInitialScreen();
        } else {
            presenter.checkGeoAuthorization();
        }
    }

    @Override
    public void onCancelRequested(String callBack) {
        // The pendency is closed in the presenter before the base class handles the cancel.
        presenter.finishPendency();
        super.onCancelRequested(callBack);
    }

    @Override
    public void onWorkOrderCreated() {
        presenter.goBack();
    }

    @Override
    public void submitForm(String type, List<FieldRequestTech> items) {
        if (presenter == null) {
            goToInitialScreen();
        } else {
            presenter.sendRequest(type, items);
        }
    }

    @Override
    public void notifyNoReasons(String msg) {
        showAttentionDialog(msg);
    }

    @Override
    public void onReasonSelected(Reason reason, boolean retry) {
        if (presenter == null) {
            goToInitialScreen();
        } else {
            if (reason == null) {
                goToInitialScreen();
            } else {
                presenter.updateReasonView(reason, retry);
            }
        }
    }

    @Override
    public void onButtonClick(String key) {
        if (presenter == null) {
            goToInitialScreen();
        } else {
            presenter.handleFollowAction(key);
            if (key.equalsIgnoreCase(getString(R.string.close))) {
                handleCloseAction();
            } else if (key.equalsIgnoreCase(getString(R.string.follow_pendency))) {
                baValidatedLocation.setVisibility(View.GONE);
            } else if (key.equalsIgnoreCase(getString(R.string.describePendency))){
                presenter.showDescriptionStep(FactorPendencyMessage.DESCRIPTION_REQUEST_AUTHORIZATION_CONSULT_SUP);
            }

        }
    }

    @Override
    public void startIntent(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                startActivity(intent);
            }
        });
    }

    @Override
    public void submitWithCriteria(FlowItem item, List<FieldRequestTech> data, String tagId) {
        // The request carries the current support model along with the item, data and tag.
        presenter.requestChecklist(item, data, tagId, getSupportModel());
    }

    @Override
    public void submitRequest(List<FieldRequestTech> items, String flag) {
        showItems(items, flag);
    }

    @Override
    public Fragment createTryContactFragment(String templateType) {
        // Records the template type as the voicer register id and hides the major details while
        // the contact attempt is on screen.
        presenter.setRegisterIdVoicer(templateType);
        configureLayout(true, false, true);

        return super.createTryContactFragment(templateType);
    }

    @Override
    public void onRefresh() {
        updateChecklistStep(FactorPendencyStep.PENDING_SUCCESS);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // restorePreviousStep runs before the pop and reads the entry at count minus 2. With 3
        // entries it reads entry 1, which becomes the top once entry 2 is popped. With a single
        // entry the activity finishes instead of popping to an empty container.
        if (isNavigationBlocked()) return;
        restorePreviousStep();
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void restorePreviousStep() {
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() >= 2) {
            int previousIndex = getSupportFragmentManager().getBackStackEntryCount() - 2;
            // The value read for the entry at getBackStackEntryCount() - 2 must equal a
            // FactorPendencyMessage constant name, or valueOf throws IllegalArgumentException.
            FactorPendencyMessage previousStep = FactorPendencyMessage.valueOf(getSupportFragmentManager()
                    .getBackStackEntryAt(previousIndex).getName());
            handleMessage(previousStep);
        }
    }

    @Override
    public void showSupportData(Delegate delegate) {
        callDelegate(delegate);
    }

    /**
     * A delegated contact first gets an attention dialog naming the delegate's role and name, and
     * the call starts only on continue. A non-delegated contact with a phone is called directly.
     * The role is lower-cased, so a delegated contact needs a non-null role.
     */
    private void callDelegate(Delegate delegate) {
        if (delegate != null && delegate.isDelegated()) {
            final String phone = delegate.getContact();
            String message = "Este contato ser\u00e1 realizado para o " + delegate.getRole().toLowerCase() + " "
                    + delegate.getName()
                    + ", pois suas solicita\u00e7\u00f5es de autoriza\u00e7\u00e3o foram delegadas \u00e0 ele.";
            dialog = createAlertDialog(getString(R.string.attention), message,
                    getString(R.string.btn_continue), this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            startCall(PendencyExternalFactorActivity.this, intent);
                        }
                    });
        } else if (delegate != null && delegate.getContact() != null) {
            startCall(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + delegate.getContact())));
        } else {
            // Without a delegate phone the default support number is called
            startCall(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(this))));
        }
    }

    @Override
    public void onIncompleteActionSelected(String key) {
        if (key.equalsIgnoreCase(getString(R.string.back_initial))) {
            if (presenter.isFinished()) {
                presenter.finishPendency();
                goToInitialScreen();
            }
        } else {
            super.onIncompleteActionSelected(key);
        }
    }

    @Override
    public void onActionSelected(String key) {
        if (key.equalsIgnoreCase(getString(R.string.back_initial))) {
            if (presenter.isFinished()) {
                presenter.finishPendency();
                goToInitialScreen();
            }
        } else {
            // Unlike onIncompleteActionSelected, every key other than back_initial goes to the
            // pendency description and never reaches super.
            presenter.navigate(FactorPendencyMessage.DESCRIPTION_REQUEST_PENDING);
        }
    }

    @Override
    public void onVoicerAction(VoicerController controller, String stepName) {
        setSession(controller);
        showStep(VoicerController.VoicerState.valueOf(stepName));
        updateChecklistStep(FactorPendencyStep.GEO_SUCCESS);
    }

    public void onContactStatusSelected(String status) {
        // Passes the chosen contact status straight to the presenter.
        presenter.setContactStatus(status);
    }

    @Override
    public void showTitle(String title) {
    }


    @Override
    public void showItems(List<FieldRequestTech> rsrItems, String rsr) {
        if (presenter == null) {
            goToInitialScreen();
        } else {
            presenter.handleReasonAction(rsrItems, rsr);
            if (presenter.getDetail() != null) {
                updateChecklist();
            }
        }
    }

    public void updateChecklist() {
        // The old steps are cleared first; a detail with the validate-item flag goes through
        // setChecklist, and any other detail through showChecklist.
        getChecklistFragment().clearSteps();
        if (presenter.getDetail().isValidateItem()) {
            getChecklistFragment().setChecklist(getChecklistItems(), 2);
        }else {
            getChecklistFragment().showChecklist(getChecklistItems());
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    private void showAttentionDialog(String msg) {
        // A single-button attention dialog shared by the toast, no-reasons and empty-field paths.
        showSimpleDialog(getString(R.string.attention), msg, "OK", this);
    }

    @Override
    public void openExternalFactor(FactorPendencyMessage factor) {
        handleMessage(factor);
    }

    @Override
    public void showErrorMessage(String text) {
        if (presenter == null) {
            goToInitialScreen();
        } else {
            if (text.equalsIgnoreCase(getString(R.string.finalize_pendency))
                    || text.equalsIgnoreCase(getString(R.string.open_supervidor_description))
                    || text.equalsIgnoreCase(getString(R.string.follow_pendency))
                    || text.equalsIgnoreCase(getString(R.string.request_contact_client))) {
                headerRightArea.setVisibility(View.INVISIBLE);
                if (text.equalsIgnoreCase(getString(R.string.open_supervidor_description))) {
                    configureLayout(false, false, false);
                }
            }
            presenter.handleAuthorizationAction(text);
        }
    }


    @Override
    public void showEmptyFieldError() {
        showAttentionDialog(getString(R.string.can_act_information));
    }


    @Override
    public void clearScreen() {
        submitPaRequest();
    }

    /**
     * Builds the request from the support model and needs a non-null detail. Choosing the client
     * contact shows every section and submits directly; otherwise the voicer flow starts with the
     * same request.
     */
    private void submitPaRequest() {
        if (presenter == null) {
            goToInitialScreen();
        } else {
            ApiPARequest request = presenter.buildRequest(this, getSupportModel());
            if (presenter.getDetail().isChooseClientContact()) {
                configureLayout(true, true, true);
                submitRequest(request, presenter.getDetail());
            } else {
                staredVoicerFlow(request, presenter.getDetail());
            }
        }
    }

    private void startLocationLookup(){
        // The minimum distance comes from the support model's getMaxRadius(2).
        final Double minimumDistance = Double.valueOf(getSupportModel().getMaxRadius(2));

        // Permission denial shows the GPS prompt and a disabled service goes home. Success, mock
        // and failure each queue their handler and then unblock navigation. Ticks only update the
        // countdown text.
        final ServiceListener listener = new ServiceListener() {
            @Override
            public void onPermissionDenied() {
                onGpsDisabled();
            }

            @Override
            public void onServiceDisabled() {
                goToInitialScreen();
            }

            @Override
            public void onSuccess(LogJson log) {
                onLocationSuccess(log);
                unblockNavigation();
            }

            @Override
            public void onMockDetected(LogJson log) {
                onMockLocationDetected(log);
                unblockNavigation();

            }

            @Override
            public void onFailure(LogJson log, String geoType) {

                onLocationFailure(log, geoType);
                unblockNavigation();

            }

            @Override
            public void onTick(int tick) {

                onLocationTick(tick);

            }
        };

        // The service receives this copy of the support model and is started on the UI thread,
        // because this method runs on the background thread from restartLocationFlow.
        final BADetails model = BADetails.copyFrom(getSupportModel());
        locationService = new LocationService();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                locationService.start3(PendencyExternalFactorActivity.this, listener,
                        minimumDistance, 60, model, getHeaderText(),
                        ApiPARequest.Source.FACTOR.toString(),presenter.getSource().name());
            }
        });
    }

    /**
     * The log is saved, the choose-reason step is dismissed, and the flow goes to
     * RESULT_MOCK_LOCATION, which handleMessage handles by hiding all sections.
     */
    private void onMockLocationDetected(final LogJson log) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissFullScreenProgress();
                baSearchingLocation.setVisibility(View.GONE);
                saveLocationLog(log);
                if (presenter != null) {
                    presenter.dismissChooseReason();
                    presenter.navigate(FactorPendencyMessage.RESULT_MOCK_LOCATION);
                }
            }
        });
    }

    /**
     * Shows the searching panel with a running count; for example, tick 12 gives the
     * validating_location text followed by " 12s".
     */
    private void onLocationTick(final int tick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissFullScreenProgress();
                baSearchingLocation.setVisibility(View.VISIBLE);
                String locationMsg =
                        PendencyExternalFactorActivity.this.getString(R.string.validating_location) + " " + tick + "s";
                txtHeaderLocation.setText(locationMsg);
            }
        });
    }

    /**
     * Shows the activate-GPS panel; this path calls no unblockNavigation, so navigation stays
     * blocked.
     */
    private void onGpsDisabled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissFullScreenProgress();
                baActivateGps.setVisibility(View.VISIBLE);
                if (presenter != null) {
                    presenter.dismissChooseReason();
                }

            }
        });

    }

    /**
     * The log is saved and the count incremented before the limit check, and the geo type is
     * stored before handleGeoFail reads it through getGeoType. Components load on both branches.
     */
    private void onLocationFailure(final LogJson log, final String geoType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveLocationLog(log);
                incrementAttempts();
                baSearchingLocation.setVisibility(View.GONE);
                if (presenter != null) {
                    presenter.setLogJson(log);
                    presenter.dismissChooseReason();
                    presenter.setGeoType(geoType);

                    // After the attempt limit the pendency is registered without a valid location
                    if (isRetryLimitReached()) {
                        PendencyService pendencyService = new PendencyService(PendencyExternalFactorActivity.this);
                        pendencyService.saveTypeGeo(RaHelper.getGeoHeader(PendencyExternalFactorActivity.this,
                                presenter.getGeoType()));
                        presenter.handleGeoFail();
                    } else {
                        presenter.navigate(FactorPendencyMessage.RESULT_GEO_FAIL);
                    }

                    presenter.loadComponents(getSupportModel(), log);
                }
            }
        });
    }

    /**
     * Shows the validated banner, which a delayed task hides later, then has the presenter handle
     * the rain result, load components and send the geo approval with the source name.
     */
    private void onLocationSuccess(final LogJson log) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissFullScreenProgress();
                baSearchingLocation.setVisibility(View.GONE);
                baValidatedLocation.setVisibility(View.VISIBLE);
                saveLocationLog(log);
                scheduleHideValidatedLocation();
                if (presenter != null) {
                    presenter.handleRainResult();
                    presenter.loadComponents(getSupportModel(), log);
                    presenter.sendGeoApproval(presenter.getSource().name());

                }

            }
        });
    }

    /**
     * Waits 3000 ms on a separate thread, then hides the banner on the UI thread; on interruption
     * it logs the error and sets the interrupt flag again.
     */
    private void scheduleHideValidatedLocation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baValidatedLocation.setVisibility(View.GONE);
                        }
                    });
                } catch (InterruptedException e) {
                    RemoteLogger.logError(PendencyExternalFactorActivity.this.getApplicationContext(),
                            "GuideServiceActivity -> Geo -> Approved", "Erro ao realizar thread sleep",
                            getSupportModel(), e);
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
    }

    /**
     * Resets the session on a background thread, then writes the log as Gson JSON to the audit log
     * with code 3 and tag LOCATION, only when a network connection is present.
     */
    private void saveLocationLog(final LogJson log) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                resetSession();
                if (RepositoryHelper.hasNetworkConnection(PendencyExternalFactorActivity.this)) {
                    String logJson = new Gson().toJson(log);
                    new AuditLogRepository(PendencyExternalFactorActivity.this).log(3, "LOCATION", logJson);
                }
            }
        }).start();
    }

    /**
     * Progress and the navigation block are applied before the lookup thread starts, and
     * navigation stays blocked until a success, mock or failure callback.
     */
    private void restartLocationFlow(){
        showFullScreenProgress(this);
        blockNavigation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                startLocationLookup();
            }
        }).start();
    }

    @Override
    public void showErrorState() {
        restartLocationFlow();
    }

    /**
     * This header text goes to the location service: the guided-service label in guided mode,
     * otherwise the presenter's status text.
     */
    private String getHeaderText(){
        return presenter.isFinished() ? getString(R.string.guided_service) :
                presenter.getStatusText();
    }

    private void goToChooseReason(){
        // Shows the app bar and major details with the checklist hidden before navigating to the
        // reason step.
        configureLayout(true, true, false);
        presenter.navigate(FactorPendencyMessage.CHOOSE_REASON);
    }

    /**
     * Guided header with the reset color and the guided title; navigation is blocked so the back
     * button stays hidden.
     */
    private void configureGuidedHeader(){
        configureLayout(true, false, false);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryReset));
        getHeaderTitle().setText(getString(R.string.guided_service));
        blockNavigation();
    }

    private GuidedServiceStore getGuidedServiceStore(){
        // The store is created on first use and reused afterwards.
        if(guidedServiceStore == null)
            guidedServiceStore = new GuidedServiceStore();

        return guidedServiceStore;
    }

    /**
     * Guided state is looked up by the support model's client number. When none is stored the flow
     * falls back to choose-reason; otherwise the presenter resumes with the intent extras.
     */
    private void restoreGuidedService(Bundle arguments){
        GuidedService guidedService = getGuidedServiceStore().loadGuidedState(this,
                PendencyHelper.getClientNumber(getSupportModel()));

        if(guidedService == null) {
            goToChooseReason();
        }else{
            configureGuidedHeader();
            presenter.setFinished(true);
            presenter.resumeFromPendency(guidedService, arguments);
        }
    }

    private void restoreFromBundle(Bundle bundle){
        // Restoring only rebuilds the presenter state from the bundle.
        restorePresenterState(bundle);
    }

    @Override
    public void showFragment(Fragment fragment, String name, boolean popPrevious) {
        // The optional pop runs before the replace. The back-stack name is what
        // restorePreviousStep later parses, so it must be a FactorPendencyMessage name.
        // commitAllowingStateLoss commits even after state was saved, and such a commit can be
        // lost on restore.
        if (popPrevious) {
            getSupportFragmentManager().popBackStack();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(name);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces the presenter with one rebuilt from the bundle, then rebuilds the checklist and
     * sets it one past the stored position; a stored 3 gives step 4.
     */
    public void restorePresenterState(Bundle bundle) {
        presenter = ExternalFactorPresenter.create(this);
        presenter.restoreState(bundle);
        updateChecklist();
        getChecklistFragment().setCurrentStep(presenter.getCurrentChecklistPosition()+1);
    }

    /**
     * Sends the user home and returns false when the presenter has been cleared.
     */
    private boolean isPresenterReady() {
        if (presenter == null) {
            goToInitialScreen();
            return false;
        }
        return true;
    }

    private void handleCloseAction() {
        // popBackStack is queued rather than applied at once, so the counts below are read before
        // the pop takes effect.
        getSupportFragmentManager().popBackStack();
        if (getSupportFragmentManager() != null) {
            // After popBackStack(), a value of 1 from getBackStackEntryCount() finishes the
            // activity, 2 or more re-applies the previous step, and 0 does nothing.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
                restorePreviousStep();
            }
        }
    }

    private void incrementAttempts() {
        // Called only from onLocationFailure.
        retryCount++;
    }

    private ArrayList<String> getChecklistItems() {
        // Builds a new list on each call for the "Fatores Ext." type and the presenter's current
        // detail.
        return new ChecklistProvider().getItemsForType(this, "Fatores Ext.", presenter.getDetail());
    }
}
