/*
 * Shows a static info screen under the online billing title, hiding the back controls and giving
 * the top-right button a close icon; tapping that button or its area leaves the screen.
 */
package com.oi.codigital.onlineBilling;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class OnlineBillingInfoActivity extends BaseDialogActivity {

    @BindView(R.id.ba_back_area)
    LinearLayout backArea;

    @BindView(R.id.btn_ba_back)
    ImageButton backButton;

    @BindView(R.id.header_title_text_view)
    TextView titleToolbar;

    @BindView(R.id.ba_refresh_button)
    ImageButton infoButton;

    @BindView(R.id.ba_refresh_area)
    LinearLayout infoArea;

    /**
     * Bound to the top-right ids rather than the back ones, which onCreate hides, and goes
     * straight to the superclass back handling.
     */
    @OnClick({R.id.ba_refresh_button, R.id.ba_refresh_area})
    public void backToPreviousScreen() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_billing_info);
        ButterKnife.bind(this, this);

        backArea.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        titleToolbar.setText(R.string.title_online_billing);
        infoButton.setImageResource(R.drawable.fechar_branco);
    }
}
