/*
 * Shows the tester's authorization requests in a screen with a navigation drawer, and fetches the
 * list again on create, on resume and from the refresh button. loadRequests shows a full-screen
 * progress indicator and asks AccountRepository to fetch. The reply arrives on the default
 * EventBus: an AuthorizationRequestHolder is stored in the MainTesterView, copied to RaHelper and
 * drawn by showRequests, while a NameCountHolder shows a dialog instead. onCreate sets the view
 * and registers on the bus before its first load so a reply has somewhere to go. Drawer entries
 * open logout or the URA test screen, and activity results either show timed banners or restart
 * the session.
 */
package com.oi.codigital.tester;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.oi.codigital.backgroundService.paService.PaAlarmScheduler;
import com.oi.codigital.config.AppApplication;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.events.AuthorizationRequestHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.logout.LogoutActivity;
import com.oi.codigital.model.repository.AccountRepository;
import com.oi.codigital.tester.uratest.UraTestActivity;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.adapter.RequestAuthorizationAdapter;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainTesterActivity extends BaseDialogActivity implements NavigationView.OnNavigationItemSelectedListener, MainTesterPresenter {
    @BindView(R.id.headerFail)
    LinearLayout headerFail;
    @BindView(R.id.headerDelegation)
    LinearLayout headerDelegation;
    @BindView(R.id.availability)
    FrameLayout availability;
    @BindView(R.id.no_request_layout)
    RelativeLayout noRequestLayout;
    @BindView(R.id.txtHeaderFail)
    TextView txtHeaderFail;
    @BindView(R.id.txtHeaderDelegate)
    TextView txtHeaderDelegate;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.uraTest)
    RelativeLayout uraTest;
    /**
     * Holds the campaigns between the fetch reply and showRequests; onCreate sets it, and it is
     * null before that.
     */
    private MainTesterView mainView;
    private NavigationView navigationView;
    /**
     * Built on the first non-empty list and reused afterwards through setItems, so its listener is
     * attached only once.
     */
    private RequestAuthorizationAdapter adapter = null;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Set after onResume has run; onCreate skips its own load only when this is true.
     */
    private boolean resumed = false;
    @BindView(R.id.ras_list)
    ListView raListView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * The check is needed because EventBus throws if an already registered subscriber registers
     * again.
     */
    private void registerEventBus() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    // The action argument is not used; the broadcast always carries the PA action.
    private void sendActionBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction("com.oi.codigitial.actionPA");
        // setPackage limits delivery to receivers in this app's own package.
        sendBroadcast(intent.setPackage(getPackageName()));

    }

    /**
     * Shows the delegation banner and hides it 5000 ms later through a Handler on the calling
     * thread's looper; each call posts its own hide, and earlier posts are not cancelled.
     */
    private void showDelegationHeader(String message) {
        headerDelegation.setVisibility(View.VISIBLE);
        txtHeaderDelegate.setText(message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headerDelegation.setVisibility(View.GONE);
            }
        }, 5000L);
    }

    /**
     * Uses the same timed show-and-hide pattern as showDelegationHeader, for the failure banner.
     */
    private void showFailHeader(String message) {
        headerFail.setVisibility(View.VISIBLE);
        txtHeaderFail.setText(message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headerFail.setVisibility(View.GONE);
            }
        }, 5000L);
    }

    /**
     * Runs on each onCreate, so every new instance asks PaAlarmScheduler to start the PA alarm.
     */
    private void startPaService() {
        PaAlarmScheduler.startPaAlarm(MainTesterActivity.this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * showLoadingIndicator is the show-progress step here, since the adapter's showProgress maps to it
     * too. Each handler that ends the fetch calls hideLoading.
     */
    public void loadRequests() {
        showLoadingIndicator();
        new AccountRepository(this).fetchAuthorization();
    }

    public void setView(MainTesterView view) {
        this.mainView = view;
    }

    public void showVersion() {
        txtVersion.setText(SessionPrefs.getAppVersionLabel(this));
    }

    /**
     * Used for error replies: it shows a plain dialog and also ends the progress started by
     * loadRequests.
     */
    public void showMessage(String title, String message) {
        showSimpleDialog(title, message, null, MainTesterActivity.this);
        hideLoadingIndicator();
    }

    /**
     * A null or empty list makes the list INVISIBLE (it still takes space) and shows
     * no_request_layout; otherwise the list is filled and shown, and the empty layout is hidden.
     */
    public void showRequests() {
        if (mainView.getCampaigns() == null || mainView.getCampaigns().size() <= 0) {
            raListView.setVisibility(View.INVISIBLE);
            noRequestLayout.setVisibility(View.VISIBLE);
        } else {
            // The first non-empty result creates the adapter and routes its dialog and progress
            // callbacks to this activity; later results only replace its items.
            if (adapter == null) {
                adapter = new RequestAuthorizationAdapter(MainTesterActivity.this, mainView.getCampaigns());
                adapter.setListener(new RequestAuthorizationAdapter.RequestAuthorizationListener() {
                    @Override
                    public void showDialog(String title, String message) {
                        // Adapter errors use showAlertWithExit, not the plain dialog used for
                        // fetch errors.
                        showAlertWithExit(title, message, null, MainTesterActivity.this);
                    }

                    @Override
                    public void hideProgress() {
                        hideLoadingIndicator();
                    }

                    @Override
                    public void showProgress() {
                        showLoadingIndicator();
                    }
                });
            } else adapter.setItems(mainView.getCampaigns());

            // setAdapter runs on every call, even when the adapter is reused; notifyDataSetChanged
            // then redraws with the new items.
            raListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            raListView.setVisibility(View.VISIBLE);
            noRequestLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void showUraTestButton() {
        // An empty stored admin token hides the URA test entry with GONE; any other value shows
        // it.
        if (SessionPrefs.getAdminToken(this).equals("")) {
            uraTest.setVisibility(View.GONE);
        } else
            uraTest.setVisibility(View.VISIBLE);


    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(getContext());
    }

    /**
     * Opens logout. onActivityResult restarts the session only when that
     * screen returns RESULT_OK.
     */
    @OnClick(R.id.goout)
    public void goout() {
        Intent logoutIntent = new Intent(this, LogoutActivity.class);
        startActivityForResult(logoutIntent, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        // The drawer is closed right after the logout screen is launched.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 carries a delegation result in its extras. CLOSE_ACTIVITIES_LOGOUT is the
        // logout screen opened from the drawer.
        switch (requestCode) {
            // Example: result false, error false and superName X give headerAdmin with X in the
            // text; error true shows the fail header whatever result holds. A null Intent or empty
            // extras show nothing, and resultCode is not checked here.
            case 2:
                Bundle extras = data == null ? null : data.getExtras();
                if(extras != null){
                    boolean superDelegate = extras.getBoolean("result", false);
                    String superName = extras.getString("superName");
                    boolean error = extras.getBoolean("error", false);

                    // Both texts are built up front; replace swaps the literal word superName for
                    // the name, or for an empty string when the extra is absent.
                    String headerMessage = "Os t\u00e9cnicos do supervisor superName foram designados a solicitar autoriza\u00e7\u00e3o a voc\u00ea com sucesso".replace("superName", superName != null ? superName: "");
                    String headerAdmin   = "Os t\u00e9cnicos do supervisor superName foram designados a solicitar autoriza\u00e7\u00e3o a ele novamente com sucesso".replace("superName", superName != null ? superName: "");

                    if(error){
                        showFailHeader("N\u00e3o foi poss\u00edvel completar a solicita\u00e7\u00e3o");
                    }else{
                            String header = (!superDelegate) ? headerAdmin : headerMessage;
                            showDelegationHeader(header);
                    }
                }
                break;
            case ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT:
                if (resultCode == RESULT_OK) {
                    restartSession();
                }
                break;
            default:
                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tester);
        // setView and ButterKnife.bind both run before the first load, so a reply finds mainView
        // and the bound views ready.
        setView(new MainTesterViewImpl(this));
        ButterKnife.bind(this);
        // Registering before loadRequests matters because an event posted while the activity is
        // unsubscribed is not delivered to it.
        registerEventBus();
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's home button to the drawer; syncState draws the indicator
        // for the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the toggle's indicator with the menu drawable and hides the title text.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu_branco);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        showVersion();
        showUraTestButton();

        AppApplication.setListener(new AppApplication.LordatraListener() {
        });

        // On a new instance resumed is still false, so this load runs, and onResume then starts
        // another one.
        if (!resumed) {
            loadRequests();
        }

        startPaService();

    }

    /**
     * Failure path of loadRequests: the event's name becomes the dialog body under the attention
     * title.
     */
    @Subscribe
    public void onNotFoundRAs(NameCountHolder event) {
        getActivity();
        showMessage(getString(R.string.attention), event.getName());
        hideLoadingIndicator();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes back to the foreground, including after the logout and
        // URA test screens close.
        loadRequests();
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no reply reaches an activity that is being
        // destroyed.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // The list's adapter registers itself on each draw and unregisters only on an active reply.
        if (adapter != null && eventBus.isRegistered(adapter)) {
            eventBus.unregister(adapter);
        }
        super.onDestroy();
    }

    /**
     * Success path of loadRequests: the reply's data becomes the campaign list, is shared through
     * RaHelper.setPaList, is drawn, and then the progress is hidden.
     */
    @Subscribe
    public void onReturnARs(AuthorizationRequestHolder event) {
        getActivity();
        mainView.setCampaigns(event.getRequest().getData());
        RaHelper.setPaList(mainView.getCampaigns());
        showRequests();
        hideLoadingIndicator();
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.goout:
                Intent logoutIntent = new Intent(this, LogoutActivity.class);
                startActivityForResult(logoutIntent, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @OnClick(R.id.main_refresh_button)
    void refreshBAInformation(){
        // Sends the package-scoped PA broadcast, then fetches the list again with a new progress
        // indicator.
        sendActionBroadcast("updateDelegation");
        loadRequests();
    }

    @OnClick(R.id.uraTest)
    public void uraTest(){
        // Opened without a result request, so no onActivityResult case handles its return.
        startActivity(new Intent(getContext(),UraTestActivity.class));
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);


    }

}
