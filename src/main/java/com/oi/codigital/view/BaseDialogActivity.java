/*
 * Gives activities shared helpers for dialogs, the progress overlay, fragments and navigation, and
 * lazily holds the current work order and its repository. Most show methods post to the UI thread
 * and check canShowDialog again there. If a dialog fragment cannot be shown because state is
 * already saved, it is parked in pendingDialog and shown in onResume. EventBus events and an
 * expired token lead back through RepositoryHelper, and goToInitialScreen picks the home activity
 * from the stored user role. Each of the three DialogFragment slots holds at most one instance,
 * because each getter dismisses the old one before creating the next.
 */
package com.oi.codigital.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oi.codigital.base3.ActionListener;
import com.oi.codigital.base3.BaseView;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.events.ControllerRequestHolder;
import com.oi.codigital.events.TextHolder;
import com.oi.codigital.fragments.dialog.ConfirmDialogFragment;
import com.oi.codigital.fragments.dialog.InputDialogFragment;
import com.oi.codigital.fragments.dialog.RadioOptionDialogFragment;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.StringPair;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.sst.MainSstActivity;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.supervisor.service.ValidateNewPaService;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.DeviceInfo;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base for screens that show dialogs, a progress overlay and fragments. Most UI calls check
 * canShowDialog before posting to the UI thread and again inside the posted code, because the
 * activity can finish in between. The dialog-listener callbacks here only dismiss the dialog;
 * subclasses override them to react.
 */
