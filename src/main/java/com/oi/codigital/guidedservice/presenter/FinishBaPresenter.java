/*
 * Drives the closing screens of a guided-service flow: a result key picks a result screen built
 * from drawable and string resources and shown in a ResultFragment, and button labels from that
 * screen pick the next step. finishWith stores the key on the current test before showing
 * anything, so restoreState can replay the same screen through retryFinish once the current test
 * is reloaded. Each new screen replaces the held resultFragment, which refreshResult re-enables.
 * restoreState loads the current test, which most methods then read without a null check, so it
 * has to run before them.
 */
package com.oi.codigital.guidedservice.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffPendNetworkActivity;
import com.oi.codigital.base.navigation.screen.CompositeView;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.util.PendencyHelper;
import com.vtal.codigital.R;

public class FinishBaPresenter extends BasePresenter {

    /**
     * These six string values are stored on the current test by finishWith and compared again by
     * retryFinish and onButtonClick, so each one must stay distinct.
     */
    public static final String CONSULT_PARAMS_APPROVED_WITH_VELOX = "CONSULTA_DE_PARAMETROS_COM_SUCESSO_COM_VELOX";
    public static final String CONSULT_PARAMS_APPROVED_WITHOUT_VELOX = "CONSULTA_DE_PARAMETROS_COM_SUCESSO_SEM_VELOX";
    public static final String CONSULT_PARAMS_DENIED_WITHOUT_VELOX = "CONSULTA_DE_PARAMETROS_SEM_SUCESSO_SEM_VELOX";

    public static final String FINISH_BA_ERROR = "ENCERRAMENTO_BA_ERRO";
    public static final String FINISH_BA_CLICK_APP_SUCCESS = "ENCERRAR_BA_NO_CLICK_SUCESSO";
    public static final String FINISH_BA_IN_APP_SUCCESS = "ENCERRAR_BA_NO_APP_SUCESSO";

    /**
     * Holds the view given to the constructor; sendResult saves only while it is non-null.
     */
    protected CompositeView pendency;
    /**
     * Latest fragment from createResultFragment; each result screen overwrites it.
     */
    protected ResultFragment resultFragment;

    public FinishBaPresenter(final CompositeView state) {
        attachView(state);
        setPendency(state);
    }

    public void finishWith(String result) {
        // The key is stored before the switch, even when it is unknown and ends in goBack, so
        // retryFinish always replays the last requested key.
        getCurrentTest().setFragment(result);

        switch (result) {
            case CONSULT_PARAMS_APPROVED_WITH_VELOX:
            case CONSULT_PARAMS_APPROVED_WITHOUT_VELOX:
            case CONSULT_PARAMS_DENIED_WITHOUT_VELOX:
            case FINISH_BA_ERROR:
            case FINISH_BA_CLICK_APP_SUCCESS:
            case FINISH_BA_IN_APP_SUCCESS:
                showResultScreen(result);
                break;
            default:
                goBack();
                break;
        }
    }

