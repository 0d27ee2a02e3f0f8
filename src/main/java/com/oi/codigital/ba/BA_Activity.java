/*
 * Runs the screen for one BA: a header with the BA's fields and status panes, plus one fragment
 * container that replaceScreen swaps between detail tabs, action lists, pendency, pair search,
 * network configuration and campaigns. Other flows open other activities: the APR check, the final
 * test chosen by product, evidences, online billing and the CDO port change. The presenter holds
 * the current BADetails and a list of pending header titles, which replaceScreen pushes and
 * handleBackNavigation pops. Refreshes go through BARepository. Results arrive as EventBus events,
 * handled while the activity is registered between onResume and onPause, and they update the
 * header fields and the timed status pane.
 */
package com.oi.codigital.ba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.AprCheck.AprCheckActivity;
import com.oi.codigital.activity.finaltst.ftth.FinalTstFTTHActivity;
import com.oi.codigital.activity.finaltst.voz.FinalTstVozActivity;
import com.oi.codigital.ba.actionsBA.ListActionsBAFragment;
import com.oi.codigital.ba.detailBA.DetailBAFragment;
import com.oi.codigital.ba.pendencytype.PendencyTypeFragment;
import com.oi.codigital.ba.networkConfigurationList.ListNetworkConfigurationFragment;
import com.oi.codigital.ba.searchPrimaryPair.SearchFirstPairBAFragment;
import com.oi.codigital.ba.searchSecondaryPair.SearchSecondPairBAFragment;
import com.oi.codigital.ba.tabs.BaTabsFragment;
import com.oi.codigital.ba.validatepairoccupied.ValidatePairOccupiedFragment;
import com.oi.codigital.baEvidences.EvidenceActivity;
import com.oi.codigital.changecdoport.ChangeCdoPortActivity;
import com.oi.codigital.events.ContactInfoHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.OnlineBillingHolder;
import com.oi.codigital.events.PendencyActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.BaHolder;
import com.oi.codigital.finalTestVlx.FinalTestVlxActivity;
import com.oi.codigital.finaltstDTH.FinalTstDTHActivity;
import com.oi.codigital.fragments.generic.listLargeButton.ListLargeButtonFragment;
import com.oi.codigital.fragments.generic.listLargeButton.ListLargeButtonListener;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.FinalTestDth;
import com.oi.codigital.model.InstallSession;
import com.oi.codigital.model.RadiusConfig;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.ValueHolder;
import com.oi.codigital.model.VadaGroup;
import com.oi.codigital.model.VlxConsultResult;
import com.oi.codigital.model.DocumentInfo;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AprService;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.ConsultService;
import com.oi.codigital.model.repository.ContactRequests;
import com.oi.codigital.model.repository.AuthRequests;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.repository.OnlineBillingRepository;
import com.oi.codigital.model.repository.PaService;
import com.oi.codigital.model.repository.PairRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.ServiceRequests;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.model.supportmodels.ApiOnlineBillingData;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.onlineBilling.OnlineBillingActivity;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.FacilityUpdateState;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PairState;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BA_Activity extends BaseDialogActivity implements BaView, ListLargeButtonListener, DetailBAFragment.DetailProvider {
    /**
     * Set true in onSaveInstanceState and false at the end of onResume. While it is true,
     * onBackPressed neither pops fragments nor closes the activity.
     */
    boolean savedState;
    BaPresenterImpl presenter;
    BARepository dataSource;
    Thread refreshThread;
    /**
     * True from onResume to onPause. onBackPressed pops the fragment back stack only while this
     * holds.
     */
    private boolean resumed = true;
    boolean skipNextBackStack;
    /**
     * The last dialog built by showWarningDialog, kept so dismissListener can close it. Each call
     * replaces the reference.
     */
    private Dialog attentionDialog;
    @BindView(R.id.header_title_text_view)
    TextView viewBATitle;
    @BindView(R.id.btn_ba_back)
    ImageButton btn_ba_back;
    @BindView(R.id.ba_refresh_button)
    ImageButton btnRefresh;
    @BindView(R.id.ba_refresh_area)
    LinearLayout btnRefreshArea;
    @BindView(R.id.ba_product)
    TextView txtBaProduct;
    @BindView(R.id.ba_customer_contract)
    TextView txtBaCustomerContract;
    @BindView(R.id.ba_phone)
    TextView txtBaPhone;
    @BindView(R.id.ba_scheduled)
    TextView txtBaScheduled;
    @BindView(R.id.ba_from_procon)
    TextView txtBaFromProcon;
    @BindView(R.id.ba_repetead)
    TextView txtBaRepetead;
    @BindView(R.id.headerLoading)
    LinearLayout headerLoading;
    @BindView(R.id.headerFail)
    LinearLayout headerFail;
    @BindView(R.id.ba_major_details)
    LinearLayout ba_major_details;
    @BindView(R.id.headerInformation)
    LinearLayout headerInformation;
    @BindView(R.id.txtHeaderStatus)
    TextView txtHeaderStatus;
    private PaService finalTestHelper;
    private ConsultService networkHelper;
    private AuthRequests dthFinalTestHelper;
    private ServiceRequests ftthFinalTestHelper;
    private FinalTestVlxHelper vlxHelper;
    /**
     * Non-null while a retry dialog exists. showRetryDialog builds a dialog only when this is
     * null, and retryListener sets it back to null.
     */
    private Dialog errorDialog;
    PendencyService pairService;
    private OnlineBillingRepository baDetailsHelper;
    private AprService aprService;

    private EventBus eventBus = EventBus.getDefault();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba);
        ButterKnife.bind(this);
        skipNextBackStack = true;
        // The presenter kept is the one initPresenter builds from this activity. onDismiss is then
        // called on that instance.
        initPresenter(new BaPresenterImpl(this));
        presenter.onDismiss();
        // Each creation of this activity resets the stored NUMBER_OF_RECALLS preference to 0.
        RaHelper.putPrefInt(this, 0, "NUMBER_OF_RECALLS");

        // Resizes the window when the soft keyboard opens, so input fields in the fragments stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ba_major_details.setVisibility(View.VISIBLE);

        NotificationRepository2 notificationHelper = new NotificationRepository2(this);

        notificationHelper.updateExternalService();
    }


    @Override
    public void onBackPressed() {
        // First pops one fragment entry, but only when one exists, the activity is resumed and
        // alive, and its state has not been saved.
        if (getFragmentManager().getBackStackEntryCount() > 0 && resumed && getHelper().isActivityAlive(getContext()) && !savedState) {
            getFragmentManager().popBackStack();
        }
        // When the presenter reports it is not initialized, one pending header title is also
        // popped. The activity closes through super only if the back stack count is zero or less.
        // popBackStack is asynchronous, so this count can still include the entry popped above.
        if (!presenter.isInitialized() && getHelper().isActivityAlive(getContext()) && !savedState) {
            handleBackNavigation();
            int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount <= 0 && getHelper().isActivityAlive(getContext()) && !savedState)
                super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Unregistering before super means no bus event reaches the views while paused. onResume
        // registers again.
        eventBus.unregister(this);
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Bundle extras = getIntent().getExtras();
        // An auto refresh is scheduled only when the launching intent carries action "refresh" and
        // the BA product is VOZ or VLX, compared ignoring case.
        if (getIntent() != null && extras != null && extras.containsKey("action")
                && extras.getString("action", null).equals("refresh")) {
            String product = getOrCreateWorkOrder().getGeneral().getProduct();
            if ("VOZ".equalsIgnoreCase(product) || "VLX".equalsIgnoreCase(product)) {
                startRefreshThread();
            }
        }
    }

    /**
     * The argument is not stored. A new BaPresenterImpl built from this activity replaces the
     * presenter field.
     */
    public void initPresenter(BaPresenter presenter) {
        this.presenter = new BaPresenterImpl(this);
    }

    public BaPresenterImpl getPresenter() {
        return presenter;
    }

    public void setTitle(String title) {
        viewBATitle.setText(title);
    }

    public void setRepeated(String repeated) {
        txtBaRepetead.setText(repeated);
    }

    public void setProduct(String product) {
        this.txtBaProduct.setText(product);
    }

    public void setPhone(String phone) {
        // Shows the formatted phone and hides the contract. setCustomerContract does the reverse,
        // so after either call exactly one of the two views is visible.
        this.txtBaPhone.setText(PhoneCache.formatPhone(phone));
        this.txtBaPhone.setVisibility(View.VISIBLE);
        this.txtBaCustomerContract.setVisibility(View.GONE);
    }


    public void setCustomerContract(String contract) {
        this.txtBaCustomerContract.setText(contract);
        this.txtBaPhone.setVisibility(View.GONE);
        this.txtBaCustomerContract.setVisibility(View.VISIBLE);
    }

    public void setScheduled(String scheduled) {
        txtBaScheduled.setText(scheduled);
    }

    public void setFromProcon(String procon) {
        txtBaFromProcon.setText(procon);
    }

    public void updateHeader(int refreshButtonVisibility, String title) {
        // Applies one visibility to both refresh controls, then sets the header title.
        setRefreshButtons(refreshButtonVisibility);
        setTitle(title);
    }

    public BARepository getDataSource() {
        // Creates the repository on first use and reuses it afterwards. navigateTo and onResume
        // may also replace or create it directly.
        if (dataSource == null) {
            setDataSource(new BARepository(getContext()));
        }
        return dataSource;
    }

    public void setDataSource(BARepository source) {
        this.dataSource = source;
    }

    public void setRefreshButtons(int visibility) {
        btnRefresh.setVisibility(visibility);
        btnRefreshArea.setVisibility(visibility);
        // The controls are enabled only for VISIBLE. INVISIBLE and GONE both disable them, so the
        // INVISIBLE value from handleBackNavigation keeps their space but blocks taps.
        boolean enabled = (visibility == View.VISIBLE);
        btnRefresh.setEnabled(enabled);
        btnRefreshArea.setEnabled(enabled);
    }

    @OnClick(R.id.ba_back_area)
    void backBAs() {
        onBackPressed();
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @Override
    public void showMessage(String message) {
        showSimpleDialog(getString(R.string.attention), message, null, this);
        hideLoadingIndicator();
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        // Shows the full screen progress whatever isLoading is, then passes the flag and the
        // presenter's BA to a new PairRepository. Nothing in this method hides the progress.
        showLoadingIndicator();
        PairRepository pairHelper = new PairRepository(this);
        pairHelper.buildPairType(isLoading, presenter.getBa());
    }

    @Override
    public void navigateTo(BaScreen screen) {
        // The screen argument is not read. The method reloads the repository and the current BA
        // into the presenter, registers for events, clears the pending titles, refreshes the
        // header fields and shows DETAILBA.
        dataSource = new BARepository(getContext());
        presenter.ba = dataSource.getCurrentBA();
        eventBus.register(this);
        presenter.resetPendingItems();
        updateBaInfo();
        replaceScreen(BaScreen.DETAILBA);
    }

    @Override
    public void replaceScreen(BaScreen screen) {
        // Each fragment case replaces the single R.id.baFragment container. Every case except
        // DETAILBA pushes its header title onto the presenter's pending items and hides the
        // refresh controls, and DETAILBA shows them.
        showLoadingIndicator();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        switch (screen) {
            // APR and FINALTEST start network flows instead of a fragment, so the transaction
            // committed below holds no replace for them.
            case APR:
                startAprCheck();
                break;
            case DETAILBA:
                BaTabsFragment tabsFragment = new BaTabsFragment();
                tabsFragment.setBaListener(presenter);
                // Tagged so onReturnBA can find the tabs fragment later and call refreshTabs on
                // it.
                ft.replace(R.id.baFragment, tabsFragment, BaScreen.DETAILBA.toString());
                updateHeader(View.VISIBLE, getString(R.string.ConsultBA));
                break;
            case ACTIONSBA:
                ListActionsBAFragment listActionsBAFragment = new ListActionsBAFragment();
                listActionsBAFragment.setPresenter(presenter);
                ft.replace(R.id.baFragment, listActionsBAFragment);
                presenter.addPendingItem(getString(R.string.ActionsBA));
                updateHeader(View.GONE, getString(R.string.ActionsBA));
                break;
            case FINALTEST:
                startFinalTest();
                break;
            case TYPEPENDENCY:
                PendencyTypeFragment pendencyTypeFragment = new PendencyTypeFragment();
                pendencyTypeFragment.setParentListener(presenter);
                ft.replace(R.id.baFragment, pendencyTypeFragment);
                presenter.addPendingItem(getString(R.string.Pendency));
                updateHeader(View.GONE, getString(R.string.Pendency));
                break;
            case PRIMARYPAIR:
                SearchFirstPairBAFragment searchFirstPairBAFragment = new SearchFirstPairBAFragment();
                searchFirstPairBAFragment.setHostView(presenter);
                ft.replace(R.id.baFragment, searchFirstPairBAFragment);
                presenter.addPendingItem(getString(R.string.ConsultFirstPair));
                updateHeader(View.GONE, getString(R.string.ConsultFirstPair));
                break;
            case SECONDARYPAIR:
                SearchSecondPairBAFragment searchSecondPairBAFragment = new SearchSecondPairBAFragment();
                searchSecondPairBAFragment.setHostView(presenter);
                // Tagged so showResult can find this fragment after a pair update and rebuild it.
                ft.replace(R.id.baFragment, searchSecondPairBAFragment, BaScreen.SECONDARYPAIR.toString());
                presenter.addPendingItem(getString(R.string.ConsultSecondPair));
                updateHeader(View.GONE, getString(R.string.ConsultSecondPair));
                break;
            case NETWORKCONFIGURATION:
                ListNetworkConfigurationFragment listNetworkConfigurationFragment = new ListNetworkConfigurationFragment();
                listNetworkConfigurationFragment.setBaInfo(presenter);
                ft.replace(R.id.baFragment, listNetworkConfigurationFragment);
                presenter.addPendingItem(getString(R.string.header_reset_door));
                updateHeader(View.GONE, getString(R.string.header_reset_door));
                break;
            case VALIDATEPAIROCCUPIED:
                ValidatePairOccupiedFragment detailFragmentOccupied = new ValidatePairOccupiedFragment();
                detailFragmentOccupied.setListener(presenter);
                ft.replace(R.id.baFragment, detailFragmentOccupied);
                presenter.addPendingItem(getString(R.string.header_reset_door));
                updateHeader(View.GONE, getString(R.string.header_reset_door));
                break;
            case CAMPAIGNS:
                // Relies on getCampaignItems returning a list for toActionButtons to iterate.
                // showScreenFailure comes here only after checking that the list is non-empty.
                ft.replace(R.id.baFragment, createCampaignsFragment());
                presenter.addPendingItem(getString(R.string.Campaigns));
                updateHeader(View.GONE, getString(R.string.Campaigns));
                break;
            default:
                showMessage(getString(R.string.NoFragmentFoud));
                break;
        }
        // skipNextBackStack is set only in onCreate. The first screen shown after creation skips
        // ft.addToBackStack(null); every later call runs it.
        if (skipNextBackStack) {
            skipNextBackStack = false;
        } else {
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the commit run even after onSaveInstanceState. In that case
        // the change can be lost if the state is later restored.
        ft.commitAllowingStateLoss();
        hideLoadingIndicator();
    }

    private void startAprCheck() {
        requestAprCheck();
    }

    private void startFinalTest() {
        // Falls back to the repository's current BA when the presenter has none yet.
        if (presenter.ba == null)
            presenter.ba = dataSource.getCurrentBA();

        prepareScreen();
        resetState();

        // Checks run in the order VLX, VOZ, DTH. Any other product, or a null BA for which every
        // check returns false, goes to the FTTH test.
        if (isVlxProduct(presenter.ba)) {
            startVlxFinalTest();
        } else if (isVozProduct(presenter.ba)) {
            startVozFinalTest();
        } else if (isDthProduct(presenter.ba)) {
            startDthFinalTest();
        } else {
            startFtthFinalTest();
        }
    }

    private void resetState() {
        // Clears the pair service's request item and the shared PA session, so a new final test
        // does not see data left over from an earlier one.
        getPairService().clearRequestItem();
        PaRequestHolder.setSession(null);
    }

    private void prepareScreen() {
        PendencyHelper.clearFollowVoicerPrefs(getContext());
    }

    private void loadEvidences() {
        // Fetches the "evidence" documents for this BA's general number. On success the list is
        // passed to EvidenceActivity. On error a message is shown.
        String orderId = getOrCreateWorkOrder().getGeneralNumber();
        ContactRequests contactRequests = new ContactRequests(this);
        contactRequests.fetchContactsByPeriod(orderId, "evidence", new ApiCallback<List<DocumentInfo>>() {
            @Override
            public void onSuccess(List<DocumentInfo> response) {
                startActivity(EvidenceActivity.createIntent(BA_Activity.this, response, "evidence"));
            }

            @Override
            public void onError(ApiError error) {
                showMessage(getString(R.string.upload_de_evidencias_error));
            }
        });
    }

    private void requestAprCheck() {
        // Runs only when a BA is present. The progress shown here is closed by
        // dismissFullScreenProgress on success, or through showMessage, which calls
        // hideLoadingIndicator, on error.
        if (getOrCreateWorkOrder() != null) {
            showFullScreenProgress(this);

            getAprService().fetchApr(
                    getContext(),
                    getOrCreateWorkOrder().getGeneral().getNumber(),
                    new TraceEntry("APR_CHECK", TraceId.TRACEIDENUM_APR, getOrCreateWorkOrder().getGeneral().getNumber(), SessionPrefs.getTechRegistration(getContext())),
                    new ApiCallback<ApiAPR>() {
                        @Override
                        public void onSuccess(ApiAPR response) {
                            presenter.setLoading(false);
                            Intent intent = AprCheckActivity.createIntent(BA_Activity.this, response, getOrCreateWorkOrder().getGeneral().getNumber(), getOrCreateWorkOrder());
                            // AprCheckActivity.createIntent may return null. In that case no
                            // activity opens, but the progress is still dismissed.
                            if (intent != null) {
                                startActivity(intent);
                            }
                            dismissFullScreenProgress();
                        }

                        @Override
                        public void onError(ApiError error) {
                            presenter.setLoading(false);
                            showMessage(getString(R.string.apr_get_error));
                        }
                    }
            );
        }
    }

    private void startFtthFinalTest() {
        if (getOrCreateWorkOrder() != null) {
            final String orderId = getOrCreateWorkOrder().getGeneral().getNumber();
            final String source = ApiPARequest.Source.finalTestFTTH.toString();
            // The BA's bypass flag is passed through unchanged to the FTTH details request.
            Boolean isAvaliable = getOrCreateWorkOrder().getConfigs().isBypassCovid();
            showLoadingIndicator();
            getFtthFinalTestHelper().fetchDetails(orderId, source, isAvaliable, new ApiCallback<InstallSession>() {
                @Override
                public void onSuccess(InstallSession response) {
                    hideLoadingIndicator();
                    presenter.setLoading(false);
                    try {
                        // Statuses 200 and 203 both show the attempts limit message, and no test
                        // screen opens.
                        if(response.getStatus() == 200 || response.getStatus() == 203){
                            showMessage(getString(R.string.final_test_ftth_limit_final_test_attempts));
                        }
                        else if (response.getStatus() == 202 || response.hasReachedCallLimit()
                                && response.getStatus() != 201 && response.getStatus() != 100
                                && response.getStatus() != 24 && response.getStatus() != 103
                                && response.getStatus() != 102) {
                            showMessage(getString(R.string.limit_recalls));
                        } else {
                            // The pendency type FINAL_TEST_FTTH is saved before the test screen
                            // starts.
                            PendencyHelper.savePendencyType("FINAL_TEST_FTTH", getContext());
                            Intent intent = FinalTstFTTHActivity.newIntent(BA_Activity.this, response, source);
                            startActivity(intent);
                        }
                    }catch (Exception exception){
                        // Any exception thrown while reading the response or starting the activity
                        // ends here, with the port reset consult error message.
                        showMessage(getString(R.string.port_reset_error_consult));
                    }

                }

                @Override
                public void onError(ApiError error) {
                    hideLoadingIndicator();
                    presenter.setLoading(false);
                    showMessage(error.getMessage());
                }
            });
        }
    }

    private FinalTestVlxHelper getVlxHelper() {
        // Built on first use with this activity's context and reused afterwards.
        if (vlxHelper == null) {
            vlxHelper = new FinalTestVlxHelper(getContext());
        }
        return vlxHelper;
    }

    private void startVlxFinalTest() {
        if (getOrCreateWorkOrder() != null) {
            String orderId = getOrCreateWorkOrder().getGeneral().getNumber();
            // No callback is passed to this request, and the progress shown after it is not
            // dismissed in this method. onSuccess(ContactInfoHolder) is one place that dismisses
            // it.
            getNetworkHelper().fetchVlxStatusAndNotify(orderId, 1);
            showFullScreenProgress(this);
        }
    }

    private void startDthFinalTest() {
        String orderId = getOrCreateWorkOrder().getGeneral().getNumber();
        // The token request reports to the callback from getDthFinalTestCallback. The progress
        // shown next is dismissed in both of that callback's success branches.
        getDthFinalTestHelper().requestToken(orderId, ApiPARequest.Source.finalTestDTH.toString(), getDthFinalTestCallback());
        showFullScreenProgress(this);
    }

    public ApiCallback getDthFinalTestCallback() {
        // Returns a raw ApiCallback typed inside to FinalTestDth. On error it uses the same
        // onErrorDefault path as the bus handler, which hides the loading and shows the message.
        return new ApiCallback<FinalTestDth>() {
            @Override
            public void onSuccess(FinalTestDth response) {

                // 52: attempt limit reached
                if (response.getStatus() == 52) {
                    dismissFullScreenProgress();
                    showWarningDialog(getResources().getString(R.string.limit_recalls));
                } else {
                    dismissFullScreenProgress();
                    startActivity(FinalTstDTHActivity.createIntent(BA_Activity.this, response, ApiPARequest.Source.finalTestDTH.toString()));
                }

            }

            @Override
            public void onError(ApiError error) {
                onErrorDefault(new NameCountHolder(error.getMessage()));
            }
        };
    }

    private void startVozFinalTest() {
        String orderId = getOrCreateWorkOrder().getGeneral().getNumber();
        // The status request reports to the callback from getVozFinalTestCallback, with the
        // FINAL_TEST source and this context.
        getFinalTestHelper().fetchVozStatus(orderId, ApiPARequest.Source.FINAL_TEST.toString(), getContext(), getVozFinalTestCallback());

        showFullScreenProgress(this);
    }

    public ApiCallback getVozFinalTestCallback() {
        return new ApiCallback<VlxConsultResult>() {
            @Override
            public void onSuccess(VlxConsultResult response) {
                // 52: attempt limit reached
                if (response.getStatus() == 52) {
                    dismissFullScreenProgress();
                    showWarningDialog(getResources().getString(R.string.limit_recalls));
                } else {
                    // On any status other than 52, FinalTstVozActivity opens with the FINAL_TEST
                    // origin and the full response as the STATUS extra. This branch does not
                    // dismiss the progress.
                    Intent mIntent = new Intent(getContext(), FinalTstVozActivity.class);
                    mIntent.putExtra("ORIGIN", ApiPARequest.Source.FINAL_TEST.toString());
                    mIntent.putExtra("STATUS", response);
                    startActivity(mIntent);
                }
            }

            @Override
            public void onError(ApiError error) {
                onErrorDefault(new NameCountHolder(error.getMessage()));
            }
        };
    }

    private ConsultService getNetworkHelper() {
        // This getter and the helper getters below create their object on first use and return the
        // same instance for the rest of the activity's life.
        if (networkHelper == null) {
            networkHelper = new ConsultService(getContext());
        }
        return networkHelper;
    }

    private AprService getAprService() {
        if (aprService == null) {
            aprService = new AprService();
        }
        return aprService;
    }

    private androidx.fragment.app.Fragment createCampaignsFragment() {
        // The fragment gets its title and the campaign buttons as arguments. The buttons list is
        // cast to ArrayList so it can be stored as Serializable; toActionButtons always builds an
        // ArrayList.
        ListLargeButtonFragment fragment = new ListLargeButtonFragment();
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.select_campaign_type));
        args.putSerializable("actionsButtons", (ArrayList) toActionButtons(getCampaignItems(getString(R.string.Campaigns))));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onButtonSelected(String type) {
        // Any non-null selection starts the same billing detail request. The type's value is not
        // otherwise read.
        if (type != null) {
            requestBaDetails();
        }
    }

    private void requestBaDetails() {
        // The request starts only when a current BA exists. No callback is passed, and the
        // progress shown stays up until something hides it, for example onSuccessConsult.
        if (getCurrentDetail() != null) {
            getBaDetailsHelper().fetchBillingDetail(getCurrentDetail().getGeneral().getNumber());
            showLoadingIndicator();
        }
    }

    private AuthRequests getDthFinalTestHelper() {
        if (dthFinalTestHelper == null) {
            dthFinalTestHelper = new AuthRequests(getContext());
        }
        return dthFinalTestHelper;
    }

    private ServiceRequests getFtthFinalTestHelper() {
        if (ftthFinalTestHelper == null) {
            ftthFinalTestHelper = new ServiceRequests(getContext());
        }
        return ftthFinalTestHelper;
    }

    private PaService getFinalTestHelper() {
        if (finalTestHelper == null) {
            finalTestHelper = new PaService();

        }
        return finalTestHelper;
    }

    private int getOnlineBillingIcon(String type) {
        // -1 means no icon. Only a type equal, ignoring case, to the OnlineBilling string gets the
        // online billing drawable.
        int icon = -1;

        if (type != null && type.equalsIgnoreCase(getString(R.string.OnlineBilling))) {
            icon = R.drawable.ic_online_billing;
        }
        return icon;
    }

    /**
     * type is a string-array resource id. Returns true when any non-null array entry equals
     * campaign ignoring case. A null campaign is always false.
     */
    private boolean isCampaignType(String campaign, int type) {
        if (campaign != null) {
            String[] stringArray = getContext().getResources().getStringArray(type);
            for (String item : stringArray) {
                if (item != null && item.equalsIgnoreCase(campaign)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Boolean isDthProduct(BADetails ba) {
        // Null-safe and case-insensitive, so a product of "dth" also matches. The VLX and VOZ
        // checks below follow the same pattern.
        return ba != null && ba.getGeneral() != null && "DTH".equalsIgnoreCase(ba.getGeneral().getProduct());
    }

    private Boolean isVlxProduct(BADetails ba) {
        return ba != null && ba.getGeneral() != null && "VLX".equalsIgnoreCase(ba.getGeneral().getProduct());
    }

    private Boolean isVozProduct(BADetails ba) {
        return ba != null && ba.getGeneral() != null && "VOZ".equalsIgnoreCase(ba.getGeneral().getProduct());
    }

    private List<RadiusConfig> getCampaignItems(String type) {
        // Returns null when there is no current BA or it has no action list. Otherwise it returns
        // a list that may be empty. For example, with groups named Campaigns and Other, only the
        // subs of the group whose name equals type (ignoring case) are checked, and only those
        // whose names appear in R.array.campaignsTypes are kept.
        BADetails ba = dataSource.getCurrentBA();
        if (ba != null) {
            List<VadaGroup> baActions = ba.getBaActions();
            if (baActions != null) {
                List<RadiusConfig> subs = new ArrayList<>();
                for (VadaGroup group : baActions) {
                    if (group != null && group.getName() != null && group.getName().equalsIgnoreCase(type)) {
                        for (RadiusConfig config : group.getSubs()) {
                            if (config != null && isCampaignType(config.getName(), R.array.campaignsTypes)) {
                                subs.add(config);
                            }
                        }
                    }
                }
                return subs;
            }
        }
        return null;
    }

    private List<ValueHolder> toActionButtons(List<RadiusConfig> list) {
        // The input list must be non-null. Null entries are skipped, and each button gets its name
        // plus the icon from getOnlineBillingIcon, -1 when there is none.
        List<ValueHolder> buttons = new ArrayList<>();
        for (RadiusConfig item : list) {
            if (item != null) {
                buttons.add(new ValueHolder(
                        getOnlineBillingIcon(item.getName()),
                        item.getName()
                ));
            }
        }
        return buttons;
    }

    @OnClick(R.id.headerFail)
    void closeFailFragment() {
        // Tapping the fail pane hides all three header status panes and shows the BA details
        // again.
        headerLoading.setVisibility(View.INVISIBLE);
        headerFail.setVisibility(View.INVISIBLE);
        headerInformation.setVisibility(View.INVISIBLE);
        ba_major_details.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ba_refresh_button)
    void refreshBAs() {
        refreshAreaBAs();
    }

    @OnClick(R.id.btn_ba_back)
    void proceedBack() {
        onBackPressed();
    }

    @OnClick(R.id.ba_refresh_area)
    public void refreshAreaBAs() {
        // A refresh runs only when the BA reports getBaHasTerminal as true. Exceptions thrown
        // directly by fetchBAs are shown in a dialog and logged remotely, with the presenter's BA.
        if (getOrCreateWorkOrder().getGeneral().getBaHasTerminal()) {
            try {
                fetchBAs();
            } catch (Exception e) {
                showSimpleDialog(getString(R.string.failSearchBA), e.getMessage(), null, getContext());
                RemoteLogger.logError(getContext(), "ConsultaBA", "Botão atualizar: não foi possível" +
                        "consultar os BAs\n" + e.getMessage(), presenter.getBa(), e);
            }
        }
    }

    @OnClick(R.id.headerInformation)
    public void showBaHeaderFragment() {
        headerLoading.setVisibility(View.INVISIBLE);
        headerFail.setVisibility(View.INVISIBLE);
        headerInformation.setVisibility(View.INVISIBLE);
        ba_major_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScreenFailure(BaScreen type) {
        if (type.equals(BaScreen.TYPEPENDENCY)) {
            // A BA whose type service is PREV gets a message instead of the pendency screen.
            if (presenter.getBa().getGeneral().getTypeService().equals("PREV")) {
                showMessage(getString(R.string.ba_prev_message));
            } else {
                replaceScreen(BaScreen.TYPEPENDENCY);
                SessionPrefs.logMenuItem("PENDENCIAMENTO");
            }
        } else if (type.equals(BaScreen.NETWORKCONFIGURATION)) {
            replaceScreen(BaScreen.NETWORKCONFIGURATION);
            SessionPrefs.logMenuItem("CONFIGURACAO_REDE");
        } else if (type.equals(BaScreen.FINALTEST)) {
            startFinalTest();
            SessionPrefs.logMenuItem("TESTE_FINAL");
        } else if (type.equals(BaScreen.APR)) {
            startAprCheck();
            SessionPrefs.logMenuItem("APR");
        } else if (type.equals(BaScreen.CAMPAIGNS)) {
            // Campaigns open only when the filtered list is non-null and non-empty. Otherwise a
            // no-campaign message is shown and no fragment changes.
            List<RadiusConfig> items = getCampaignItems(getString(R.string.Campaigns));
            if (items != null && items.size() > 0) {
                replaceScreen(BaScreen.CAMPAIGNS);
                SessionPrefs.logMenuItem("CAMPANHAS");
            } else {
                showMessage(getString(R.string.no_campaign_itens));
            }
        } else if (type.equals(BaScreen.EVIDENCES)) {
            loadEvidences();
            SessionPrefs.logMenuItem("EVIDENCIAS");
        } else if (type.equals(BaScreen.CHANGECDOPORT)) {
            // Unlike the other cases, the menu item is logged before the new activity starts.
            SessionPrefs.logMenuItem("TROCAPORTACDO");
            Intent intent = new Intent(this, ChangeCdoPortActivity.class);
            startActivity(intent);
        }
    }

    public void startRefreshThread() {
        // Waits 500 ms off the UI thread, then runs refreshBAs through runOnUiThread, because view
        // work must happen on the UI thread.
        refreshThread = new Thread() {
            public void run() {
                try {
                    Thread.sleep(500);
                    getHostActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            refreshBAs();
                        }
                    });
                } catch (InterruptedException e) {
                    Log.d("Page Thread Erro ", e.getMessage());
                    RemoteLogger.logError(getContext(), "ConsultaBA", "Botão atualizar: não foi possível" +
                            "consultar os BAs\n" + e.getMessage(), presenter.getBa(), e);

                    // Restores the interrupt flag after logging, both for an interrupted sleep and
                    // for any other failure in this thread.
                    Thread.currentThread().interrupt();

                } catch (Exception e) {
                    Log.d("Page Thread Erro ", e.getMessage());
                    RemoteLogger.logError(getContext(), "ConsultaBA", "Botão atualizar: não foi possível" +
                            "consultar os BAs\n" + e.getMessage(), presenter.getBa(), e);

                    Thread.currentThread().interrupt();

                }
            }
        };
        refreshThread.start();
    }

    public void fetchBAs() {
        // Runs only when the stored user token is not equal to the empty string. It uses the
        // dataSource field directly and passes BA_CONTROLLER as the target, the same target that
        // onNotFoundBAs and onReturnBA filter on.
        if (!"".equals(SessionPrefs.getUserToken(getContext()))) {
            showLoadingIndicator();
            this.dataSource.fetchCurrentBAEvent(PendencyActionHolder.PendencyTarget.BA_CONTROLLER, false);
        }
    }

    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress left over from before the pause, then marks the activity as resumed
        // so back presses can pop fragments.
        hideLoadingIndicator();
        resumed = true;

        if (dataSource == null) {
            dataSource = new BARepository(getContext());
        }

        if (presenter.ba == null) {
            presenter.ba = dataSource.getCurrentBA();

            // With no BA in the presenter or the repository, the app returns to MainActivity. The
            // early return skips registration and leaves savedState unchanged.
            if (presenter.ba == null) {
                goToMainActivity();
                return;
            }
        }

        // Registers only when not already registered, as after onPause. resetSession runs once for
        // each such registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
            resetSession();
        }

        // When a second pair update was flagged and PairState is not active, the flags are cleared
        // and the status pane shows facility and pair success if PairState was loaded, or pair
        // update success otherwise. The loaded flag is then reset.
        if (PairState.isSecondPairUpdated(this) && !PairState.isActive()) {
            clearPendingFlags();
            hideLoadingIndicator();
            if (PairState.isLoaded()) {
                showResult(BaResult.SUCCESSFACILITYANDPAIR);
            } else {
                showResult(BaResult.SUCCESSUPDATEPAIR);
            }
            PairState.setLoaded(false);
        }
        savedState = false;
    }

    public void clearPendingFlags() {
        // Clears the second pair updated flag, the stored pair info and the facility update state
        // together, so onResume reports one update only once.
        PairState.setSecondPairUpdated(this, false);
        PairState.setPairInfo(null, false, false);
        FacilityUpdateState.reset();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the state as saved after super. onBackPressed checks this flag until the next
        // onResume clears it.
        savedState = true;
    }

    public void updateBaInfo() {
        if (presenter.getBa() == null) {
            goToMainActivity();
        } else {
            // FTTH shows its GPON access in the phone slot, and DTH shows the customer contract.
            // Any other product shows the network physical number, converted with String.valueOf
            // and formatted. The remaining fields come from the presenter's BA.
            if (getDataSource().getCurrentBA().isFtth()) {
                setPhone(getDataSource().getCurrentBA().getGeneral().getGponAccess());
            } else if (getDataSource().getCurrentBA().isDth()) {
                setCustomerContract(getDataSource().getCurrentBA().getClientInfo().getCustomerContract());
            } else {
                setPhone(PhoneCache.formatPhone(String.valueOf(presenter.getBa().getNetworkInfo().getPhysicalNumber())));
            }
            setProduct(presenter.getBa().getGeneral().getActivity());
            setScheduled(presenter.getBa().getGeneral().getScheduledWithClientDescription());
            setFromProcon(presenter.getBa().getGeneral().getOperationalPriorityDescription());
            setRepeated(presenter.getBa().getGeneral().getNumberRelapseDescription());
        }
    }

    public void showRetryDialog(String description) {
        // At most one retry dialog is built at a time. The loading indicator is hidden whether or
        // not a new dialog was created.
        if (errorDialog == null) {
            String title = getString(R.string.attention);
            errorDialog = createAlertDialog(title, description, null, getContext(), retryListener);
        }
        hideLoadingIndicator();
    }

    private void showWarningDialog(String description) {
        attentionDialog = createAlertDialog("Atenção", description, "OK", this, dismissListener);
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes and forgets the retry dialog, restarts the session and refreshes the BAs. A
            // second tap after the reference is cleared does nothing.
            if (errorDialog != null) {
                errorDialog.cancel();
                errorDialog.dismiss();
                errorDialog = null;
                restartSession();
                refreshBAs();
            }
        }
    };

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears the presenter's loading flag and dismisses the dialog. The reference stays
            // set until the next showWarningDialog replaces it.
            if (attentionDialog != null) {
                presenter.setLoading(false);
                attentionDialog.dismiss();
            }
        }
    };

    public void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity, NEW_TASK allows the
        // start, and finish removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onNotFoundBAs(NavigationHolder navigation) {
        // Every not-found event is logged remotely. Only the BA_CONTROLLER target switches the
        // header to the fail pane.
        RemoteLogger.logError(this, "BA_Activity", "Erro ao tentar retornar BAs: " + navigation.getName(), presenter.getBa(), null);
        if (navigation.getTarget().equals(PendencyActionHolder.PendencyTarget.BA_CONTROLLER)) {
            showFailHeader();
        }
    }

    @Subscribe
    public void onNoNetwork(StringHolder message) {
        RemoteLogger.logError(this, "BA_Activity", "Erro de conexão: " + message.getValue(), presenter.getBa(), null);
        // Shows the network message, then restores the details header in case the fail or status
        // pane was showing.
        showMessage(message.getValue());
        showBaHeaderFragment();
    }

    @Subscribe
    public void onErrorDefault(NameCountHolder nameCount) {
        hideLoadingIndicator();
        presenter.setLoading(false);
        showMessage(nameCount.getName());
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @Subscribe
    public void onReturnBAs(BaHolder holder) {
        // For the BA_CONTROLLER target, it refreshes the header fields, rebuilds DETAILBA and
        // shows the refreshed status.
        if (holder.getTarget().equals(BaHolder.BaTarget.BA_CONTROLLER)) {
            updateBaInfo();
            replaceScreen(BaScreen.DETAILBA);
            showResult(BaResult.SUCCESSSEARCHBA);
        }
    }

    @Override
    public BADetails getCurrentDetail() {
        // Serves DetailBAFragment.DetailProvider with the same BA that getOrCreateWorkOrder
        // returns.
        return getOrCreateWorkOrder();
    }

    public void showFailHeader() {
        // Leaves only the fail pane visible, with the BA details hidden until the pane is tapped
        // and closeFailFragment restores them.
        hideLoadingIndicator();
        headerLoading.setVisibility(View.INVISIBLE);

        headerFail.setVisibility(View.VISIBLE);
        headerInformation.setVisibility(View.INVISIBLE);
        ba_major_details.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onSuccessConsult(OnlineBillingHolder event) {
        hideLoadingIndicator();
        ApiOnlineBillingData data = event.getBilling();
        // A null billing payload only hides the loading. Otherwise OnlineBillingActivity opens
        // with the payload and the comesFromOtherActivity flag.
        if (data != null) {
            Intent dIntent = new Intent(this, OnlineBillingActivity.class);
            dIntent.putExtra("comesFromOtherActivity", true);
            dIntent.putExtra("onlineBilling", data);
            startActivity(dIntent);
        }
    }

    public void handleBackNavigation() {
        // With one pending title, the header returns to ConsultBA, showing refresh unless the
        // product is DTH, FTTH or TUP, and the title is removed. With more, the second to last
        // title shows with refresh INVISIBLE and the last is removed. For example, [ActionsBA,
        // Pendency] shows ActionsBA and leaves [ActionsBA]. An empty list changes nothing.
        if (presenter.getPendingItems().size() == 1) {
            if (!presenter.getBa().getGeneral().getProduct().equalsIgnoreCase("DTH") &&
                    !presenter.getBa().getGeneral().getProduct().equalsIgnoreCase("FTTH") &&
                    !presenter.getBa().getGeneral().getProduct().equalsIgnoreCase("TUP"))
                updateHeader(View.VISIBLE, getString(R.string.ConsultBA));
            else
                updateHeader(View.GONE, getString(R.string.ConsultBA));
            presenter.getPendingItems().remove(0);
        } else if (presenter.getPendingItems().size() > 0) {
            String headerTitle = presenter.getPendingItems().get(presenter.getPendingItems().size() - 2);
            this.updateHeader(View.INVISIBLE, headerTitle);
            presenter.getPendingItems().remove(presenter.getPendingItems().size() - 1);
        }
    }

    public PendencyService getPairService() {
        if (pairService == null) {
            pairService = new PendencyService(getContext());
        }
        return pairService;
    }

    public OnlineBillingRepository getBaDetailsHelper() {
        if (baDetailsHelper == null) {
            baDetailsHelper = new OnlineBillingRepository(getContext());
        }
        return baDetailsHelper;
    }

    @Override
    public void showResult(BaResult result) {
        // Each result sets its own status text. Unlisted values, such as any result other than the
        // four listed cases, fall back to the refreshed BA text.
        switch (result) {
            case SUCCESSSEARCHBA:
                txtHeaderStatus.setText(getString(R.string.refreshed_BA));
                break;
            case SUCCESSFACILITYANDPAIR:
                txtHeaderStatus.setText(getString(R.string.sucess_facilities_pair));
                break;
            case SUCCESSUPDATEFACILITY:
                txtHeaderStatus.setText(getString(R.string.sucess_facilities));
                break;
            case SUCCESSUPDATEPAIR:
                txtHeaderStatus.setText(getString(R.string.sucess_update_pair));
                SearchSecondPairBAFragment fragment = (SearchSecondPairBAFragment) getSupportFragmentManager().findFragmentByTag(BaScreen.SECONDARYPAIR.toString());
                // If the SECONDARYPAIR screen is found and isVisible() holds, it goes back and
                // shows a fresh SECONDARYPAIR screen so it reflects the updated pair.
                if (fragment != null && fragment.isVisible()) {
                    onBackPressed();
                    replaceScreen(BaScreen.SECONDARYPAIR);
                }
                hideLoadingIndicator();
                break;
            default:
                txtHeaderStatus.setText(getString(R.string.refreshed_BA));
                break;
        }
        // Shows only the status pane. The delayed task then restores the details after 5 * 1000 =
        // 5000 ms, on the looper of the thread calling this method.
        headerLoading.setVisibility(View.INVISIBLE);
        headerFail.setVisibility(View.INVISIBLE);
        headerInformation.setVisibility(View.VISIBLE);
        ba_major_details.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                showBaHeaderFragment();
            }
        }, 5 * 1000);
    }

    @Subscribe
    public void onReturnBA(PendencyActionHolder navigation) {
        // For the BA_CONTROLLER target, it refreshes the header fields and refreshes the visible
        // tabs in place instead of replacing the fragment. It then shows the refreshed status.
        if (navigation.getTarget().equals(PendencyActionHolder.PendencyTarget.BA_CONTROLLER)) {
            updateBaInfo();
            BaTabsFragment tabsFragment = (BaTabsFragment) getSupportFragmentManager().findFragmentByTag(BaScreen.DETAILBA.toString());
            if (tabsFragment != null && tabsFragment.isVisible()) {
                tabsFragment.refreshTabs();
                hideLoadingIndicator();
            }
            showResult(BaResult.SUCCESSSEARCHBA);
        }
    }

    @Subscribe
    public void onSuccess(ContactInfoHolder holder) {
        FinalTestConsultVlx info = holder.getInfo();
        if (info != null) {
            // Steps 13, 18 and 10 stop the flow: 13 shows the recall limit, and 18 and 10 show the
            // VLX final test limit, each after closing the progress. A null info does nothing.
            if (info.getStep() == 13 || info.getStep() == 18 || info.getStep() == 10) {
                dismissFullScreenProgress();
                if (info.getStep() == 13) {
                    showWarningDialog(getString(R.string.limit_recalls));
                } else {
                    showWarningDialog(getString(R.string.limit_final_test_vlx));
                }
            } else if (getCurrentDetail() != null) {
                String orderId = getCurrentDetail().getGeneral().getNumber();
                String secondBaId = getCurrentDetail().getGeneral().getSecondBANumber();
                // Step 19 becomes step 2 when the data provider finds the BA named by the second
                // BA number. For example, a step 19 with that BA found is saved as step 2.
                if (getDataProvider().getSpecificBA(secondBaId) != null && info.getStep() == 19) {
                    info.setStep(2);
                }

                // The possibly adjusted result is saved for this BA number before
                // FinalTestVlxActivity opens with the consult status flag and the saved pendency
                // type Final_Test_Vlx.
                getVlxHelper().saveVlxResult(orderId, info, 1);

                Intent finalTstVlxActivity = new Intent(getContext(), FinalTestVlxActivity.class);
                finalTstVlxActivity.putExtra("final_test_vlx_consult_status", true);
                PendencyHelper.savePendencyType("Final_Test_Vlx", getContext());
                startActivity(finalTstVlxActivity);
                dismissFullScreenProgress();
            }
        }
    }

}
