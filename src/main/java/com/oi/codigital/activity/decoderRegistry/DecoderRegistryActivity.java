/*
 * Runs the decoder registry flow in a dialog-style screen driven by a DecoderPairingPresenter. The
 * state is a DecoderRegistry payload plus origin, decoder and smart strings. They are read from
 * the intent on first start, or from the saved bundle after recreation, under the same four keys,
 * and then handed to a new presenter in onCreate. Fragment events such as field changes, form
 * submissions, button clicks and countdown ends are each forwarded to a matching presenter method.
 * The DetailView methods show content, the retry bar, a message dialog or an exchange screen, and
 * the screen finishes on close or when back finds no data form to pop.
 */
package com.oi.codigital.activity.decoderRegistry;

import android.app.Dialog;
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
import com.oi.codigital.base.detail.DetailView;
import com.oi.codigital.fragments.decoderRegistry.dataForm.DataFormDecoderRegistryFragment;
import com.oi.codigital.fragments.decoderRegistry.dataForm.DataFormDecoderRegistryFragmentListener;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.dataform.IncompleteFragmentInterface;
import com.oi.codigital.fragments.generic.initpage.IncompleteFragmentListener;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.registry.DecoderRegistry;
import com.oi.codigital.model.registry.InfosConsult;
import com.oi.codigital.model.registry.RegisterEquipment;
import com.oi.codigital.pairing2.DecoderPairingPresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class DecoderRegistryActivity extends BaseDialogActivity implements DetailView, IncompleteFragmentListener,
        IncompleteFragmentInterface, ResultListener, CountdownFinishListener, DataFormDecoderRegistryFragmentListener {

    /**
     * These keys are shared by the intent extras, the saved state and restoreFields, so one Bundle
     * layout serves both first start and recreation.
     */
    public final static String ORIGIN = "ORIGIN";
    public final static String STATUS= "STATUS";
    public final static String DECODER= "DECODER";
    public final static String SMART = "SMART";

    @BindView(R.id.header_title_text_view)
    protected TextView headerTitle;

    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;

    @BindView(R.id.ba_back_area)
    LinearLayout ba_back_area;

    /**
     * Only the starting payload; once the presenter exists, onSaveInstanceState stores the
     * presenter's getPayload() instead.
     */
    private DecoderRegistry status;
    private String origin;
    private DecoderPairingPresenter presenter;
    private String decoder;
    private String smart;
    /**
     * Holds the latest dialog from showMessage so its OK handler can dismiss it.
     */
    private Dialog attentionDialog;



    public static Intent createIntent(Context context, String origin, DecoderRegistry status, String decoder, String smart) {
        Intent intent = new Intent(context, DecoderRegistryActivity.class);

        Bundle extras = new Bundle();
        extras.putString(ORIGIN, origin);
        extras.putParcelable(STATUS, status);
        extras.putString(DECODER, decoder);
        extras.putString(SMART, smart);

        intent.putExtras(extras);

        return intent;
    }

    public static Intent createIntentWithDetails(Context context, String origin, InfosConsult infosConsult,
                                                 RegisterEquipment registerEquipment,
                                                 int MsisdnCustom, int codeAlter,
                                                 String model, String noMacAddressCustom) {

        Intent intent = new Intent(context, DecoderRegistryActivity.class);
        // MsisdnCustom becomes the timer ETA and codeAlter becomes the status, which initState
        // passes to showStep on first start. model and noMacAddressCustom travel under DECODER and
        // SMART.
        DecoderRegistry pair = new DecoderRegistry();
        pair.setInfosConsult(infosConsult);
        pair.setTimerEta(MsisdnCustom);
        pair.setStatus(codeAlter);
        pair.setRegisterEquipment(registerEquipment);

        Bundle extras = new Bundle();
        extras.putString(ORIGIN, origin);
        extras.putParcelable(STATUS, pair);
        extras.putString(DECODER, model);
        extras.putString(SMART, noMacAddressCustom);

        intent.putExtras(extras);


        return intent;
    }


    private void restoreFields(Bundle savedInstanceState) {
        // A null bundle leaves every field unchanged, which on first start means all of them stay
        // null.
        if (savedInstanceState != null) {
            status = savedInstanceState.getParcelable(STATUS);
            origin = savedInstanceState.getString(ORIGIN);
            decoder = savedInstanceState.getString(DECODER);
            smart = savedInstanceState.getString(SMART);
        }
    }

    private void initState(Bundle savedInstanceState) {
        // Fields must be filled before the presenter is built from them. showStep runs only on a
        // fresh start, so with codeAlter 2 the first launch shows step 2 and a recreation does not
        // replay it.
        handleExtras(savedInstanceState);
        initPresenter();

        if (savedInstanceState == null) {
            getPresenter().showStep(status.getStatus());
        }
    }

    private void initPresenter() {
        setPresenter(new DecoderPairingPresenter(this, status, origin, decoder, smart));
    }

    private void handleExtras(Bundle savedInstanceState) {
        // The saved bundle wins over the intent, so the payload captured in onSaveInstanceState
        // replaces the one in the original, unchanged intent.
        if (savedInstanceState != null) {
            restoreFields(savedInstanceState);
        } else {
            restoreFields(getIntent().getExtras());
        }
    }

    @Override
    public void showItem(DecoderExchange item) {
        // Starts the exchange screen with the presenter's msisdn and the chosen item, then
        // finishes this screen.
        startActivity(DecoderExchangeActivity.newIntent(this, getPresenter().getMsisdn(), item));
        closeScreen();
    }

    @Override
    public void onClose() {
        closeScreen();
    }

    public DecoderPairingPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void popFragment()
    {
       // popBackStack is asynchronous, so the entry is removed once pending transactions run.
       getSupportFragmentManager().popBackStack();
    }

    public void setPresenter(DecoderPairingPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.btn_ba_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.ba_back_area)
    void onBackArea() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        // Back stays on this screen only when the container holds the data form and
        // getSupportFragmentManager().getBackStackEntryCount() exceeds 1. In every other case the
        // screen closes.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1 && fragment instanceof DataFormDecoderRegistryFragment) {
            // For example, with two entries and the data form in the container, back returns to
            // the previous fragment; with one entry the screen closes instead.
            getSupportFragmentManager().popBackStack();
        } else {
            closeScreen();
        }
    }

    public void showTitle() {
        headerTitle.setText(R.string.decoderRegistry_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoder_registry);
        // Binding must follow setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this, this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initState(savedInstanceState);
        showTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getCurrentFragment() != null) {
            showFragmentInContainer(getCurrentFragment(), getFragmentTag(), true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves whatever payload the presenter holds at that moment rather than the status field,
        // and handleExtras restores it on recreation. This relies on initState having created the
        // presenter in onCreate.
        outState.putParcelable(STATUS, this.getPresenter().getPayload());
        outState.putString(ORIGIN, origin);
        outState.putString(DECODER, decoder);
        outState.putString(SMART, smart);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void showContent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToInitialScreen();
            }
        });
    }


    @Override public void onFieldChanged(String option, String value)
    {
        // Field edits go straight to the presenter with the option name and its new value.
        this.presenter.selectOption(option, value);
    }

    @Override public void submitForm(String label, String decoderId, String smartcardId, String origin)
    {
        // Both ids are set on the presenter before handleButton, so the action sees the submitted
        // values; the origin argument is not used.
        this.getPresenter().setDecoderId(decoderId);
        this.getPresenter().setSmartcardId(smartcardId);
        this.getPresenter().handleButton(label);
    }

    @Override public void onInitPageButtonClick(String label)
    {
        // The init page's button label starts the flow through handleStart.
        this.getPresenter().handleStart(label);
    }

    public void closeScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void onActionClick(String label) {
        // Action clicks share handleButton with form submission but set no ids first.
        getPresenter().handleButton(label);
    }

    @Override
    public void onButtonClick(String label) {
        // Result-screen buttons use a separate presenter handler from form actions.
        getPresenter().handleResultAction(label);
    }

    @Override
    public void onCountdownFinished() {
        // When the countdown ends, the presenter consults the decoder again.
        getPresenter().consultDecoder();
    }

    @Override
    public void showRetry(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Retry only makes the app bar visible; it is posted so it can be called from any
                // thread.
                appBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call builds a new dialog and overwrites attentionDialog. The OK listener
                // reads the field when clicked, so it tells the presenter to go back and dismisses
                // whichever dialog was created last.
                attentionDialog = createAlertDialog(getString(R.string.attention),
                                                    message,
                                                    getString(R.string.ok), DecoderRegistryActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                presenter.goBack();
                                attentionDialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    public androidx.fragment.app.Fragment getFragment() {
        // Returns the fragment now in the container, or null when the container is empty.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
