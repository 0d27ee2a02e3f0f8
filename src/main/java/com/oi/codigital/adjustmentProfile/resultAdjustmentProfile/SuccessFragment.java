/*
 * Shows the success screen of the flow for a status code. newInstance stores the status in the
 * arguments. onCreateView only inflates and binds, while onResume reads the status and picks which
 * texts and buttons to show. The two back buttons open MainActivity, and the close button asks the
 * host to close through SuccessFragmentListener. onAttach casts the context to that listener and
 * onDetach clears it.
 */
package com.oi.codigital.adjustmentProfile.resultAdjustmentProfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class SuccessFragment extends Fragment {

    View rootView;

    private SuccessFragmentListener listener;

    /**
     * Refreshed from the arguments on each onResume. It is never null then, because missing values
     * become empty strings.
     */
    private String status;

    @BindView(R.id.btnBackToInitialScreen)
    Button btnBackToInitialScreen;

    @BindView(R.id.btnCloseBA)
    Button btnCloseBA;

    @BindView(R.id.txtDialogAdjustmentProfileSuccess)
    TextView txtDialogAdjustmentProfileSuccess;

    @BindView(R.id.txtDialogAdjustmentProfileSuccessDesc)
    TextView txtDialogAdjustmentProfileSuccessDesc;

    @BindView(R.id.btnBackToInitialScreenLight)
    Button btnBackToInitialScreenLight;




    public static SuccessFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        SuccessFragment fragment = new SuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            // getString's default covers both a missing key and a stored null.
            this.status = bundle.getString("status", "");
        } else {
            this.status = "";

        }
    }

    /**
     * Status 11 shows only the solid back button and hides the light one and the close button.
     */
    private void showSuccessStatus11() {
        txtDialogAdjustmentProfileSuccess.setText(getString(R.string.adjustmentProfile_success_title));
        txtDialogAdjustmentProfileSuccessDesc.setText(getString(R.string.adjustmentProfile_success_explain));

        btnBackToInitialScreen.setVisibility(View.VISIBLE);
        btnBackToInitialScreenLight.setVisibility(View.GONE);
        btnCloseBA.setVisibility(View.GONE);
    }


    /**
     * Status 13 offers closing, with the light back button as the alternative; the solid back
     * button is hidden.
     */
    private void showSuccessStatus13() {
        txtDialogAdjustmentProfileSuccess.setText(getString(R.string.adjustmentProfile_success_title));
        txtDialogAdjustmentProfileSuccessDesc.setText(getString(R.string.adjustmentProfile_success_close_ba_explain));

        btnBackToInitialScreen.setVisibility(View.GONE);
        btnBackToInitialScreenLight.setVisibility(View.VISIBLE);
        btnCloseBA.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status is read and applied here, not in onCreateView, and is applied again each time
        // onResume runs. It needs the views bound in onCreateView.
        readArguments(getArguments());

        showStatus(status);

    }

    /**
     * Only 11 and 13 are handled. Any other code, the empty string included, leaves the buttons
     * and texts as the layout defines them.
     */
    public void showStatus(String status) {
        if (status.equalsIgnoreCase("11")) {
            showSuccessStatus11();
        } else if (status.equalsIgnoreCase("13")) {
            showSuccessStatus13();
        }
    }

    @OnClick(R.id.btnCloseBA)
    public void btnCloseBA(){
        // Needs the listener set in onAttach, which onDetach clears.
        listener.onSuccessCloseBARequested();
    }

    /**
     * Both back buttons share this handler. FLAG_ACTIVITY_CLEAR_TOP returns to an existing
     * MainActivity in the task and finishes what is stacked above it.
     */
    @OnClick({R.id.btnBackToInitialScreen, R.id.btnBackToInitialScreenLight})
    public void goToInitialScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SuccessFragmentListener makes this cast throw
        // ClassCastException.
        listener = (SuccessFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_adjustment_profile_success, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    public interface SuccessFragmentListener {
        void onSuccessCloseBARequested();
    }
}
