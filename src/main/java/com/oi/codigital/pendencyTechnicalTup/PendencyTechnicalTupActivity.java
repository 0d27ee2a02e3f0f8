/*
 * Runs a multi-step technical pendency flow in one activity. It swaps fragments into
 * R.id.container according to the status of the single TechnicalPendency it holds. onCreate reads
 * the intent extras to choose standalone mode, creates the PlanRequests service, and calls
 * loadPendency, which picks the first screen through showCurrentStep. Fragments reach the shared
 * pendency, brands, catalog, popup text and screen name through the listener interfaces. getData
 * and goToNextScreen start service requests. The activity listens on the default EventBus: a
 * TechnicalPendency event is stored and shown through showCurrentStep, and a NameCountHolder event
 * is shown as an error before the flow exits.
 */
package com.oi.codigital.pendencyTechnicalTup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.fragments.pendencytechnicaltup.dataform.DataFormFragment;
import com.oi.codigital.fragments.pendencytechnicaltup.dataform.DataFormListener;
import com.oi.codigital.fragments.pendencytechnicaltup.deviceform.DeviceFormFragment;
import com.oi.codigital.fragments.pendencytechnicaltup.deviceform.DeviceFormListener;
import com.oi.codigital.fragments.pendencytechnicaltup.startscreen.InitialScreenListener;
import com.oi.codigital.fragments.pendencytechnicaltup.startscreen.StartScreenFragment;
import com.oi.codigital.fragments.pendencytechnicaltup.timertoresponse.TimerFragment;
import com.oi.codigital.fragments.pendencytechnicaltup.timertoresponse.TimerListener;
import com.oi.codigital.fragments.voicer.incomplete.IncompleteFragmentInterface;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.PlanRequests;
import com.oi.codigital.model.serverstatus.Emission;
import com.oi.codigital.model.serverstatus.EmissionList;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the callbacks of the start, data form, device form, timer and incomplete result
 * fragments, so each fragment reads and changes this activity's state through them.
 */
