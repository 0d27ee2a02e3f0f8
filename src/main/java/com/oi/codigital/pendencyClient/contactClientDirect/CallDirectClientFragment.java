/*
 * Lets the user pick a client phone number and register a contact request for the current BA.
 * reasonClickListener, passed to i_2.v with the reason field, caches the filtered phones in
 * PhoneCache and opens SpinnerClientNumberDialogActitivity. The picked text comes back in
 * onActivityResult, which enables btnAction. decideNextAction then builds an ApiPARequest through
 * PaRequestHolder and sends it as a pre-approved request when a denied pendency exists, or as a
 * normal register otherwise. Replies arrive over EventBus: voicerRegistered handles success, while
 * Error and onNoNetwork handle failures, for as long as the fragment is registered.
 */
package com.oi.codigital.pendencyClient.contactClientDirect;

import com.vtal.codigital.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.listing.PhoneListBuilder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyClient.PendencyClientScreen;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.activity.SpinnerClientNumberDialogActitivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallDirectClientFragment extends Fragment {

    public static final String BUNDLE_ORIGIN = "BUNDLE_ORIGIN";

    View rootView;

    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.btnAction)
    Button btnAction;

    PhoneListBuilder contactStrategy;

    /**
     * Assigned only in reasonClickListener. decideNextAction and onActivityResult read it, so the
     * phone picker must have been opened first.
     */
    BADetails currentPendency;
    /**
     * Created in setupListeners. decideNextAction saves the request through it and asks it for a
     * denied pendency.
     */
    PendencyService voicerService;

    /**
     * Filled lazily from getActivity(), so the host must be a PendencyClientActivity or the cast
     * throws ClassCastException.
     */
    PendencyClientActivity pendencyActivity;

    private String origin;
    BARepository pendencyModelService;

    EventBus eventBus = EventBus.getDefault();


    /**
     * The origin is stored under BUNDLE_ORIGIN, read back in onCreate, and copied onto every
     * request built in decideNextAction.
     */
    public static CallDirectClientFragment newInstance(String origin) {
        CallDirectClientFragment fragment = new CallDirectClientFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_ORIGIN, origin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread because it touches views. Loading is dismissed for any event. The
     * button is re-enabled only when its label is request_contact_client, the label set after a
     * phone was picked, so a failed request can be retried. The dialog appears only for events
     * aimed at CONFIRMATION_CLIENT_DIALOG_ACTIVITY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Error(StringActionHolder event) {

        // When getActivity() returns null, the event is ignored.
        if (getActivity() != null) {
            if(btnAction.getText().toString().equals(getString(com.vtal.codigital.R.string.request_contact_client))){
                enableAction();
            }

            ((PendencyClientActivity) getActivity()).dismissLoading();
            if (event.getAction() == RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY) {
                ((PendencyClientActivity) getActivity()).showSimpleDialog(getString(com.vtal.codigital.R.string.attention), event.getText(), null, getContext());
            }
        }
    }

    /**
     * Unregistering here and again in onDestroy is harmless, because EventBus only logs a warning
     * for a subscriber that is not registered.
     */
    @Override
    public void onPause() {
        // Because the fragment unregisters before pausing, events posted while it is in the
        // background are not delivered to it.
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * The guard is needed because onCreateView also registers, and EventBus throws when the same
     * subscriber is registered twice.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

    }

    /**
     * When the session's ignoreTerminal flag is set, returns a new list holding every entry except
     * those equal to the BA's physical number, in the original order. For example, [A, P, B, P]
     * with physical number P becomes [A, B]. Otherwise phoneList itself is returned. A session
     * must exist, and network info must be present whenever filtering happens.
     */
    public List<String> filterPhoneList(BADetails current, List<String> phoneList) {

        if (PaRequestHolder.getSession().isIgnoreTerminal()) {
            List<String> filteredPhones = new ArrayList<>();
            for (String currentNumber : phoneList) {
                // Exact string equality, so a differently formatted copy of the physical number is
                // kept.
                if (!current.getNetworkInfo().getPhysicalNumber().equals(currentNumber)) {
                    filteredPhones.add(currentNumber);
                }
            }
            phoneList = filteredPhones;
        }
        return phoneList;
    }

    public void enableAction() {
        this.btnAction.setEnabled(true);
    }

    /**
     * Returns the cached activity and fills it from getActivity() on the first call. Before
     * attachment that value is null, so nothing is cached and the next call tries again.
     */
    public PendencyClientActivity getPendencyActivity() {
        if (pendencyActivity == null) {
            setPendencyActivity((PendencyClientActivity) getActivity());
        }

        return pendencyActivity;
    }

    public void setPendencyActivity(PendencyClientActivity pendencyActivity) {
        this.pendencyActivity = pendencyActivity;
    }

    /**
     * Caches the filtered phones under the BA number so the picked text can be mapped back later.
     * Request code 5 must match the check in onActivityResult.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(getActivity(), SpinnerClientNumberDialogActitivity.class);
            currentPendency = pendencyModelService.getCurrentBA();
            BADetails baDetail = currentPendency;

            // The filtered list, not the raw one, is cached, so the lookup in decideNextAction
            // only knows the numbers that survived filterPhoneList.
            List<String> phoneList = filterPhoneList(baDetail, contactStrategy.buildBasicList(baDetail));
            PhoneCache.cachePhones(currentPendency.getGeneral().getNumber(), phoneList);

            i.putExtra("ADDRESS_BA", currentPendency.getClientInfo().getAddress());
            startActivityForResult(i, 5);

        }
    };

    /**
     * Must run after ButterKnife.bind, because editTextReason is read here. It also creates both
     * services before any click can use them.
     */
    public void setupListeners() {
        i_2.v(editTextReason, reasonClickListener);
        this.pendencyModelService = new BARepository(getActivity());
        this.voicerService = new PendencyService(getActivity());
    }

    @OnClick(R.id.btnAction)
    void decideNextAction() {
        // Disabled first so repeated taps cannot send the request twice; Error turns it back on
        // after a failure.
        btnAction.setEnabled(false);

        PendencyClientActivity activity = (PendencyClientActivity) getActivity();
        ((PendencyClientActivity) getActivity()).resetProgress();

        // findCachedValue looks up the picked text in the list cached for this BA number. Its
        // result, not the raw text, is what gets sent.
        String originalPhone = editTextReason.getText().toString();
        final PendencyService pendencyService = new PendencyService(rootView.getContext());

        String selectedPhone = PhoneCache.findCachedValue(currentPendency.getGeneral().getNumber(), originalPhone);
        // With no session, getRequestItem is called on the service before PaRequestHolder is used
        // below.
        if (PaRequestHolder.getSession() == null) {
            pendencyService.getRequestItem();
        }

        // Two items are recorded: the number passed through activity.getFormattedNumber under
        // ORIGIN, and the cached value itself under TEL.
        PaRequestHolder.addItemWithValue("direct_phone_origin", "direct_phone_origin", activity.getFormattedNumber(selectedPhone), "ORIGIN");
        PaRequestHolder.addItemWithValue("direct_phone", "Telefone", selectedPhone, "TEL");
        // Filled from the current BA and session, then typed as a VOICER request from the CLIENT
        // source with this fragment's origin and the BA number. It is stored back in
        // PaRequestHolder before being saved.
        ApiPARequest request = PaRequestHolder.getPaRequest().fillWithRequestInformation(currentPendency, PaRequestHolder.getSession(), rootView.getContext());

        request.setType(ApiPARequest.PAType.VOICER);
        request.setSource(ApiPARequest.Source.CLIENT);
        request.setOrigin(origin);
        request.setNumber(currentPendency.getGeneral().getNumber());
        PaRequestHolder.setPaRequest(request);
        voicerService.savePaRequest(request, PaRequestHolder.getSession());

        // A denied pendency turns the request into a pre-approved one, linked to the denied
        // register id and the session click code. Otherwise a normal register is sent, with
        // CLIENTCONFIRMRECALL added in new-confirmation mode. Both branches tag the call with
        // CONFIRMATION_CLIENT_DIALOG_ACTIVITY, so that voicerRegistered and Error accept its
        // reply.
        if (this.voicerService.getDeniedPendency() != null) {
            ApiPreApprovedPARequest preAprovedRequest = ApiPreApprovedPARequest.TransformRequest(request);

            preAprovedRequest.setParentId(this.voicerService.getDeniedPendency().getRegisterId());
            preAprovedRequest.setClickCode(PaRequestHolder.getSession().getClickCode());
            pendencyService.requestPreApproved(preAprovedRequest, RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY);
        } else {
            if (activity.isNewConfirmation()) {
                request.add("CLIENTCONFIRMRECALL", "CLIENTCONFIRMRECALL", "true", "CLIENTCONFIRMRECALL");
            }
            pendencyService.requestPaRegister(request, RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the picked text goes into the field, and btnAction is relabelled with
        // request_contact_client, the label Error checks, then enabled. Any other result leads to
        // CLIENTNOCONTACT only when PendencyHelper.isNoContactClient returns true for the current
        // BA.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                String reasonString = data.getStringExtra("LIST_STRING_SPINNER");
                this.editTextReason.setText(reasonString);
                this.btnAction.setText(getString(com.vtal.codigital.R.string.request_contact_client));
                enableAction();
            } else if (PendencyHelper.isNoContactClient(currentPendency, getContext())) {
                ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.CLIENTNOCONTACT);
            }
        }
    }

    @Subscribe
    public void onNoNetwork(StringHolder holder) {
        // Ignored while detached. Otherwise it dismisses loading, logs the message remotely under
        // this class's tag and shows it in an error dialog.
        if (getActivity() != null) {
            ((PendencyClientActivity) getActivity()).dismissLoading();
            RemoteLogger.logError(getActivity(), "CallDirectClientFragment", "Erro de conexão: " + holder.getValue(), null, null);
            ((PendencyClientActivity) getActivity()).showErrorDialog(holder.getValue());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, origin stays null, and decideNextAction then passes null to
        // setOrigin.
        if (getArguments() != null) {
            this.origin = getArguments().getString(BUNDLE_ORIGIN);
        }
    }

    /**
     * Stores the register id and the WAITINGFORCONTACT status for follow-up. The first
     * confirmation opens PendencyVoicerActivity. In new-confirmation mode, NUMBER_OF_RECALLS is
     * incremented instead (2 becomes 3) and the id is returned as a result. getActivity().finish()
     * follows in both branches.
     */
    @Subscribe
    public void voicerRegistered(RegisterActionHolder registerEvent) {
        // Events for other targets, or events arriving while detached, are ignored.
        if (getActivity() != null && registerEvent.getTarget() == RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY) {

            PendencyClientActivity activity = (PendencyClientActivity) getActivity();
            activity.dismissLoading();

            RaHelper.putPrefString(this.getContext(), registerEvent.getRegister().getRegisterId(), "FOLLOW_VOICER");
            // Also makes the register id RaHelper's current key before the status is written.
            RaHelper.setCurrentKey(registerEvent.getRegister().getRegisterId());
            RaHelper.putPrefString(this.getContext(), AuthorizationStatus.WAITINGFORCONTACT.toString(), "FOLLOW_VOICER_STATUS");

            if (!activity.isNewConfirmation()) {
                Intent i = new Intent(this.getContext(), PendencyVoicerActivity.class);
                i.putExtra("REGISTERID", registerEvent.getRegister().getRegisterId());
                i.putExtra("isVoicerGroup2",true);
                this.startActivity(i);

            } else {
                int numOfConfirmations = RaHelper.getPrefInt(getContext(),"NUMBER_OF_RECALLS") ;
                RaHelper.putPrefInt(getContext(),numOfConfirmations + 1, "NUMBER_OF_RECALLS");
                Intent data = new Intent();
                data.putExtra("REGISTERID", registerEvent.getRegister().getRegisterId());
                data.putExtra("isVoicerGroup2",true);
                activity.setResult(Activity.RESULT_OK,data);
            }
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(com.vtal.codigital.R.layout.fragment_call_direct_client, container, false);

        contactStrategy = new PhoneListBuilder();

        // Order matters here. bind fills editTextReason and btnAction, setupListeners then uses
        // them, and registering on the bus here, with the guard in onResume, lets replies arrive
        // from the start. updateChecklist is then called with true and the activity's selected
        // index.
        ButterKnife.bind(this, rootView);

        eventBus.register(this);

        setupListeners();

        getPendencyActivity().updateChecklist(true, getPendencyActivity().getSelectedIndex());
        return rootView;
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }


}
