/*
 * Asks a yes/no question about a facility and routes the answer to the host activity.
 * facilityActionType, read from the arguments, chooses the title, question and proceed label when
 * the view is created. Tapping the answer row opens a selection dialog offering "Sim" and "Não";
 * its result is written into the answer text and enables the proceed button. Pressing proceed
 * reports whether the answer was "Sim", then asks the listener to open either details or actions,
 * with a facility key that depends on the type. The host activity must implement the listener
 * interface.
 */
package com.oi.codigital.baVada.baVadaFacilityActionFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.baVada.closing.BAVadaClosingPresenter.FacilityActionType;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class BAVadaFacilityActionFragment extends BaseFragment {
    /**
     * The key under which newInstance stores the type and onArgumentsLoaded reads it back.
     */
    public static final String FACILITY_ACTIONS_SELECT_FLAG = "FACILITY_ACTIONS_SELECT_FLAG";

    //--------------
    // Interface
    //--------------

    public interface BAVadaFacilityActionFragmentListener {
        public void onAnswerChecked(boolean answer);
        public void openFacilityDetailsForAnswer(String answer, String facility);
        public void openFacilityActionsForAnswer(String answer, String facility);
    }

    /**
     * Set in onAttach and cleared in onDetach. The proceed handler calls it directly, so it only
     * works while the fragment is attached.
     */
    private BAVadaFacilityActionFragmentListener listener;

    //--------
    // Views
    //--------

    @BindView(R.id.action_text_select_answer)
    TextView action_text_select_answer;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    @BindView(R.id.redeMetalicaText)
    TextView redeMetalicaText;

    @BindView(R.id.redeMetalicaQuestion)
    TextView redeMetalicaQuestion;

    /**
     * Set from the arguments in onArgumentsLoaded; applyActionTexts, updateProceedButton and
     * goToFacilityDetails all branch on it.
     */
    FacilityActionType facilityActionType;

    //--------------
    // Factory
    //--------------

    public static BAVadaFacilityActionFragment newInstance(FacilityActionType facilityActionsSelectionFlag) {
        // The type goes into the arguments Bundle rather than a plain field, so it survives the
        // system recreating the fragment.
        BAVadaFacilityActionFragment fragment = new BAVadaFacilityActionFragment();
        Bundle args = new Bundle();
        args.putSerializable(FACILITY_ACTIONS_SELECT_FLAG, facilityActionsSelectionFlag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * RADIO_FACILITY_ACTION, OPTICAL_FACILITY_ACTION and OPTICAL_FACILITY_ACTION_OS_ACESSO set the
     * proceed label; NETWORK_FACILITY_ACTION_OS_ACESSO and the default case keep whatever label
     * the layout gives.
     */
    private void applyActionTexts(View v) {
        redeMetalicaText.setTypeface(null, Typeface.BOLD);
        switch (facilityActionType) {
            case RADIO_FACILITY_ACTION:
                redeMetalicaText.setText(R.string.facility_action_radio);
                redeMetalicaQuestion.setText(R.string.facility_action_radio_question);
                proceedButton.setText(R.string.photo_save);
                break;
            case OPTICAL_FACILITY_ACTION:
                redeMetalicaText.setText(R.string.facility_action_optical);
                redeMetalicaQuestion.setText(R.string.facility_action_optical_question);
                proceedButton.setText(R.string.photo_save);
                break;
            // The label starts as btn_proceed; updateProceedButton later switches it to photo_save
            // if the chosen answer is "Não".
            case OPTICAL_FACILITY_ACTION_OS_ACESSO:
                redeMetalicaText.setText(R.string.facility_action_optical);
                redeMetalicaQuestion.setText(R.string.facility_action_optical_question_os_acesso);
                proceedButton.setText(R.string.btn_proceed);
                break;
            case NETWORK_FACILITY_ACTION_OS_ACESSO:
                redeMetalicaText.setText(R.string.facility_action_metallic);
                redeMetalicaQuestion.setText(R.string.facility_action_metallic_question_os_acesso);
                break;
            default: {
                redeMetalicaText.setText(R.string.facility_action_metallic);
                redeMetalicaQuestion.setText(R.string.facility_action_metallic_question);
            }
            break;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    protected void onArgumentsLoaded(Bundle arguments) {
        super.onArgumentsLoaded(arguments);
        // If the key is absent, this yields null.
        facilityActionType = (FacilityActionType)arguments.getSerializable(FACILITY_ACTIONS_SELECT_FLAG);
    }

    void updateProceedButton() {
        // Upper-casing lets "Sim" match "SIM" and "Não" match "NÃO". Any other text, such as an
        // empty field, leaves the button as it was, and this method never disables it.
        String answer = action_text_select_answer.getText().toString().toUpperCase();

        if(answer.equals("SIM") || answer.equals("NÃO")) {
            // Only this type changes the label according to the answer: "NÃO" gives photo_save and
            // "SIM" gives btn_proceed. This mirrors goToFacilityDetails, where "Sim" opens details
            // and any other answer opens actions.
            if(this.facilityActionType == FacilityActionType.OPTICAL_FACILITY_ACTION_OS_ACESSO) {
                if(answer.equals("NÃO")) {
                    proceedButton.setText(R.string.photo_save);
                } else {
                    proceedButton.setText(R.string.btn_proceed);
                }
            }

            proceedButton.setEnabled(true);
        }
    }

    @OnClick(R.id.proceedButton)
    void goToFacilityDetails() {
        // The text is compared exactly with "Sim", without the upper-casing used in
        // updateProceedButton.
        boolean answer = action_text_select_answer.getText().equals("Sim");

        // The boolean is reported before routing, so the listener learns the answer before any
        // screen is opened.
        this.listener.onAnswerChecked(answer);

        // RADIO_FACILITY_ACTION opens actions with "radioFacility", and OPTICAL_FACILITY_ACTION
        // opens actions with "opticalFacility". OPTICAL_FACILITY_ACTION_OS_ACESSO opens details
        // for "Sim" and actions otherwise. Every other type, NETWORK_FACILITY_ACTION_OS_ACESSO
        // included, opens details with "facility" whatever the answer.
        switch(this.facilityActionType) {
            case RADIO_FACILITY_ACTION:
                this.listener.openFacilityActionsForAnswer(this.action_text_select_answer.getText().toString(), "radioFacility");
                break;
            case OPTICAL_FACILITY_ACTION:
                this.listener.openFacilityActionsForAnswer(this.action_text_select_answer.getText().toString(), "opticalFacility");
                break;
            case OPTICAL_FACILITY_ACTION_OS_ACESSO: {
                if(answer) {
                    this.listener.openFacilityDetailsForAnswer(this.action_text_select_answer.getText().toString(), "opticalFacility");
                } else {
                    this.listener.openFacilityActionsForAnswer(this.action_text_select_answer.getText().toString(), "opticalFacility");
                }
            } break;
            default:
                this.listener.openFacilityDetailsForAnswer(this.action_text_select_answer.getText().toString(), "facility");
                break;
        }
    }

    /**
     * Links the request sent by openSelectAnswer to the result handled in onActivityResult.
     */
    private static final int REQUEST_CODE_SPINNER = 2;

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        // Other request codes, and any result other than RESULT_OK, leave both the answer and the
        // button unchanged.
        switch(requestCode) {
            case REQUEST_CODE_SPINNER:
                if (resultCode == Activity.RESULT_OK) {
                    // The selected entry comes back as a string extra under LIST_STRING_SPINNER;
                    // data is expected to be non-null whenever the result is RESULT_OK.
                    String value = data.getStringExtra("LIST_STRING_SPINNER");

                    this.action_text_select_answer.setText(value);

                    updateProceedButton();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with RuntimeException rather
        // than at the first callback.
        if (context instanceof BAVadaFacilityActionFragmentListener) {
            listener = (BAVadaFacilityActionFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BAVadaFacilityActionFragmentListener");
        }
    }

    @OnClick(R.id.selectAnswerLayout)
    public void openSelectAnswer() {
        List<String> list = new ArrayList<>();

        // These two strings are the only values the checks in updateProceedButton and
        // goToFacilityDetails recognise.
        list.add("Sim");
        list.add("Não");

        Intent i = SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true);

        // The chosen value comes back through onActivityResult with REQUEST_CODE_SPINNER.
        startActivityForResult(i,REQUEST_CODE_SPINNER);
    }

    //--------------
    // Lifecycle
    //--------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_ba_vada_facility_action_select_answer, container, false);

        // Binding must come before applyActionTexts, which writes to the bound views.
        ButterKnife.bind(this, v);

        applyActionTexts(v);

        return v;
    }


}
