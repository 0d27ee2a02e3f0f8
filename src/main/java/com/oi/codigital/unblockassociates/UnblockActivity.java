/*
 * Runs a dialog-style flow for unblocking a technician. onCreate sets the header and asks
 * UnblockPresenter to open step 0. In onOptionSelected a yes answer sets superUnblocking and opens
 * GenericDescPendencyActivity for a description with evidence, while any other answer clears the
 * flag and opens step 1. A submitted form sends the registration, its description field and the
 * flag to the presenter. Success from the presenter or from the description screen ends the
 * activity with RESULT_OK and UNBLOCK_SUP_RETURN set to true.
 */
package com.oi.codigital.unblockassociates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.fragments.generic.confirm.ConfirmFragment;
import com.oi.codigital.fragments.generic.description.DescriptionHost;
import com.oi.codigital.genericDescPendency.GenericDescPendencyActivity;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.unblockassociates.presenter.UnblockPresenter;
import com.oi.codigital.unblockassociates.view.UnblockView;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnblockActivity extends BaseDialogActivity implements UnblockView,
        ConfirmFragment.ConfirmFragmentListener,DescriptionHost {

    /**
     * Request code for the description screen; it is also passed into that screen's intent and
     * checked in onActivityResult.
     */
    public static final int UNBLOCK_TECH_WITH_EVIDENCE_CODE = 1;



    @BindView(R.id.ba_refresh_area)
    LinearLayout ba_refresh_area;
    @BindView(R.id.header_title_text_view)
    TextView header_title_text_view;

    @BindView(R.id.appbarlayout)
    View appbarlayout;

    /**
     * Created lazily by getPresenter; submitForm and onOptionSelected read this field directly, so
     * they rely on loadData having created it during onCreate.
     */
    UnblockPresenter presenter;

    String techName;
    String techRegistration;
    List<FaqItem> aprInfoList;
    boolean aprInfoError;

    /**
     * Read from the extras, overwritten by onOptionSelected and passed to submitUnblock.
     */
    boolean superUnblocking;

    /**
     * The presenter keeps the registration value from its first creation; reassigning
     * techRegistration later does not reach it.
     */
    public UnblockPresenter getPresenter(){
        if(presenter == null){
            presenter = new UnblockPresenter(this,techRegistration);
        }
        return presenter;
    }

    /**
     * Keeps the value of the last field whose key is "description" in any case, or an empty string
     * if none matches; keys [name, Description] yield the second field's value.
     */
    public String findDescription(List<FieldRequestTech> fieldList) {
        String description = "";

        for (FieldRequestTech field : fieldList) {
            if (field.getKey().equalsIgnoreCase("description")) {
                description = field.getValue();
            }
        }
        return description;
    }

    public void openDescriptionScreen() {
        // The only extra passed on is the registration, under techRegister.
        HashMap<String, String> aditionalData = new HashMap<>();
        aditionalData.put("techRegister",techRegistration);
        hideError();
        // The same code serves as request code and intent argument, so onActivityResult can match
        // the returned result.
        startActivityForResult(GenericDescPendencyActivity.createIntent(
                this,
                "UNBLOCK_TECH_TYPE",
                true,
                UNBLOCK_TECH_WITH_EVIDENCE_CODE,
                null,
                aditionalData
        ), UNBLOCK_TECH_WITH_EVIDENCE_CODE);
    }

    public void loadData() {
        // Step 0 is the first dialog; onOptionSelected moves to step 1 on a non-yes answer.
        getPresenter().openStepDialog(0);
    }

    public void setupHeader() {
        header_title_text_view.setText(getString(R.string.health_check_state_title));

        ba_refresh_area.setVisibility(View.GONE);
    }

    @Override
    public void setDescriptionMode() {
        appbarlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setConfirmMode() {
        appbarlayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyFieldError() {
        showSimpleDialog(getString(R.string.attention),getString(R.string.can_act_information),getString(R.string.ok),UnblockActivity.this);
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        techName = extras.getString("TECH_NAME ");
        techRegistration = extras.getString("TECH_REGISTRATION");
        aprInfoList = extras.getParcelableArrayList("API_APR_INFO");
        aprInfoError = extras.getBoolean("API_APR_INFO_ERROR",false);
        superUnblocking = extras.getBoolean("IS_SUPER_UNBLOCKING_TECH",false);
    }

    @Override
    public BADetails getFragmentContent() {
        return getOrCreateWorkOrder();
    }

    @Override
    public void submitForm(String mTag, List<FieldRequestTech> fieldList) {

        String description = findDescription(fieldList);

        // Only a submission whose tag equals photo_save, ignoring case, is sent; other tags do
        // nothing.
        if(mTag.equalsIgnoreCase(getString(R.string.photo_save))){
            presenter.submitUnblock(techRegistration,description,superUnblocking);
        }
    }

    @Override
    public String getItemName() {
        return techName;
    }

    @Override
    public void showSuccess(FieldWorker item) {
        Intent intent = new Intent();
        // Same result as the description-screen path in onActivityResult, so the caller gets one
        // outcome either way.
        intent.putExtra("UNBLOCK_SUP_RETURN", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public List<FaqItem> getPairList() {
        return aprInfoList;
    }

    @Override
    public boolean isPairListEmpty() {
        // Returns the error flag from the extras, not whether the list is actually empty.
        return aprInfoError;
    }

    @Override
    public void onOptionSelected(String option) {
        // Any answer other than yes, ignoring case, counts as no.
        if(option.equalsIgnoreCase(getString(R.string.yes))){
            superUnblocking = true;
            openDescriptionScreen();
        } else {
            superUnblocking = false;
            presenter.openStepDialog(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves this activity open.
        if(requestCode == UNBLOCK_TECH_WITH_EVIDENCE_CODE &&  resultCode == RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("UNBLOCK_SUP_RETURN", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.btn_ba_back)
    public void onClickBtnBaBack() {
        onBackPressed();
    }

    @OnClick(R.id.ba_back_area)
    public void onClickBaBackArea() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The first back-stack entry is never popped here, so back from it finishes the activity
        // rather than leaving the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();

            // popBackStackImmediate completes the pop first, so this lookup sees the fragment now
            // shown; returning to the confirm step hides the app bar again.
            if(getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConfirmFragment){
                setConfirmMode();
            }

        } else {
            finish();
        }
    }

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unblock);
        ButterKnife.bind(this);
        setupHeader();
        loadData();
    }

    @Override
    public void onHostPaused() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("TECH_NAME ",techName);
        outState.putString("TECH_REGISTRATION",techRegistration);
        outState.putParcelableArrayList("API_APR_INFO",(ArrayList<FaqItem>) aprInfoList);
        outState.putBoolean("API_APR_INFO_ERROR",aprInfoError);
        outState.putBoolean("IS_SUPER_UNBLOCKING_TECH",superUnblocking);
        // Saved under the same keys that onExtrasReceived reads.
        super.onSaveInstanceState(outState);
    }

}