public class PendencyTechnicalTupActivity extends BaseDialogActivity implements InitialScreenListener, DataFormListener,
        DeviceFormListener, TimerListener, IncompleteFragmentInterface {

    /**
     * Bound in onCreate; setHeaderVisible shows or hides it.
     */
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;

    /**
     * Tapping this area, or the view btn_ba_back, calls clickBack through the binding class.
     */
    @BindView(R.id.ba_back_area)
    LinearLayout backArea;

    /**
     * Assigned in onCreate; getData and goToNextScreen depend on it, so they must not run before
     * onCreate.
     */
    PlanRequests service;

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Set only from the intent extras when not standalone; in standalone mode it stays null.
     */
    private String baTerminal = null;

    /**
     * Stays null in standalone mode. goToNextScreen copies it into the pendency, so a standalone
     * save carries a null number.
     */
    private String baNumber = null;

    /**
     * Confirmation text that clickBack shows; null or empty means back leaves without asking.
     * openFragment clears it, so a message set before a screen is opened is lost.
     */
    private String popupMessage = "";

    /**
     * Dialog opened by clickBack; cancelListener dismisses it.
     */
    private Dialog backDialog;

    /**
     * Dialog from showConfirmDialog, dismissed by its own buttons.
     */
    private Dialog alertDialog;

    /**
     * The one pendency every screen reads and edits. It is replaced by loadPendency, saveDevice
     * and resetPendency.
     */
    private TechnicalPendency pendency;

    private GenericResult resultScreen;

    /**
     * Brand list supplied by a fragment through setOptions and returned unchanged by getBrands.
     */
    private List<String> options;

    /**
     * Null until setCatalog is called or getCatalog loads it from SessionPrefs.
     */
    private EmissionList catalog;

    /**
     * Screen name reported by the visible fragment; clickBack compares it to fixed names.
     */
    private String currentScreen;

    /**
     * True when the extras are missing or say so; it decides both the request key and how back
     * navigation behaves.
     */
    private boolean standAlone;


    @Override
    public void setupActionBar() {
        backArea.setVisibility(View.VISIBLE);
    }

    public Fragment createStartScreen() {
        return StartScreenFragment.newInstance();
    }

    @Override
    public boolean isStandAlone() {
        return standAlone;
    }

    public Fragment createTimerScreen() {
        // Reads the timer ETA from the current pendency, so a pendency must already be loaded.
        return TimerFragment.newInstance(getDevice().getTimerEta());
    }

    @Override
    public void setBackButtonVisible(boolean visible) {
        // Only picks which confirmation text clickBack will show; no view visibility changes here.
        if (visible) {
            popupMessage = getString(R.string.popup_technical_pend_tup_before_request);
        } else {
            popupMessage = getString(R.string.popup_technical_pend_tup_after_request);
        }
    }

    @Override
    public void setScreenName(String screenName) {
        this.currentScreen = screenName;
    }

    @Override
    public void setOptions(List<String> values) {
        options = values;
    }

    /**
     * Exit from this function to start screen
     */
    public void exitToInitialScreen() {
        // Runs the base class's goToInitialScreen first, then closes this activity.
        goToInitialScreen();
        finish();
    }

    public String getCurrentScreen() {
        return currentScreen;
    }

    public void setBaNumber(String baNumber) {
        this.baNumber = baNumber;
    }

    @Override
    public void setCatalog(EmissionList catalog) {
        this.catalog = catalog;
    }

    public void setBaTerminal(String baTerminal) {
        this.baTerminal = baTerminal;
    }

    @Override
    public String getBaTerminal() {
        return baTerminal;
    }

    @Override
    public List<String> getBrands() {
        return options;
    }

    @Override
    public void openFragment(Fragment fragment) {
        // Pops the previous entry before adding the new one, so entries do not pile up; back
        // navigation is driven by clickBack instead.
        getSupportFragmentManager().popBackStack();
        popupMessage = null;
        dismissFullScreenProgress();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        // Allows the commit even after state was saved, for example when an event arrives while
        // the activity is stopped; such a transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Fragment getNextFragment() {
        // Always a new, empty DataFormFragment. The device screen's back button, retry and both
        // confirm dialog buttons open it.
        return DataFormFragment.newInstance();
    }

    @Override
    public void resetPendency() {
        // Replaces the held pendency with a blank one built by the no-argument constructor.
        pendency = new TechnicalPendency();
    }

    @Override
    public Fragment createDeviceFormFragment() {
        return DeviceFormFragment.newInstance();
    }

    @Override
    public void onIncompleteActionSelected(String action) {
        // Compares the action with the localized labels set in showCurrentStep, ignoring case. Any
        // other string does nothing. On retry, status 59 resubmits the saved data, status 53 asks
        // whether to clear the emission fields first, and every other status reopens the data form
        // with the current data.
        if (getString(R.string.back_initial).equalsIgnoreCase(action)) {
            exitToInitialScreen();
        } else if (getString(R.string.request_again).equalsIgnoreCase(action)) {
            if (getDevice().getStatus() == 59) {
                goToNextScreen();
            } else {
                if (getDevice().getStatus() == 53) {
                    showConfirmDialog(getString(R.string.tup_incompativel_confirmacao));
                } else {
                    openFragment(getNextFragment());
                }
            }
        }
    }

    /**
     * Shows the confirm dialog
     */
    private void showConfirmDialog(String message) {
        // "No" keeps the entered data. alertDialog is read when the button is clicked, so it
        // already holds the dialog assigned below.
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(getNextFragment());
                dismissDialog(alertDialog);
            }
        };

        // "Yes" clears the emission and equipment fields and switches the emission type to another
        // catalog value before reopening the data form.
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPendencyFields(getDevice());
                openFragment(getNextFragment());
                dismissDialog(alertDialog);
            }
        };

        String title = getString(R.string.attention);
        String back = getString(R.string.no);
        String confirm = getString(R.string.yes);

        // Hides the soft keyboard so it does not cover the dialog.
        getHelper().hideKeyboard(this, getCurrentFocus());
        alertDialog = showTwoButtonDialog(title, message, back, leftListener, confirm, rightListener, this);
    }

    /**
     * Skips a null section. The emission type is replaced rather than blanked, so the data form
     * opens on a different catalog choice.
     */
    private void clearPendencyFields(TechnicalPendency pendency) {
        if (pendency.getPendencyData() != null) {
            String oldOption = pendency.getPendencyData().getEmissionType();
            String newOption = findAlternativeOption(oldOption);
            pendency.getPendencyData().setEmissionType(newOption);
            pendency.getPendencyData().setReason("");
            pendency.getPendencyData().setServerName("");
        }
        if (pendency.getEquipmentData() != null) {
            pendency.getEquipmentData().setBrand("");
            pendency.getEquipmentData().setModel("");
            pendency.getEquipmentData().setSerialNumber("");
        }
    }

    /**
     * Null-safe, because the dialog field may never have been assigned.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public TechnicalPendency getDevice() {
        return pendency;
    }

    @Override
    public EmissionList getCatalog() {
        // Lazily falls back to the structure stored in SessionPrefs; a catalog passed to
        // setCatalog takes precedence.
        if (catalog == null) {
            catalog = SessionPrefs.getPendencyStructure(this);
        }
        return catalog;
    }

    @Override
    public void getData() {

        // The progress overlay stays until openFragment or an error event dismisses it.
        showFullScreenProgress(this);

        // Standalone requests use the pendency's redis key; otherwise the BA number from the
        // extras replaces it.
        String baNumber = getDevice().getRedisKey();

        if (!isStandAlone()) {
            baNumber = this.baNumber;
        }

        service.fetchPlan(baNumber);
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through clickBack, so the fragment back stack is never popped
        // directly by the system.
        clickBack();
    }

    /**
     * Returns the first catalog emission that differs from the given one, or the given one if none does
     */
    private String findAlternativeOption(String option) {

        // Returns the first catalog value that differs from option, ignoring case. Example: option
        // "x" with emissions ["X", "Y"] skips "X" and returns "Y". An empty list returns option
        // unchanged.
        String alternative = option;

        for (Emission em : getCatalog().getEmissions()) {
            if (!option.equalsIgnoreCase(em.getValue())) {
                alternative = em.getValue();
                break;
            }
        }

        return alternative;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendency_technical_tup);
        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // A missing flag counts as standalone, and missing terminal or number values become
            // empty strings.
            standAlone = extras.getBoolean("isStandAlone", true);
            if (!standAlone) {
                setBaTerminal(extras.getString("baTerminal", ""));
                setBaNumber(extras.getString("baNumber", ""));
            }
        } else {
            standAlone = true;
        }

        service = new PlanRequests(this);

        // Must run before loadPendency, because showCurrentStep may call setHeaderVisible, which
        // uses appBarLayout.
        ButterKnife.bind(this, this);

        // Dismissed by the first openFragment that showCurrentStep runs.
        showFullScreenProgress(this);
        loadPendency(extras);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only here, so events are still delivered while the activity is stopped.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorRequest(NameCountHolder event) {
        // Shows the event's name as the message, then exitToInitialScreen finishes the activity.
        dismissFullScreenProgress();
        showMessageDialog(getString(R.string.attention), event.getName(), null);
        exitToInitialScreen();
    }

    @Override
    protected void onStart() {
        // The check prevents a second registration when onStart runs again after a stop.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessConsult(TechnicalPendency plan) {
        // Stores the received pendency before showCurrentStep reads its status.
        saveDevice(plan);
        dismissFullScreenProgress();
        showCurrentStep();
    }

    private void loadPendency(Bundle extras) {
        if (standAlone) {
            // In standalone mode a fresh pendency is built locally. Otherwise it comes serialized
            // in the TECHNICAL_PENDENCY_TUP extra. extras is non-null on that branch, because
            // standAlone is false only when extras exist.
            pendency = new TechnicalPendency(null, 0, 45, null, null, null, null, null);
            showCurrentStep();
        } else {
            pendency = (TechnicalPendency) extras.getSerializable("TECHNICAL_PENDENCY_TUP");
            showCurrentStep();
        }
    }

    @Override
    public void clearFormFields(String message) {
        if (getDevice() == null) {
            return;
        }

        // Clears the tech code, equipment fields and server name. Unlike clearPendencyFields, it
        // keeps the emission type and reason.
        getDevice().setTechCode("");
        if (getDevice().getEquipmentData() != null) {
            getDevice().getEquipmentData().setSerialNumber("");
            getDevice().getEquipmentData().setModel("");
            getDevice().getEquipmentData().setBrand("");
        }
        if (getDevice().getPendencyData() != null) {
            getDevice().getPendencyData().setServerName("");
        }
    }

    @Override
    public void saveDevice(TechnicalPendency pendency) {
        this.pendency = pendency;
    }

    public String getBaNumber() {
        return this.baNumber;
    }

    @Override
    public void goToNextScreen() {
        // Copies the BA number into the pendency before sending, then waits with the progress
        // overlay shown.
        pendency.setBaNumber(getBaNumber());
        showFullScreenProgress(this);
        service.savePlan(isStandAlone(), getDevice());
    }

    @Override
    public void showErrorMessage(String message) {
        showSimpleDialog(getString(R.string.attention), message, getString(R.string.ok), this);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        if (visible) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the header's layout space, unlike INVISIBLE.
            appBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearPopupMessage() {
        popupMessage = null;
    }

    /**
     * Shows the current screen for the technical pendency process
     */
    private void showCurrentStep() {
        // Status 0 opens the start screen and status 1 opens the timer. Every other status gets a
        // result screen that starts with a gray failure icon, the generic failure title, "request
        // again" as the positive button and "back to initial" as the negative one. Each case then
        // changes only what differs.
        if (getDevice().getStatus() == 0) {
            openFragment(createStartScreen());
        } else if (getDevice().getStatus() == 1) {
            openFragment(createTimerScreen());
        } else {

            resultScreen = new GenericResult();
            resultScreen.setCode(R.drawable.status_n_ok_cinza);
            resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_title));
            resultScreen.setPositiveLabel(getResources().getString(R.string.request_again));
            resultScreen.setNegativeLabel(getResources().getString(R.string.back_initial));
            resultScreen.setDontUseBackgroundColor(true);

            // Cases that set the negative label to "" and the positive label to back_initial offer
            // only an exit. Example: status 56 shows the not-found title with a single back
            // button, while 55 keeps the retry button.
            switch (getDevice().getStatus()) {
                case 55:
                    resultScreen.setTitle(getString(R.string.technical_pend_tup_error_tup_not_found));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_tryagain_generic));
                    break;
                case 56:
                    resultScreen.setCode(R.drawable.status_n_ok_cinza);
                    resultScreen.setTitle(getString(R.string.technical_pend_tup_error_tup_not_found));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_parametrized, getString(R.string.technical_pend_tup_error_generic)));
                    resultScreen.setPositiveLabel(getString(R.string.back_initial));
                    resultScreen.setNegativeLabel("");
                    break;
                case 53:
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_EMISSAO_INCOMPATIVEL_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_tryagain_generic));
                    break;
                case 54:
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_EMISSAO_INCOMPATIVEL_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_parametrized, getString(R.string.technical_pend_tup_error_generic)));
                    resultScreen.setPositiveLabel(getResources().getString(R.string.back_initial));
                    resultScreen.setNegativeLabel("");
                    break;
                case 57:
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_NUMERO_SERIE_MESMO_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_tryagain_generic));
                    break;
                case 58:
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_NUMERO_SERIE_MESMO_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_parametrized, getString(R.string.technical_pend_tup_error_generic)));
                    resultScreen.setPositiveLabel(getResources().getString(R.string.back_initial));
                    resultScreen.setNegativeLabel("");
                    break;
                case 63:
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_ATUALIZAR_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_tryagain_generic));
                    break;
                case 64:
                    resultScreen.setCode(R.drawable.status_n_ok_cinza);
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_ATUALIZAR_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_parametrized, getString(R.string.technical_pend_tup_error_generic)));
                    resultScreen.setPositiveLabel(getString(R.string.back_initial));
                    resultScreen.setNegativeLabel("");
                    break;
                case 51:
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_tryagain_generic));
                    break;
                // The only success outcome: gray status icon, success texts and a single back
                // button.
                case 11:
                    resultScreen.setCode(R.drawable.status_cinza);
                    resultScreen.setTitle(getString(R.string.response_success_technical_pend_tup_title));
                    resultScreen.setMessage(getString(R.string.response_success_technical_pend_tup_description));
                    resultScreen.setPositiveLabel(getString(R.string.back_initial));
                    resultScreen.setNegativeLabel("");
                    break;
                case 52:
                case 60:
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_parametrized, getString(R.string.technical_pend_tup_error_generic)));
                    resultScreen.setPositiveLabel(getResources().getString(R.string.back_initial));
                    resultScreen.setNegativeLabel("");
                    break;
                case 59:
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_ACESSAR_SSR));
                    break;
                case 61:
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_MATRICULATECNICO_SSR_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_tryagain_generic));
                    break;
                case 62:
                    resultScreen.setTitle(getString(R.string.response_fail_technical_pend_tup_MATRICULATECNICO_SSR_HEADER));
                    resultScreen.setMessage(getString(R.string.response_fail_technical_pend_tup_description_parametrized, getString(R.string.technical_pend_tup_error_generic)));
                    resultScreen.setPositiveLabel(getString(R.string.back_initial));
                    resultScreen.setNegativeLabel("");
                    break;
                default:
                    // A null result marks an unhandled status, and the check below then leaves the
                    // flow.
                    resultScreen = null;
                    break;
            }
            if (resultScreen != null) {
                // Forces the header back on, because a form screen may have hidden it.
                setHeaderVisible(true);
                openFragment(InCompleteFragment.newInstance(resultScreen));
            } else {
                exitToInitialScreen();
            }
        }
    }

    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    public void clickBack() {

        // The response screen closes the activity without any confirmation.
        if (getCurrentScreen() != null && getCurrentScreen().equals("TECHNICAL_PENDENCY_TUP_RESPONSE_SCREEN")) {
            finish();
        }

        // Standalone mode asks for confirmation on every screen while a popup message is set.
        // Otherwise the device screen steps back to the data form, only the data screen may ask,
        // and any other screen closes.
        if (isStandAlone()) {
            if (popupMessage != null && !popupMessage.isEmpty()) {
                backDialog = showTwoButtonDialog(getString(R.string.attention), popupMessage,
                        getString(R.string.no), cancelListener,
                        getString(R.string.yes), confirmListener, this);
            } else {
                finish();
            }
        } else {
            if (getCurrentScreen() != null && getCurrentScreen().equals("TECHNICAL_PENDENCY_TUP_DEVICE_SCREEN")) {
                openFragment(getNextFragment());
            } else if (getCurrentScreen() != null && getCurrentScreen().equals("TECHNICAL_PENDENCY_TUP_DATA_SCREEN")) {
                if (popupMessage != null && !popupMessage.isEmpty()) {
                    backDialog = showTwoButtonDialog(getString(R.string.attention), popupMessage,
                            getString(R.string.no), cancelListener,
                            getString(R.string.yes), confirmListener, this);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * "No" only closes the dialog and stays on the current screen.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backDialog.dismiss();
        }
    };

    /**
     * "Yes" abandons the flow through exitToInitialScreen.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exitToInitialScreen();
        }
    };
}
