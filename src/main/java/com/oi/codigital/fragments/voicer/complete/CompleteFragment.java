/*
 * The closing screen of the voicer flow. It shows a title, a description and a button label from
 * the arguments, and replaces the layout's texts only with non-empty strings. Both buttons report
 * their current label to the host through onActionSelected, so the visible text serves as the
 * action tag. Without a host, the back button starts MainActivity and the pendency button falls
 * back to the back action. The host must implement CompleteFragmentInterface.
 */
package com.oi.codigital.fragments.voicer.complete;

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

public class CompleteFragment extends Fragment {
    View fragmentView;

    private CompleteFragmentInterface callback;

    @BindView(R.id.textViewInfoTitle)
    TextView textViewInfoTitle;

    @BindView(R.id.textViewInfoDescription)
    TextView textViewInfoDescription;

    @BindView(R.id.btnPendencyVoicer)
    Button btnPendencyVoicer;

    @BindView(R.id.btnBackToInitialScreen)
    Button btnBackToInitialScreen;

    public static CompleteFragment newInstance(
            String titleText,
            String descriptionText,
            String buttonText) {
        CompleteFragment fragment = new CompleteFragment();

        Bundle arguments = new Bundle();
        arguments.putString("TextTitle",titleText);
        arguments.putString("TextView",descriptionText);
        arguments.putString("BtnName",buttonText);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Expects the arguments set by newInstance. A missing key reads as an empty string and keeps
     * the layout's text, so an empty buttonText leaves the default label.
     */
    private void applyArguments() {
        Bundle tArguments = getArguments();

        String titleText = tArguments.getString("TextTitle","");
        String descriptionText = tArguments.getString("TextView","");
        String buttonText = tArguments.getString("BtnName","");

        if (!titleText.equals("")) {
            textViewInfoTitle.setText(titleText);
        }

        if (!descriptionText.equals("")) {
            textViewInfoDescription.setText(descriptionText);
        }

        if (!buttonText.equals("")) {
            btnPendencyVoicer.setText(buttonText);
        }
    }

    @OnClick({R.id.btnBackToInitialScreen})
    void backToInitialScreen() {
        if (callback != null) {
            // Sends the label currently shown, so editing the layout string changes what the host
            // receives.
            callback.onActionSelected(btnBackToInitialScreen.getText().toString());
        } else {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof CompleteFragmentInterface) {
            callback = (CompleteFragmentInterface) context;
        } else {
            // Rejects hosts without the interface, so callback is set once attached.
            throw new ClassCastException(context.toString()
                    + " must implement CompleteFragmentInterface");
        }
    }

    @OnClick({R.id.btnPendencyVoicer})
    void pendencyVoicer() {
        if (callback != null) {
            callback.onActionSelected(btnPendencyVoicer.getText().toString());
        } else {
            backToInitialScreen();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView =
                inflater.inflate(
                        R.layout.fragment_voicer_complete,
                        container,
                        false);
        ButterKnife.bind(this,fragmentView);
        // Runs after binding because it writes to the bound text views.
        applyArguments();
        return fragmentView;
    }
}
