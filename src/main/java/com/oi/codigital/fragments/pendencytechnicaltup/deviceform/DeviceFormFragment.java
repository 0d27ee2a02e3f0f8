/*
 * Collects a device's serial number, brand and model for a technical pendency and hands them to
 * the hosting activity, which must implement DeviceFormListener. onAttach stores the host, then
 * onCreateView binds the views and configures the fields, prefilling them from the host's device
 * when it already has equipment data. Serial and model are typed as digits, while the brand is not
 * focusable and is filled from a picker activity whose result arrives in onActivityResult. Every
 * text change rechecks the three fields so the action button is enabled only when all are
 * non-blank. Pressing it writes the values into the host's device, saves it and asks the host to
 * advance.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.deviceform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import c.a.a.a.i_2;

import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.model.EquipmentData;
import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class DeviceFormFragment extends Fragment {

    /**
     * The generated binding class in this package assigns these package-private fields directly;
     * the layout's generic second, third and fourth ids map here to serial number, brand and
     * model.
     */
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.thirdEditText)
    EditText editBrand;
    @BindView(R.id.fourthEditText)
    EditText editModel;
    @BindView(R.id.secondEditText)
    EditText editSerialNumber;
    @BindView(R.id.thirdTextView)
    TextView textBrand;
    @BindView(R.id.fourthTextView)
    TextView textModel;
    @BindView(R.id.secondTextView)
    TextView textSerialNumber;
    @BindView(R.id.textTitle)
    TextView title;

    /**
     * Host activity, set in onAttach and cleared in onDetach; setupViews and proceed skip their
     * work while it is null.
     */
    private DeviceFormListener listener;
    /**
     * Reused list handed to the picker; loadBrands clears and refills it from the host on each
     * click, keeping the host's order and any duplicates.
     */
    private ArrayList<String> brandOptions = new ArrayList<>();

    public static DeviceFormFragment newInstance() {
        return new DeviceFormFragment();
    }

    private void loadBrands() {
        brandOptions.clear();
        brandOptions.addAll(listener.getBrands());
    }

    /**
     * Runs on each view creation; without a host the whole body is skipped and the inflated views
     * stay untouched.
     */
    private void setupViews() {
        if (listener != null) {
            listener.setHeaderVisible(true);
            listener.setBackButtonVisible(true);
            listener.setupActionBar();
            listener.setScreenName("TECHNICAL_PENDENCY_TUP_DEVICE_SCREEN");

            title.setText(R.string.device_form_technical_pend_tup_title);

            textSerialNumber.setText(R.string.serial_number);
            editSerialNumber.setHint(R.string.serial_number_placeholder);
            editSerialNumber.setEnabled(true);
            editSerialNumber.setCompoundDrawables(null, null, null, null);
            editSerialNumber.setFocusable(true);
            // Number input plus a digit-only key listener limit typing to the characters 0 to 9.
            editSerialNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            editSerialNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

            InputFilter[] filterArray = new InputFilter[1];
            // At most 10 characters, so an 11th typed digit is dropped; setFilters replaces any
            // filters the layout set.
            filterArray[0] = new InputFilter.LengthFilter(10);
            editSerialNumber.setFilters(filterArray);

            textBrand.setText(R.string.brand);
            editBrand.setHint(R.string.brand_placeholder);
            editBrand.setEnabled(true);
            editBrand.setClickable(true);
            i_2.v(editBrand, brandClickListener);
            // Not focusable, so it cannot take keyboard input; its text comes only from
            // fillSavedDevice or the picker result.
            editBrand.setFocusable(false);

            textModel.setText(R.string.model);
            editModel.setHint(R.string.model_placeholder);
            editModel.setEnabled(true);
            editModel.setCompoundDrawables(null, null, null, null);
            editModel.setFocusable(true);
            editModel.setInputType(InputType.TYPE_CLASS_NUMBER);
            editModel.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

            InputFilter[] modelFilterArray = new InputFilter[1];
            // Model is capped at two digits, so after typing "12" a third digit is not accepted.
            modelFilterArray[0] = new InputFilter.LengthFilter(2);
            editModel.setFilters(modelFilterArray);

            // Prefill only when the host already holds a device with equipment data; these setText
            // calls already fire the text watchers attached during binding.
            if (listener.getDevice() != null && listener.getDevice().getEquipmentData() != null) {
                fillSavedDevice();
            }

            textBrand.setVisibility(View.VISIBLE);
            textModel.setVisibility(View.VISIBLE);
            textSerialNumber.setVisibility(View.VISIBLE);

            editSerialNumber.setVisibility(View.VISIBLE);

            editBrand.setVisibility(View.VISIBLE);

            editModel.setVisibility(View.VISIBLE);

            btnAction.setText(R.string.request_pendency);

            // Sets the starting button state, which matters when nothing was prefilled and no
            // watcher has fired yet.
            updateSubmitButton();
        }
    }

    private void fillSavedDevice() {
        editSerialNumber.setText(listener.getDevice().getEquipmentData().getSerialNumber());

        editBrand.setText(listener.getDevice().getEquipmentData().getBrand());

        editModel.setText(listener.getDevice().getEquipmentData().getModel());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Enables the button only if all three fields are non-blank after trimming, so a brand of "  "
     * counts as empty and disables it. It runs after every text change, after any activity result
     * and at the end of setup.
     */
    public void updateSubmitButton() {
        if (!editSerialNumber.getText().toString().trim().isEmpty()
                && !editBrand.getText().toString().trim().isEmpty()
                && !editModel.getText().toString().trim().isEmpty()) {
            btnAction.setEnabled(true);
        } else {
            btnAction.setEnabled(false);
        }
    }

    // Opens the brand picker; the selection comes back in onActivityResult with request code 2
    private View.OnClickListener brandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Refresh the options from the host right before launching, so the picker gets the
            // host's current list.
            loadBrands();
            Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            PaRequestHolder.setPaRequest(null);
            intent.putExtra(
                    "TITLE_HEADER_VOICER",
                    getString(R.string.brand_placeholder));
            intent.putStringArrayListExtra("LIST_STRING_SPINNER",
                    brandOptions);
            startActivityForResult(intent, 2);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // A cancelled picker leaves the brand as it was. The
            // choice comes back under the same extra key used to send the list.
            if (resultCode == Activity.RESULT_OK) {
                String selectedEquipment = data.getStringExtra("LIST_STRING_SPINNER");
                editBrand.setText(selectedEquipment);
            }
        }
        // Runs for every request code, so the button state is rechecked whichever activity
        // returned.
        updateSubmitButton();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails here, before onCreateView
        // can run.
        if (context instanceof DeviceFormListener) {
            listener = (DeviceFormListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DeviceFormListener");
        }
    }


    @OnClick(R.id.btnAction)
    public void proceed() {
        // Rechecks the enabled state and the host, so a click reaching here while disabled or
        // detached does nothing.
        if (btnAction.isEnabled() && listener != null) {

            // Values are stored untrimmed, unlike the blank check in updateSubmitButton.
            String serialNumber = editSerialNumber.getText().toString();
            String brand = editBrand.getText().toString();
            String model = editModel.getText().toString();

            TechnicalPendency device = listener.getDevice();

            // Mutates the host's own device object, then saves it before asking the host to move
            // to the next screen.
            device.setEquipmentData(new EquipmentData(serialNumber, brand, model));

            listener.saveDevice(device);

            listener.goToNextScreen();
        }
    }

    /**
     * Each of these hooks only rechecks the submit button; the binding calls them on every text
     * change of the matching field.
     */
    @OnTextChanged(R.id.thirdEditText)
    public void updateBrand() {
        updateSubmitButton();
    }

    @OnTextChanged(R.id.fourthEditText)
    public void updateModel() {
        updateSubmitButton();
    }

    @OnTextChanged(R.id.secondEditText)
    public void updateSerialNumber() {
        updateSubmitButton();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pendency_technical_tup_form, container, false);
        // Binding must come before setupViews, which dereferences the bound views and would
        // otherwise hit null fields.
        ButterKnife.bind(this, rootView);

        setupViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
