/*
 * Shows an info text and an optional action button, both taken from the arguments, and reports
 * button taps to the host through ByPassUsedFragmentInterface.onBypassAction. onAttach throws
 * ClassCastException unless the host implements that interface. onCreateView binds the views and
 * then applies the arguments.
 */
package com.oi.codigital.fragments.voicer.bypass;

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

public class ByPassUsedFragment extends Fragment {

    @BindView(R.id.txtViewInfo)
    TextView textViewInfo;
    @BindView(R.id.btnPendencyVoicer)
    Button btnPendencyVoicer;
    @BindView(R.id.btnBackToInitialScreen)
    Button btnBackToInitialScreen;

    View rootView;
    private ByPassUsedFragmentInterface listener;

    /**
     * Either string may be empty; bindArguments then leaves the matching view as the layout
     * defines it.
     */
    public static ByPassUsedFragment newInstance(String textView, String btnName) {

        ByPassUsedFragment newFragment = new ByPassUsedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TextView", textView);
        bundle.putString("BtnName", btnName);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    /**
     * A non-empty "TextView" value shows and fills the info text, and a non-empty "BtnName" value
     * shows and labels the pending button. With no arguments at all, the back action runs at once.
     */
    private void bindArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String txtViewInfo = bundle.getString("TextView", "");
            String btnName = bundle.getString("BtnName", "");

            if (!txtViewInfo.equals("")) {
                textViewInfo.setVisibility(View.VISIBLE);
                textViewInfo.setText(txtViewInfo);
            }

            if (!btnName.equals("")) {
                btnPendencyVoicer.setVisibility(View.VISIBLE);
                btnPendencyVoicer.setText(btnName);
            }
        } else {
            backToInitialScreen();
        }
    }

    /**
     * Sends the pending button's current text rather than a back action of its own; for example,
     * with BtnName "X" both buttons call onBypassAction("X"). MainActivity starts only when no
     * listener is set.
     */
    @OnClick({R.id.btnBackToInitialScreen})
    void backToInitialScreen() {
        if (listener != null) {
            listener.onBypassAction(btnPendencyVoicer.getText().toString());
        } else {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
    }

    /**
     * Takes the same listener path as the back button; without a listener it falls through to
     * backToInitialScreen.
     */
    @OnClick({R.id.btnPendencyVoicer})
    void decideAction() {
        if (listener != null) {
            listener.onBypassAction(btnPendencyVoicer.getText().toString());
        } else {
            backToInitialScreen();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ByPassUsedFragmentInterface) {
            listener = (ByPassUsedFragmentInterface) context;
        } else {
            //noinspection ClassCastExceptionWithClassName
            throw new ClassCastException(context.toString()
                    + " must implement ByPassUsedFragmentInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voicer_by_pass_used, container, false);
        ButterKnife.bind(this, rootView);
        bindArguments();
        return rootView;
    }
}
