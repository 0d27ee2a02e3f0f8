/*
 * Shows the confirmation screen at the end of a URA test and sends the user to a home activity
 * chosen from session data. The host activity must be a PendencyVoicerActivity, which updateTitle
 * reads. setPresenter must run before the back button is tapped, because the click handler reaches
 * the call screen through the presenter's view. After inflation the views are bound and the title
 * is adjusted once; after that the only event handled here is the back button.
 */
package com.oi.codigital.voicer.uratestconfirmed;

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

import com.oi.codigital.model.UserRole;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.tester.MainTesterActivity;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.vtal.codigital.R;

public class VoicerUraTestConfirmFragment extends Fragment {

    @BindView(R.id.textViewInfoTitle)
    TextView textViewInfoTitle;

    PendencyVoicerPresenter presenter;
    View rootView;

    public VoicerUraTestConfirmFragment() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Ends the call and clears the selection before leaving. The URA admin flag takes priority
     * over the profile. Otherwise TECNICO opens MainActivity, SUPERVISOR or GERENTE open the
     * supervisor home, and any other profile starts no activity, so the user stays on this screen.
     */
    @OnClick(R.id.btnBackToInitialScreen)
    void BackToInitialScreen() {
        Boolean isUraAdmin = SessionPrefs.isUraAdmin(getContext());
        String profile = SessionPrefs.getUserProfile(getContext());
        presenter.getView().finishCall();
        presenter.getView().clearSelection();
        if (isUraAdmin) {
            startActivity(new Intent(getActivity(), MainTesterActivity.class));
        } else {
            if (profile.equals(UserRole.TECNICO.toString())) {
                startActivity(new Intent(getActivity(), MainActivity.class));
            } else if (profile.equals(UserRole.SUPERVISOR.toString()) || profile.equals(UserRole.GERENTE.toString())) {
                startActivity(new Intent(getActivity(), MainSupervisorActivity.class));
            }
        }
    }

    public void setPresenter(PendencyVoicerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only group 2 changes the title; otherwise the text from the layout stays.
     */
    public void updateTitle(){
        PendencyVoicerActivity activity = (PendencyVoicerActivity) getActivity();
        if(activity.isVoicerGroup2()){
            textViewInfoTitle.setText(getString(R.string.text_view_title_group2_text_conf));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_voicer_uratest_confirm, container, false);
        // Binding must happen before updateTitle, which writes to textViewInfoTitle.
        ButterKnife.bind(this, rootView);
        updateTitle();
        return rootView;
    }
}
