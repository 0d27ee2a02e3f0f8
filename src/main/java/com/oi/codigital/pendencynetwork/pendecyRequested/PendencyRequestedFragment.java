/*
 * Shows the technician that the pendency of the current BA was sent to their supervisor. Each time
 * the message is shown, the "FOLLOW_REQUEST" string is stored under RaHelper's current key.
 * onCreateView, which requires a PendencyNetworkActivity host, hides the host's back button, moves
 * the checklist to its next step and then shows the message. Its two buttons call the supervisor
 * or open the status authorization screen.
 */
package com.oi.codigital.pendencynetwork.pendecyRequested;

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

import com.oi.codigital.pendencynetwork.PendencyNetworkActivity;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class PendencyRequestedFragment extends Fragment {

    @BindView(R.id.viewPendecyRequested)
    TextView viewPendecyRequested;
    /**
     * Kept from onCreateView, because the other methods take their Context from it.
     */
    View rootView;

    void sendFollowRequest() {
        // Stores the string "FOLLOW_REQUEST" in preferences under the key given by
        // RaHelper.getCurrentKey.
        RaHelper.putPrefString(getContext(),RaHelper.getCurrentKey(),"FOLLOW_REQUEST");
    }

    public void showRequestedMessage() {


        String ba = PendencyHelper.getCurrentBA(rootView.getContext());

        StringBuilder builder = new StringBuilder();
        builder.append("O pendenciamento do BA de número <b>");
        builder.append(ba);
        builder.append("</b> foi solicitado ao seu supervisor.");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            viewPendecyRequested.setText(Html.fromHtml(builder.toString(),Html.FROM_HTML_MODE_LEGACY));
        else
            viewPendecyRequested.setText(Html.fromHtml(builder.toString()));

        // The value is written again on every refresh, not just the first.
        sendFollowRequest();
    }

    public void refreshRequestedState() {
        showRequestedMessage();
    }

    @OnClick(R.id.btnCallSupervisor)
    void callSupervisor() {
        // The supervisor number from the session prefs goes into a "tel:" URI. ACTION_CALL asks to
        // place the call directly rather than open the dialer.
        String fone = SessionPrefs.getSuperContact(rootView.getContext());
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fone));
        BaseDialogActivity.startCall(rootView.getContext(), intent);
    }

    @OnClick(R.id.btnFollowSolicitation)
    void followSolicitation() {
        Intent intent = new Intent(rootView.getContext(), StatusAuthorizationActivity.class);
        // CLEAR_TOP reuses a StatusAuthorizationActivity already in the task by removing the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        rootView.getContext().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pendency_requested, container, false);
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        ((PendencyNetworkActivity) getActivity()).setBackButtonVisible(false);
        ((PendencyNetworkActivity) getActivity()).getChecklistFragment().goToNextStep();
        // This runs after binding because showRequestedMessage writes to the bound TextView.
        this.refreshRequestedState();

        return rootView;

    }
}
