/*
 * Gathers two texts, the tested facility and the identified parameters, and submits them as a map
 * to the FacilityTestListener that the host context must implement. Edits to either field call
 * eletricTestChange, which enables proceed only when both fields are non-empty. Both inputs are
 * typed as TextView, so the binding accepts any TextView subclass found under those ids.
 * onCreateView binds the views first and then bolds the title.
 */
package com.oi.codigital.baVada.baVadaClosingTramitFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingTramitFacilityTestFragment extends BaseFragment {

    @BindView(R.id.facility_test_title)
    TextView facility_test_title;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.facility_tested_edit)
    TextView facility_tested_edit;
    @BindView(R.id.facility_test_parametros_indentificados_edit)
    TextView facility_test_parametros_indentificados_edit;

    private FacilityTestListener listener;


    public BAVadaClosingTramitFacilityTestFragment() {
    }


    public static BAVadaClosingTramitFacilityTestFragment newInstance() {
        BAVadaClosingTramitFacilityTestFragment fragment = new BAVadaClosingTramitFacilityTestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void applyTitleStyle() {

        // With a null typeface and Typeface.BOLD, the platform takes the default typeface in bold
        // style; this needs facility_test_title to be bound already.
        this.facility_test_title.setTypeface(null, Typeface.BOLD);
    }

    // Releases the listener reference.
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Either empty string keeps the button disabled. "A" and "" gives disabled, "A" and "B" gives
     * enabled, and whitespace counts as content.
     */
    public void updateProceedButtonState() {
        if (this.facility_tested_edit.getText().toString().equals("") || this.facility_test_parametros_indentificados_edit.getText().toString().equals("")) {
            this.proceedButton.setEnabled(false);
        } else {
            this.proceedButton.setEnabled(true);
        }
    }

    /**
     * Bound to both inputs, so the check always sees the two fields together.
     */
    @OnTextChanged({R.id.facility_tested_edit, R.id.facility_test_parametros_indentificados_edit})
    public void eletricTestChange(){
        updateProceedButtonState();
    }

    @OnClick(R.id.proceedButton)
    void goToClosingfieldAssist() {
        // Both keys, facilityTestTested and identifiedParameters, are always present, holding the
        // text as it stands at click time.
        Map<String, String> params = new HashMap<>();
        params.put("facilityTestTested", this.facility_tested_edit.getText().toString());
        params.put("identifiedParameters", this.facility_test_parametros_indentificados_edit.getText().toString());
        this.listener.submitFacilityTest(params);

    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FacilityTestListener; any other context fails here with
        // a RuntimeException.
        if (context instanceof FacilityTestListener) {
            this.listener = (FacilityTestListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement BAVadaClosingTramitFacilityTestFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_ba_vada_closing_tramit_facility_test, container, false);
        ButterKnife.bind(this, v);
        // Runs after bind, since applyTitleStyle reads facility_test_title.
        this.applyTitleStyle();

        return v;
    }



    /**
     * Implemented by the host context; submitFacilityTest receives the two-key map built on
     * proceed.
     */
    public interface FacilityTestListener {
        void submitFacilityTest(Map<String, String> params);
    }

}
