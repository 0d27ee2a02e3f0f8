/*
 * Main screen after sign-in: it shows either the BA list or an empty-state fragment, and it hosts
 * the navigation drawer, the chat shortcut and the notification badges. fetchBAs shows a
 * full-screen progress and asks BARepository for BAs aimed at MAIN_CONTROLLER. The answer comes
 * back over EventBus to onReturnBAs, or to onNotFoundBAs on failure. onReturnBAs swaps the
 * fragment, then resumes a saved pendency or opens the first BA that carries a PA, and
 * onBaListUpdated removes the progress. Each onResume refreshes both badges and resumes flows that
 * were stored in preferences. The bus is registered in onCreate, dropped in onPause and registered
 * again in onResume, where the session is also reset.
 */
package com.oi.codigital.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.google.android.material.navigation.NavigationView;
import com.oi.codigital.activity.notification.NotificationActivity;
import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.oi.codigital.administrator.SetEnrollmentActivity;
import com.oi.codigital.administrator.dashboardstatus.DashboardStatusActivity;
import com.oi.codigital.base3.ActionListener;
import com.oi.codigital.changeParameter.ChangeParameterActivity;
import com.oi.codigital.changecdoport.ChangeCdoPortActivity;
import com.oi.codigital.chat.ChatActivity;
import com.oi.codigital.config.AppApplication;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.events.BaHolder;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.PlaceholderHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.faq.FAQActivity;
import com.oi.codigital.healthSecurityCheck.HealthSecurityCheckActivity;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.logout.LogoutActivity;
import com.oi.codigital.message.MessageActivity;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.RadiusConfig;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.VadaGroup;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.NotificationRepository;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiRetrieveMessageResponse;
import com.oi.codigital.model.supportmodels.ChecklistAnswered;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.pendencyClient.contactTenant.ContactTenantActivity;
import com.oi.codigital.pendencyTechnicalTup.PendencyTechnicalTupActivity;
import com.oi.codigital.sstKnowledge.SSTKnowledgeActivity;
import com.oi.codigital.state2.PendingState;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.tester.uratest.UraTestActivity;
import com.oi.codigital.tutorial.TutorialActivity;
import com.oi.codigital.util.MenuHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.state.PendencyManager;
import com.oi.codigital.state.StateMaintainer;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.BadgeDrawable;
import com.oi.codigital.view.BaScreenType;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.fragment.ListBAFragment;
import com.oi.codigital.view.activity.fragment.NoBAFragment;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import retrofit2.Call;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The drawer, the confirmation dialogs and the BA list fragment call back into this screen through
 * these interfaces; onConfirm, onListEmpty and onBaListUpdated are the shared hooks that restart a
 * fetch or show and hide the progress.
 */
