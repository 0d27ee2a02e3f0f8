/*
 * Hosts the APR health and security check screen. onCreate binds the header views, creates an
 * AprPresenter that holds this activity, builds the toolbar header and has the presenter load
 * technicians. View callbacks pass the work to the presenter: showMessage loads the BAs of the
 * given technician, and showChecklist loads the APR for a pair's second value. Back pops the
 * fragment back stack until one entry remains, then closes the activity.
 */
package com.oi.codigital.readAprCheck;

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

import com.oi.codigital.model.PairHolder;
import com.oi.codigital.readAprCheck.presenter.AprPresenter;
import com.oi.codigital.readAprCheck.view.AprMessageView;
import com.oi.codigital.readAprCheck.view.AprNavigationView;
import com.oi.codigital.readAprCheck.view.AprView;
import com.oi.codigital.readAprCheck.view.ContextProvider;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class ReadAprCheckActivity extends BaseDialogActivity implements AprNavigationView,AprView,
        ContextProvider,AprMessageView{


    /**
     * Fills the bound header areas on the UI thread: a back image on the left that calls
     * onBackPressed, the check title in the middle, and the right area hidden. Each call adds
     * another image and title view.
     */
    public void setupHeader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                {

                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    ImageView returnImg = new ImageView(getContext());
                    returnImg.setImageResource(R.drawable.voltar_branco);
                    headerLeftArea.addView(returnImg);
                    headerLeftArea.setPadding(20, 20, 30, 20);
                    headerLeftArea.setVisibility(View.VISIBLE);
                    i_2.v(headerLeftArea, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });

                    TextView txtView = new TextView(getContext());
                    txtView.setTextColor(Color.WHITE);
                    txtView.setText(getString(R.string.health_security_check_title));

                    headerMiddleArea.addView(txtView);
                    headerMiddleArea.setPadding(0, 0, 0, 0);
                    headerMiddleArea.setVisibility(View.VISIBLE);

                    headerRightArea.setVisibility(View.GONE);

                }
            }

        });
    }

    @Override
    public void showChecklist(PairHolder pairHolder) {
        // Only the second value of the pair reaches the presenter.
        getPresenter().loadApr(pairHolder.getSecond());
    }

    /**
     * Null until onCreate sets it, so getPresenter returns null before then.
     */
    private AprPresenter presenter;

    public AprPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(AprPresenter presenter) {
        this.presenter = presenter;
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;

    @BindView(R.id.headerMiddleArea)
    public RelativeLayout headerMiddleArea;

    @BindView(R.id.headerRightArea)
    public RelativeLayout headerRightArea;

    @BindView(R.id.headerLeftArea)
    public RelativeLayout headerLeftArea;
    
    @Override
    public void onBackPressed() {
        // While getBackStackEntryCount() is above 1, popBackStack() runs instead of closing. At 1
        // or less the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_apr_check);
        // Binding comes before setupHeader, which uses toolbar and the three header areas.
        ButterKnife.bind(this, this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The presenter must exist before loadTechnicians runs below.
        setPresenter(new AprPresenter(this));
        setupHeader();
        // onCreate already runs on the UI thread, where runOnUiThread executes the Runnable at
        // once, so technicians load right after the header is built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadTechnicians();
            }
        });
    }

    @Override
    public void showMessage(String technicianID) {
        getPresenter().loadBasOfTechnician(technicianID);
    }
}
