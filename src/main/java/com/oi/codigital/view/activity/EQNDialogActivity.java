/*
 * Shows the EQN for the current BA in a dialog. onCreate binds the view and calls showEqnValue.
 * That method reads the current BA from BARepository and a possibly changed EQN from
 * EqnRepository, keyed by the BA's general number. A tap on relativeLayout2 is handled as a back
 * press.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.EqnRepository;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.ListViewHost;
import com.vtal.codigital.R;

public class EQNDialogActivity extends BaseDialogActivity implements ListViewHost {

    @BindView(R.id.tvEQNValue) TextView tvEQNValue;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eqn);
        ButterKnife.bind(this);
        showEqnValue();
    }

    @Override
    public Context getContext(){
        return this;
    }

    /**
     * No list is shown in this dialog, so it answers null to ListViewHost.
     */
    @Override
    public ListView getListView(){
        return null;
    }

    @OnClick(R.id.relativeLayout2)
    void onClickCloseDialog(){
        onBackPressed();
    }

    // A changed EQN stored for the BA takes precedence over the BA's own value
    private void showEqnValue(){
        EqnRepository eqnRepository = new EqnRepository(this);
        BARepository baRepository = new BARepository(this);
        BADetails currentBA = baRepository.getCurrentBA();
        String defaultEqnValue = currentBA.getNetworkInfo().getEqn();
        String eqnValue = eqnRepository.getBaChangeEqnFor(currentBA.getGeneral().getNumber());
        // If both strings are empty, tvEQNValue keeps its layout text. Both values must be
        // non-null, since isEmpty is called on each; e.g. a stored "A" shows "A" whatever the
        // default is.
        if(!eqnValue.isEmpty()){
            tvEQNValue.setText(eqnValue);
        } else if(!defaultEqnValue.isEmpty()){
            tvEQNValue.setText(defaultEqnValue);
        }
    }
}
