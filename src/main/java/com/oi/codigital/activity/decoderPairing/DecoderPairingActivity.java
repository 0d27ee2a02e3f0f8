/*
 * Runs the decoder pairing flow in a dialog-style screen. The intent carries a DecoderPairing
 * payload and an origin string; onCreate binds the views, shows the fixed header and hands both
 * values to a new PairingPresenter, which is asked to show the result for the payload's status.
 * After that the screen mostly forwards events: form submissions and result-button clicks go to
 * the presenter's onButtonClick, and the end of a countdown triggers consultDecoder. Choosing a
 * DecoderExchange item opens the exchange screen with the presenter's pairing code and finishes
 * this one, and back in any form also just finishes.
 */
package com.oi.codigital.activity.decoderPairing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.decoderExchange.DecoderExchangeActivity;
import com.oi.codigital.base.selection.SelectionView;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.dataform.IncompleteFragmentInterface;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.generic.selectForm.GenericSelectFormFragmentInterface;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.pairing.DecoderPairing;
import com.oi.codigital.model.pairing.PairEquipment;
import com.oi.codigital.pairing.PairingPresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class DecoderPairingActivity extends BaseDialogActivity implements SelectionView,
        ResultListener, CountdownFinishListener,
        IncompleteFragmentInterface, GenericSelectFormFragmentInterface {


    @BindView(R.id.header_title_text_view)
    protected TextView headerTitle;

    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;

    private PairingPresenter presenter;

    /**
     * Puts the payload under "STATUS" and the origin under "ORIGIN". onCreate reads them back with
     * these same keys, so renaming only one side leaves the presenter with a null payload.
     */
    public static Intent createIntent(Context context, DecoderPairing payload, String origin) {
        Intent intent = new Intent(context, DecoderPairingActivity.class);
        intent.putExtra("STATUS", payload);
        intent.putExtra("ORIGIN", origin);

        return intent;
    }

    public static Intent createIntentWithCodes(Context context,
                                                         PairEquipment pairEquipment,
                                                         int msisdn, int smartcard,
                                                         String origin) {

        // Builds the payload from raw values. msisdn is stored as the status, which initPresenter
        // later passes to showResult, and smartcard becomes the timer ETA. With msisdn 3 the
        // presenter is first asked for result 3.
        DecoderPairing status = new DecoderPairing();
        status.setStatus(msisdn);
        status.setTimerEta(smartcard);
        status.setPairEquipment(pairEquipment);

        return createIntent(context,status, origin);
    }


    @BindView(R.id.ba_back_area)
    LinearLayout ba_back_area;

    public PairingPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(PairingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The back button and the back area both route through onBackPressed, so closing behaviour
     * lives in one place.
     */
    @OnClick(R.id.btn_ba_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.ba_back_area)
    void onBackArea() {
        onBackPressed();
    }

    /**
     * Back never steps through fragments on this screen; it always finishes the activity through
     * closeScreen.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    public void showHeader() {
        headerTitle.setText(R.string.decoder_pairing_start);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the presenter with this activity as its view, then at once asks it to show the
     * result for the payload's status. getPresenter() returns null until this runs, so every
     * forwarding method here depends on onCreate having reached this point.
     */
    public void initPresenter (DecoderPairing payload, String origin) {
        this.setPresenter(new PairingPresenter(this, payload, origin));
        this.getPresenter().showResult(payload.getStatus());
    }

    public void setupStatus(DecoderPairing payload, String origin) {
        initPresenter(payload, origin);
    }

    @Override
    public void showItem(DecoderExchange item) {
        // Starts the exchange screen with the presenter's pairing code and the chosen item, then
        // finishes this one, so back from the exchange screen does not return to pairing.
        startActivity(DecoderExchangeActivity.newIntent(this, getPresenter().getPairingCode(), item));
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoder_pairing);
        // Binding must follow setContentView because it looks up views in the inflated layout, and
        // showHeader relies on the bound fields.
        ButterKnife.bind(this, this);
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        showHeader();
        setupStatus(getIntent().getParcelableExtra("STATUS"), getIntent().getStringExtra("ORIGIN"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume, whatever fragment the base class reports as current is shown again in
        // the container under its tag.
        if (getCurrentFragment() != null) {
            showFragmentInContainer(getCurrentFragment(), getFragmentTag(), true);
        }
    }

    @Override
    public void onFormSubmitted(String label, String origin) {
        // Shares the presenter entry point with onButtonClick; the origin argument is not used.
        this.getPresenter().onButtonClick(label);
    }

    @Override
    public void showContent() {
        // Posted through runOnUiThread so it can be requested from any thread; on the UI thread it
        // runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToInitialScreen();
            }
        });
    }

    @Override
    public void showTitle(String title)
    {
        // The header title is fixed on this screen.
    }

    @Override
    public void submitForm(String label, String decoderDecoder, String macAddress, String origin)
    {
        // No data form is submitted during pairing.
    }

    @Override
    public void onCountdownFinished() {
        // When the countdown ends, the presenter consults the decoder again.
        this.getPresenter().consultDecoder();
    }

    @Override
    public void onButtonClick(String label) {
        this.getPresenter().onButtonClick(label);
    }

    public void closeScreen() {
        // finish is wrapped in runOnUiThread so closeScreen can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
