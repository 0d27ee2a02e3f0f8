/*
 * Start screen of the port reset flow that forwards button clicks to the host activity's
 * LoadingView. The host is captured in onAttach and released in onDetach. The start button
 * disables itself before asking for the default reset, and both close targets ask the host to
 * exit. The layout is inflated and bound with ButterKnife, and the binding class wires the click
 * handlers.
 */
package com.oi.codigital.fragments.portreset.initialscreen;

import com.vtal.codigital.R;

import android.content.Context;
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

import com.oi.codigital.presenter.fragment.loading.LoadingView;

public class InititalScreenPortResetFragment extends Fragment {

    @BindView(R.id.btnStart)
    Button btnStart;

    @BindView(R.id.txtInformaton)
    TextView txtInformaton;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    LoadingView listener;

    public InititalScreenPortResetFragment() {
    }

    public static InititalScreenPortResetFragment newInstance() {
        InititalScreenPortResetFragment fragment = new InititalScreenPortResetFragment();

        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Both the close area and the close button are routed here, and each asks the host to exit.
     */
    @OnClick({R.id.close_area, R.id.btnClose})
    void closeArea() {
        listener.onExitRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement LoadingView fails attachment with a RuntimeException.
        if (context instanceof LoadingView) {
            listener = (LoadingView) context;
        } else {
            throw new RuntimeException("");
        }
    }

    @OnClick(R.id.btnStart)
    void start() {
        // The button is disabled before the request goes out, so further taps on it do not reach
        // start while this view lives.
        btnStart.setEnabled(false);
        listener.onDefaultResetRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only binds the views; the text and visibility come from the layout itself.
        View view = inflater.inflate(com.vtal.codigital.R.layout.dialog_start_reset, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
