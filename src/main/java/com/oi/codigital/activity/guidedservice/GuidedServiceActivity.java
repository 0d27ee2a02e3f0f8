/*
 * Hosts the guided-service flow. It binds the work-order header views, creates a
 * GuidedServicePresenter with itself as the view, and fills the header from the current work
 * order. User actions and fragment callbacks are forwarded to the presenter, many of them on a new
 * background thread. The view methods the presenter calls do their UI work through runOnUiThread.
 * Screens are swapped in R.id.container by showFragmentInContainer, whose tag must name a
 * GuidedServiceStep because updateViewForState is chosen from it. If that swap throws, the
 * fragment is kept and shown again in onPostResume. The repositories and the session loader are
 * created on first request.
 */
package com.oi.codigital.activity.guidedservice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.base.navigation.NavigationView2;
import com.oi.codigital.fragments.generic.description.DescriptionHost;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusView;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.guidedservice.reasons.GuidedServiceReasonListener;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.guidedservice.flow.GuidedServicePresenter;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.List;

public class GuidedServiceActivity
        extends BaseDialogActivity
        implements ResultListener, DescriptionHost, FollowStatusView, GuidedServiceReasonListener,
        NavigationView2 {

    @BindView(R.id.ba_phone)
    TextView txtBaPhone;
    @BindView(R.id.ba_product)
    TextView txtBaProduct;
    @BindView(R.id.ba_scheduled)
    TextView txtBaScheduled;
    @BindView(R.id.ba_from_procon)
    TextView txtBaFromProcon;
    @BindView(R.id.ba_repetead)
    TextView txtBaRepetead;
    @BindView(R.id.ba_back_area)
    LinearLayout baBackArea;
    @BindView(R.id.ba_major_details)
    LinearLayout baMajorDetails;
    @BindView(R.id.header_title_text_view)
    TextView titleActivity;
    @BindView(R.id.ba_activate_gps)
    LinearLayout baActivateGps;
    @BindView(R.id.ba_searching_location)
    LinearLayout baSearchingLocation;
    @BindView(R.id.ba_validated_location)
    LinearLayout baValidatedLocation;
    @BindView(R.id.txtHeaderLocation)
    TextView txtHeaderLocation;
    @BindView(R.id.appbarlayout)
    LinearLayout appBarLayout;
    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;

    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    private Dialog attentionDialog;
    /**
     * Created on the first call to getSessionModel and reused afterwards.
     */
    private AssociatesLoader sessionModel;
    /**
     * Assigned inside showMessage's UI runnable; the OK listener reads it to dismiss the dialog it
     * belongs to.
     */
    private Dialog okDialog;
    private GuidedServicePresenter presenter;
    /**
     * Created on the first call to getPreferences.
     */
    private BARepository preferences;
    /**
     * Created on the first call to getConfigModel.
     */
    private PendencyService configModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The maps helper is given the GUIDED_SERVICE pending type before the layout and presenter
        // are set up.
        GoogleMapsAPIHelper.setPendType("GUIDED_SERVICE");

        setContentView(R.layout.activity_guided_service);
        // With ADJUST_PAN the window pans to keep the focused field visible when the keyboard
        // opens, instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Fills the @BindView fields through GuidedServiceActivity_ViewBinding, so no bound view
        // may be touched before this line.
        ButterKnife.bind(this, this);

        baBackArea.setVisibility(View.GONE);
        titleActivity.setText(getString(R.string.guided_service));

        // The presenter is built first, on the UI thread, so clicks and fragment callbacks find it;
        // loadDetails then fills the header.
        setupPendencyPresenter();
        loadDetails();
    }

    /**
     * If an earlier showFragmentInContainer threw, the fragment and tag it kept are shown again
     * here, with popPrevious set.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (getCurrentFragment() != null)
            showFragmentInContainer(getCurrentFragment(), getFragmentTag(), true);
    }

    // The presenter is built on the UI thread, so clicks and fragment callbacks always find it
    private void setupPendencyPresenter() {

        presenter = new GuidedServicePresenter(GuidedServiceActivity.this);
    }

    @Override
    protected void onStop() {

        // Guarded because the presenter is assigned only near the end of onCreate.
        if (presenter != null)
            presenter.resumeIfGuided();

        super.onStop();
    }

    /**
     * A full-screen progress is shown and the presenter's follow-status action runs off the UI
     * thread. refresh dismisses the progress.
     */
    @OnClick(R.id.ba_refresh_area)
    public void onClickRefreshArea() {

        showFullScreenProgress(this);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.handleFollowStatusAction();
                    }
                }
        ).start();
    }

    /**
     * Shows the progress, then rechecks the follow-status authorization on a background thread,
     * just like onRetry.
     */
    @OnClick(R.id.ba_refresh_button)
    public void onClickBaRefreshButton() {

        showFullScreenProgress(this);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.checkFollowStatusAuthorization();
                    }
                }
        ).start();
    }

    /**
     * May be called from a worker thread, so the dialog is built on the UI thread. Tapping OK
     * submits the session first and then dismisses the dialog.
     */
    @Override
    public void showMessage(final String message) {

        runOnUiThread(
                new Runnable() {

                    @Override
                    public void run() {
                        okDialog = createAlertDialog(
                                getString(R.string.attention),
                                message,
                                getString(R.string.ok),
                                GuidedServiceActivity.this,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        presenter.submitSession();
                                        okDialog.dismiss();
                                    }
                                }
                        );
                    }
                }
        );
    }

    @Override
    public BADetails getModel() {
        return getOrCreateWorkOrder();
    }

    @Override
    public void showProgress() {
        goToInitialScreen();
    }

    @Override
    public void navigateBack() {}

    @Override
    public void finishFlow() {}

    @Override
    public void onBackPressed() {}

    @Override
    public void showLoading() {}

    @Override
    public void refresh() {
        dismissFullScreenProgress();
    }

    @Override
    public void sendReasonResult(FlowItem flowItem) {
        presenter.saveClientData(flowItem);
    }

    /**
     * The value of part picks the GPS banner. 0 shows the activate prompt, which opens the
     * location settings with request code 3, handled in onActivityResult. 1 hides the prompt and
     * shows the searching text with the percentage; for example, 40 is formatted into
     * guided_service_geo_text_searching. 2 swaps the searching banner for the validated one and
     * hides that after three seconds. Any other value hides all three.
     */
    @Override
    public void updateProgress(final int part, final int percent) {

        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (part == 0) {

                            baActivateGps.setVisibility(View.VISIBLE);

                            i_2.v(baActivateGps,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(viewIntent, 3);
                                        }
                                    });
                        } else if (part == 1) {

                            baActivateGps.setVisibility(View.GONE);

                            if (baSearchingLocation.getVisibility() != View.VISIBLE)
                                baSearchingLocation.setVisibility(View.VISIBLE);

                            String msgs = getString(R.string.guided_service_geo_text_searching, percent);
                            txtHeaderLocation.setText(msgs);
                        } else if (part == 2) {

                            baSearchingLocation.setVisibility(View.GONE);
                            baValidatedLocation.setVisibility(View.VISIBLE);

                            // The three-second wait runs on its own thread so the UI thread is not
                            // blocked; only hiding the banner goes back to the UI thread.
                            new Thread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(3000);
                                                runOnUiThread(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                baValidatedLocation.setVisibility(View.GONE);
                                                            }
                                                        }
                                                );
                                            } catch (InterruptedException e) {
                                                // If the sleep is interrupted, the error is logged
                                                // and the banner stays visible; the interrupt flag
                                                // is then set again on the thread.
                                                RemoteLogger.logError(getApplicationContext(),
                                                        "GuideServiceActivity -> Geo -> Approved",
                                                        "Erro ao realizar thread sleep",
                                                        getOrCreateWorkOrder(),
                                                        e
                                                );
                                                Thread.currentThread().interrupt();
                                            }
                                        }
                                    }
                            ).start();
                        } else {

                            baActivateGps.setVisibility(View.GONE);
                            baSearchingLocation.setVisibility(View.GONE);
                            baValidatedLocation.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    @Override
    public void onReasonSelected(Reason reason) {
        presenter.applyReasonDetails(reason);
    }

    @Override
    public void onWhiteOptionSelected(String option) {

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.handleRepairAction(option);
                    }
                }
        ).start();
    }

    @Override
    public void onButtonClick(final String description) {

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.handleLocationAction(description);
                    }
                }
        ).start();
    }

    @Override
    public AssociatesLoader getSessionModel() {

        if (sessionModel == null)
            sessionModel = new AssociatesLoader(this);

        return sessionModel;
    }

    @Override
    public BADetails getFragmentContent() {
        return presenter.getUserData();
    }

    @Override
    public void submitComponents(List<FieldRequestTech> components) {
        presenter.saveReasonComponents(components);
    }

    /**
     * Returns early when there is no work order. Otherwise it fills the five header lines; the
     * physical number is turned into text with String.valueOf before it is formatted.
     */
    private void loadDetails() {

        if (getOrCreateWorkOrder() == null) return;

        BADetails details = getOrCreateWorkOrder();

        setPhoneText(PhoneCache.formatPhone(String.valueOf(details.getNetworkInfo().getPhysicalNumber())));
        setProductText(details.getGeneral().getActivity());
        setScheduledText(details.getGeneral().getScheduledWithClientDescription());
        setProconText(details.getGeneral().getOperationalPriorityDescription());
        setRepeatedText(details.getGeneral().getNumberRelapseDescription());
    }

    /**
     * A plain dialog with the attention title and an OK button, used by showToast,
     * showEmptyFieldError and onEmptyReasonList.
     */
    private void showAlert(String message) {
        showSimpleDialog(getString(R.string.attention), message, "OK", this);
    }

    @Override
    public void showToast(String message) {
        showAlert(message);
    }

    @Override
    public void showEmptyFieldError() {
        showAlert(getString(R.string.can_act_information));
    }

    @Override
    public void hideError() {
        showFullScreenProgress(this);
    }

    @Override
    public void onEmptyReasonList() {
        showAlert(getString(R.string.guided_service_rapair_without_reasons));
    }

    @Override
    public void onRetry() {
        showFullScreenProgress(this);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.checkFollowStatusAuthorization();
                    }
                }
        ).start();
    }

    /**
     * A message that equals open_supervidor_description, ignoring case, hides the refresh area.
     * Every message is then passed to the presenter on a background thread.
     */
    @Override
    public void showErrorMessage(String message) {

        if (message.equalsIgnoreCase(getString(R.string.open_supervidor_description)))
            refreshArea.setVisibility(View.GONE);

        final String msgToPresenter = message;

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.handleAuthorizationResponse(msgToPresenter);
                    }
                }
        ).start();
    }

    @Override
    public void onHostPaused() {
    }

    public void setProconText(String text) {
        txtBaFromProcon.setText(text);
    }

    /**
     * The phone is run through PhoneCache.formatPhone before it is shown.
     */
    public void setPhoneText(String phone) {
        txtBaPhone.setText(PhoneCache.formatPhone(phone));
    }

    public void setProductText(String product) {
        txtBaProduct.setText(product);
    }

    public void setRepeatedText(String repeated) {
        txtBaRepetead.setText(repeated);
    }

    public void setScheduledText(String scheduled) {
        txtBaScheduled.setText(scheduled);
    }

    /**
     * The request detail and components go to the presenter's local approval on a background
     * thread.
     */
    @Override
    public void submitForm(final String serviceRequestDetail, final List<FieldRequestTech> components) {

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.handleLocalApproval(serviceRequestDetail, components);
                    }
                }
        ).start();
    }

    @Override
    public void showTask(Delegate task) {
        callContact(task);
    }

    /**
     * There are three cases. A delegated task first shows a dialog naming the delegate's role in
     * lower case and their name; Continue dismisses it and calls the task's contact. A null task,
     * or a task with no contact, calls the supervisor contact from SessionPrefs. Any other task
     * calls its own contact. Every case uses ACTION_CALL, which places the call directly rather
     * than opening the dialer.
     */
    private void callContact(Delegate task) {

        if (task != null && task.isDelegated()) {

            final String phone = task.getContact();

            String message = "Este contato será realizado para o " + task.getRole().toLowerCase() + " " + task.getName() +
                    ", pois suas solicitações de autorização foram delegadas à ele.";

            attentionDialog = createAlertDialog(
                    getString(R.string.attention),
                    message,
                    getString(R.string.btn_continue),
                    this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            attentionDialog.dismiss();

                            Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            startCall(GuidedServiceActivity.this, dial);
                        }
                    }
            );
        } else if (task == null || task.getContact() == null) {
            Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(this)));
            startCall(this, dial);
        } else {
            Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + task.getContact()));
            startCall(this, dial);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the one the GPS prompt in updateProgress uses. On return from
        // settings, the presenter rechecks GPS and location off the UI thread, whatever the result
        // code. Other codes go to the base class.
        if (requestCode == 3) {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            presenter.checkGpsAndLocate();
                        }
                    }
            ).start();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * startActivity is posted to the UI thread, so the presenter can call this from a worker
     * thread.
     */
    @Override
    public void openIntent(final Intent intent) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                    }
                }
        );
    }

    @Override
    public BARepository getPreferences() {

        if (preferences == null)
            preferences = new BARepository(this);

        return preferences;
    }

    @Override
    public PendencyService getConfigModel() {

        if (configModel == null)
            configModel = new PendencyService(this);

        return configModel;
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public String getFormattedString(int stringId, Object... formatId) {
        return getString(stringId, formatId);
    }

    /**
     * Runs on the UI thread. It clears any kept fragment, optionally pops the top entry, then
     * replaces the container and adds the tag to the back stack. The tag is then parsed with
     * GuidedServiceStep.valueOf; for example, GEO_FAIL_RESULT hides the app bar. A tag that names
     * no step makes valueOf throw after the commit, and the catch then keeps the fragment and tag
     * just as it does for a failed transaction.
     */
    @Override
    public void showFragmentInContainer(final Fragment fragment, final String fragmentTag,
                                        final boolean popPrevious) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {

                            setCurrentFragment(null);
                            if (popPrevious)
                                getSupportFragmentManager().popBackStack();

                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                            transaction.replace(R.id.container, fragment);
                            transaction.addToBackStack(fragmentTag);
                            transaction.commit();

                            updateViewForState(GuidedServicePresenter.GuidedServiceStep.valueOf(fragmentTag));
                        } catch (Exception e) {
                            // Keep the fragment so that onPostResume can show it again
                            setCurrentFragment(fragment);
                            setFragmentTag(fragmentTag);
                        }
                    }
                }
        );
    }

    /**
     * The details and the refresh area are hidden first, so each step starts with both hidden and
     * shows only what it needs. The mock-location, rain-error and geo-fail steps hide the app bar.
     * The follow-status step shows the refresh area, the details and the app bar.
     * CHOOSE_REASON_REPAIR replaces the refresh area's children with an info icon that opens the
     * info interview, and leaves the app bar as it was. Every other step shows the app bar.
     */
    private void updateViewForState(GuidedServicePresenter.GuidedServiceStep state) {

        baMajorDetails.setVisibility(View.GONE);
        refreshArea.setVisibility(View.GONE);

        switch (state) {

            case GEO_MOCK_LOCATION:
            case RESULT_BA_RAIN_ERROR:
            case GEO_FAIL_RESULT:
            case GEO_FAIL_DESCRIPTION:
                setAppBarVisible(false);
                break;

            case GEO_FOLLOW_STATUS_AUTHORIZATION:
                refreshArea.setVisibility(View.VISIBLE);
                baMajorDetails.setVisibility(View.VISIBLE);
                setAppBarVisible(true);
                break;

            case CHOOSE_REASON_REPAIR:

                ImageView imgInfo = new ImageView(GuidedServiceActivity.this);

                imgInfo.setImageResource(R.drawable.icon_info_cinza_toolbar);
                i_2.v(imgInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openInfoInterview();
                    }
                });
                refreshArea.removeAllViews();
                refreshArea.addView(imgInfo);
                refreshArea.setVisibility(View.VISIBLE);
                break;

            default:
                setAppBarVisible(true);
                break;
        }
    }

    /**
     * Goes through runOnUiThread, which runs the change at once when the caller is already on the
     * UI thread.
     */
    private void setAppBarVisible(final boolean visible) {

        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        appBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
        );
    }
}
