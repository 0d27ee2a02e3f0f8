/*
 * Runs the DTH pulse flow. onCreate inflates the layout and binds the header views, then
 * loadScreenData builds a DthPulsePresenter on a new thread. The presenter is seeded either from
 * intent extras, when another activity started this screen, or with defaults, and then starts or
 * resumes a step. setupHeader posts the toolbar setup to the UI thread, with a back image on the
 * left and a title taken from the presenter's confirm code. The listener callbacks forward button
 * clicks to the presenter or switch the app bar, and they post view changes through runOnUiThread
 * so callers on any thread can use them.
 */
package com.oi.codigital.activity.pulseDTH;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.base.fragment.FragmentView;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.initpage.IncompleteFragmentListener;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.generic.resultCountDown.CountDownListener;
import com.oi.codigital.model.countdown.Pulse;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.dthpulse2.DthPulsePresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

/**
 * Activity for the DTH Pulse flow. It builds the header and forwards the flow steps to
 * {@link DthPulsePresenter DthPulsePresenter}.
 */
public class PulseDTHActivity extends BaseDialogActivity implements FragmentView,
        IncompleteFragmentListener, CountdownFinishListener,
        CountDownListener,
        ResultListener {

    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.headerLeftArea)

    public RelativeLayout headerLeftArea;
    @BindView(R.id.headerMiddleArea)
    public RelativeLayout headerMiddleArea;
    @BindView(R.id.headerRightArea)
    public RelativeLayout headerRightArea;

    /**
     * Assigned on the worker thread in loadScreenData, so every method that calls getPresenter
     * depends on that thread having run first.
     */
    private DthPulsePresenter presenter;

    @Override
    public void showTitle(String title) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulse_dth);
        ButterKnife.bind(this, this);
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loadScreenData(getIntent().getExtras());
    }

    /**
     * b is the intent's extras bundle, and it is read only in the comesFromOtherActivity branch.
     * The header is built last in both branches because its title reads the confirm code that is
     * set here.
     */
    private void loadScreenData(Bundle b) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setPresenter(new DthPulsePresenter(PulseDTHActivity.this));
                Intent i = getIntent();
                // Resuming from another activity: the Pulse parcel under STATUS becomes the
                // presenter data, and the flow jumps to that data's status instead of requesting a
                // new one.
                if (i.getBooleanExtra("comesFromOtherActivity", false)) {
                    getPresenter().setData((Pulse) i.getParcelableExtra("STATUS"));
                    getPresenter().setPhoneNumber(b.getString("ORIGIN", ""));
                    // Without a PAGE_TITLE extra, the confirm code, which later becomes the header
                    // title, falls back to the dthpulse_start string.
                    getPresenter().setConfirmCode(b.getString("PAGE_TITLE", getResources().getString(R.string.dthpulse_start)));
                    getPresenter().setSendCode(b.getString("NUMBER_DECODER", ""));
                    getPresenter().showStep(getPresenter().getData().getStatus());
                } else {
                    // Fresh start: an empty Pulse, the PULSE source name as phone number, the
                    // default title and an empty send code, followed by a status request.
                    getPresenter().setData(new Pulse());
                    getPresenter().setPhoneNumber(ApiPARequest.Source.PULSE.toString());
                    getPresenter().setConfirmCode(getResources().getString(R.string.dthpulse_start));
                    getPresenter().setSendCode("");
                    startInitialFlow();
                }
                setupHeader();
            }
        }).start();
    }

    public void startInitialFlow() {
        // Also called when a countdown ends, so the flow restarts by asking the presenter for the
        // status again.
        getPresenter().requestStatus();
    }

    public void setupHeader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryReset));
                BaseDialogActivity context = PulseDTHActivity.this;
                context.getContext();
                ImageView leftImage = new ImageView(context);
                leftImage.setImageResource(R.drawable.voltar_branco);
                headerLeftArea.addView(leftImage);

                // setPadding takes raw pixels (30 left and right, 20 top and bottom), so this tap
                // area does not scale with screen density.
                headerLeftArea.setPadding(30, 20, 30, 20);
                headerLeftArea.setVisibility(View.VISIBLE);
                i_2.v(headerLeftArea, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through onBackPressed, so the header back image also triggers
                        // showContent after the base back handling.
                        onBackPressed();
                    }
                });

                BaseDialogActivity activity = PulseDTHActivity.this;
                activity.getContext();
                TextView headerText = new TextView(activity);
                headerText.setTextColor(Color.WHITE);
                headerText.setText(getPresenter().getConfirmCode());
                headerMiddleArea.addView(headerText);

                headerMiddleArea.setPadding(0, 0, 0, 0);
                headerMiddleArea.setVisibility(View.VISIBLE);

                // INVISIBLE hides the right area but still reserves its space in the layout,
                // unlike GONE.
                headerRightArea.setVisibility(View.INVISIBLE);
            }
        });
    }

    public DthPulsePresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(DthPulsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void navigateNext() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the whole app bar while the next step is shown; showEmpty makes it visible
                // again.
                appBarLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showContent() {
        // refresh runs on the calling thread, while goToInitialScreen is posted to the UI thread.
        refresh();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToInitialScreen();
            }
        });
    }

    @Override
    public void showEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCountDownButtonClick(String buttonName, boolean hasButton) {
        // When hasButton is false the click is ignored and the presenter is not told.
        if (hasButton) {
            getPresenter().onResultButton(buttonName);
        }
    }

    @Override
    public void onCountdownFinished() {
        startInitialFlow();
    }


    @Override
    public void showWaitDialog(String message) {
        // Uses a fixed title and OK label, and passes this activity to the base dialog helper.
        showSimpleDialog("Atenção", message, "OK", this);
    }


    @Override
    public void onButtonClick(String buttonName) {
        // Result screen buttons are routed to the presenter's onBackClicked, and init page buttons
        // to onButtonClicked below.
        getPresenter().onBackClicked(buttonName);
    }

    @Override
    public void onInitPageButtonClick(String buttonName) {
        getPresenter().onButtonClicked(buttonName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, showContent refreshes and returns to the initial screen;
        // onClose does the same without the base call.
        showContent();
    }

    @Override
    public void onClose() {
        showContent();
    }
}
