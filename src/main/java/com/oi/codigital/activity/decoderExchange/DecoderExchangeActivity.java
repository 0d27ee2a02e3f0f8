/*
 * Runs the decoder-exchange flow. It takes an origin string and a DecoderExchange status from
 * saved state or from the launch extras, builds a DecoderExchangeController from them, and on a
 * fresh start asks it to show the step for that status. Callbacks from the fragments (form
 * submissions, result buttons, countdown end, init page) go to the controller, which calls back
 * into the view methods here. consultDecoder, showSuccess and showFailure each make a repository
 * call for the work order number and origin, and on success open the registry, pulse or pairing
 * screen and finish this one. Errors go through showMessage, whose OK button asks the controller
 * to go back.
 */
package com.oi.codigital.activity.decoderExchange;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.decoderPairing.DecoderPairingActivity;
import com.oi.codigital.activity.decoderRegistry.DecoderRegistryActivity;
import com.oi.codigital.activity.pulseDTH.PulseDTHActivity;
import com.oi.codigital.base.review.ReviewView;
import com.oi.codigital.decoder.exchange.DecoderExchangeController;
import com.oi.codigital.pairing.DecoderPairingData;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.dataform.GenericDataFormFragment;
import com.oi.codigital.fragments.generic.dataform.IncompleteFragmentInterface;
import com.oi.codigital.fragments.generic.initpage.IncompleteFragmentListener;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.generic.resultThreeButtons.ResultThreeButtonsFragmentInterface;
import com.oi.codigital.fragments.generic.selectForm.GenericSelectFormFragmentInterface;
import com.oi.codigital.model.countdown.Pulse;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.decoder.install.DecoderBody;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.pairing.DecoderPairing;
import com.oi.codigital.model.registry.DecoderRegistry;
import com.oi.codigital.model.decoder.number.DecoderNumberRepository;
import com.oi.codigital.model.decoder.pairing.DecoderPairingRepository;
import com.oi.codigital.model.decoder.registry.DecoderRegistryRepository;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class DecoderExchangeActivity extends BaseDialogActivity implements ReviewView, IncompleteFragmentListener, IncompleteFragmentInterface, CountdownFinishListener, ResultListener, GenericSelectFormFragmentInterface, ResultThreeButtonsFragmentInterface {

    @BindView(R.id.header_title_text_view)
    protected TextView headerTitle;

    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;

    @BindView(R.id.ba_back_area)
    LinearLayout ba_back_area;

    /**
     * Bundle keys used by newIntent, restoreState and onSaveInstanceState for the launch extras
     * and the saved state.
     */
    public static final String ORIGIN = "ORIGIN";
    public static final String STATUS = "status";

    /**
     * Set once per onCreate by createPresenter; its getDecoder result is what onSaveInstanceState
     * stores under STATUS.
     */
    private DecoderExchangeController presenter;
    /**
     * Holds the last dialog created by showMessage or hideEmpty. Button listeners dismiss whatever
     * this field holds when clicked, so a newer dialog replaces the one they would close.
     */
    private Dialog dialog;
    private DecoderExchange decoderStatus;
    private String origin;

    /**
     * restoreState reads the origin and status back through handleExtras when there is no saved
     * state.
     */
    public static Intent newIntent(Context context, String origin, DecoderExchange status) {
        Intent intent = new Intent(context, DecoderExchangeActivity.class);

        Bundle extras = new Bundle();
        extras.putString(ORIGIN, origin);
        extras.putParcelable(STATUS, status);

        intent.putExtras(extras);
        return intent;
    }

    /**
     * Both fields change only when the bundle is non-null; with null they keep their current
     * values.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            decoderStatus = savedInstanceState.getParcelable(STATUS);
            origin = savedInstanceState.getString(ORIGIN);
        }
    }

    /**
     * The initial step is shown only when savedInstanceState is null, because after recreation the
     * fragment manager restores the fragments that were already showing.
     */
    private void initPage(Bundle savedInstanceState) {
        handleExtras(savedInstanceState);

        createPresenter();

        if (savedInstanceState == null) {
            getPresenter().showStep(decoderStatus.getStatus());
        }
    }

    private void createPresenter() {
        DecoderExchangeController decoderExchangeController = new DecoderExchangeController(this, origin, decoderStatus);
        setPresenter(decoderExchangeController);
    }

    /**
     * Saved state wins over intent extras. For example, after a rotation the STATUS written from
     * the controller's getDecoder is used, not the status the activity was launched with.
     */
    private void handleExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }
    }

    @Override
    public void onClose() {
        finishActivity();
    }

    public DecoderExchangeController getPresenter() {
        return presenter;
    }

    /**
     * An IllegalStateException from popBackStack is logged instead of propagating.
     */
    @Override
    public void popFragment() {
        try {
            getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            Log.e("DecoderExchangeActivity", e.getMessage());
        }
    }

    public void setPresenter(DecoderExchangeController presenter) {
        this.presenter = presenter;
    }

    public void setTitle() {
        headerTitle.setText(R.string.decoderExchange_title);
    }

    /**
     * Fetches the registry for the work order number and the controller's origin, and calls
     * refresh first in both callbacks. A non-null registry opens DecoderRegistryActivity with the
     * controller's first and second field values and finishes this screen. A null registry, or an
     * exception while starting it, shows the consult error instead.
     */
    public void consultDecoder() {
        DecoderRegistryRepository repository = new DecoderRegistryRepository(getContext());
        hideError();
        repository.fetchRegistry(getOrCreateWorkOrder().getGeneral().getNumber(),getPresenter().getOrigin(), new ApiCallback<DecoderRegistry>() {
            @Override
            public void onError(ApiError error) {
                refresh();
                showMessage(getString(R.string.decoderRegistry_error_consult));
                Log.d("ERROR CADASTRA", ""+error);
            }

            @Override
            public void onSuccess(DecoderRegistry registry) {
                refresh();
                try{
                    if(registry != null){
                        Intent intent =DecoderRegistryActivity.createIntent(DecoderExchangeActivity.this,getPresenter().getOrigin(), registry, getPresenter().getFirstFieldValue(),getPresenter().getSecondFieldValue());
                        startActivity(intent);
                        finishActivity();
                    }
                    else {
                        showMessage(getString(R.string.decoderRegistry_error_consult));
                    }
                }catch (Exception e){
                    Log.d("ERROR STARTACTIV CAD", ""+e);
                    refresh();
                    showMessage(getString(R.string.decoderRegistry_error_consult));
                }

            }
        });
    }

    /**
     * Shows a two-button warning on the UI thread. The return button has the controller dismiss
     * the result, and the continue button runs consultDecoder; both then close the dialog.
     */
    @Override
    public void hideEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                View.OnClickListener cancelar = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().dismissResult();
                        DecoderExchangeActivity.this.dialog.dismiss();
                    }
                };
                View.OnClickListener continuar = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        consultDecoder();
                        DecoderExchangeActivity.this.dialog.dismiss();
                    }
                };
                dialog = showTwoButtonDialog(getString(R.string.dthpulse_start_warning),getString(R.string.decoderExchange_popup_note), getFormattedString(R.string.notification_return),cancelar,getString(R.string.change_client_modem_btn_yellow_text),continuar, DecoderExchangeActivity.this);
            }
        });
    }

    /**
     * Like the other result-button callbacks and onButtonClick, this passes the action string
     * unchanged to handleResultAction, which chooses the behaviour.
     */
    @Override
    public void onWhiteButtonClicked(String action) {
        getPresenter().handleResultAction(action);
    }

    /**
     * Finishing is posted to the UI thread so repository callbacks can call it.
     */
    public void finishActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void onFormSubmitted(String front, String back) {
        // The two values fill the first two arguments and the state arguments stay null, so both
        // form types reach handleFormAction through the same four-argument call.
        getPresenter().handleFormAction(front, back, null, null);
    }

    /**
     * Hides the app bar; showRetry makes it visible again.
     */
    @Override
    public void navigateNext() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appBarLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onYellowRightButtonClicked(String action) {
        getPresenter().handleResultAction(action);
    }

    /**
     * The end of the countdown triggers the controller's consultDetails.
     */
    @Override
    public void onCountdownFinished() {
        getPresenter().consultDetails();
    }

    @Override
    public void onYellowLeftButtonClicked(String action) {
        getPresenter().handleResultAction(action);
    }

    /**
     * Links the form's first code to the work order number and origin. A non-null Pulse opens
     * PulseDTHActivity with a flag marking that it came from another activity, the pulse, the
     * origin, this screen's title and the decoder number, and finishes this screen. A null result,
     * or an exception, shows the not-success message.
     */
    @Override
    public void showSuccess() {
        DecoderNumberRepository repository = new DecoderNumberRepository(getContext());
        hideError();
        repository.linkDecoderNumber(getOrCreateWorkOrder().getGeneral().getNumber(),presenter.getOrigin(), presenter.getFormData().getFirstCode(), new ApiCallback<Pulse>() {
            @Override
            public void onError(ApiError error) {
                refresh();
               showMessage(getString(R.string.dthpulse_not_success_explain));
               Log.d("ERROR PULSEDTH", ""+error);

            }

            @Override
            public void onSuccess(Pulse pulse_model) {
                refresh();
                try{
                    if (pulse_model != null){
                        Intent intent = new Intent(DecoderExchangeActivity.this.getContext(), PulseDTHActivity.class);
                        intent.putExtra("comesFromOtherActivity", true);
                        intent.putExtra("STATUS", pulse_model);
                        intent.putExtra("ORIGIN", presenter.getOrigin());
                        intent.putExtra("PAGE_TITLE", getString(R.string.decoderExchange_title));
                        intent.putExtra("NUMBER_DECODER", presenter.getFormData().getFirstCode());
                        finishActivity();
                        startActivity(intent);

                    }
                    else {
                        showMessage(getString(R.string.dthpulse_not_success_explain));
                    }
                }
                catch (Exception e){
                    Log.d("ERROR STARTACTIV PULSE", ""+e);
                    refresh();
                    showMessage(getString(R.string.dthpulse_not_success_explain));
                }

            }
        });
    }

    /**
     * The action string is ignored; the controller always refreshes details with false.
     */
    @Override
    public void onInitPageButtonClick(String action) {
        getPresenter().refreshDetails(false);
    }

    /**
     * Pairs the decoder and card numbers from the form with the model's line number. On error it
     * refreshes and shows an error message. On success it opens the pairing screen and closes this
     * one.
     */
    @Override
    public void showFailure() {
        String number = getOrCreateWorkOrder().getGeneral().getNumber();

        DecoderPairingRepository repository = new DecoderPairingRepository(this);
        hideError();
        DecoderBody m= getPresenter().getFormData();
        DecoderPairingData u= new DecoderPairingData();
        u.setDecoderCode(m.getFirstCode());
        // The form's first code becomes the decoder code and its decoder number becomes the smart
        // card code.
        u.setSmartCardCode(m.getDecoderNumber());
        repository.startPairingWithCode(number,getPresenter().getOrigin(), u, new ApiCallback<DecoderPairing>() {
            @Override
            public void onError(ApiError error) {
                refresh();
                showMessage(getString(R.string.decoderRegistry_error_consult));
                Log.d("ERROR PAIRING", ""+error);
            }

            // Unlike the error path, this does not call refresh; it dismisses the full-screen
            // progress before finishing.
            @Override
            public void onSuccess(DecoderPairing decoderPairing) {
                Intent intent = DecoderPairingActivity.createIntent(DecoderExchangeActivity.this, decoderPairing,getPresenter().getOrigin());
                startActivity(intent);
                dismissFullScreenProgress();
                finishActivity();
            }
        });
    }

    @Override
    public void showRetry() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onButtonClick(String action) {
        getPresenter().handleResultAction(action);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_ba_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.ba_back_area)
    void onBackArea() {
        onBackPressed();
    }

    /**
     * Pops only when there is more than one back-stack entry and the fragment in the container is
     * a GenericDataFormFragment. For example, with two entries and a data form showing, it returns
     * to the previous fragment; in every other case the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (getSupportFragmentManager().getBackStackEntryCount() > 1 && currentFragment instanceof GenericDataFormFragment) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoder_exchange);
        // Binding must come before setTitle and the click handlers, which use the bound views.
        ButterKnife.bind(this, this);

        // ADJUST_PAN pans the window to keep the focused input visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        handleExtras(savedInstanceState);
        setTitle();
        initPage(savedInstanceState);

    }

    /**
     * On each resume, whatever getCurrentFragment returns, if not null, is shown again in the
     * container with its tag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getCurrentFragment() != null) {
            showFragmentInContainer(getCurrentFragment(), getFragmentTag(), true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the controller's current decoder rather than the launch status, so recreation
        // continues from the latest step.
        outState.putParcelable(STATUS, getPresenter().getDecoder());
        outState.putString(ORIGIN, origin);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showContent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns to the initial screen on the UI thread.
                goToInitialScreen();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OK button asks the controller to go back, then dismisses the dialog stored
                // in the field at click time.
                dialog = createAlertDialog(getString(R.string.attention), message, getString(R.string.ok), DecoderExchangeActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.goBack();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void submitForm(String lastFourNumber, String zipCode, String originState, String destState) {

        // Forwards all four values, including the origin and destination states, to
        // handleFormAction.
        getPresenter().handleFormAction(lastFourNumber, zipCode,originState,destState);
    }

    @Override
    public Fragment getFragment() {
        // The same container lookup that onBackPressed uses.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
