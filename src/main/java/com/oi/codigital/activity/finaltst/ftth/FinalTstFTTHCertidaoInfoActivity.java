package com.oi.codigital.activity.finaltst.ftth;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

/**
 * Static info screen explaining the installation's birth certificate sent to the client at the
 * end of the FTTH final test. The header returns to the contact picker that opened it.
 */
public class FinalTstFTTHCertidaoInfoActivity extends BaseDialogActivity {

    @BindView(R.id.btnVoltar)
    ImageView btnVoltar;

    @OnClick(R.id.topHeader)
    public void onClickHeader() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_tst_ftth_certidao_info);
        ButterKnife.bind(this, this);
    }
}
