/*
 * Shows a single-choice list built from the arguments and reports the chosen option's key to the
 * host's OptionSelectedListener. onCreateDialog inflates the layout and calls setupRadioOptions.
 * That method fills in the title, message and confirm label and adds one RadioButton per
 * StringPair: the first value is the visible text, and the second is stored as a tag under
 * R.id.radio_option. The first option starts checked. onAttach supplies the listener, and
 * dismissal is left to it.
 */
package com.oi.codigital.fragments.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import c.a.a.a.i_2;

import com.oi.codigital.model.StringPair;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class RadioOptionDialogFragment extends DialogFragment {

    /**
     * Kept as a field so the confirm click handler can read the checked button after setup.
     */
    RadioGroup radioGroup;

    OptionSelectedListener listener;

    public interface OptionSelectedListener {
        public void onOptionSelected(DialogFragment dialog, String selectedStringPairKey);
    }

    private void setupRadioOptions(View dialogView) {

        radioGroup = dialogView.findViewById(R.id.osTypeRadioGroup);

        String dialogTitle = getArguments().getString("DIALOG_TITLE");
        String dialogMessage = getArguments().getString("DIALOG_MESSAGE");
        String dialogConfirmButtonText = getArguments().getString("DIALOG_CONFIRM_BUTTON_TEXT");
        // This list must be present in the arguments; an empty list adds no buttons.
        ArrayList<StringPair> radioOptions = getArguments().getParcelableArrayList("DIALOG_RADIO_OPTIONS");

        if(dialogConfirmButtonText == null) {
            dialogConfirmButtonText = "Ok";
        }

        final Button confirmButton = dialogView.findViewById(R.id.dialog_confirm_button);
        confirmButton.setText(dialogConfirmButtonText);
        final TextView title = dialogView.findViewById(R.id.dialog_confirm_title);
        final TextView confirmText = dialogView.findViewById(R.id.dialog_confirm_text);
        title.setText(dialogTitle);
        confirmText.setText(dialogMessage);


        for (int i = 0; i < radioOptions.size(); i++) {

            // Each button is inflated with no parent, so its layout params are set by hand below.
            RadioButton radioButton = (RadioButton)View.inflate(dialogView.getContext(), R.layout.template_radiobutton_pink, null);

            // Generated ids let RadioGroup tell the buttons apart when tracking the checked one.
            // Below API 17 no id is assigned here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                radioButton.setId(View.generateViewId());
            }
            radioButton.setText(radioOptions.get(i).getFirst());
            radioButton.setTextSize(13.0f);
            // The tag holds the key that is later passed to onOptionSelected.
            radioButton.setTag(R.id.radio_option, radioOptions.get(i).getSecond());

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            // These margins are raw pixels, 5 on the left and 15 at the bottom, and are not scaled
            // for screen density.
            params.setMargins(5, 0, 0, 15);
            radioButton.setLayoutParams(params);
            // The first button is checked before it is added, which makes it the group's default.
            // With options A and B, confirming without touching the list returns A's key.
            if(i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }

        i_2.v(confirmButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Maps the checked id back to a child index and reads that child's tag. If the
                // second option is checked, the index is 1 and the key is the second value of
                // radioOptions.get(1).
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                View radioButton = radioGroup.findViewById(selectedId);
                int idx = radioGroup.indexOfChild(radioButton);

                String selectedKey = ((RadioButton)radioGroup.getChildAt(idx)).getTag(R.id.radio_option).toString();

                listener.onOptionSelected(RadioOptionDialogFragment.this, selectedKey);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View customView = inflater.inflate(R.layout.dialog_radio_buttons, null);

        this.setupRadioOptions(customView);

        builder.setView(customView);

        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag, defaulting to true, controls both outside-touch cancelling and the fragment's
        // setCancelable call.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", true));
        this.setCancelable(getArguments().getBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", true));

        return dialog;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement OptionSelectedListener fails at attach time with a
            // rethrown ClassCastException.
            this.listener = (OptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement NoticeDialogListener");
        }
    }
    
}
