/*
 * Shows one step of a closing form in one of two modes, chosen by a boolean in the arguments
 * bundle: reparo/prevenção mode asks six pick-one questions, and reparo-only mode asks for four
 * free-text fields. Each question row opens SpinnerSelecionDialogActivity for a result.
 * onActivityResult stores the picked string, shows it in the row label and rechecks the Proceed
 * button, which text edits also do. When Proceed is clicked, the host activity, which must
 * implement the nested listener, receives the answers of the visible mode as a string map. The
 * mode flag is the shared state: it is read on argument load, saved with the instance state, and
 * drives the layout, the button check and the answer collection.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View fields are filled by the generated binding inside ButterKnife.bind in onCreateView, so they
 * are null before that call and again after the binding's unbind.
 */
public class BAVadaClosingActivityInfoFragment extends BaseFragment {

    @BindView(R.id.activity_info_problema_encontrado_edit)
    EditText activity_info_problema_encontrado_edit;

    @BindView(R.id.activity_info_causa_raiz_edit)
    EditText activity_info_causa_raiz_edit;

    @BindView(R.id.activity_info_acao_corretiva_edit)
    EditText activity_info_acao_corretiva_edit;

    @BindView(R.id.activity_ponto_melhoria_edit)
    EditText activity_ponto_melhoria_edit;

    @BindView(R.id.activityInfoTitle)
    TextView activityInfoTitle;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    @BindView(R.id.activityInfoReparoInfo)
    LinearLayout activityInfoReparoInfo;

    @BindView(R.id.activityInfoReparoPrevenInfo)
    LinearLayout activityInfoReparoPrevenInfo;

    @BindView(R.id.select_climatizacao_text)
    TextView select_climatizacao_text;
    @BindView(R.id.climatizacao_layout)
    RelativeLayout climatizacao_layout;

    @BindView(R.id.select_rede_interna_text)
    TextView select_rede_interna_text;
    @BindView(R.id.rede_interna_layout)
    RelativeLayout rede_interna_layout;

    @BindView(R.id.select_tomada_3_pinos_text)
    TextView select_tomada_3_pinos_text;
    @BindView(R.id.tomada_3_pinos_layout)
    RelativeLayout tomada_3_pinos_layout;

    @BindView(R.id.select_existe_vinculacao_text)
    TextView select_existe_vinculacao_text;
    @BindView(R.id.existe_vinculacao_layout)
    RelativeLayout existe_vinculacao_layout;

    @BindView(R.id.select_existe_nobreak_text)
    TextView select_existe_nobreak_text;
    @BindView(R.id.existe_nobreak_layout)
    RelativeLayout existe_nobreak_layout;

    @BindView(R.id.select_cabos_interface_text)
    TextView select_cabos_interface_text;
    @BindView(R.id.cabos_interface_layout)
    RelativeLayout cabos_interface_layout;

    /**
     * Each answer holds the exact string picked in the selection dialog and stays null until a
     * pick arrives. In reparo/prevenção mode, Proceed is enabled only when all six are non-null.
     */
    String climatizacaoAnswer = null;
    String redeInternaAnswer = null;
    String tomada3PinosAnswer = null;
    String existeVinculacaoAnswer = null;
    String existeNobreakAnswer = null;
    String cabosInterfaceAnswer = null;
    /**
     * false selects the reparo-only form, and it stays false unless onArgumentsLoaded reads true.
     */
    boolean isReparoPreven = false;

