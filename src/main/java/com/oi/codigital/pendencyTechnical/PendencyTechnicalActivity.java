/*
 * Hosts the technical-pendency flow for the current BA. It loads the BA from BARepository, fills
 * the header views and swaps fragments into R.id.fragment through showScreen, handing each
 * fragment the shared presenter. Location callbacks from BaseLocationView decide whether the
 * pending fragment's action button is enabled or a location-fail dialog opens. Results from that
 * dialog, or from request code 15, come back through onActivityResult. The presenter holds the
 * title stack and the processing flag that onBackPressed reads, so onCreate must build the
 * presenter and its title stack before initData shows the first screen.
 */
package com.oi.codigital.pendencyTechnical;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.pendencyClient.dialogs.LocationFailDialogActivity;
import com.oi.codigital.pendencyTechnical.descriptionPendency.DescriptionPendencyFragment;
import com.oi.codigital.pendencyTechnical.pendecyRequested.PendencyRequestedFragment;
import com.oi.codigital.pendencyTechnical.pendingtechnical.PendingTechnicalFragment;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PairState;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseLocationView;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class PendencyTechnicalActivity extends BaseLocationView implements PendencyTechnicalView {

    BARepository baRepository;
    BADetails baDetails;
    @BindView(R.id.ba_phone) TextView txtBaPhone;
    @BindView(R.id.ba_customer_contract) TextView txtBaCustomerContract;
    @BindView(R.id.ba_product) TextView txtBaProduct;
    @BindView(R.id.ba_scheduled) TextView txtBaScheduled;
    @BindView(R.id.ba_repetead) TextView txtBaRepetead;
    @BindView(R.id.ba_from_procon) TextView txtBaFromProcon;
    @BindView(R.id.headerInformation) LinearLayout headerInformation;
    @BindView(R.id.txtHeaderStatus) TextView txtHeaderStatus;
    @BindView(R.id.ba_major_details) LinearLayout ba_major_details;
    @BindView(R.id.ba_validated_location) LinearLayout ba_validated_location;
    @BindView(R.id.header_title_text_view)
    TextView title;
    @BindView(R.id.btn_ba_back)
    ImageButton btn_ba_back;
    @BindView(R.id.ba_refresh_area) LinearLayout refreshArea;
    PendencyTechnicalPresenter presenter;
    /**
     * Kept so refreshPendingFragment can reach the fragment created for TECHNICALPENDENCY; it
     * stays null until that screen is shown.
     */
    PendingTechnicalFragment pendingFragment;
    /**
     * Set true only from the shouldShowDescription extra; when true the description screen
     * disables back and skips loading checklist steps.
     */
    private boolean descriptionMode = false;
    /**
     * Read by onBackPressed through canGoBack; false makes a back press return before doing
     * anything.
     */
    private boolean backEnabled = true;

    /**
     * At most one attention dialog exists: showAttentionDialog builds one only while this is null,
     * and both listeners reset it to null.
     */
    private Dialog dialog;
    private LocationHelper preferences;
    private PendencyService baDataSource;
    boolean showDescription = false;
    /**
     * Fail code passed to LocationFailDialogActivity; emptied again after a validated location.
     */
    String locationFailMessage = "";
    ActivityChecklistFragment checklistFragment;
    // skip the current backstack
    boolean skipBackStack;
    /**
     * needsSupervisor, relapseNumber and messageToSupervisor are copied into the description
     * fragment's arguments when SETDESCRIPTION is shown, so their setters must run before that
     * call to have any effect.
     */
    private boolean needsSupervisor = false;
    private int relapseNumber = 0;
    private String messageToSupervisor = "";

    public static final String STATUS_REQUEST_RESPONSE = "statusRequestResponse";

    private void setBackEnabled(boolean value){
        this.backEnabled = value;
    }

    private void setDescriptionMode(boolean value){
        this.descriptionMode = value;
    }

    private void resetHeader() {
        title.setText(getString(R.string.PendencyTechnical));
        refreshArea.setVisibility(View.INVISIBLE);
        headerInformation.setVisibility(View.INVISIBLE);
        refreshArea.setVisibility(View.GONE);
    }

    /**
     * Only closes the dialog; clearing the field lets the next showAttentionDialog call build a
     * fresh one.
     */
    private View.OnClickListener approveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialog != null) {
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }
        }
    };

    /**
     * Only the "APPROVED" status acts: it restarts this activity with shouldShowDescription set
     * and finishes the current one, so the new instance opens the description screen in
     * description mode. Any other status does nothing.
     */
    private void onStatusApproved(String status) {
        switch (status) {
            case "APPROVED":
                Intent intent = new Intent(PendencyTechnicalActivity.this, PendencyTechnicalActivity.class);
                intent.putExtra("shouldShowDescription", true);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Same restart as onStatusApproved, but reached from onActivityResult, and for APPROVED it
     * first passes null with the TITLE_HEADER_VOICER key to RaHelper.putPrefString.
     */
    private void showApprovedMessage(String status) {
        // Needed because a switch on a null String throws NullPointerException.
        if (status == null)
            return;
        switch (status) {
            case "APPROVED":

                RaHelper.putPrefString(this, null, "TITLE_HEADER_VOICER");

                Intent intent = new Intent(this, PendencyTechnicalActivity.class);
                intent.putExtra("shouldShowDescription", true);
                startActivity(intent);
                finish();

                break;
            default:
                break;
        }

    }

    /**
     * Navigates only when a dialog was open. FLAG_ACTIVITY_CLEAR_TOP returns to an existing
     * BA_Activity by finishing the activities above it, and the "refresh" action extra travels
     * with the intent.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialog != null) {
                dialog.cancel();
                dialog.dismiss();
                dialog = null;

                Intent intent = new Intent(getContext(), BA_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("action", "refresh");
                startActivity(intent);
            }
        }
    };

    /**
     * Copies the three mock-location flags from LocationHelper preferences into the base class
     * state before the location is logged.
     */
    private void refreshBaData(){
        setAppAllowedToMock(getPreferences().getMockApp());
        setMockLocationServiceEnabled(getPreferences().getMockSetting());
        setLocationMocked(getPreferences().getMockFlag());
    }

    /**
     * Enables the action button only for a real location; showReason is true after a validated
     * location and false after the fail dialog returns. When checkMockedLocation returns true it
     * has also opened the mocked-location dialog, and here the validated-location area is hidden
     * and the button state is set with its second argument true.
     */
    private void refreshPendingFragment(boolean showReason) {
        if (this.pendingFragment != null) {
            if (!checkMockedLocation()) {
                pendingFragment.setActionButtonState(showReason, false);
            } else {
                ba_validated_location.setVisibility(View.GONE);
                pendingFragment.setActionButtonState(false, true);
            }
        }
    }

    private boolean canGoBack(){
        return this.backEnabled;
    }

    private boolean isDescriptionMode() {
        return this.descriptionMode;
    }

    /**
     * Creates the LocationHelper on first use and reuses it afterwards.
     */
    private LocationHelper getPreferences() {
        if (this.preferences == null)
            this.preferences = LocationHelper.getInstance(getContext());
        return this.preferences;
    }

    private String getChecklistType() {
        return PendencyHelper.getPendencyType(getContext());
    }

    /**
     * The STATUS_REQUEST_RESPONSE extra takes precedence: when present only onStatusApproved runs
     * and no screen is chosen here; otherwise shouldShowDescription picks between the description
     * screen and the pending list. Because onCreate sets skipBackStack first, the screen shown
     * here is not added to the back stack. bindBaInfo dereferences baDetails, so getCurrentBA must
     * have returned a BA.
     */
    private void initData() {
        baRepository = new BARepository(this.getContext());
        baDataSource = new PendencyService(this.getContext());
        baDetails = baRepository.getCurrentBA();
        String statusRequestResponse = this.getIntent().getStringExtra(STATUS_REQUEST_RESPONSE);
        if (statusRequestResponse != null) {
            onStatusApproved(statusRequestResponse);
        } else {
            showDescription = this.getIntent().getBooleanExtra("shouldShowDescription", false);
            if (showDescription) {
                setDescriptionMode(true);
                showScreen(PendencyTechnicalScreen.SETDESCRIPTION);
            } else {
                showScreen(PendencyTechnicalScreen.TECHNICALPENDENCY);
            }
        }

        bindBaInfo();
    }

    /**
     * Each time it returns true it also starts LocationFailDialogActivity with LOCATION_IS_MOCKED,
     * so every call can open another dialog.
     */
    private boolean checkMockedLocation() {
        boolean isMocked = false;
        if (getPreferences() != null && getPreferences().isMockLocationEnabled()) {
            isMocked = true;
            Intent intent = new Intent(PendencyTechnicalActivity.this, LocationFailDialogActivity.class);
            intent.putExtra("LOCATION_FAIL", "LOCATION_IS_MOCKED");
            startActivity(intent);
        }
        return isMocked;
    }

    public void setRelapseDescription(String description){
        txtBaRepetead.setText(description);
    }
    public void setScheduledText(String text){
        txtBaScheduled.setText(text);
    }

    @Override
    protected void onLocationValidated(boolean compatible, LocationResponse2 databaseLocation) {
        refreshBaData();
        sendLocationLog("TECHNICAL", databaseLocation);
        refreshPendingFragment(true);
        setLocationFailMessage("");
    }

    public void setLocationFailMessage(String message) {
        this.locationFailMessage = message;
    }

    @Override
    protected void onOutsideRadius(Integer distance, boolean insideDoubleRadius, boolean hasPosition,
                                   LocationResponse2 databaseLocation) {
        // Stores the compared location on the presenter before logging.
        presenter.setPendency(databaseLocation);
        refreshBaData();
        sendLocationLog("TECHNICAL", databaseLocation);
        // Chosen in order: a known position gives LOCATION_NOT_FOUND_FAIL; otherwise
        // insideDoubleRadius gives LOCATION_WRONG_RADIUS, else LOCATION_GOOGLE_NOT_FOUND. For
        // example hasPosition false and insideDoubleRadius true yields LOCATION_WRONG_RADIUS.
        setLocationFailMessage(hasPosition ? "LOCATION_NOT_FOUND_FAIL" : insideDoubleRadius ? "LOCATION_WRONG_RADIUS" : "LOCATION_GOOGLE_NOT_FOUND");

        // Counts the failure under the BA number before any dialog is shown.
        LocationHelper.incrementCount(baDetails.getGeneral().getNumber());
        // When the location is mocked, checkMockedLocation has already opened the mocked dialog,
        // and the outside-radius dialog is skipped.
        if (!checkMockedLocation()) {
            final Intent intent = new Intent(PendencyTechnicalActivity.this, LocationFailDialogActivity.class);
            intent.putExtra("LOCATION_FAIL", locationFailMessage);
            // runOnUiThread runs the launch at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Answered in onActivityResult by refreshing the pending
                    // fragment without the reason.
                    startActivityForResult(intent, ApplicationConstants.SELECTED_RETURN_GEO_ERROR);
                }
            });
        }
    }

    @Override
    protected void onGpsSettingsReturned() {

    }

    public void setPresenter(PendencyTechnicalPresenter presenter){
        this.presenter = new PendencyTechnicalPresenterImpl(this);
    }

    public void setMessageToSupervisor(String messageToSupervisor) {
        this.messageToSupervisor = messageToSupervisor;
    }

    public void setNeedsSupervisor(boolean needsSupervisor){
        this.needsSupervisor = needsSupervisor;
    }

    public void setRelapseNumber(int relapseNumber){
        this.relapseNumber = relapseNumber;
    }

    /**
     * The loading indicator is shown first and hidden at the end through hideLoadingIndicator, including for
     * the alert branch.
     */
    @Override
    public void showScreen(PendencyTechnicalScreen screen) {
        showLoadingIndicator();
        androidx.fragment.app.Fragment fragment = null;
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (screen){
            case TECHNICALPENDENCY:
                // The new fragment replaces the kept reference, so later location results update
                // the visible list.
                pendingFragment = new PendingTechnicalFragment();
                pendingFragment.setPendencyController(presenter);
                fragment = pendingFragment;
                fragmentTransaction.replace(R.id.fragment, fragment);
                setTitleText(getString(R.string.PendencyTechnical));
                break;
            case SETDESCRIPTION:
                // The arguments are a snapshot taken now; later setter calls do not reach this
                // fragment.
                Bundle bundle = new Bundle();
                bundle.putBoolean("pendency_pa_technical",isDescriptionMode());
                bundle.putBoolean("pendency_pa_ba_need_sup", needsSupervisor());
                bundle.putInt("pendency_pa_ba_number_relapse", getRelapseNumber());
                bundle.putString("message_to_sup", getMessageToSupervisor());
                // Outside description mode back stays allowed and the checklist header is filled.
                // In description mode back presses are ignored from then on, because
                // descriptionMode is never cleared and this is the only place back is re-enabled.
                if (!isDescriptionMode()){
                    setBackEnabled(true);
                    loadChecklistSteps();
                }else{
                    setBackEnabled(false);
                }
                DescriptionPendencyFragment descFragment = new DescriptionPendencyFragment();
                descFragment.setArguments(bundle);
                descFragment.setParentPresenter(presenter);
                fragment = descFragment;
                // Tagged with the enum name so hideKeyboard can find it with findFragmentByTag.
                fragmentTransaction.replace(R.id.fragment, fragment, screen.toString());
                setTitleText(getString(R.string.PendencyTechnical));
                break;
            case PENDECYREQUESTED:
                fragment = new PendencyRequestedFragment();
                fragmentTransaction.replace(R.id.fragment, fragment);
                setTitleText(getString(R.string.PendencyTechnical));
                // Marks the presenter as processing, which stops onBackPressed from finishing the
                // activity or popping the title stack.
                presenter.setProcessing(true);
                break;
            default:
                // CALLVOICER, CHECKPAIR, PRIMARYPAIRS and SECONDARYPAIRS land here; the
                // transaction is still committed, with no fragment change.
                showAlert(getString(R.string.NoFragmentFoud));
                break;
        }
        // skipBackStack is true only for the first call after onCreate. That call skips the
        // addToBackStack(null) step and clears the flag.
        if (skipBackStack)
            skipBackStack = false;
        else
            fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the swap run even after the activity state was saved, at
        // the cost of the change being lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        hideLoadingIndicator();
    }

    public void setTitleText(String text){
        title.setText(text);
    }

    public void setBackButtonVisible(boolean isVisible){
        if (!isVisible)
            btn_ba_back.setVisibility(View.GONE);
    }

    /**
     * The left button "Voltar" runs retryListener and the right button "Continuar" runs
     * approveListener; while a dialog is open, a second call only hides the loading indicator.
     */
    public void showAttentionDialog(String message){
        if (dialog == null) {
            String title = getString(R.string.attention);
            View.OnClickListener left = retryListener;
            View.OnClickListener right = approveListener;
            dialog = showTwoButtonDialog(title, message, "Voltar", left, "Continuar", right, this);
        }
        hideLoadingIndicator();
    }

    /**
     * Replaces the BA details with the status banner; the banner closes itself after 5000 ms or
     * when tapped, both through closeSucessInformation.
     */
    public void showSuccessInformation() {
        String message = getString(R.string.sucess_update_pair);
        this.txtHeaderStatus.setText(message);
        headerInformation.setVisibility(View.VISIBLE);
        ba_major_details.setVisibility(View.INVISIBLE);

        // The no-argument Handler uses the calling thread's Looper, so the delayed close runs on
        // that thread; the caller here, onResume, is on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                closeSucessInformation();
            }
        }, 5000 );
    }

    public void sendCurrentLocation() {
        // Sets the TECHNICAL source before starting the search; the pendency tab index is passed
        // as a double.
        setSource(ApiPARequest.Source.TECHNICAL);
        super.startLocationSearch(this.baDetails, (double) PendencyHelper.getPendencyTabIndex(), null, this.getMotivo(),this.getClientInfo());
    }

    @OnClick(R.id.ba_back_area)
    void backBAs(){
        onBackPressed();
    }

    /**
     * Pops the top title and shows the one below it. For ["A","B","C"] the title becomes "B" and
     * the stack ["A","B"]; an empty stack is left alone. The list from getTitleStack is the
     * presenter's own, so remove changes it directly.
     */
    public void popTitleStack(){
        if (presenter.getTitleStack().size() == 1){
            //Only one title left: restore the default title and empty the stack
            changeTitle(getString(R.string.PendencyTechnical));
            ArrayList<String> titles = presenter.getTitleStack();
            titles.remove(0);
            presenter.setTitleStack(titles);
        }else if (!presenter.getTitleStack().isEmpty()){
            ArrayList<String> titles = presenter.getTitleStack();
            changeTitle(titles.get(titles.size()-2));
            titles.remove(titles.size()-1);
            presenter.setTitleStack(titles);
        }
    }

    /**
     * Returns true only when the tagged description fragment exists, isVisible() holds, a view has
     * focus, and the input method reports that it hid the keyboard. onBackPressed treats true as a
     * press that was used up.
     */
    public boolean hideKeyboard(){
        DescriptionPendencyFragment descFragment = (DescriptionPendencyFragment)getSupportFragmentManager().findFragmentByTag(PendencyTechnicalScreen.SETDESCRIPTION.toString());
        if (descFragment != null) {
            if (descFragment.isVisible()) {
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = getCurrentFocus();
                //No view has focus, so there is no keyboard to hide
                if (view == null) {
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return false;
    }

    public void changeTitle(String text){
        setTitleText(text);
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @OnClick(R.id.headerInformation) public void closeSucessInformation() {
        headerInformation.setVisibility(View.INVISIBLE);
        ba_major_details.setVisibility(View.VISIBLE);
    }

    public String getLocationFailMessage() {
        return locationFailMessage;
    }

    /**
     * Both branches end on setCurrentStep; a hidden checklist is cleared first, and a missing or
     * empty list is refilled with loadChecklistSteps before the step is set.
     */
    public void goToChecklistStep(int step){
        if (getChecklistFragment().isHidden())
            getChecklistFragment().clearSteps();
        if (getChecklistFragment().getCheckList() == null || getChecklistFragment().getCheckList().isEmpty()) {
            loadChecklistSteps();
            getChecklistFragment().setCurrentStep(step);
        } else
            getChecklistFragment().setCurrentStep(step);
    }

    /**
     * The session from PaRequestHolder wins and the PendencyService request item is the fallback,
     * so initData must have created baDataSource before this runs.
     */
    public ArrayList<String> buildChecklistSteps(){
        FlowItem session = PaRequestHolder.getSession();
        if (session == null){
            session = this.baDataSource.getRequestItem();
        }
        ChecklistProvider checklistHelper = new ChecklistProvider();
        return checklistHelper.getItemsForType(getContext(),this.getChecklistType(), session);
    }

    public void hideBackButton(){
        this.btn_ba_back.setVisibility(View.GONE);
    }

    /**
     * Looked up once by the R.id.headerChecklistSteps container and cached; callers dereference
     * the result without a null check.
     */
    public ActivityChecklistFragment getChecklistFragment() {
        if (checklistFragment == null)
            this.checklistFragment = (ActivityChecklistFragment)getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps);
        return checklistFragment;
    }

    public String getMessageToSupervisor() {
        return messageToSupervisor;
    }

    public int getRelapseNumber() {
        return relapseNumber;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SELECTED_RETURN_GEO_ERROR is the location-fail dialog started in onOutsideRadius. Code 15
        // carries the status response.
        if (requestCode == ApplicationConstants.SELECTED_RETURN_GEO_ERROR) {
            if (pendingFragment != null)
                refreshPendingFragment(false);
        } else if (requestCode == 15) {
            showApprovedMessage(data != null ? data.getStringExtra(STATUS_REQUEST_RESPONSE) : null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(){
        //Back was disabled based on current fragment. e.g. Ignore back button
        if (!canGoBack())
            return;
        //First hide the keyboard if the keyboard is shown
        if (!hideKeyboard()) {
            // With an empty back stack the activity finishes through super.onBackPressed, unless
            // the presenter is processing.
            if (this.getFragmentManager().getBackStackEntryCount() > 0) {
                this.getFragmentManager().popBackStack();
            } else if (!presenter.isProcessing())
                super.onBackPressed();
            // While processing, both the activity and its current title stay in place.
            if (!presenter.isProcessing())
                popTitleStack();
            if (getLocationTracker() != null)
                getLocationTracker().stop();
        }
        // These two run after every allowed back press, including one used up by hiding the
        // keyboard.
        showBaHeaderFragment();
        stopTracker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleMapsAPIHelper.setPendType("TECHNICAL");
        setContentView(R.layout.activity_pendency_technical);
        // Set before initData so the first showScreen commit skips the back stack.
        skipBackStack = true;
        ButterKnife.bind(this);
        // The presenter must exist before initData because showScreen hands it to the fragments;
        // onDismiss then creates the empty title stack that popTitleStack reads.
        setPresenter(new PendencyTechnicalPresenterImpl(this));
        presenter.onDismiss();
        // ADJUST_RESIZE shrinks the window for the soft keyboard instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        resetHeader();
        initData();
        getChecklistFragment().hideRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after handling, so the banner and the back press happen once per
        // pair update.
        if (PairState.isSecondPairUpdated(this)) {
            showSuccessInformation();
            onBackPressed();
            PairState.setSecondPairUpdated(this, false);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @OnClick(R.id.btn_ba_back) void proceedBack(){
        this.onBackPressed();
    }

    /**
     * An existing checklist is reset (when isHidden() holds) before the new steps are shown.
     */
    public void loadChecklistSteps(){
        if (getChecklistFragment().isHidden())
            getChecklistFragment().clearSteps();
        getChecklistFragment().showChecklist(this.buildChecklistSteps());
    }

    public boolean needsSupervisor() {
        return needsSupervisor;
    }

    /**
     * DTH BAs show the customer contract and others the formatted physical number;
     * setCustomerContract and setPhone each hide the other view.
     */
    public void bindBaInfo() {
        if (baDetails.isDth()) {
            setCustomerContract(baDetails.getClientInfo().getCustomerContract());
        } else {
            setPhone(PhoneCache.formatPhone(String.valueOf(baDetails.getNetworkInfo().getPhysicalNumber())));
        }
        setProduct(baDetails.getGeneral().getActivity());
        setScheduledText(baDetails.getGeneral().getScheduledWithClientDescription());
        setFromProcon(baDetails.getGeneral().getOperationalPriorityDescription());
        setRelapseDescription(baDetails.getGeneral().getNumberRelapseDescription());
    }

    public void setCustomerContract(String contract) {
        txtBaCustomerContract.setText(contract);
        txtBaPhone.setVisibility(View.GONE);
        txtBaCustomerContract.setVisibility(View.VISIBLE);
    }

    public void showAlert(String title){
        final String attention = getString(R.string.attention);
        showSimpleDialog(attention, title, null, this);
        hideLoadingIndicator();
    }

    public void setFromProcon(String fromProcon) {
        this.txtBaFromProcon.setText(fromProcon);
    }

    public void setPhone(String phone) {
        txtBaPhone.setText(PhoneCache.formatPhone(phone));
        txtBaPhone.setVisibility(View.VISIBLE);
        txtBaCustomerContract.setVisibility(View.GONE);
    }
    public void setProduct(String product) {
        txtBaProduct.setText(product);
    }

    /**
     * The activity serves as its own Context for the repositories and helpers.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