public abstract class BaseDialogActivity extends androidx.appcompat.app.AppCompatActivity implements BaseView,
        ConfirmDialogFragment.ConfirmDialogListener, RadioOptionDialogFragment.OptionSelectedListener,
        InputDialogFragment.InputDialogListener {

    /**
     * At most one progress overlay is tracked. showFullScreenProgress replaces it, and dismissFullScreenProgress
     * dismisses it and sets the field to null.
     */
    Dialog progressDialog;
    /**
     * One-button and permission dialogs share this slot, so showing either one dismisses whichever
     * of them is still open, through getSimpleDialog.
     */
    ConfirmDialogFragment simpleDialog;
    /**
     * Cached work order. It is filled from the repository on first read, or replaced by a fresh
     * one in getOrCreateWorkOrder.
     */
    private BADetails workOrder;
    /**
     * Slot for the radio-option dialog. getAlertDialog dismisses the previous instance before
     * replacing it.
     */
    RadioOptionDialogFragment alertDialog;
    private AppUtils helper;
    InputDialogFragment inputDialog;
    /**
     * Set by showFragmentInContainer only when its transaction throws, or directly through
     * setCurrentFragment. Each showFragmentInContainer run clears it first.
     */
    private Fragment currentFragment;
    /**
     * Holds one parked dialog from showDialogSafely, which onResume shows and then clears. A
     * second failure before that overwrites the first, together with pendingTag.
     */
    private DialogFragment pendingDialog;
    private String pendingTag;
    /**
     * Stored by checkPermissions and run from onRequestPermissionsResult. It is never cleared, so
     * every later permission result runs it again.
     */
    private ActionListener permissionCallback;
    private String fragmentTag;
    /**
     * Created lazily by getDataProvider, with this activity as its context.
     */
    private BARepository dataProvider;

    private Uri buildTelUri(String number) {
        // Appends the number exactly as given; for example, "5551234" gives tel:5551234.
        return Uri.parse("tel:" + number);
    }

    private void handleExtras(Bundle savedInstanceState) {

        // A saved-state bundle takes precedence over the launch intent, so on recreation the
        // intent extras are not passed to onExtrasReceived.
        if (savedInstanceState != null) {
            handleNonNullExtras(savedInstanceState);
        } else if (getIntent() != null) {
            handleNonNullExtras(getIntent().getExtras());
        }

    }

    private void handleNonNullExtras(Bundle extras) {
        // When the intent has no extras the hook is skipped, rather than called with null.
        if (extras != null) {
            onExtrasReceived(extras);
        }
    }

    // Shows the dialog, or keeps it for onResume when the state is already saved
    private void showDialogSafely(DialogFragment dialog, String tag) {
        try {
            // A finishing activity gets no dialog, and nothing is parked for later.
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), tag);
            }
        } catch (IllegalStateException e) {
            // FragmentManager refuses show after onSaveInstanceState, so the dialog and tag are
            // kept for onResume to show.
            pendingDialog = dialog;
            pendingTag = tag;
        }
    }

    /**
     * Hook for subclasses, called from onCreate with either the saved state or the intent extras,
     * and never with null.
     */
    protected void onExtrasReceived(Bundle extras) {
        // NOOP
    }

    @Override
    public void showProgress() {
        // Finishes this activity, then starts the home activity chosen by goToInitialScreen.
        // ErrorShowMessage wires this to its dialog button.
        finish();
        goToInitialScreen();
    }

    public void resetSession() {
        RepositoryHelper.isLegacyAvailable(this);
    }

    public void showFullScreenProgress(Context context) {
        if (canShowDialog(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canShowDialog(context)) {
                        // This code already runs on the UI thread, so the runOnUiThread inside
                        // dismissFullScreenProgress runs at once. The old overlay is gone before the field
                        // is replaced.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            BaseDialogActivity.this.dismissFullScreenProgress();
                        }
                        // The window background is made transparent, so only the dialog_progress
                        // layout is drawn over the activity.
                        progressDialog = new Dialog(context, android.R.style.Theme_Black);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
                        progressDialog.setContentView(view);
                        // Neither back nor a touch outside removes it. Only dismissFullScreenProgress or
                        // onStop do.
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        // A third check right before show. If the window has gone away meanwhile,
                        // the BadTokenException is only logged, and progressDialog stays set but
                        // not showing.
                        if (canShowDialog(context)) {
                            try {
                                progressDialog.show();
                            } catch (WindowManager.BadTokenException e) {
                                timber.log.Timber.e(e);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCancel(DialogFragment dialog) {
        dialog.dismiss();
    }

    public BADetails getCurrentWorkOrder() {
        // While the repository keeps returning null, it is queried again on every call.
        if (workOrder == null) {
            workOrder = getDataProvider().getCurrentBA();
        }
        return workOrder;
    }

    public void showSimpleDialog(String title, String message, String positive, Context context) {
        if (canShowDialog(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canShowDialog(context)) {
                        // Passes true for cancelOnTouchOutside, unlike showInfoDialog, which
                        // passes false.
                        showOneButtonDialog(title, message, positive, true);
                    }
                }

            });
        }

    }

    @Subscribe
    public void ErrorShowMessage(ControllerRequestHolder event) {
        // Only BA_INTERDICTION events are handled. The event's code becomes the title and its name
        // the button text. The button runs showProgress, which finishes this screen and goes home,
        // and touching outside does not cancel the dialog.
        if (event.getController()==ControllerRequestHolder.RequestTarget.BA_INTERDICTION) {
            showDialog(event.getCode(), event.getName(), event.getMessage(), getContext(), v -> showProgress(), Boolean.FALSE);
        }
    }

    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    public void dismissFullScreenProgress() {
        if (canShowDialog(this)) {
            BaseDialogActivity activity = BaseDialogActivity.this;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canShowDialog(activity)) {
                        // Does nothing when no overlay is showing, so calling it twice in a row
                        // changes nothing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                }
            });
        }


    }

    @Override
    public void hideProgress() {
        if (canShowDialog(getContext())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clears the fragment back stack. The count is read once, and popBackStack
                        // only queues a pop, so exactly count pops are queued; with 3 entries, 3
                        // pops leave the stack empty.
                        int count = getSupportFragmentManager().getBackStackEntryCount();
                        for (int i = 0; i < count; i++) {
                            getSupportFragmentManager().popBackStack();
                        }
                    } catch (Exception e) {
                        Log.e("UNEXPECTED_ERROR", "run: ", e);
                    }
                }
            });
        }
    }

    public void checkPermissions(ActionListener callback) {
        // Below API 23 nothing is asked. On API 23 and above, when permissions are missing, the
        // dialog is shown and the callback stored. When permissions are already held, the callback
        // is not called here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!DeviceInfo.hasRequiredPermissions(BaseDialogActivity.this)) {
                showPermissionDialog(getString(R.string.aviso_permissoes));
                this.permissionCallback = callback;
            }
        }
    }

    protected void callPhone(String phoneNumber) {
        // ACTION_CALL dials without the dialer's confirmation step. If no activity handles it, an
        // attention dialog is shown instead.
        Intent intent = new Intent(Intent.ACTION_CALL, buildTelUri(phoneNumber));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showSimpleDialog(getString(R.string.attention), getString(R.string.not_diel_app), "OK", BaseDialogActivity.this);
        }
    }

    /**
     * Starts an ACTION_CALL intent. Without the CALL_PHONE permission startActivity throws
     * SecurityException, and the dialer opens with the same number instead.
     */
    public static void startCall(Context context, Intent call) {
        try {
            context.startActivity(call);
        } catch (SecurityException e) {
            // ACTION_DIAL needs no CALL_PHONE permission.
            context.startActivity(new Intent(Intent.ACTION_DIAL, call.getData()));
        }
    }

    public void leaveScreen() {
        // Goes through onBackPressed, so fragment back-stack entries are popped before the
        // activity itself finishes, and any subclass override of onBackPressed applies.
        onBackPressed();
    }

    @Override
    public void onInputConfirmed(DialogFragment dialog, String barcode, String comment) {
        dialog.dismiss();
    }

    protected void popAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The bound is reread on each pass, but a queued pop does not change the count until it
        // runs. So this queues one pop for each entry present at the start.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onConfirm(DialogFragment dialog) {
        dialog.dismiss();
    }

    public void showFragmentInContainer(final Fragment fragment, final String tag, final boolean popPrevious) {

        if (canShowDialog(getContext())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Cleared first, so after this run currentFragment and fragmentTag are set
                        // only if the transaction threw. The fragment can then be read back
                        // through getCurrentFragment.
                        currentFragment = null;
                        if (popPrevious) {
                            // The pop is queued before the replace and runs ahead of it, so the
                            // new fragment takes the popped entry's place; for example, stack A, B
                            // with popPrevious and fragment C gives A, C.
                            getSupportFragmentManager().popBackStack();
                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, fragment);
                        transaction.addToBackStack(tag);
                        // commitAllowingStateLoss avoids the exception after onSaveInstanceState,
                        // but the transaction may then be lost if the state is restored.
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        currentFragment = fragment;
                        fragmentTag = tag;
                    }
                }
            });
        }

    }

    @Override
    public void showDialog(String title, String message, String buttonTitle, Context context, View.OnClickListener listener, Boolean cancelOnClick) {
        if (canShowDialog(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canShowDialog(context)) {
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_alert);

                        final Button positiveButton = dialog.findViewById(R.id.dialog_confirm_button);
                        // A null button text keeps the text from the dialog_alert layout. The
                        // other dialog builders below follow the same rule.
                        if (buttonTitle != null) {
                            positiveButton.setText(buttonTitle);
                        }
                        // cancelOnClick is unboxed here, so passing null throws inside the posted
                        // Runnable.
                        dialog.setCanceledOnTouchOutside(cancelOnClick);
                        final TextView header = dialog.findViewById(R.id.dialog_alert_title);
                        final TextView body = dialog.findViewById(R.id.dialog_alert_text);
                        header.setText(title);
                        body.setText(message);
                        c.a.a.a.i_2.v(positiveButton, listener);
                        if (canShowDialog(context)) {
                            // Any progress overlay is dismissed just before the alert appears.
                            dismissFullScreenProgress();
                            dialog.show();
                        }
                    }
                }

            });
        }

    }

    public boolean canShowDialog(Context context) {
        // Both the passed context and this activity must be alive according to
        // AppUtils.isActivityAlive. A dialog built on another activity's context is refused if
        // either one has gone.
        return getHelper().isActivityAlive(context) && getHelper().isActivityAlive(this);
    }
    protected int dpToPx(float dp) {
        return getHelper().dpToPx(this, dp);
    }

    public BARepository getDataProvider() {
        if (dataProvider == null) {
            dataProvider = new BARepository(this);
        }
        return dataProvider;
    }

    @Override
    public void onOptionSelected(DialogFragment dialog, String selectedOption) {
        dialog.dismiss();
    }

    public AppUtils getHelper() {
        if (helper == null) {
            helper = new AppUtils();
        }
        return helper;
    }

    @Override
    public void showToast(String text) {
        // Shows a one-button attention dialog, not a Toast. It is posted through showSimpleDialog
        // and replaces any open simple dialog.
        showSimpleDialog(getString(R.string.attention), text, "OK", BaseDialogActivity.this);
    }

    protected <T> T findFragmentById(int id, Class<T> type) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(id);
        // Returns null when the container holds no fragment or a fragment of another type. For
        // example, asking for a ListFragment while a DialogFragment is there gives null, not a
        // ClassCastException.
        return type.isInstance(fragment) ? type.cast(fragment) : null;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public Dialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void onInputCancelled(DialogFragment dialog) {
        dialog.dismiss();
    }

    public void showInputDialog() {
        InputDialogFragment dialog = getInputDialog();
        // Uses the tag SimpleDialogOneBtn, which the one-button dialog also uses.
        if (!dialog.isAdded() && !dialog.isVisible())
            showDialogSafely(dialog, "SimpleDialogOneBtn");
    }

    /**
     * Each call passes the previous instance to dismissAllowingStateLoss and replaces the field
     * with a new one, so callers should not keep an older instance.
     */
    public InputDialogFragment getInputDialog() {
        if (inputDialog != null) inputDialog.dismissAllowingStateLoss();
        inputDialog = new InputDialogFragment();
        return inputDialog;
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnDismissListener onDismissListener) {
        if (canShowDialog(this)) {
            BaseDialogActivity activity = BaseDialogActivity.this;
            runOnUiThread(() -> {
                if (canShowDialog(activity)) {
                    // Dismisses any progress overlay first. The built AlertDialog has no buttons,
                    // and onDismissListener, when given, runs whenever the dialog is dismissed.
                    dismissFullScreenProgress();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(BaseDialogActivity.this);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    if (onDismissListener != null) {
                        builder.setOnDismissListener(onDismissListener);
                    }
                    final Dialog dialog = builder.create();
                    if (canShowDialog(activity)) {
                        dialog.show();
                    }
                }
            });
        }
    }

    protected <T> T getIntentExtra(String key, Class<?> clazz, T fallback) {
        Intent intent = this.getIntent();
        T value = fallback;

        // Returns the fallback when there is no intent, no extras, no such key (isInstance(null)
        // is false), or a value of another class. For example, a key holding the String "7" asked
        // for with Integer.class returns the fallback.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (clazz.isInstance(extras.get(key))) {
                // Unchecked cast: clazz and T must agree, or a ClassCastException appears where
                // the caller assigns the result.
                value = (T) extras.get(key);
            }
        }
        return value;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public Dialog createConfirmDialogCancelable(String title, String message, String negativeButtonTitle, View.OnClickListener negativeButtonListener,
                                                String positiveButtonTitle, View.OnClickListener positiveButtonListener, boolean cancelOnTouchOutside, Context context) {
        if (canShowDialog(context)) {

            // The Dialog is created on the calling thread but set up and shown in the posted
            // Runnable, so the returned reference may not be showing yet.
            Dialog dialog = new Dialog(context);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_confirm);
                    // Outside touches never cancel this dialog. The cancelOnTouchOutside parameter
                    // instead decides whether either button cancels it after running its listener.
                    dialog.setCanceledOnTouchOutside(false);
                    final Button negative = dialog.findViewById(R.id.dialog_cancel_button);
                    if (negativeButtonTitle != null) {
                        negative.setText(negativeButtonTitle);
                    }
                    final Button positive = dialog.findViewById(R.id.dialog_confirm_button);
                    if (positiveButtonTitle != null) {
                        positive.setText(positiveButtonTitle);
                    }
                    final TextView header = dialog.findViewById(R.id.dialog_confirm_title);
                    final TextView body = dialog.findViewById(R.id.dialog_confirm_text);
                    header.setText(title);
                    body.setText(message);
                    c.a.a.a.i_2.v(negative, v -> {
                        // Both listeners are called without a null check, so each must be
                        // non-null, or the click throws.
                        negativeButtonListener.onClick(v);
                        if (cancelOnTouchOutside) {
                            dialog.cancel();
                        }
                    });
                    c.a.a.a.i_2.v(positive, v -> {
                        positiveButtonListener.onClick(v);
                        if (cancelOnTouchOutside) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }

            });
            return dialog;
        } else {
            return null;
        }
    }

    public Dialog showTwoButtonDialog(String title, String message, String negativeButtonTitle, View.OnClickListener negativeButtonListener,
                                      String positiveButtonTitle, View.OnClickListener positiveButtonListener, Context context) {
        // Passes false, so neither button closes the dialog. The caller closes it through the
        // returned Dialog, which is null when canShowDialog fails.
        return createConfirmDialogCancelable(title, message, negativeButtonTitle,
                negativeButtonListener,
                positiveButtonTitle,
                positiveButtonListener, false, context);
    }


    /**
     * Not posted to the UI thread here. showSimpleDialog posts it, but showInfoDialog calls it
     * directly.
     */
    private void showOneButtonDialog(String title, String message, String positiveButtonTitle, boolean cancelOnTouchOutside) {
        // getSimpleDialog dismisses any earlier one-button or permission dialog before this one is
        // built.
        final ConfirmDialogFragment dialog = getSimpleDialog();
        final Bundle arguments = new Bundle();
        // showPermissionDialog uses the same argument keys but sends type PERMISSIONS instead.
        arguments.putSerializable("DIALOG_TYPE", ConfirmDialogFragment.ConfirmDialogType.ONE_BUTTON);
        arguments.putString("DIALOG_TITLE", title);
        arguments.putString("DIALOG_MESSAGE", message);
        arguments.putString("DIALOG_CONFIRM_BUTTON_TEXT", positiveButtonTitle);
        arguments.putBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", cancelOnTouchOutside);
        dialog.setArguments(arguments);
        // If state is already saved, showDialogSafely parks this dialog until onResume.
        if (!dialog.isAdded() && !dialog.isVisible())
            showDialogSafely(dialog, "SimpleDialogOneBtn");
    }

    public void showPermissionDialog(String message) {
        final ConfirmDialogFragment dialog = getSimpleDialog();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("DIALOG_TYPE", ConfirmDialogFragment.ConfirmDialogType.PERMISSIONS);
        arguments.putString("DIALOG_TITLE", getString(R.string.attention));
        arguments.putString("DIALOG_MESSAGE", message);
        arguments.putString("DIALOG_CONFIRM_BUTTON_TEXT", "Ok");
        arguments.putBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", false);
        dialog.setArguments(arguments);
        if (!dialog.isAdded() && !dialog.isVisible())
            showDialogSafely(dialog, "SimplePermissionDialog");
    }

    public void showRadioDialog(ArrayList<StringPair> radioOptions, String header, String title, String positiveButtonTitle, Context context) {
        if (canShowDialog(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canShowDialog(context)) {
                        // cancelOnTouchOutside is fixed to true for radio dialogs shown this way.
                        showRadioDialogNow(radioOptions, header,
                                title, positiveButtonTitle, true);
                    }
                }

            });
        }

    }

    public RadioOptionDialogFragment getAlertDialog() {
        if (alertDialog != null) alertDialog.dismissAllowingStateLoss();
        alertDialog = new RadioOptionDialogFragment();
        return alertDialog;
    }

    public void showInfoDialog(String title) {
        // Its only argument becomes the message, under a fixed attention title. It is not posted
        // to the UI thread, so it must be called from there.
        showOneButtonDialog(getString(R.string.attention), title,
                "Ok", false);
    }

    public ConfirmDialogFragment getSimpleDialog() {
        if (simpleDialog != null) simpleDialog.dismissAllowingStateLoss();
        simpleDialog = new ConfirmDialogFragment();
        return simpleDialog;
    }

    public void showAlertWithExit(String title, String message, String positiveButtonTitle, Context context) {
        if (canShowDialog(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canShowDialog(context)) {

                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_alert);

                        final Button positive = dialog.findViewById(R.id.dialog_confirm_button);
                        if (positiveButtonTitle != null) {
                            positive.setText(positiveButtonTitle);
                        }

                        final TextView header = dialog.findViewById(R.id.dialog_alert_title);
                        final TextView body = dialog.findViewById(R.id.dialog_alert_text);
                        header.setText(title);
                        body.setText(message);
                        // The button cancels the dialog and then calls leaveScreen. This path does
                        // not dismiss the progress overlay first.
                        c.a.a.a.i_2.v(positive, v -> {
                            dialog.cancel();
                            leaveScreen();
                        });
                        if (canShowDialog(context)) {
                            dialog.show();
                        }
                    }
                }

            });
        }

    }

    public Dialog createAlertDialog(String title, String message, String positiveButtonTitle, Context context, View.OnClickListener positiveButtonListener) {
        if (canShowDialog(context)) {

            // Built and shown on the calling thread without runOnUiThread, so callers must already
            // be on the UI thread. Returns null when canShowDialog fails.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);

            final Button positive = dialog.findViewById(R.id.dialog_confirm_button);
            if (positiveButtonTitle != null) {
                positive.setText(positiveButtonTitle);
            }

            final TextView header = dialog.findViewById(R.id.dialog_alert_title);
            final TextView body = dialog.findViewById(R.id.dialog_alert_text);
            header.setText(title);
            body.setText(message);
            c.a.a.a.i_2.v(positive, positiveButtonListener);
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    @Override
    public Dialog showConfirmDialog(String title, String message, String positiveButtonTitle, Context context, Boolean cancelable, View.OnClickListener positiveButtonListener) {
        if (canShowDialog(context)) {
            // Returned before the posted code sets it up, so the caller may receive the Dialog
            // before it has content or is showing.
            final Dialog dialog = new Dialog(context);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_alert);
                    // cancelable is unboxed for both calls, so null throws. It controls cancelling
                    // by back press as well as by outside touch.
                    dialog.setCanceledOnTouchOutside(cancelable);
                    dialog.setCancelable(cancelable);
                    final Button positive = dialog.findViewById(R.id.dialog_confirm_button);
                    if (positiveButtonTitle != null) {
                        positive.setText(positiveButtonTitle);
                    }

                    final TextView header = dialog.findViewById(R.id.dialog_alert_title);
                    final TextView body = dialog.findViewById(R.id.dialog_alert_text);
                    header.setText(title);
                    body.setText(message);
                    c.a.a.a.i_2.v(positive, positiveButtonListener);
                    dialog.show();
                }
            });
            return dialog;

        } else {
            return null;
        }
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait before extras are handled. onExtrasReceived runs
        // inside super.onCreate, so in a subclass that calls super first, the override runs before
        // the rest of that subclass's onCreate.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handleExtras(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        try {
            // Dismissing a fragment after state is saved can throw IllegalStateException. It is
            // caught here so super.onDestroy still runs.
            if (simpleDialog != null) {
                simpleDialog.dismiss();
            }
            if (pendingDialog != null) {
                pendingDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            timber.log.Timber.e(e);
        }
        super.onDestroy();
    }

    private void showRadioDialogNow(ArrayList<StringPair> radioOptions, String header, String title, String positiveButtonTitle, boolean cancelOnTouchOutside) {
        final RadioOptionDialogFragment dialog = getAlertDialog();
        final Bundle arguments = new Bundle();
        // header is stored under the title key and title under the message key, so the title
        // parameter of showRadioOptions appears as the message text.
        arguments.putString("DIALOG_TITLE", header);
        arguments.putString("DIALOG_MESSAGE", title);
        arguments.putString("DIALOG_CONFIRM_BUTTON_TEXT", positiveButtonTitle);
        arguments.putBoolean("DIALOG_CAN_CANCEL_OUTSIDE_CLICK", cancelOnTouchOutside);
        arguments.putParcelableArrayList("DIALOG_RADIO_OPTIONS", radioOptions);
        dialog.setArguments(arguments);

        if (!dialog.isAdded() && !dialog.isVisible())
            showDialogSafely(dialog, "DialogRadioButtons");
    }

    @Subscribe
    public void onMultiLogin(TextHolder event) {
        // Logged remotely before the dialog is shown. The button stops ValidateNewPaService, then
        // restartSession shows the overlay and finishes this activity once checkUpdate reports
        // back.
        RemoteLogger.logError(BaseDialogActivity.this, "Login_Error", "Login Error: " + event.getText(), null, null);
        BaseDialogActivity activity = BaseDialogActivity.this;
        showDialog(getString(R.string.attention), event.getText(), "OK", this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.stopService(new Intent(activity, ValidateNewPaService.class));
                restartSession();
            }
        }, Boolean.FALSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for any request code and regardless of grantResults, so the callback also runs when
        // the user denied.
        if (permissionCallback != null) {
            permissionCallback.onConfirm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An expired token stops ValidateNewPaService and restarts at the splash screen. The
        // pending dialog below is still handled in this same call.
        if (SessionPrefs.resetIfTokenExpired(this)) {
            stopService(new Intent(getBaseContext(), ValidateNewPaService.class));
            RepositoryHelper.restartToSplash(this);
        }
        if (pendingDialog != null) {
            // Uses plain show rather than showDialogSafely, after super.onResume, and then clears
            // the slot.
            pendingDialog.show(getSupportFragmentManager(), pendingTag);
            pendingDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses without clearing the field. A later dismissFullScreenProgress sees it not showing and
        // leaves the field set.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    @Override
    public void refresh() {
        // Only dismisses the progress overlay.
        dismissFullScreenProgress();
    }

    public void showRadioOptions(ArrayList<StringPair> options, String title) {
        showRadioDialog(options, getString(R.string.attention), title, "OK", BaseDialogActivity.this);
    }

    public BADetails getOrCreateWorkOrder() {
        // Runs only when no cached or stored work order exists. It creates a new one with
        // defaults, notifies subclasses and clears the follow-voicer prefs. The new order is kept
        // only in the field; this code does not write it to the repository.
        if (getCurrentWorkOrder() == null) {
            workOrder = new BADetails();
            workOrder.resetDefaults();
            onWorkOrderCreated();
            PendencyHelper.clearFollowVoicerPrefs(this);
            // if we created a new Model, lets go to the initial screen
            goToInitialScreen();
        }
        return workOrder;
    }

    /**
     * Hook that runs after a new work order gets its defaults and before the follow-voicer prefs
     * are cleared.
     */
    public void onWorkOrderCreated() {
        // To be implemented by child classes
    }

    protected void populateHeader(BADetails ba, String tag) {
        try {
            // Any missing view or null section, such as getGeneral() returning null, falls into
            // the catch. It is logged remotely with the tag and work order, leaving the header
            // partly filled.
            TextView ba_phone = findViewById(R.id.ba_phone);
            ba_phone.setVisibility(View.VISIBLE);
            // FTTH orders show the GPON access value in the phone field.
            if (ba.isFtth()) {
                ba_phone.setText(ba.getGeneral().getGponAccess());
            } else { // se não for ftth coloca o telefone do cliente
                String phone;
                // Without network info, a fixed digit string is formatted instead of the physical
                // number.
                if (ba.getNetworkInfo() != null){
                    phone = PhoneCache.formatPhone(
                            String.valueOf(ba.getNetworkInfo().getPhysicalNumber()));
                }
                else{
                    phone = PhoneCache.formatPhone("0000000000");
                }
                ba_phone.setText(PhoneCache.formatPhone(phone));
            }
            findViewById(R.id.ba_customer_contract).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.ba_product)).setText(ba.getGeneral().getActivity());
            ((TextView) findViewById(R.id.ba_scheduled)).setText(ba.getGeneral()
                    .getScheduledWithClientDescription());

            ((TextView) findViewById(R.id.ba_from_procon)).setText(ba.getGeneral()
                    .getOperationalPriorityDescription());

            ((TextView) findViewById(R.id.ba_repetead)).setText(ba.getGeneral()
                    .getNumberRelapseDescription());
        } catch (Exception e) {
            RemoteLogger.logError(this, tag, "Erro populate Header Information: " +
                    e.getMessage() + "" +
                    " -  StackTrace: " + Arrays.toString(e.getStackTrace()), ba, null);
        }
    }

    public void restartSession() {
        // The overlay stays up until createFinishCallback finishes this activity, on either
        // outcome of checkUpdate.
        showFullScreenProgress(this);
        RepositoryHelper.checkUpdate(getApplicationContext(), createFinishCallback(this));
    }


    @Override
    public void onPermissionsAccepted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(ApplicationConstants.getPermissions(), 123);
    }

    private static ApiCallback<String> createFinishCallback(Activity activity) {
        return new ApiCallback<String>() {
            @Override
            public void onError(ApiError error) {
                // The error is not shown; both outcomes finish the activity.
                activity.finish();
            }

            @Override
            public void onSuccess(String data) {
                activity.finish();
            }
        };
    }

    public void goToInitialScreen() {
        // TECNICO and TECNICO_VADA open MainActivity, and the three SST roles open
        // MainSstActivity. Any other value, including an unknown one, opens
        // MainSupervisorActivity, and a null role throws at equals.
        String userRole = SessionPrefs.getUserProfile(getContext());
        Intent intent;
        if (userRole.equals(UserRole.TECNICO.toString()) || userRole.equals(UserRole.TECNICO_VADA.toString())) {
            intent = new Intent(this, MainActivity.class);
        } else if (userRole.equals(UserRole.TECNICO_SST.toString())
                    || userRole.equals(UserRole.TECNICO_SST_OI.toString())
                    || userRole.equals(UserRole.TECNICO_SST_VTAL.toString())) {
            intent = new Intent(this, MainSstActivity.class);
        } else {
            intent = new Intent(this, MainSupervisorActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK empties the current task, so this activity and
        // everything under it are removed and the home activity becomes the new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    public void logoutWithCallback(ApiCallback<String> callback) {
        // Works like restartSession, but the caller's callback decides what follows. This code
        // does not dismiss the overlay.
        showFullScreenProgress(this);
        RepositoryHelper.checkUpdate(getApplicationContext(), callback);
    }

    @Override
    public void hideError() {
        // Shows the full-screen progress overlay; nothing is hidden here.
        showFullScreenProgress(BaseDialogActivity.this);
    }

}
