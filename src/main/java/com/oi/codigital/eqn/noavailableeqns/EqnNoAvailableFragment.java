/*
 * Tells the user that no EQN is available, showing a reason taken from the hosting EqnActivity's
 * getEqnData response each time the fragment resumes. The activity comes from bind or, failing
 * that, from getActivity, and is cached in eqnActivity. The choose button starts MainActivity as a
 * new task, and both back controls defer to the activity's onBackPressed.
 */
package com.oi.codigital.eqn.noavailableeqns;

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

import com.oi.codigital.events.AvailabilityResponse;
import com.oi.codigital.eqn.EqnActivity;
import com.oi.codigital.eqn.EqnPresenter;
import com.oi.codigital.eqn.EqnScreenListener;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class EqnNoAvailableFragment extends Fragment implements EqnScreenListener {
    @BindView(R.id.txtDialogInfoPhone)
    TextView txtDialogInfoPhone;

    EqnActivity eqnActivity;

    View rootView;

    /**
     * Casts the host activity lazily when bind was not called; a failed cast is swallowed, and
     * null is returned.
     */
    private EqnActivity getEqnActivity() {
        if (eqnActivity == null) {
            try {
                eqnActivity = ((EqnActivity) this.getActivity());
            } catch (Exception e) {
            }
        }
        return eqnActivity;
    }

    private void showErrorMessage() {
        try {
            AvailabilityResponse response = getEqnActivity().getEqnData();
            String defaultError = "Não foi possível consultar EQN";
            if (response.getMessage() != null && !response.getMessage().isEmpty()) {

                // Message format: "<status>#@#<text>"
                String[] message = response.getMessage().split("#@#");
                // The part before the separator is the status; SUCESSO means there is no error,
                // and the text view is left unchanged.
                String mess = message[0].trim();
                if (mess.equals("SUCESSO")) {
                    return;

                } else {
                    // Without a separator the whole trimmed message is shown. For example,
                    // "FALHA#@# Sem rede " shows "Sem rede", while "Timeout" shows "Timeout".
                    if (message.length > 1) {
                        mess = message[1].trim();
                    }

                    if (mess.equals("Erro generico")) {
                        mess = defaultError;
                    }

                    txtDialogInfoPhone.setText(mess);
                }
            } else if (response.getStatus() == null) {
                txtDialogInfoPhone.setText(defaultError);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showErrorMessage();
        if (getEqnActivity() != null)
            getEqnActivity().dismissFullScreenProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.btChooseEQN)
    public void btChooseEQNAction() {
        Intent returnIntent = new Intent(getActivity(), MainActivity.class);
        // These flags start MainActivity in a new task and clear the existing one, so this
        // activity does not stay underneath it.
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivityForResult(returnIntent, 4);
    }

    @Override
    public void bind(EqnPresenter presenter, EqnActivity eqnActivity) {
        this.eqnActivity = eqnActivity;
    }

    @OnClick(R.id.ba_back_area)
    public void proceedBack() {
        getEqnActivity().onBackPressed();
    }

    @OnClick(R.id.btn_ba_back)
    public void proceedBackBTN() {
        proceedBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eqn_no_available, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
