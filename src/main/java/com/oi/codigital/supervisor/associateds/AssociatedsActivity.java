/*
 * Lists the supervisor's or manager's technicians in a dialog-style activity and starts the
 * unblock and delegation screens from it. onCreate sets up an empty selection, registers on
 * EventBus and asks AssociatesLoader for the list. The loader's results come back as events:
 * onReturn sorts and shows them, and the error handlers show a dialog. The blocking answers (a
 * FaqItem list) are cached in associates: they come from the BLOCKING_ANSWERS extra, are fetched
 * on the first unblock if absent, and are saved with the instance state. Results from the child
 * screens decide whether to finish or reload the list.
 */
package com.oi.codigital.supervisor.associateds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.delegateassociates.DelegateActivity;
import com.oi.codigital.events.AssociatesHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.unblockassociates.UnblockActivity;
import com.oi.codigital.util.AppState;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.adapter.AssociatesAdapter2;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AssociatedsActivity extends BaseDialogActivity
    implements AssociatedSelectionContract {
  List<FaqItem> associates;
  AssociatesLoader loader;
  private AssociatedSelection selection;
  private EventBus eventBus = EventBus.getDefault();
  AssociatesAdapter2 adapter;
  @BindView(R.id.btnClose)
  ImageButton btnClose;

    public static final String IS_IND_DELEGATION_CANCEL_FLOW = "isIndDelegationCancelFlow";
    /**
     * Individual delegation and its cancel flow both start with this code, so onActivityResult
     * handles their results alike.
     */
    public static final int INDIVIDUAL_DELEGATION_CODE = 3321;
    public static final int UNBLOCK_TECH_CODE = 1111;

    public void openIndividualDelegation(){
        final Intent activity = new Intent(getContext(), DelegateActivity.class);
        activity.putExtra(IS_IND_DELEGATION_CANCEL_FLOW, false);
        startActivityForResult(activity,INDIVIDUAL_DELEGATION_CODE);
    }

  public AssociatedSelection getSelection() {
    return selection;
  }

  /**
   * The role in SessionPrefs picks which list is requested; the loader kept here is reused later
   * by refreshAssociateds.
   */
  public void loadAssociates() {
    showLoadingIndicator();
    loader = new AssociatesLoader(this);
    if (SessionPrefs.isManager(this)) {
      loader.loadManagerAssociates();
    } else {
      loader.loadSupervisorAssociates();
    }
  }

  public void openUnblock(FieldWorker worker, boolean from, List<FaqItem> associates) {
    final Intent activity = new Intent(getContext(), UnblockActivity.class);
    activity.putExtra("TECH_NAME ", worker.getName());
    activity.putExtra("TECH_REGISTRATION", worker.getRegistration());

      // Without loaded answers the unblock screen is told that loading failed
      if (from) {
          activity.putParcelableArrayListExtra("API_APR_INFO", (ArrayList<? extends Parcelable>) associates);
      } else {
          activity.putExtra("API_APR_INFO_ERROR", true);
      }
    startActivityForResult(activity,UNBLOCK_TECH_CODE);
  }

  public void refreshList() {
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  public void setAssociates(List<FaqItem> associates) {
    this.associates = associates;
  }

  public void setSelection(AssociatedSelection selection) {
    this.selection = selection;
  }

  public void showWarning(String warning) {
    showDialog(getString(R.string.attention), warning);
  }

  public void showDialog(final String title, final String message) {
    showSimpleDialog(title, message, null, this);
    // Every dialog also hides the progress overlay, which is how loading errors end the spinner.
    hideLoadingIndicator();
  }

  public void unblockTechnician(FieldWorker worker) {
      // associates stays null after a failed fetch, so the next unblock tries again; after a
      // success the cached list is reused and no request is made.
      if (associates == null) {
          showLoadingIndicator();
          loader = new AssociatesLoader(this);
          // The trace entry is sent before the fetch and is also handed to the loader together
          // with the worker.
          final TraceEntry traceEntry = new TraceEntry("HEALTH_CHECK", TraceId.TRACEIDENUM_HEALTH, null, worker.getRegistration());
          traceEntry.send(this);
          loader.fetchBlockingAnswers(worker, traceEntry, new ApiCallback<List<FaqItem>>() {
              @Override
              public void onError(ApiError error) {
                  refresh();
                  openUnblock(worker, false, null);
              }

              @Override
              public void onSuccess(List<FaqItem> faqItems) {
                  // The fetched list is cached before the screen opens, so later unblocks skip the
                  // request.
                  refresh();
                  setAssociates(faqItems);
                  openUnblock(worker, true, faqItems);
              }
          });
      } else {
          openUnblock(worker, true, associates);
      }
  }

    public void openIndividualCancel(){
        final Intent activity = new Intent(getContext(), DelegateActivity.class);
        activity.putExtra(IS_IND_DELEGATION_CANCEL_FLOW, true);
        startActivityForResult(activity,INDIVIDUAL_DELEGATION_CODE);
    }

    @Override
  public Context getContext() {
    return this;
  }

  public Activity getHostActivity() {
    return this;
  }

  @Override
  public void showLoadingIndicator() {
    showFullScreenProgress(this);
  }

  @OnClick(R.id.btnClose)
  void close() {
    finish();
  }

  @Override
  protected void onExtrasReceived(Bundle extras) {
    super.onExtrasReceived(extras);
    // getParcelableArrayList returns null when the extra is absent, and that null makes
    // unblockTechnician fetch the answers.
    associates = extras.getParcelableArrayList("BLOCKING_ANSWERS");
  }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful delegation or cancel closes this list; any other result sets AppState's
        // offline and ready flags to false.
        if (requestCode == INDIVIDUAL_DELEGATION_CODE){
            if (resultCode == RESULT_OK) {
                Log.d("INDDELEGATION", "RESULT OK!");
                finish();
            } else {
                Log.d("INDDELEGATION", "RESULT NOK");
                AppState.setOffline(false);
                AppState.setReady(false);
            }
        } else if (requestCode == UNBLOCK_TECH_CODE) {
            if (resultCode == RESULT_OK) {
                // The list is reloaded only when the unblock screen returns OK and sets
                // UNBLOCK_SUP_RETURN; a missing extra counts as false.
                if (data.getBooleanExtra("UNBLOCK_SUP_RETURN", false)) {
                    refreshAssociateds();
                }
            }
        }
    }

    @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.dialog_supervisor_technicians);
    ButterKnife.bind(this);
    // The selection's list is created by onDismiss, so it must run before anything uses the
    // selection, and registration comes before loadAssociates so the subscriber is in place when
    // the request is made.
    setSelection(new AssociatedSelectionImpl(this));
    selection.onDismiss();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    eventBus.register(this);
    loadAssociates();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Registration lasts from onCreate to onDestroy, so results still reach the activity while it
    // is in the background.
    eventBus.unregister(this);
  }

  /**
   * These handlers use EventBus's default mode and run on the posting thread, and each path ends
   * the progress overlay.
   */
  @Subscribe
  public void onNoNetwork(StringHolder _msg) {
    hideLoadingIndicator();
      RemoteLogger.logError(getHostActivity(), "TechniciansActivity", "Erro de conex\u00e3o: " + _msg.getValue(), null, null);
    showDialog(getString(R.string.attention), _msg.getValue());
  }

  @Subscribe
  public void onNotGotTechnicias(NameCountHolder error) {
      RemoteLogger.logError(getHostActivity(), "TechniciansActivity", "onNotGotTechnicias: " + error.getName(), null, null);
      showDialog(getString(R.string.attention), error.getName());
      hideLoadingIndicator();
  }

  @Subscribe
  public void onReturn(AssociatesHolder associatesHolder) {
    final ListView listView = (ListView) findViewById(R.id.list);
    final List<FieldWorker> technicians = associatesHolder.getAssociates().getAssociates();
    // Sorts the received list in place by name, ignoring case: "ana" and "Bruno" put ana first,
    // while a case-sensitive sort would put Bruno first.
    Collections.sort(technicians, new Comparator() {
        @Override
        public int compare(Object first, Object second) {
            FieldWorker firstWorker = (FieldWorker) first;
            FieldWorker secondWorker = (FieldWorker) second;
            return firstWorker.getName().compareToIgnoreCase(secondWorker.getName());
        }
    });
    // The adapter's third argument is true only for a manager session, using the same check as
    // loadAssociates.
    if (SessionPrefs.isManager(this))
      adapter =
          new AssociatesAdapter2(getHostActivity(), technicians, true);
    else
      adapter =
          new AssociatesAdapter2(getHostActivity(), technicians, false);
    // Each result replaces the adapter, so refreshList only touches the latest one.
    listView.setAdapter(adapter);
    hideLoadingIndicator();
  }

  @Override
  public void onSaveInstanceState(Bundle out) {
    // The cached answers are saved under the same key that onExtrasReceived reads.
    out.putParcelableArrayList("BLOCKING_ANSWERS", (ArrayList<? extends Parcelable>) associates);
    super.onSaveInstanceState(out);
  }

    @Override
    public void hideLoadingIndicator() { dismissFullScreenProgress(); }

    @OnClick(R.id.btnRefresh)
  void refreshAssociateds() {
    showLoadingIndicator();
    // Clearing first keeps ids picked in the old list from applying to the reloaded one; loader
    // must already exist, which loadAssociates in onCreate ensures.
    selection.clearSelection();
    if (SessionPrefs.isManager(this)) loader.loadManagerAssociates();
    else loader.loadSupervisorAssociates();
  }
}
