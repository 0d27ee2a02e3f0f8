/*
 * Lets the user record the station for an optical facility, or confirm without one when editing is
 * off. canEdit comes from the arguments and decides whether the station field is editable.
 * checkEnableButton runs once at view creation and again on every text change to decide whether
 * save is enabled. Saving in edit mode submits a map with answer "Sim" and the station text under
 * facility "opticalFacility"; in read-only mode it sends the answer "Não" for the same facility.
 * The host activity must implement the listener interface.
 */
package com.oi.codigital.baVada.baVadaFacilityActionFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.VadaActions;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaOpticalFacilityActionDetailsFragment extends BaseFragment {
    //--------------
    // Interface
    //--------------

    public interface BAVadaOpticalFacilityActionDetailsFragmentListener {
        void sendAnswer(String answer, String facilityDetailsType);
        void submitFacility(Map<String, String> values, String facility);

        VadaActions getFacilityData();
        BADetails getClosingModel();
    }

    /**
     * Set in onAttach and cleared in onDetach. onCreateView and saveFacilityDetails both call it,
     * so they need an attached host.
     */
    private BAVadaOpticalFacilityActionDetailsFragmentListener listener;

    //--------
    // Views
    //--------

    @BindView(R.id.opticalFacilityText)
    TextView opticalFacilityText;

    @BindView(R.id.estacao)
    EditText estacao;

    @BindView(R.id.saveButton)
    Button saveButton;

    //--------------
    // Members
    //--------------

    boolean canEdit;

    //--------------
    // Factory
    //--------------

    public static BAVadaOpticalFacilityActionDetailsFragment newInstance(boolean canEdit) {
        BAVadaOpticalFacilityActionDetailsFragment fragment = new BAVadaOpticalFacilityActionDetailsFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onArgumentsLoaded.
        args.putBoolean("canEdit", canEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setting the focusable flags as well as enabled keeps a read-only field from taking focus or
     * opening the keyboard.
     */
    private void updateEditableState()
    {
        opticalFacilityText.setTypeface(null, Typeface.BOLD);

        this.estacao.setEnabled(this.canEdit);
        this.estacao.setFocusable(this.canEdit);
        this.estacao.setFocusableInTouchMode(this.canEdit);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {
        // A missing key reads as false, so the screen is read-only by default.
        this.canEdit = arguments.getBoolean("canEdit");
    }

    /**
     * This method only ever enables the button; in edit mode the button keeps whatever state
     * checkEnableButton has just set.
     */
    void enableSaveIfNotEditable()
    {
        if(!this.canEdit) {
            saveButton.setEnabled(true);
        }
    }

    /**
     * In edit mode, save needs a non-blank station; text made only of whitespace counts as empty.
     */
    @OnTextChanged(R.id.estacao)
    public void checkEnableButton() {
        saveButton.setEnabled(!estacao.getText().toString().trim().isEmpty());
        enableSaveIfNotEditable();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BAVadaOpticalFacilityActionDetailsFragmentListener) {
            listener = (BAVadaOpticalFacilityActionDetailsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BAVadaOpticalFacilityActionDetailsFragmentListener");
        }
    }

    //--------------
    // Lifecycle
    //--------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.saveButton)
    public void saveFacilityDetails() {
        // submitFacility receives the keys "answer" and "estacao", and in edit mode the answer is
        // always "Sim". The station is sent untrimmed, so " X " arrives as " X ".
        if(this.canEdit) {
            Map<String, String> details = new HashMap<>();

            details.put("answer", "Sim");
            details.put("estacao", this.estacao.getText().toString());

            listener.submitFacility(details, "opticalFacility");
        } else {
            // Read-only mode sends no station at all, only the answer "Não".
            listener.sendAnswer("Não", "opticalFacility");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_ba_vada_optical_facility_action_details, container, false);

        // By this point in the fragment lifecycle, onAttach has already set the listener.
        this.listener.getClosingModel();
        this.listener.getFacilityData();

        // The views must be bound before updateEditableState and checkEnableButton touch them.
        ButterKnife.bind(this, v);

        updateEditableState();
        // checkEnableButton disables save for an empty station, and its enableSaveIfNotEditable
        // then re-enables it in read-only mode, so a read-only screen with no station can still
        // save.
        checkEnableButton();

        return v;
    }
}
