/*
 * Hosts the DTH final-test flow: the intent carries the starting FinalTestDth result and an
 * origin, and both are handed to a FinalTstDTHPresenter that picks the screen fragment for each
 * status code. The activity builds a header with back, info and title areas, and implements the
 * view callbacks the presenter uses to toggle them and set the checklist step. User events from
 * the hosted fragments (contact chosen, action selected, send, back) become presenter calls such
 * as handleStatus or sendNumberRequest, or resubmit the PA and contact requests. Origin and the
 * latest result are written to the saved state, and the start status is handled only on a fresh
 * create.
 */
package com.oi.codigital.finaltstDTH;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.a.a.a.i_2;

import com.oi.codigital.activity.base.BaseGenericPendencyActivity;
import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiFragment;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.finaltstDTH.presenter.FinalTstDTHPresenter;
import com.oi.codigital.fragments.voicer.choosecontact.ChooseContactFragmentInterface;
import com.oi.codigital.fragments.voicer.choosecontact.ChooseContactNumberFragment;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.model.FinalTestDth;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualFragment;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.ftthfinaltest.FtthFinalTestFragment;
import com.oi.codigital.ftthfinaltest.FtthFinalTestListener;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class FinalTstDTHActivity extends BaseGenericPendencyActivity implements FinalTstDTHView,
        ChooseContactFragmentInterface, FtthFinalTestListener,
        OrientationTecVirtualFragment.OrientationTecVirtualFragmentListener,
        SelectableItemFragment.SelectableItemFragmentListener,
        OrientationMinhaOiFragment.OrientationMinhaOiFragmentListener {

    /**
     * Extras keys shared by createIntent, onExtrasReceived and onSaveInstanceState, so intent and
     * saved-state bundles use the same names.
     */
    public static final String DTH_STATUS = "DTH_STATUS";
    public static final String ORIGIN = "ORIGIN";
    private FinalTstDTHPresenter presenter;

    /**
     * For a fresh launch the status must be non-null, because onCreate reads its status code
     * without a null check.
     */
    public static Intent createIntent(Context ctx, FinalTestDth status, String origin) {
        Intent intent = new Intent(ctx, FinalTstDTHActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DTH_STATUS, status);
        bundle.putString(ORIGIN, origin);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Falls back to an empty origin when the extra is absent, whereas the status getter below
     * yields null.
     */
    private String getOrigin() {
        return getIntentExtra(ORIGIN, String.class, "");
    }

    private FinalTestDth getDthStatus() {
        return getIntentExtra(DTH_STATUS, FinalTestDth.class,null);
    }

    /**
     * The presenter is built from the intent extras, and the PA request and the
     * chooseClientContact contact request are submitted together with an empty tag as soon as it
     * exists.
     */
    private void initPresenter() {
        presenter = new FinalTstDTHPresenter(this, getOrigin(), getDthStatus());
        submitRequestWithTag(presenter.buildPaRequest(), presenter.buildContactRequest(), "");
    }

    @Override
    public void initViews() {
        // The back arrow and its container get the same listener, so a tap on the padding around
        // the icon also goes back.
        ImageView headerLeft = new ImageView(this);
        headerLeft.setImageResource(R.drawable.voltar_branco);
        i_2.v(headerLeft, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerLeftArea.addView(headerLeft);
        headerLeftArea.setPadding(dpToPx(20.0F),dpToPx(20.0F),dpToPx(20.0F),dpToPx(20.0F));
        headerLeftArea.setVisibility(View.VISIBLE);
        i_2.v(headerLeftArea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The info icon opens the info screen that fits the current status; its area starts GONE
        // and is shown only when the presenter calls showCalling.
        ImageView headerRight = new ImageView(this);
        headerRight.setImageResource(R.drawable.ic_info_cinza_claro);
        i_2.v(headerRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoClick();
            }
        });
        headerRightArea.addView(headerRight);
        headerRightArea.setPadding(dpToPx(0.0F),dpToPx(10.0F),dpToPx(10.0F),dpToPx(10.0F));
        headerRightArea.setVisibility(View.GONE);
        i_2.v(headerRightArea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoClick();
            }
        });

        // The title TextView is created and stored through setHeaderTitle before it is styled,
        // since the later calls reach it through getHeaderTitle.
        setHeaderTitle(new TextView(this));
        getHeaderTitle().setTextColor(Color.WHITE);
        getHeaderTitle().setText(getString(R.string.final_test));
        headerMiddleArea.addView(getHeaderTitle());
        headerMiddleArea.setPadding(0,0,0,0);
        headerMiddleArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishFlow() {
        onContactFound();
    }

    @Override
    public void setCurrentStep(int progress) {
        getChecklistFragment().setCurrentStep(progress);
    }

    @Override
    public void showHeaderLeft() {
       headerLeftArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetHeader() {
        super.resetHeader();
    }

    @Override
    public void hideCalling() {
        getHeaderRightArea().setVisibility(View.GONE);
    }

    /**
     * Order matters: the presenter's selectNextStep looks up an option's position here and sets
     * the step to that index plus one, so release_password at index 1 gives step 2.
     */
    @Override
    public ArrayList<String> getContactOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.contact_client));
        options.add(getString(R.string.release_password));
        return options;
    }

    @Override
    public void onTryContactRequested() {
        presenter.loadInitial();
    }

    @Override
    public void showStatusView() {
        getChecklistFragment().hideRoot();
    }

    /**
     * Status 5 means the Minha Oi orientation is showing, so its info screen (6) opens; any other
     * status opens the tec virtual info screen (3).
     */
    public void onInfoClick() {
        if (presenter.getConsultResult().getStatus() == 5)
            presenter.handleStatus(6);
        else
            presenter.handleStatus(3);
    }

    /**
     * With at least one known client contact, the PA and contact requests are sent again; a null
     * or empty list falls back to the base retry.
     */
    public void onCallClick() {
        List<ApiPhoneRequest> clientContacts = presenter.getConsultResult().getClientContacts();
        if (clientContacts != null && clientContacts.size() > 0) {
            submitRequest(presenter.buildPaRequest(), presenter.buildContactRequest());
        } else {
            onRetryRequested();
        }
    }

    @Override
    public void onConfirm(String number) {
        presenter.sendNumberRequest(number);
    }

    @Override
    public Fragment createChooseContactFragment() {
        return ChooseContactNumberFragment.newInstance(this, presenter.getConsultResult().getClientContacts(),
                getString(R.string.request_contact_client), false, false, getString(R.string.select_number));
    }

    @Override
    public void showInitialState() {
        hideHeaderLeft();
        setCurrentStep(0);
        showTryContactFragment(presenter.getConsultResult().getPaId());
    }

    @Override
    public void showCalling() {
        getHeaderRightArea().setVisibility(View.VISIBLE);
    }

    /**
     * Checked in order: the back_initial label or a missing result leaves to the main screen;
     * otherwise two or more attempts show the limit alert, whose OK also exits; fewer, e.g.
     * attempts 1, start a new call.
     */
    @Override
    public void onActionSelected(String action) {
        FinalTestDth status = presenter.getConsultResult();
        if (getString(R.string.back_initial).equalsIgnoreCase(action) || status == null) {
            exitToMain();
        } else if (status.getAttempts() >= 2) {
            showAlert(getString(R.string.limit_recalls));
        } else {
            onCallClick();
        }
    }

    /**
     * Status 4 opens the tec virtual recommendation list; onSendClicked below uses 7 for the
     * titled Minha Oi list.
     */
    @Override
    public void onSend() {
        presenter.handleStatus(4);
    }

    /**
     * Origin is replaced even when the bundle has none, while the result is only replaced when a
     * parcelable is present.
     */
    @Override
    protected void onExtrasReceived(Bundle extras) {
        presenter.setOrigin(extras.getString(ORIGIN));
        if (extras.getParcelable(DTH_STATUS) != null)
            presenter.setConsultResult(extras.getParcelable(DTH_STATUS));
    }

    /**
     * INVISIBLE rather than GONE keeps the left area's space, so the title stays in place.
     */
    public void hideHeaderLeft() {
        headerLeftArea.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNumberSelected(String number, String label) {
        super.onNumberSelected(number, label);
    }

    @Override
    public void showTryContactLoading() {
        getChecklistFragment().showRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate because overridden callbacks that use it,
        // such as onExtrasReceived, may run during the base setup; the intent status is handled
        // only when there is no saved state.
        initPresenter();
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            presenter.handleStatus(getDthStatus().getStatus());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the presenter's current origin and result, which can differ from the intent's
        // after API responses.
        outState.putString(ORIGIN, presenter.getOrigin());
        outState.putParcelable(DTH_STATUS, presenter.getConsultResult());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSendClicked() {
        presenter.handleStatus(7);
    }

    @Override
    public void showAlert(String message) {
        // The dialog's only button exits to the main screen, so every alert shown here ends the
        // flow.
        showConfirmDialog(getString(R.string.attention), message, "OK", this, Boolean.FALSE,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitToMain();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the initial contact attempt (status 1) is shown
        if (presenter.getConsultResult().getStatus() != 1) {
            // Pops only when more than one entry is stacked; with one or none the activity
            // finishes. After a pop, if the revealed fragment is one of the two orientation
            // screens, the checklist is shown again and the back stack cleared, and in every pop
            // case the calling area is shown.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStackImmediate();
                if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrientationTecVirtualFragment ||
                        getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrientationMinhaOiFragment) {
                    showTryContactLoading();
                    clearBackStack();
                }
                showCalling();
            } else {
                finish();
            }
        }
    }

    @Override
    public void clearBackStack() {
        super.clearBackStack();
    }

    @Override
    public TryContactFragment getTryContactFragment() {
        return findFragmentById(R.id.container, TryContactFragment.class);
    }

    @Override
    public Fragment createTryContactFragment(String paId) {
        // Refreshes the loading header with the current attempt number and shows the calling
        // banner before creating the try-contact screen, which receives FtthFinalTestFragment as
        // its class argument.
        updateLoadingHeader(getAttemptNumber());
        headerCalling.setVisibility(View.VISIBLE);
        return TryContactFragment.newInstanceOf(paId, getSupportModel().getGeneral().getNumber(),
                getSupportModel().getGeneral().getActivity(),
                FtthFinalTestFragment.class);
    }

    @Override
    public void onStatusReceived(PaStatusHolder status) {
        super.onStatusReceived(status);
    }

    @Override
    public void onRetryFlow() {
        onCallClick();
    }

    @Override
    public void onChecklistReady(ActivityChecklistFragment fragment) {
        // The checklist shows the two contact options and starts at step 0; the presenter advances
        // it later through setCurrentStep.
        fragment.showChecklist(getContactOptions());
        fragment.setCurrentStep(0);
    }

}
