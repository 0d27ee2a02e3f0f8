/*
 * Shows a final result screen. onCreate binds the views, reads the current BA from BARepository
 * and asks PendencyHelper for its product code. The option text is hidden when that code is empty.
 * Two buttons lead out: one restarts MainActivity in a fresh task, the other calls the CRV phone
 * number, which comes from the session's tel_crv field when present. The system back key does
 * nothing, so the user can leave only through those buttons.
 */
package com.oi.codigital.pendencyClient.clientGiveup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.List;

public class ClientGiveupResultActivity extends BaseDialogActivity {

    private PendencyHelper statusHelper;
    private BARepository pendencyModelHelper;

    @BindView(R.id.callToCRV)
    Button btnCallCRV;

    @BindView(R.id.txtOption)
    TextView tvOption;

    /**
     * Starts from the R.string.CRV_phone resource and replaces it with the display value of any
     * session field named tel_crv. With several such fields the last one wins. With no session or
     * no field list, the resource value is returned.
     */
    private String getCrvPhone() {
        String phoneNumber;
        phoneNumber = getString(R.string.CRV_phone);

        if (PaRequestHolder.getSession() != null) {

            List<FieldTechEntry> apiCustomFields = PaRequestHolder.getSession().getFieldEntries();
            if (apiCustomFields != null) {

                for (FieldTechEntry field : apiCustomFields) {
                    if (field.getName().equals("tel_crv")) {
                        phoneNumber = field.getDisplay();
                    }
                }
            }
        }

        return phoneNumber;
    }

    /**
     * Created on first use and then reused for the rest of the activity's life.
     */
    private PendencyHelper getStatusHelper() {
        if (statusHelper == null) {
            statusHelper = new PendencyHelper(this);
        }

        return statusHelper;
    }

    /**
     * Looks up the current BA again on each call, and onCreate can call it twice.
     */
    private String getOptionText() {
        BADetails pendencyModel = getPendencyModelHelper().getCurrentBA();
        return getStatusHelper().getProductCode(pendencyModel);
    }

    /**
     * Created lazily with this activity as context, like the status helper.
     */
    private BARepository getPendencyModelHelper() {
        if (pendencyModelHelper == null) {
            pendencyModelHelper = new BARepository(this);
        }
        return pendencyModelHelper;
    }

    //Ação Voltar
    @OnClick(R.id.backInitial)
    public void onClickBackInitial() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TASK combined with NEW_TASK empties the whole task, so MainActivity becomes its
        // only activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    //Ação Chamar o CRV
    @OnClick(R.id.callToCRV)
    public void onClickCallToCRV() {
        callPhone(getCrvPhone());
    }

    @Override
    public void onBackPressed(){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_giveup_result);
        ButterKnife.bind(this, this);

        // An empty code hides the text view. Otherwise getOptionText runs a second time and its
        // code fills the clinet_giveup_option format.
        if (getOptionText().equals("")) {
            tvOption.setVisibility(View.GONE);
        }else {
            tvOption.setText(getString(R.string.clinet_giveup_option, getOptionText()));
        }


    }
}
