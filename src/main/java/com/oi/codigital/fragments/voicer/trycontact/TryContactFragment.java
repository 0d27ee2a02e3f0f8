/*
 * Shows a client and service while a contact attempt for one register id is pending, and polls its
 * status every 9 seconds until the status leaves WAITINGFORCONTACT. onResume registers on the
 * default EventBus and calls applyArguments, which fills the labels and posts the first delayed
 * poll; each poll calls requestStatus through PendencyService. onStatus, fed by PaStatusHolder
 * events on the bus, either posts the next poll or stops polling and hands the result to the
 * TryContactListener host. A missing argument bundle, a missing status or an unhandled error count
 * sends the user back to MainActivity.
 */
package com.oi.codigital.fragments.voicer.trycontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TryContactFragment extends Fragment {

    /**
     * Filled from the "registerID" argument on each resume; "" when the key is absent.
     */
    private String registerId;
    /**
     * The attaching context, which onAttach guarantees implements TryContactListener.
     */
    private TryContactListener listener;
    View rootView;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment; all polls and their removal go through this one instance.
     */
    Handler handler = new Handler();

    @BindView(R.id.textViewClientName) TextView txtClientName;
    @BindView(R.id.textViewServiceName) TextView txtServiceName;
    @BindView(R.id.textViewClient) TextView txtClient;
    @BindView(R.id.textViewService) TextView txtService;
    @BindView(R.id.btnCancelCall) Button btn;

    /**
     * Replaced by a new PendencyService on every poll.
     */
    PendencyService contactRequest;

    /**
     * CLEAR_TOP finishes any activities above an existing MainActivity in the task, so the user
     * lands on that instance.
     */
    private void goToMainActivity() {
        Intent i = new Intent(getContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    private void cancelStatusPolling() {
        if (handler != null) {
            // every poll posts a new Runnable, so all pending ones are cleared
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The keys written here must match the ones applyArguments reads.
     */
    public static TryContactFragment newInstance(String registerId, String textClientName, String textServiceName) {
        TryContactFragment tryContactFrag = new TryContactFragment();
        Bundle args = new Bundle();
        args.putString("registerID", registerId);
        args.putString("textClientName", textClientName);
        args.putString("textServiceName", textServiceName);
        tryContactFrag.setArguments(args);
        return tryContactFrag;
    }


    /**
     * clazz needs an accessible no-arg constructor; on reflection failure the error is logged and
     * null is returned, so callers must handle null.
     */
    public static <T extends TryContactFragment> T newInstanceOf(String registerId, String textClientName, String textServiceName, Class<?> clazz) {
        try {
            T tryContactFrag = (T) clazz.newInstance();
            Bundle args = new Bundle();
            args.putString("registerID", registerId);
            args.putString("textClientName", textClientName);
            args.putString("textServiceName", textServiceName);
            ((Fragment) tryContactFrag).setArguments(args);
            return tryContactFrag;
        } catch (java.lang.InstantiationException e) {
            Log.e(TryContactFragment.class.getName(), e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TryContactFragment.class.getName(), e.toString());
        }
        return null;
    }

    /**
     * A non-empty btnYellowText makes applyArguments disable the cancel button and show this text
     * on it.
     */
    public static TryContactFragment newInstanceWithButton(String registerId, String textClientName, String textServiceName, String btnYellowText) {
        TryContactFragment tryContactFrag = new TryContactFragment();
        Bundle args = new Bundle();
        args.putString("registerID", registerId);
        args.putString("textClientName", textClientName);
        args.putString("textServiceName", textServiceName);
        args.putString("btnYellowText", btnYellowText);
        tryContactFrag.setArguments(args);
        return tryContactFrag;
    }

    /**
     * Runs on every onResume, so labels are refreshed and exactly one new poll is queued after
     * each resume; an empty client or service name leaves that label as the layout defines it.
     */
    private void applyArguments() {

        if (getArguments() != null) {
            if (!getArguments().getString("textClientName", "").equals("")) {
                txtClient.setVisibility(View.VISIBLE);
                txtClientName.setText(getArguments().getString("textClientName", ""));
            }

            if (!getArguments().getString("textServiceName", "").equals("")) {
                txtService.setVisibility(View.VISIBLE);
                txtServiceName.setText(getArguments().getString("textServiceName", ""));
            }

            setRegisterId(getArguments().getString("registerID", ""));

            // The first status request fires 9000 ms after the screen resumes.
            handler.postDelayed(createStatusPoller(), 9000);

            String btnYellowText = getArguments().getString("btnYellowText", "");

            // An absent key also reads as "" here, so the button keeps its normal state.
            if (!btnYellowText.isEmpty()) {
                btn.setEnabled(false);
                btn.setText(btnYellowText);
            }

        } else {
            // Without arguments there is no register id, so no poll is queued and the user leaves
            // the screen.
            goToMainActivity();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        // Pending polls are dropped here so no request is sent from this state. onResume queues a
        // new one through applyArguments.
        cancelStatusPolling();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked first so repeated calls don't call register twice to the same subscriber.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

        applyArguments();
    }

    public String getRegisterId() {
        return this.registerId;
    }

    /**
     * Each call returns a fresh one-shot Runnable. When isAdded() is false, nothing is sent and
     * nothing is rescheduled, so polling stops. Exceptions go to RemoteLogger instead of escaping
     * the handler.
     */
    public Runnable createStatusPoller() {
        return new Runnable() {
            public void run() {
                try {
                    if(isAdded()){

                        requestStatus();
                    }

                } catch (Exception ex) {
                    // Logged with the throwable's message only; no retry is posted, so a failed
                    // poll ends the cycle.
                    RemoteLogger.logError(getContext(), "Get status voicer", "Erro: " + ex.getMessage(), null, null);
                }
            }
        };
    }

    public void requestStatus() {
        // A fresh service is bound to the current context on each poll.
        this.contactRequest = new PendencyService(getContext());
        this.contactRequest.requestPaRegisterWithReply(this.getRegisterId(),
                PaStatusHolder.PaTarget.VOICER_TRY_CONTACT_CLIENTE_EVENT);
    }


    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    /**
     * Posts a poll with the same 9000 ms delay as the internal scheduling; calling it while a poll
     * is pending queues a second one.
     */
    public void schedulePoll() {
        handler.postDelayed(createStatusPoller(), 9000);
    }

    public TryContactFragment() {

    }

    /**
     * The host decides how to cancel; pending polls are not removed here and stop only on pause or
     * a final status.
     */
    @OnClick(R.id.btnCancelCall)
    void cancel() {
        if(listener != null){

            listener.onCancelRequested(this.getRegisterId());
        } else {
            goToMainActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the host activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof TryContactListener) {
            listener = (TryContactListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement ChooseContactFragment");
        }
    }

    @Subscribe
    public void onStatus(PaStatusHolder status) {
        // A missing status is treated as final and leaves before the isAdded() check.
        if (status == null || status.getStatus() == null) {
            goToMainActivity();
            return;
        }


        // After detach the event is dropped without posting another poll, which ends the cycle.
        if (!isAdded()) {
            return;
        }

        // Any status other than WAITINGFORCONTACT is final: the host hears onContactFound before
        // onStatusReceived, then leftover polls are removed.
        if (status.getStatus().getStatus() != AuthorizationStatus.WAITINGFORCONTACT) {
            listener.onContactFound();
            listener.onStatusReceived(status);

            cancelStatusPolling();

        } else {
            // Still waiting: the next request is queued 9000 ms out, then the host gets the
            // current attempt count.
            handler.postDelayed(createStatusPoller(), 9000);
            listener.onAttemptsUpdated(status.getStatus().getAttemps());
        }


    }

    @Subscribe()
    public void onStatusError(NameCountHolder nameCountHolder) {
        // Counts 13 and 14 both pass the holder's name to the host's showError; every other count,
        // a null holder or a missing host returns to MainActivity.
        if (nameCountHolder == null || listener == null) {
            goToMainActivity();
        } else {
            if (nameCountHolder.getCount() == 13) {
                listener.showError(nameCountHolder.getName());
            } else if (nameCountHolder.getCount() == 14) {
                listener.showError(nameCountHolder.getName());
            } else {
                goToMainActivity();
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_voicer_try_contact, container, false);
        // Binding here, before onResume, gives applyArguments non-null view fields.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

}
