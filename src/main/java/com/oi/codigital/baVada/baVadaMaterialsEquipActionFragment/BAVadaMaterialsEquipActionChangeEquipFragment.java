/*
 * Collects details for one to four pieces of equipment. The user first picks a quantity in a
 * spinner dialog activity, and that many equipment blocks are revealed, each with model,
 * serial-number and material fields. On save, the visible fields are packed into a string map and
 * handed to the host activity through the listener interface. onAttach requires the host to
 * implement that interface, and onArgumentsLoaded reads the model choices and screen path.
 * onCreateView binds the views and adjusts them for the screen path. The two dialog launchers
 * return through onActivityResult, which writes the chosen text, rebuilds the blocks and
 * recomputes the save button from isFormValid.
 */
package com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment;

import static android.app.Activity.RESULT_OK;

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

import c.a.a.a.i_2;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.baVada.closing.BAVadaClosingPresenter.MaterialsEquipmentActionType;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BAVadaMaterialsEquipActionChangeEquipFragment extends BaseFragment {

    /**
     * Bundle key under which newInstanceWithItems stores the model choices and onArgumentsLoaded
     * reads them back.
     */
    public static final String ITEMS = "ITEMS";

    @BindView(R.id.materiaisEquipamentos)
    TextView materiaisEquipamentos;

    @BindView(R.id.selectModel1Layout)
    RelativeLayout selectModel_1_Layout;

    @BindView(R.id.selectModel2Layout)
    RelativeLayout selectModel_2_Layout;

    @BindView(R.id.selectModel3Layout)
    RelativeLayout selectModel_3_Layout;


    @BindView(R.id.selectModel4Layout)
    RelativeLayout selectModel_4_Layout;

    @BindView(R.id.equipment_1)
    LinearLayout equipment_1;

    @BindView(R.id.equipment_2)
    LinearLayout equipment_2;

    @BindView(R.id.equipment_3)
    LinearLayout equipment_3;

    @BindView(R.id.equipment_4)
    LinearLayout equipment_4;

    /**
     * Assigned at the end of onCreateView; setupEquipmentLayouts and the model result look up
     * views by resource name through it, so both require the view to have been created.
     */
    View rootView;

    @BindView(R.id.model_1_title)
    TextView model_1_title;

    @BindView(R.id.model_2_title)
    TextView model_2_title;

    @BindView(R.id.model_3_title)
    TextView model_3_title;

    @BindView(R.id.model_4_title)
    TextView model_4_title;

    @BindView(R.id.material_title_1)
    TextView material_title_1;

    @BindView(R.id.material_title_2)
    TextView material_title_2;

    @BindView(R.id.material_title_3)
    TextView material_title_3;

    @BindView(R.id.material_title_4)
    TextView material_title_4;

    @BindView(R.id.material_1)
    EditText material_text_1;

    @BindView(R.id.serial_number_1)
    EditText serial_number_1;

    @BindView(R.id.model_1_select_answer)
    TextView model_1_select_answer;

    @BindView(R.id.action_text_select_answer)
    TextView action_text_select_answer;

    @BindView(R.id.material_2)
    EditText material_text_2;

    @BindView(R.id.serial_number_2)
    EditText serial_number_2;

    @BindView(R.id.model_2_select_answer)
    TextView model_2_select_answer;

    @BindView(R.id.material_3)
    EditText material_text_3;

    @BindView(R.id.serial_number_3)
    EditText serial_number_3;

    @BindView(R.id.model_3_select_answer)
    TextView model_3_select_answer;

    @BindView(R.id.material_4)
    EditText material_text_4;
    @BindView(R.id.serial_number_4)
    EditText serial_number_4;
    @BindView(R.id.model_4_select_answer)
    TextView model_4_select_answer;

    @BindView(R.id.saveButton)
    Button saveButton;

    private BAVadaMaterialsEquipActionChangeEquipFragmentListener listener;

    /**
     * Only the MATERIALS_EQUIPMENT_ISCOMPLETE_CHANGE_EQUIP_RET value changes behaviour: model
     * pickers are hidden, material fields are shown, and the saved answer differs; null or any
     * other value takes the default path.
     */
    MaterialsEquipmentActionType screenPath; 

    /**
     * Model options shown by openModelSpinner; stays null when the fragment was built with
     * newInstance, because that factory stores no ITEMS list.
     */
    List<String> items;

    /**
     * Quantity string returned by the quantity dialog, one of "1" to "4"; it is null until a
     * quantity result arrives, and saveFacilityDetails sends it as equip_qty either way.
     */
    String equipQty = null;

    /**
     * One-based block number whose model picker is open; openModelSpinner writes it and the model
     * result reads it, so only one model pick can be pending at a time.
     */
    int selectedEquipIndex= 0;

    /**
     * Stores only the screen path, so items is null for fragments built here.
     */
    public static BAVadaMaterialsEquipActionChangeEquipFragment newInstance(MaterialsEquipmentActionType screenPath) {

        BAVadaMaterialsEquipActionChangeEquipFragment fragment = new BAVadaMaterialsEquipActionChangeEquipFragment();
        Bundle args = new Bundle();
        args.putSerializable("MATERIALS_AND_EQUIP_SCREEN_PATH_FLAG", screenPath);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The list is cast, not copied, so the caller must pass an ArrayList or the cast throws
     * ClassCastException.
     */
    public static BAVadaMaterialsEquipActionChangeEquipFragment newInstanceWithItems(List<String> items, MaterialsEquipmentActionType screenPath) {

        BAVadaMaterialsEquipActionChangeEquipFragment fragment = new BAVadaMaterialsEquipActionChangeEquipFragment();
        Bundle args = new Bundle();
        ArrayList<String> itemsList = (ArrayList<String>) items;
        args.putStringArrayList(ITEMS, itemsList);
        args.putSerializable("MATERIALS_AND_EQUIP_SCREEN_PATH_FLAG", screenPath);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onAttach sets the listener again on the next attach.
        listener = null;
    }

    @Override
    protected void onArgumentsLoaded(Bundle args) {
        args.getBoolean("canEdit");
        items = args.getStringArrayList(ITEMS);
        screenPath = ( MaterialsEquipmentActionType ) args.getSerializable("MATERIALS_AND_EQUIP_SCREEN_PATH_FLAG");

    }

    /**
     * Returns true only when a quantity is shown and every visible block has a serial number, plus
     * a model when both the picker layout and its answer view are visible, plus a material when
     * the material field is visible. Blocks set to GONE are skipped entirely. For example, with
     * quantity 2 and block 2's serial empty, block 1 passes and the check returns false at block
     * 2's serial test.
     */
    public boolean isFormValid(){


        // This text stays empty until a quantity result has been written, so the button starts
        // disabled.
        if ( action_text_select_answer.getText().toString().isEmpty() )
            return false;

        if ( equipment_1.getVisibility() == View.VISIBLE ){

            boolean validateModelInputLayout = model_1_select_answer != null &&
                    model_1_select_answer.getVisibility() == View.VISIBLE;

            boolean validateModelLayout = selectModel_1_Layout != null &&
                    selectModel_1_Layout.getVisibility() == View.VISIBLE;

            boolean validate_material_1_layout = material_text_1 != null &&
                    material_text_1.getVisibility() == View.VISIBLE;

            // On the return path applyScreenVisibility hides the picker layout, so the model is
            // not required there.
            if (validateModelLayout && validateModelInputLayout && model_1_select_answer.getText().toString().isEmpty())
                return false;

            if ( serial_number_1.getText().toString().isEmpty() )
                return false;

            // On the return path the material field is visible and therefore required.
            if (validate_material_1_layout && material_text_1.getText().toString().isEmpty()  )
                return false;

            if ( serial_number_1.getText().toString().isEmpty() )
                return false;

        }

        // Blocks 2 to 4 repeat the block 1 rules against their own views.
        if ( equipment_2.getVisibility() == View.VISIBLE ){

            boolean validateModelInputLayout = model_2_select_answer != null &&
                    model_2_select_answer.getVisibility() == View.VISIBLE;

            boolean validateModelLayout = selectModel_2_Layout != null &&
                    selectModel_2_Layout.getVisibility() == View.VISIBLE;

            boolean validate_material_2_layout = material_text_2 != null &&
                    material_text_2.getVisibility() == View.VISIBLE;

            if (validateModelLayout && validateModelInputLayout && model_2_select_answer.getText().toString().isEmpty())
                return false;

            if ( serial_number_2.getText().toString().isEmpty() )
                return false;

            if (validate_material_2_layout && material_text_2.getText().toString().isEmpty()  )
                return false;

            if ( serial_number_2.getText().toString().isEmpty() )
                return false;

        }

        if ( equipment_3.getVisibility() == View.VISIBLE ){

            boolean validateModelInputLayout = model_3_select_answer != null &&
                    model_3_select_answer.getVisibility() == View.VISIBLE;

            boolean validateModelLayout = selectModel_3_Layout != null &&
                    selectModel_3_Layout.getVisibility() == View.VISIBLE;

            boolean validate_material_3_layout = material_text_3 != null &&
                    material_text_3.getVisibility() == View.VISIBLE;

            if (validateModelLayout && validateModelInputLayout && model_3_select_answer.getText().toString().isEmpty())
                return false;

            if ( serial_number_3.getText().toString().isEmpty() )
                return false;

            if (validate_material_3_layout && material_text_3.getText().toString().isEmpty()  )
                return false;

            if ( serial_number_3.getText().toString().isEmpty() )
                return false;

        }

        if ( equipment_4.getVisibility() == View.VISIBLE ){

            boolean validateModelInputLayout = model_4_select_answer != null &&
                    model_4_select_answer.getVisibility() == View.VISIBLE;

            boolean validateModelLayout = selectModel_4_Layout != null &&
                    selectModel_4_Layout.getVisibility() == View.VISIBLE;

            boolean validate_material_4_layout = material_text_4 != null &&
                    material_text_4.getVisibility() == View.VISIBLE;

            if (validateModelLayout && validateModelInputLayout && model_4_select_answer.getText().toString().isEmpty())
                return false;

            if ( serial_number_4.getText().toString().isEmpty() )
                return false;

            if (validate_material_4_layout && material_text_4.getText().toString().isEmpty()  )
                return false;

            if ( serial_number_4.getText().toString().isEmpty() )
                return false;

        }


        return true;
    }

    /**
     * Launches the model picker over items, tagged with the model request code, so its result is
     * routed to the model case in onActivityResult.
     */
    public void openModelSpinner(int index) {

        Intent spinnerActivity = SpinnerSelecionDialogActivity.createIntentWithFlag(getActivity(),
                "Selecione",
                items,
                "Selecione",
                true,
                true);

        // Must be recorded before the dialog returns, because the result carries only the chosen
        // text and not the block it belongs to.
        selectedEquipIndex = index;

        // Handled by the model case in onActivityResult.
        startActivityForResult(spinnerActivity, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_EQUIP_MODEL);
    }

    /**
     * Bound to all twelve model, serial and material views, and also called at the end of
     * onActivityResult, so the save button follows isFormValid after every edit or dialog result.
     */
    @OnTextChanged({R.id.model_1_select_answer, R.id.model_2_select_answer, R.id.model_3_select_answer, R.id.model_4_select_answer, R.id.serial_number_1, R.id.serial_number_2, R.id.serial_number_3, R.id.serial_number_4, R.id.material_1, R.id.material_2, R.id.material_3, R.id.material_4})
    public void checkEnableButton() {
        if (isFormValid()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    /**
     * Captures equipIndex so that each block's listener opens the picker for its own block rather
     * than the last one configured.
     */
    public View.OnClickListener createModelClickListener(int equipIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("here");
                openModelSpinner(equipIndex);
            }
        };
    }

    /**
     * Parses equipQty and throws NumberFormatException if it is null or not numeric, so it is only
     * called after a quantity result. It loops over blocks 1 to 4: blocks up to the count are
     * shown, and the rest are set to GONE. For example, "3" shows equipment_1 to equipment_3 and
     * hides equipment_4. A smaller later choice hides extra blocks without clearing their text,
     * but validation and save both skip hidden blocks.
     */
    private void setupEquipmentLayouts() {
        int numberOfEquipments = Integer.parseInt(equipQty);

        for (int i = 1; i <= 4; i++) {


            String equipmentLayoutName = "equipment_" + i;
            // Views are found by name at runtime, so layout ids must keep the equipment_N and
            // selectModelNLayout pattern; getIdentifier returns 0 for an unknown name, and
            // findViewById then yields null.
            int equipmentLayoutId = rootView.getContext().getResources().getIdentifier(equipmentLayoutName, "id", rootView.getContext().getPackageName());
            LinearLayout equipmentLayout = rootView.findViewById(equipmentLayoutId);

            if (i <= numberOfEquipments) {
                // Configurar o layout para mostrar
                int selectModelLayoutId = rootView.getContext().getResources().getIdentifier("selectModel" + i + "Layout", "id", rootView.getContext().getPackageName());

                RelativeLayout selectModelLayout = rootView.findViewById(selectModelLayoutId);

                i_2.v(selectModelLayout, createModelClickListener(i));

                equipmentLayout.setVisibility(View.VISIBLE);

            } else {
                // Remover o layout
                equipmentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the ones passed to startActivityForResult: 2 for quantity.
        switch (requestCode) {
            case 2:

                // A cancelled dialog leaves the previous quantity and block layout unchanged.
                if (resultCode == RESULT_OK){

                        equipQty = data.getStringExtra("LIST_STRING_SPINNER");
                        action_text_select_answer.setText(equipQty);

                        // Must run after equipQty is assigned, because it parses that field.
                        setupEquipmentLayouts();

                }

                break;

            // The target view name is built from the stored index; for example, index 2 resolves
            // model_2_select_answer, and setting its text also fires the OnTextChanged check.
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_EQUIP_MODEL:
                if (resultCode == RESULT_OK) {
                    int index = selectedEquipIndex;
                    String selectedModel = data.getStringExtra("LIST_STRING_SPINNER");

                    int selectModelViewId = rootView.getContext().getResources().getIdentifier("model_" + index + "_select_answer", "id", rootView.getContext().getPackageName());
                    TextView selectModelView = rootView.findViewById(selectModelViewId);
                    selectModelView.setText(selectedModel);
                }
                break;
        }

        // Runs for every request code and result, including cancellations, so the button state is
        // refreshed whenever a dialog closes.
        checkEnableButton();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with RuntimeException;
        // onCreateView and save rely on it being set.
        if (context instanceof BAVadaMaterialsEquipActionChangeEquipFragmentListener) {
            listener = (BAVadaMaterialsEquipActionChangeEquipFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement BAVadaMaterialsEquipActionChangeEquipFragmentListener");
        }

    }

    /**
     * Offers the fixed choices 1 to 4, one for each equipment block. The local list shadows the
     * equipQty field, which is assigned only from the dialog result.
     */
    @OnClick(R.id.selectAnswerLayout)
    public void openSelectAnswer(){

        List<String> equipQty = new ArrayList<>();

        equipQty.add("1");
        equipQty.add("2");
        equipQty.add("3");
        equipQty.add("4");

        Intent spinnerActivity = SpinnerSelecionDialogActivity.newIntent(getActivity(),
                "Selecione",
                equipQty,
                "Selecione",
                true);

        // Request code 2 is matched by the quantity case in onActivityResult.
        startActivityForResult(spinnerActivity, 2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On the return path it shows all four material fields and titles and hides the model titles
     * and picker layouts; on any other path the inflated layout's defaults remain. It reads bound
     * fields, so it must run after ButterKnife.bind.
     */
    private void applyScreenVisibility(View rootView) {

        materiaisEquipamentos.setTypeface(null, Typeface.BOLD);

        if ( screenPath != null &&  screenPath.equals(MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_ISCOMPLETE_CHANGE_EQUIP_RET) ){

            material_text_1.setVisibility(View.VISIBLE);
            material_text_2.setVisibility(View.VISIBLE);
            material_text_3.setVisibility(View.VISIBLE);
            material_text_4.setVisibility(View.VISIBLE);

            material_title_1.setVisibility(View.VISIBLE);
            material_title_2.setVisibility(View.VISIBLE);
            material_title_3.setVisibility(View.VISIBLE);
            material_title_4.setVisibility(View.VISIBLE);

            model_1_title.setVisibility(View.GONE);
            model_2_title.setVisibility(View.GONE);
            model_3_title.setVisibility(View.GONE);
            model_4_title.setVisibility(View.GONE);

            selectModel_1_Layout.setVisibility(View.GONE);
            selectModel_2_Layout.setVisibility(View.GONE);
            selectModel_3_Layout.setVisibility(View.GONE);
            selectModel_4_Layout.setVisibility(View.GONE);

        }

    }

    /**
     * Keys repeat the view id names with the block number, and only visible blocks contribute. For
     * example, quantity 2 with a non-null screen path gives six block keys plus equip_qty, answer
     * and screen, nine entries in all.
     */
    @OnClick(R.id.saveButton)
    public void saveFacilityDetails() {

        Map<String, String> data = new HashMap<>();



            if (equipment_1.getVisibility() == View.VISIBLE) {
                data.put("model_1_select_answer", model_1_select_answer.getText().toString());
                data.put("serial_number_1", serial_number_1.getText().toString());
                data.put("material_1", material_text_1.getText().toString());
            }

            if (equipment_2.getVisibility() == View.VISIBLE) {
                data.put("model_2_select_answer", model_2_select_answer.getText().toString());
                data.put("serial_number_2", serial_number_2.getText().toString());
                data.put("material_2", material_text_2.getText().toString());
            }

            if (equipment_3.getVisibility() == View.VISIBLE) {
                data.put("model_3_select_answer", model_3_select_answer.getText().toString());
                data.put("serial_number_3", serial_number_3.getText().toString());
                data.put("material_3", material_text_3.getText().toString());
            }

            if (equipment_4.getVisibility() == View.VISIBLE) {
                data.put("model_4_select_answer", model_4_select_answer.getText().toString());
                data.put("serial_number_4", serial_number_4.getText().toString());
                data.put("material_4", material_text_4.getText().toString());
            }

            data.put("equip_qty", equipQty);

            // Compares the enum name case-insensitively against the same value
            // applyScreenVisibility checks, so the return path gets one fixed answer and every
            // other path, including null, gets the other.
            if ( screenPath != null &&  screenPath.name().equalsIgnoreCase("MATERIALS_EQUIPMENT_ISCOMPLETE_CHANGE_EQUIP_RET") ){
                data.put("answer", "Não");
            } else {
                data.put("answer", "Sim");
            }

            // The screen key is absent from the map when no path was supplied.
            if ( screenPath != null )
                data.put("screen", screenPath.toString());

        // Requires the fragment to be attached, since the listener is null after onDetach.
        listener.submitFacilityDetails(data);

    }


    /**
     * Order matters: the layout is inflated, the listener is called, views are bound, visibility
     * is adjusted, and rootView is stored last. The listener call works because onAttach runs
     * before onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_ba_vada_materials_equip_action_change_equip, container, false);

        listener.getClosingModel();

        ButterKnife.bind(this, view);

        applyScreenVisibility(view);


        rootView = view;

        return view;
    }

    /**
     * Implemented by the host activity: submitFacilityDetails receives the map built on save, and
     * getClosingModel returns the closing details as a BADetails.
     */
    public interface BAVadaMaterialsEquipActionChangeEquipFragmentListener{
        void submitFacilityDetails(Map<String, String> data);
        BADetails getClosingModel();
    }

}
