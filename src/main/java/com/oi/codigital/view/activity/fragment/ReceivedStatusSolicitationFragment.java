/*
 * Displays the received step of a request as a message, an icon and an hour, which the host sets
 * through updateStatus. onCreateView only inflates and binds the layout. The layout's own initial
 * state therefore shows until the first updateStatus call.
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

public class ReceivedStatusSolicitationFragment extends Fragment {

    @BindView(R.id.viewMsgStatusSolicitacao)
    TextView viewMsgStatusSolicitacao;
    @BindView(R.id.imageFragment)
    ImageButton imageFragment;
    @BindView(R.id.textViewHour)
    TextView textViewHour;
    View rootView;


    /**
     * START hides the message with INVISIBLE, so it keeps its space, and also hides the hour,
     * ignoring horario. RECEIVED shows the received message, the green check and the hour. END
     * drops the message with GONE and shows the smaller check with the hour. Any step without a
     * case leaves the views unchanged.
     */
    public void updateStatus(AuthorizationStep statusSolicitacao, String horario) {

        switch (statusSolicitacao) {
            case START:
                viewMsgStatusSolicitacao.setVisibility(View.INVISIBLE);
                imageFragment.setBackgroundResource(android.R.drawable.presence_invisible);
                textViewHour.setVisibility(View.INVISIBLE);
                break;
            case RECEIVED:
                viewMsgStatusSolicitacao.setText(getString(R.string.msg_received_button_solicitation));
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

        rootView = inflater.inflate(R.layout.fragment_received_status_solicitation, container, false);
        // The fields are only set by this bind, so calling updateStatus before onCreateView would
        // hit null fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
