/*
 * Shows a confirmation dialog built from a custom layout and reports button presses to the host
 * context. All of its settings come from the fragment's arguments bundle. onAttach casts the
 * context to ConfirmDialogListener before onCreateDialog runs. onCreateDialog then inflates the
 * layout, calls setupButtons to fill in the texts and attach the click handlers, and applies the
 * cancel flags. DIALOG_TYPE decides both which buttons are visible and which callback the confirm
 * button makes. Only the PERMISSIONS path dismisses the dialog itself; otherwise the listener
 * receives the fragment and dismissal is left to it.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ConfirmDialogFragment extends DialogFragment {
    /**
     * ONE_BUTTON and PERMISSIONS hide the cancel button, while TWO_BUTTONS shows both.
     */
    public enum ConfirmDialogType {
        ONE_BUTTON,
        TWO_BUTTONS,
        PERMISSIONS
    }

    /**
     * Assigned in onAttach; the click handlers call it without a null check, so they rely on the
     * fragment being attached.
     */
    ConfirmDialogListener listener;

    /**
     * The host implements this. onCancel and onConfirm receive the fragment so the host can
     * dismiss it, and onPermissionsAccepted is only reached from a PERMISSIONS dialog.
     */
    public interface ConfirmDialogListener {
        public void onCancel(DialogFragment dialog);
        public void onConfirm(DialogFragment dialog);
        public void onPermissionsAccepted();
    }

    private void setupButtons(View dialogView) {

        // Every value is read from getArguments(), so the fragment must be created with a bundle.
        // DIALOG_TYPE must be present, because switching on a null enum throws a
        // NullPointerException.
        final ConfirmDialogType type = (ConfirmDialogType) getArguments().getSerializable("DIALOG_TYPE");
        String dialogTitle = getArguments().getString("DIALOG_TITLE");
        String dialogMessage = getArguments().getString("DIALOG_MESSAGE");
        String dialogCancelButtonText = getArguments().getString("DIALOG_CANCEL_BUTTON_TEXT");
        String dialogConfirmButtonText = getArguments().getString("DIALOG_CONFIRM_BUTTON_TEXT");

        // Only the two button labels get fallback texts; the title and message are passed to
        // setText as they were found.
        if(dialogCancelButtonText == null) {
            dialogCancelButtonText = "Cancelar";
        }
        if(dialogConfirmButtonText == null) {
            dialogConfirmButtonText = "Ok";
        }

        final Button cancelButton = dialogView.findViewById(R.id.dialog_cancel_button);
        cancelButton.setText(dialogCancelButtonText);
        final Button confirmButton = dialogView.findViewById(R.id.dialog_confirm_button);
        confirmButton.setText(dialogConfirmButtonText);
        final TextView title = dialogView.findViewById(R.id.dialog_confirm_title);
        final TextView confirmText = dialogView.findViewById(R.id.dialog_confirm_text);
        title.setText(dialogTitle);
        confirmText.setText(dialogMessage);

        i_2.v(cancelButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancel(ConfirmDialogFragment.this);
            }
        });

        i_2.v(confirmButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only PERMISSIONS calls onPermissionsAccepted followed by dismiss. The other types
                // pass the fragment to onConfirm.
                if(type == ConfirmDialogType.PERMISSIONS) {
                    listener.onPermissionsAccepted();
                    ConfirmDialogFragment.this.dismiss();
                } else {
                    listener.onConfirm(ConfirmDialogFragment.this);
                }
            }
        });

        // Both buttons have their visibility set in every case, so the result does not depend on
        // the layout's defaults.
        switch(type) {
            case ONE_BUTTON:
            case PERMISSIONS:
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                break;

            case TWO_BUTTONS:
                cancelButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View customView = inflater.inflate(R.layout.dialog_confirm, null);

        this.setupButtons(customView);

        builder.setView(customView);

        Dialog dialog = builder.create();
        // Drops the window's own title area, so the title shown is the layout's
        // dialog_confirm_title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A single flag, defaulting to true, governs outside-touch cancelling, back cancelling and
        // the fragment's setCancelable call.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", true));
        dialog.setCancelable(getArguments().getBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", true));
        // DialogFragment applies its own cancelable value to the dialog when it sets the dialog
        // up, so this call keeps that value equal to the argument instead of overriding the line
        // above.
        this.setCancelable(getArguments().getBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", true));

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the interface fails at attach time with a rethrown
            // ClassCastException whose message carries the host's toString.
            this.listener = (ConfirmDialogListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement NoticeDialogListener");
        }
    }
}
