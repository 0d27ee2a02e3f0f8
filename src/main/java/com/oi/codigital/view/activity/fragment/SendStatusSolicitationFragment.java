/*
 * Shows whether a request was sent, with an icon, an hour label and an action button, and passes
 * button presses back to the host StatusAuthorizationActivity. The host reports the outcome
 * through updateSendState. A click on the button asks the host to refresh and then show the send
 * status.
 */
package com.oi.codigital.view.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.vtal.codigital.R;

public class SendStatusSolicitationFragment extends Fragment {

    @BindView(R.id.textViewHour)
    TextView textViewHour;
    @BindView(R.id.imageFragment)
    ImageButton imageFragment;
    @BindView(R.id.btnAction)
    Button btnAction;
    View rootView;


    /**
     * On failure the button is removed with GONE. A later success enables it and makes it
     * visible again.
     */
    public void updateSendState(boolean sucess, String horario) {
        // Both branches write horario; only the icon and the button differ. The failure branch
        // leaves the button's enabled flag as it was.
        if (sucess) {
            imageFragment.setBackgroundResource(R.drawable.check_round_green);
            textViewHour.setText(horario);
            btnAction.setEnabled(true);
            btnAction.setVisibility(View.VISIBLE);
        } else {
            imageFragment.setBackgroundResource(R.drawable.check_round_small_green);
            textViewHour.setText(horario);
            btnAction.setVisibility(View.GONE);

        }
    }

    /**
     * refreshFragment runs before showSendStatus. The host must be a StatusAuthorizationActivity,
     * or the cast fails.
     */
    @OnClick(R.id.btnAction)
    void showSentRequest() {
        ((StatusAuthorizationActivity) getActivity()).refreshFragment();
        ((StatusAuthorizationActivity) getActivity()).showSendStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_send_status_solicitation, container, false);
        // The fields stay null until this bind, so updateSendState must not be called before
        // onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
