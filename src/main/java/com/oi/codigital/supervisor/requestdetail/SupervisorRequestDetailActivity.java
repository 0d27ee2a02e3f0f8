/*
 * Shows one supervisor request and lets the supervisor approve or deny it, call the technician,
 * view photos and open detail dialogs; the request is found through the "ra_position" intent extra
 * as an index into RaHelper.getPaList(). onCreate registers with the default EventBus, binds
 * views, builds the presenter through initPresenter and then fills the screen through setupViews,
 * so the presenter must exist before any view method reads the selected request. Approve and deny
 * start fetchBaStatus behind a loading indicator, and statusPA handles the BaStatusHolder result
 * by opening CRMFormActivity or an alert. Risk checklist answers are fetched once, cached in
 * riskQuestions and written to the saved state under the key that onExtrasReceived reads.
 */
package com.oi.codigital.supervisor.requestdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.BaStatusHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AccountRepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.resultParamsConsult.ResultParamsConsultActivity;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.supervisor.crmForm.CRMFormActivity;
import com.oi.codigital.supervisor.dialogs.RaBaInfoDialogActivity;
import com.oi.codigital.supervisor.dialogs.RaCrmInfoDialogActivity;
import com.oi.codigital.supervisor.dialogs.RaFacilitiesInfoDialogActivity;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.ZoomImageActivity;
import com.oi.codigital.view.activity.ZoomMultiImageActivity;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupervisorRequestDetailActivity extends BaseDialogActivity implements RequestDetailView {


    /**
     * Index into RaHelper.getPaList(), set from the "ra_position" extra in initPresenter and
     * passed on to every dialog and to CRMFormActivity.
     */
    private int raPosition;
    private RequestDetailPresenter presenter;
    private BADetails logContext;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Checklist answers for a RISK request; null means they have not been fetched, which makes
     * openCRMInfoDialog call fetchCheckList before opening the dialog.
     */
    List<FaqItem> riskQuestions = null;
    /**
     * Filled as a side effect of isDthRequest, isFtthRequest and isVadaRequest; setupViews always
     * reaches isDthRequest, and onClickFoto and onClickMultiPhotos read this field, not the
     * presenter.
     */
    private BaRequest selectedRequest;

    @BindView(R.id.ba_refresh_button)
    ImageButton btnRefresh;

    @BindView(R.id.ba_major_details)
    LinearLayout headerLayout;

    @BindView(R.id.headerCall)
    ConstraintLayout headerCall;

    @BindView(R.id.facilities_info_btn)
    RelativeLayout facilites;

    @BindView(R.id.veloxConsult_info_btn)
    RelativeLayout veloxConsultRL;

    @BindView(R.id.informationType)
    TextView informationType;

    @BindView(R.id.header_title_text_view)
    TextView viewTitle;

    @BindView(R.id.authorization_tech_name)
    TextView viewTechName;

    @BindView(R.id.txtTechName)
    TextView viewTechNameCall;

    @BindView(R.id.authorization_send_hour_text_view)
    TextView viewSentHour;

    @BindView(R.id.authorization_ba_product)
    TextView viewBaProduct;

    @BindView(R.id.authorization_header)
    TextView viewReason;

    @BindView(R.id.crm_info_btn)
    RelativeLayout crmInfoBtn;

    @BindView(R.id.btn_call)
    ImageView callImageViewBtn;

    @BindView(R.id.foto)
    View foto;

    @BindView(R.id.multiPhotos)
    View multiPhotos;

    /**
     * Only a FINAL_TEST request with a non-null velox consult swaps the facilities button for the
     * velox consult button; other requests leave both buttons as the layout set them.
     */
    private void showVeloxConsult() {

        if (isFinalTestRequest()) {

            veloxConsultRL.setVisibility(View.VISIBLE);
            facilites.setVisibility(View.GONE);

        }
    }

    /**
     * An empty message, or any exception from the lookup, leaves the location error row hidden
     * instead of stopping bindRequestData.
     */
    private void showLocationError() {

        try {

            String locationError = RaHelper.getOtherTypesGeoError(getContext(), getPresenter().getSelectedRequest());

            if (!locationError.isEmpty()) {

                final LinearLayout layoutH = findViewById(R.id.authorization_header_location_error);
                final TextView textViewH = findViewById(R.id.authorization_header_location_error_text_view);

                layoutH.setVisibility(LinearLayout.VISIBLE);
                textViewH.setText(locationError);
            }

        } catch (Exception e) {
        }
    }


    private Intent createCrmInfoIntent() {

        return new Intent(this, RaCrmInfoDialogActivity.class);
    }

    /**
     * Order matters: ButterKnife.bind must fill the fields before setupViews uses them, and
     * initPresenter must load the request before setupViews and getInformationTitle read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Guards against a second register call, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        setContentView(R.layout.activity_supervisor_request_detail);
        ButterKnife.bind(this);

        initPresenter();
        setupViews();

        btnRefresh.setVisibility(View.INVISIBLE);
        viewTitle.setText(R.string.requestDetail);
        informationType.setText(getInformationTitle());
    }

    /**
     * Any exception leaves the recurrence warning hidden, as in showLocationError.
     */
    private void showRecurrenceWarning() {

        try {

            if (RaHelper.hasMessageToSup(getPresenter().getSelectedRequest())) {

                ((LinearLayout) findViewById(R.id.authorization_header_recurrence_warn)).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK replaces the whole task with MainSupervisorActivity, so Back cannot
     * return here; initPresenter uses this when no request can be loaded.
     */
    private void goToMainSupervisor() {

        Context context = getContext();

        final Intent intent = new Intent(context, MainSupervisorActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Binds the texts, records the read, then adjusts buttons; the DTH, FTTH and VADA check runs
     * last, so it hides facilities even where showVeloxConsult left it alone.
     */
    private void setupViews() {

        bindRequestData();
        loadAuthorization();

        showVeloxConsult();

        updatePhotosVisibility();

        if (isDthRequest() || isFtthRequest() || isVadaRequest()) {
            facilites.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these three checks re-reads the list entry at raPosition into selectedRequest; a
     * null entry or a null BA counts as false.
     */
    private boolean isDthRequest() {

        selectedRequest = RaHelper.getPaList().get(getRaPosition());

        if(selectedRequest != null && selectedRequest.getBa() != null) {
            return selectedRequest.getBa().isDth();
        }

        return false;
    }

    private boolean isFtthRequest() {

        selectedRequest = RaHelper.getPaList().get(getRaPosition());

        if(selectedRequest != null && selectedRequest.getBa() != null) {
            return selectedRequest.getBa().isFtth();
        }

        return false;
    }

    private boolean isVadaRequest() {

        selectedRequest = RaHelper.getPaList().get(getRaPosition());

        if(selectedRequest != null && selectedRequest.getBa() != null) {
            return selectedRequest.getBa().isVada();
        }

        return false;
    }

    /**
     * Reads the entry from the intent's "ra_position" extra rather than raPosition. It returns
     * true only when veloxConsult is non-null and the type equals FINAL_TEST. A null list or null
     * entry calls restartMainSupervisor and returns false, also when called from statusPA; no
     * extras returns false with no navigation.
     */
    private boolean isFinalTestRequest() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            if ( RaHelper.getPaList() != null ) {

                BaRequest selectedRequest = RaHelper.getPaList().get(extras.getInt("ra_position"));

                if (selectedRequest != null ) {

                    if (selectedRequest.getVeloxConsult() != null && selectedRequest.getType().equals(ApiPARequest.PAType.FINAL_TEST)) {

                        return true;
                    }

                    return false;

                } else {

                    restartMainSupervisor();
                    return false;
                }

            } else {
                restartMainSupervisor();
                return false;
            }

        }
        return false;
    }

    /**
     * Each field is set only when its source is non-null, so a partial request still shows what it
     * has. A ParseException from converting dateCreated is logged remotely and shown as an error
     * dialog, and the product, technician and warning steps after it are skipped.
     */
    private void bindRequestData() {
        try {

            // The call button is shown even without a technician; in that case callTech does
            // nothing.
            ImageView call = findViewById(R.id.btn_call);
            call.setVisibility(View.VISIBLE);

            if (getPresenter().getSelectedRequest() != null) {

                setReason(RaHelper.getHeader(getContext(), getPresenter().getSelectedRequest()));

                if(getPresenter().getSelectedRequest().getDateCreated() != null) {

                    // The time from RaHelper.toTime fills the R.string.send_at format.
                    setSentHour(getString(R.string.send_at, RaHelper.toTime(getPresenter().getSelectedRequest().getDateCreated())));
                }

                if(getPresenter().getSelectedRequest().getBa() != null && getPresenter().getSelectedRequest().getBa().getGeneral() != null && getPresenter().getSelectedRequest().getBa().getGeneral().getActivity() != null) {

                    setBaProduct(getPresenter().getSelectedRequest().getBa().getGeneral().getActivity());
                }

                if (getPresenter().getSelectedRequest().getTechnician() != null) {

                    setTechName(getString(R.string.tech) + " " + getPresenter().getSelectedRequest().getTechnician().getTechName());

                    setTechNameCall(getPresenter().getSelectedRequest().getTechnician().getTechName());
                }

                showLocationError();
                showRecurrenceWarning();
            }
        } catch (ParseException e) {

            RemoteLogger.logError(getActivity(), "SupervisorPADetalhe", "Não foi possível converter a data de requisição: " + e.getMessage(), logContext, e);
            showErrorDialog(getContext().getString(R.string.attention), getContext().getString(R.string.errorConvertingDate));
        }
    }

    /**
     * Marks this request's recordId as read through AccountRepository; nothing is recorded when
     * there is no selected request.
     */
    private void loadAuthorization() {

        AccountRepository respository = new AccountRepository(getContext());
        BaRequest selectedRequest = getPresenter().getSelectedRequest();

        if (selectedRequest != null) {

            respository.registerReadRequest(selectedRequest.getRecordId());
        }
    }

    /**
     * Unlike goToMainSupervisor there is no CLEAR_TASK: if MainSupervisorActivity is already in
     * the task, CLEAR_TOP finishes the activities above it, this one included.
     */
    private void restartMainSupervisor() {

        Context context = this;
        final Intent intent = new Intent(context, MainSupervisorActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Example: photoId "a" with empty photoIds shows foto and hides multiPhotos; photoId null with
     * photoIds ["a","b"] does the reverse; a null entry hides both. With no extras both keep their
     * layout state.
     */
    private void updatePhotosVisibility() {

        Bundle extras = getIntent().getExtras();

        if (extras == null) {

            return;
        }

        BaRequest selectedRequest = RaHelper.getPaList().get(extras.getInt("ra_position"));

        int visibility = selectedRequest != null && selectedRequest.getPhotoId() != null
            ? View.VISIBLE
            : View.GONE;

        int visibilityPhotos = selectedRequest == null || selectedRequest.getPhotoIds() == null || selectedRequest.getPhotoIds().size() == 0
            ? View.GONE
            : View.VISIBLE;

        foto.setVisibility(visibility);
        multiPhotos.setVisibility(visibilityPhotos);
    }

    /**
     * setPresenter runs first so the getPresenter calls below get a non-null presenter instead of
     * re-entering initPresenter. A missing or -1 position, or a request the presenter leaves null,
     * sends the user to MainSupervisorActivity; the method still returns normally, so onCreate
     * goes on to setupViews.
     */
    public void initPresenter() {

        setPresenter(new RequestDetailPresenter2(this));

        int position = getIntent().getExtras().getInt("ra_position", -1);

        if (position != -1) {

            setRaPosition(position);
            getPresenter().loadRequest(getRaPosition());
            getPresenter().onDismiss();

            if (getPresenter().getSelectedRequest() == null) {
                goToMainSupervisor();
            }

        } else {

            goToMainSupervisor();
        }
    }

    /**
     * ACTION_CALL places the call directly with a "tel:" URI, which Android allows only with the
     * CALL_PHONE permission; without a technician nothing happens.
     */
    public void callTech() {

        BaRequest selectedRequest = getPresenter().getSelectedRequest();

        if (selectedRequest != null && selectedRequest.getTechnician() != null) {

            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + selectedRequest.getTechnician().getTechPhone()));
            Context context = getContext();

            context.startActivity(intent);
        }
    }

    /**
     * Lazily builds the presenter, so a call before onCreate's initPresenter still returns one.
     */
    public RequestDetailPresenter getPresenter() {

        if (presenter == null) {
            initPresenter();
        }
        return presenter;
    }

    public int getRaPosition() {
        return raPosition;
    }

    public void setRiskQuestions(List<FaqItem> riskQuestions) {
        this.riskQuestions = riskQuestions;
    }

    public void setBaProduct(String product) { viewBaProduct.setText(product); }

    public void setPresenter(RequestDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSentHour(String sentHour) { viewSentHour.setText(sentHour); }

    /**
     * The result labels informationType and is also sent as the "crm_info_title" extra to the CRM
     * dialog.
     */
    public String getInformationTitle() {

        String informationTitle;

        if (getPresenter().isPendency(getPresenter().getSelectedRequest())) {

            informationTitle = getString(R.string.pendency_information);
        } else {

            informationTitle = getString(R.string.solicitation_information);
        }

        return informationTitle;
    }

    public void setRaPosition(int raPosition) {
        this.raPosition = raPosition;
    }

    @Override
    public void showLoadingIndicator() {

        showFullScreenProgress(this);
    }

    public void setReason(String reason) { viewReason.setText(reason); }

    /**
     * The loader shown here is hidden by statusPA for approve and deny results, or by
     * showErrorDialog and showAlertDialog.
     */
    @OnClick(R.id.approve_request_btn)
    void approveRequest() {

        showLoadingIndicator();

        BaRequest selectedRequest = getPresenter().getSelectedRequest();
        AccountRepository repository = new AccountRepository(this);

        repository.fetchBaStatus(selectedRequest.getRecordId(), BaStatusHolder.BaAction.AUTORIZAR);
    }

    public void setTechName(String text) { viewTechName.setText(text); }

    @OnClick(R.id.ba_back_area)
    void backBAs() { onBackPressed(); }

    public void setTechNameCall(String text) {
        viewTechNameCall.setText(text);
    }

    /**
     * Restores the details header before dialing, as closeHeader and dimissHeader do without
     * dialing.
     */
    @OnClick(R.id.btnCallTech)
    public void callToTech() {

        headerCall.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);

        callTech();
    }

    @OnClick(R.id.closeCallHeader)
    public void closeHeader() {
        headerCall.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loader as well, so a failed approve or deny does not leave it on screen;
     * showAlertDialog does the same with showAlertWithExit.
     */
    public void showErrorDialog(String title, String message) {

        showSimpleDialog(title, message, null, this);
        hideLoadingIndicator();
    }

    @OnClick(R.id.deny_request_btn)
    void denyRequest() {

        showLoadingIndicator();

        BaRequest selectedRequest = getPresenter().getSelectedRequest();
        AccountRepository repository = new AccountRepository(this);

        repository.fetchBaStatus(selectedRequest.getRecordId(), BaStatusHolder.BaAction.NAO_AUTORIZAR);
    }

    @OnClick(R.id.headerCall)
    public void dimissHeader() {
        headerCall.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    public void showAlertDialog(String title, String message) {

        showAlertWithExit(title, message, null, this);
        hideLoadingIndicator();
    }

    /**
     * Reads the checklist under the same key that onSaveInstanceState writes.
     */
    @Override
    public void onExtrasReceived(Bundle data) {

        super.onExtrasReceived(data);
        riskQuestions = data.getParcelableArrayList("API_APR_RISK_QUESTIONS");
    }

    /**
     * The replace calls apply to the path literal before it is joined to the AppConfig.host
     * result. For photoId "p1" and BA number "123", the URL is that host followed by
     * "multipart/getPhoto/p1/123".
     */
    @OnClick(R.id.foto)
    public void onClickFoto () {

        if(selectedRequest != null && selectedRequest.getBa() != null && selectedRequest.getBa().getGeneral() != null) {

            String ba = selectedRequest.getBa().getGeneral().getNumber();
            String url = com.oi.codigital.config.AppConfig.host("https://photos.example/app/") + "multipart/getPhoto/{photoId}/{baNumber}"
                    .replace("{photoId}", selectedRequest.getPhotoId())
                    .replace("{baNumber}", ba);

            startActivity(
                    ZoomImageActivity.createIntent(
                            this,
                            url
                    )
            );
        }
    }

    /**
     * Builds one URL per photo id, in list order, with the same pattern as onClickFoto.
     */
    @OnClick(R.id.multiPhotos)
    public void onClickMultiPhotos () {

        if(selectedRequest != null && selectedRequest.getBa() != null && selectedRequest.getBa().getGeneral() != null) {

            String ba = selectedRequest.getBa().getGeneral().getNumber();
            ArrayList<String> urls = new ArrayList<>();

            for(String photoId : selectedRequest.getPhotoIds()) {

                String url = com.oi.codigital.config.AppConfig.host("https://photos.example/app/") + "multipart/getPhoto/{photoId}/{baNumber}"
                    .replace("{photoId}", photoId)
                    .replace("{baNumber}", ba);

                urls.add(url);
            }

            startActivity(ZoomMultiImageActivity.createIntent(this, urls));
        }
    }

    /**
     * Logs the holder's name remotely and shows the name in an alert that offers exit.
     */
    @Subscribe
    public void onNotFoundRAs(NameCountHolder nameCount) {

        getActivity();
        getActivity();
        String logErrMessage = "onNotFoundRAs: " + nameCount.getName();
        RemoteLogger.logError(this, "SupervisorDetailActivity", logErrMessage, null, null);
        getContext();

        final String title = getString(R.string.attention);

        showAlertDialog(title, nameCount.getName());
    }

    /**
     * Shows the holder's text in an error dialog, which also hides the loader.
     */
    @Subscribe
    public void onNoNetwork(StringHolder actionText) {

        getActivity();
        String title = "Atenção";
        showErrorDialog(title, actionText.getValue());
    }

    /**
     * Unregisters before super.onPause, so no bus event reaches this screen while it is paused.
     */
    @Override
    public void onPause() {

        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * The first resume after onCreate finds the activity already registered and does nothing; only
     * after a pause does it register again and call resetSession.
     */
    @Override
    protected void onResume() {

        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {

            eventBus.register(this);
            resetSession();
        }
    }

    /**
     * Stores riskQuestions, null if not yet fetched, under the key that onExtrasReceived reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList("API_APR_RISK_QUESTIONS", (ArrayList<? extends Parcelable>) riskQuestions);
    }

    @OnClick(R.id.ba_info_btn)
    void openBAInfoDialog() {

        Intent intent = new Intent(this, RaBaInfoDialogActivity.class);

        intent.putExtra("ra_position", raPosition);

        startActivity(intent);
    }

    /**
     * RISK requests open RaCrmInfoDialogActivity with the checklist in "API_APR_INFO", fetching it
     * first when riskQuestions is null. Other types open the dialog with only the position and
     * title.
     */
    @OnClick(R.id.crm_info_btn)
    void openCRMInfoDialog() {

        BaRequest request = getPresenter().getSelectedRequest();

        if (request != null && request.getType().equals(ApiPARequest.PAType.RISK)) {

            if (riskQuestions == null) {

                hideError();

                AccountRepository respository = new AccountRepository(this);
                TraceId traceId = TraceId.TRACEIDENUM_APROVER_APR;
                String baNumber = request.getBa().getGeneral().getNumber();
                String tech = SessionPrefs.getTechRegistration(getContext());
                // The trace entry tags the checklist call with "APR_CHECK", the approver trace id,
                // the BA number and the logged-in technician's registration from SessionPrefs.
                TraceEntry traceEntry = new TraceEntry("APR_CHECK", traceId, baNumber, tech);

                respository.fetchCheckList(this, request.getTechnician().getTechReg(), request.getBa().getGeneral().getNumber(), traceEntry, new ApiCallback<List<FaqItem>>() {

                    // The dialog opens even on failure, flagged by "API_APR_INFO_ERROR";
                    // riskQuestions stays null, so the next tap fetches again.
                    @Override
                    public void onError(ApiError error) {

                        refresh();

                        Intent intent = createCrmInfoIntent();

                        intent.putExtra("ra_position", raPosition);
                        intent.putExtra("API_APR_INFO_ERROR", true);
                        intent.putExtra("crm_info_title", informationType.getText());

                        startActivity(intent);
                    }

                    // Caches the result, so later taps take the branch without a network call.
                    @Override
                    public void onSuccess(List<FaqItem> result) {

                        refresh();
                        setRiskQuestions(result);

                        Intent intent = createCrmInfoIntent();

                        intent.putExtra("ra_position", raPosition);
                        intent.putParcelableArrayListExtra("API_APR_INFO", (ArrayList<? extends Parcelable>) riskQuestions);
                        intent.putExtra("crm_info_title", informationType.getText());

                        startActivity(intent);
                    }
                });
            } else {

                Intent intent = createCrmInfoIntent();

                intent.putExtra("ra_position", raPosition);
                intent.putParcelableArrayListExtra("API_APR_INFO", (ArrayList<? extends Parcelable>) riskQuestions);
                intent.putExtra("crm_info_title", informationType.getText());

                startActivity(intent);
            }
        } else {

            Intent intent = new Intent(this, RaCrmInfoDialogActivity.class);

            intent.putExtra("ra_position", raPosition);
            intent.putExtra("crm_info_title", informationType.getText());

            startActivity(intent);
        }
    }

    @OnClick(R.id.facilities_info_btn)
    void openFacilitiesInfoDialog() {

        Intent intent = new Intent(this, RaFacilitiesInfoDialogActivity.class);

        intent.putExtra("ra_position", raPosition);

        startActivity(intent);
    }

    /**
     * Passes the velox consult under "resultConsultParams"; it does nothing when the extras, the
     * entry or the consult are missing.
     */
    @OnClick(R.id.veloxConsult_info_btn)
    public void openResultParamsScreen() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            BaRequest selectedRequest = RaHelper.getPaList().get(extras.getInt("ra_position"));

            if (selectedRequest != null && selectedRequest.getVeloxConsult() != null) {

                Context context = getContext();
                Intent intent = new Intent(context, ResultParamsConsultActivity.class);

                intent.putExtra("resultConsultParams", selectedRequest.getVeloxConsult());

                startActivity(intent);
            }
        }

    }

    @Override
    public void hideLoadingIndicator() {

        dismissFullScreenProgress();
    }

    @OnClick(R.id.btn_ba_back)
    void proceedBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_call)
    public void showHeaderCallTech() {
        headerCall.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
    }

    /**
     * Only AUTORIZAR and NAO_AUTORIZAR results are handled; other actions are ignored and leave
     * any loader showing.
     */
    @Subscribe
    public void statusPA(BaStatusHolder result) {

        getActivity();
        BaStatusHolder.BaAction action = result.getAction();

        if ( action.equals(BaStatusHolder.BaAction.AUTORIZAR) || action.equals(BaStatusHolder.BaAction.NAO_AUTORIZAR) ) {

            hideLoadingIndicator();

            Intent intent = new Intent(this, CRMFormActivity.class);

            intent.putExtra("ra_position", raPosition);

            // The comparison ignores case, so "ACTIVE" also opens the form; a null status goes to
            // the ba_unavailable alert. "STATUS_PA_LIBERATION" is true for approve and false for
            // deny.
            if ( result.getStatus().getStatus() != null && result.getStatus().getStatus().equalsIgnoreCase("Active") ) {
                if(action.equals(BaStatusHolder.BaAction.AUTORIZAR)) {
                    intent.putExtra("STATUS_PA_LIBERATION", true);
                } else {
                    intent.putExtra("STATUS_PA_LIBERATION", false);
                }

                // This check can also call restartMainSupervisor if the list entry is gone.
                if (isFinalTestRequest() ) {
                    intent.putExtra("isFinalTestVlx", true);

                } else {
                    intent.putExtra("isFinalTestVlx", false);
                }
                startActivity(intent);

            } else {
                showAlertDialog(getString(R.string.attention), getString(R.string.ba_unavailable));
            }
        }
    }

    /**
     * getActivity and getContext both return this activity, so helper calls receive the same
     * instance.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
