/*
 * Shows one question of a materials and equipment step and hands the answer to the host activity
 * through a listener. Two enum arguments choose the question: `newInstance` stores them,
 * `onArgumentsLoaded` reads them back, and `setupSubtitle` (called from `onCreateView`) decides
 * whether the screen offers a pick list or free-text boxes. A pick comes back from
 * `SpinnerSelecionDialogActivity` in `onActivityResult`. A typed change fires a text-changed
 * handler, and both paths re-run `updateProceedButton`. A click on the proceed button switches on
 * `equipmentType` to build either a single answer or a key/value map, then calls exactly one
 * listener method.
 */
package com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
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

import com.oi.codigital.baVada.closing.BAVadaClosingPresenter;
import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BAVadaMaterialsEquipActionFragment extends BaseFragment {

    /**
     * Argument key for the `ProductType` flow; `onSaveInstanceState` also writes it into the saved
     * state.
     */
    public static final String MATERIALS_AND_EQUIP_ACTIONS_SELECT_PATH_FLAG = "MATERIALS_AND_EQUIP_ACTIONS_SELECT_PATH_FLAG";
    /**
     * Argument key for the `MaterialsEquipmentActionType`; only the arguments bundle carries it.
     */
    public static final String MATERIALS_AND_EQUIP_SCREEN_PATH_FLAG = "MATERIALS_AND_EQUIP_SCREEN_PATH_FLAG";

    /**
     * The host activity, cast in both `onAttach` and `onCreateView` and cleared in
     * `onDestroyView`; every branch of the click handler dereferences it.
     */
    private BAVadaMaterialsEquipActionFragmentListener listener;

    /**
     * These fields are filled by `ButterKnife.bind` in `onCreateView`, so every method that reads
     * a view must run after that point.
     */
    @BindView(R.id.materiaisEquipamentos)
    TextView materiaisEquipamentos;
    @BindView(R.id.materiaisEquipamentosSubtitle)
    TextView materiaisEquipamentosSubtitle;
    /**
     * The row holding the pick-list answer; screens that need typed answers hide it, and
     * `updateProceedButton` then ignores the selection.
     */
    @BindView(R.id.selectAnswerLayout)
    RelativeLayout selectAnswerLayout;

    /**
     * Although bound to `btn_upload_photo`, this is the proceed control; its clicks go to
     * `proceedButton()` and its label can change in `updateProceedButtonText`.
     */
    @BindView(R.id.btn_upload_photo)
    Button proceedButton;

    /**
     * Holds the text of the last pick; `proceedButton` reads it back as the answer, so it is both
     * display and state.
     */
    @BindView(R.id.action_text_select_answer)
    TextView action_text_select_answer;
    /**
     * Free-text box that `onAnswerSelected` reveals when "Outros" is picked for the PAP or GPON
     * type questions; while it is visible and blank, the proceed button stays off.
     */
    @BindView(R.id.answerMultiLineBox)
    LinearLayout answerMultiLineBox;
    @BindView(R.id.answerMultiLineEdit)
    EditText answerMultiLineEdit;
    @BindView(R.id.caracteresCountMultiLineTitle)
    TextView caracteresCountMultiLineTitle;

    /**
     * The first of three optional single-line inputs; a hidden box counts as filled when the
     * button state is computed.
     */
    @BindView(R.id.answerBox1)
    LinearLayout answerBox1;
    @BindView(R.id.answerTitle1)
    TextView answerTitle1;
    @BindView(R.id.answerEdit1)
    EditText answerEdit1;

    @BindView(R.id.answerBox2)
    LinearLayout answerBox2;
    @BindView(R.id.answerTitle2)
    TextView answerTitle2;
    @BindView(R.id.answerEdit2)
    EditText answerEdit2;

    @BindView(R.id.answerBox3)
    LinearLayout answerBox3;
    @BindView(R.id.answerTitle3)
    TextView answerTitle3;
    @BindView(R.id.answerEdit3)
    EditText answerEdit3;

    /**
     * Both values come from the arguments and drive the layout, the list options and the submitted
     * keys.
     */
    BAVadaClosingPresenter.ProductType flowPath;
    BAVadaClosingPresenter.MaterialsEquipmentActionType equipmentType;

    /**
     * Packs both enums as serializable arguments so `onArgumentsLoaded` can restore them after the
     * fragment is recreated.
     */
    public static BAVadaMaterialsEquipActionFragment newInstance(BAVadaClosingPresenter.ProductType flowType, BAVadaClosingPresenter.MaterialsEquipmentActionType equipmentType) {
        BAVadaMaterialsEquipActionFragment fragment = new BAVadaMaterialsEquipActionFragment();
        Bundle args = new Bundle();
        args.putSerializable(MATERIALS_AND_EQUIP_ACTIONS_SELECT_PATH_FLAG, flowType);
        args.putSerializable(MATERIALS_AND_EQUIP_SCREEN_PATH_FLAG, equipmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Configures the screen from `flowPath` and `equipmentType`. Most VADA types only change the
     * subtitle and keep the pick list. The CDO number, EDD/MMO, meter and drop types hide the list
     * and subtitle and show text boxes instead. Types without a case leave the layout defaults in
     * place.
     */
    private void setupSubtitle(View view) {

        materiaisEquipamentos.setTypeface(null, Typeface.BOLD);

        // Switching on a null enum throws `NullPointerException`, so the arguments must be loaded
        // before `onCreateView` runs.
        switch (flowPath) {
            case VADA:
                switch (equipmentType) {
                    case MATERIALS_EQUIPMENT_ACTION: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_vada_subtitle));
                        break;
                    }
                    case MATERIALS_ISCOMPLETE_EQUIPMENT_ACTION: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_iscomplete_vada_ret_subtitle));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_FE: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_vada_subtitle_fe));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_TYPE_GPON_CDO: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_type_gpon_cdo));
                        break;
                    }
                    // The CDO number field gets a length filter, so the user can type at most 20
                    // characters.
                    case MATERIALS_EQUIPMENT_TYPE_GPON_CDO_NUMBER: {
                        selectAnswerLayout.setVisibility(View.GONE);
                        materiaisEquipamentosSubtitle.setVisibility(View.GONE);
                        answerBox1.setVisibility(View.VISIBLE);
                        answerEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        answerTitle1.setText(getString(R.string.mat_and_equip_type_gpon_cdo_number));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_MODEM_RET: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_vada_modem_ret_subtitle));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_FIBER_PAP_TYPE: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_application_type_pap));
                        break;
                    }
                    // The EDD/MMO details screen uses all three boxes, with titles for code,
                    // position and model; only the first is switched to plain text input.
                    case MATERIALS_EQUIPMENT_EDDMMO_DETAILS: {
                        selectAnswerLayout.setVisibility(View.GONE);
                        materiaisEquipamentosSubtitle.setVisibility(View.GONE);
                        answerBox1.setVisibility(View.VISIBLE);
                        answerTitle1.setText(R.string.edd_mmo_sigla);
                        answerEdit1.setInputType(InputType.TYPE_CLASS_TEXT);
                        // An empty filter array replaces any filters previously set on this box.
                        answerEdit1.setFilters(new InputFilter[]{});
                        answerBox2.setVisibility(View.VISIBLE);
                        answerTitle2.setText(R.string.edd_mmo_position);
                        answerBox3.setVisibility(View.VISIBLE);
                        answerTitle3.setText(R.string.edd_mmo_model);
                        break;
                    }
                    // The FE and CCE meter questions share one layout: one box whose title comes
                    // from the layout XML, since none is set here.
                    case MATERIALS_EQUIPMENT_FE_METERS:
                    case MATERIALS_EQUIPMENT_CCE_METERS: {
                        selectAnswerLayout.setVisibility(View.GONE);
                        materiaisEquipamentosSubtitle.setVisibility(View.GONE);
                        answerBox1.setVisibility(View.VISIBLE);
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_vada_subtitle_os_acesso_cce));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_APPLICATION_TYPE: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_application_type));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_APPLICATION_TYPE_GPON: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_application_type_gpon));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_COBRE: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_vada_subtitle_os_acesso_cce));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_FIBRA: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_vada_subtitle_os_acesso_drop));
                        break;
                    }
                    // The drop question shows two boxes, read by `proceedButton` as the used
                    // meters and the position.
                    case MATERIALS_EQUIPMENT_DROP_METERS: {
                        selectAnswerLayout.setVisibility(View.GONE);
                        materiaisEquipamentosSubtitle.setVisibility(View.GONE);
                        answerBox1.setVisibility(View.VISIBLE);
                        answerBox2.setVisibility(View.VISIBLE);
                        break;
                    }
                    case MATERIALS_EQUIPMENT_RET_ACTION: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_vada_ret_subtitle));
                        break;
                    }
                    case MATERIALS_EQUIPMENT_FIBRA_APPLICATION:
                    case MATERIALS_EQUIPMENT_APPLICATION: {
                        materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_application));
                        break;
                    }
                }

                break;
            // The CP flow ignores `equipmentType` and always shows the application subtitle.
            case CP:
                materiaisEquipamentosSubtitle.setText(getString(R.string.mat_and_equip_application));
                break;
        }
    }

    /**
     * The contract the host must implement. Yes/no steps call `onContinue`, `onPathConfirmed`,
     * `onAnswerSubmitted`, `onAnswerDeclined` or `onNegativeAnswer`. Typed or typed-list answers
     * go through `submitAnswers` with a map and a step id. A "no" on the completeness question
     * calls `onFinish`.
     */
    public interface BAVadaMaterialsEquipActionFragmentListener {
        void onContinue(String mode);

        void onAnswerSubmitted(String answer, String id);

        void onAnswerDeclined(String answer, String id);

        void onPathConfirmed(BAVadaClosingPresenter.MaterialsEquipmentActionType equipActType);

        void onNegativeAnswer(String answer, BAVadaClosingPresenter.MaterialsEquipmentActionType equipActType);

        void submitAnswers(HashMap<String, String> answers, String id);

        void onFinish();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // The listener is assigned in onAttach and again in onCreateView.
        listener = null;
    }

    /**
     * Only the product flow is added here; the base class's own saving of other state is not
     * shown.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putSerializable(MATERIALS_AND_EQUIP_ACTIONS_SELECT_PATH_FLAG, flowPath);
    }

    /**
     * Both values are read with unchecked casts, so a bundle holding another type under these keys
     * throws `ClassCastException`.
     */
    @Override
    public void onArgumentsLoaded(Bundle args) {

        super.onArgumentsLoaded(args);

        flowPath = (BAVadaClosingPresenter.ProductType) args.getSerializable(MATERIALS_AND_EQUIP_ACTIONS_SELECT_PATH_FLAG);
        equipmentType = (BAVadaClosingPresenter.MaterialsEquipmentActionType) args.getSerializable(MATERIALS_AND_EQUIP_SCREEN_PATH_FLAG);
    }

    // Enabled when an answer is selected or every visible text field is filled,
    // and in both cases only if the multi-line box, when shown, is not empty.
    void updateProceedButton() {

        // Upper-casing does not change whether the text is empty, which is the only test this
        // value is used for.
        String selectedText = getViewText(action_text_select_answer).toUpperCase();

        // True only when the free-text box is both shown and blank; a hidden box never blocks the
        // button.
        boolean isMultiLineEmpty = isVisibleView(answerMultiLineBox) && isFieldEmpty(answerMultiLineEdit);

        boolean isMultipleFieldsFilled;
        // Each flag is true when its box is hidden or has non-blank text. On the drop screen, "12"
        // in box 1 and "" in box 2 make `secondBoxFilled` false, so the button is disabled.
        boolean firstBoxFilled = !(isVisibleView(answerBox1) && isFieldEmpty(answerEdit1));
        boolean secondBoxFilled = !(isVisibleView(answerBox2) && isFieldEmpty(answerEdit2));
        boolean thirdBoxFilled = !(isVisibleView(answerBox3) && isFieldEmpty(answerEdit3));

        isMultipleFieldsFilled = firstBoxFilled && secondBoxFilled && thirdBoxFilled && !isMultiLineEmpty;

        // This runs only after a text change or a list pick, so until then the button's enabled
        // state is whatever the layout sets.
        proceedButton.setEnabled((isVisibleView(selectAnswerLayout) && !selectedText.equals("") && !isMultiLineEmpty) || isMultipleFieldsFilled);
    }

    /**
     * Trimming means input made only of spaces counts as empty.
     */
    boolean isFieldEmpty(EditText field) {

        return getFieldText(field).trim().isEmpty();
    }

    String getFieldText(EditText field) {

        return field.getText().toString();
    }

    String getViewText(TextView view) {

        return view.getText().toString();
    }

    boolean isVisibleView(View view) {

        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Only two question types relabel the button, and in opposite ways. For the main action, "Sim"
     * shows the proceed label and anything else shows the save label. For the completeness
     * question, "Sim" shows the save label. Every other type keeps its current text.
     */
    void updateProceedButtonText() {

        String selectedText = getViewText(action_text_select_answer).toUpperCase();

        switch (equipmentType) {
            case MATERIALS_EQUIPMENT_ACTION: {
                if (selectedText.equals("SIM")) {
                    proceedButton.setText(getString(R.string.btn_proceed));
                } else {
                    proceedButton.setText(getString(R.string.photo_save));
                }
                break;
            }
            case MATERIALS_ISCOMPLETE_EQUIPMENT_ACTION: {
                if (selectedText.equalsIgnoreCase("SIM")) {
                    proceedButton.setText(getString(R.string.photo_save));
                } else {
                    proceedButton.setText(getString(R.string.btn_proceed));
                }
                break;
            }
        }
    }

    /**
     * Each keystroke in the free-text box refreshes both the counter and the button state.
     */
    @OnTextChanged({R.id.answerMultiLineEdit})
    public void onChangeMultiLineEdit() {

        updateCharacterCount();
        updateProceedButton();
    }

    void updateCharacterCount() {

        // The counter counts down from 250, so 40 typed characters show 210; the number is
        // computed, not enforced here.
        int leftCharacters = 250 - answerMultiLineEdit.length();

        caracteresCountMultiLineTitle.setText(getString(R.string.left_characters_generic, String.valueOf(leftCharacters)));
    }

    /**
     * The three single-line boxes share one handler, so a change in any box re-checks all of them.
     */
    @OnTextChanged({R.id.answerEdit1, R.id.answerEdit2, R.id.answerEdit3})
    public void onChangeText() {

        updateProceedButton();
    }

    /**
     * Builds the options for the current question: equipment kinds for the PAP type,
     * ONT/modem/other for GPON, GPON versus point-to-point for the application type, and CDO
     * variants for the CDO type. Every other type gets "Sim"/"Não", and the list is then shown in
     * a selection dialog.
     */
    @OnClick({R.id.iconSelectAnswerLayout, R.id.action_text_select_answer})
    public void openSelectAnswer() {

        List<String> list = new ArrayList<>();

        switch (equipmentType) {
            case MATERIALS_EQUIPMENT_FIBER_PAP_TYPE: {
                list.add("EDD/MMO");
                list.add("Conversor");
                list.add("Modem Router");
                list.add("Bandeja");
                list.add("GBIC");
                list.add("Outros");
                break;
            }
            case MATERIALS_EQUIPMENT_APPLICATION_TYPE_GPON: {
                list.add("ONT");
                list.add("Modem Router");
                list.add("Outros");
                break;
            }
            case MATERIALS_EQUIPMENT_APPLICATION_TYPE: {
                list.add("GPON");
                list.add("Fibra Ponto a Ponto");
                break;
            }
            case MATERIALS_EQUIPMENT_TYPE_GPON_CDO: {
                list.add("CDO");
                list.add("CDOI");
                list.add("CDOIA");
                break;
            }
            default: {
                list.add("Sim");
                list.add("Não");
                break;
            }
        }

        // The request code 2 must match the check in `onActivityResult`, which is where the chosen
        // item comes back.
        startActivityForResult(SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione", list, "Selecione", true), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with other request codes are ignored here.
        if (requestCode == 2) {
            // A cancelled dialog leaves the previous selection and the button state unchanged.
            if (resultCode == Activity.RESULT_OK) {

                // The pick is stored in the view before `onAnswerSelected` runs, because later
                // checks read it from the view, not from a field.
                String answer = data.getStringExtra("LIST_STRING_SPINNER");
                action_text_select_answer.setText(answer);
                onAnswerSelected(answer);
            }
        }
    }

    /**
     * For the PAP and GPON type questions, picking "Outros" shows the free-text box and any other
     * pick hides it. The button is then re-evaluated: picking "Outros" with the box empty leaves
     * the button disabled until text is typed.
     */
    private void onAnswerSelected(String answer) {

        switch (equipmentType) {
            case MATERIALS_EQUIPMENT_FIBER_PAP_TYPE:
            case MATERIALS_EQUIPMENT_APPLICATION_TYPE_GPON: {
                if (answer.equals("Outros")) {
                    answerMultiLineBox.setVisibility(View.VISIBLE);
                } else {
                    answerMultiLineBox.setVisibility(View.GONE);
                }
                break;
            }
        }

        updateProceedButton();
        updateProceedButtonText();
    }

    /**
     * Fails fast with `RuntimeException` when the host does not implement the listener, so later
     * listener calls can rely on the cast.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        if (!(context instanceof BAVadaMaterialsEquipActionFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement BAVadaMaterialsEquipActionFragmentListener");
        } else {
            listener = (BAVadaMaterialsEquipActionFragmentListener) context;
        }
    }

    /**
     * Dispatches on `equipmentType`. Yes/no questions branch on the pick. Meter, CDO, PAP, GPON
     * and EDD/MMO questions gather typed or picked values into a map under a fixed step id. A type
     * with no case does nothing on click.
     */
    @OnClick(R.id.btn_upload_photo)
    void proceedButton() {

        String selectedAnswer = getViewText(action_text_select_answer);
        // The match is exact and case-sensitive, unlike `updateProceedButtonText`, which
        // upper-cases the text first.
        boolean yes = selectedAnswer.equals("Sim");
        HashMap<String, String> answersMap = new HashMap<>();

        switch (equipmentType) {
            case MATERIALS_EQUIPMENT_ACTION: {
                if (yes) {
                    listener.onContinue("materialsAndEquipment");
                } else {
                    listener.onAnswerDeclined("Não", "materialsAndEquipment");
                }

                break;
            }
            case MATERIALS_EQUIPMENT_FE: {
                if (yes) {
                    listener.onPathConfirmed(equipmentType);
                } else {
                    listener.onNegativeAnswer("Não", equipmentType);
                }

                break;
            }
            // The meter submissions add a constant "answer" of "Sim" alongside the typed meters;
            // the text is sent as typed, with no number parsing.
            case MATERIALS_EQUIPMENT_CCE_METERS: {
                answersMap.put("cceUsedMeters", getFieldText(answerEdit1));
                answersMap.put("answer", "Sim");
                listener.submitAnswers(answersMap, "matOsAcessoCobreCCE");
                break;
            }
            case MATERIALS_EQUIPMENT_FE_METERS: {
                answersMap.put("feUsedMeters", getFieldText(answerEdit1));
                answersMap.put("answer", "Sim");
                listener.submitAnswers(answersMap, "matOsAcessoCobreFE");
                break;
            }
            case MATERIALS_EQUIPMENT_DROP_METERS: {
                answersMap.put("dropUsedMeters", getFieldText(answerEdit1));
                answersMap.put("dropPosition", getFieldText(answerEdit2));
                answersMap.put("answer", "Sim");
                listener.submitAnswers(answersMap,
                        "matOsAcessoFibraDrop");
                break;
            }
            // The GPON type always sends the description key, with an empty string when the
            // free-text box was hidden.
            case MATERIALS_EQUIPMENT_APPLICATION_TYPE_GPON: {

                answersMap.put("opticalMatGponTypeApplied", selectedAnswer);
                answersMap.put("opticalMatGponOthersDesc", getFieldText(answerMultiLineEdit));
                listener.submitAnswers(answersMap, "matOsAcessoGPONType");
                break;
            }
            case MATERIALS_EQUIPMENT_APPLICATION_TYPE: {

                answersMap.put("opticalMatTypeApplied", selectedAnswer);
                answersMap.put("answer", "Sim");
                listener.submitAnswers(answersMap,
                        "matOsAcessoFibraApplicationType");
                break;
            }
            // The PAP type adds the description only when "Outros" was picked, under a snake_case
            // key that differs in style from the GPON key.
            case MATERIALS_EQUIPMENT_FIBER_PAP_TYPE: {
                answersMap.put("opticalMatPapTypeApplied", selectedAnswer);
                if (selectedAnswer.equals("Outros")) {
                    answersMap.put("optical_mat_pap_others_desc", getFieldText(answerMultiLineEdit));
                }
                listener.submitAnswers(answersMap, "matOsAcessoFibraPAPType");
                break;
            }
            case MATERIALS_EQUIPMENT_APPLICATION: {
                if (yes) {
                    listener.onContinue("materialsAndEquipment");
                } else {
                    listener.onNegativeAnswer("Não", equipmentType);
                }
                break;
            }
            case MATERIALS_EQUIPMENT_FIBRA_APPLICATION:
            case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_COBRE:
            case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_FIBRA: {
                if (yes) {
                    listener.onPathConfirmed(equipmentType);
                } else {
                    listener.onNegativeAnswer("Não", equipmentType);
                }
                break;
            }
            // Any picked text, "Sim" or "Não", is passed through unchanged.
            case MATERIALS_EQUIPMENT_MODEM_RET: {
                listener.onAnswerSubmitted(getViewText(action_text_select_answer),
                        "materialsAndEquipModem");
                break;
            }
            case MATERIALS_EQUIPMENT_RET_ACTION: {
                if (yes) {
                    listener.onContinue("materialsAndEquipRet");
                } else {
                    listener.onAnswerSubmitted("Não", "materialsAndEquipRet");
                }

                break;
            }
            case MATERIALS_EQUIPMENT_TYPE_GPON_CDO_NUMBER: {
                answersMap.put("opticalMatGponTypeCdoNumber", getFieldText(answerEdit1));
                listener.submitAnswers(answersMap,
                        "matOsAcessoGPONTypeCDONumber");
                break;
            }
            case MATERIALS_EQUIPMENT_TYPE_GPON_CDO: {
                answersMap.put("opticalMatGponTypeCdo", selectedAnswer);
                listener.submitAnswers(answersMap,
                        "matOsAcessoGPONTypeCDO");
                break;
            }
            // The EDD/MMO details reuse the PAP step id and force the applied type to "EDD/MMO",
            // so the host receives them as one PAP answer with extra fields.
            case MATERIALS_EQUIPMENT_EDDMMO_DETAILS: {
                answersMap.put("opticalMatPapTypeApplied", "EDD/MMO");
                answersMap.put("eddMmoSigla", getFieldText(answerEdit1));
                answersMap.put("eddMmoPosition", getFieldText(answerEdit2));
                answersMap.put("eddMmoModel", getFieldText(answerEdit3));
                listener.submitAnswers(answersMap, "matOsAcessoFibraPAPType");
                break;
            }
            // On the completeness question, "Sim" submits the answer, while any other pick calls
            // `onFinish` without submitting.
            case MATERIALS_ISCOMPLETE_EQUIPMENT_ACTION: {
                if (yes) {
                    listener.onAnswerSubmitted("Sim", "materialsAndEquipIsComplete");
                } else {
                    listener.onFinish();
                }

                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The listener is cast again here without an `instanceof` check. `ButterKnife.bind` must come
     * before `setupSubtitle`, which writes to the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        listener = (BAVadaMaterialsEquipActionFragmentListener) getContext();

        View view = inflater.inflate(R.layout.fragment_ba_vada_materials_equip_action_select_answer, container, false);

        ButterKnife.bind(this, view);

        setupSubtitle(view);

        return view;
    }
}
