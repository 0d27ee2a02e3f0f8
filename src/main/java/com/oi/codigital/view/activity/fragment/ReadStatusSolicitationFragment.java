/*
 * Displays the read step of a request as a message, an icon and an hour label, all set from the
 * AuthorizationStep passed to updateStatus. onCreateView binds the views and puts them in the
 * START state. The host then calls updateStatus as the step moves on.
 */
package com.oi.codigital.view.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.statusauthorization.AuthorizationStep;
import com.vtal.codigital.R;

public class ReadStatusSolicitationFragment extends Fragment {

    @BindView(R.id.viewMsgStatusSolicitacao)
    TextView viewMsgStatusSolicitacao;
    @BindView(R.id.imageFragment)
    ImageButton imageFragment;
    @BindView(R.id.textViewHour)
    TextView textViewHour;
    View rootView;


    /**
     * START hides the message with GONE and the hour with INVISIBLE, and ignores horario. RECEIVED
     * shows the read message, the green check and the hour. END drops the message but keeps the
     * hour, with a smaller check icon. Any step without a case leaves the views as they are.
     */
    public void updateStatus(AuthorizationStep AuthorizationStep, String horario) {

        switch (AuthorizationStep) {
            case START:
                viewMsgStatusSolicitacao.setVisibility(View.GONE);
                imageFragment.setBackgroundResource(android.R.drawable.presence_invisible);
                textViewHour.setVisibility(View.INVISIBLE);
                break;
            case RECEIVED:
                viewMsgStatusSolicitacao.setText(getString(R.string.msg_read_button_solicitation));
                viewMsgStatusSolicitacao.setVisibility(View.VISIBLE);
                imageFragment.setBackgroundResource(R.drawable.check_round_green);
                textViewHour.setVisibility(View.VISIBLE);
                textViewHour.setText(horario);
                break;
            case END:
                viewMsgStatusSolicitacao.setVisibility(View.GONE);
                imageFragment.setBackgroundResource(R.drawable.check_round_small_green);
                textViewHour.setVisibility(View.VISIBLE);
                textViewHour.setText(horario);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_read_status_solicitation, container, false);
        ButterKnife.bind(this, rootView);
        // Because START ignores horario, the 9h passed here never reaches textViewHour.
        updateStatus(AuthorizationStep.START, "9h");
        return rootView;
    }



}
