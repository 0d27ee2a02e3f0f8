/*
 * Collects the client's name and phone contact for a closing step and hands them to the host
 * activity as a string map. onAttach requires the host to implement ClientInfoListener.
 * onCreateView then reads the BADetails model from it, and setupViews picks one of two modes. When
 * the host is PendencyClientActivity, setupViews relabels the form, shows an estimated-solution
 * date field and possibly a yes/no notified-answer selector; otherwise it prefills the name and
 * the masked contact. Text edits, the date picker and the answer picker result all rerun
 * updateProceedButton. The proceed handler builds the map and calls submitPendency or
 * submitClientInfo according to the same mode.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BAVadaClosingClientInfoFragment extends BaseFragment {

    @BindView(R.id.client_info_name_edit)
    EditText client_info_name_edit;

    @BindView(R.id.client_info_contact_edit)
    EditText client_info_contact_edit;

    @BindView(R.id.client_info_prevision_edit)
    EditText client_info_prevision_edit;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    @BindView(R.id.selectNotifyAnwserLayout)
    RelativeLayout selectNotifyAnwserLayout;

    @BindView(R.id.client_pend_notified_title)
    TextView clientPendNotifiedTitle;

    @BindView(R.id.clientInfoTitle)
    TextView clientInfoTitle;

    @BindView(R.id.client_info_name_title)
    TextView clientInfoNameTitle;

    @BindView(R.id.client_info_contact_title)
    TextView clientInfoContactTitle;

    @BindView(R.id.client_info_prevision_title)
    TextView clientInfoPrevisionTitle;

    @BindView(R.id.notify_text_select_answer)
    TextView notifyClientAnswer;

    private ClientInfoListener listener;
    /**
     * Model supplied by the listener in onCreateView. setupViews reads its client info and client
     * number, so it must be assigned before setupViews runs.
     */
    BADetails closingData;
    /**
     * Shared mask helper: it strips the contact before the length checks, formats the prefilled
     * contact and supplies the formatting watcher for the contact field.
     */
    MaskUtils fieldMasker = new MaskUtils();

    /**
     * Attaches an empty argument Bundle; nothing in this class reads fragment arguments.
     */
    public static BAVadaClosingClientInfoFragment newInstance() {
        BAVadaClosingClientInfoFragment fragment = new BAVadaClosingClientInfoFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_ba_vada_closing_client_info, container, false);

        ButterKnife.bind(this, rootView);

        // listener is set only in onAttach and cleared in onDetach. This read and setupViews both
        // need it non-null, and setupViews also dereferences closingData.getClientInfo().
        closingData = listener.getClosingModel();
        setupViews();

        return rootView;
    }


    /**
     * Pendency mode shows the notified-answer selector only when the client number is neither
     * ESPECIALIZADO nor ATACADO and the request item "motivo" equals "Infraestrutura do Cliente",
     * ignoring case. Specialized clients get the request-contact label on the button instead.
     * Pendency mode leaves name and contact empty for manual entry, while the other mode prefills
     * them from the model.
     */
    private void setupViews() {
        clientInfoTitle.setTypeface(null, Typeface.BOLD);
        // The stored contact is checked once here, after stripping, so that only a value of at
        // least 10 characters gets prefilled.
        String clientMobileNumber = fieldMasker.stripFormatting(closingData.getClientInfo().getEffectiveContact());
        boolean isPhoneValid = isPhoneValid(clientMobileNumber);

        if(getContext() instanceof PendencyClientActivity) {
            if(!isSpecializedType(closingData.getClientNumber())) {
                String helpDeskMotive = PaRequestHolder.getItemValue("motivo");
                if(helpDeskMotive.equalsIgnoreCase("Infraestrutura do Cliente")) {
                    selectNotifyAnwserLayout.setVisibility(View.VISIBLE);
                    clientPendNotifiedTitle.setVisibility(View.VISIBLE);
                }
                proceedButton.setText(R.string.btn_proceed);
            } else {
                proceedButton.setText(R.string.request_contact_client);
            }

            clientInfoTitle.setText(R.string.client_info_pendency_title);
            clientInfoNameTitle.setText(R.string.client_info_pendency_name);
            clientInfoContactTitle.setText(R.string.client_info_pendency_contact);
            clientInfoPrevisionTitle.setVisibility(View.VISIBLE);
            client_info_prevision_edit.setVisibility(View.VISIBLE);
            // Evaluates the button once the prevision field, and possibly the answer selector, are
            // visible, because from then on they count as required.
            updateProceedButton();
        } else {
            proceedButton.setText(R.string.btn_proceed);
        }

        // These setText calls fire the name and contact watchers that were attached during
        // ButterKnife.bind, so updateProceedButton also runs in the non-pendency mode.
        client_info_name_edit.setText(getContext() instanceof PendencyClientActivity ? "" : closingData.getClientInfo().getClientName());
        // An invalid contact is not shown raw; the field gets the mask applied to an empty string
        // instead.
        client_info_contact_edit.setText(getContext() instanceof PendencyClientActivity ? "" :
                fieldMasker.applyMask(isPhoneValid ? clientMobileNumber: "", "","(##)#####-####"));
        // Because it is added after the prefill, this formatting watcher only sees later edits. It
        // runs alongside the maskContact watcher on the same field.
        client_info_contact_edit.addTextChangedListener(fieldMasker.createPhoneWatcher(client_info_contact_edit));
    }

    /**
     * Exact, case-sensitive match against the two specialized values; a null type is not in the
     * list and yields false.
     */
    private boolean isSpecializedType(String type) {
        List<String> specializedType = new ArrayList<>();
        specializedType.add("ESPECIALIZADO");
        specializedType.add("ATACADO");

        return specializedType.contains(type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host lacks the interface. This lets onCreateView and the proceed
        // handler dereference listener without checks.
        if (context instanceof ClientInfoListener) {
            listener = (ClientInfoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BAVadaClosingClientInfoFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A phone is valid when at least 10 characters remain after stripping: 9 fails, while 10 or 11
     * pass. Both overloads apply this rule and return a boxed Boolean.
     */
    public Boolean isPhoneValid(EditText phoneEditText) {
        String editableStr = fieldMasker.stripFormatting(phoneEditText.getText().toString());
        return editableStr.length() >= 10;
    }

    public Boolean isPhoneValid(String phone) {
        String editableStr = fieldMasker.stripFormatting(phone);
        return editableStr.length() >= 10;
    }


    @OnTextChanged(R.id.client_info_name_edit)
    public void clientInfoChange() {
        updateProceedButton();
    }

    /**
     * Enables proceed only when all of these hold: name and contact are non-empty, the stripped
     * contact has at least 10 characters, the prevision date is filled or hidden, and the answer
     * text differs from "Selecione" or its layout is hidden. In non-pendency mode the last two
     * fields are hidden, so only name and contact decide.
     */
    public void updateProceedButton() {
        String notifyAnwserText = notifyClientAnswer.getText().toString().toUpperCase();
        if (!client_info_name_edit.getText().toString().equals("") &&
                !client_info_contact_edit.getText().toString().equals("") &&
                (!client_info_prevision_edit.getText().toString().equals("") ||
                        client_info_prevision_edit.getVisibility() != View.VISIBLE) &&
                (!notifyAnwserText.equalsIgnoreCase("Selecione") || selectNotifyAnwserLayout.getVisibility() != View.VISIBLE) &&
                isPhoneValid(client_info_contact_edit)) {
            proceedButton.setEnabled(true);
        } else {
            proceedButton.setEnabled(false);
        }
    }

    /**
     * Pendency mode stores the name under clientNameForm and adds clientPrevSolution and
     * pendClientNotified; the other mode uses clientAtLocation. contactTel keeps the contact as
     * displayed, mask characters included. The mode is tested on listener here and on getContext()
     * in setupViews; both refer to the attached host.
     */
    @OnClick(R.id.proceedButton)
    void goToClosingClientInfo() {
        String clientNameKey;

        Map<String, String> clientInfoMap = new HashMap<>();

        if(listener instanceof PendencyClientActivity) {
            clientInfoMap.put("clientPrevSolution", client_info_prevision_edit.getText().toString());
            clientInfoMap.put("pendClientNotified", notifyClientAnswer.getText().toString());
            clientNameKey = "clientNameForm";
        } else {
            clientNameKey = "clientAtLocation";
        }

        clientInfoMap.put(clientNameKey, client_info_name_edit.getText().toString());
        clientInfoMap.put("contactTel", client_info_contact_edit.getText().toString());



        if(listener instanceof PendencyClientActivity) {
            // The button label passed along is the one setupViews chose from the client type.
            listener.submitPendency(clientInfoMap, proceedButton.getText().toString());
        } else {
            listener.submitClientInfo(clientInfoMap);
        }
    }

    /**
     * Only re-evaluates the button; the formatting of the contact text comes from the phone
     * watcher added in setupViews.
     */
    @OnTextChanged(R.id.client_info_contact_edit)
    public void maskContact() {
        updateProceedButton();
    }

    /**
     * Opens a date picker set to today and writes the choice as zero-padded day/month/year.
     */
    @OnClick(R.id.client_info_prevision_edit)
    public void maskPrevisionDate() {

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so a picked index of 2 becomes 3 and is padded
                // to "03", and day 5 becomes "05".
                monthOfYear += 1;
                String dayOfMonthStr = "";
                String monthStr = "";
                if (monthOfYear < 10) {
                    monthStr = "0" + String.valueOf(monthOfYear);
                } else {
                    monthStr = String.valueOf(monthOfYear);
                }

                if (dayOfMonth < 10) {
                    dayOfMonthStr = "0" + String.valueOf(dayOfMonth);
                } else {
                    dayOfMonthStr = String.valueOf(dayOfMonth);
                }

                String date = dayOfMonthStr + "/" + monthStr + "/" + year;

                client_info_prevision_edit.setText(date);
                // No text watcher is bound to this field, so the button is re-evaluated
                // explicitly.
                updateProceedButton();
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog,
                dateSetListener, year, month, dayOfMonth);
        datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        datePickerDialog.setTitle(getString(R.string.select_estimated_time));
        datePickerDialog.show();
    }

    /**
     * Launches the selection activity with the answers Sim and Não under request code 2, which
     * onActivityResult matches. Title and hint are "Selecione", the same text that
     * updateProceedButton treats as unanswered.
     */
    @OnClick(R.id.selectNotifyAnwserLayout)
    public void openSelectedAnswer() {
        final List<String> spinnerResults = new ArrayList<>();
        spinnerResults.add("Sim");
        spinnerResults.add("N\u00e3o");
        String spinnerTitle = "Selecione";
        String spinnerHint = "Selecione";
        Intent spinnerSelectionDialogIntent = SpinnerSelecionDialogActivity.newIntent(getActivity(),
                spinnerTitle, spinnerResults, spinnerHint, true);

        startActivityForResult(spinnerSelectionDialogIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK is handled; a cancelled selection leaves the answer
        // text and the button state unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The chosen option comes from the "LIST_STRING_SPINNER" extra and becomes the
            // displayed answer, which is later submitted as pendClientNotified.
            String result = data.getStringExtra("LIST_STRING_SPINNER");
            notifyClientAnswer.setText(result);
            updateProceedButton();
        }
    }

    // MARK -- ClientInfoListener

    public interface ClientInfoListener {

        /**
         * Read once in onCreateView; the model and its client info must be non-null for
         * setupViews.
         */
        BADetails getClosingModel();

        //vada
        void submitClientInfo(Map<String, String> clientInfoMap);

        /**
         * Pendency-mode submission; btnText is the proceed button's current label.
         */
        void submitPendency(Map<String, String> clientInfoMap, String btnText);
    }

}
