/*
 * Hosts the EQN change flow and routes the user's choices from its fragments to an
 * EqnChangePresenter. The origin and an EqnServiceStatus arrive as intent extras built by
 * createIntent and are read back in onExtrasReceived; onCreate then creates the presenter with
 * that status. The first screen is requested only on a fresh start, and onSaveInstanceState stores
 * the presenter's current response so a recreated activity continues from it. The yellow-button,
 * confirm, consult and countdown callbacks each end in a presenter call or in finish.
 */
package com.oi.codigital.eqnV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.eqnV2.presenter.EqnChangePresenter;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.finalTestParamError.GenericParamErrorListener;
import com.oi.codigital.model.EqnServiceStatus;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class EqnActivity extends BaseDialogActivity implements EqnView, EqnNavigationListener, SelectableItemFragment.SelectableItemFragmentListener, CountdownFinishListener, GenericParamErrorListener {
    @BindView(R.id.appbarlayout)
    View appbarLayout;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.ba_back_area)
    View ba_back_area;
    @BindView(R.id.btn_ba_back)
    ImageButton btn_ba_back;

    private String origin;
    private EqnServiceStatus status;
    private EqnChangePresenter presenter;

    public static final String ORIGIN = "ORIGIN";
    public static final String STATUS = "STATUS";

    /**
     * Both extras are read back under the same keys in onExtrasReceived, so the keys here and
     * there must stay in step.
     */
    public static Intent createIntent(Context context, String origin, EqnServiceStatus eqnServiceStatus) {
        Intent intent = new Intent(context, EqnActivity.class);
        intent.putExtra(ORIGIN, origin);
        intent.putExtra(STATUS, eqnServiceStatus);
        return intent;
    }

    /**
     * setEqnResponse runs on every creation, but showScreen runs only when fetch is true, so a
     * restored activity does not request its screen again.
     */
    private void initPresenter(boolean fetch) {
        presenter = new EqnChangePresenter(this, origin);
        presenter.setEqnResponse(status);
        if (fetch) {
            presenter.showScreen(status.getStatus());
        }
    }

    @Override
    public void onBackButtonClicked(String buttonText) {
        finish();
    }

    @Override
    public void onYellowButtonClicked(String text) {
        // Buttons are told apart by their text, compared against string resources, so changing
        // those strings changes which branch runs.
        if (text.equalsIgnoreCase(getString(R.string.back_initial))) {
            finish();
            return;
        } else if (text.equalsIgnoreCase(getString(R.string.consult_eqn))) {
            presenter.consultEqns();
        } else {
            // Otherwise the action depends on the current status: 100 shows screen 0, 200 and 201
            // request a change to the response's new EQN, and any other code does nothing.
            int statusCode = presenter.getEqnResponse().getStatus();
            switch (statusCode) {
                case 100:
                    presenter.showScreen(0);
                    break;
                case 200:
                case 201:
                    presenter.requestEqnChange(presenter.getEqnResponse().getNewEqn());
                    break;
            }
        }
    }

    @Override
    public void onConsultEqn() {
        presenter.consultEqns();
    }

    @Override
    public void onConfirm(String selectedEqn) {
        presenter.requestEqnChange(selectedEqn);
    }

    @Override
    public void onConsultParamsClicked() {
    }

    @Override
    protected void onExtrasReceived(Bundle savedInstance) {
        super.onExtrasReceived(savedInstance);
        origin = savedInstance.getString(ORIGIN);
        status = savedInstance.getParcelable(STATUS);
    }

    @Override
    public void onBackPressed() {
        // With more than one entry the top fragment is popped; the last entry is never popped, and
        // the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStackImmediate();
        else
            finish();
    }

    @OnClick(R.id.ba_back_area)
    public void onClickBackArea() {
        onBackPressed();
    }

    @OnClick(R.id.btn_ba_back)
    public void onClickBackButton() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_eqn2);
        ButterKnife.bind(this, this);

        // initializing presenter
        initPresenter(savedInstance == null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATUS, presenter.getEqnResponse());
        outState.putString(ORIGIN, origin);
    }



    @Override
    public void onCountdownFinished() {
        presenter.startEqnChange();
    }

    @Override
    public void setAppBarVisible(boolean show) {
        appbarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
