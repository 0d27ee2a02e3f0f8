/*
 * Shows the failed-result dialog of a final test and picks its texts and buttons from a status
 * code and a seconds value passed through the arguments Bundle. onCreateView binds the views and
 * then calls handleArguments, which maps each known status to one view state, starts a countdown
 * for statuses 5 and 15, and returns to MainActivity for any other status or for missing
 * arguments. Countdown ticks from CountdownFragment rewrite the consult text and enable the main
 * button once they reach zero. Button and icon presses go to the host's
 * ResultAnalysisParamsErrorFragmentListener, falling back to MainActivity when no listener is
 * attached.
 */
package com.oi.codigital.fragments.finaltestvlx.resultanalysisparams;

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
import butterknife.Unbinder;

import com.oi.codigital.countdown.CountdownFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ResultAnalysisParamsErrorFragment extends CountdownFragment {
    /**
     * Bundle keys shared by newInstance and handleArguments; changing one side alone makes the
     * status read as 0 and sends the user to MainActivity.
     */
    private static String statusKey = "status";
    private static String enabledEtaKey = "enabledETA";

    View rootView;
    private ResultAnalysisParamsErrorFragmentListener listener;
    private Unbinder unbinder;

    @BindView(R.id.txtDialogDesc)
    TextView txtDialogDesc;

    @BindView(R.id.topContainer)
    LinearLayout topContainer;

    @BindView(R.id.txtDialogInfoSuccess)
    TextView txtDialogInfoSuccess;

    @BindView(R.id.consultContainer)
    LinearLayout consultContainer;

    @BindView(R.id.btn_consult_params)
    Button btnAction;

    @BindView(R.id.btnBack)
    Button btnBackAction;

    @BindView(R.id.iconConsultParams)
    ImageView iconConsultParams;

    private BARepository consultStorage;
    private FinalTestVlxHelper timeFormatter;
    /**
     * BA read lazily by getConsultNumber; once set, it is not reloaded from the repository.
     */
    BADetails consultData;

    /**
     * Status 8: the request_liberty button text makes decideAction call requestLiberty, and the
     * back button becomes visible.
     */
    private void showNotValidState(){
        txtDialogInfoSuccess.setText(R.string.result_final_text_vlx_not_valid);
        txtDialogDesc.setText(R.string.result_final_text_vlx_secondText);
        consultContainer.setVisibility(View.GONE);
        btnAction.setText(R.string.request_liberty);
        btnBackAction.setVisibility(View.VISIBLE);
    }

    /**
     * Status 18: the main button is hidden, leaving only the back button, which is colored as
     * active.
     */
    private void showFourthTextWithBack(){
        txtDialogInfoSuccess.setText(R.string.result_final_text_vlx_not_valid);
        txtDialogDesc.setText(R.string.result_final_text_vlx_fourthText);
        consultContainer.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);
        btnBackAction.setBackgroundColor(getResources().getColor(R.color.colorButtonActive));
        btnBackAction.setVisibility(View.VISIBLE);
    }

    /**
     * minutes is the formatted remaining time placed into the first-text string, for example
     * "00:00" once the countdown ends. The consult_params text routes presses to
     * requestConsultParams.
     */
    private void showConsultState(String minutes){
        String desc = getString(R.string.result_final_text_vlx_firstText, minutes);
        txtDialogInfoSuccess.setText(R.string.result_final_text_vlx_not_valid);
        consultContainer.setVisibility(View.VISIBLE);
        txtDialogDesc.setText(desc);
        btnAction.setText(R.string.consult_params);
    }

    /**
     * Created on demand when onCreateView has not set it yet.
     */
    private BARepository getConsultStorage() {
        if(consultStorage == null) {
            consultStorage = new BARepository(getContext());
        }
        return consultStorage;
    }

    private FinalTestVlxHelper getTimeFormatter(){
        if(timeFormatter == null){
            timeFormatter = new FinalTestVlxHelper(getContext());
        }
        return timeFormatter;
    }

    /**
     * Returns the current BA's general number. When the repository has no current BA or the BA has
     * no general section, it starts MainActivity and returns an empty string, which
     * openResultParamsScreen reads as a signal to stop.
     */
    private String getConsultNumber(){
        if(consultData == null) {
            consultData = getConsultStorage().getCurrentBA();
        }
        if(getConsultStorage().getCurrentBA() == null || consultData.getGeneral() == null) {
            goToInicialScreen();
            return "";
        }
        return consultData.getGeneral().getNumber();
    }

    /**
     * Status 11: the consult_params text keeps the main button routed to requestConsultParams,
     * with the consult details hidden.
     */
    private void showInvalidConsult(){
        txtDialogInfoSuccess.setText(R.string.result_final_text_vlx_invalid_consult);
        txtDialogDesc.setText(R.string.result_final_text_vlx_thirdText);
        consultContainer.setVisibility(View.GONE);
        btnAction.setText(R.string.consult_params);
    }

    /**
     * Statuses 3 and 10: the back_initial text makes decideAction go to MainActivity.
     */
    private void showBackToInitial(){
        txtDialogInfoSuccess.setText(R.string.result_final_text_vlx_invalid_consult);
        txtDialogDesc.setText(R.string.result_final_text_vlx_fourthText);
        consultContainer.setVisibility(View.GONE);
        btnAction.setText(R.string.back_initial);
    }

    private void goToInicialScreen(){
        Intent intent = new Intent(getContext(), MainActivity.class);
        // setFlags replaces all flags on the intent with CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /*
        Factory function that returns an instance of ResultAnalysisParamsErrorFragment.
     */
    public static ResultAnalysisParamsErrorFragment newInstance(int status, long enabledETA) {
        ResultAnalysisParamsErrorFragment fragment = new ResultAnalysisParamsErrorFragment();

        Bundle args = new Bundle();
        args.putInt(statusKey, status);
        args.putLong(enabledEtaKey, enabledETA);
        fragment.setArguments(args);
        return fragment;
    }

    private void prepareConsultOpen(){
        if(listener != null) {
            listener.onPrepareConsult();
            return;
        }
        goToInicialScreen();
    }

    /**
     * Disables the main button until updateCountdown reaches zero. A non-positive value shows
     * "00:00" without calling the formatter, but the timer is still started with it.
     */
    private void showCountdown(long seconds){
        btnAction.setEnabled(false);
        String time = "00:00";
        if(seconds > 0) {
            time = getTimeFormatter().formatTime(seconds);
        }
        startTimer(seconds);
        showConsultState(time);
    }

    private void requestLiberty(){
        if(listener != null) {
            listener.onRequestLiberty();
            return;
        }
        goToInicialScreen();
    }

    /**
     * Missing arguments read as status 0 and eta 0, and status 0 falls to default, so both cases
     * leave for MainActivity. For example, status 15 with eta 90 starts a 90-second countdown,
     * while status 5 with eta -1 calls showCountdown(0).
     */
    private void handleArguments(Bundle arguments){
        if(arguments != null){
            int status = arguments.getInt(statusKey, 0);
            long eta = arguments.getLong(enabledEtaKey, 0);
            switch (status){
                case 3:
                    showBackToInitial();
                    break;
                case 5:
                    if(eta > 0){
                        showCountdown(eta);
                    } else {
                        showCountdown(0);
                    }
                    break;
                case 8:
                    showNotValidState();
                    break;
                case 10:
                    showBackToInitial();
                    break;
                case 11:
                    showInvalidConsult();
                    break;
                case 15:
                    if(eta > 0){
                        showCountdown(eta);
                    } else {
                        showCountdown(0);
                    }
                    break;
                case 18:
                    showFourthTextWithBack();
                    break;
                default:
                    goToInicialScreen();
            }
        } else {
            goToInicialScreen();
        }
    }

    private void startTimer(long time){
        startCountdown(time);
    }

    /**
     * At zero or below, the main button is re-enabled and the text shows "00:00". Each tick
     * rewrites the whole consult state, including the button text.
     */
    private void updateCountdown(long currentSeconds){
        String time = "00:00";
        if((int)currentSeconds > 0){
            time = getTimeFormatter().formatTime(currentSeconds);
        } else {
            btnAction.setEnabled(true);
        }
        showConsultState(time);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the icon that openResultParamsScreen disabled, so it responds again when the
        // fragment returns to the foreground.
        iconConsultParams.setEnabled(true);
    }

    @Override
    protected void onTick(long seconds) {
        // The countdown outlives the view on the back stack; its ticks skip the unbound views.
        if (unbinder != null) {
            updateCountdown(seconds);
        }
    }

    @OnClick(R.id.btnBack)
    public void backButtonPress(){
        goToInicialScreen();
    }

    @OnClick(R.id.btn_consult_params)
    public void decideAction(){
        // Each check compares the button's current text, set by one of the show methods, with a
        // string resource. A text that matches none of them does nothing.
        if(btnAction.getText().equals(rootView.getContext().getString(R.string.request_liberty))) {
            requestLiberty();
        }
        if(btnAction.getText().equals(rootView.getContext().getString(R.string.consult_params))){
            requestConsultParams();
        }
        if(btnAction.getText().equals(rootView.getContext().getString(R.string.back_initial))){
            goToInicialScreen();
        }
    }

    public void requestConsultParams(){
        if(listener != null) {
            listener.onParamsConfirmed();
            return;
        }
        goToInicialScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ResultAnalysisParamsErrorFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement ResultAnalysisParamsErrorFragmentListener");
        }
        listener = (ResultAnalysisParamsErrorFragmentListener) context;
    }


    @OnClick(R.id.iconConsultParams)
    public void openResultParamsScreen(){
        // An empty number means getConsultNumber has already started MainActivity, so nothing else
        // runs. Otherwise the listener receives onPrepareConsult and then onOpenResultParams, and
        // the icon stays disabled until onResume.
        if(!getConsultNumber().isEmpty()) {
            prepareConsultOpen();
            iconConsultParams.setEnabled(false);
            if(listener != null) {
                listener.onOpenResultParams();
                return;
            }
            goToInicialScreen();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_final_test_vlx_error, container, false);

        // Created before handleArguments runs; getConsultStorage still covers reads that happen
        // without it.
        consultStorage = new BARepository(getContext());

        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding because every show method writes to the bound views.
        handleArguments(getArguments());
        return rootView;
    }
}
