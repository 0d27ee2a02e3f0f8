/*
 * Shows a list of EQN strings and lets the user confirm a choice on the hosting EqnActivity. The
 * activity reference arrives through bind, and onCreateView inflates the layout and binds its
 * views. onStart fills a new SpinnerItemAdapter from getEqns, so setEqns has to be called before
 * the fragment starts for the list to show anything. The selected value is read from the
 * activity's getEqnNumber, not from this fragment.
 */
package com.oi.codigital.eqn.listavailableeqns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.eqn.EqnActivity;
import com.oi.codigital.eqn.EqnPresenter;
import com.oi.codigital.eqn.EqnScreenListener;
import com.oi.codigital.view.activity.adapter.SpinnerItemAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class EqnListAvailableFragment extends Fragment implements EqnScreenListener {
    @BindView(R.id.lvEqns)
    ListView lstEqns;
    @BindView(R.id.btChooseEQN)
    Button btChooseEQN;

    /**
     * Backing list for the adapter; it stays null until setEqns or the first getEqns call, which
     * replaces null with an empty list.
     */
    List<String> eqns;

    EqnActivity eqnActivity;

    private SpinnerItemAdapter adapter;

    View rootView;

    @Override
    public void onResume() {
        super.onResume();
        // eqnActivity is set only by bind, so this check keeps a fragment that was never bound
        // from failing on resume.
        if(eqnActivity!=null) {
            eqnActivity.dismissFullScreenProgress();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        adapter = new SpinnerItemAdapter(getContext(), this);
        lstEqns.setAdapter(adapter);
        // The list is handed over again on every start; an unset list gives the adapter an empty
        // list rather than null.
        adapter.setItems(getEqns());
    }

    public void enableChooseButton(){
        btChooseEQN.setEnabled(true);
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    public List<String> getEqns() {
        if(null == eqns){
            eqns = new ArrayList<>();
        }
        return eqns;
    }
    public void  setEqns(List<String> eqns){
            this.eqns = eqns;
    }

    @OnClick(R.id.btChooseEQN)
    public void btChooseEQNAction() {
        // The button is disabled before the check, so a second tap cannot run this again at once.
        // When no EQN is selected, nothing in this method enables it again; enableChooseButton has
        // to.
        btChooseEQN.setEnabled(false);
        if (eqnActivity.getEqnNumber() == null || eqnActivity.getEqnNumber().isEmpty()) {
            String title = this.getResources().getString(R.string.attention);
            String message = this.getResources().getString(R.string.please_select_eqn);
            eqnActivity.showMessageDialog(title, message, null);

        } else {
            eqnActivity.changeEqn();
        }
    }

    @Override
    public void bind(EqnPresenter presenter, EqnActivity eqnActivity) {
        this.eqnActivity = eqnActivity;
    }

    @OnClick(R.id.ba_back_area)
    public void proceedBack() {
        eqnActivity.onBackPressed();
    }

    @OnClick(R.id.btn_ba_back)
    public void proceedBackBTN() {
        proceedBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eqn_list_available_eqns, container, false);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

}
