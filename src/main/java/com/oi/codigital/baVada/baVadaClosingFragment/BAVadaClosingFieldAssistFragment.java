/*
 * Asks a single Sim/Não question about assistance during BA closing and routes the answer to the
 * host activity. The FieldAssistType path is read from the arguments and chooses both the question
 * title and the outcome. Tapping the answer row opens SpinnerSelecionDialogActivity.
 * onActivityResult stores the pick in assistAnswer, relabels the proceed button and enables it.
 * goToNextStep then either calls a listener hook for "SIM" or builds an answers map with "-"
 * placeholders and submits it. The host must implement FieldAssistListener, which also supplies
 * the BADetails model in onCreateView.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.baVada.closing.BAVadaClosingPresenter.FieldAssistType;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BAVadaClosingFieldAssistFragment extends BaseFragment {

    /**
     * Bundle key for the path. It is used both in the arguments written by newInstance and in
     * onSaveInstanceState.
     */
    public static final String FIELD_ASSIST_SELECT_PATH_FLAG = "FIELD_ASSIST_SELECT_PATH_FLAG";
    /**
     * Taken from the listener in onCreateView. It is read in onActivityResult to choose the
     * proceed button label.
     */
    BADetails model;
    /**
     * Drives the title set in configureTitles and the branch taken in goToNextStep.
     */
    FieldAssistType path;
    /**
     * The host activity. It is set in onAttach and cleared in onDetach, so listener calls only
     * work while the fragment is attached.
     */
    private FieldAssistListener listener;
    /**
     * Text returned by the selection dialog. It stays null until the first RESULT_OK for the
     * assistance request.
     */
    String assistAnswer = null;

    @BindView(R.id.field_assist_houve_acompanhamento_layout)
    RelativeLayout field_assist_houve_acompanhamento_layout;
    @BindView(R.id.field_assist_houve_acompanhamento_text)
    TextView field_assist_houve_acompanhamento_text;
    @BindView(R.id.field_assist_houve_acompanhamento_title)
    TextView field_assist_houve_acompanhamento_title;
    @BindView(R.id.field_assist_title)
    TextView field_assist_title;
    @BindView(R.id.proceedButton)
    Button proceedButton;


    /**
     * Stores path in the arguments Bundle; onArgumentsLoaded reads it back from the same key.
     */
    public static BAVadaClosingFieldAssistFragment newInstance(FieldAssistType path) {

        BAVadaClosingFieldAssistFragment fragment = new BAVadaClosingFieldAssistFragment();

        Bundle args = new Bundle();
        args.putSerializable(FIELD_ASSIST_SELECT_PATH_FLAG, path);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Contract the host activity must implement. A "SIM" answer calls one of the on... hooks with
     * no data; any other answer calls one of the submit... methods with a map of answers.
     */
    public interface FieldAssistListener {

        void onSn2Assisted();
        void onTramitAssisted();
        void onCloseReported();
        void submitSn2Assistance(Map<String, String> answers);
        void submitClosingAssistance(Map<String, String> answers);
        void submitTramitAssistance(Map<String, String> answers);
        void submitVoicerAssistance(Map<String, String> answers);
        BADetails getClosingModel();
        void submitManagedNetworkTest(Map<String, String> answers);
        void onManagedNetworkTestYes();
    }

    /**
     * Only the four listed paths get a title text. CLOSE_REP_CGS and CLOSE_REP_CGS_ATACADO match
     * no case and keep the title from the layout.
     */
    private void configureTitles(View view) {

        // Evalute path
        switch(this.path) {
            // CLOSE and TRAMIT use the same string, while SN2_AND_TRAMIT and CP each have their
            // own.
            case SN2_AND_TRAMIT:
                field_assist_houve_acompanhamento_title.setText(getString(R.string.field_assist_houve_acompanhamento_sn2));
                break;
            case CLOSE:
                field_assist_houve_acompanhamento_title.setText(getString(R.string.field_assist_houve_acompanhamento));
                break;
            case CP:
                field_assist_houve_acompanhamento_title.setText(getString(R.string.field_assist_managed_netword_test));
                break;
            case TRAMIT:
                field_assist_houve_acompanhamento_title.setText(getString(R.string.field_assist_houve_acompanhamento));
                break;
        }

        // Set fields to bold
        field_assist_title.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Clears the listener after the base onDetach runs.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes path under the same key that newInstance uses in the arguments.
        outState.putSerializable(FIELD_ASSIST_SELECT_PATH_FLAG, path);
    }

    @Override
    public void onArgumentsLoaded(Bundle args) {
        super.onArgumentsLoaded(args);
        // Casts the Serializable that newInstance stored back to FieldAssistType.
        path = (FieldAssistType) args.getSerializable(FIELD_ASSIST_SELECT_PATH_FLAG);
    }

    /**
     * This method only ever enables the button; it never disables it. Both tests ignore case, so
     * the dialog's "Sim" and "Não" match, because equalsIgnoreCase pairs "ã" with "Ã". It is
     * called only after onActivityResult has set assistAnswer.
     */
    void enableProceedIfAnswered() {
        if (assistAnswer.equalsIgnoreCase("SIM") || assistAnswer.equalsIgnoreCase("NÃO"))
            proceedButton.setEnabled(true);
    }

    @OnClick(R.id.proceedButton)
    void goToNextStep() {

        // Each branch tests for the same "SIM" answer. A path with no case here does nothing on
        // click.
        switch (path) {
            // CLOSE and CLOSE_REP_CGS_ATACADO share this branch. CLOSE_REP_CGS below differs only
            // by adding voicerStep and calling submitVoicerAssistance.
            case CLOSE:
            case CLOSE_REP_CGS_ATACADO:
                // Example: on CLOSE, picking "Sim" calls onCloseReported with no map. Picking
                // "Não" submits wasThereAssistance="Não" with "-" for the name, tel and team.
                if (assistAnswer.equalsIgnoreCase("SIM"))
                    listener.onCloseReported();
                else {
                    Map<String, String> answers = new HashMap<>();
                    answers.put("wasThereAssistance", assistAnswer);
                    answers.put("assistantName", "-");
                    answers.put("assistantTel", "-");
                    answers.put("assistantTeam", "-");
                    listener.submitClosingAssistance(answers);
                }
                break;

            case CLOSE_REP_CGS:
                if (assistAnswer.equalsIgnoreCase("SIM"))
                    listener.onCloseReported();
                else {
                    Map<String, String> answers = new HashMap<>();
                    answers.put("wasThereAssistance", assistAnswer);
                    answers.put("assistantName", "-");
                    answers.put("assistantTel", "-");
                    answers.put("assistantTeam", "-");
                    answers.put("voicerStep", "true");
                    listener.submitVoicerAssistance(answers);
                }
                break;

            // The TRAMIT map has no assistantTeam key, unlike the closing paths.
            case TRAMIT:
                if (assistAnswer.equalsIgnoreCase("SIM"))
                    listener.onTramitAssisted();
                else {
                    Map<String, String> answers = new HashMap<>();
                    answers.put("wasThereAssistance", assistAnswer);
                    answers.put("assistantName", "-");
                    answers.put("assistantTel", "-");
                    listener.submitTramitAssistance(answers);
                }
                break;

            // The SN2 keys carry their own SN2 names and add a password placeholder. They go to
            // submitSn2Assistance.
            case SN2_AND_TRAMIT:
                if (assistAnswer.equalsIgnoreCase("SIM"))
                    listener.onSn2Assisted();
                else {
                    Map<String, String> answers = new HashMap<>();
                    answers.put("wasThereSN2Assistance", assistAnswer);
                    answers.put("assistantSN2Name", "-");
                    answers.put("assistantSN2Tel", "-");
                    answers.put("assistantSN2Password", "-");
                    listener.submitSn2Assistance(answers);
                }
                break;

            // CP records wasThereManagedNetworkTest instead of an assistance flag, with its own
            // name and contact placeholders.
            case CP:
                if (assistAnswer.equalsIgnoreCase("SIM"))
                    listener.onManagedNetworkTestYes();
                else {
                    Map<String, String> answers = new HashMap<>();
                    answers.put("wasThereManagedNetworkTest", assistAnswer);
                    answers.put("wasThereManagedNetworkTestTecName", "-");
                    answers.put("wasThereManagedNetworkTestTecContact", "-");
                    listener.submitManagedNetworkTest(answers);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code used by openSelectWasThereAssistance. Other codes are ignored here.
        if (requestCode == ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_WAS_THERE_ASSISTANCE) {
            if (resultCode == Activity.RESULT_OK) {

                // Both flags are false when model is null, which sends the label to btn_proceed.
                // sn2 needs contact info to be present and isContactRequired to return true.
                boolean sn2 = model != null && model.getContactInfo() != null && model.getContactInfo().isContactRequired();
                boolean atacado = model != null && model.getClientInfo().getSegment().equalsIgnoreCase("ATACADO");
                assistAnswer = data.getStringExtra("LIST_STRING_SPINNER");
                field_assist_houve_acompanhamento_text.setText(assistAnswer);
                // Example: on path CLOSE, an answer of "Não" with contact required and a segment
                // other than ATACADO shows request_contact_client. The same case on TRAMIT or
                // SN2_AND_TRAMIT shows btn_proceed, because their lowercased names contain
                // "tramit".
                if (assistAnswer.equalsIgnoreCase("NÃO") && sn2 && !path.name().toLowerCase().contains("tramit") && !atacado)
                    proceedButton.setText(R.string.request_contact_client);
                else
                    proceedButton.setText(R.string.btn_proceed);
                // Runs after the label is set, so the button is relabeled for either answer before
                // it is enabled.
                enableProceedIfAnswered();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to the listener here, so a host that does not implement
        // FieldAssistListener makes attaching fail with a RuntimeException.
        if (context instanceof FieldAssistListener) {
            this.listener = (FieldAssistListener) context;
        } else {
            throw new RuntimeException(context.toString()
                + " must implement BAVadaClosingFieldAssistFragmentListener");
        }
    }

    @OnClick(R.id.field_assist_houve_acompanhamento_layout)
    public void openSelectWasThereAssistance(){
        // These are the choices passed to the dialog; goToNextStep compares the returned text
        // against "SIM" ignoring case.
        List<String> answers = new ArrayList<>();
        answers.add("Sim");
        answers.add("Não");

        Intent intent = SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione",
            answers, "Selecione", true);
        // The result comes back in onActivityResult.
        startActivityForResult(intent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_WAS_THERE_ASSISTANCE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_ba_vada_closing_field_assist, container, false);

        ButterKnife.bind(this, view);

        // Relies on onAttach having set listener earlier in the lifecycle. ButterKnife.bind runs
        // first so that configureTitles finds the bound views.
        model = listener.getClosingModel();

        configureTitles(view);
        return view;
    }
}
