/*
 * Hosts the main menu screen. onCreate binds the views, installs the toolbar as the action bar,
 * then fills the version label and sets up the navigation drawer, whose admin entries appear only
 * when an admin token is stored. Each bound click handler starts another activity and then closes
 * the drawer. Logout is the one screen launched for a result, and a RESULT_OK reply restarts the
 * session. The activity listens on the default EventBus only between onResume and onPause, and it
 * checks permissions on every start.
 */
package com.oi.codigital.sst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.oi.codigital.administrator.SetEnrollmentActivity;
import com.oi.codigital.administrator.dashboardstatus.DashboardStatusActivity;
import com.oi.codigital.base3.ActionListener;
import com.oi.codigital.changeParameter.ChangeParameterActivity;
import com.oi.codigital.config.AppApplication;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.healthSecurityCheck.HealthSecurityCheckActivity;
import com.oi.codigital.logout.LogoutActivity;
import com.oi.codigital.tester.uratest.UraTestActivity;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.BadgeDrawable;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Classe que exibe tela de menu principal
 *
 */
public class MainSstActivity extends BaseDialogActivity implements NavigationView.OnNavigationItemSelectedListener, ActionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * setupDrawer always shows or hides these four admin-only entries together, next to
     * dashboardInformation, changeRegistration and changeParameter.
     */
    @BindView(R.id.testURA)
    RelativeLayout testURA;
    @BindView(R.id.dashboard)
    RelativeLayout dashboardInformation;
    @BindView(R.id.changeRegistration)
    RelativeLayout changeRegistration;
    @BindView(R.id.changeParameter)
    RelativeLayout changeParameter;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    /**
     * setupDrawer hides this area every time it runs.
     */
    @BindView(R.id.main_refresh_area)
    LinearLayout mainRefreshArea;
    @BindView(R.id.availability)
    FrameLayout availability;

    /**
     * Not bound by ButterKnife: onCreate looks it up by id and then sets this activity as its item
     * listener.
     */
    NavigationView navigationView;

    /**
     * This is the same instance as EventBus.getDefault(), which onResume checks before
     * registering.
     */
    private EventBus eventBus = EventBus.getDefault();

    private void initVersion() {
        showVersion("2.7.2");
    }


    /**
     * The label text comes from SessionPrefs.getAppVersionLabel for this context.
     */
    public void showVersion(String versionText) {
        txtVersion.setText(SessionPrefs.getAppVersionLabel(this));
    }

    /**
     * Needs the bound views and the support action bar, so it must run after ButterKnife.bind and
     * setSupportActionBar, as onCreate orders it. Otherwise getSupportActionBar() returns null at
     * the last step.
     */
    public void setupDrawer() {

        mainRefreshArea.setVisibility(View.GONE);
        // An empty stored admin token hides all four admin entries, and any other value shows
        // them.
        if (SessionPrefs.getAdminToken(this).equals("")) {
            testURA.setVisibility(View.GONE);
            dashboardInformation.setVisibility(View.GONE);
            changeRegistration.setVisibility(View.GONE);
            changeParameter.setVisibility(View.GONE);
        } else {
            testURA.setVisibility(View.VISIBLE);
            dashboardInformation.setVisibility(View.VISIBLE);
            changeRegistration.setVisibility(View.VISIBLE);
            changeParameter.setVisibility(View.VISIBLE);
        }

        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(
                        this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(toggle);

        // syncState matches the toolbar icon to the drawer's current open or closed state. The
        // toggle is registered first so that later slides also update the icon.
        toggle.syncState();
        // Replaces the default drawer arrow with a BadgeDrawable built on the action bar's themed
        // context, so the icon follows the toolbar theme.
        toggle.setDrawerArrowDrawable(new BadgeDrawable(getSupportActionBar().getThemedContext()));
    }

    @OnClick(R.id.changeParameter)
    public void changeParameter() {
        Intent iChangeParameter = new Intent(this, ChangeParameterActivity.class);
        // If a ChangeParameterActivity already exists in the task, CLEAR_TOP finishes the
        // activities above it instead of stacking a second copy.
        iChangeParameter.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(iChangeParameter);
        // The drawer is looked up again on each click rather than kept in a field. Closing it
        // after startActivity leaves it shut when the user comes back.
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.changeRegistration)
    public void changeRegistration() {
        Intent iChange = new Intent(this, SetEnrollmentActivity.class);
        // Uses the same flags as changeParameter, with the same effect on an existing
        // SetEnrollmentActivity.
        iChange.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(iChange);
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.dashboard)
    public void dashboard() {
        Intent dashboardIntent = new Intent(this, DashboardStatusActivity.class);
        startActivity(dashboardIntent);
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * CLOSE_ACTIVITIES_LOGOUT links this launch to the logout branch in onActivityResult. The
     * drawer menu item uses the same code.
     */
    @OnClick(R.id.goout)
    public void goout() {
        Intent iExit = new Intent(this, LogoutActivity.class);
        startActivityForResult(iExit, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.health_security_check)
    public void healthCheck() {
        // The intent is built by HealthSecurityCheckActivity's own createIntent rather than here.
        Intent healthIntent = HealthSecurityCheckActivity.createIntent(this);
        startActivity(healthIntent);
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Only CLOSE_ACTIVITIES_LOGOUT is handled. RESULT_OK restarts the session, any other result
     * leaves the user here, and unknown codes are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT: // logout
                if (resultCode == Activity.RESULT_OK) {
                    restartSession();
                }
                break;
            default:
                Log.i("MAIN ACTIVITY", "requestCode não encontrado");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sst);
        // Must run right after setContentView: the bound fields are null until this call, and
        // setSupportActionBar, initVersion and setupDrawer all read them.
        ButterKnife.bind(this);




        // Obter o suporte ActionBar e alterá-lo para nossa barra de ferramentas
        setSupportActionBar(toolbar);


        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // No title and no up affordance are shown. The drawer toggle built with the toolbar in
        // setupDrawer supplies the navigation icon.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A null tint list draws the menu icons in their own colors instead of the
        // NavigationView's default tint.
        navigationView.setItemIconTintList(null);

        initVersion();
        setupDrawer();

        AppApplication.setListener(
                new AppApplication.LordatraListener() {
                });

    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so events reach this
        // activity only while it is in the foreground.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including each return from the screens this menu opens.
        checkPermissions(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Only the logout item launches anything. Every item, logout or not, closes the drawer,
        // and returning true marks the item as selected.
        if (menuItem.getItemId() == R.id.goout) {
            Intent iExit = new Intent(this, LogoutActivity.class);
            startActivityForResult(iExit, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        }
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Chamada da activity Ura
     */
    @OnClick(R.id.testURA)
    public void uraTest() {
        Intent uraIntent = new Intent(this, UraTestActivity.class);
        startActivity(uraIntent);
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

}
