/*
 * Hosts the parameters consultation flow and swaps its one fragment (start, countdown or result)
 * according to the status that BARepository lookups return. A lookup is started on BARepository
 * and a full-screen progress is shown; the outcome comes back over the default EventBus as
 * onSuccess or onError while the activity is registered, between onResume and onPause. The
 * comesFromOtherActivity flag lets a status passed in the intent be shown directly instead of
 * fetched, and onPause clears it so every later resume fetches again. The fragments call back
 * through their listener interfaces to start, retry or close.
 */
package com.oi.codigital.paramsConsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegionHolder;
import com.oi.codigital.model.VeloxConsultStatus;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.paramsConsult.InitialParamsConsult.InitialFragment;
import com.oi.codigital.paramsConsult.InitialParamsConsult.InitialParamsConsultListener;
import com.oi.codigital.paramsConsult.countDownParamsConsult.CountDownParamsConsultFragment;
import com.oi.codigital.paramsConsult.countDownParamsConsult.CountDownParamsConsultListener;
import com.oi.codigital.paramsConsult.resultParamsConsult.ResultParamsConsultFragment;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParamsConsultActivity extends BaseDialogActivity implements InitialParamsConsultListener,
    CountDownParamsConsultListener, com.oi.codigital.paramsConsult.resultParamsConsult.ResultListener {

  private BARepository sessionManager;
  private BARepository consultPresenter;
  private EventBus eventBus = EventBus.getDefault();
  private boolean comesFromOtherActivity = false;

  /**
   * Every caller passes true, so popping before adding keeps the back stack at one entry after
   * each swap (0 then 1, or 1, popped to 0, then 1), which onBackPressed relies on.
   * commitAllowingStateLoss does not throw when the state was already saved, at the cost of losing
   * this swap on restore.
   */
  private void replaceFragment(Fragment fragment, boolean popPrevious) {
    if (popPrevious) {
      getSupportFragmentManager().popBackStack();
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.container, fragment);
    transaction.addToBackStack(null);
    transaction.commitAllowingStateLoss();
  }

  // Status codes: "0" initial, "1" waiting, "11" and "51" finished with result
  private void handleStatus(VeloxConsultStatus consultStatus) {
    // Example: status "1" with an ETA of 30 shows a countdown of 30, while any unlisted code such
    // as "2" opens the error dialog.
    switch (consultStatus.getStatus()) {
      case "0":
        showInitialFragment();
        break;
      case "1":
        showCountDownFragment(consultStatus.getCountDownEta());
        break;
      case "11":
      case "51":
        showResultFragment(consultStatus);
        break;
      default:
        showError("Ocorreu um erro inesperado");
        break;
    }
  }

  /**
   * Returns an empty string when there is no current BA or no general section; callers treat empty
   * as an error and skip the fetch.
   */
  private String getAccountNumber() {
    return getSessionManager().getCurrentBA() != null && getSessionManager().getCurrentBA().getGeneral() != null
        ? getSessionManager().getCurrentBA().getGeneral().getNumber() : "";
  }

  private BARepository getConsultPresenter() {
    if (consultPresenter == null) {
      consultPresenter = new BARepository(getContext());
    }

    return consultPresenter;
  }

  private void showInitialFragment() {
    replaceFragment(new InitialFragment(), true);
  }

  private void showCountDownFragment(int timer) {
    replaceFragment(CountDownParamsConsultFragment.newInstance(timer), true);
  }

  private void showError(String errorMessage) {
    // The dialog's OK button removes the progress overlay and returns to MainActivity, and
    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the task,
    // this one included.
    showDialog(getString(R.string.attention), errorMessage, "OK",
        this, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismissFullScreenProgress();
            Intent it = new Intent(getContext(), MainActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
          }
        }, true);
  }

  private void showResultFragment(VeloxConsultStatus consultStatus) {
    replaceFragment(ResultParamsConsultFragment.newInstance(consultStatus), true);
  }

  private void readIntentParams() {
    Bundle bundle = getIntent().getExtras();

    if (bundle != null) {
      setComesFromOtherActivity(bundle.getBoolean("comesFromOtherActivity", false));

      VeloxConsultStatus consultStatus = bundle.getParcelable("PARAMS_CONSULT_STATUS");
      // The status from the intent is used only when the caller marked the launch as coming from
      // another activity and the code is non-empty; otherwise the status is fetched.
      if (isComesFromOtherActivity() && !consultStatus.getStatus().isEmpty()) {
        handleStatus(consultStatus);
      } else {
        retryConsult();
      }
    } else {
      retryConsult();
    }
  }

  private void startConsultation() {
    if (getAccountNumber().isEmpty()) {
      showError("Ocorreu um erro inesperado");
    } else {
      // Starts a lookup by number, while retryConsult fetches details instead; both report back
      // through the same EventBus handlers.
      showFullScreenProgress(getContext());
      getConsultPresenter().fetchBaByNumber(getAccountNumber());
    }
  }

  private BARepository getSessionManager() {
    if (sessionManager == null) {
      sessionManager = new BARepository(getContext());
    }
    return sessionManager;
  }

  public boolean isComesFromOtherActivity() {
    return comesFromOtherActivity;
  }

  public void setComesFromOtherActivity(boolean comesFromOtherActivity) {
    this.comesFromOtherActivity = comesFromOtherActivity;
  }


  @Override
  public void closeScreen() {
    finish();
  }

  @Override
  public void onStartConsultation() {
    startConsultation();
  }

  @Override
  public void retryConsult() {
    if (getAccountNumber().isEmpty()) {
      showError("Ocorreu um erro inesperado");
    } else {
      showFullScreenProgress(getContext());
      getConsultPresenter().fetchBaDetails(getAccountNumber());
    }
  }

  @Override
  public void showMessage(String message) {
    showAlertWithExit(getString(R.string.attention), message, "OK", this);
  }

  @Override
  public void onBackPressed() {
    int tam = getSupportFragmentManager().getBackStackEntryCount();
    // With the single entry that replaceFragment keeps, back finishes the activity instead of
    // popping to an empty container.
    if (tam == 1) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_params_consult);

    ButterKnife.bind(this);

    if (savedInstanceState == null) {
      readIntentParams();
    }
  }


  @Subscribe
  public void onError(NameCountHolder error) {
    // Logs the failure remotely with the holder's name as its message, then shows that same name
    // in the error dialog.
    RemoteLogger.logError(this, "Consulta de Parâmetros", "Error on Consulta de Parâmetros: " + error.getName(), null, null);
    showError(error.getName());
  }

  @Override
  protected void onPause() {
    super.onPause();
    eventBus.unregister(this);
    // Reset so that coming back to this activity later triggers a fresh fetch in onResume.
    setComesFromOtherActivity(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked so that a resume without a matching pause does not register twice, which EventBus
    // rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      eventBus.register(this);
    }

    if (!isComesFromOtherActivity()) {
      retryConsult();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("comesFromOtherActivity", false);
  }


  @Subscribe
  public void onSuccess(RegionHolder success) {
    // The status is handled before the progress overlay is removed, so the new fragment is already
    // queued when the overlay goes.
    handleStatus(success.getRegion());
    dismissFullScreenProgress();
  }
}
