/*
 * Main screen of the sales area: a ListOrderFragment with orders, a navigation drawer with
 * admin-only entries, and a refresh control. onCreate binds views and hides the admin entries when
 * the stored admin token is empty. It then starts a background sync, which clears stored sales
 * areas and starts SyncSalesOrderService, and places the order list fragment; onResume rebuilds
 * the drawer toggle. The fragment calls back through the ListOrderFragmentListener methods to page
 * orders, open orders, show messages and re-enable the refresh controls. Logout runs as an
 * activity for result, and RESULT_OK refreshes the session under a progress dialog and then
 * finishes this activity.
 */
package com.oi.codigital.activity.sallesArea.mainSeller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.google.android.material.navigation.NavigationView;
import com.oi.codigital.activity.sallesArea.sellerOrderForm.SaleOrderFormActivity;
import com.oi.codigital.administrator.SetEnrollmentActivity;
import com.oi.codigital.administrator.dashboardstatus.DashboardStatusActivity;
import com.oi.codigital.backgroundService.sallesArea.SyncSalesOrderService;
import com.oi.codigital.changeParameter.ChangeParameterActivity;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.fragments.sallesArea.listOrder.ListOrderFragment;
import com.oi.codigital.fragments.sallesArea.listOrder.ListOrderFragmentListener;
import com.oi.codigital.logout.LogoutActivity;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.Section;
import com.oi.codigital.model.sales.area.SalesAreaRepository;
import com.oi.codigital.model.decoder.callback.DecoderCallback;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.tester.uratest.UraTestActivity;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.BadgeDrawable;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class MainSellerActivity extends AppCompatActivity implements ListOrderFragmentListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds at most one progress dialog: showProgressDialog replaces a showing one, and
     * dismissProgressDialog and onDestroy dismiss it and set it to null.
     */
    private Dialog progressDialog;

    /**
     * Kept so setupDrawer, which runs on every onResume, can remove the previous toggle listener
     * before adding a new one.
     */
    private ActionBarDrawerToggle drawerToggle;

    @BindView(R.id.testURA)
    RelativeLayout testUra;

    @BindView(R.id.dashboard)
    RelativeLayout dashboardInformation;

    @BindView(R.id.changeRegistration)
    RelativeLayout changeRegistration;

    @BindView(R.id.changeParameter)
    RelativeLayout changeParameter;

    @BindView(R.id.txtVersion)
    TextView txtVersion;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Looked up with findViewById in onCreate rather than bound by annotation.
     */
    NavigationView navigationView;

    /**
     * Set by showListOrderFragment during onCreate; clickRefreshArea calls refreshList on it.
     */
    ListOrderFragment listOrderFragment;

    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Created on first use by getSalesOrderRepository, which can happen on an AsyncTask worker
     * thread.
     */
    private SalesAreaRepository salesOrderRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_seller);
        ButterKnife.bind(this);

        txtVersion.setText(SessionPrefs.getAppVersionLabel(this));

        setSupportActionBar(toolbar);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Title and home button are turned off so the drawer toggle set up in setupDrawer provides
        // the navigation icon.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A null tint list lets menu icons keep their own colors instead of the view's default
        // tint.
        navigationView.setItemIconTintList(null);

        // Both refresh controls start disabled and are re-enabled only when the fragment calls
        // hideLoading.
        findViewById(R.id.main_refresh_area).setEnabled(false);
        findViewById(R.id.main_refresh_button).setEnabled(false);

        updateMenuVisibility();

        startSyncService();
        showListOrderFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupDrawer();
    }

    private void showListOrderFragment() {
        FragmentTransaction mFr = getSupportFragmentManager().beginTransaction();
        listOrderFragment = ListOrderFragment.newInstance();
        mFr.replace(R.id.container, listOrderFragment);
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // replacement may then be lost when the activity is restored.
        mFr.commitAllowingStateLoss();
    }

    /**
     * Finishes the activity on success and on error alike and ignores the content and the error,
     * so refreshSession always ends this screen.
     */
    private static ApiCallback<String> createFinishCallback(final Activity activity) {
        return new ApiCallback<String>() {
            @Override
            public void onSuccess(String content) {
                activity.finish();
            }

            @Override
            public void onError(ApiError error) {
                activity.finish();
            }
        };
    }

    private void startSyncService() {
        final Activity activity = this;
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                // Runs on the AsyncTask executor so the repository clear happens off the main
                // thread and before the sync service starts.
                getSalesOrderRepository().clearSalesAreas();
                Intent intent = new Intent(activity, SyncSalesOrderService.class);
                startService(intent);
            }
        });
    }

    @Override
    public void onOrderSelected(int id) {
        Intent openOrder = new Intent(this, SaleOrderFormActivity.class);
        // The form gets the selected id under orderID; onAddOrderClicked opens the same form
        // without that extra.
        openOrder.putExtra("orderID", id);
        startActivity(openOrder);
    }

    @Override
    public ArrayList<Order> getOrders() {
        // Created empty on first call and then the same list instance is returned, so callers
        // share and can fill it.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
    }

    @Override
    public void onAddOrderClicked() {
        Intent addOrder = new Intent(this, SaleOrderFormActivity.class);
        startActivity(addOrder);
    }

    ArrayList<Order> orders;

    public SalesAreaRepository getSalesOrderRepository() {
        if (salesOrderRepository == null) {
            salesOrderRepository = new SalesAreaRepository(this);
        }
        return salesOrderRepository;
    }

    public void dismissProgressDialog() {
        // Returns early when AppUtils reports the activity is not alive, leaving the dialog as it
        // is.
        if (!new AppUtils().isActivityAlive(this)) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    public void refreshSession() {
        // The progress dialog stays up until the finish callback ends the activity, where
        // onDestroy dismisses it.
        showProgressDialog();

        RepositoryHelper.checkUpdate(getApplicationContext(), createFinishCallback(this));
    }

    public void setupDrawer() {

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Without this removal, each onResume would stack another toggle listener on the drawer.
        if (drawerToggle != null) {
            drawer.removeDrawerListener(drawerToggle);
        }
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle = toggle;
        drawer.addDrawerListener(toggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();
        BadgeDrawable badge = new BadgeDrawable(getSupportActionBar().getThemedContext());
        // The badge drawable replaces the default arrow as the toggle icon, built from the action
        // bar's themed context.
        toggle.setDrawerArrowDrawable(badge);


    }

    public void updateMenuVisibility() {
        String adminToken = SessionPrefs.getAdminToken(this);
        // An empty admin token hides all four admin entries, and any other value shows all four.
        if (adminToken.equals("")) {
            testUra.setVisibility(View.GONE);
            dashboardInformation.setVisibility(View.GONE);
            changeRegistration.setVisibility(View.GONE);
            changeParameter.setVisibility(View.GONE);
        } else {
            testUra.setVisibility(View.VISIBLE);
            dashboardInformation.setVisibility(View.VISIBLE);
            changeRegistration.setVisibility(View.VISIBLE);
            changeParameter.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.changeParameter)
    public void changeParameter() {
        // Like the three admin entries below, this starts its screen with NEW_TASK and CLEAR_TOP,
        // then closes the drawer. If that screen already runs in the task, the activities above it
        // are cleared.
        Intent intent = new Intent(this, ChangeParameterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.changeRegistration)
    public void changeRegistration() {
        Intent intent = new Intent(this, SetEnrollmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.dashboard)
    public void dashboard() {
        Intent intent = new Intent(this, DashboardStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.testURA)
    public void uraTest() {
        Intent intent = new Intent(this, UraTestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the logout item starts a screen. CLOSE_ACTIVITIES_LOGOUT links its result to
        // onActivityResult. Every item closes the drawer and is reported as handled.
        if (id == R.id.goout) {
            Intent intent = new Intent(this, LogoutActivity.class);
            startActivityForResult(intent, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void showProgressDialog() {
        if (!new AppUtils().isActivityAlive(this)) {
            return;
        }

        // Only one dialog is kept: a showing one is dismissed before the new full-screen one is
        // built.
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissProgressDialog();
        }

        progressDialog = new Dialog(this, android.R.style.Theme_Black);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_progress, null);

        progressDialog.setContentView(layout);
        progressDialog.show();
        // Not cancelable by back press or by touching outside, so only dismissProgressDialog or
        // onDestroy removes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * CLOSE_ACTIVITIES_LOGOUT is the logout screen. RESULT_OK refreshes the session, which ends by
     * finishing this activity. Other codes are only logged.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT:
                if (resultCode == RESULT_OK) {
                    refreshSession();
                }
                break;
            default:
                Log.i("MAIN ACTIVITY", "requestCode não encontrado");
                break;
        }
    }


    @Override
    public void showMessage(String title, String description) {
        final Activity activity = this;
        final String dTitle = title;
        final String dDescription = description;
        // Posted to the UI thread so worker threads can call it; the alive check runs when the
        // post executes, not when it is queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!new AppUtils().isActivityAlive(activity)) {
                    return;
                }


                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alert);

                Button confirm = dialog.findViewById(R.id.dialog_confirm_button);
                TextView title = dialog.findViewById(R.id.dialog_alert_title);
                TextView text = dialog.findViewById(R.id.dialog_alert_text);

                title.setText(dTitle);
                text.setText(dDescription);

                i_2.v(confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button is the only way the dialog closes from its own
                        // controls.
                        dialog.cancel();
                    }
                });

                dialog.show();
            }
        });


    }

    @Override
    public void loadOrders(final int offset, final int order, final int limit,
                           final DecoderCallback<Section, ApiError> callback) {


        // Runs on a worker thread, which also receives the callback in the empty-section branch.
        // Note the argument order: listSalesAreas takes limit then offset, while loadSalesAreas
        // takes offset, order and limit.
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                // If fewer than limit stored rows exist from offset onward, the repository loads
                // more; otherwise an empty Section tagged with the requested order is returned.
                // For example, with offset 0 and limit 20, 12 stored rows lead to
                // loadSalesAreas(callback, 0, order, 20), while 20 stored rows lead to an empty
                // section.
                if (getSalesOrderRepository().listSalesAreas(limit, offset).size() < limit) {

                    getSalesOrderRepository().loadSalesAreas(callback, offset, order, limit);
                } else {

                    Section section = new Section();
                    section.setItems(new ArrayList<>());
                    section.setOrder(order);
                    callback.onSuccess(section);
                }
            }
        });

    }


    /**
     * Same as the logout drawer item.
     */
    @OnClick(R.id.goout)
    public void goout() {
        Intent intent = new Intent(this, LogoutActivity.class);
        startActivityForResult(intent, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * Bound to both the refresh area and its button. Each click restarts the sync and reloads the
     * list, and both controls stay disabled until hideLoading re-enables them.
     */
    @OnClick({R.id.main_refresh_area, R.id.main_refresh_button})
    public void clickRefreshArea() {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                startSyncService();
                findViewById(R.id.main_refresh_area).setEnabled(false);
                findViewById(R.id.main_refresh_button).setEnabled(false);
                listOrderFragment.refreshList();
            }
        });

    }


    @Override
    public void hideLoading() {

        // Posted to the UI thread because the fragment may call it from a background callback;
        // this is the only place the refresh controls are turned back on.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                findViewById(R.id.main_refresh_area).setEnabled(true);
                findViewById(R.id.main_refresh_button).setEnabled(true);
            }
        });
    }
}
