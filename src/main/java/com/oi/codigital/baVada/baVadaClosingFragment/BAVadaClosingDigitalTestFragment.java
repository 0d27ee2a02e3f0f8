/*
 * Collects a digital test time as HH:mm and a BER value, and passes them to the host activity as a
 * two-entry map through DigitalTestListener.submitDigitalTest. onAttach requires the host to
 * implement the listener. onCreateView fetches the closing model from it and bolds the title. The
 * text watchers on both fields and the time picker callback call updateProceedButton.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingDigitalTestFragment extends BaseFragment {

    @BindView(R.id.vada_digital_time_edit)
    EditText vada_digital_time_edit;

    @BindView(R.id.vada_digital_test_ber_edit)
    EditText vada_digital_test_ber_edit;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    @BindView(R.id.vada_digital_test_title)
    TextView vada_digital_test_title;

    @BindView(R.id.vada_digital_time_title)
    TextView vada_digital_time_title;

    @BindView(R.id.vada_digital_test_ber_title)
    TextView vada_digital_test_ber_title;


    /**
     * Set in onAttach and cleared in onDetach. onCreateView and goToClosingFinalTst dereference it
     * without a check, so both need the fragment attached.
     */
    private DigitalTestListener listener;

    public static BAVadaClosingDigitalTestFragment newInstance() {
        return new BAVadaClosingDigitalTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_ba_vada_closing_digital_test, container, false);
        ButterKnife.bind(this, rootView);

        BADetails closingData = listener.getClosingModel();

        setupTitle();

        return rootView;
    }


    // MARK -- SetupView

    private void setupTitle() {
        vada_digital_test_title.setTypeface(null, Typeface.BOLD);
    }

    // MARK -- Button State

    private void updateProceedButton() {
        if (!vada_digital_time_edit.getText().toString().equals("") &&
                !vada_digital_test_ber_edit.getText().toString().equals("")) {
            proceedButton.setEnabled(true);
        } else {
            proceedButton.setEnabled(false);
        }
    }


    // MARK -- Listeners

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement DigitalTestListener.
        if (context instanceof DigitalTestListener) {
            listener = (DigitalTestListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BAVadaClosingDigitalTestFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listener is held only between onAttach and onDetach.
        listener = null;
    }

    // MARK -- Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // MARK -- Form


    @OnClick(R.id.vada_digital_time_edit)
    public void showTimePickerDigitalTest() {
        // Opens a 24-hour picker starting at 00:00 and writes the choice as zero-padded HH:mm; for
        // example, hour 7 and minute 5 become "07:05".
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override

            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hourStr;
                String minuteStr;
                if (hourOfDay < 10) {
                    hourStr = "0" + hourOfDay;
                } else {
                    hourStr = String.valueOf(hourOfDay);
                }

                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = String.valueOf(minute);
                }

                vada_digital_time_edit.setText(hourStr + ":" + minuteStr);
                // The time field's bound watcher already ran on setText, so this call re-evaluates
                // the same state a second time.
                updateProceedButton();
            }
        };

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog,
                timeSetListener, 0, 0, true);
        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        timePickerDialog.setTitle(getString(R.string.select_estimated_time));
        timePickerDialog.show();
    }

    /**
     * Sends the raw text of both fields under digitalTestTime and digitalTestTaxaBer.
     */
    @OnClick(R.id.proceedButton)
    void goToClosingFinalTst() {
        Map<String, String> digitalTestMap = new HashMap<>();
        digitalTestMap.put("digitalTestTime", vada_digital_time_edit.getText().toString());
        digitalTestMap.put("digitalTestTaxaBer", vada_digital_test_ber_edit.getText().toString());

        listener.submitDigitalTest(digitalTestMap);
    }

    /**
     * One handler is bound to both fields, so an edit in either re-evaluates the button.
     */
    @OnTextChanged({R.id.vada_digital_time_edit, R.id.vada_digital_test_ber_edit})
    public void digitalTestChange() {
        updateProceedButton();
    }


    // MARK -- DigitalTesListener

    public interface DigitalTestListener {

        BADetails getClosingModel();

        /**
         * Receives the two-entry map built in goToClosingFinalTst.
         */
        void submitDigitalTest(Map<String, String> digitalTestMap);
    }


}
