/*
 * Shows the failure screen of the flow for a status code. newInstance stores the status and an
 * orientation number in the arguments. onCreateView binds the views, reads the arguments back and
 * fills the title, description, image and buttons for the matching status. The main button either
 * returns to MainActivity or asks the host to retry, depending on the text the status gave that
 * button. The host must implement ErrorFragmentListener.
 */
package com.oi.codigital.adjustmentProfile.resultAdjustmentProfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ErrorFragment extends Fragment {

    View rootView;

    private ErrorFragmentListener listener;

    /**
     * Set by readArguments. It is never null after that runs, because missing values become empty
     * strings.
     */
    private String status;

    /**
     * Only status 51 uses it, as the format argument of its description.
     */
    private String numberOrientation;

    @BindView(R.id.btRequestSend)
    Button btRequestSend;

    @BindView(R.id.btnBackToInitialScreen)
    Button btnBackToInitialScreen;

    @BindView(R.id.txtDialogAdjustmentProfileError)
    TextView txtDialogAdjustmentProfileError;

    @BindView(R.id.txtDialogAdjustmentProfileErrorDesc)
    TextView txtDialogAdjustmentProfileErrorDesc;

    @BindView(R.id.imgAdjustmentProfileError)
    ImageView imgAdjustmentProfileError;


    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task forward and finishes the
     * activities above it.
     */
    private void openMainActivity() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public static ErrorFragment newInstance(String status, String numberOrientation) {
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("numberOrientation", numberOrientation);
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bundle.getString with a default returns "" for a missing or null value. So status is never
     * null when showStatus calls equalsIgnoreCase on it.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            this.status = bundle.getString("status", "");
            this.numberOrientation = bundle.getString("numberOrientation", "");
        } else {
            this.status = "";
            this.numberOrientation = "";

        }
    }

    /**
     * Only status 12 sets the image; the other statuses leave it unchanged.
     */
    private void showStatus12() {

        btRequestSend.setText(getString(R.string.back_initial));

        txtDialogAdjustmentProfileError.setText(getString(R.string.adjustment_profile_error_not_available));
        txtDialogAdjustmentProfileErrorDesc.setText(getString(R.string.adjustment_profile_status12_desc));
        imgAdjustmentProfileError.setBackgroundResource(R.drawable.adjustment_profile_bypass_pendency);
    }

    private void showStatus51() {

        btRequestSend.setText(getString(R.string.back_initial));

        txtDialogAdjustmentProfileError.setText(getString(R.string.adjustment_profile_error_not_available));
        txtDialogAdjustmentProfileErrorDesc.setText(getString(R.string.adjustment_profile_status51_desc, numberOrientation));
    }

    /**
     * Status 52 alone keeps btRequestSend's layout text, so a click retries unless that text
     * equals back_initial. It also makes btnBackToInitialScreen visible as the way back.
     */
    private void showStatus52() {

        txtDialogAdjustmentProfileError.setText(getString(R.string.adjustment_profile_error_not_available));
        txtDialogAdjustmentProfileErrorDesc.setText(getString(R.string.adjustment_profile_status52_desc));

        btnBackToInitialScreen.setVisibility(View.VISIBLE);
    }

    private void showStatus53() {

        btRequestSend.setText(getString(R.string.back_initial));

        txtDialogAdjustmentProfileError.setText(getString(R.string.adjustment_profile_error_not_available));
        txtDialogAdjustmentProfileErrorDesc.setText(getString(R.string.adjustment_profile_status53_desc));
    }

    private void showStatus54() {

        btRequestSend.setText(getString(R.string.back_initial));

        txtDialogAdjustmentProfileError.setText(getString(R.string.adjustment_profile_error_not_available));
        txtDialogAdjustmentProfileErrorDesc.setText(getString(R.string.adjustment_profile_status54_desc));
    }



    /**
     * Unknown codes, including the empty string, change no view and leave the layout as inflated.
     */
    public void showStatus(String status) {
        if (status.equalsIgnoreCase("51")) {
            showStatus51();
        } else if (status.equalsIgnoreCase("52")) {
            showStatus52();
        } else if (status.equalsIgnoreCase("53")) {
            showStatus53();
        } else if (status.equalsIgnoreCase("54")) {
            showStatus54();
        } else if (status.equalsIgnoreCase("12")) {
            showStatus12();
        }
    }

    @OnClick(R.id.btRequestSend)
    public void callAdjustmentProfile(Button button) {
        button.setEnabled(false);
        if (btRequestSend.getText().equals(getString(R.string.back_initial))) {
            openMainActivity();
        } else {
            listener.onRetryRequested();
        }
    }

    @OnClick(R.id.btnBackToInitialScreen)
    public void goToInitialScreen() {
        openMainActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement ErrorFragmentListener.
        listener = (ErrorFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_adjustment_profile_error, container, false);
        ButterKnife.bind(this, rootView);

        // Arguments are read only after binding, because showStatus writes into the bound views.
        readArguments(getArguments());

        showStatus(this.status);

        return rootView;
    }

    public interface ErrorFragmentListener {
        void onRetryRequested();
    }
}
