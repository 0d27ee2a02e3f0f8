/*
 * Shows a description field and one action button. A press hands the typed text to the hosting
 * activity through RequestAuthorizationFragmentListener, or returns to MainActivity when no
 * listener is attached. onAttach requires the host context to implement the listener and onDetach
 * clears it, so the listener is set only while the fragment is attached. Views are bound in
 * onCreateView and released in onDestroyView through the stored Unbinder.
 */
package com.oi.codigital.fragments.finaltestvlx.requestauthorization;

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
import butterknife.Unbinder;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

/**
 * Fragment to assist user authorizations
 */
public class RequestAuthorizationFragment extends Fragment {

    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.txtDescription)
    EditText txtDescription;

    private RequestAuthorizationFragmentListener listener;

    private Unbinder unbinder;

    public RequestAuthorizationFragment(){}

    public static RequestAuthorizationFragment newInstance(){
        RequestAuthorizationFragment fragment = new RequestAuthorizationFragment();
        return fragment;
    }

    /**
     * Sends the current text to the listener, even if it is empty. The fallback to the main screen
     * runs only when no listener is set.
     */
    private void submitDescription(){
        if(listener != null) {
            String text = txtDescription.getText().toString();
            listener.onDescriptionSubmitted(text);
            return;
        }
        goToInicialScreen();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and
     * finishes the activities above it.
     */
    private void goToInicialScreen(){
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Disabling the button after submitting stops a second press from sending the description
     * again; nothing in this class re-enables it.
     */
    @OnClick(R.id.btnAction)
    public void btnPARequest(){
        submitDescription();
        btnAction.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the listener crashes here instead of silently
        // falling back to the main screen on each press.
        if (!(context instanceof RequestAuthorizationFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement RequestAuthorizationFragmentListener");
        }
        listener = (RequestAuthorizationFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_finaltestvlx_request_authorization, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second onDestroyView call from unbinding twice, which
        // the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
