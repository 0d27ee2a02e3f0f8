/*
 * Shows the outcome of a technical pendency request in a dialog-styled activity. onCreate parses
 * whichever answer JSON the launching intent carries, binds the views and picks a success or
 * failure icon and message from that answer. onResume then refills the header checklist from the
 * current request session and reloads the BA details from BARepository into the summary text
 * views. The pendency reason in the message is built from the motivo and acao items held by
 * PaRequestHolder. The only way out is the dialog's back button, which returns to MainActivity and
 * clears the held request.
 */
package com.oi.codigital.pendencyTechnical.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.model.supportmodels.ApiRequestSuspendApprovedBA;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class PendencyDialogTechnicalActivity extends BaseDialogActivity {

    @BindView(R.id.image_view_pendency_status)
    ImageView imgViewPendencyStatus;
    /**
     * Created anew on each loadBaDetails call, so it is rebuilt on every resume.
     */
    BARepository baDataService;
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
    BADetails baDetails;
    /**
     * Cached by getChecklistFragment after the first lookup.
     */
    ActivityChecklistFragment checklistFragment;
    @BindView(R.id.header_title_text_view)
    TextView title;
    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;
    @BindView(R.id.txtDialogOnPendetSucess)
    TextView txtDialogOnPendetSucess;
    /**
     * Created lazily by getSessionManager; loadSteps and getPendencyReason fall back to it when
     * PaRequestHolder holds nothing.
     */
    PendencyService sessionManager;
    /**
     * Parsed from the REQUEST_PENDCY_ANSWER extra in onCreate; stays null when that extra is
     * absent or empty.
     */
    ApiRequestSuspendApprovedBA pendencyAnswer;
    /**
     * Parsed from REQUEST_DIRECT_PENDCY_ANSWER only when the other extra is absent or empty, so at
     * most one of these two answers is set.
     */
    ApiRegister directPendencyAnswer;

    /**
     * Builds the header's checklist step labels. The flow item comes from PaRequestHolder's
     * session, falling back to the session manager's request item. An empty list is returned when
     * there is no intent or no item.
     */
    private ArrayList<String> loadSteps() {
        if (getIntent() == null) {
            return new ArrayList<>();
        }
        FlowItem item = PaRequestHolder.getSession();

        if (item == null) {
            item = getSessionManager().getRequestItem();
        }
        if (item == null) {
            return new ArrayList<>();
        }
        return new ChecklistProvider().getItemsForType(getContext(), getUserLogin(), item);
    }

    /**
     * Returns the pendency type stored by PendencyHelper; loadSteps passes it to ChecklistProvider
     * alongside the flow item.
     */
    private String getUserLogin() {
        return PendencyHelper.getPendencyType(getContext());
    }

    /**
     * An answer counts as failed only when it carries the ERROR_ON_CLICK_PROCESS marker, in
     * getStatus or getRegisterId. With no extras both answers are null and success is shown. For
     * example, a status of ERROR_ON_CLICK_PROCESS makes requested false, and the failure text is
     * shown with the please_call_to_co_pendency string appended.
     */
    private void showPendencyResult() {
        String baNumber = PendencyHelper.getCurrentBA(getContext());
        boolean requested = pendencyAnswer == null || pendencyAnswer.getStatus() == null || !pendencyAnswer.getStatus().equals("ERROR_ON_CLICK_PROCESS");
        boolean directRequested = requested && (directPendencyAnswer == null || !"ERROR_ON_CLICK_PROCESS".equals(directPendencyAnswer.getRegisterId()));
        String htmlString;

        if (directRequested && requested) {
            imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_success));
            htmlString = "O BA de número <b>"
                    + baNumber + "</b> foi pendenciado como <b>"
                    + getPendencyReason() + "</b>.";
        } else {
            imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_failure));
            htmlString = "Não foi possível pendenciar o BA de número <b>"
                    + baNumber + "</b> como <b>"
                    + getPendencyReason() + "</b>.<br><br>" + getResources().getString(R.string.please_call_to_co_pendency);
        }
        // Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
        // single-argument form, which FROM_HTML_MODE_LEGACY matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtDialogOnPendetSucess.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtDialogOnPendetSucess.setText(Html.fromHtml(htmlString));
        }
    }

    /**
     * Looks up the checklist fragment in the layout once and caches it; the cast fails if another
     * fragment type sits in headerChecklistSteps.
     */
    public ActivityChecklistFragment getChecklistFragment() {
        if (checklistFragment == null) {
            checklistFragment = (ActivityChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps);
        }
        return checklistFragment;
    }

    /**
     * When PaRequestHolder holds no request, the session manager's getRequest is called first.
     * Then motivo and acao are joined with a dash when acao is non-empty and different. For
     * example, motivo "A" with acao "B" gives "A - B", while acao "A" gives just "A". Otherwise
     * motivo is returned as it was read.
     */
    public String getPendencyReason() {
        if ((PaRequestHolder.getPaRequest() == null)) {
            getSessionManager().getRequest();
        }
        String motivo = PaRequestHolder.getItemValue("motivo");
        String acao = PaRequestHolder.getItemValue("acao");
        if (motivo != null && acao != null && !acao.isEmpty() && !motivo.equals(acao)) {
            motivo += " - " + acao;
        }
        return motivo;
    }

    /**
     * Reads the current BA and fills the five summary fields. baDetails and its general and
     * network info are dereferenced without checks, so they must be non-null here. The physical
     * number goes through String.valueOf before formatting.
     */
    public void loadBaDetails() {
        baDataService = new BARepository(getContext());
        baDetails = baDataService.getCurrentBA();
        setTxtBaPhone(PhoneCache.formatPhone(String.valueOf(baDetails.getNetworkInfo().getPhysicalNumber())));
        setTxtBaProduct(baDetails.getGeneral().getActivity());
        setTxtBaScheduled(baDetails.getGeneral().getScheduledWithClientDescription());
        setTxtBaFromProcon(baDetails.getGeneral().getOperationalPriorityDescription());
        setTxtBaRepetead(baDetails.getGeneral().getNumberRelapseDescription());
    }

    public void setTxtBaFromProcon(String pbaFromProcon) {
        txtBaFromProcon.setText(pbaFromProcon);
    }

    public void setTxtBaPhone(String pbaPhone) {
        txtBaPhone.setText(PhoneCache.formatPhone(pbaPhone));
    }

    public void setTxtBaProduct(String pbaProduct) {
        txtBaProduct.setText(pbaProduct);
    }

    public void setTxtBaRepetead(String pbaRepetead) {
        txtBaRepetead.setText(pbaRepetead);
    }

    public void setTxtBaScheduled(String pbaScheduled) {
        txtBaScheduled.setText(pbaScheduled);
    }

    /**
     * CLEAR_TOP closes activities above an existing MainActivity instance. This dialog is then
     * finished, and the held PA request is cleared afterwards.
     */
    @OnClick(R.id.btnDialogGoBack)
    void onClickBack() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainActivityIntent);
        resetState();
        finish();
        PaRequestHolder.setPaRequest(null);
    }

    @Override
    public void onBackPressed() {
        // Back is disabled; the dialog is left through its own back button.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ba_pendent);
        // The parser excludes every field without @Expose, so only those annotated fields of the
        // answer classes are filled.
        if (getIntent() != null) {
            GsonBuilder jsonBuilder = new GsonBuilder();
            jsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson jsonParser = jsonBuilder.create();
            String response = getIntent().getStringExtra("REQUEST_PENDCY_ANSWER");

            // The REQUEST_PENDCY_ANSWER extra wins; the direct answer is read only when it is
            // missing or empty.
            if (response == null || response.equals("")) {
                String directResponse = getIntent().getStringExtra("REQUEST_DIRECT_PENDCY_ANSWER");

                if (directResponse != null && !directResponse.equals("")) {
                    directPendencyAnswer = jsonParser.fromJson(directResponse, ApiRegister.class);
                }
            } else {
                pendencyAnswer = jsonParser.fromJson(response, ApiRequestSuspendApprovedBA.class);
            }
        }
        // Binding must happen before showPendencyResult, which writes into the bound icon and text
        // views.
        ButterKnife.bind(this);
        showPendencyResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume hides the refresh area, resets the title, clears and rebuilds the checklist
        // steps and reloads the BA details, so the screen reflects the current session.
        refreshArea.setVisibility(View.GONE);
        title.setText(getString(R.string.PendencyTechnical));
        getChecklistFragment().clearSteps();
        getChecklistFragment().setChecklist(loadSteps(), 5);
        loadBaDetails();
    }

    /**
     * Creates the PendencyService on first use and reuses it afterwards.
     */
    public PendencyService getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new PendencyService(getContext());
        }
        return sessionManager;
    }

    public void resetState() {
    }

    /**
     * The activity itself serves as the Context for the helpers and repositories.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
