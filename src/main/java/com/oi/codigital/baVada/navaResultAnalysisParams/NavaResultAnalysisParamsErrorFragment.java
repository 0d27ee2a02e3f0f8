/*
 * Shows an error or wait screen for a parameter analysis result, choosing the text from a status
 * and an ETA passed through newInstance's arguments. onCreateView binds the views, then
 * restoreState picks one of four layouts by status or goes back to MainActivity. The main button's
 * label doubles as its mode: decideAction compares the label with string resources to call onRetry
 * or onProceed, or to go home, unless isRetryAllowed is false, which sends onVerifyError instead.
 * In the wait state the inherited countdown feeds onTick, which rewrites the text and enables the
 * button at zero. The hosting context must implement the listener interface.
 */
package com.oi.codigital.baVada.navaResultAnalysisParams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.countdown.CountdownFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class NavaResultAnalysisParamsErrorFragment extends CountdownFragment {

    View rootView;

    @BindView(R.id.txtDialogDesc)
    TextView txtDialogDesc;

    @BindView(R.id.txtDialogInfoSuccess)
    TextView txtDialogInfoSuccess;

    @BindView(R.id.consultContainer)
    LinearLayout consultContainer;

    @BindView(R.id.btn_consult_params)
    Button btnAction;

    @BindView(R.id.iconConsultParams)
    ImageView iconConsultParams;

    private BARepository consultManager;
    /**
     * Cached by getAnalysisResult after the first successful read from the repository.
     */
    BADetails analysisResult;

    private NavaResultAnalysisParamsErrorFragmentListener listener;

    /**
     * Only the status 44 path sets this to false; a click on iconConsultParams sets it back to
     * true.
     */
    boolean isRetryAllowed = true;

    /**
     * Statuses other than 44, 45, 47 and 48 make restoreState leave for MainActivity; enabledETA
     * is read only for status 44, as seconds, the way formatEta reads it.
     */
    public static NavaResultAnalysisParamsErrorFragment newInstance(int status, long enabledETA) {
        // Instance factory to create the fragment.
        NavaResultAnalysisParamsErrorFragment fragment = new NavaResultAnalysisParamsErrorFragment();

        // Pass the status and enabledETA to the fragment
        Bundle args = new Bundle();
        args.putInt("status", status);  // Add the status to the bundle
        args.putLong("enabledETA", enabledETA);  // Add enabledETA to the bundle
        fragment.setArguments(args);

        return fragment;
    }

    // Interface for communication with the hosting activity.
    public interface NavaResultAnalysisParamsErrorFragmentListener {
        void onProceed();
        void onRetry();
        void onOpenParams();
        void onVerifyError(String s);
    }
    // Lifecycle methods
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host does not implement the listener, so a wrong host fails at attach
        // time instead of on the first click.
        if (context instanceof NavaResultAnalysisParamsErrorFragmentListener) {
            this.listener = (NavaResultAnalysisParamsErrorFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavaResultAnalysisParamsErrorFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks after detach are skipped by the null checks in decideAction and
        // openNavaResultParamsActivity.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_final_test_vlx_error, container, false);
        ButterKnife.bind(this, rootView);
        // The state comes from the bundle returned by getArguments(), not from savedInstanceState.
        restoreState(getArguments());
        return rootView;
    }

    private void restoreState(Bundle savedInstanceState) {
        // Without arguments nothing is changed and the inflated layout is shown as defined.
        if (savedInstanceState == null) return;

        // A missing status reads as 0, which falls to the default case and leaves for
        // MainActivity.
        int status = savedInstanceState.getInt("status", 0);
        long enabledETA = savedInstanceState.getLong("enabledETA", 0);
        switch (status) {
            case 47:
                showFirstError();
                break;
            case 48:
                showLastError();
                break;
            case 45:
                showLastFailure();
                break;
            case 44:
                isRetryAllowed = false;
                // Both branches call showEtaState; a zero or negative ETA is passed as 0, so the
                // countdown starts from 0 and the text shows 00:00.
                if (enabledETA > 0) {
                    showEtaState(enabledETA);
                } else {
                    showEtaState(0);
                }
                break;
            default:
                goToInicialScreen();
        }
    }

    private void showFirstError() {
        txtDialogInfoSuccess.setText(R.string.nava_triage_error_title);
        txtDialogDesc.setText(R.string.nava_triage_first_error_message);
        consultContainer.setVisibility(View.GONE);
        btnAction.setText(R.string.nava_btn_retry_triage_text);
    }

    private void showLastError() {
        // Returns early when no current BA exists, because getAnalysisResult has then already
        // started MainActivity.
        BADetails analysisResult = getAnalysisResult();
        if (analysisResult == null) return;
        // The message combines the support team for the client type with the title found in the
        // first general message.
        String ClientProfile = resolveSupportTeam(analysisResult.getClientInfo().getTypeClient());
        String finalTestTitle = extractFinalTestTitle(analysisResult);
        String ERROR_PATE_ERROR = getString(R.string.nava_triage_last_error_message,
                ClientProfile,
                finalTestTitle
        );
        txtDialogInfoSuccess.setText(R.string.nava_triage_error_title);
        txtDialogDesc.setText(ERROR_PATE_ERROR);
        consultContainer.setVisibility(View.GONE);
        btnAction.setText(R.string.btn_proceed);
    }

    private void showLastFailure() {
        BADetails analysisResult = getAnalysisResult();
        if (analysisResult == null) return;
        String ClientProfile = resolveSupportTeam(getAnalysisResult().getClientInfo().getTypeClient());
        String finalTestTitle = extractFinalTestTitle(analysisResult);
        String ERROR_PATE_FAILURE = getString(R.string.nava_triage_last_error_message,
                ClientProfile,
                finalTestTitle);
        txtDialogInfoSuccess.setText(R.string.nava_triage_failure_title);
        txtDialogDesc.setText(ERROR_PATE_FAILURE);
        consultContainer.setVisibility(View.GONE);
        btnAction.setText(R.string.btn_proceed);
    }

    /**
     * The button stays disabled until updateCountdown reaches zero; the countdown starts before
     * the text is first written, and an ETA of 90 shows 01:30 at once.
     */
    private void showEtaState(long enabledETA) {
        btnAction.setEnabled(false);
        String formattedTime = "00:00";

        if (enabledETA > 0) {
            formattedTime = formatEta(enabledETA);
        }

        startEtaCountdown(enabledETA);

        String ERROR_PATE_AGUARDE = formattedTime;
        showFailure(ERROR_PATE_AGUARDE);
    }

    /**
     * Starts the countdown of the base fragment.
     */
    private void startEtaCountdown(long eta) {
        startCountdown(eta);
    }

    @Override
    protected void onTick(long seconds) {
        updateCountdown(seconds);
    }
    private void updateCountdown(long etaInSeconds) {
        int sec = (int) etaInSeconds;
        String contDown;
        if (sec > 0) {
            contDown = formatEta(etaInSeconds);
        } else {
            // In the wait state, reaching zero is the only place that enables the button again.
            btnAction.setEnabled(true);
            contDown = "00:00";
        }
        showFailure(contDown);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        iconConsultParams.setEnabled(true);
    }

    // Utility methods
    private void goToInicialScreen() {
        Intent it = new Intent(getContext(), MainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    /**
     * Splits seconds into minutes and seconds, each padded to two digits: 125 gives 2 and 5, so
     * 02:05. Minutes are not wrapped into hours, so 3725 gives 62:05, and a negative time gives an
     * empty string.
     */
    public String formatEta(long time) {
        if (time < 0) return "";
        long mins = minutesOf(time);
        long secs = secondsOf(time);
        return twoDigits(mins) + ":" + twoDigits(secs);
    }
    private long minutesOf(long seconds) { return seconds / 60; }
    private long secondsOf(long seconds) { return seconds % 60; }
    /**
     * Values of 10 and up are printed as they are; 0 to 9 get one leading zero.
     */
    private String twoDigits(long value) { return value > 9 ? String.valueOf(value) : "0" + value; }

    /**
     * Makes the consult container visible, unlike the other layouts, and sets the retry label that
     * decideAction maps to onRetry.
     */
    private void showFailure(String ERROR_PATE_AGUARDE) {
        String ERROR = getString(R.string.nava_triage_failure_retry_txt, ERROR_PATE_AGUARDE);
        txtDialogInfoSuccess.setText(R.string.nava_triage_failure_title);
        consultContainer.setVisibility(View.VISIBLE);
        txtDialogDesc.setText(ERROR);
        btnAction.setText(R.string.nava_btn_retry_triage_text);
    }

    @OnClick(R.id.btnBack)
    public void backButtonPress() {
        goToInicialScreen();
    }


    @OnClick(R.id.btn_consult_params)
    public void decideAction() {
        if (listener != null) {
            if(isRetryAllowed) {

                // The label selects the action: the retry text calls onRetry, the proceed text
                // calls onProceed, and any other text returns to MainActivity.
                if (btnAction.getText().equals(getString(R.string.nava_btn_retry_triage_text))) {
                    listener.onRetry();
                } else if (listener != null && btnAction.getText().equals(getString(R.string.btn_proceed))) {
                    listener.onProceed();
                } else {
                    goToInicialScreen();
                }

            }else{

                // When retry is blocked, the verify-error text goes to the listener and the
                // button's label is not consulted.
                String ERROR_PATE_AGUARDE = getText(R.string.nava_triage_verify_error_message)
                        .toString();

                listener.onVerifyError(ERROR_PATE_AGUARDE);
            }
        }
    }

    @OnClick(R.id.iconConsultParams)
    public void openNavaResultParamsActivity() {
        // Disabled before the listener check, so a click while detached leaves the icon disabled
        // until onResume runs.
        iconConsultParams.setEnabled(false);
        if (listener != null) {
            // Opening the parameters allows retry again, so after the wait state the next
            // decideAction acts on the label.
            isRetryAllowed = true;
            listener.onOpenParams();
        }
    }

    private BARepository getConsultManager() {
        if (consultManager == null)
            consultManager = new BARepository(getContext());
        return consultManager;
    }

    private BADetails getAnalysisResult() {
        // The repository is asked only while nothing is cached; with no current BA this starts
        // MainActivity and returns null, so callers must stop on null.
        if (analysisResult == null) {
            if (getConsultManager() == null || getConsultManager().getCurrentBA() == null) {
                goToInicialScreen();
                return null;
            }
            analysisResult = getConsultManager().getCurrentBA();
        }
        return analysisResult;
    }

    /**
     * Reads only the first general message and splits it into lines. It keeps the last line that
     * starts with the final-test prefix, with the prefix, colon and space removed. For a line
     * TESTE FINAL E ENCERRAMENTO: OK it returns OK; with no such line it returns an empty string.
     */
    private String extractFinalTestTitle(BADetails analysisResult){
        String[] finalTest = analysisResult.getGeneral().getMessages()
                .get(0).getMessage().split("\n");
        String TESTE_FINAL_TITLE = "";
        for (String tk : finalTest){
            if (tk.startsWith("TESTE FINAL E ENCERRAMENTO")){
                TESTE_FINAL_TITLE = tk.replace("TESTE FINAL E ENCERRAMENTO: ", "");
            }
        }
        return TESTE_FINAL_TITLE;
    }

    private String resolveSupportTeam(String profile){
        String supportClientProfile;
        // Only the exact value ATACADO maps to the first team name; every other value maps to CEC,
        // and a null profile throws NullPointerException from the string switch.
        switch (profile){
            case "ATACADO":
                supportClientProfile = "Suporte Geral Exemplo";
                break;
            default:
                supportClientProfile = "CEC";
        }
        return supportClientProfile;
    }


}
