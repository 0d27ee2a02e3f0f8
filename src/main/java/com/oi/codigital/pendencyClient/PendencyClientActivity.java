/*
 * Runs the client-pendency flow as one activity that swaps screens inside fragment_client, keeps
 * the current BA header in sync, and turns what the user enters into a voicer PA request. onCreate
 * loads the current BA from BARepository, fills the header for its kind, reads the intent extras
 * and picks the first screen. Fragments then call navigateTo and the submit methods, which merge
 * values into pendingData and PaRequestHolder and send the request through PendencyService. The
 * reply comes back as an EventBus event, handled only between onResume and onPause, which closes
 * this activity and opens PendencyVoicerActivity.
 */
package com.oi.codigital.pendencyClient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingClientInfoFragment;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.TriedPendencyStore;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.pendencyClient.clientNoContact.ClientNoContactFragment;
import com.oi.codigital.pendencyClient.contactClientDirect.CallDirectClientFragment;
import com.oi.codigital.pendencyClient.descPendency.DescriptionPendencyClientFragment;
import com.oi.codigital.pendencyClient.initialclient.PendencyClientFragment;
import com.oi.codigital.pendencyClient.locationSuccessDescDialog.LocationSuccessDescDialogActivity;
import com.oi.codigital.pendencyClient.pendencySuccess.PendencyClientResultFragment;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.voicerpendencyclosed.VoicerPendencyClosedFragment;
import com.oi.codigital.voicer.voicerpendencyrequest.VoicerPendencyRequestFragment;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragments shown in fragment_client call back into the public methods below to switch screens,
 * change the header and the checklist, and submit data. The ClientInfoListener callbacks are
 * submitClientInfo, submitPendency and getClosingModel.
 */
public class PendencyClientActivity extends BaseDialogActivity implements BAVadaClosingClientInfoFragment.ClientInfoListener {

    /**
     * Extra keys written by createIntent and read back in onCreate.
     */
    public static final String BUNDLE_ORIGIN = "BUNDLE_ORIGIN";
    public static final String PRESELECTED_REASON = "PRESELECTED_REASON";
    public static final String PRESELECTED_ITEM = "PRESELECTED_ITEM";
    @BindView(R.id.ba_refresh_area) LinearLayout refreshArea;
    @BindView(R.id.txtHeaderLocation) TextView headerText;
    @BindView(R.id.ba_activate_gps) LinearLayout ba_activate_gps;
    @BindView(R.id.ba_back_area) LinearLayout ba_back_area;
    @BindView(R.id.ba_validated_location) LinearLayout ba_validated_location;
    @BindView(R.id.ba_searching_location) LinearLayout ba_searching_location;
    @BindView(R.id.ba_vada_designation) TextView ba_vada_designation;
    @BindView(R.id.ba_vada_product) TextView ba_vada_product;
    @BindView(R.id.ba_vada_status) TextView ba_vada_status;
    @BindView(R.id.ba_vada_schedulled) TextView ba_vada_schedulled;
    @BindView(R.id.ba_vada_priority) TextView ba_vada_priority;
    @BindView(R.id.ba_vada_repetead) TextView ba_vada_repetead;
    @BindView(R.id.ba_vada_img) ImageView ba_vada_img;
    @BindView(R.id.btn_ba_back) ImageButton btn_ba_back;
    @BindView(R.id.ba_major_details) LinearLayout ba_major_details;
    @BindView(R.id.ba_phone) TextView txtBaPhone;
    @BindView(R.id.ba_customer_contract) TextView txtBaCustomerContract;
    @BindView(R.id.ba_product) TextView txtBaProduct;
    @BindView(R.id.ba_from_procon) TextView txtBaFromProcon;
    @BindView(R.id.ba_scheduled) TextView txtBaScheduled;
    @BindView(R.id.ba_repetead) TextView txtBaRepetead;
    @BindView(R.id.header_title_text_view) TextView title;
    /**
     * Set to true in onCreate and cleared by the first commit in navigateTo, so only the opening
     * screen stays off the back stack.
     */
    boolean firstLaunch;
    /**
     * When true and no back-stack entry is left, a back press is swallowed instead of closing the
     * activity. It defaults to false and nothing shown here sets it.
     */
    boolean blockBackPress;
    /**
     * Read from the "isNewConfirmation" extra. When true, back presses are ignored, both back
     * controls are hidden, and the contact screens are chosen as the first screen.
     */
    boolean isNewConfirmation = false;
    /**
     * Collects field values across submit calls. putAll lets a later value for the same key
     * overwrite an earlier one, and every entry is pushed into PaRequestHolder again on each
     * submit.
     */
    private Map<String, String> pendingData;
    private RegisterActionHolder voicerController;
    /**
     * needSup, relapseNumber, messageToSup and requestData are set by fragments and forwarded as
     * extras when SETDESCRIPTION is opened.
     */
    private boolean needSup = false;
    private int relapseNumber = 0;
    private String messageToSup = "";
    private Reason requestData = null;
    /**
     * The shared default bus; onResume and onPause register and unregister against this same
     * instance.
     */
    private EventBus eventBus = EventBus.getDefault();
    private String preselectedReason;
    private String preselectedItem;

