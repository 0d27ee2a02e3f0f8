/*
 * Lets the user pick a reason from the groups returned by BARepository.getGroupList, and
 * optionally an item within it, then submits them as an ApiPARequest through the hosting
 * ChooseReasonListener. Tapping the reason field opens SpinnerSelecionDialogActivity with request
 * code 1. Its result reaches setReason, which finds the group, resets the item field and calls
 * onReasonSelected. setItemList, given a usable list, shows the item field and a picker using
 * request code 2, which ends in setItem. onResume reapplies the preselected reason and item from
 * the arguments. restoringPreselection lets button updates through even when the fragment is not
 * visible.
 */
package com.oi.codigital.fragments.generic.choosereason;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class ChooseReasonFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_REASON = "reason";
    private static final String ARG_BTN_TEXT = "btnText";
    private final static String ARG_PRESELECTED_REASON = "PRESELECTED_REASON";
    private final static String ARG_PRESELECTED_ITEM = "PRESELECTED_ITEM";

    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.txtViewItem)
    TextView txtViewItem;

    @BindView(R.id.editTextItem)
    EditText editTextItem;


    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.pendNet_main_layout)
    RelativeLayout mainLayout;


    /**
     * Set in onAttach and cleared in onDetach. The tap and result handlers check it and fall back
     * to goToMain when it is null.
     */
    private ChooseReasonListener listener;
    /**
     * Created lazily by getReasonService on first use.
     */
    private BARepository reasonService;

    private String reason;
    private String buttonText;
    /**
     * Copied from the arguments in onCreate. onResume applies each one only when it is non-null
     * and non-empty.
     */
    private String preselectedReason, preselectedItem;


    private View rootView;
    /**
     * Starts false, so the button is created disabled unless setActionEnabled ran earlier.
     */
    private boolean actionEnabled = false;


    /**
     * Groups from the latest getGroupList call. handleReasonResult ignores a result while this is
     * null.
     */
    ArrayList<Reason> candidates;
    /**
     * Group matched in setReason. setItem searches its items by name.
     */
    Reason selectedGroup;
    /**
     * Names offered by the item picker, assigned only by setItemList.
     */
    ArrayList<String> itemList;
    /**
     * Chosen by setReason for a one-item group or by setItem. Its attributes decide which submit
     * method onButtonPressed calls.
     */
    FlowItem selectedOption;

    // Lets setActionEnabled and setButtonText update the button while preselected values are applied
    boolean restoringPreselection;

    /**
     * Fetches the groups again on every tap. An empty list is reported to the host instead of
     * opening the picker.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (listener != null) {

                candidates = getReasonService().getGroupList(listener.getBADetails(), reason);

                if (candidates.isEmpty()) {
                    listener.notifyNoReasons("");
                } else {
                    Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                    PaRequestHolder.setPaRequest(null);
                    // The picker shows names built from the candidates. setReason later looks the
                    // returned string up again among the same candidates.
                    intent.putStringArrayListExtra("LIST_STRING_SPINNER", PendencyHelper.getPendencyNames(candidates));
                    // Request code 1 is routed to handleReasonResult in onActivityResult.
                    startActivityForResult(intent, 1);
                }
            } else {
                goToMain();
            }
        }
    };

    /**
     * The repository is built once per fragment. When it has no current BA, MainActivity is
     * started, but the repository is still returned and the caller carries on.
     */
    private BARepository getReasonService() {
        if (reasonService == null) {
            reasonService = new BARepository(getContext());
        }
        if (reasonService.getCurrentBA() == null) {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
        return reasonService;
    }

    private void goToMain() {
        startActivity(new Intent(getContext(), MainActivity.class));
    }

    public static ChooseReasonFragment newInstance(String reason, String buttonText, String preselectedReason, String preselectedItem) {
        ChooseReasonFragment fragment = new ChooseReasonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REASON, reason);
        args.putString(ARG_BTN_TEXT, buttonText);
        args.putString(ARG_PRESELECTED_REASON, preselectedReason);
        args.putString(ARG_PRESELECTED_ITEM, preselectedItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A cancelled pick leaves the item field and selectedOption unchanged.
     */
    private void handleItemResult(int resultCode, Intent data){
        if (resultCode == Activity.RESULT_OK) {
            setItem(data.getStringExtra("LIST_STRING_SPINNER"));
        }
    }

    /**
     * Without a listener, the user is sent to MainActivity instead of the pick being applied.
     */
    private void handleReasonResult(int resultCode, Intent data) {
        if (listener!=null){
            if (candidates != null && resultCode == Activity.RESULT_OK) {
                setReason(data.getStringExtra("LIST_STRING_SPINNER"));
            }
        } else {
            goToMain();
        }
    }

    /**
     * The button is enabled directly rather than through setActionEnabled, so the stored
     * actionEnabled flag is not updated.
     */
    private void setItem(String item){
        editTextItem.setText(item);
        selectedOption = PendencyHelper.findPendencyByNameIgnoreCase(selectedGroup, item);
        btnAction.setEnabled(true);
    }


    private void setReason(String reasonValue) {
        editTextReason.setText(reasonValue);
        selectedGroup = PendencyHelper.findPendencyByCodeIgnoreCase(candidates, reasonValue);



        // A one-item group selects that item at once. The button is then enabled only when
        // getBADetails().isVada() is true and the item's name is empty. For example, items [""]
        // under isVada gives enabled, and items ["X"] gives disabled. Groups with several items
        // stay disabled until setItem.
        if (selectedGroup.getItems().size() == 1) {
            selectedOption = selectedGroup.getItems().get(0);
            resetItemField(listener.getBADetails().isVada() && selectedOption.getName().equals(""));
        } else {
            resetItemField(false);
        }


        // hasItems is passed as true regardless of the group's item count.
        listener.onReasonSelected(selectedGroup, true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setupReasonInput hides the item views each time the view is created, so they are shown
        // again here when the item field already holds text.
        if (!editTextItem.getText().toString().isEmpty()) {
            txtViewItem.setVisibility(View.VISIBLE);
            editTextItem.setVisibility(View.VISIBLE);
        }
        // The preselected reason is applied only while the reason field is empty, so a choice
        // already in the field is kept on later resumes.
        if (editTextReason.getText().toString().isEmpty())
            if (preselectedReason != null && !preselectedReason.isEmpty()) {
                restoringPreselection = true;
                candidates = getReasonService().getGroupList(listener.getBADetails(), reason);
                setReason(preselectedReason);
                i_2.v(editTextReason, null);
                restoringPreselection = false;
            }
        // Unlike the reason, the preselected item has no empty-field check and is applied on every
        // resume.
        if (preselectedItem != null && !preselectedItem.isEmpty()){
            setItem(preselectedItem);
            i_2.v(editTextItem, null);
        }

    }

    public void setActionEnabled(boolean actionEnabled) {
        this.actionEnabled = actionEnabled;
        // The value is always stored. The button changes only when isVisible() is true or a
        // preselection is being restored. Otherwise onCreateView applies the stored value.
        if (isVisible() || restoringPreselection)
            btnAction.setEnabled(this.actionEnabled);
    }

    /**
     * Sets the button straight from the argument and leaves the stored actionEnabled flag as it
     * was.
     */
    public void resetItemField(boolean actionEnabled){
        editTextItem.setVisibility(View.INVISIBLE);
        txtViewItem.setVisibility(View.INVISIBLE);
        editTextItem.setText("");
        btnAction.setEnabled(actionEnabled);
        PendencyHelper.setPendencyFlag(false);
    }

    public void setFieldsEnabled(boolean enabled){
        editTextItem.setEnabled(enabled);
        editTextReason.setEnabled(enabled);
    }

    public void setupItemPicker(){
        i_2.v(editTextItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                intent.putStringArrayListExtra("LIST_STRING_SPINNER", itemList);
                // Request code 2 is routed to handleItemResult in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
    }

    public void setItemList(ArrayList<String> itemNames){
        // An empty list, or one whose first name is empty such as [""], leaves the item views
        // hidden and itemList unchanged.
        if (!itemNames.isEmpty() && !itemNames.get(0).equals("")) {
            itemList = itemNames;
            editTextItem.setVisibility(View.VISIBLE);
            txtViewItem.setVisibility(View.VISIBLE);
            setupItemPicker();
        }
    }

    public void setupReasonInput() {
        editTextItem.setVisibility(View.INVISIBLE);
        txtViewItem.setVisibility(View.INVISIBLE);
        i_2.v(editTextReason, reasonClickListener);

    }

    /**
     * Uses the same gate as setActionEnabled. When it is closed, onCreateView applies the stored
     * text later.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (isVisible() || restoringPreselection)
            btnAction.setText(this.buttonText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code other than 1 or 2 sends the user to MainActivity.
        if (requestCode == 1)
            handleReasonResult(resultCode, data);
        else if (requestCode == 2){
            handleItemResult(resultCode, data);
        }else{
            goToMain();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseReasonListener) {
            listener = (ChooseReasonListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.btnAction)
    public void onButtonPressed() {
        if (listener != null) {

            ApiPARequest request = new ApiPARequest();
            // The reason entry is always added, even when the field is empty. The item entry is
            // added only when its field has text.
            request.add("motivo", "Motivo", editTextReason.getText().toString(), "MOT");

            if (!editTextItem.getText().toString().isEmpty()){
                request.add("acao", "Item", editTextItem.getText().toString(), "ACAO");
            }

            // Nothing in this method re-enables the button. Only a later setItem, resetItemField
            // or setActionEnabled does.
            btnAction.setEnabled(false);

            // Any one of the three NFCRITERIA attributes enabled on selectedOption routes to
            // submitWithCriteria. Either way, the button's current label is sent as the flag.
            if (PendencyHelper.hasEnabledAttribute(selectedOption, "NFCRITERIA1") || PendencyHelper.hasEnabledAttribute(selectedOption, "NFCRITERIA2") || PendencyHelper.hasEnabledAttribute(selectedOption, "NFCRITERIA3")){
                listener.submitWithCriteria(selectedOption, request.getFilledComponents(), btnAction.getText().toString());
            } else {
                listener.submitRequest(request.getFilledComponents(), btnAction.getText().toString());
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four strings stay null, which onResume treats as no preselection.
        if (getArguments() != null) {
            reason = getArguments().getString(ARG_REASON);
            buttonText = getArguments().getString(ARG_BTN_TEXT);
            preselectedReason = getArguments().getString(ARG_PRESELECTED_REASON);
            preselectedItem = getArguments().getString(ARG_PRESELECTED_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_generic_choose_reason, container, false);
        ButterKnife.bind(this, rootView);
        // Applies the text and enabled state that the setters stored while their gate was closed.
        btnAction.setText(buttonText);
        btnAction.setEnabled(actionEnabled);
        // Runs on every view creation, hiding the item views and attaching reasonClickListener to
        // the reason field through i_2.v.
        setupReasonInput();
        return rootView;
    }

}
