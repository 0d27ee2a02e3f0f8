/*
 * Shows the intro screen of the technical pendency flow, with a start button and two close
 * controls. The host activity must implement InitialScreenListener; onAttach enforces this and
 * onDetach drops the reference. onCreateView binds the views and sets their texts. Starting opens
 * whichever fragment the host supplies, and both close controls return to MainActivity.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.startscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class StartScreenFragment extends Fragment {
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.network_config_start_button)
    Button btnStart;
    @BindView(R.id.ivConfigRede)
    ImageView icon;
    @BindView(R.id.network_config_title)
    TextView title;
    @BindView(R.id.network_config_description)
    TextView description;

    private InitialScreenListener listener;

    public static StartScreenFragment newInstance() {
        return new StartScreenFragment();
    }

    /**
     * The header is hidden on this screen, whereas the device form shows it; the texts are set
     * even without a host.
     */
    private void setupViews() {
        if (listener != null) {
            listener.setHeaderVisible(false);
        }
        title.setText(R.string.start_screen_technical_pend_tup_title);
        description.setText(R.string.start_screen_technical_pend_tup_description);
        btnStart.setText(R.string.start);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnClose)
    public void goToInicialScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so this
        // flow is removed from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InitialScreenListener) {
            this.listener = (InitialScreenListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement InitialScreenListener");
        }
    }

    /**
     * The ivClose image and btnClose take the same exit path through this delegate.
     */
    @OnClick(R.id.ivClose)
    public void runCloseButton() {
        goToInicialScreen();
    }

    @OnClick(R.id.network_config_start_button)
    public void startTechnicalPendencyTup() {
        // The host both chooses the next fragment and opens it; with no host attached the click is
        // ignored.
        if (listener != null) {
            listener.openFragment(listener.getNextFragment());
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_network_config_general, container, false);
        // Bind before setupViews, which writes to the bound title, description and start button.
        ButterKnife.bind(this, rootView);

        setupViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
