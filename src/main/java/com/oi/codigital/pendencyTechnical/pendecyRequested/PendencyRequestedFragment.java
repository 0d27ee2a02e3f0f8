/*
 * Shows that a BA pendency was sent to the supervisor for approval and offers two follow-ups:
 * calling the supervisor or opening the authorization status screen. onCreateView inflates and
 * binds the layout, hides the host activity's back button and writes the message. Showing the
 * message also records FOLLOW_REQUEST in RaHelper preferences under the current key.
 */
package com.oi.codigital.pendencyTechnical.pendecyRequested;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.pendencyTechnical.PendencyTechnicalActivity;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class PendencyRequestedFragment extends Fragment {

    /**
     * Kept from onCreateView; every handler takes its Context from it.
     */
    View rootView;
    @BindView(R.id.viewPendecyRequested)
    TextView viewPendecyRequested;

    /**
     * Stores FOLLOW_REQUEST under RaHelper's current key. It runs each time the message is shown,
     * so on every onCreateView.
     */
    void sendFollowRequest() {
        RaHelper.putPrefString(getContext(), RaHelper.getCurrentKey(), "FOLLOW_REQUEST");
    }

    public void showRequestedMessage() {
        String baNumber = PendencyHelper.getCurrentBA(rootView.getContext());
        String titleViewPendeciedRequested = "O pendenciamento do BA de número <b>"
                + baNumber + "</b> foi solicitado ao seu supervisor.";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewPendecyRequested.setText(Html.fromHtml(titleViewPendeciedRequested, Html.FROM_HTML_MODE_LEGACY));
        } else {
            viewPendecyRequested.setText(Html.fromHtml(titleViewPendeciedRequested));
        }
        sendFollowRequest();
    }

    public void showRequestedStatus() {
        showRequestedMessage();
    }

    /**
     * ACTION_CALL dials the supervisor's number from SessionPrefs directly, which on Android needs
     * the CALL_PHONE permission. The intent is handed to BaseDialogActivity.startCall.
     */
    @OnClick(R.id.btnCallSupervisor)
    void callSupervisor() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(rootView.getContext())));
        BaseDialogActivity.startCall(rootView.getContext(), intent);
    }

    /**
     * CLEAR_TOP reuses an existing StatusAuthorizationActivity in the task and closes anything
     * above it.
     */
    @OnClick(R.id.btnFollowSolicitation)
    void followSolicitation() {
        Intent intent = new Intent(rootView.getContext(), StatusAuthorizationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        rootView.getContext().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pendency_requested, container, false);
        // The host must be a PendencyTechnicalActivity, since the following line casts to it to
        // hide its back button.
        ButterKnife.bind(this, rootView);
        ((PendencyTechnicalActivity) getActivity()).setBackButtonVisible(false);
        showRequestedStatus();
        return rootView;
    }
}
