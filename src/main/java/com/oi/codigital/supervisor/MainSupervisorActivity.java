/*
 * Supervisor home screen. It builds a side drawer whose entries depend on role, admin token and
 * permissions, and hosts either a tabbed fragment or a single RA list fragment. refreshData shows
 * a full-screen progress, resets receivedCount and starts the account and notification loads.
 * Their results arrive as EventBus events, and several @Subscribe handlers count them against
 * expectedCount, which setupFragment sets, to know when to hide the progress. Delegation and
 * manager-takeover state read from AppState and SessionPrefs becomes temporary header banners. Bus
 * registration is tied to onResume and refreshData, and unregistration to onPause and statusPA.
 */
package com.oi.codigital.supervisor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.oi.codigital.administrator.SetEnrollmentActivity;
import com.oi.codigital.administrator.dashboardstatus.DashboardStatusActivity;
import com.oi.codigital.backgroundService.paService.PaAlarmScheduler;
import com.oi.codigital.base3.ActionListener;
import com.oi.codigital.changeParameter.ChangeParameterActivity;
import com.oi.codigital.config.AppApplication;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.delegateassociates.DelegateActivity;
import com.oi.codigital.delegation.TabFragmentListener;
import com.oi.codigital.delegation.TabbedFragment;
import com.oi.codigital.events.AuthorizationRequestHolder;
import com.oi.codigital.events.BaStatusHolder;
import com.oi.codigital.events.BooleanHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.faq.FAQActivity;
import com.oi.codigital.fragments.ra.RAFragment;
import com.oi.codigital.fragments.ra.RAFragmentInterface;
import com.oi.codigital.fragments.supervisorAlert.SupervisorAlertaFragment;
import com.oi.codigital.fragments.supervisorAlert.SupervisorAlertaFragmentInterface;
import com.oi.codigital.healthSecurityCheck.HealthSecurityCheckActivity;
import com.oi.codigital.logout.LogoutActivity;
import com.oi.codigital.manager.associateds.ManagerAssociatedsActivity;
import com.oi.codigital.manager.support.GenericShowInfoActivity;
import com.oi.codigital.message.MessageActivity;
import com.oi.codigital.model.ActionMode;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.ValueRecord;
import com.oi.codigital.model.repository.AccountRepository;
import com.oi.codigital.model.repository.NotificationRepository;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.supportmodels.ApiManagerTake;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.BadgeDrawable;
import com.oi.codigital.sstKnowledge.SSTKnowledgeActivity;
import com.oi.codigital.supervisor.associateds.AssociatedsActivity;
import com.oi.codigital.supervisor.requestdetail.SupervisorRequestDetailActivity;
import com.oi.codigital.supervisor.service.ValidateNewPaService;
import com.oi.codigital.tester.uratest.UraTestActivity;
import com.oi.codigital.util.AppState;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.adapter.BaPagerAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSupervisorActivity
  extends BaseDialogActivity
  implements
    NavigationView.OnNavigationItemSelectedListener,
    TabFragmentListener,
    SupervisorAlertaFragmentInterface,
    RAFragmentInterface,
    ActionListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.message_badge)
  TextView messageBadge;

  @BindView(R.id.txtVersion)
  TextView txtVersion;

  @BindView(R.id.myTeam)
  RelativeLayout myTeam;

  @BindView(R.id.changeRegistration)
  RelativeLayout changeRegistration;

  @BindView(R.id.dashboard)
  RelativeLayout dashboardInformation;

  @BindView(R.id.changeParameter)
  RelativeLayout changeParameter;

  @BindView(R.id.health_security_check)
  RelativeLayout health_security_check;

  @BindView(R.id.sst_knowledge)
  RelativeLayout sst_knowledge;

  @BindView(R.id.delegate)
  RelativeLayout delegateMenu;

  @BindView(R.id.headerDelegation)
  LinearLayout headerDelegation;

  @BindView(R.id.headerFail)
  LinearLayout headerFail;

  @BindView(R.id.txtHeaderDelegate)
  TextView txtHeaderDelegate;

  @BindView(R.id.txtHeaderFail)
  TextView txtHeaderFail;

  @BindView(R.id.technicians)
  RelativeLayout technicians;

  @BindView(R.id.help)
  RelativeLayout helpMenu;

  @BindView(R.id.main_message_button)
  ImageButton mainMessageButton;

  @BindView(R.id.availability)
  FrameLayout availability;

  @BindView(R.id.testURA)
  RelativeLayout testURA;

  /**
   * Created lazily by getPaLoader and reused by fetchNotifications; refreshData builds its own
   * separate NotificationRepository2 instead.
   */
  private NotificationRepository2 paLoader;

  /**
   * The default bus, the same instance that the EventBus.getDefault() calls elsewhere in this
   * class reach.
   */
  private EventBus eventBus = EventBus.getDefault();

  /**
   * setupFragment assigns at most one of these two, depending on the EXTERNAL_NOTIFICATION
   * permission; refreshData calls startSupervisorLoad only when delegationFragment is set.
   */
  TabbedFragment delegationFragment = null;
  RAFragment raFragment = null;

  NavigationView navigationView;

  /**
   * Written by onRequestClicked before the status fetch and read back in statusPA, which passes it
   * as the ra_position extra.
   */
  int raPosition;
  /**
   * Backing list for getRequests. onReturnARs clears and refills this one instance in place rather
   * than replacing it.
   */
  private ArrayList<BaRequest> raModels;
  private List<ValueRecord> raList;

  /**
   * Results counted since the last refreshData. dismissFullScreenProgress runs only when this equals
   * expectedCount exactly, so results arriving after that do not fire it again until the next
   * reset.
   */
  int receivedCount = 0;
  /**
   * Result events one refresh waits for. With EXTERNAL_NOTIFICATION it is 2: onReturnARs brings
   * receivedCount to 1 and the ApiNotification handler brings it to 2, which hides the progress.
   * Without that permission it is 1, so the first counted result hides it.
   */
  int expectedCount = 0;

  /**
   * Set from the CAME_FROM_SUPER_NOTIFICATION extra in onCreate and passed to
   * TabbedFragment.newInstance, so it must be read before setupFragment runs.
   */
  boolean cameFromSuperNotification = false;

  /**
   * Checks the AppState flags in a fixed priority order, and only the first matching branch runs.
   * For example, with isVisible false and isEnabled true, it shows the success header, clears the
   * enabled flag and posts ActionMode.CLEAR. AppState.getMessage() must not be null, because
   * equals is called on it. Runs from onResume before refreshData and from onDelegationChanged.
   */
  private void handleDelegationState() {
    ActionMode actionMode = null;
    if (AppState.isVisible()) {
      AppState.reset();

      String message =
        "Seus técnicos agora estão novamente sob a sua gestão de autorização.";
      showDelegationSuccess(message);
      actionMode = ActionMode.UPDATE;
    } else if (AppState.isEnabled()) {
      String message = "Delegação realizada com sucesso!";
      showDelegationSuccess(message);
      AppState.setEnabled(false);
      actionMode = ActionMode.CLEAR;
    } else if (!AppState.getMessage().equals("")) {
      showFailHeader(AppState.getMessage());
      AppState.setMessage("");
    } else if (AppState.isLocked()) {
      AppState.setLocked(false);

      AppState.reset();
      String message = "A delegação foi desfeita com sucesso.";
      showDelegationSuccess(message);
      actionMode = ActionMode.UPDATE;
    } else {
      actionMode = ActionMode.UPDATE;
    }

    // Every branch except the failure-message branch posts an ActionMode, so subscribers get
    // UPDATE even when no flag is set.
    if (actionMode != null) {
      EventBus.getDefault().post(actionMode);
    }
  }

  /**
   * Picks the hosted fragment from the EXTERNAL_NOTIFICATION permission and sets expectedCount to
   * match. onCreate calls it before onResume's refreshData, so the count is in place before any
   * result is counted.
   */
  private void setupFragment() {
    boolean hasNotification = false;

    List<UserProfile.Permission> permissions = SessionPrefs.getAccessPermissions(
      this
    );

    hasNotification =
      permissions.contains(UserProfile.Permission.EXTERNAL_NOTIFICATION);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    if (hasNotification) {
      expectedCount = 2;
      delegationFragment =
        TabbedFragment.newInstance(cameFromSuperNotification);
      transaction.replace(R.id.supervisorFragment, delegationFragment);
    } else {
      expectedCount = 1;
      raFragment = RAFragment.newInstance();
      transaction.replace(R.id.supervisorFragment, raFragment);
    }

    // commitAllowingStateLoss commits even after the activity state has been saved, instead of
    // throwing; the change can then be lost if that saved state is restored.
    transaction.commitAllowingStateLoss();
  }

  /**
   * Joins names with a leading space before the first and ", " before each later one, giving " A,
   * B" for two delegates and the plural sentence. Exactly one item uses the singular sentence.
   * loadDelegationState calls it only when the list is non-empty.
   */
  private String buildManagersMessage(List<Delegate> items) {
    StringBuilder message = new StringBuilder();

    for (Delegate d : items) {
      if (message.toString().equals("")) {
        message.append(" " + d.getName());
      } else {
        message.append(", " + d.getName());
      }
    }

    if (items.size() == 1) {
      return "O supervisor" +
      message.toString() +
      " delegou seu time para você realizar as autorizações.";
    } else {
      return "Os supervisores" +
      message.toString() +
      " delegaram seus times para você realizar as autorizações.";
    }
  }

  /**
   * Sets only the text; callers decide whether the header is visible.
   */
  private void showDelegatedToHeader(Delegate selected) {
    String text =
      "Seus pendenciamentos estão delegados para o supervisor " +
      selected.getName();

    txtHeaderDelegate.setText(text);
  }

  /**
   * delegatedTo stays empty when the session has no delegate. AppState.isReady() switches the text
   * to the cancellation string, so loadDelegationState must call this before it clears the ready
   * flag.
   */
  private String buildIndividualDelegationMessage(FieldWorker session) {
    String delegatedTo = "";

    if (session.getDelegatedTo() != null) {
      delegatedTo = session.getDelegatedTo().getName();
    }

    String message = getString(
      R.string.individual_delegation_success,
      session.getName(),
      delegatedTo
    );

    if (AppState.isReady()) {
      message =
        getString(
          R.string.individual_delegation_cancel_success,
          session.getName(),
          delegatedTo
        );
    }

    return message;
  }

  /**
   * Built on first use and kept for the life of the activity.
   */
  private NotificationRepository2 getPaLoader() {
    if (paLoader == null) {
      paLoader = new NotificationRepository2(this);
    }

    return paLoader;
  }

  /**
   * Sends two broadcasts. The first is a plain broadcast with a fixed action and no extras, and
   * setPackage limits it to receivers in this app. The second goes through LocalBroadcastManager
   * with ValidateNewPaService.ACTION and carries the argument under its MESSAGE key.
   */
  private void sendUpdateBroadcast(String intent) {
    Intent broadcastIntent = new Intent();

    String intentAction = "com.oi.codigitial.actionPA";

    broadcastIntent.setAction(intentAction);
    broadcastIntent.setPackage(getPackageName());
    sendBroadcast(broadcastIntent);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ValidateNewPaService.ACTION).putExtra(ValidateNewPaService.MESSAGE, intent));
  }

  /**
   * When taking is false the manager name is ignored and the return-to-you text is used. Unlike
   * showDelegationSuccess, this header is not hidden by a timer.
   */
  private void showManagerHierarchy(String name, boolean taking) {
    String text =
      "Seus técnicos estão sob a hierarquia de aprovação do gerente " + name;

    if (!taking) {
      text =
        "Seus técnicos estão sob sua hierarquia de aprovação novamente.";
    }

    txtHeaderDelegate.setText(text);
    headerDelegation.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the message and posts a hide of headerDelegation 5000 ms later on a Handler for the
   * current thread's looper, which is the main thread for these callers.
   */
  private void showDelegationSuccess(String message) {
    headerDelegation.setVisibility(View.VISIBLE);
    txtHeaderDelegate.setText(message);

    new Handler()
      .postDelayed(
        new Runnable() {
          @Override
          public void run() {
            MainSupervisorActivity.this.headerDelegation.setVisibility(
                View.GONE
              );
          }
        },
        5000
      );
  }

  /**
   * Same timed pattern as showDelegationSuccess, but for the failure header. A tap also dismisses
   * it, through checkHeaderFail.
   */
  private void showFailHeader(String text) {
    headerFail.setVisibility(View.VISIBLE);
    txtHeaderFail.setText(text);

    new Handler()
      .postDelayed(
        new Runnable() {
          @Override
          public void run() {
            MainSupervisorActivity.this.headerFail.setVisibility(View.GONE);
          }
        },
        5000
      );
  }

  private void startPaBackgroundTask() {
    PaAlarmScheduler.startPaAlarm(this);
  }

  /**
   * Each onCreate sends another start request. A service that is already running receives it in
   * onStartCommand rather than being created again.
   */
  private void startValidateNewPaService() {
    Context context = getBaseContext();
    Intent intent = new Intent(context, ValidateNewPaService.class);
    startService(intent);
  }

  private void showAppVersion() {
    showVersion("2.7.2");
  }

  /**
   * SessionPrefs.getIsTaken holds the manager name that onReturnTake stored, so the header names
   * the manager currently holding the team.
   */
  private void showManagerHeader() {
    if (SessionPrefs.hasTakenFlag(this)) {
      showManagerHierarchy(SessionPrefs.getIsTaken(this), true);
    }
  }

  /**
   * The progress is shown first and hidden by the result handlers. Registration is ensured before
   * any fetch so early results are not missed, and receivedCount is zeroed so results from this
   * cycle are counted from 0 up to expectedCount.
   */
  public void refreshData() {
    showFullScreenProgress(this);

    // EventBus throws when a subscriber registers twice, so registration is checked first.
    // onResume has already registered by the time it calls this.
    if (!EventBus.getDefault().isRegistered(this)) {
      eventBus.register(this);
    }

    receivedCount = 0;

    AccountRepository repository = new AccountRepository(this);

    // Managers and supervisors use different authorization fetches; the results come back as bus
    // events handled below.
    if (SessionPrefs.isManager(MainSupervisorActivity.this)) {
      repository.fetchAuthorization();
    } else {
      repository.fetchAuthorizationRequest();
    }

    List<UserProfile.Permission> permissions = SessionPrefs.getAccessPermissions(
      this
    );

    boolean isNewReleaseManager = permissions.contains(
      UserProfile.Permission.EXTERNAL_NOTIFICATION
    );

    if (isNewReleaseManager) {
      if (delegationFragment != null) {
        delegationFragment.startSupervisorLoad();
      }

      // A fresh loader, separate from the cached paLoader, performs the sync.
      NotificationRepository2 loader = new NotificationRepository2(this);

      // A plain String event marks the start of the notification load for any String subscriber.
      EventBus.getDefault().post("notificationLoadStart");

      loader.syncNotifications(false);
    }
  }

  /**
   * Reads from the cached loader, so repeated calls use the same NotificationRepository2.
   */
  @Override
  public List<ValueRecord> fetchNotifications() {
    return getPaLoader().getPushList();
  }

  /**
   * Created on first call, and the same instance is returned afterwards, so callers see the
   * refills that onReturnARs makes.
   */
  public ArrayList<BaRequest> getRaModels() {
    if (raModels == null) {
      raModels = new ArrayList<>();
    }

    return raModels;
  }

  public int getRaPosition() {
    return raPosition;
  }

  /**
   * True when SessionPrefs holds the taken flag. delegate and healthCheck then show a manager-info
   * screen instead of their normal target.
   */
  public boolean isManagerMode() {
    return SessionPrefs.hasTakenFlag(this);
  }

  /**
   * Reloads only when no delegate with a name is selected in AppState; with a selected delegate
   * the current data is kept.
   */
  public void refreshIfNeeded() {
    if (
      AppState.getSelected() == null || AppState.getSelected().getName() == null
    ) {
      this.refreshData();
    }
  }

  @Override
  public void leaveScreen() {
    refreshIfNeeded();
  }

  public void setRaPosition(int raPosition) {
    this.raPosition = raPosition;
  }

  @Override
  public ArrayList<BaRequest> getRequests() {
    return getRaModels();
  }

  /**
   * The visible label comes from SessionPrefs.getAppVersionLabel.
   */
  public void showVersion(String appVersion) {
    txtVersion.setText(SessionPrefs.getAppVersionLabel(this));
  }

  @Override
  public void onConfirm() {}

  /**
   * Applies the rules in order: admin-token entries, then SST by permission, then role overrides,
   * then the message button. The role block runs after the SST check, so an Oi leader has SST
   * hidden even with the permission. getAdminToken must not return null, because equals is called
   * on it.
   */
  public void setupDrawer() {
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

    List<UserProfile.Permission> permissions = SessionPrefs.getAccessPermissions(
      this
    );

    if (
      permissions.contains(UserProfile.Permission.SST_KNOWLEDGE)
    ) {
      sst_knowledge.setVisibility(View.VISIBLE);
    } else {
      sst_knowledge.setVisibility(View.GONE);
    }

    // Managers get technicians and my-team but no help or delegate entries. Leaders lose all six
    // listed entries. Any other role only loses my-team and keeps the rest as their layout or
    // earlier steps left them.
    if (SessionPrefs.isManager(MainSupervisorActivity.this)) {
      this.technicians.setVisibility(View.VISIBLE);
      this.myTeam.setVisibility(View.VISIBLE);
      this.helpMenu.setVisibility(View.GONE);
      this.delegateMenu.setVisibility(View.GONE);
    } else if (SessionPrefs.isLeaderOi(this)) {
      this.technicians.setVisibility(View.GONE);
      this.myTeam.setVisibility(View.GONE);
      this.helpMenu.setVisibility(View.GONE);
      this.delegateMenu.setVisibility(View.GONE);
      this.health_security_check.setVisibility(View.GONE);
      this.sst_knowledge.setVisibility(View.GONE);
    } else {
      this.myTeam.setVisibility(View.GONE);
    }

    // The message button stays visible when either the portal or the app notification permission
    // is present.
    if (
      !permissions.contains(UserProfile.Permission.PORTAL_NOTIFICATION) &&
      !permissions.contains(UserProfile.Permission.APP_NOTIFICATION)
    ) {
      this.mainMessageButton.setVisibility(View.GONE);
    } else {
      this.mainMessageButton.setVisibility(View.VISIBLE);
    }

    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
      this,
      drawer,
      toolbar,
      R.string.navigation_drawer_open,
      R.string.navigation_drawer_close
    );

    drawer.addDrawerListener(toggle);
    // syncState aligns the toggle icon with the drawer's current open or closed state. The arrow
    // drawable is then swapped for a BadgeDrawable, which needs the support action bar set in
    // onCreate.
    toggle.syncState();

    toggle.setDrawerArrowDrawable(new BadgeDrawable(getSupportActionBar().getThemedContext()));
  }

  /**
   * Runs four independent checks that all write to the same delegation header, so a later one
   * overwrites an earlier one's text. For example, with a selected delegate and a non-empty token,
   * the token text is what remains. The offline and token branches clear their AppState data after
   * showing it, so each message appears once.
   */
  public void loadDelegationState() {
    if (
      AppState.getSelected() != null && AppState.getSelected().getName() != null
    ) {
      showDelegatedToHeader(AppState.getSelected());
      headerDelegation.setVisibility(View.VISIBLE);
    }

    if (
      AppState.getItems() != null &&
      AppState.getItems().size() > 0 &&
      !AppState.readShowFlag(this)
    ) {
      showDelegationSuccess(buildManagersMessage(AppState.getItems()));
    }

    // The session message is built before setReady(false), because
    // buildIndividualDelegationMessage reads isReady to choose the cancel text.
    if (AppState.isOffline() && AppState.getSession() != null) {
      showDelegationSuccess(
        buildIndividualDelegationMessage(AppState.getSession())
      );
      AppState.setSession(null);
      AppState.setOffline(false);
      AppState.setReady(false);
    }

    if (!AppState.getToken().equals("")) {
      showDelegationSuccess(AppState.getToken());
      AppState.setToken("");
    }
  }

  /**
   * Created empty on first call, and the same instance is returned afterwards.
   */
  @Override
  public List<ValueRecord> getNotificationList() {
    if (raList == null) {
      raList = new ArrayList<>();
    }

    return raList;
  }

  @OnClick(R.id.changeParameter)
  public void changeParameter() {
    Intent intent = new Intent(this, ChangeParameterActivity.class);
    // CLEAR_TOP finishes activities above an existing instance of the target in the task, and
    // NEW_TASK starts it in a new task.
    intent.addFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
    );
    startActivity(intent);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  @OnClick(R.id.changeRegistration)
  public void changeRegistration() {
    Intent intent = new Intent(this, SetEnrollmentActivity.class);
    intent.addFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
    );
    startActivity(intent);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  /**
   * A tap hides the header, but it is shown again at once while a delegate with a name is
   * selected, so the delegated-to banner cannot be dismissed in that state.
   */
  @OnClick(R.id.headerDelegation)
  public void checkHeader() {
    headerDelegation.setVisibility(View.GONE);

    if (
      AppState.getSelected() != null && AppState.getSelected().getName() != null
    ) {
      showDelegatedToHeader(AppState.getSelected());
      headerDelegation.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.headerFail)
  void checkHeaderFail() {
    headerFail.setVisibility(View.GONE);
  }

  @OnClick(R.id.dashboard)
  public void dashboard() {
    Intent i = new Intent(this, DashboardStatusActivity.class);
    startActivity(i);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  @OnClick(R.id.delegate)
  public void delegate() {
    // In manager mode the "?" in the info text is replaced by the stored manager name, shown in
    // bold through the <b> markup. Otherwise the delegation screen opens.
    if (isManagerMode()) {
      String manager = "?";
      manager = manager.replace("?", SessionPrefs.getIsTaken(this));

      Intent intent =
        GenericShowInfoActivity.createIntent(
          "Os seus técnicos estão sob a gestão do gerente <b>?</b>.".replace(
              "?",
              manager
            ),
          R.drawable.icon_tecnicos,
          this
        );

      startActivity(intent);

      DrawerLayout drawer = findViewById(R.id.drawer_layout);
      drawer.closeDrawer(GravityCompat.START);
    } else {
      Intent i = new Intent(this, DelegateActivity.class);
      startActivity(i);

      DrawerLayout drawer = findViewById(R.id.drawer_layout);
      drawer.closeDrawer(GravityCompat.START);
    }
  }

  @OnClick(R.id.goout)
  public void goout() {
    Intent intent = new Intent(this, LogoutActivity.class);
    // Handled in onActivityResult; RESULT_OK restarts the session.
    startActivityForResult(intent, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  @OnClick(R.id.health_security_check)
  public void healthCheck() {
    if (isManagerMode()) {
      String manager = "?";
      manager = manager.replace("?", SessionPrefs.getIsTaken(this));

      Intent intent =
        GenericShowInfoActivity.createIntent(
          "Os seus técnicos estão sob a gestão do gerente <b>?</b>.".replace(
              "?",
              manager
            ),
          R.drawable.icon_tecnicos,
          this
        );

      startActivity(intent);

      DrawerLayout drawer = findViewById(R.id.drawer_layout);
      drawer.closeDrawer(GravityCompat.START);
    } else {
      Intent intent = HealthSecurityCheckActivity.createIntent(this);

      startActivity(intent);

      DrawerLayout drawer = findViewById(R.id.drawer_layout);
      drawer.closeDrawer(GravityCompat.START);
    }
  }

  @OnClick(R.id.help)
  public void help() {
    Intent i = new Intent(this, FAQActivity.class);
    startActivity(i);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  /**
   * Returns a new adapter with new fragment instances on each call: the approvals RAFragment as
   * the first tab, then SupervisorAlertaFragment.
   */
  @Override
  public BaPagerAdapter getPagerAdapter() {
    BaPagerAdapter adapter = new BaPagerAdapter(getSupportFragmentManager());

    adapter.addFragment(
      RAFragment.newInstance(),
      getResources().getString(R.string.aprovacoes)
    );

    adapter.addFragment(
      SupervisorAlertaFragment.newInstance(),
      getResources().getString(R.string.notification_title)
    );

    return adapter;
  }

  @Override
  public void onRequestClicked(BaRequest currentRequest, int position) {
    showFullScreenProgress(this);

    // The position is stored before the fetch so that statusPA, which handles the BaStatusHolder
    // result, can pass it to the detail screen.
    setRaPosition(position);

    AccountRepository repository = new AccountRepository(this);

    repository.fetchBaStatus(
      currentRequest.getRecordId(),
      BaStatusHolder.BaAction.LISTA_BAS
    );
  }

  @OnClick(R.id.myTeam)
  public void myTeam() {
    Intent intent = new Intent(this, ManagerAssociatedsActivity.class);
    // MANAGER_MY_TEAM carries the team-assignment outcome back to onActivityResult.
    startActivityForResult(intent, ApplicationConstants.MANAGER_MY_TEAM);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // For MANAGER_MY_TEAM, a null data or no extras shows nothing. error
    // wins over the success flags, and a missing superName is substituted as empty.
    switch (requestCode) {
      case ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT:
        if (resultCode == Activity.RESULT_OK) {
          restartSession();
        }
        break;
      case ApplicationConstants.MANAGER_MY_TEAM:
        Bundle bundle = data == null ? null : data.getExtras();

        if (bundle != null) {
          // result true picks the first-assignment text and false the returned-again text; both
          // have superName replaced by the supervisor name.
          boolean isFirstOrder = bundle.getBoolean("result", false);
          String supervisorName = bundle.getString("superName");
          boolean error = bundle.getBoolean("error", false);

          String firstOrderMessage =
            "Os técnicos do supervisor superName foram designados a solicitar autorização a você com sucesso";

          firstOrderMessage =
            firstOrderMessage.replace(
              "superName",
              supervisorName != null ? supervisorName : ""
            );

          String againOrderMessage =
            "Os técnicos do supervisor superName foram designados a solicitar autorização a ele novamente com sucesso";

          againOrderMessage =
            againOrderMessage.replace(
              "superName",
              supervisorName != null ? supervisorName : ""
            );

          if (error) {
            String text = "Não foi possível completar a solicitação";

            showFailHeader(text);
          } else {
            showDelegationSuccess(
              isFirstOrder ? firstOrderMessage : againOrderMessage
            );
          }
        }
        break;
      default:
        Log.i("MAIN ACTIVITY", "requestCode não encontrado");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must follow setContentView and come before any use of the bound views, and
    // setSupportActionBar must come before the getSupportActionBar calls and setupDrawer.
    setContentView(R.layout.activity_main_supervisor);

    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    navigationView = (NavigationView) findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);

    getSupportActionBar().setHomeButtonEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // A null tint list keeps the menu icons in their own colors instead of a single tint.
    navigationView.setItemIconTintList(null);

    if (
      getIntent() != null &&
      getIntent().getBooleanExtra("CAME_FROM_SUPER_NOTIFICATION", false)
    ) {
      cameFromSuperNotification = true;
    }

    startValidateNewPaService();

    showAppVersion();

    // Delegation banners are restored here only when the taken flag is set; onReturnARs calls
    // loadDelegationState for every result.
    if (SessionPrefs.hasTakenFlag(this)) {
      loadDelegationState();
    }

    setupDrawer();

    showManagerHeader();

    AppApplication.setListener(new AppApplication.LordatraListener() {});

    // The fragment and expectedCount are set here, after cameFromSuperNotification has been read
    // from the intent.
    setupFragment();

    startPaBackgroundTask();
  }

  /**
   * The progress is hidden for every event, but delegation banners are handled only when the flag
   * is true and a dialog can be shown. This event does not count toward expectedCount.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDelegationChanged(BooleanHolder holder) {
    dismissFullScreenProgress();
    if (canShowDialog(this) && holder.isFlag()) {
      handleDelegationState();
    }
  }

  /**
   * Network errors hide the progress directly instead of counting toward expectedCount, then log
   * the value remotely and show it in a dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNoNetwork(StringHolder networkHolder) {
    dismissFullScreenProgress();
    if (canShowDialog(this)) {
      RemoteLogger.logError(
        this,
        "MainSupervisor",
        "Erro de conexão: " + networkHolder.getValue(),
        null,
        null
      );

      String title = getResources().getString(R.string.attention);
      String message = networkHolder.getValue();

      dismissFullScreenProgress();
      showSimpleDialog(title, message, null, this);
    }
  }

  /**
   * The error dialog depends on the activity being alive, but the result is counted either way, so
   * a failed load still moves receivedCount toward expectedCount.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNotFoundRAs(NameCountHolder nameCountHolder) {
    AppUtils utils = new AppUtils();

    if (utils.isActivityAlive(this)) {
      RemoteLogger.logError(
        this,
        "MainSupervisor",
        "onNotFoundRAs: " + nameCountHolder.getName(),
        null,
        null
      );

      String title = getResources().getString(R.string.attention);
      String message = nameCountHolder.getName();

      dismissFullScreenProgress();
      showSimpleDialog(title, message, null, this);
    }

    receivedCount += 1;

    if (receivedCount == expectedCount) {
      dismissFullScreenProgress();
    }
  }

  /**
   * Pairs with the registration in onResume, so bus events stop reaching this activity while
   * another screen is in front.
   */
  @Override
  public void onPause() {
    eventBus.unregister(this);
    super.onPause();
  }

  /**
   * Registers before handleDelegationState, which posts an ActionMode, and before refreshData,
   * which resets the counter and starts the loads.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!EventBus.getDefault().isRegistered(this)) {
      eventBus.register(this);
    }

    handleDelegationState();

    refreshData();
  }

  /**
   * With no threadMode this handler runs on the thread that posted the event. It refills the
   * shared request list in place, passes it to RaHelper and re-evaluates the delegation banners.
   * It then reposts the raw data list on the bus for other subscribers. The result counts only
   * when canShowDialog passes.
   */
  @Subscribe
  public void onReturnARs(AuthorizationRequestHolder holder) {
    dismissFullScreenProgress();
    if (canShowDialog(this)) {
      getRequests().clear();
      getRequests().addAll(holder.getRequest().getData());

      RaHelper.setPaList(getRequests());

      loadDelegationState();

      eventBus.post(holder.getRequest().getData());

      receivedCount += 1;

      if (receivedCount == expectedCount) {
        dismissFullScreenProgress();
      }
    }
  }

  /**
   * Stores the manager name while taking and an empty string otherwise, which showManagerHeader
   * and the manager-mode screens later read. It then clears the AppState delegate selection.
   */
  @Subscribe
  public void onReturnTake(ApiManagerTake apiManagerTake) {
    dismissFullScreenProgress();
    if (canShowDialog(this)) {
      showManagerHierarchy(
        apiManagerTake.getManagerName(),
        apiManagerTake.isTaking()
      );

      SessionPrefs.setIsTaken(
        this,
        apiManagerTake.isTaking() ? apiManagerTake.getManagerName() : ""
      );

      AppState.setSelectionData(null, null);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    checkPermissions(this);
  }

  /**
   * Only the logout item starts an activity, but the drawer closes for every item. Returning true
   * marks the item as handled and shows it as selected.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.goout:
        Intent intent = new Intent(this, LogoutActivity.class);
        startActivityForResult(intent, ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        break;
      default:
        break;
    }

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);

    return true;
  }

  /**
   * Other receivers are told to update first, then this screen reloads its own data.
   */
  @OnClick(R.id.main_refresh_button)
  void refreshBAInformation() {
    sendUpdateBroadcast("updateDelegation");

    refreshData();
  }

  /**
   * This handler and setupBadgeMessageNotification both subscribe to ApiNotification, so each such
   * event runs both. This one only counts the result toward expectedCount.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setupBadgeExternalNotification(ApiNotification notification) {
    receivedCount += 1;

    if (receivedCount == expectedCount) {
      dismissFullScreenProgress();
    }
  }

  /**
   * Counts stored notifications for the "2" argument. A count of 0 hides the badge, and any other
   * count is shown as text.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setupBadgeMessageNotification(ApiNotification notification) {
    NotificationRepository message = new NotificationRepository(this);

    String countMessage = String.valueOf(message.countNotifications("2"));

    if (countMessage.equalsIgnoreCase("0")) {
      messageBadge.setVisibility(View.GONE);
    } else {
      messageBadge.setVisibility(View.VISIBLE);
      messageBadge.setText(countMessage);
    }
  }

  @OnClick(R.id.main_message_button)
  void showNotifications() {
    startActivity(
      MessageActivity.createIntent(
        this,
        new NotificationRepository(this).getAllNotifications()
      )
    );
  }

  @OnClick(R.id.sst_knowledge)
  public void sstKnowledge() {
    Intent intent = SSTKnowledgeActivity.newIntent(this);
    startActivity(intent);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  /**
   * Only a LISTA_BAS result with status "Active" (any case) opens the detail screen, at the
   * position stored by onRequestClicked. dismissFullScreenProgress runs for every status result.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void statusPA(BaStatusHolder baStatusHolder) {
    if (
      baStatusHolder
        .getAction()
        .equals(BaStatusHolder.BaAction.LISTA_BAS) &&
      baStatusHolder.getStatus().getStatus() != null &&
      baStatusHolder.getStatus().getStatus().equalsIgnoreCase("Active")
    ) {
      // Unregisters before leaving so results posted while the detail screen is open are not
      // handled here; onResume registers again on return.
      eventBus.unregister(this);

      Intent intent = new Intent(this, SupervisorRequestDetailActivity.class);
      intent.putExtra("ra_position", getRaPosition());
      startActivity(intent);
    }

    dismissFullScreenProgress();
  }

  @OnClick(R.id.technicians)
  public void technicians() {
    Intent intent = new Intent(this, AssociatedsActivity.class);

    // Uses the same taken-flag check as isManagerMode. With it set, the info intent replaces the
    // team screen intent.
    if (SessionPrefs.hasTakenFlag(this)) {
      String manager = "?";
      manager = manager.replace("?", SessionPrefs.getIsTaken(this));

      intent =
        GenericShowInfoActivity.createIntent(
          "Os seus técnicos estão sob a gestão do gerente <b>?</b>.".replace(
              "?",
              manager
            ),
          R.drawable.icon_tecnicos,
          this
        );
    }

    startActivity(intent);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }

  @OnClick(R.id.testURA)
  public void uraTest() {
    // Reachable only when setupDrawer has shown the entry, which requires a non-empty admin token.
    Intent intent = new Intent(this, UraTestActivity.class);
    startActivity(intent);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
  }
}
