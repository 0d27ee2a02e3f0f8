/*
 * Collects two values and passes both strings to the host's InputDialogListener: a time picked
 * into input1 and a masked value typed into input2. In onCreateDialog, ButterKnife binding fills
 * the @BindView fields and routes the input1 click and input2 edits to showTimePickerDialog and
 * input2EditTextChanged. The binding has to run before bindDialogButtons and the mask watcher,
 * which use those fields. After each time pick and each edit of input2, updateConfirmButton
 * enables confirm only when both fields are non-empty. Dismissal is left to the listener.
 */
package com.oi.codigital.fragments.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import c.a.a.a.i_2;

import com.oi.codigital.util2.MaskUtils;
import com.vtal.codigital.R;

public class InputDialogFragment extends DialogFragment {

    @BindView(R.id.input1)
    EditText input1;
    @BindView(R.id.input2)
    EditText input2;
    @BindView(R.id.dialog_confirm_button)
    Button dialog_confirm_button;

    /**
     * Created on first use by getMaskFormatter and reused after that.
     */
    private MaskUtils maskFormatter;

    InputDialogListener listener;

    public interface InputDialogListener {
        public void onInputConfirmed(DialogFragment dialog, String time, String value);
        public void onInputCancelled(DialogFragment dialog);
    }

    /**
     * Called both from the time-set callback and from the input2 text hook, since either field can
     * be the last one filled. Whitespace counts as text here.
     */
    private void updateConfirmButton() {
        if(!input1.getText().toString().isEmpty() && !input2.getText().toString().isEmpty()) {
            dialog_confirm_button.setEnabled(true);
        } else {
            dialog_confirm_button.setEnabled(false);
        }
    }

    private MaskUtils getMaskFormatter(){
        if(maskFormatter == null) maskFormatter = new MaskUtils();
        return maskFormatter;
    }

    /**
     * The title and message are fixed here rather than read from arguments. The confirm button
     * found here is the same view that binding assigns to dialog_confirm_button.
     */
    private void bindDialogButtons(View dialogView) {

        final Button cancelButton = dialogView.findViewById(R.id.dialog_cancel_button);
        final Button confirmButton = dialogView.findViewById(R.id.dialog_confirm_button);
        TextView title = dialogView.findViewById(R.id.dialog_confirm_title);
        TextView confirmText = dialogView.findViewById(R.id.dialog_confirm_text);
        title.setText("Atenção");
        confirmText.setText("Inclua as informações de deslocamento:");

        i_2.v(cancelButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onInputCancelled(InputDialogFragment.this);
            }
        });

        i_2.v(confirmButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sends the raw field texts. Emptiness is gated only through the button's enabled
                // state; this handler does not check the texts again.
                listener.onInputConfirmed(InputDialogFragment.this, input1.getText().toString(), input2.getText().toString());
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View customView = inflater.inflate(R.layout.dialog_input, null);

        // Must come before bindDialogButtons and the mask watcher, because both read the bound
        // fields.
        ButterKnife.bind(this, customView);

        bindDialogButtons(customView);

        builder.setView(customView);

        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An outside touch does not close the dialog, but back press can. A back cancel calls
        // neither listener method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // Adds the MaskUtils watcher for the pattern "####.#" alongside the binding's own watcher
        // on input2, so both run on each edit.
        input2.addTextChangedListener(getMaskFormatter().createMaskWatcher("####.#", input2));

        return dialog;
    }

    /**
     * Reached through the binding's TextWatcher, on every text change in input2.
     */
    @OnTextChanged(R.id.input2)
    public void input2EditTextChanged() {
        updateConfirmButton();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.listener = (InputDialogListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement NoticeDialogListener");
        }
    }

    @OnClick(R.id.input1)
    public void showTimePickerDialog() {
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                    // Pads to two digits: hourOfDay 7 and minute 5 give "07:05", while 14 and 30
                    // give "14:30".
                    String hour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                    String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);

                    input1.setText(hour+":"+minuteStr);

                    updateConfirmButton();
                }
        };

        // The picker always opens at 00:00 in 24-hour mode, whatever input1 already holds.
        int style = android.R.style.Theme_Holo_Light_Dialog;

        int hour = 0;
        int minute = 0;

        final TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), style, timeSetListener, hour, minute, true);

        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        timePickerDialog.setTitle(getString(R.string.select_estimated_time));
        timePickerDialog.show();

    }
}
