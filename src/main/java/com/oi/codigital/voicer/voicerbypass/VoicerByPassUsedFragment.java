/*
 * Shows the screen for a pendency whose bypass was already used, picking its text by pendency type
 * and by whether the presenter reports the pendency as confirmed. The presenter comes from the
 * host activity in onAttach or from setPresenter, and the step callback comes from newInstance.
 * onCreateView binds the views, loads the current BA from the repository and then fills the texts,
 * so currentPendency is set before any button can be tapped. One button continues the pendency
 * flow and the other returns to MainActivity.
 */
package com.oi.codigital.voicer.voicerbypass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.VoicerStatus;
import com.vtal.codigital.R;

public class VoicerByPassUsedFragment extends Fragment {

    @BindView(R.id.btnPendencyVoicer)
    TextView btnPendencyVoicer;

    @BindView(R.id.txtViewInfo)
    TextView textViewInfo;

    /**
     * Optional; when it is null, pendencyVoicer falls back to setting the status on the host
     * activity.
     */
    private PendencyVoicerActivity.VoicerStepListener callback;

    private BARepository repository;
    private BADetails currentPendency;

    PendencyVoicerPresenter presenter;

    View rootView;

    @Override
    public void onStop() {
        super.onStop();
    }

    public static VoicerByPassUsedFragment newInstance(PendencyVoicerActivity.VoicerStepListener callback) {
        VoicerByPassUsedFragment f = new VoicerByPassUsedFragment();
        f.setCallback(callback);
        return f;
    }

    public VoicerByPassUsedFragment() {
    }

    public void setCallback(PendencyVoicerActivity.VoicerStepListener callback) {
        this.callback = callback;
    }

    public void setPresenter(PendencyVoicerPresenter presenter) {
        this.presenter = presenter;
    }

    public void refreshView() {
        updateMessages();
    }

    /**
     * The match on Final_Test_Vlx ignores case, so FINAL_TEST_VLX takes the same branch. In either
     * branch a confirmed pendency replaces the info text with the error message and hides the
     * follow button.
     */
    private void updateMessages() {
        PendencyVoicerActivity activity = (PendencyVoicerActivity) getActivity();

        if (activity.getPendencyType().equalsIgnoreCase("Final_Test_Vlx")) {
            textViewInfo.setText(getString(R.string.msg_follow_pendency_final_test));
            btnPendencyVoicer.setText(getString(R.string.follow_pendency_final_test));

            if (presenter.isPendencyConfirmed()) {
                textViewInfo.setText(getString(R.string.msg_voicer_error_info_final_test));
                btnPendencyVoicer.setVisibility(View.GONE);
            }
        } else {
            textViewInfo.setText(getString(R.string.msg_follow_pendency));
            btnPendencyVoicer.setText(getString(R.string.follow_pendency));

            if (presenter.isPendencyConfirmed()) {
                textViewInfo.setText(getString(R.string.msg_voicer_error_info));
                btnPendencyVoicer.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen() {
        presenter.getView().finishCall();
        presenter.getView().clearSelection();

        // A contact is counted only for an unconfirmed pendency whose BA and general data were
        // loaded in onCreateView; MainActivity is started either way.
        if (!presenter.isPendencyConfirmed()) {
            if (currentPendency != null && currentPendency.getGeneral() != null) {
                presenter.countContact(currentPendency.getGeneral().getNumber());
            }
        }
        startActivity(new Intent(getActivity(), MainActivity.class));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A presenter is taken only from a PendencyVoicerActivity host; other hosts keep whatever
        // setPresenter supplied.
        if (context instanceof PendencyVoicerActivity) {
            presenter = ((PendencyVoicerActivity) context).getPresenter();
        }
    }

    @OnClick(R.id.btnPendencyVoicer)
    void pendencyVoicer() {
        // With a callback, the final-test flow reports BYPASSUSED status and any other flow asks
        // for the pendency request screen.
        if (callback != null) {
            if (callback.isFinalTestFlow()) {
                callback.onStatus(AuthorizationStatus.BYPASSUSED);
            } else {
                callback.goToRequestedScreen(VoicerStatus.PENDENCY_REQUEST);
            }
        } else {
            // Without a callback the host must be a PendencyVoicerActivity, as the cast requires.
            PendencyVoicerActivity activity = (PendencyVoicerActivity) getActivity();
            activity.setStatus(VoicerStatus.PENDENCY_REQUEST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_voicer_by_pass, container, false);
        ButterKnife.bind(this, rootView);

        repository = new BARepository(getContext());
        currentPendency = repository.getCurrentBA();

        refreshView();

        return rootView;
    }
}
