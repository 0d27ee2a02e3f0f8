/*
 * Shows a dialog with the details of one request: the request is taken from RaHelper.getPaList()
 * by the ra_position extra, and its BA's general, network and client data fill the bound text
 * views. Two extra rows, client type and perimeter, are switched visible only for users whose
 * stored profile matches one of two VADA roles. Each block is filled only when its part of the BA
 * is present, so a missing section leaves its views as the layout defines them.
 */
package com.oi.codigital.supervisor.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class RaBaInfoDialogActivity extends BaseDialogActivity {
    @BindView(R.id.scheduled)
    TextView scheduled;
    @BindView(R.id.serviceKind)
    TextView serviceKind;
    @BindView(R.id.opPriority)
    TextView opPriority;
    @BindView(R.id.repeated)
    TextView repeated;
    @BindView(R.id.terminalNumber)
    TextView terminalNumber;
    @BindView(R.id.clientName)
    TextView clientName;
    @BindView(R.id.clientAddress)
    TextView clientAddress;
    @BindView(R.id.ba_number)
    TextView ba_number;
    @BindView(R.id.tipoClienteTitle)
    TextView tipoClienteTitle;
    @BindView(R.id.tipoClienteValue)
    TextView tipoClienteValue;
    @BindView(R.id.perimetroTitle)
    TextView perimetroTitle;
    @BindView(R.id.perimetroValue)
    TextView perimetroValue;
    BaRequest ra;

    /**
     * Stretches the dialog window to the screen width.
     */
    private void setupDialog() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.topMenu)
    void onClickCloseDialog() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ra_ba_info);
        // Binding must come before the lookups below, since it fills the text view fields they
        // write to.
        ButterKnife.bind(this);
        // getExtras must be non-null; when the ra_position key is missing, getInt yields 0 and the
        // first request in the list is shown.
        ra = RaHelper.getPaList().get(getIntent().getExtras().getInt("ra_position"));
        setupDialog();
        String profile = SessionPrefs.getUserProfile(this);
        // The profile comparison ignores case, so a stored value with either role name in any
        // letter case qualifies.
        if (ra != null && (profile.equalsIgnoreCase(UserRole.SUPERVISOR_VADA.toString()) || profile.equalsIgnoreCase(UserRole.GERENTE_VADA.toString()))) {
            // Title and value are made visible together here, and only when the client type is
            // non-null, so no labelled row is shown without a value.
            if ((ra.getBa() != null) && (ra.getBa().getClientInfo() != null) && (ra.getBa().getClientInfo().getTypeClient() != null)) {
                tipoClienteTitle.setVisibility(View.VISIBLE);
                tipoClienteValue.setVisibility(View.VISIBLE);
                tipoClienteValue.setText(ra.getBa().getClientInfo().getTypeClient());
            }
            if ((ra.getBa() != null) && (ra.getBa().getGeneral() != null) && (ra.getBa().getGeneral().getPerimeter() != null)) {
                perimetroTitle.setVisibility(View.VISIBLE);
                perimetroValue.setVisibility(View.VISIBLE);
                perimetroValue.setText(ra.getBa().getGeneral().getPerimeter());
            }
        }
        if (ra != null && ra.getBa() != null) {

            if (ra.getBa().getGeneral() != null) {

                ba_number.setText(ra.getBa().getGeneral().getNumber());
                opPriority.setText(ra.getBa().getGeneral().getOperationalPriorityDescription());
                repeated.setText(ra.getBa().getGeneral().getNumberRelapseSupervisorDescription());
                serviceKind.setText(ra.getBa().getGeneral().getActivity());
                scheduled.setText(ra.getBa().getGeneral().getScheduledWithClient());
            }

            if (ra.getBa().getNetworkInfo() != null) {
                // An empty physical number, of length 0, is replaced by the ba_has_no_terminal
                // text; the number itself must not be null.
                if (ra.getBa().getNetworkInfo().getPhysicalNumber().length() == 0) {
                    terminalNumber.setText(R.string.ba_has_no_terminal);
                } else {
                    terminalNumber.setText(ra.getBa().getNetworkInfo().getPhysicalNumber());
                }
            }

            if (ra.getBa().getClientInfo() != null) {
                clientName.setText(ra.getBa().getClientInfo().getClientName());
                clientAddress.setText(ra.getBa().getClientInfo().getAddress());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
