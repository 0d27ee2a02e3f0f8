/*
 * Collects an access code typed by the user and hands it to the host. The action button is enabled
 * only while the text is longer than five characters, which is checked on every text change. A
 * click sends the text to SendAccessCodeListener.onSendCode, or returns to MainActivity when there
 * is no listener. onAttach requires the host to implement the listener, and onDetach clears it.
 */
package com.oi.codigital.fragments.onlinebilling.sendaccesscode;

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
import butterknife.OnTextChanged;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class SendAccessCodeFragment extends Fragment {

    private SendAccessCodeListener listener;

    @BindView(R.id.online_billing_code_field)
    EditText codeInput;
    @BindView(R.id.btnAction)
    Button buttonAction;

    public SendAccessCodeFragment() {
    }

    public static SendAccessCodeFragment newInstance() {
        SendAccessCodeFragment fragment = new SendAccessCodeFragment();

        return fragment;
    }

    /**
     * CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above it.
     */
    private void goToInitialScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SendAccessCodeListener) {
            this.listener = (SendAccessCodeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FillClientDataFragment");
        }
    }

    @OnClick(R.id.btnGoBack)
    public void goToOnlineBillingInitialScreen() {
        this.listener.onBackToInitialScreen();
    }

    @OnClick(R.id.btnAction)
    public void validateAccessCodeAndAddProducts() {
        String code = this.codeInput.getText().toString();
        if (listener != null) {
            listener.onSendCode(code);
        } else {
            goToInitialScreen();
        }
    }

    @OnTextChanged(R.id.online_billing_code_field)
    public void onCompareString() {
        String code = this.codeInput.getText().toString();
        // The test is strictly greater than five: "abcde" keeps the button disabled and "abcdef"
        // enables it. Spaces count toward the length.
        if (code.length() > 5) {
            this.buttonAction.setEnabled(true);
        } else {
            this.buttonAction.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_online_send_access_code,
                container, false);
        // No length check runs here, so the button keeps its layout-defined enabled state until
        // the first text change.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
