/*
 * Collects the appointment date and shift of a sale order and hands them to the host as a
 * Schedule. onAttach stores the host as listener. onCreateView binds the views and runs
 * populateForm, which fills them from the host's order. onResume reports the step and registers
 * the fragment as the current form. Dates are shown as dd/MM/yyyy and stored as yyyy-MM-dd
 * 00:00:00, with readForm and populateForm converting between the two. The save button validates
 * only editable orders, while onFormChanged saves without validating.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderScheduleForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Schedule;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

/**
 * Step 2 of the sale order form. It collects the scheduling date and shift and hands them to the
 * host through SaleOrderScheduleFormFragmentInterface. onAttach throws when the context does not
 * implement that interface.
 */
public class SaleOrderScheduleFormFragment extends Fragment implements OrderFormCallback {

    /**
     * Request code for the shift picker. onActivityResult accepts results only for this code.
     */
    private static final int REQUEST_ID_TURNO = 2;

    /**
     * Host activity, set in onAttach and cleared in onDetach; each method that calls it checks it
     * for null first.
     */
    private SaleOrderScheduleFormFragmentInterface listener;
    /**
     * Inflated layout, kept so salvar can pass it when hiding the keyboard.
     */
    private View rootView;

    @BindView(R.id.txtData)
    EditText txtData;

    @BindView(R.id.txtTurno)
    EditText txtTurno;

    @BindView(R.id.btnAction)
    Button btnAction;

    /**
     * Each error's field name is turned into a ScheduleField constant, and its message goes on the
     * matching input; other constants are ignored. valueOf throws IllegalArgumentException when
     * the name matches no constant.
     */
    private void showValidationErrors(ArrayList<ValidationError> errors) {
        for (ValidationError error : errors) {

            String message = error.getMessage();
            Schedule.ScheduleField field = Schedule.ScheduleField.valueOf(error.getField());

            if (Schedule.ScheduleField.DATA == field) {
                this.txtData.setError(message);
            } else if (Schedule.ScheduleField.PERIODO == field) {
                this.txtTurno.setError(message);
            }
        }
    }

    /**
     * Builds a new Schedule from the inputs on every call. An empty date leaves the date unset. A
     * date that does not split into exactly three parts on '/' is stored as typed: "12/3" gives
     * two parts and is kept as "12/3".
     */
    private Schedule readForm() {
        Schedule schedule = new Schedule();

        String txtData = this.txtData.getText().toString().trim();
        if (!txtData.isEmpty()) {
            String[] splitData = txtData.split("/");

            // dd/MM/yyyy on screen, yyyy-MM-dd 00:00:00 in the model
            if (splitData.length == 3) {
                schedule.setDate(String.format("%s-%s-%s 00:00:00", splitData[2], splitData[1], splitData[0]));
            } else {
                schedule.setDate(txtData);
            }
        }

        // The period is always set, as an empty string when no shift was chosen.
        schedule.setPeriod(this.txtTurno.getText().toString().trim());
        return schedule;
    }

    /**
     * Public no-argument constructor that the fragment framework needs when it re-creates the
     * fragment.
     */
    public SaleOrderScheduleFormFragment() {
    }

    public static SaleOrderScheduleFormFragment newInstance() {
        SaleOrderScheduleFormFragment fragment = new SaleOrderScheduleFormFragment();
        return fragment;
    }

    /**
     * Does nothing without a listener. Otherwise it copies the order's schedule into the inputs,
     * and only for editable orders does it wire the shift picker and the date mask.
     */
    private void populateForm() {

        if (this.listener != null) {
            MaskUtils maskUtils = new MaskUtils();

            boolean isEditable = this.listener.isEditable();
            // The schedule is dereferenced without a null check, so the order must already hold
            // one.
            Schedule schedule = this.listener.getSaleOrder().getSchedule();

            if (schedule.getDate() != null && !schedule.getDate().isEmpty()) {

                // Keeps the text before the first space and reverses the three '-' parts into
                // dd/MM/yyyy; any other shape is shown unchanged, time part included.
                String date = schedule.getDate().split(" ")[0];
                String[] splitData = date.split("-");

                if (splitData.length == 3) {
                    this.txtData.setText(String.format("%s/%s/%s", splitData[2], splitData[1], splitData[0]));
                } else {
                    this.txtData.setText(schedule.getDate());
                }

            }
            this.txtData.setEnabled(isEditable);

            this.txtTurno.setText(schedule.getPeriod());
            this.txtTurno.setEnabled(isEditable);
            if (isEditable) {
                i_2.v(this.txtTurno, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fixed two-item list for the picker; the chosen item comes back in
                        // onActivityResult under REQUEST_ID_TURNO.
                        ArrayList<String> listTurno = new ArrayList<>();

                        listTurno.add("Manhã");
                        listTurno.add("Tarde");

                        Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                        intent.putExtra("TITLE_HEADER_VOICER", getResources().getString(R.string.salles_area_agendamento_turno_hint));
                        intent.putStringArrayListExtra("LIST_STRING_SPINNER", listTurno);
                        startActivityForResult(intent, REQUEST_ID_TURNO);
                    }
                });

                // Adds the MaskUtils watcher with the pattern ##/##/####, the same slash-separated
                // shape that readForm splits.
                this.txtData.addTextChangedListener(maskUtils.createMaskWatcher("##/##/####", this.txtData));
            }
        }
    }

    /**
     * Runs on every resume: reports step 2 and registers this fragment as the host's current
     * OrderFormCallback.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (this.listener != null) {
            this.listener.onChecklistStep(2);
            this.listener.setCurrentForm(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks arriving after detach skip the host.
        this.listener = null;
    }

    /**
     * Saves the current inputs with autoSave true and without validation, so incomplete data can
     * be stored.
     */
    @Override
    public void onFormChanged() {
        if (this.listener != null) {
            this.listener.saveForm(readForm(), true);
        }
    }

    /**
     * The result uses the same extra key as the list that was sent; the chosen text replaces the
     * shift and clears its error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ID_TURNO && resultCode == Activity.RESULT_OK) {

            String result = data.getStringExtra("LIST_STRING_SPINNER");

            txtTurno.setText(result);
            txtTurno.setError(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SaleOrderScheduleFormFragmentInterface) {
            this.listener = (SaleOrderScheduleFormFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The button is disabled first so repeated taps cannot save twice. It is re-enabled only when
     * validation fails, so it stays disabled after saveForm(…, false) or when no listener is
     * attached. Read-only orders skip validation entirely.
     */
    @OnClick(R.id.btnAction)
    public void salvar() {
        this.btnAction.setEnabled(false);
        new AppUtils().hideKeyboard(getActivity(), rootView);
        if (this.listener != null) {
            Schedule schedule = readForm();

            if (this.listener.isEditable()) {
                ArrayList<ValidationError> errors = schedule.validate(getContext());

                if (errors.size() == 0) {
                    this.listener.saveForm(schedule, false);
                } else {
                    showValidationErrors(errors);
                    this.listener.showAlert(getString(R.string.sales_area_form_validation_error));
                    this.btnAction.setEnabled(true);
                }
            } else {
                this.listener.saveForm(schedule, false);
            }
        }
    }

    /**
     * Binding must come before populateForm, because populateForm writes to the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sale_order_schedule_form, container, false);
        ButterKnife.bind(this, rootView);

        populateForm();

        return rootView;
    }
}
