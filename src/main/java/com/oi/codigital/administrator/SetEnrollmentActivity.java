/*
 * Lets a user type an enrollment code, checks it as they type, and sends it through
 * UserRepository. The presenter judges the code and keeps the last request sent, while the
 * activity shows the check icon, errors and a progress overlay. Outcomes are handled by EventBus
 * subscribers. A profile event saves the session, using the enrollment the presenter kept, and
 * opens a home activity chosen by role. Message and string events show an attention dialog. The
 * activity is subscribed from onCreate until onPause, and again from each onResume.
 */
package com.oi.codigital.administrator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oi.codigital.activity.sallesArea.mainSeller.MainSellerActivity;
import com.oi.codigital.base3.ActionListener;
import com.oi.codigital.events.ItemHolder;
import com.oi.codigital.events.MessageHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.repository.NotificationRepository;
import com.oi.codigital.model.repository.UserRepository;
import com.oi.codigital.model.supportmodels.ApiTechnicianEnrollmentRequest;
import com.oi.codigital.sst.MainSstActivity;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetEnrollmentActivity extends BaseDialogActivity implements SetEnrollmentView, ActionListener {

    /**
     * Set once in onCreate. It validates codes and holds the request sent last, which
     * initialValidation reads back when the profile arrives.
     */
    private SetEnrollmentPresenter presenter;
    private EventBus eventBus = EventBus.getDefault();

    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.txt_login_enrollment_layout)
    TextInputLayout txtEnrollmentLayout;
    @BindView(R.id.txt_login_enrollment)
    TextInputEditText txtEnrollment;
    @BindView(R.id.btnSendInformation)
    Button btnSendInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_enrollment);
        ButterKnife.bind(this);

        setPresenter(new SetEnrollmentPresenterImpl(this));
        presenter.onDismiss();

        showAppVersion();

        // Registering before the first onResume means that onResume finds the activity already
        // registered and skips resetSession.
        eventBus.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPermissions(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    private void showAppVersion() {
        setVersionText(getAppVersion());
    }

    /**
     * Any StringHolder event is treated as a connection failure: it is logged remotely and its
     * value is shown in the attention dialog.
     */
    @Subscribe
    public void onNoNetwork(StringHolder holder) {
        showConnectionError(holder);
    }

    public void showConnectionError(StringHolder holder) {
        RemoteLogger.logError(this, "SetEnrollmentActivity", "Erro de conexão: " + holder.getValue(), null, null);
        showLoginError(holder.getValue());
    }

    private void showEnrollmentError(TextInputLayout layout, boolean isEnabled, String text) {
        layout.setErrorEnabled(isEnabled);
        layout.setError(text);
    }

    private void focusEnrollmentField(TextInputEditText enrollmentField) {
        enrollmentField.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(enrollmentField, InputMethodManager.SHOW_IMPLICIT);
    }

    public String getEnrollmentText() {
        return txtEnrollment.getText().toString();
    }

    /**
     * Clears any error first. It shows a check icon and enables the send button only when the
     * presenter accepts the text. It returns that verdict so the caller decides whether to show
     * the wrong_enrollment error.
     */
    private boolean updateEnrollmentValidity() {
        showEnrollmentError(txtEnrollmentLayout, false, null);
        if (presenter.isValidEnrollment(getEnrollmentText())) {
            txtEnrollment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check, 0);
            btnSendInformation.setEnabled(true);
            return true;
        } else {
            btnSendInformation.setEnabled(false);
            txtEnrollment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return false;
        }
    }

    /**
     * Reads versionName from the package info. If the lookup fails, it logs, shows the dialog and
     * returns an empty string, and sendEnrollment stamps that string onto the request.
     */
    public String getAppVersion() {
        String versionAplicacao = "";
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionAplicacao = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("getVersionApp", "Erro ao buscar versão do app");
            RemoteLogger.logError(getActivity(), "getVersionApp", "Erro ao buscar versão do app" + ex.getMessage(), null, ex);
            showLoginError(ex.getMessage());
        }
        return versionAplicacao;
    }

    /**
     * Each goTo method starts its home activity with CLEAR_TOP and NEW_TASK, then finishes this
     * activity so back does not return to the enrollment screen.
     */
    public void goToSellerScreen() {
        Intent sellerIntent = new Intent(SetEnrollmentActivity.this, MainSellerActivity.class);
        sellerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(sellerIntent);
        finish();
    }

    public void goToSstScreen() {

        Intent sstIntent = new Intent(SetEnrollmentActivity.this, MainSstActivity.class);
        sstIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(sstIntent);
        finish();
    }

    public void goToSupervisorScreen() {
        Intent iSpervisor = new Intent(this, MainSupervisorActivity.class);
        iSpervisor.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(iSpervisor);
        finish();
    }

    public void goToMainScreen() {
        Intent main = new Intent(this, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);
        finish();
    }

    /**
     * The loading overlay is shown before the null check. After the version is stamped, stored
     * notifications are cleared and the badge count is set to 0 before enrollment starts.
     */
    public void sendEnrollment(ApiTechnicianEnrollmentRequest requestData) throws Exception {
        showLoadingIndicator();

        if (requestData == null) {
            throw new Exception("Verificar se as informações foram preenchidas.");
        }

        requestData.setVersion(getAppVersion());

        UserRepository userRepository = new UserRepository(getContext());
        // Must happen before enrollTechnician, since initialValidation later reads the enrollment
        // from this stored request to save the login session.
        presenter.setEnrollmentRequest(requestData);
        new NotificationRepository2(this).clear();
        new NotificationRepository(this).clearNotifications();
        new AppUtils().updateBadgeCount(this, 0);
        userRepository.enrollTechnician(requestData);
    }

    public void setPresenter(SetEnrollmentPresenter presenter) {
        this.presenter = presenter;
    }

    public void setVersionText(String version) {
        txtVersion.setText(SessionPrefs.getAppVersionLabel(this));
    }

    @Override
    protected void onPause() {
        // Stops result events from reaching a paused screen; onResume registers again.
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * Hides the overlay before showing the dialog. The dialog's listener is this activity, whose
     * onConfirm does nothing.
     */
    public void showLoginError(String error) {
        hideLoadingIndicator();

        showSimpleDialog(getString(R.string.login_attention), error, null, this);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Validates only at 7 or 8 characters, the only lengths the presenter can accept. For example,
     * "AB1234" (6) just clears the error and icon. "AB1234X" (7) fails the pattern, so the field
     * regains focus and shows the error.
     */
    @OnTextChanged(value = R.id.txt_login_enrollment,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTxtEnrollmentChanged(CharSequence s, int start, int before, int count) {
        if (getEnrollmentText().length() == 8 || getEnrollmentText().length() == 7) {
            if (!updateEnrollmentValidity()) {
                focusEnrollmentField(txtEnrollment);
                showEnrollmentError(txtEnrollmentLayout, true,
                        getString(R.string.wrong_enrollment));
            }
        } else {
            showEnrollmentError(txtEnrollmentLayout, false, null);
            txtEnrollment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Runs on any keyboard action whatever the length, so pressing done on a short code shows the
     * error. Returning true consumes the action.
     */
    @OnEditorAction(R.id.txt_login_enrollment)
    boolean validateLoginEnrollment() {
        if (!updateEnrollmentValidity()) {
            focusEnrollmentField(txtEnrollment);
            showEnrollmentError(txtEnrollmentLayout, true,
                    getString(R.string.wrong_enrollment));
        }
        return true;
    }

    @OnClick(R.id.btnSendInformation)
    void proceedWithProcess() {
        try {
            sendEnrollment(new ApiTechnicianEnrollmentRequest(getEnrollmentText()));
        } catch (Exception e) {
            Log.e("proceedWithProcess", "Erro ao enviar informação de login");
            RemoteLogger.logError(getActivity(), "proceedWithProcess", "Erro ao enviar informação de login" + e.getMessage(), null, e);
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void initialValidation(ItemHolder holder) {
        getActivity();
        try {
            UserProfile user = holder.getItem();

            if (user.getAccessToken() != null) {
                SessionPrefs.saveAdminLoginType(this, user.getRoleNDS());
                String enrolment = presenter.getEnrollmentRequest().getUserEnrollment();
                SessionPrefs.saveLoginSession(enrolment, user, getContext());

                NotificationRepository2 externalNotificationRepository = new NotificationRepository2(this);
                externalNotificationRepository.updateExternalService();

                // getUserRole uses UserRole.valueOf on getRoleNDS. A role name with no matching
                // constant throws IllegalArgumentException, which is caught below as no profile
                // found. A role that matches no branch opens no screen.
                if (presenter.getUserRole(user).equals(UserRole.SUPERVISOR) ||
                        presenter.getUserRole(user).equals(UserRole.SUPERVISOR_VADA) ||
                        presenter.getUserRole(user).equals(UserRole.GERENTE) ||
                        presenter.getUserRole(user).equals(UserRole.GERENTE_VADA) ||
                        presenter.getUserRole(user).equals(UserRole.LIDEROI)) { // Supervisor
                    goToSupervisorScreen();
                } else if (presenter.getUserRole(user).equals(UserRole.TECNICO) ||
                        presenter.getUserRole(user).equals(UserRole.TECNICO_VADA)) {

                    // Only technicians whose profile holds EXTERNAL_NOTIFICATION get a
                    // notification sync before the main screen opens.
                    if (user.getPermissions().contains(UserProfile.Permission.EXTERNAL_NOTIFICATION))
                        externalNotificationRepository.syncNotifications(true);

                    goToMainScreen(); // Técnico
                } else if (presenter.getUserRole(user).equals(UserRole.SELLER)) { // Seller
                    goToSellerScreen();
                } else if (presenter.getUserRole(user).equals(UserRole.TECNICO_SST) ||
                        presenter.getUserRole(user).equals(UserRole.TECNICO_SST_OI) ||
                        presenter.getUserRole(user).equals(UserRole.TECNICO_SST_VTAL)) {
                    goToSstScreen();
                }

            }
        } catch (IllegalArgumentException e) {
            Log.e("initialValidation", "Retorno de Login");
            RemoteLogger.logError(getActivity(), "initialValidation", "Retorno de Login" + e.getMessage(), null, e);
            showLoginError(getString(R.string.no_profile_found));
        }
    }

    @Subscribe
    public void logingError(MessageHolder messageHolder) {
        showLoginError(messageHolder.getMessage());
        hideLoadingIndicator();
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void hideLoadingIndicator() {
        this.dismissFullScreenProgress();
    }

    @Override
    public void showLoadingIndicator() {
        this.showFullScreenProgress(this);
    }

    @Override
    protected void onResume() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
            resetSession();
        }
        super.onResume();
    }
}
