/*
 * Runs the voice final-test flow on top of a pendency activity. onCreate fills the checklist from
 * ChecklistProvider, builds a FinalTestPresenter around this activity, hands it the intent extras
 * through restoreState, and lets it pick the first screen with navigateByStatus. The StatusView
 * and VoiceFinalTestListener callbacks build the fragments for the result, try-contact, bypass and
 * authorization steps, which are shown in R.id.container. Header state follows the current screen:
 * the checklist is hidden while an authorization or info screen is up and shown again on confirm
 * or on the way back, and the info icon in the right header area is toggled along with it. onPause
 * cancels the presenter's pending request.
 */
package com.oi.codigital.activity.finaltst.voz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.a.a.a.i_2;

import com.oi.codigital.activity.base.BaseGenericPendencyActivity;
import com.oi.codigital.activity.voicer.VoicerController;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiFragment;
import com.oi.codigital.base.status.StatusListener;
import com.oi.codigital.base.status.StatusView;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.finaltest.voicer.FinalTestPresenter;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualFragment;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.voicefinaltest.VoiceFinalTestFragment;
import com.oi.codigital.voicefinaltest.VoiceFinalTestListener;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class FinalTstVozActivity extends BaseGenericPendencyActivity implements StatusView,
        VoiceFinalTestListener, OrientationTecVirtualFragment.OrientationTecVirtualFragmentListener,
        SelectableItemFragment.SelectableItemFragmentListener, OrientationMinhaOiFragment.OrientationMinhaOiFragmentListener {

    /**
     * Assigned once in onCreate through setPresenter and read by almost every callback, so it is
     * null until onCreate has reached that point.
     */
    private FinalTestPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();

        // Done before the presenter exists, so the checklist already holds its items when the
        // presenter restores state and chooses the first screen.
        initVoiceList();

        setPresenter(new FinalTestPresenter(this));

        presenter.restoreState(data);

        // The title and the first screen both come from the presenter, so they are read only after
        // restoreState has been given the intent extras.
        getHeaderTitle().setText(getPresenter().getPageTitle());
        getPresenter().navigateByStatus();
    }

    @Override
    public void initViews() {

        // The back arrow is built in code. Both the arrow and the whole left area get a listener
        // that calls onBackPressed.
        final ImageView imgBack = new ImageView(this);
        imgBack.setImageResource(R.drawable.voltar_branco);
        i_2.v(imgBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Whatever the base layout put in the left area is removed, so only this arrow remains,
        // with 20dp of padding on every side.
        headerLeftArea.removeAllViews();
        headerLeftArea.addView(imgBack);
        headerLeftArea.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
        headerLeftArea.setVisibility(View.VISIBLE);
        i_2.v(headerLeftArea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A fresh TextView becomes the header title. onCreate later writes the presenter's page
        // title into it.
        setHeaderTitle(new TextView(FinalTstVozActivity.this));

        getHeaderTitle().setTextColor(Color.WHITE);
        headerMiddleArea.addView(getHeaderTitle());
        headerMiddleArea.setPadding(0, 0, 0, 0);
        headerMiddleArea.setVisibility(View.VISIBLE);
        // The info icon and the right area both get a listener that opens showInfoFragment.
        final ImageView imgInfo = new ImageView(this);
        imgInfo.setImageResource(R.drawable.ic_info_cinza_claro);
        i_2.v(imgInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoFragment();
            }
        });
        headerRightArea.removeAllViews();
        headerRightArea.addView(imgInfo);
        headerRightArea.setPadding(dpToPx(0), dpToPx(10), dpToPx(10), dpToPx(10));
        // The info icon starts hidden. showInfoIcon shows it, and hideInfoIcon hides it again.
        headerRightArea.setVisibility(View.GONE);
        i_2.v(headerRightArea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoFragment();
            }
        });
    }

    /**
     * The checklist is updated through runOnUiThread, so the step can be set from any thread.
     */
    @Override
    public void showStep(final int progress) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getChecklistFragment().setCurrentStep(progress);
            }
        });
    }

    @Override
    public void showStep(VoicerController.VoicerState state) {
        super.showStep(state);
    }

    @Override
    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    /**
     * Both the caller's listener and this activity go to the presenter, which performs the status
     * request.
     */
    @Override
    public void onVoiceTryContactRequested(final StatusListener listener) {
        getPresenter().requestStatus(listener, this);
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    /**
     * Each send callback opens its matching selectable-item screen: this one
     * MINHA_OI_SELECTABLE_ITEM, and onSend the TEC_VIRTUAL one.
     */
    @Override
    public void onSendClicked() {
        showAuthorizationFragment(AuthorizationStatus.MINHA_OI_SELECTABLE_ITEM);
    }

    /**
     * The UI is reset before sendFinalTest: the error is hidden, the back stack is emptied, the
     * checklist is shown again and the info icon is hidden. Whatever screen the presenter shows
     * next therefore starts from a clean stack.
     */
    @Override
    public void onConfirm(String password) {
        hideError();
        clearBackStack();
        resetVoiceList();
        hideInfoIcon();
        getPresenter().sendFinalTest(password);
    }

    @Override
    public void onIncompleteActionSelected(String action) {
        getPresenter().handleAction(action);
    }

    @Override
    public void onSend() {
        showAuthorizationFragment(AuthorizationStatus.TEC_VIRTUAL_SELECTABLE_ITEM);
    }

    /**
     * The info screen depends on the consult status. Status 5 selects MINHA_OI_INFO and any other
     * value keeps TEC_VIRTUAL_INFO; for example, status 2 gives TEC_VIRTUAL_INFO. The checklist
     * and the info icon are hidden while it is shown, and the previous entry is not popped.
     */
    public void showInfoFragment() {

        int id = getPresenter().getConsultResult().getStatus();
        AuthorizationStatus status = AuthorizationStatus.TEC_VIRTUAL_INFO;

        if (id == 5)
            status = AuthorizationStatus.MINHA_OI_INFO;


        final Fragment fragment = getPresenter().createFragment(status);

        resetHeader();
        hideVoiceList();
        hideInfoIcon();

        showFragmentInContainer(fragment, status.toString(), false);
    }

    /**
     * Works like showInfoFragment but leaves the info icon as it is.
     */
    private void showAuthorizationFragment(AuthorizationStatus status) {
        final Fragment fragment = getPresenter().createFragment(status);

        resetHeader();
        hideVoiceList();
        showFragmentInContainer(fragment, status.toString(), false);
    }


    @Override
    public void resetHeader() {
        super.resetHeader();
    }

    /**
     * The presenter's request is cancelled before the activity pauses, so no reply arrives while
     * it is in the background.
     */
    @Override
    public void onPause() {
        getPresenter().cancelRequest();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showInfoIcon() {
        getHeaderRightArea().setVisibility(View.VISIBLE);
    }

    public void hideInfoIcon() {
        getHeaderRightArea().setVisibility(View.GONE);
    }

    /**
     * With more than one back-stack entry, an InCompleteFragment on top closes the activity.
     * Otherwise one entry is popped and the new top decides the header. An orientation screen
     * empties the stack and shows the checklist and the info icon. A SelectableItemFragment keeps
     * the checklist hidden and shows the icon. With one entry or none, the activity finishes.
     * Example: with the stack orientation, selectable item, authorization, one back press leaves
     * the selectable item on top.
     */
    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof InCompleteFragment)
                finish();
            else {
                getSupportFragmentManager().popBackStackImmediate();
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);

                if (currentFragment instanceof OrientationTecVirtualFragment
                        || currentFragment instanceof OrientationMinhaOiFragment) {
                    clearBackStack();
                    resetVoiceList();
                    showInfoIcon();
                } else if (currentFragment instanceof SelectableItemFragment) {
                    resetHeader();
                    hideVoiceList();
                    showInfoIcon();
                }
            }
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void clearBackStack() {
        super.clearBackStack();
    }

    /**
     * The answers are the checklist's item strings.
     */
    @Override
    public ArrayList<String> getAnswers() {
        return getChecklistFragment().getCheckList();
    }

    @Override
    public String getReason() {
        return getPresenter().getClientId();
    }

    @Override
    public GenericResult buildClientNotConfirmedInfo() {
        return getPresenter().buildNoContactInfo();
    }

    /**
     * Status 2 moves the checklist one step past the release_password item and builds the
     * TEC_VIRTUAL screen. For example, if that item is at index 3, the current step becomes 4. Any
     * other status builds the MINHA_OI screen. The info icon is shown in both cases.
     */
    @Override
    public Fragment createCompleteFragment() {

        int status = presenter.getConsultResult().getStatus();

        showInfoIcon();

        Fragment fragment;

        if (status == 2) {
            int i = presenter.findIndex(getChecklistFragment().getCheckList(),
                    getString(R.string.release_password));
            getChecklistFragment().setCurrentStep(i + 1);

            fragment = getPresenter().createFragment(AuthorizationStatus.TEC_VIRTUAL);
        } else
            fragment = getPresenter().createFragment(AuthorizationStatus.MINHA_OI);

        return fragment;
    }

    @Override
    public GenericResult buildNoAnswerInfo() {
        return getPresenter().buildNoContactInfo();
    }

    @Override
    public GenericResult buildDeniedInfo() {

        // The contact_client counter is updated before the not-approved result is built.
        getPresenter().updateCounter(R.string.contact_client);

        return getPresenter().buildNotApprovedInfo();
    }

    @Override
    public GenericResult buildVoicerErrorInfo() {

        return getPresenter().buildVoicerErrorInfo();
    }

    /**
     * The loading header shows the current attempt number and the calling header becomes visible.
     * The fragment receives the call-center number plus the work order's number and activity from
     * the support model.
     */
    @Override
    public Fragment createTryContactFragment(String callCenterPhoneNumber) {

        updateLoadingHeader(getAttemptNumber());
        headerCalling.setVisibility(View.VISIBLE);

        return VoiceFinalTestFragment.newInstance2(callCenterPhoneNumber, getSupportModel().getGeneral().getNumber(),
                getSupportModel().getGeneral().getActivity()
        );
    }

    @Override
    public Fragment createByPassFragment() {
        return InCompleteFragment.newInstance(getPresenter().buildAlertInfo());
    }

    @Override
    public Fragment createChooseContactFragment() {

        // The back arrow is only ever made visible here, when the presenter allows returning; it
        // is never hidden in this method.
        if (getPresenter().getCanReturn())
            headerLeftArea.setVisibility(View.VISIBLE);

        return super.createChooseContactFragment();
    }

    public FinalTestPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(FinalTestPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Existing steps are cleared before the client items are set, with step 0 as the current step.
     */
    private void initVoiceList() {

        getChecklistFragment().clearSteps();

        ArrayList<String> items = ChecklistProvider.buildClientItems(this);

        getChecklistFragment().setChecklist(items, 0);
    }

    public void hideVoiceList() {

        getChecklistFragment().hideRoot();
    }

    public void resetVoiceList() {

        getChecklistFragment().showRoot();
    }
}