    BARepository modelRepository;
    PendencyService paController;
    BADetails currentModel;
    /**
     * Built at field init with this activity; getFormattedNumber creates it again if it has become
     * null.
     */
    TriedPendencyStore callbackHandler = new TriedPendencyStore(this);
    ActivityChecklistFragment checklistFragment;
    /**
     * Filled from the SELECTVADAITEM extra only for vada BAs, then replaced by the item chosen in
     * the submit methods.
     */
    FlowItem selectedVada = null;
    /**
     * Defaults to the CLIENT source name and is overwritten by the BUNDLE_ORIGIN extra when extras
     * are present.
     */
    private String bundleOrigin = ApiPARequest.Source.CLIENT.toString();

    /**
     * Packs origin, preselected reason and preselected item into one extras bundle under the keys
     * above; onCreate reads them back.
     */
    public static Intent createIntent(Context context, String bundleOrigin, String preselectedReason, String preselectedItem){
        Intent intent = new Intent(context, PendencyClientActivity.class);
        Bundle b = new Bundle();
        b.putString(BUNDLE_ORIGIN, bundleOrigin);
        b.putString(PRESELECTED_REASON, preselectedReason);
        b.putString(PRESELECTED_ITEM, preselectedItem);
        intent.putExtras(b);

        return intent;
    }

    /**
     * Must run after ButterKnife.bind, because updateBaHeader writes to bound views. currentModel
     * is a snapshot of the repository's current BA, taken once here.
     */
    private void initServices() {
        modelRepository = new BARepository(getContext());
        paController = new PendencyService(getContext());
        currentModel = modelRepository.getCurrentBA();
        updateBaHeader();
    }

