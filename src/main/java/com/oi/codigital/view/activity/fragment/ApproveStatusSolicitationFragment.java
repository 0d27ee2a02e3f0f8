/*
 * Shows whether a request was approved or denied, with a time, an action button and a cancel
 * button, and passes button presses to the host StatusAuthorizationActivity. onCreateView binds
 * the views and hides the status views, so nothing status-related shows until the host calls
 * updateStatus. The host then drives the screen with updateStatus, setActionText and the enable
 * methods. Each click disables both buttons until the host enables them again. The host must be a
 * StatusAuthorizationActivity, because both click handlers cast getActivity() to it.
 */
package com.oi.codigital.view.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ApproveStatusSolicitationFragment extends Fragment {

    @BindView(R.id.viewMsgStatusSolicitacao)
    TextView textMsgApproveStatus;
    @BindView(R.id.viewStatusSolicitacao)
    TextView textStatusSolicitacao;
    @BindView(R.id.viewMsgDeniedSolicitacao)
    TextView textMsgDeniedSolicitacao;
    @BindView(R.id.imageFragment)
    ImageView imageFragment;
    @BindView(R.id.textViewHour)
    TextView textViewHour;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.btnCancelCallVoicer)
    Button btnCancelCallVoicer;
    View rootView;


    /**
     * textBtnAction and approveStatus must be non-null, since equals is called on each. This
     * method never changes whether the cancel button is enabled, only whether it is visible.
     */
    public void updateStatus(String statusMsgDenied, String statusSolicitacao, AuthorizationStatus approveStatus, String textBtnAction, String horario, boolean isFinish) {

        btnAction.setText(textBtnAction);

        // While the label equals the ask_pendency string, the button is shown but stays disabled;
        // any other label enables it.
        if (textBtnAction.equals(getString(R.string.ask_pendency))) {
            btnAction.setEnabled(false);
        } else {
            btnAction.setEnabled(true);
        }
        btnAction.setVisibility(View.VISIBLE);
        textMsgApproveStatus.setText(statusSolicitacao);
        textMsgApproveStatus.setVisibility(View.VISIBLE);
        textViewHour.setText(horario);
        textViewHour.setVisibility(View.VISIBLE);

        // Any status other than APPROVED takes the denied branch. The approved branch does not
        // hide textMsgDeniedSolicitacao, so a denied message shown earlier stays until
        // hideStatusViews runs.
        if (approveStatus.equals(AuthorizationStatus.APPROVED)) {
            imageFragment.setBackgroundResource(R.drawable.check_round_green);
            textStatusSolicitacao.setText(getActivity().getString(R.string.approved_button_solicitation));


        } else {
            imageFragment.setBackgroundResource(R.drawable.error_red);
            textStatusSolicitacao.setText(getActivity().getString(R.string.not_approved_button_solicitation));
            textMsgDeniedSolicitacao.setText(statusMsgDenied);
            textMsgDeniedSolicitacao.setVisibility(View.VISIBLE);
        }

        // For example, isFinish true with the call_to_CRV label relabels the cancel button to
        // back_initial. With any other label the cancel button keeps whatever text it already had.
        if (isFinish) {
            if (textBtnAction.equals(getString(R.string.call_to_CRV))) {
                btnCancelCallVoicer.setText(R.string.back_initial);
            }
            btnCancelCallVoicer.setVisibility(View.VISIBLE);
        } else {
            btnCancelCallVoicer.setVisibility(View.GONE);
        }


    }

    public void enableActionButton() {
        btnAction.setEnabled(true);
    }

    public void enableAllButtons(){
        btnAction.setEnabled(true);
        btnCancelCallVoicer.setEnabled(true);
    }

    public void setActionText(String textToAdd) {
        btnAction.setText(textToAdd);
    }

    /**
     * textViewHour goes INVISIBLE and keeps its space in the layout, while the other views go GONE
     * and free theirs.
     */
    public void hideStatusViews() {
        textViewHour.setVisibility(View.INVISIBLE);
        textMsgApproveStatus.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);
        btnCancelCallVoicer.setVisibility(View.GONE);
        textMsgDeniedSolicitacao.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnAction)
    void onActioButton() {
        // Both buttons are disabled before delegating, so a second tap cannot start another
        // action. enableAllButtons re-enables both; enableActionButton and updateStatus re-enable
        // only btnAction.
        btnAction.setEnabled(false);
        btnCancelCallVoicer.setEnabled(false);
        ((StatusAuthorizationActivity) getActivity()).handleAction(btnAction.getText().toString());
    }

    @OnClick(R.id.btnCancelCallVoicer)
    void onCancelNewRequest() {
        // clearFollowUp runs before MainActivity is started, while this activity is still the
        // host.
        btnCancelCallVoicer.setEnabled(false);
        btnAction.setEnabled(false);
        //Reinicia followUp
        ((StatusAuthorizationActivity) getActivity()).clearFollowUp();

        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK, so the current
        // task is cleared and MainActivity becomes its root. finish then closes this activity as
        // well.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        getActivity().finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_approve_status_solicitation, container, false);
        // Binding must come before hideStatusViews, which writes to the bound fields.
        ButterKnife.bind(this, rootView);
        this.hideStatusViews();
        BARepository barepository = new BARepository(getContext());

        return rootView;
    }

}