    /**
     * This key must match the one read in onArgumentsLoaded and written in onSaveInstanceState, or
     * the mode silently falls back to reparo only.
     */
    public static BAVadaClosingActivityInfoFragment newInstance(boolean reparoPreven) {
        BAVadaClosingActivityInfoFragment fragment = new BAVadaClosingActivityInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_BA_VADA_REPARO_PREVEN", reparoPreven);
        // setArguments has to run before the fragment is added to a manager, which is why the flag
        // goes in here in the factory.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the title bold and shows the section for reparo/prevenção or for reparo only.
     */
    private void updateLayoutVisibility() {
        // The bold face is set in code on every call, so it applies in both modes.
        activityInfoTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Exactly one section is visible at a time. The hidden one uses GONE, so it takes no
        // layout space.
        if (isReparoPreven) {
            activityInfoReparoPrevenInfo.setVisibility(View.VISIBLE);
            activityInfoReparoInfo.setVisibility(View.GONE);
        } else {
            activityInfoReparoPrevenInfo.setVisibility(View.GONE);
            activityInfoReparoInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the host activity after detaching; onAttach sets
        // it again on the next attach.
        listener = null;
    }

    /**
     * Saves whether this is the reparo/prevenção form.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the arguments bundle, so a restored bundle can be read by the same
        // getBoolean call.
        outState.putBoolean("IS_BA_VADA_REPARO_PREVEN", isReparoPreven);
    }

    /**
     * Reads whether this is the reparo/prevenção form.
     */
    @Override
    public void onArgumentsLoaded(final Bundle savedInstanceState) {
        super.onArgumentsLoaded(savedInstanceState);
        isReparoPreven = savedInstanceState.getBoolean("IS_BA_VADA_REPARO_PREVEN");
    }

    /**
     * The generated binding calls this from the onTextChanged of each of the four TextWatchers, so
     * the button is rechecked on every keystroke in either mode.
     */
    @OnTextChanged({R.id.activity_info_problema_encontrado_edit, R.id.activity_info_causa_raiz_edit, R.id.activity_info_acao_corretiva_edit, R.id.activity_ponto_melhoria_edit})
    public void activityInfoChange() {
        updateProceedButton();
    }

    /**
     * logic so the user can't click the Proceed button if all the fields on the view are not filled.
     */
    public void updateProceedButton() {
        // Each mode checks only its own inputs. Typing in the hidden text fields cannot enable the
        // button in reparo/prevenção mode, and dialog picks cannot enable it in reparo-only mode.
        if (isReparoPreven) {
            // Example: five questions answered and cabosInterfaceAnswer still null gives false, so
            // the button stays disabled until that dialog returns RESULT_OK with a value.
            if (climatizacaoAnswer != null && redeInternaAnswer != null && tomada3PinosAnswer != null && existeVinculacaoAnswer != null && existeNobreakAnswer != null && cabosInterfaceAnswer != null) {
                proceedButton.setEnabled(true);
            } else {
                proceedButton.setEnabled(false);
            }
        } else {
            // Only the exact empty string counts as blank, so a field holding a single space
            // counts as filled. Example: texts "a", "b", "c" and "" leave the button disabled, and
            // typing one character in the last field enables it.
            if (!activity_info_problema_encontrado_edit.getText().toString().equals("") && !activity_info_acao_corretiva_edit.getText().toString().equals("") && !activity_info_causa_raiz_edit.getText().toString().equals("") && !activity_ponto_melhoria_edit.getText().toString().equals("")) {
                proceedButton.setEnabled(true);
            } else {
                proceedButton.setEnabled(false);
            }
        }
    }

    /**
     * Collects the answers of the visible form and hands them to the listener.
     */
    @OnClick(R.id.proceedButton)
    void goToClosingClientInfo() {
        // A new map is built on each click, with six keys or four depending on the mode.
        Map<String, String> answers = new HashMap<>();

        // The values are the strings returned by the dialog, such as Bom or Sim, keyed by question
        // name.
        if (isReparoPreven) {
            answers.put("climatizacao", climatizacaoAnswer);
            answers.put("redeInterna", redeInternaAnswer);
            answers.put("tomada3Pinos", tomada3PinosAnswer);
            answers.put("existeVinculacao", existeVinculacaoAnswer);
            answers.put("existeNobreak", existeNobreakAnswer);
            answers.put("cabosInterface", cabosInterfaceAnswer);
        } else {
            // Text is read at click time, so the map holds what the fields contain now.
            answers.put("problemFound", activity_info_problema_encontrado_edit.getText().toString());
            answers.put("rootCause", activity_info_causa_raiz_edit.getText().toString());
            answers.put("correctionAction", activity_info_acao_corretiva_edit.getText().toString());
            answers.put("improvementPoint", activity_ponto_melhoria_edit.getText().toString());
        }
        // listener is set in onAttach and cleared in onDetach, so this call expects the click to
        // arrive while the fragment is attached.
        listener.saveAnswers(answers);

    }
    /**
     * Host activity callback, set between onAttach and onDetach.
     */
    private BAVadaClosingActivityInfoFragmentListener listener;

    // the request codes are the ones used by the openSelectAnswer* methods
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes pair with the openSelectAnswer* methods. Any other code is ignored.
        switch (requestCode) {
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CLIMATIZACAO:
                // A cancelled dialog leaves the previous answer and label untouched.
                if (resultCode == Activity.RESULT_OK) {
                    // getStringExtra returns null when the result carries no such extra; the
                    // answer then stays null and the button stays disabled.
                    climatizacaoAnswer = data.getStringExtra("LIST_STRING_SPINNER");
                    select_climatizacao_text.setText(climatizacaoAnswer);
                    updateProceedButton();
                }
                break;
            // The remaining cases repeat these steps, each for its own answer field and row label.
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_REDE_INTERNA:
                if (resultCode == Activity.RESULT_OK) {
                    redeInternaAnswer = data.getStringExtra("LIST_STRING_SPINNER");
                    select_rede_interna_text.setText(redeInternaAnswer);
                    updateProceedButton();
                }
                break;
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_3_PINOS:
                if (resultCode == Activity.RESULT_OK) {
                    tomada3PinosAnswer = data.getStringExtra("LIST_STRING_SPINNER");
                    select_tomada_3_pinos_text.setText(tomada3PinosAnswer);
                    updateProceedButton();
                }
                break;
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_EXISTE_VINCULACAO:
                if (resultCode == Activity.RESULT_OK) {
                    existeVinculacaoAnswer = data.getStringExtra("LIST_STRING_SPINNER");
                    select_existe_vinculacao_text.setText(existeVinculacaoAnswer);
                    updateProceedButton();
                }
                break;
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_EXISTE_NO_BREAK:
                if (resultCode == Activity.RESULT_OK) {
                    existeNobreakAnswer = data.getStringExtra("LIST_STRING_SPINNER");
                    select_existe_nobreak_text.setText(existeNobreakAnswer);
                    updateProceedButton();
                }
                break;
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CABOS_INTERFACE:
                if (resultCode == Activity.RESULT_OK) {
                    cabosInterfaceAnswer = data.getStringExtra("LIST_STRING_SPINNER");
                    select_cabos_interface_text.setText(cabosInterfaceAnswer);
                    updateProceedButton();
                }
                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener. Failing fast here keeps listener non-null for
        // every later call until onDetach.
        if (context instanceof BAVadaClosingActivityInfoFragmentListener) {
            listener = (BAVadaClosingActivityInfoFragmentListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement BAVadaClosingActivityInfoFragmentListener");
        }
    }

    /**
     * Each row handler builds a fresh two-item option list and starts the dialog with a request
     * code. onActivityResult maps that code back to one answer field, so each code and field must
     * stay paired.
     */
    @OnClick(R.id.cabos_interface_layout)
    public void openSelectAnswerCabosInterface() {
        List<String> list = new ArrayList<>();
        // These labels come back verbatim, both as the stored answer and as the row text.
        list.add("Bom");
        list.add("Ruim");
        // Calling startActivityForResult on the fragment delivers the result to this fragment's
        // onActivityResult.
        startActivityForResult(SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true), ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CABOS_INTERFACE);
    }

    @OnClick(R.id.climatizacao_layout)
    public void openSelectAnswerClimatizacao() {
        List<String> list = new ArrayList<>();
        list.add("Bom");
        list.add("Ruim");
        startActivityForResult(SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true), ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CLIMATIZACAO);
    }

    /**
     * The yes/no questions offer Sim and Não; cabos interface, climatização and rede interna offer
     * Bom and Ruim.
     */
    @OnClick(R.id.existe_vinculacao_layout)
    public void openSelectAnswerExisteVinculacao() {
        List<String> list = new ArrayList<>();
        list.add("Sim");
        list.add("Não");
        startActivityForResult(SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true), ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_EXISTE_VINCULACAO);
    }