    /**
     * Called after isNewConfirmation has been read in onCreate; in that mode it hides both back
     * controls.
     */
    private void setupHeader() {
        setHeaderTitle(this.getString(R.string.PendencyClient));
        refreshArea.setVisibility(View.INVISIBLE);
        if(isNewConfirmation){
            btn_ba_back.setVisibility(View.GONE);
            setBackButtonVisible(false);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        // In new-confirmation mode back does nothing at all, not even the checklist reset.
        if(isNewConfirmation) return;

        // The checklist is reloaded and its selection cleared on every back press, before the back
        // stack is checked.
        resetChecklist();

        // One entry is popped if the stack has any; the activity itself closes only when the stack
        // is empty and blockBackPress is false.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            if(!blockBackPress){
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the checklist fragment lookup below, since that
        // fragment lives in the layout.
        this.setContentView(R.layout.activity_pendency_client);
        firstLaunch = true;

        ButterKnife.bind(this);
        // Starts with the checklist hidden and no step selected; updateChecklist shows it later.
        getChecklistFragment().hideRoot();
        getChecklistFragment().showChecklist(null);
        isNewConfirmation = getIntent().getBooleanExtra("isNewConfirmation", false);

        this.pendingData = new HashMap<>();
        initServices();
        // The preselection and origin extras are read only when the intent carries an extras
        // bundle; otherwise the field defaults remain.
        if (getIntent() != null && getIntent().getExtras() != null){
            setPreselectedReason(getIntentExtra(PRESELECTED_REASON, String.class, null));
            setPreselectedItem(getIntentExtra(PRESELECTED_ITEM, String.class, null));
            //Origin id
            setBundleOrigin(getIntentExtra(BUNDLE_ORIGIN, String.class, ApiPARequest.Source.CLIENT.toString()));
        }
        setupHeader();
        // For vada BAs the vada header replaces the standard details block, and the selected flow
        // item comes from the intent.
        if(currentModel.isVada()){
            findViewById(R.id.ba_vada_header).setVisibility(View.VISIBLE);
            findViewById(R.id.ba_major_details).setVisibility(View.INVISIBLE);
            selectedVada = getIntent().getParcelableExtra("SELECTVADAITEM");
        }

        // Screen choice in order of priority: a waiting pendency opens the description screen and
        // skips clearClientCount. Otherwise confirmation goes to no-contact or direct-contact,
        // then CLIENTINFOVADA, then DESCRIBE_PENDENCYCLIENT, else CLIENT. Example: with both
        // CLIENTINFOVADA and DESCRIBE_PENDENCYCLIENT true, CLIENTINFOVADA wins.
        if (getIntent() != null && getIntent().getBooleanExtra("isPendencyWaiting", false)) {
            navigateTo(PendencyClientScreen.DESCRIBEPENDENCYCLIENT);
        } else {
            RaHelper.clearClientCount(this);
            if(getIntent().getBooleanExtra("CONFIRMATION_CLIENT", false) || isNewConfirmation){
                // PendencyHelper decides from the current BA whether the client counts as
                // unreachable, which selects the no-contact screen.
                if(PendencyHelper.isNoContactClient(currentModel, getContext())){
                    navigateTo(PendencyClientScreen.CLIENTNOCONTACT);
                }else {
                    navigateTo(PendencyClientScreen.CONTACTCLIENTDIRECT);
                }
            }
            else if (getIntent().getBooleanExtra("CLIENTINFOVADA", false)) {
                navigateTo(PendencyClientScreen.CLIENTINFOVADA);
            } else if(getIntent().getBooleanExtra("DESCRIBE_PENDENCYCLIENT", false)) {
                navigateTo(PendencyClientScreen.DESCRIBEPENDENCYCLIENT);
            } else {
                navigateTo(PendencyClientScreen.CLIENT);
            }
        }
    }

    @Override
    protected void onPause() {
        // After this, events posted while the activity is paused are not delivered here, since the
        // subscriber is not sticky.
        this.eventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against registering twice, which EventBus rejects for the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            this.eventBus.register(this);
        }
    }

    @Subscribe
    public void onVadaVoicerCreated(RegisterActionHolder registerActionHolder) {
        // Only the VOICER_CONTROLLER target is handled, which is the target submitClientInfo asks
        // PendencyService for; other holders are ignored.
        if(registerActionHolder!=null && registerActionHolder.getTarget() == RegisterActionHolder.RegisterNext.VOICER_CONTROLLER) {
            dismissLoading();
            // finish() only schedules the close, so the calls below still run on this activity and
            // can start the next one.
            finish();
            ArrayList<String> steps = getPendingItemIds();;
            int selectedIndex = getSelectedIndexForVoicer();
            // The new register id becomes the current key, and WAITINGFORCONTACT is saved under
            // FOLLOW_VOICER_STATUS before the voicer screen opens with the checklist steps and the
            // selected step index.
            RaHelper.setCurrentKey(registerActionHolder.getRegister().getRegisterId());
            RaHelper.putPrefString(this, AuthorizationStatus.WAITINGFORCONTACT.toString(), "FOLLOW_VOICER_STATUS");
            Intent voicerIntent = PendencyVoicerActivity.newIntentWithSteps(this, steps, selectedIndex);
            startActivity(voicerIntent);
        }
    }

    /**
     * Dismiss loading from parent activry
     */
    public void dismissLoading() {
        this.dismissFullScreenProgress();
    }

    //Get the PR from header
    public FlowItem getSelectedVada() {
        return selectedVada;
    }

