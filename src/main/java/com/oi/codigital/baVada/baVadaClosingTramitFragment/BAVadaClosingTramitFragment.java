/*
 * Lets the user pick a reason from the catalog's "Tramitação para Posto" action and submits it
 * together with a code derived from that choice. onCreateView fetches the catalog from the
 * ClosingTramitListener host. Tapping the reason row opens SpinnerSelecionDialogActivity with the
 * action's sub-action names. The result sets the reason, looks up the matching code, shows the
 * choice and enables proceed. Proceed sends both values under selectReason and tramitCode.
 */
package com.oi.codigital.baVada.baVadaClosingTramitFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.ErrorInfo;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingTramitFragment extends BaseFragment {

    @BindView(R.id.select_reason_title)
    TextView select_reason_title;
    @BindView(R.id.select_reason_text)
    TextView select_reason_text;
    @BindView(R.id.select_reason_layout)
    RelativeLayout select_reason_layout;
    @BindView(R.id.proceedButton)
    Button proceedButton;

    /**
     * Both start null and are set together only by a successful picker result.
     */
    String selectedReason = null;
    String tramitCode = null;
    /**
     * Assigned in onCreateView; openSelectAnswerArea and onActivityResult both read it.
     */
    BADetails catalog;

    private ClosingTramitListener listener;


    public BAVadaClosingTramitFragment() {
    }


    public static BAVadaClosingTramitFragment newInstance() {
        BAVadaClosingTramitFragment fragment = new BAVadaClosingTramitFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void setupViews(View v) {

    }

    // Releases the listener reference.
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }



    @OnClick(R.id.proceedButton)
    void goToClosingClientInfo() {
        Map<String, String> params = new HashMap<>();
        // Until a pick arrives both values are null, and HashMap accepts null values, so the map
        // would then hold two null entries.
        params.put("selectReason", this.selectedReason);
        params.put("tramitCode", this.tramitCode);
        this.listener.submitReason(params);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored, which leaves the previous selection
        // in place.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The chosen text comes back in the extra LIST_STRING_SPINNER.
            String selectSpinner = data.getStringExtra("LIST_STRING_SPINNER");
            this.selectedReason = selectSpinner;
            // The code is the name of the first tec entry under the sub-action that matches the
            // chosen text, searched in the same action the picker listed. For a pick "X" it is
            // findSubVada("X").getTecVadas().get(0).getName().
            this.tramitCode = this.catalog.findBaAction("Tramitação para Posto").findSubVada(selectSpinner).getTecVadas().get(0).getName();
            this.proceedButton.setEnabled(true);
            this.select_reason_text.setText(selectSpinner);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ClosingTramitListener) {
            // The host context must implement ClosingTramitListener; any other context fails here
            // with a RuntimeException.
            this.listener = (ClosingTramitListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement BAVadaClosingTramitFragmentListener");
        }
    }

    @OnClick(R.id.select_reason_layout)
    public void openSelectAnswerArea() {
        // Lists the sub-action names of the same action that onActivityResult searches, so the
        // returned text is one of these names.
        Intent intent = SpinnerSelecionDialogActivity.newIntent(getActivity(),"Selecione", this.catalog.findBaAction("Tramitação para Posto").getSubVadaNames(),"Selecione",true);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Links the picker launch to its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 36;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_ba_vada_closing_tramit, container, false);
        ButterKnife.bind(this, v);
        // Needs the listener that onAttach stored, and the catalog must be in place before any tap
        // on the reason row.
        this.catalog = this.listener.getClosingModel();
        setupViews(v);

        return v;
    }


    public interface ClosingTramitListener {
        void submitReason(Map<String, String> params);

        BADetails getClosingModel();
    }
}