    @OnClick(R.id.existe_nobreak_layout)
    public void openSelectAnswerNobreak() {
        List<String> list = new ArrayList<>();
        list.add("Sim");
        list.add("Não");
        startActivityForResult(SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true), ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_EXISTE_NO_BREAK);
    }

    @OnClick(R.id.rede_interna_layout)
    public void openSelectAnswerRedeInterna() {
        List<String> list = new ArrayList<>();
        list.add("Bom");
        list.add("Ruim");
        startActivityForResult(SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true), ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_REDE_INTERNA);
    }

    @OnClick(R.id.tomada_3_pinos_layout)
    public void openSelectAnswerTomada3Pinos() {
        List<String> list = new ArrayList<>();
        list.add("Sim");
        list.add("Não");
        startActivityForResult(SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true), ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_3_PINOS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, so the view is returned for the framework to add to the
        // container.
        View view = inflater.inflate(R.layout.fragment_ba_vada_closing_activity_info, container, false);
        // Binding has to happen before updateLayoutVisibility, which reads the injected title and
        // section layouts.
        ButterKnife.bind(this, view);
        listener.getClosingModel();

        updateLayoutVisibility();
        return view;
    }

    /**
     * Implemented by the host activity; onAttach throws for any context that does not implement
     * it.
     */
    public interface BAVadaClosingActivityInfoFragmentListener {

        /**
         * Called once per Proceed click, with the answers of the visible mode only.
         */
        void saveAnswers(Map<String, String> answers);

        BADetails getClosingModel();

    }

}