    /**
     * Each known key fills a GenericResult with an image, a title, an optional message and button
     * labels, then shows it tagged with that key; an unknown key builds nothing.
     */
    public void showResultScreen(String result) {
        GenericResult item = new GenericResult();
        switch (result) {
            case CONSULT_PARAMS_APPROVED_WITH_VELOX:
                item.setCode(R.drawable.client_approved_voicer);
                item.setTitle(getString(R.string.guided_service_voicer_approved_first_text));
                item.setMessage(getString(R.string.guided_service_voicer_approved_second_text));
                item.setPositiveLabel(getString(R.string.finish_ba_with_success));
                item.setNegativeLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(item), CONSULT_PARAMS_APPROVED_WITH_VELOX, true);
                break;
            case CONSULT_PARAMS_APPROVED_WITHOUT_VELOX:
                item.setCode(R.drawable.test_final_vlx_success);
                item.setTitle(getString(R.string.consult_params_approved_without_velox_second_text));
                item.setPositiveLabel(getString(R.string.finish_ba_with_success));
                item.setNegativeLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(item), CONSULT_PARAMS_APPROVED_WITHOUT_VELOX, true);
                break;
            case CONSULT_PARAMS_DENIED_WITHOUT_VELOX:
                item.setCode(R.drawable.test_final_vlx);
                item.setTitle(getString(R.string.err_validate_params));
                item.setMessage(getString(R.string.consult_params_denied_without_velox_second_text));
                item.setPositiveLabel(getString(R.string.finish_ba_with_success));
                item.setNegativeLabel(getString(R.string.consult_params_denied_without_velox_btn_white_text));
                showFragment(createResultFragment(item), CONSULT_PARAMS_DENIED_WITHOUT_VELOX, true);
                break;
            case FINISH_BA_ERROR:
                item.setCode(R.drawable.pendency_failure);
                item.setTitle(getString(R.string.finish_ba_error_first_text));
                // A final-test value of "1" picks the message that also takes the line's password
                // as a format argument; getFinalTest is assumed non-null here and in the other
                // branches that test it.
                if (getSelectedLine().getGeneral().getFinalTest().equalsIgnoreCase("1")) {
                    item.setMessage(getString(R.string.finish_ba_error_second_text_with_velox, getCurrentTest().getSelectedItem().getName(), getSelectedLine().getGeneral().getPassword()));
                } else {
                    item.setMessage(getString(R.string.finish_ba_error_second_text_without_velox, getCurrentTest().getSelectedItem().getName()));
                }
                item.setPositiveLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(item), FINISH_BA_ERROR, true);
                break;
            case FINISH_BA_CLICK_APP_SUCCESS:
                item.setCode(R.drawable.client_confirm_pendency);
                item.setTitle(getString(R.string.finish_ba_success_first_text_click, PendencyHelper.getClientNumber(getSelectedLine())));

                // Joins the reasons of all selected items; a missing test, a null list or an empty
                // list gives an empty string, so the message still formats.
                final String others = (getCurrentTest() != null && getCurrentTest().getAllItemsSelected() != null && !getCurrentTest().getAllItemsSelected().isEmpty()) ?
                        getTracker().joinReasons(getCurrentTest().getAllItemsSelected()) : "";

                if (getSelectedLine().getGeneral().getFinalTest().equalsIgnoreCase("1")) {
                    item.setMessage(getString(R.string.finish_ba_success_second_text_with_velox,
                            others, getSelectedLine().getGeneral().getPassword()));
                } else {
                    item.setMessage(getString(R.string.finish_ba_success_second_text_without_velox, others));
                }
                item.setPositiveLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(item), FINISH_BA_CLICK_APP_SUCCESS, true);
                break;
            case FINISH_BA_IN_APP_SUCCESS:
                item.setCode(R.drawable.client_confirm_pendency);
                item.setTitle(getString(R.string.closeBA_success_title, PendencyHelper.getClientNumber(getSelectedLine())));
                item.setPositiveLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(item), FINISH_BA_IN_APP_SUCCESS, true);
                break;
            default:
                // unsupported result: nothing to show
                break;
        }
    }

    public ResultFragment getResultFragment() {
        return resultFragment;
    }

    /**
     * Stores the new fragment before returning it, so refreshResult acts on the screen built last.
     */
    protected ResultFragment createResultFragment(GenericResult data) {
        setResultFragment(ResultFragment.newInstance(data));
        return getResultFragment();
    }

    public CompositeView getPendency() {
        return pendency;
    }

    /**
     * Opens the pending-network activity and passes a localized text under the extra key it reads.
     */
    public void openPendNetworkActivity() {
        Intent intent = new Intent(getContext(), NotConnectedDslOffPendNetworkActivity.class);
        intent.putExtra("GUIDED_SERVICE_PEND_NETWORK", getString(R.string.guided_service_transfer_cabist));
        startActivity(intent);
    }

    public void restoreState(final Bundle savedInstance) {
        // Reloads the current test from the local record; the rest of the presenter depends on
        // this value.
        setCurrentTest(getLocalRecord());

        if (getCurrentTest() == null)
            goBack();
        else {
            // If the saved activity name already marks this state, the flow reached this screen
            // before, so the stored key is replayed; otherwise the state is marked and the bundle
            // decides which screen comes first.
            if (getCurrentTest().getActivityName().equalsIgnoreCase(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_FINISH_BA.toString())) {
                retryFinish();
            } else {
                getCurrentTest().setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_FINISH_BA.toString());
                restoreFromBundle(savedInstance);
            }
        }
    }

    /**
     * Labels are matched case-insensitively against localized strings. For example,
     * finish_ba_with_success is the positive label on all three consult screens, so clicking it on
     * any of them moves to the click-success screen.
     */
    public void onButtonClick(final String positiveLabel) {
        if (positiveLabel.equalsIgnoreCase(getString(R.string.finish_ba_with_success))) {
            finishWith(FINISH_BA_CLICK_APP_SUCCESS);
            // Saving after finishWith means the saved test already carries
            // FINISH_BA_CLICK_APP_SUCCESS as its key.
            saveRecord(getCurrentTest());
        } else if (positiveLabel.equalsIgnoreCase(getString(R.string.consult_params_denied_without_velox_btn_white_text))) {
            openPendNetworkActivity();
        } else if (positiveLabel.equalsIgnoreCase(getString(R.string.back_initial)) && !getCurrentTest().getFragment().equalsIgnoreCase(FINISH_BA_CLICK_APP_SUCCESS)) {
            askToExitGuidedService();
        } else {
            startProcess();
        }
    }

    public void refreshResult() {
        // No fragment exists until the first result screen is built, so the null check skips that
        // case.
        if (getResultFragment() != null)
            getResultFragment().enableButtons();
    }

    public void retryFinish() {
        // Replays the key stored by finishWith; a key it does not know sends the user back.
        finishWith(getCurrentTest().getFragment());
    }

    public void sendResult() {
        // Both the pendency view and a local record must exist; the state saved is the current
        // test, not the record that was checked.
        if (getPendency() != null && getLocalRecord() != null) {
            getHelper().saveGuidedState(getContext(), getCurrentTest());
        }
    }

    public void finishAfterConsult() {
        // A final-test value of "1" goes straight to the approved screen; any other value lets the
        // validity of the VLX parameters choose between the approved and denied screens.
        if (getSelectedLine().getGeneral().getFinalTest().equalsIgnoreCase("1")) {
            finishWith(CONSULT_PARAMS_APPROVED_WITH_VELOX);
        } else {
            finishAfterConsultWithoutVelox();
        }
    }

    public void finishAfterConsultWithoutVelox() {
        if (getCurrentTest().isFinalTestVlxParamsIsValid()) {
            finishWith(CONSULT_PARAMS_APPROVED_WITHOUT_VELOX);
        } else {
            finishWith(CONSULT_PARAMS_DENIED_WITHOUT_VELOX);
        }

    }

    public void setResultFragment(ResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    public void setPendency(CompositeView pendency) {
        this.pendency = pendency;
    }

    public void restoreFromBundle(final Bundle savedInstance) {
        // A true bypass flag skips the consult screens and shows click success; a null bundle or a
        // false or missing flag runs finishAfterConsult.
        if (savedInstance != null && savedInstance.getBoolean("GUIDED_SERVICE_VOICER_BY_PASS", false)) {
            finishWith(FinishBaPresenter.FINISH_BA_CLICK_APP_SUCCESS);
        } else
            finishAfterConsult();
    }

    @Override
    public void startProcess() {
        // The current test is saved before the superclass restarts the process, so the record
        // holds the latest key first.
        saveRecord(getCurrentTest());
        super.startProcess();
    }
}