    /**
     * Despite its name, this shows the full-screen progress overlay; navigateTo shows it at the
     * start of each switch and hides it at the end.
     */
    public void resetProgress(){
        showFullScreenProgress(this);
    }

    @Override
    public void goToInitialScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP returns to an existing MainActivity by removing the activities stacked above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @OnClick(R.id.ba_back_area) void backBAs() {
        onBackPressed();
    }

    /**
     * Returns the header from the location banners to the BA details. It also runs 5000 ms after
     * showValidatedLocation.
     */
    @OnClick(R.id.ba_validated_location) void closeGetLocationFragment(){
        ba_validated_location.setVisibility(View.INVISIBLE);
        ba_major_details.setVisibility(View.VISIBLE);
        ba_searching_location.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_ba_back) void proceedBack() {
        onBackPressed();
    }

    public void showActivateGps(){
        ba_activate_gps.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every other header block so only the searching banner shows.
     */
    public void showSearchingLocation(){
        ba_activate_gps.setVisibility(View.INVISIBLE);
        ba_validated_location.setVisibility(View.INVISIBLE);
        ba_major_details.setVisibility(View.INVISIBLE);
        ba_searching_location.setVisibility(View.VISIBLE);
    }

    public void showValidatedLocation(){
        ba_validated_location.setVisibility(View.VISIBLE);
        ba_major_details.setVisibility(View.INVISIBLE);
        ba_searching_location.setVisibility(View.INVISIBLE);

        //Update gps action on pendencyClientFragment too.
        PendencyClientFragment fragment = (PendencyClientFragment) this.getSupportFragmentManager().findFragmentByTag(PendencyClientScreen.CLIENT.toString());
        // Only a CLIENT-tagged fragment that is visible is told to refresh its action button.
        if(fragment != null && fragment.isVisible()){
            fragment.updateActionButton();
        }
        // The Handler is bound to the calling thread's looper. After 5000 ms the header goes back
        // to the details even if the user never tapped the banner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeGetLocationFragment();
            }
        }, 5000);
    }

    public void showBaHeaderFragment(){
        ba_major_details.setVisibility(View.VISIBLE);
        ba_activate_gps.setVisibility(View.INVISIBLE);
        ba_searching_location.setVisibility(View.INVISIBLE);
    }

    @Override
    public BADetails getClosingModel() {
        // Reads the repository on every call instead of using the currentModel snapshot.
        return modelRepository.getCurrentBA();
    }

    /**
     * FTTH shows the GPON access, DTH shows the contract, vada fills its own header and returns
     * early, and any other kind shows the formatted physical number. A null BA sends the user back
     * to MainActivity.
     */
    public void updateBaHeader() {
        if (currentModel != null) {
            if (currentModel.isFtth()) {
                showPhone(currentModel.getGeneral().getGponAccess());
            } else if (currentModel.isDth()) {
                showContractText(currentModel.getClientInfo().getCustomerContract());
            }else if(currentModel.isVada()){
                ba_vada_designation.setText(currentModel.getClientInfo().getDesignation());
                ba_vada_product.setText(currentModel.getGeneral().getTypeService());
                ba_vada_status.setText(currentModel.getGeneral().getStatus());
                ba_vada_schedulled.setText(currentModel.getGeneral().getScheduledWithClientDescription());
                ba_vada_priority.setText(currentModel.getGeneral().getOperationalPriorityDescription());
                ba_vada_repetead.setText(currentModel.getGeneral().getVadaNumberRelapseDescription());
                // Icon choice, with status compared case-insensitively: "Em Pausa" gives the pause
                // icon and "Ativ. Dia Seguinte" the next-day clock. Otherwise directorial priority
                // gives the red warning, and any other case the default tool icon.
                String status = currentModel.getGeneral().getStatus();
                    if(status.equalsIgnoreCase("Em Pausa")) {
                        ba_vada_img.setImageResource(R.drawable.pausa);
                    }else if(status.equalsIgnoreCase("Ativ. Dia Seguinte")){
                        ba_vada_img.setImageResource(R.drawable.relogio_dia_seguinte);
                    }else if(currentModel.getGeneral().isDirectorialPriority()){
                        ba_vada_img.setImageResource(R.drawable.warning_red);
                    }else {
                        ba_vada_img.setImageResource(R.drawable.tool_ba);
                    }
                // Returning here skips the product, scheduled, procon and repeated lines, which
                // belong to the non-vada details block.
                return;
            } else {
                showPhone(PhoneCache.formatPhone(String.valueOf(currentModel.getNetworkInfo().getPhysicalNumber())));
            }
            setProductText(currentModel.getGeneral().getActivity());
            setScheduledText(currentModel.getGeneral().getScheduledWithClientDescription());
            setProconText(currentModel.getGeneral().getOperationalPriorityDescription());
            setRepeatedText(currentModel.getGeneral().getNumberRelapseDescription());
        } else {
            goToInitialScreen();
        }
    }

    public void setPreselectedReason(String preselectedReason){
        this.preselectedReason = preselectedReason;
    }

    public void setPreselectedItem(String preselectedItem) {
        this.preselectedItem = preselectedItem;
    }

    public void setBundleOrigin(String bundleOrigin){
        this.bundleOrigin = bundleOrigin;
    }

    /**
     * Contract and phone share the same slot: showing one sets the other to GONE.
     */
    public void showContractText(String text) {
        txtBaCustomerContract.setText(text);
        txtBaPhone.setVisibility(View.GONE);
        txtBaCustomerContract.setVisibility(View.VISIBLE);
    }

    public void showPhone(String text) {
        txtBaPhone.setText(PhoneCache.formatPhone(text));
        txtBaPhone.setVisibility(View.VISIBLE);
        txtBaCustomerContract.setVisibility(View.GONE);
    }

    public void setProductText(String formattedText) {
        txtBaProduct.setText(formattedText);
    }

    public void setProconText(String formattedText) {
        txtBaFromProcon.setText(formattedText);
    }

    public void setScheduledText(String formattedText) {
        txtBaScheduled.setText(formattedText);
    }

    public void setRepeatedText(String formattedText) {
        txtBaRepetead.setText(formattedText);
    }

    //Navigates to the requested screen; every fragment is added under the CLIENT tag.
    public void navigateTo(final PendencyClientScreen screen) {
        final PendencyClientActivity pendencyActivity = this;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress overlay is shown here and dismissed at the end of this same
                // runnable, whichever branch runs.
                pendencyActivity.resetProgress();

                boolean launchError = false;
                FragmentTransaction t = pendencyActivity.getSupportFragmentManager().beginTransaction();

                switch (screen) {
                    case CLIENT:
                        PendencyClientFragment fragment = PendencyClientFragment.newInstance(preselectedReason, preselectedItem, bundleOrigin);
                        t.replace(R.id.fragment_client, fragment, PendencyClientScreen.CLIENT.toString());
                        break;
                    case CONTACTCLIENTDIRECT:
                        //Ask for client contact
                        CallDirectClientFragment callFragment = CallDirectClientFragment.newInstance(bundleOrigin);
                        t.replace(R.id.fragment_client, callFragment, PendencyClientScreen.CLIENT.toString());
                        break;
                    case CLIENTINFOVADA:
                        BAVadaClosingClientInfoFragment fragmentClientInfo = BAVadaClosingClientInfoFragment.newInstance();
                        t.replace(R.id.fragment_client, fragmentClientInfo, PendencyClientScreen.CLIENT.toString());
                        break;
                    case CLIENTNOCONTACT:
                        ClientNoContactFragment noContactFragment =  new ClientNoContactFragment();
                        t.replace(R.id.fragment_client, noContactFragment, PendencyClientScreen.CLIENT.toString());
                        break;
                    case DESCRIBEPENDENCYCLIENT:
                        DescriptionPendencyClientFragment descriptionFragment =  DescriptionPendencyClientFragment.newInstance(bundleOrigin);
                        t.replace(R.id.fragment_client, descriptionFragment, PendencyClientScreen.CLIENT.toString());
                        break;
                    case SETDESCRIPTION:
                        Context context = pendencyActivity.getContext();
                        Intent intent = LocationSuccessDescDialogActivity.createIntent(context, "");
                        intent.putExtra("pendency_pa_ba_number_relapse", pendencyActivity.getRelapseNumber());
                        intent.putExtra("pendency_pa_ba_need_sup", pendencyActivity.isNeedSup());
                        intent.putExtra("message_to_sup", pendencyActivity.getMessageToSup());
                        // requestData must be set through setRequestData before this screen is
                        // requested, because getName is called on it.
                        intent.putExtra("PENDENCY_PA_BA_MOTIVO_TO_SUP",pendencyActivity.getRequestData().getName());
                        pendencyActivity.getContext().startActivity(intent);
                        break;
                    case CLIENTDESCRIPTIONRAT:
                        VoicerPendencyRequestFragment voicerFragment = new VoicerPendencyRequestFragment();

                        t.replace(R.id.fragment_client, voicerFragment, PendencyClientScreen.CLIENT.toString());
                        break;
                    case PENDENCYCLIENTERROR:
                        PendencyClientResultFragment resultFragment = PendencyClientResultFragment.newInstance(false);
                        t.replace(R.id.fragment_client, resultFragment, PendencyClientScreen.CLIENT.toString());
                        break;
                    case PENDENCYCLIENTSUCCESS:
                        PendencyClientResultFragment resultFragmentSuccess = PendencyClientResultFragment.newInstance(true);
                        t.replace(R.id.fragment_client, resultFragmentSuccess, PendencyClientScreen.CLIENT.toString());
                        break;
                    case PENDENCYINFRASUCCESSVADA:
                        VoicerPendencyClosedFragment closedFragment = new VoicerPendencyClosedFragment();
                        t.replace(R.id.fragment_client, closedFragment, PendencyClientScreen.CLIENT.toString());
                        // The closed-pendency screen also hides and disables the back controls.
                        pendencyActivity.hideBackButton();
                        break;
                    default:
                        // Any screen value without a case above shows an error dialog and skips
                        // the commit, so the current fragment stays.
                        pendencyActivity.showErrorDialog(pendencyActivity.getString(R.string.NoFragmentFoud));
                        launchError = true;
                        break;
                }

                //No error case
                if(launchError == false){
                    // The first screen is not added to the back stack
                    if (firstLaunch) {
                        firstLaunch = false;
                    }else{
                        t.addToBackStack(null);
                    }
                    t.commit();
                }

                pendencyActivity.dismissLoading();
            }
        });
    }

    public void setHeaderTitle(String title) {
        // A non-empty TITLE_HEADER_VOICER preference overrides the title passed in; when it is
        // empty, the argument is shown.
        String titleHeader = RaHelper.getPrefString(getContext(), "TITLE_HEADER_VOICER");
        if (!titleHeader.equals("")) {
            this.title.setText(titleHeader);
        } else {
            this.title.setText(title);
        }
    }

    public void setHeaderValidating(String title) {
        String validate = this.getString(R.string.validating_location);
        // Produces the validating_location text, a space, the given title, and a trailing "s".
        headerText.setText(validate+" "+title+"s");
    }

    public void resetChecklist(){
        getChecklistFragment().hideRoot();
        // Reloads the checklist between hiding it and clearing the selected step.
        getChecklistFragment().getCheckList();
        getChecklistFragment().showChecklist(null);
    }

    public ArrayList<String> getPendingItemIds(){
        // Uses the session flow item when PaRequestHolder has one, and falls back to the service's
        // saved request item. getSelectedIndex and getSelectedIndexForVoicer use the same
        // fallback.
        FlowItem item = PaRequestHolder.getSession();
        if (item == null) {
            item = paController.getRequestItem();
        }
        ChecklistProvider provider = new ChecklistProvider();

        // The ids depend on both the pendency type from PendencyHelper and the chosen item.
        return provider.getItemsForType(getContext(), getPendencyType(), item);
    }

    public void hideBackButton(){
        ba_back_area.setVisibility(View.GONE);
        btn_ba_back.setVisibility(View.GONE);

        // Disabling as well as hiding makes sure the OnClick handlers on these views are not
        // triggered.
        ba_back_area.setEnabled(false);
        btn_ba_back.setEnabled(false);
    }

    public boolean isNewConfirmation() {
        return isNewConfirmation;
    }

    public int getSelectedIndex(){
        FlowItem item = PaRequestHolder.getSession();
        if (item == null) {
            item = paController.getRequestItem();
        }
        ChecklistProvider provider = new ChecklistProvider();

        // Returns the index of the contact-seller step within the list from getPendingItemIds,
        // used as the selected checklist position.
        return provider.getContactSellerIndex(getContext(), getPendencyType(), item);
    }

    public int getSelectedIndexForVoicer(){
        FlowItem item = PaRequestHolder.getSession();
        if (item == null) {
            item = paController.getRequestItem();
        }
        ChecklistProvider provider = new ChecklistProvider();
        // Computes the same value as getSelectedIndex; onVadaVoicerCreated uses it to choose the
        // step passed to the voicer screen.
        return provider.getContactSellerIndex(getContext(), getPendencyType(), item);
    }

    public String getPendencyType(){
       return PendencyHelper.getPendencyType(getContext());
    }

    public void updateChecklist(boolean isVisible, int target) {
        // The list is rebuilt with target as the selected step on every call. The root is shown
        // only when isVisible is true and is never hidden here.
        getChecklistFragment().setChecklist(getPendingItemIds(), target);
        if(isVisible){
            getChecklistFragment().showRoot();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public ActivityChecklistFragment getChecklistFragment() {
        // The lookup is cached once it finds the fragment; a null result is retried on the next
        // call.
        if (checklistFragment == null) {
            setChecklistFragment((ActivityChecklistFragment) this.getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps));
        }
        return checklistFragment;
    }

    public void setChecklistFragment(ActivityChecklistFragment checklistFragment) {
        this.checklistFragment = checklistFragment;
    }

    public RegisterActionHolder getVoicerController() {
        return this.voicerController;
    }

    public void setVoicerController(ApiRegister register, RegisterActionHolder.RegisterNext next) {
        // Each call replaces the holder with a new one for the given register and next step.
        voicerController = new RegisterActionHolder(register, next);
    }

    public Reason getRequestData() {
        return requestData;
    }

    public int getRelapseNumber() {
        return relapseNumber;
    }

    public String getMessageToSup() {
        return messageToSup;
    }

    public boolean isNeedSup() {
        return needSup;
    }

    public void setSelectedVada(FlowItem selectedVada) {
        this.selectedVada = selectedVada;
    }

    public void setRequestData(Reason requestData) {
        this.requestData = requestData;
    }

    public void setRelapseNumber(int relapseNumber) {
        this.relapseNumber = relapseNumber;
    }

    public void setMessageToSup(String messageToSup) {
        this.messageToSup = messageToSup;
    }

    public void setNeedSup(boolean needSup) {
        this.needSup = needSup;
    }

    public void refreshGpsState() {
        PendencyClientFragment fragment = (PendencyClientFragment) this.getSupportFragmentManager().findFragmentByTag(PendencyClientScreen.CLIENT.toString());
        // Opens location settings through the CLIENT-tagged fragment only when that fragment is
        // visible; otherwise nothing happens.
        if(fragment != null && fragment.isVisible()){
            fragment.openLocationSettings();
        }
    }

    @OnClick(R.id.ba_activate_gps) public void validateGPSEnabled(){
        refreshGpsState();
    }

    /**
     * Can only hide the back button; passing true leaves its current visibility as it is.
     */
    public void setBackButtonVisible(boolean isVisible){
        if(!isVisible){
           btn_ba_back.setVisibility(View.GONE);
        }
    }

    public void showErrorDialog(String message) {
        String attention = this.getString(R.string.attention);
        Context context = this.getContext();
        // A null button label keeps the default text, and the progress overlay is dismissed so the
        // dialog is not covered.
        this.showSimpleDialog(attention, message, null, context);
        dismissLoading();
    }

    @Override
    public Dialog showConfirmDialog(final String title, final String message, final String btnCallback, final Context context, final Boolean cancelable, View.OnClickListener listener) {
        // The dialog object is returned at once, but its layout, texts and show() run later in a
        // UI-thread runnable. Null is returned when canShowDialog refuses.
        if(canShowDialog(context)){
            final Dialog dialog = new Dialog(context);

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_alert);
                    dialog.setCanceledOnTouchOutside(cancelable);

                    Button ok = (Button) dialog.findViewById(R.id.dialog_confirm_button);
                    // A null btnCallback keeps the label defined in dialog_alert.
                    if(btnCallback != null){
                        ok.setText(btnCallback);
                    }

                    TextView txtTitle = (TextView) dialog.findViewById(R.id.dialog_alert_title),
                            txtMessage = (TextView) dialog.findViewById(R.id.dialog_alert_text);

                    txtTitle.setText(title);
                    txtMessage.setText(message);

                    i_2.v(ok, listener);

                    dialog.show();
                }
            });

            return dialog;
        }

        return null;
    }

    public String getFormattedNumber(String phone){
        // The BA and the tried-pendency store are reloaded only if they are null, so later calls
        // reuse them.
        if(currentModel == null){
            currentModel = modelRepository.getCurrentBA();
        }

        if(callbackHandler == null){
            callbackHandler = new TriedPendencyStore(getContext());
        }

        //Obtain valid number if possible
        String originNumber =  currentModel.getGeneral().getNumber();
        // PhoneCache chooses the number to use from the BA's general number, the tried-pendency
        // store and the given phone.
        return PhoneCache.getPhoneOrigin(originNumber, callbackHandler, phone);
    }

    @Override
    public void submitClientInfo(Map<String, String> pendingData) {
        // Each entry goes to PaRequestHolder with the key as both id and name, plus the value and
        // its upper-case form. Example: {"a":"b"} becomes addItemWithValue("a", "a", "b", "B").
        this.pendingData.putAll(pendingData);

        for (Map.Entry<String, String> entry : this.pendingData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            PaRequestHolder.addItemWithValue(key, key, value, value.toUpperCase());
        }

        FlowItem item = null;

        // With requestData set, its first item is used, so its item list must not be empty;
        // otherwise the current selectedVada is kept.
        if(requestData != null){
            item = requestData.getItems().get(0);
        }else{
            item = getSelectedVada();
        }

        this.selectedVada = item;
        PaRequestHolder.setSession(item);
        ApiPARequest paData = PaRequestHolder.getPaRequest();
        // The request is filled from the current BA and the session item just stored, then marked
        // as a CLIENT-source VOICER request.
        paData = paData.fillWithRequestInformation(currentModel, PaRequestHolder.getSession(), getContext());
        paData.setSource(ApiPARequest.Source.CLIENT);
        // The progress shown here stays up until onVadaVoicerCreated dismisses it when the
        // register reply arrives.
        this.resetProgress();
        paData.setType(ApiPARequest.PAType.VOICER);
        PaRequestHolder.setPaRequest(paData);
        paController.savePaRequest(paData, selectedVada);
        // Saves the request locally with the selected item, then asks for a register. The
        // VOICER_CONTROLLER target is what onVadaVoicerCreated filters on.
        this.paController.requestPaRegister(paData, RegisterActionHolder.RegisterNext.VOICER_CONTROLLER);
    }

    @Override
    public void submitPendency(Map<String, String> pendingData, String status) {
        // status is compared case-insensitively with button labels. The proceed label merges the
        // values and opens the voicer request screen without sending anything, the request-contact
        // label hands off to submitClientInfo, and any other status does nothing.
        if(status.equalsIgnoreCase(getString(R.string.btn_proceed))){
            this.pendingData.putAll(pendingData);

            for (Map.Entry<String, String> entry : this.pendingData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                PaRequestHolder.addItemWithValue(key, key, value, value.toUpperCase());
            }

           selectedVada = requestData != null ?  requestData.getItems().get(0) : getSelectedVada();
           this.navigateTo(PendencyClientScreen.CLIENTDESCRIPTIONRAT);
        }else if(status.equalsIgnoreCase(getString(R.string.request_contact_client))){
            // submitClientInfo merges pendingData itself, so it is not merged here first.
            submitClientInfo(pendingData);
        }
    }
}