public class MainActivity extends BaseDialogActivity
        implements NavigationView.OnNavigationItemSelectedListener, ActionListener, ListBAFragment.ListBAFragmentListener {

    public static final int CHAT_ACTIVITY_REQUEST_CODE = 10;

    /**
     * This is the same default bus that onResume queries with EventBus.getDefault(), so the
     * isRegistered check there and the register and unregister calls all act on one subscriber
     * list.
     */
    private EventBus eventBus = EventBus.getDefault();

    @BindView(R.id.availability)
    FrameLayout availability;
    @BindView(R.id.main_refresh_button)
    ImageButton btnRefresh;
    @BindView(R.id.main_refresh_area)
    LinearLayout refreshArea;

    @BindView(R.id.notificationList)
    RelativeLayout notificationList;
    @BindView(R.id.technicalPendencyTup)
    RelativeLayout techPendTup;

    @BindView(R.id.main_message_button)
    ImageButton main_message_button;
    @BindView(R.id.message_badge)
    TextView messageBadge;

    @BindView(R.id.flAvailableChat)
    FrameLayout flAvailableChat;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.txtTalkLabel)
    TextView txtTalkLabel;
    @BindView(R.id.txtClientInitialsName)
    TextView txtClientInitialsName;
    @BindView(R.id.buttonChatNow)
    View buttonChatNow;

    /**
     * testURA, dashboard, changeRegistration and changeParameter are admin entries;
     * updateMenuVisibility shows them only when an admin token is stored.
     */
    @BindView(R.id.testURA)
    RelativeLayout testUra;
    @BindView(R.id.dashboard)
    RelativeLayout dashboardInformation;
    @BindView(R.id.changeRegistration)
    RelativeLayout changeRegistration;
    @BindView(R.id.changeParameter)
    RelativeLayout changeParameter;
    @BindView(R.id.sst_knowledge)
    RelativeLayout sst_knowledge;

    /**
     * Shown when either checklist permission is held; healthCheck passes which of the two the user
     * has on to the checklist screen.
     */
    @BindView(R.id.health_security_check)
    RelativeLayout health_security_check;
    @BindView(R.id.help)
    RelativeLayout help;
    @BindView(R.id.tutorial)
    RelativeLayout tutorial;

    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.main_img_oi)
    ImageView imgHeaderOi;
    /**
     * Lists the checklists that are still unanswered. buildChecklistMessage rebuilds it,
     * onSaveInstanceState saves it under CHECKLIST_NOT_ANSWERED_MESSAGE, and onExtrasReceived
     * reads it back from the same key, giving null when the key is absent.
     */
    String checklistMessage = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * onCreate sets this to true so the first fragment from showFragment does not go on the back
     * stack. showFragment clears it on that first use, so every later swap is added to the back
     * stack.
     */
    boolean skipBackStack;
    NavigationView navigationView;
    /**
     * Replaced from every MAIN_CONTROLLER BA response. It stays null until the first response
     * arrives, and buildChecklistMessage counts null as "not answered".
     */
    ChecklistAnswered checklistAnswered;
    /**
     * True for the TECNICO_VADA profile. updateMenuVisibility reads it to hide help and tutorial,
     * so it must be set before that method runs.
     */
    boolean isTechnician;
    /**
     * Held so that the break alert's OK listener can dismiss the dialog that showConfirmDialog
     * returned.
     */
    private Dialog dialog;
    /**
     * The toggle currently attached to the drawer. setupBadgeExternalNotification removes it
     * before it attaches a new one, so repeated badge refreshes leave only one toggle listening.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Picks one of three strings, each filled with the client name. With no messages it invites
     * the user to start the talk; when the last message is not the client's it invites them to
     * continue; otherwise it says the client is talking.
     */
    private String buildTalkLabel(
            ApiRetrieveMessageResponse currentChat, Context contextReference) {
        if (currentChat.getMessages().isEmpty()) {
            return contextReference.getString(
                    R.string.chat_start_talk_to_client, currentChat.getClientName());
        }

        if (!currentChat.lastMessageFromClient()) {
            return contextReference.getString(
                    R.string.chat_continue_talk_to_client, currentChat.getClientName());
        }

        return contextReference.getString(
                R.string.chat_client_talk_to_you, currentChat.getClientName());
    }

    private String getClientInitials(ApiRetrieveMessageResponse currentChat) {
        // Uses only the first two words. For example, "Maria da Silva" gives "M d" and "Ana" gives
        // "A". Extra spaces are ignored, and an empty name gives no initials.
        String[] clientName = currentChat.getClientName().trim().split(" +");
        String buttonText = clientName[0].isEmpty() ? "" : clientName[0].substring(0, 1);
        if (clientName.length > 1) buttonText += " " + clientName[1].substring(0, 1);
        return buttonText;
    }

    /**
     * With null it loads the pendency state saved earlier, as onResume does; with a list it
     * searches those BAs for an authorization, as onReturnBAs does. Callers read a null result as
     * "nothing to resume" and fall back to their own handling.
     */
    private StateMaintainer buildPendency(List<BADetails> requests) {
        PendencyManager pendencyManager = new PendencyManager(this);
        return requests == null ? pendencyManager.loadPendingState() : pendencyManager.findAuthorization(requests);
    }

    private void handlePendency(StateMaintainer pendencyState) {
        // Only a PendingState opens a screen; any other state is ignored here.
        if (pendencyState instanceof PendingState) {

            // The external-factor screen is rebuilt from the state's bundle, so the user lands
            // back where the pending flow stopped.
            startActivity(
                    PendencyExternalFactorActivity.createRestoreIntent(
                            MainActivity.this, pendencyState.toBundle()));
        }
    }

    /**
     * Does nothing without a stored token. Otherwise it asks the server for the current chat and
     * updates the shortcut on success. It runs from onCreate, when the chat screen returns, and
     * when a MESSAGE_STREAM notification arrives.
     */
    private void loadChatStatus() {
        String userToken = SessionPrefs.getUserToken(getContext());
        if (userToken == null || userToken.isEmpty()) return;
        CodigitalApi api = RetrofitFactory.createRetrofit(this)
                .create(CodigitalApi.class);
        Call<DataResponse<ApiRetrieveMessageResponse>> call = api.retrieveMessages(userToken);
        RequestExecutor<ApiRetrieveMessageResponse>

                executor = new RequestExecutor<>();
        executor.executeWithResponse(this, call, new ApiCallback<ApiRetrieveMessageResponse>() {

            @Override
            public void onSuccess(ApiRetrieveMessageResponse data) {
                updateChatButton(data);
            }

            // Left empty, so a failed request keeps the chat shortcut in whatever state it already
            // had.
            @Override
            public void onError(ApiError apiError) {

            }
        });

    }


    /**
     * A closed chat hides the shortcut and returns before any other view is touched. An open chat
     * gets its initials and label filled in, and it uses the unread icon when the client sent the
     * last message.
     */
    private void updateChatButton(ApiRetrieveMessageResponse currentChat) {
        if (!currentChat.isOpened()) {
            flAvailableChat.setVisibility(View.GONE);
            return;
        }

        txtClientInitialsName.setText(getClientInitials(currentChat));
        txtTalkLabel.setText(buildTalkLabel(currentChat, txtTalkLabel.getContext()));
        flAvailableChat.setVisibility(View.VISIBLE);
        ivChat.setImageResource(
                currentChat.lastMessageFromClient()
                        ? R.drawable.outline_mark_unread_chat_alt_24
                        : R.drawable.outline_chat_24);

        // The chat id travels as CHAT_ID_ARG. When ChatActivity returns, CHAT_ACTIVITY_REQUEST_CODE
        // reloads the chat status.
        i_2.v(
                buttonChatNow,
                view -> startActivityForResult(new Intent(this, ChatActivity.class)
                        .putExtra("CHAT_ID_ARG", currentChat.getId()), CHAT_ACTIVITY_REQUEST_CODE));
    }

    private void showAppVersion() {
        setVersionText(getAppVersion());
    }

    /**
     * Takes the place of the first fetch when a break alert is pending. BAs are fetched only after
     * the user taps OK, which also dismisses the dialog.
     */
    protected void showBreakAlert() {
        String title = getString(R.string.attention);
        String message = getString(R.string.break_alert_message);

        String buttonText = getString(R.string.ok);
        dialog =
                showConfirmDialog(
                        title,
                        message,
                        buttonText,
                        this,
                        false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog field is assigned from showConfirmDialog's return
                                // value before any click can happen, so it is set by the time this
                                // listener runs.
                                dialog.dismiss();
                                fetchBAs();
                            }
                        });
    }

    /**
     * Checks four preference keys, each on its own, so one call may start more than one activity.
     * A followed request opens the status screen, a followed voicer opens the voicer screen, and a
     * tenant register or a CDO port change opens its own screen with the stored register id.
     */
    public void handlePendingRequests() {
        String checkFollowRequest = RaHelper.getPref(getContext(), "FOLLOW_REQUEST");
        // A non-empty value means a request is being followed.
        if (!checkFollowRequest.equalsIgnoreCase("")) {
            BARepository barepo = new BARepository(this);
            // handleFirstBA runs here for its side effect as well. If any stored BA has a PA, that
            // flow is opened and it returns true, so the status screen for the followed request is
            // skipped.
            if (barepo.getBAInfo().getBAs() != null
                    && !handleFirstBA(barepo.getBAInfo().getBAs())) {
                RaHelper.setCurrentKey(checkFollowRequest);

                Intent intent = new Intent(getContext(), StatusAuthorizationActivity.class);
                startActivity(intent);
            }
        }

        String checkFollowVoicer = RaHelper.getPref(getContext(), "FOLLOW_VOICER");
        if (!checkFollowVoicer.equalsIgnoreCase("")) {
            // The followed voicer key becomes the current key before the pendency type is read.
            RaHelper.setCurrentKey(checkFollowVoicer);
            String voicerPendency = PendencyHelper.getPendencyType(getContext());
            // Final-test pendencies of either spelling, with case ignored, do not reopen the
            // voicer screen.
            if (!voicerPendency.equalsIgnoreCase("Final_Test_Vlx") &&
                    !voicerPendency.equalsIgnoreCase("FINAL_TEST_VOZ")
            ) {


                Intent intent = new Intent(getContext(), PendencyVoicerActivity.class);
                // Each group flag is stored as a preference whose value equals its own key. Group
                // 2 is checked first, so when both are set only isVoicerGroup2 goes into the
                // intent.
                if (RaHelper.getPref(getContext(), "isVoicerGroup2").equalsIgnoreCase("isVoicerGroup2")) {
                    intent.putExtra("isVoicerGroup2", true);
                } else if (RaHelper.getPref(getContext(), "isVoicerGroup3").equalsIgnoreCase("isVoicerGroup3")) {
                    intent.putExtra("isVoicerGroup3", true);
                }

                startActivity(intent);
            }

        }

        String followTenantRegister = RaHelper.getPref(getContext(), "FOLLOW_TENANT");
        if (!followTenantRegister.isEmpty()) {
            Intent intent = new Intent(getContext(), ContactTenantActivity.class);
            intent.putExtra("REGISTERID", followTenantRegister);
            startActivity(intent);
        }

        String changeCdoPortRegisterId = RaHelper.getPref(getContext(), "CHANGE_CDO_PORT");
        if (!changeCdoPortRegisterId.isEmpty()) {
            Intent intent = new Intent(getContext(), ChangeCdoPortActivity.class);
            intent.putExtra("REGISTERID", changeCdoPortRegisterId);
            startActivity(intent);
        }
    }

    /**
     * Acts only on the first BA whose PA is not null and returns true once it has started that one
     * activity. It returns false when no BA has a PA, which includes an empty list. Before
     * starting, it saves the current BA number, sets PaRequestHolder, the current key and the
     * register id from the PA's spId. VOICER opens the voicer screen, TENANT opens the contact
     * screen with REQUEST_ID, and any other type opens the status screen.
     */
    public boolean handleFirstBA(List<BADetails> baDetailsList) {
        for (BADetails baDetails : baDetailsList) {
            if (baDetails.getPa() == null) continue;
            Intent intent;
            PendencyHelper.saveCurrentBA(this, baDetails.getPa().getNumberBA());
            // The fallback reads back from PendencyHelper, so it applies whether the PA number was
            // saved as null or as "".
            if(PendencyHelper.getCurrentBA(this) == null || PendencyHelper.getCurrentBA(this).equals("")){
                PendencyHelper.saveCurrentBA(this, baDetails.getGeneral().getNumber());
            }
            ApiPARequest request = new ApiPARequest();
            // The number is read back rather than taken from the PA, so it is whichever of the two
            // numbers was saved above.
            request.setNumber(PendencyHelper.getCurrentBA(this));
            request.setClickCode(baDetails.getPa().getClickCode());
            request.setType(baDetails.getPa().getType());
            request.setFilledComponents(baDetails.getPa().getFields());
            PaRequestHolder.setPaRequest(request);
            RaHelper.setCurrentKey(baDetails.getPa().getSpId());
            new PendencyService(this).saveRegisterId(baDetails.getPa().getSpId());

            if (baDetails.getPa().getType() == ApiPARequest.PAType.VOICER) {
                intent = new Intent(getContext(), PendencyVoicerActivity.class);
                RaHelper.putPrefString(this, baDetails.getPa().getStatusResponse(),
                        "FOLLOW_VOICER_STATUS");
                // The type is restored only when none is stored, so a type that already exists is
                // kept.
                if (PendencyHelper.getPendencyType(this).isEmpty()) {
                    restorePendencyType(baDetails, request);
                }
            } else if (baDetails.getPa().getType() == ApiPARequest.PAType.TENANT) {
                intent = new Intent(getContext(), ContactTenantActivity.class);
                intent.putExtra("REQUEST_ID", baDetails.getPa().getSpId());
            } else {
                intent = new Intent(getContext(), StatusAuthorizationActivity.class);
            }
            startActivity(intent);
            return true;
        }
        return false;
    }


    /**
     * A new sign-in wipes the pendency type and flow item the voicer checklist is built from: both
     * come back from the first pendency group of the BA that holds the request's motive.
     */
    private void restorePendencyType(BADetails baDetails, ApiPARequest request) {
        PendencyHelper helper = new PendencyHelper(this);
        // Groups are searched in baActions order and subs in list order, and groups without subs
        // are skipped. The first sub whose motives match the PA fields sets the pendency type and
        // the saved request, and the method returns. With no match nothing is saved.
        for (VadaGroup group : baDetails.getBaActions()) {
            if (group.getSubs() == null) {
                continue;
            }
            for (RadiusConfig sub : group.getSubs()) {
                Reason reason = helper.findBAByMotivo(baDetails.getPa().getFields(), sub.getMotives());
                if (reason != null) {
                    PendencyHelper.savePendencyType(sub.getName(), this);
                    new PendencyService(this).savePaRequest(request, PendencyHelper.findPendencyByName(reason, helper.findItemValue(baDetails.getPa().getFields())));
                    return;
                }
            }
        }
    }

    /**
     * Skipped when the token equals "". Otherwise it shows the progress through onListEmpty and
     * requests BAs for MAIN_CONTROLLER. The result arrives later as a BaHolder or NavigationHolder
     * event, and those handlers remove the progress through onBaListUpdated.
     */
    public void fetchBAs() {
        BARepository barepo;
        String token = SessionPrefs.getUserToken(this);
        if (!"".equals(token)) {
            this.onListEmpty();
            barepo = new BARepository(this);
            barepo.requestBAEvent(BaHolder.BaTarget.MAIN_CONTROLLER);
        }
    }

    /**
     * Returns the last message built or restored; this is null when the restoring extras lacked
     * the key.
     */
    public String getChecklistMessage() {
        return checklistMessage;
    }

    public FragmentManager getSupportFragments() {
        return getSupportFragmentManager();
    }

    /**
     * Reads versionName from the package info. If the package is not found, the error is logged
     * remotely and "" is returned.
     */
    public String getAppVersion() {
        String version = "";
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            RemoteLogger.logError(
                    this,
                    "Main",
                    "Versão doapp não encontrada: " + e.getMessage(),
                    null,
                    e);
        }
        return version;
    }


    /**
     * NOBA puts NoBAFragment and BAS puts ListBAFragment into the mainFragment container. Any
     * other value posts a PlaceholderHolder carrying the not-found text and commits nothing. In
     * every case the progress is then dismissed through onBaListUpdated.
     */
    public void showFragment(BaScreenType typeFragment) {
        Fragment fragment = null;
        FragmentManager fm = getSupportFragments();
        FragmentTransaction ft = fm.beginTransaction();

        // For example, after onCreate skipBackStack is true, so the first BAS call replaces the
        // fragment without touching the back stack and sets the flag to false. A later NOBA call
        // is then added to the back stack.
        switch (typeFragment) {
            case NOBA:
                fragment = new NoBAFragment();
                ft.replace(R.id.mainFragment, fragment);
                if (skipBackStack)
                    skipBackStack = false;
                else ft.addToBackStack(null);
                ft.commit();
                break;
            case BAS:
                fragment = new ListBAFragment();
                ft.replace(R.id.mainFragment, fragment);
                if (skipBackStack)
                    skipBackStack = false;
                else ft.addToBackStack(null);
                ft.commit();
                break;
            default:
                String noFragmentFound = getContext().getString(R.string.NoFragmentFoud);
                EventBus.getDefault().post(new PlaceholderHolder(noFragmentFound));
                break;
        }
        // Runs the commit at once, so the new fragment is attached by the time the method returns
        // instead of on a later pass of the main loop.
        fm.executePendingTransactions();
        onBaListUpdated();
    }

    public void setVersionText(String version) {
        txtVersion.setText(SessionPrefs.getAppVersionLabel(this));
    }

    /**
     * The admin entries follow the admin token, and each permission-driven entry is set to shown
     * or hidden both ways on every call. Help and tutorial are only ever hidden here, for
     * technicians, and never shown again.
     */
    public void updateMenuVisibility() {
        if (SessionPrefs.getAdminToken(this).equals("")) {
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

        List<UserProfile.Permission> permissionList = SessionPrefs.getAccessPermissions(this);
        if (permissionList.contains(UserProfile.Permission.SST_KNOWLEDGE)) {
            sst_knowledge.setVisibility(View.VISIBLE);
        } else {
            sst_knowledge.setVisibility(View.GONE);
        }

        // Either checklist permission is enough to show the combined entry.
        if (permissionList.contains(UserProfile.Permission.HEALTH_CHECK_LIST) ||
                permissionList.contains(UserProfile.Permission.EQUIPMENT_SECURITY_CHECK_LIST)) {
            health_security_check.setVisibility(View.VISIBLE);
        } else {
            health_security_check.setVisibility(View.GONE);
        }

        if (permissionList.contains(UserProfile.Permission.EXTERNAL_NOTIFICATION)) {
            notificationList.setVisibility(View.VISIBLE);
        } else {
            notificationList.setVisibility(View.GONE);
        }

        // Either notification permission shows the message button that leads to MessageActivity.
        if (permissionList.contains(UserProfile.Permission.PORTAL_NOTIFICATION) ||
                permissionList.contains(UserProfile.Permission.APP_NOTIFICATION)) {
            main_message_button.setVisibility(View.VISIBLE);
        } else {
            main_message_button.setVisibility(View.GONE);
        }

        if (permissionList.contains(UserProfile.Permission.BA_TUP)) {
            techPendTup.setVisibility(View.VISIBLE);
        } else {
            techPendTup.setVisibility(View.GONE);
        }

        if (isTechnician) {
            help.setVisibility(View.GONE);
            tutorial.setVisibility(View.GONE);
        }
    }

    /**
     * Also dismisses the progress, because this alert closes out failed fetches and network
     * errors.
     */
    public void showAlert(String title, String subtitle) {
        showSimpleDialog(title, subtitle, null, this);
        onBaListUpdated();
    }

    /**
     * Uses the attention title and an OK button, shown through showAlertWithExit from the base
     * class.
     */
    public void showWarning(String subtitle) {
        String title = getString(R.string.attention);
        showAlertWithExit(title, subtitle, "OK", this);
    }

    /**
     * A confirmation callback starts a new BA fetch.
     */
    @Override
    public void onConfirm() {
        fetchBAs();
    }

    /**
     * Shown when the technician is flagged as unfit, from onCreate and after request code 8. Its
     * OK button logs out. The returned dialog is not kept, since logout ends the activities.
     */
    public void showHealthCheckAlert() {
        String title = getString(R.string.attention);
        String message = getString(R.string.health_check_inapto_alert_logout);
        String buttonText = getString(R.string.ok);

        showConfirmDialog(title, message, buttonText, this, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    // Returns true when every required checklist is answered; otherwise appends the missing ones to the message.
    public boolean buildChecklistMessage() {
        // The text is reset to the base string on every call, so repeated calls never pile up
        // suffixes.
        checklistMessage = getString(R.string.checklistMessage);
        boolean isHealthCheck = SessionPrefs.getAccessPermissions(getContext())
                .contains(UserProfile.Permission.HEALTH_CHECK_LIST);
        boolean isEquipmentCheck = SessionPrefs.getAccessPermissions(getContext())
                .contains(UserProfile.Permission.EQUIPMENT_SECURITY_CHECK_LIST);

        // A null checklistAnswered, meaning no BA response yet, counts both checklists as
        // unanswered.
        boolean isHealthCheckAnswered = checklistAnswered != null && checklistAnswered.isHealthCheck();
        boolean isEquipmentSecurityCheckAnswered = checklistAnswered != null && checklistAnswered.isEquipmentCheck();

        // With both permissions, for example, a health check that is answered and an equipment
        // check that is not add "Pré-Uso dos Equipamentos" and return false. Both answered return
        // true.
        if (isHealthCheck && isEquipmentCheck) {
            if (!isHealthCheckAnswered && !isEquipmentSecurityCheckAnswered) {
                this.checklistMessage = this.checklistMessage + "Saúde e Pré-Uso dos Equipamentos";
            } else if (!isHealthCheckAnswered) {
                this.checklistMessage = this.checklistMessage + "Saúde";
            } else {
                if (isEquipmentSecurityCheckAnswered) {
                    return true;
                }

                this.checklistMessage = this.checklistMessage + "Pré-Uso dos Equipamentos";
            }
        } else if (!(isHealthCheck && !isHealthCheckAnswered)) {
            if (!isEquipmentCheck || isEquipmentSecurityCheckAnswered) {
                return true;
            }

            this.checklistMessage = this.checklistMessage + "Pré-Uso dos Equipamentos";
        } else {
            this.checklistMessage = this.checklistMessage + "Saúde";
        }
        return false;
    }

    /**
     * Shows the full-screen progress. fetchBAs calls this before each request, and onBaListUpdated
     * removes the progress.
     */
    @Override
    public void onListEmpty() {
        showFullScreenProgress(MainActivity.this);
    }

    /**
     * finishAffinity runs on both success and error, so the screens close whatever the server
     * answers.
     */
    public void logout() {
        logoutWithCallback(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                finishAffinity();
            }

            @Override
            public void onError(ApiError apiError) {
                finishAffinity();
            }
        });
    }

    /**
     * The two flags are separate single bits, so adding them gives the same value as a bitwise OR.
     * The drawer is closed after the launch.
     */
    @OnClick(R.id.changeParameter)
    public void changeParameter() {
        Intent intent = new Intent(getContext(), ChangeParameterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                + Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.changeRegistration)
    public void changeRegistration() {
        Intent intent = new Intent(getContext(), SetEnrollmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                + Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.dashboard)
    public void dashboard() {
        startActivity(new Intent(getContext(), DashboardStatusActivity.class));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    /**
     * The result comes back under CLOSE_ACTIVITIES_LOGOUT, and only RESULT_OK restarts the
     * session.
     */
    @OnClick(R.id.goout)
    public void goout() {
        startActivityForResult(new Intent(getContext(), LogoutActivity.class), ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    @Override
    public void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);

        // A missing key leaves checklistMessage null.
        checklistMessage = extras.getString("CHECKLIST_NOT_ANSWERED_MESSAGE");
    }

    /**
     * Permissions are read fresh at each click, so the checklist screen gets the flags as they
     * stand at that moment.
     */
    @OnClick(R.id.health_security_check)
    public void healthCheck() {
        List<UserProfile.Permission> permissionList = SessionPrefs.getAccessPermissions(getContext());
        boolean isTechWithHealthCheck = permissionList.contains(UserProfile.Permission.HEALTH_CHECK_LIST);
        boolean isTechWithQuipCheck = permissionList.contains(
                UserProfile.Permission.EQUIPMENT_SECURITY_CHECK_LIST);

        startActivity(HealthSecurityCheckActivity.createIntentWithPermissions(this, isTechWithHealthCheck, isTechWithQuipCheck));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.help)
    public void help() {
        // MenuHelper is told to hide its menu before the FAQ screen opens.
        MenuHelper.setMenuVisible(false);
        startActivity(new Intent(getContext(), FAQActivity.class));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.notificationList)
    public void notificationList() {
        Intent intent = new Intent(getContext(), NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                + Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 4, 8, CLOSE_ACTIVITIES_LOGOUT and CHAT_ACTIVITY_REQUEST_CODE (10) must stay
        // distinct. CLOSE_ACTIVITIES_LOGOUT comes from both logout entry points.
        switch (requestCode) {
            // Makes the same three-way choice as onCreate. An unfit technician gets the health
            // alert first, then a true result from consumeBreakAlert gets the break alert, and
            // only otherwise are BAs fetched.
            case 8:
                if (SessionPrefs.isTechInapto(getContext())) {
                    showHealthCheckAlert();
                } else if (SessionPrefs.consumeBreakAlert(this)) {
                    showBreakAlert();
                } else
                    fetchBAs();
                break;

            // Calls onResume directly, which reruns the badge refresh and the pendency checks for
            // that result.
            case 4:
                this.onResume();
                break;

            case ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT:
                if (resultCode == RESULT_OK)
                    restartSession();
                break;
            case CHAT_ACTIVITY_REQUEST_CODE:
                loadChatStatus();
                break;
            // Unknown request codes are only logged.
            default:
                Log.i("MAIN ACTIVITY", "requestCode não encontrado");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before anything below touches them, such as toolbar, txtVersion or
        // the menu entries.
        ButterKnife.bind(this);
        eventBus.register(this);
        skipBackStack = true;
        showAppVersion();
        // Must come before the getSupportActionBar calls below, which would otherwise find no
        // action bar.
        setSupportActionBar(toolbar);
        // Init navigation bar
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A null tint keeps each drawer icon in its own colors.
        navigationView.setItemIconTintList(null);
        isTechnician = SessionPrefs.getUserProfile(this).equalsIgnoreCase("TECNICO_VADA");


        // Exactly one branch runs. The first fetch waits while an alert is shown, and the health
        // alert takes priority over the break alert.
        if (SessionPrefs.isTechInapto(this)) {
            showHealthCheckAlert();
        } else if (SessionPrefs.consumeBreakAlert(this)) {
            showBreakAlert();
        } else
            fetchBAs();

        // The listener is an empty anonymous LordatraListener.
        AppApplication.setListener(new AppApplication.LordatraListener() {
        });
        // Runs after isTechnician is set, so the technician hiding takes effect on first display.
        updateMenuVisibility();
        loadChatStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Any StringHolder event becomes an attention alert carrying the event's text, and showAlert
     * also removes the progress.
     */
    @Subscribe
    public void onNoNetwork(StringHolder event) {
        asActivity();
        String title = getContext().getString(R.string.attention);
        showAlert(title, event.getValue());
    }


    /**
     * Handles only MAIN_CONTROLLER failures, and each one is logged remotely. An expired-session
     * message only removes the progress. Any other message shows an alert whose title says
     * "activities" for TECNICO_VADA profiles and "BAs" otherwise.
     */
    @Subscribe
    public void onNotFoundBAs(NavigationHolder event) {
        asActivity();
        if (event.getScreen().equals(BaHolder.BaTarget.MAIN_CONTROLLER)) {
            asActivity();
            RemoteLogger.logError(this,
                    "Main", "Erro ao tentar consultar BAs: " + event.getName(), null, null);

            if (event.getName() != null && event.getName().equalsIgnoreCase(getString(R.string.expired_session)))
                onBaListUpdated();
            else {

                if (SessionPrefs.getUserProfile(this).equalsIgnoreCase(UserRole.TECNICO_VADA.toString()))
                    showAlert("A consulta de atividades não ocorreu com sucesso", event.getName());
                else
                    showAlert("A consulta de BAs não ocorreu com sucesso", event.getName());
                onBaListUpdated();
            }
        }
    }

    /**
     * Unregistering here stops event delivery while the screen is in the background; onResume
     * registers again.
     */
    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty ApiNotification is enough, because both badge methods take their counts from
        // repositories and never read the event.
        ApiNotification notification = new ApiNotification();
        setupBadgeExternalNotification(notification);
        setupBadgeMessageNotification(notification);


        // A saved pendency takes precedence; the preference-driven pending requests are followed
        // only when none is saved.
        StateMaintainer pendencyState = buildPendency(null);
        if (pendencyState != null) {
            handlePendency(pendencyState);
        } else {
            handlePendingRequests();
        }

        // After onCreate the bus is still registered, so this branch and resetSession run only
        // when resuming after onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
            resetSession();
        }
    }

    /**
     * Handles only MAIN_CONTROLLER responses. It keeps the checklist state, then shows NOBA for an
     * empty list. For a non-empty list it shows BAS and checks the list for an authorization to
     * resume, opening the first BA with a PA when there is none.
     */
    @Subscribe
    public void onReturnBAs(BaHolder event) {
        asActivity();
        if (event.getTarget().equals(BaHolder.BaTarget.MAIN_CONTROLLER)) {
            final List<BADetails> baList = event.getBa().getBAs();
            checklistAnswered = event.getBa().getChecklistAnswered();
            if (baList.isEmpty()) {
                showFragment(BaScreenType.NOBA);
            } else {
                showFragment(BaScreenType.BAS);
                StateMaintainer pendencyState = buildPendency(baList);
                if (pendencyState != null) {
                    handlePendency(pendencyState);
                } else {
                    handleFirstBA(baList);
                }
            }
            onBaListUpdated();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same key that onExtrasReceived reads, so the checklist text survives
        // recreation.
        outState.putString("CHECKLIST_NOT_ANSWERED_MESSAGE", checklistMessage);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The base class permission check runs on every start, not only at creation.
        checkPermissions(this);
    }

    /**
     * All three ApiNotification subscribers receive the same event. This one reloads the chat once
     * if any notification has origin MESSAGE_STREAM, and Objects.equals lets a null origin simply
     * not match.
     */
    @Subscribe
    public void onSuccessStatus(ApiNotification notification) {
        boolean shouldUpdate = false;
        for (TechMessage response : notification.getNotifications()) {
            if (Objects.equals(response.getOrigin(), "MESSAGE_STREAM")) {
                shouldUpdate = true;
                break;
            }
        }
        if (shouldUpdate) loadChatStatus();
    }

    @Override
    public void onBaListUpdated() {
        // The single point that removes the progress, reached after a fragment swap, an alert or a
        // handled failure.
        this.dismissFullScreenProgress();
    }

    /**
     * The back press is consumed without calling super, so it neither pops fragments nor closes
     * this screen.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public Context getContext() {
        return this;
    }

    public Activity asActivity() {
        return this;
    }

    /**
     * Only the goout item starts the logout flow. Every item closes the drawer and returns true,
     * which marks it as the selected item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.goout) {

            this.startActivityForResult(
                    new Intent(getContext(), LogoutActivity.class), ApplicationConstants.CLOSE_ACTIVITIES_LOGOUT);
        }

        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        return true;
    }

    @OnClick(R.id.main_refresh_button)
    void refreshBAs() {
        // An exception from the fetch is shown through showSimpleDialog with its message, instead of
        // being left to propagate.
        try {
            this.fetchBAs();
        } catch (Exception e) {
            this.showSimpleDialog("Não foi possível consultar os BAs.", e.getMessage(), null, this);
        }
    }

    /**
     * Runs from onResume and on every ApiNotification, on the main thread. Each call builds a new
     * drawer toggle, shows the count of notifications with status "2" as a badge, sets the
     * notification entry's background, and passes the count to AppUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setupBadgeExternalNotification(ApiNotification regionalTechnicianResponses) {
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Removing the previous toggle keeps drawer listeners from growing with every refresh.
        if (drawerToggle != null) drawer.removeDrawerListener(drawerToggle);
        drawerToggle = toggle;
        drawer.addDrawerListener(toggle);
        // Syncs the indicator with whether the drawer is currently open or closed.
        toggle.syncState();

        BadgeDrawable badge = new BadgeDrawable(getSupportActionBar().getThemedContext());
        NotificationRepository2 repository = new NotificationRepository2(this);
        new TechMessage();
        int totalNotifications = repository.countByStatus("2");
        String total = String.valueOf(totalNotifications);
        badge.setCount(total);
        // The badge drawable replaces the toggle's icon, so the count appears on the toolbar's
        // drawer button.
        toggle.setDrawerArrowDrawable(badge);

        // The string "0" means no notifications; any other count paints the entry in the
        // notification yellow.
        if (!total.equalsIgnoreCase("0")) {
            notificationList.setBackgroundColor(getResources().getColor(R.color.yellowNotification));
        } else {
            notificationList.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }

        AppUtils appUtils = new AppUtils();
        appUtils.updateBadgeCount(this, totalNotifications);
    }

    /**
     * Counts through NotificationRepository, not the repository the drawer badge uses. Zero hides
     * the message badge, and any other value shows it with the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setupBadgeMessageNotification(ApiNotification regionalTechnicianResponses) {
        NotificationRepository repository = new NotificationRepository(this);
        new TechMessage();

        String total = String.valueOf(repository.countNotifications("2"));

        if (total.equalsIgnoreCase("0")) {
            messageBadge.setVisibility(View.GONE);
        } else {
            messageBadge.setVisibility(View.VISIBLE);
            messageBadge.setText(total);
        }
    }

    @OnClick(R.id.main_message_button)
    void showNotifications() {
        // Every stored notification is handed to MessageActivity through its intent factory.
        startActivity(MessageActivity.createIntent(this,
                new NotificationRepository(this).getAllNotifications()));
    }

    @OnClick(R.id.sst_knowledge)
    public void sstKnowledge() {

        startActivity(SSTKnowledgeActivity.newIntent(MainActivity.this));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.technicalPendencyTup)
    public void technicalPendencyTup() {
        Intent intent = new Intent(getContext(), PendencyTechnicalTupActivity.class);
        // isStandAlone tells the TUP pendency screen it was opened from the menu.
        intent.putExtra("isStandAlone", true);
        startActivity(intent);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.tutorial)
    public void tutorial() {
        startActivity(new Intent(getContext(), TutorialActivity.class));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    /**
     * An admin entry, visible only while an admin token is stored.
     */
    @OnClick(R.id.testURA)
    public void uraTest() {
        startActivity(new Intent(getContext(), UraTestActivity.class));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }
}
