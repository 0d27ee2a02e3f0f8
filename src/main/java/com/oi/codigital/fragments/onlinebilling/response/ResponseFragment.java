/*
 * Renders one result screen of the online billing flow from an integer status in its arguments and
 * turns that screen's buttons into host callbacks. newInstance stores the status under statusKey.
 * onCreateView binds the views, hides them, then calls showStatus, which picks a show method that
 * sets the icon, texts and visible buttons and records the status in currentStatus. Clicks read
 * currentStatus: tryAgain maps it to a ResponseListener call, and goToInitialScreen either asks
 * for a new code or restarts MainActivity. The host is attached as listener in onAttach and
 * cleared in onDetach; after that, every click restarts MainActivity.
 */
package com.oi.codigital.fragments.onlinebilling.response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ResponseFragment extends Fragment {

    @BindView(R.id.consult_icon_status_online_billing) ImageView iconStatus;
    @BindView(R.id.consult_title_online_billing) TextView textTitle;
    @BindView(R.id.consult_explanation_online_billing) TextView textExplanation;
    @BindView(R.id.code_explanation_online_billing) TextView codeExplanation;
    @BindView(R.id.code_field_online_billing) EditText accessCodeInput;
    @BindView(R.id.btnAction) Button buttonAction;
    @BindView(R.id.btnGoToInitialScreen) Button buttonGoToInitialScreen;
    @BindView(R.id.btnYellowGoToInitialScreen) Button buttonYellowGoToInitialScreen;

    /**
     * Bundle key shared by newInstance, which writes the status, and showStatus, which reads it
     * back.
     */
    private static String statusKey = "status";
    /**
     * Set only by the listed cases of showStatus. It stays 0 when the status is unknown or the
     * arguments are null, which sends every click down the MainActivity path.
     */
    private int currentStatus = 0;

    /**
     * Host activity; non-null only between onAttach and onDetach.
     */
    private ResponseListener listener;

    /**
     * Leaves only the yellow back button visible, so a screen that no show method fills still
     * offers an exit.
     */
    private void hideAllViews(){
        iconStatus.setVisibility(View.GONE);
        textTitle.setVisibility(View.GONE);
        textExplanation.setVisibility(View.GONE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        buttonGoToInitialScreen.setVisibility(View.GONE);
        buttonYellowGoToInitialScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the status through fragment arguments, so it is read again whenever the view is
     * created; for example, newInstance(53) shows the invalid-code screen.
     */
    public static ResponseFragment newInstance(int status) {
        ResponseFragment myFragment = new ResponseFragment();
        Bundle args = new Bundle();
        args.putInt(statusKey, status);
        myFragment.setArguments(args);
        return myFragment;
    }

    // The status code passed in the arguments selects which screen is shown
    private void showStatus(Bundle b) {
        // Null arguments skip the switch and go straight to goToInitialScreen below.
        if (b != null) {
            // A bundle without the key reads as 0, which matches no case.
            int status = b.getInt(statusKey, 0);
            switch (status) {
                case 12:
                    currentStatus = 12;
                    showSuccess();
                    break;
                case 13:
                    currentStatus = 13;
                    showNoProducts();
                    break;
                case 51:
                    currentStatus = 51;
                    showConsultError();
                    break;
                case 52:
                    currentStatus = 52;
                    showConsultLimitError();
                    break;
                case 53:
                    currentStatus = 53;
                    showInvalidCodeError();
                    break;
                case 54:
                    currentStatus = 54;
                    showInvalidCodeMaxRetryError();
                    break;
                case 55:
                    currentStatus = 55;
                    showValidCodeError();
                    break;
                case 56:
                    currentStatus = 56;
                    showValidCodeMaxRetryError();
                    break;
                case 57:
                    currentStatus = 57;
                    showRegistrationError();
                    break;
                case 58:
                    currentStatus = 58;
                    showRegistrationMaxRetryError();
                    break;
                // Unlisted statuses leave currentStatus at 0, so goToInitialScreen takes its
                // MainActivity branch rather than asking for a new code.
                default:
                    goToInitialScreen();
            }
        } else {
            goToInitialScreen();
        }
    }

    /**
     * Status 12: a green check, title and explanation, and only the yellow back button. The action
     * and secondary buttons stay hidden, so tryAgain cannot be reached.
     */
    private void showSuccess() {
        iconStatus.setImageResource(R.drawable.check_round_green);
        textTitle.setText(R.string.consult_all_title_online_billing);
        textExplanation.setText(R.string.consult_all_explanation_online_billing);
        buttonYellowGoToInitialScreen.setText(R.string.back_initial);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        buttonGoToInitialScreen.setVisibility(View.GONE);
        buttonYellowGoToInitialScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Status 57: a retry through buttonAction, which tryAgain maps to onAskNewCode, and a back
     * button routed to goToInitialScreen.
     */
    private void showRegistrationError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.error_registration_online_billing);
        textExplanation.setText(R.string.error_registration_description_online_billing);
        buttonAction.setText(R.string.try_code_again_online_billing);
        buttonGoToInitialScreen.setText(R.string.btn_back);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.VISIBLE);
        buttonGoToInitialScreen.setVisibility(View.VISIBLE);
        buttonYellowGoToInitialScreen.setVisibility(View.GONE);
    }

    /**
     * Status 58 has the same title as 57 and a max-retry explanation, with only the yellow button
     * and no retry.
     */
    private void showRegistrationMaxRetryError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.error_registration_online_billing);
        textExplanation.setText(R.string.error_registration_max_retry_online_billing);
        buttonYellowGoToInitialScreen.setText(R.string.back_initial);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        buttonGoToInitialScreen.setVisibility(View.GONE);
        buttonYellowGoToInitialScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Status 52 shares the consult error title with 51 but, unlike 51, offers no retry.
     */
    private void showConsultLimitError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.consult_error_title_online_billing);
        textExplanation.setText(R.string.consult_error_limit_explanation_online_billing);
        buttonYellowGoToInitialScreen.setText(R.string.back_initial);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        buttonGoToInitialScreen.setVisibility(View.GONE);
        buttonYellowGoToInitialScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Status 56 has the same title as 55, a max-retry explanation and only the yellow back button.
     */
    private void showValidCodeMaxRetryError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.error_valid_code_online_billing);
        textExplanation.setText(R.string.error_valid_code_max_retry_online_billing);
        buttonYellowGoToInitialScreen.setText(R.string.back_initial);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        buttonGoToInitialScreen.setVisibility(View.GONE);
        buttonYellowGoToInitialScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Status 51: the action button is labelled with search_again and mapped by tryAgain to
     * onAvailableProductsClicked, next to a cancel button.
     */
    private void showConsultError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.consult_error_title_online_billing);
        textExplanation.setText(R.string.consult_error_explanation_online_billing);
        buttonAction.setText(R.string.search_again);
        buttonGoToInitialScreen.setText(R.string.btn_cancel);
        // Only this screen turns off all caps on the secondary button; the other screens keep
        // whatever the layout sets.
        buttonGoToInitialScreen.setAllCaps(false);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.VISIBLE);
        buttonGoToInitialScreen.setVisibility(View.VISIBLE);
        buttonYellowGoToInitialScreen.setVisibility(View.GONE);
    }

    /**
     * Status 55 sets no explanation text and hides that view; its retry maps to onAskNewCode in
     * tryAgain.
     */
    private void showValidCodeError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.error_valid_code_online_billing);
        buttonAction.setText(R.string.try_code_again_online_billing);
        buttonGoToInitialScreen.setText(R.string.btn_back);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.GONE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.VISIBLE);
        buttonGoToInitialScreen.setVisibility(View.VISIBLE);
        buttonYellowGoToInitialScreen.setVisibility(View.GONE);
    }

    /**
     * Status 53 is the only screen that shows the code input and its explanation, with the
     * secondary button labelled with ask_new_code_online_billing.
     */
    private void showInvalidCodeError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.invalid_code_online_billing);
        textExplanation.setText(R.string.invalid_code_description_online_billing);
        buttonAction.setText(R.string.send_code_btn_online_billing);
        // Starts disabled; onCompareString enables it once the input has at least six characters.
        buttonAction.setEnabled(false);
        buttonGoToInitialScreen.setText(R.string.ask_new_code_online_billing);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.VISIBLE);
        accessCodeInput.setVisibility(View.VISIBLE);
        buttonAction.setVisibility(View.VISIBLE);
        buttonGoToInitialScreen.setVisibility(View.VISIBLE);
        buttonYellowGoToInitialScreen.setVisibility(View.GONE);
    }

    /**
     * Status 54 has the same title as 53 but no code input, only the yellow back button.
     */
    private void showInvalidCodeMaxRetryError() {
        iconStatus.setImageResource(R.drawable.error_red);
        textTitle.setText(R.string.invalid_code_online_billing);
        textExplanation.setText(R.string.invalid_code_max_retry_online_billing);
        buttonYellowGoToInitialScreen.setText(R.string.back_initial);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.VISIBLE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        buttonGoToInitialScreen.setVisibility(View.GONE);
        buttonYellowGoToInitialScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Status 13: a green check and title only; the explanation stays hidden.
     */
    private void showNoProducts() {
        iconStatus.setImageResource(R.drawable.check_round_green);
        textTitle.setText(R.string.consult_doesn_not_have_products_title_online_billing);
        buttonYellowGoToInitialScreen.setText(R.string.back_initial);
        iconStatus.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        textExplanation.setVisibility(View.GONE);
        codeExplanation.setVisibility(View.GONE);
        accessCodeInput.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        buttonGoToInitialScreen.setVisibility(View.GONE);
        buttonYellowGoToInitialScreen.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnAction)
    public void tryAgain() {
        if (listener != null) {
            // Maps the shown status to a host call. Statuses whose screens hide this button fall
            // to the default branch.
            switch (currentStatus) {
                case 53:
                    // Sends the typed text unchanged. The button is only enabled while it has at
                    // least six characters: "123456" passes, "12345" does not.
                    listener.onSendCode(accessCodeInput.getText().toString());
                    break;
                case 55:
                // Both status 55 and status 57 retry by requesting a new code.
                case 57:
                    listener.onAskNewCode();
                    break;
                case 51:
                    listener.onAvailableProductsClicked();
                    break;
                // Goes through goToInitialScreen, which here always starts MainActivity because
                // currentStatus is not 53.
                default:
                    goToInitialScreen();
            }
            // Disabled after every branch. For status 53, a later edit of the code field can
            // enable it again through onCompareString; otherwise nothing enables it again.
            buttonAction.setEnabled(false);
        } else {
            goToInitialScreen();
        }
    }

    @OnTextChanged(R.id.code_field_online_billing)
    public void onCompareString() {
        // Needs strictly more than five characters: a length of 5 keeps the action button disabled
        // and a length of 6 enables it. Runs on every change of the field, including deletions.
        if (accessCodeInput.getText().toString().length() > 5) {
            buttonAction.setEnabled(true);
        } else {
            buttonAction.setEnabled(false);
        }
    }

    @OnClick({R.id.btnGoToInitialScreen, R.id.btnYellowGoToInitialScreen})
    public void goToInitialScreen() {
        // On the status 53 screen the secondary button calls onAskNewCode and disables itself. For
        // any other status, or without a host, it restarts MainActivity.
        if (listener != null && currentStatus == 53) {
            listener.onAskNewCode();
            buttonGoToInitialScreen.setEnabled(false);
        } else {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward and finishes the activities above
            // it in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement ResponseListener.
        if(context  instanceof ResponseListener) {
            listener = (ResponseListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ResponseListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_online_billing_response, container, false);
        ButterKnife.bind(this, view);
        // Every show method sets all eight visibilities itself, so the hidden state only remains
        // when the status is unknown or the arguments are null.
        hideAllViews();
        // Read from the arguments each time the view is created, so a recreated view shows the
        // same status.
        showStatus(getArguments());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener sends later clicks down the MainActivity branches of tryAgain and
        // goToInitialScreen.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
