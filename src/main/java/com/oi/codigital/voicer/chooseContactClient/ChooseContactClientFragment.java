/*
 * Lets the user pick which client phone to call, then builds and sends the voicer pending request.
 * Tapping the reason field opens SpinnerClientNumberDialogActitivity with request code 5. Before
 * that, it caches a phone list under the BA number. The picked value fills the field and enables
 * the action button. decideNextAction adds items to the request held in PaRequestHolder, using
 * either a final-test branch or a direct-phone branch. It then fills, saves and sends the request,
 * either as a pre-approved request linked to a denied pendency or as a normal register.
 */
package com.oi.codigital.voicer.chooseContactClient;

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

import com.oi.codigital.activity.voicer.VoicerDismissible;
import com.oi.codigital.listing.PhoneListBuilder;
import com.oi.codigital.events.RegisterActionHolder.RegisterNext;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.view.activity.SpinnerClientNumberDialogActitivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.VoicerStatus;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactClientFragment extends Fragment implements VoicerDismissible {
    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.btnAction)
    Button btnAction;
    PhoneListBuilder contactFinder;
    /**
     * Set when the picker is opened, then read by decideNextAction and onActivityResult. The
     * reason field must therefore be tapped before those run.
     */
    BADetails selectedBa;
    PendencyService paRepository;
    BARepository clientProvider;

    /**
     * Lazily creates the repository. initViews also assigns it, and the click listener reads the
     * field directly.
     */
    private BARepository getClientProvider() {
        if (clientProvider == null) clientProvider = new BARepository(getContext());
        return clientProvider;
    }

    private PendencyVoicerActivity voicerActivity;
    FinalTestVlxHelper recallHelper;
    View rootView;
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            Intent intent = new Intent(getActivity(), SpinnerClientNumberDialogActitivity.class);
            // The BA is read again on every tap, so the list always matches the current BA.
            selectedBa = clientProvider.getCurrentBA();
            List<String> phoneList;
            // In final test mode the extended list is used as is. Otherwise the basic list may
            // lose the terminal number (see filterOutSelf).
            if (getVoicerActivity().isFinalTest()) {
                phoneList = contactFinder.buildExtendedList(selectedBa);
            } else {
                phoneList = filterOutSelf(selectedBa, contactFinder.buildBasicList(selectedBa));
            }
            // The list is cached under the BA number so decideNextAction can map the picked text
            // back through PhoneCache.findCachedValue.
            PhoneCache.cachePhones(selectedBa.getGeneral().getNumber(), phoneList);
            intent.putExtra("ADDRESS_BA", selectedBa.getClientInfo().getAddress());
            // Request code 5 is the one onActivityResult checks for.
            startActivityForResult(intent, 5);
        }
    };


    private FinalTestVlxHelper getRecallHelper() {
        // Created on first use, which happens only in the final-test branch of decideNextAction.
        if (recallHelper == null) recallHelper = new FinalTestVlxHelper(getContext());
        return recallHelper;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_voicer_choose_contact_client, container, false);
        contactFinder = new PhoneListBuilder();
        // Binding must come before initViews, which reads editTextReason.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    // Drops the terminal number from the list when the current session ignores it
    public List<String> filterOutSelf(BADetails selectedBa, List<String> out) {
        FlowItem next = PaRequestHolder.getSession();
        // Filters only when the held session asks to ignore the terminal. Otherwise the same list
        // object comes back. For example, with ["A","B"] and a physical number "A", the result is
        // ["B"].
        if (next != null && next.isIgnoreTerminal()) {
            List<String> freeOut = new ArrayList<>();
            for (String item : out) {
                if (!selectedBa.getNetworkInfo().getPhysicalNumber().equals(item)) {
                    freeOut.add(item);
                }
            }
            out = freeOut;
        }

        return out;
    }



    public void enableActionButton() {
        btnAction.setEnabled(true);
    }

    public PendencyVoicerActivity getVoicerActivity() {
        // Casts the host activity on first use. A host that is not a PendencyVoicerActivity throws
        // ClassCastException here.
        if (voicerActivity == null)
            setActivity(((PendencyVoicerActivity) getActivity()));
        return voicerActivity;
    }

    public void setActivity(PendencyVoicerActivity voicerActivity) {
        this.voicerActivity = voicerActivity;
    }

    public void initViews() {
        i_2.v(editTextReason, reasonClickListener);
        // Creates fresh repositories from the host activity each time the views are set up.
        clientProvider = new BARepository(getActivity());
        paRepository = new PendencyService(getActivity());
        PaRequestHolder.getPaRequest();
    }

    @OnClick(R.id.btnAction)
    void decideNextAction() {
        // The button is disabled first, so a second tap cannot send the request twice. dismiss or
        // a new pick re-enables it.
        btnAction.setEnabled(false);
        PendencyVoicerActivity activity = (PendencyVoicerActivity) getActivity();
        ((PendencyVoicerActivity) getActivity()).disableBack();
        ((PendencyVoicerActivity) getActivity()).showLoadingIndicator();
        String callingReason = editTextReason.getText().toString();

        PendencyService paService = new PendencyService(rootView.getContext());

        // Looks up the cached value for the text shown in the reason field, keyed by the BA
        // number. The result can be null, which the terminal check below allows for.
        String number = PhoneCache.findCachedValue(selectedBa.getGeneral().getNumber(), callingReason);
        if (PaRequestHolder.getSession() == null) paService.getRequestItem();

        // The pendency type is compared without regard to case.
        if (PendencyHelper.getPendencyType(getContext()).equalsIgnoreCase("Final_Test_Vlx")) {
            ApiPARequest request = new ApiPARequest();
            request.setSource(ApiPARequest.Source.FINAL_TEST);
            // recallType picks the origin and reason text: 2 gives ADJUST_PROFILE, 3 gives
            // GUIDED_SERVICE, 4 gives RESET, and any other value keeps FINAL_TEST. For example, 3
            // leads to origin GUIDED_SERVICE with the guided_service string as the reason.
            int recallType = getRecallHelper().getFinalTestType(getClientProvider().getCurrentBA().getGeneral().getNumber());
            String theBoldCall = getContext().getString(R.string.final_test);
            request.setOrigin(ApiPARequest.Source.FINAL_TEST.toString());
            if (recallType == 2) {
                request.setOrigin(ApiPARequest.Source.ADJUST_PROFILE.toString());
                theBoldCall = getContext().getString(R.string.adjustmentProfileInit);
            }
            if (recallType == 3) {
                request.setOrigin(ApiPARequest.Source.GUIDED_SERVICE.toString());
                theBoldCall = getContext().getString(R.string.guided_service);
            }
            if (recallType == 4) {
                request.setOrigin(ApiPARequest.Source.RESET.toString());
                theBoldCall = getContext().getString(R.string.port_reset);
            }
            // In this branch a brand-new request replaces the held one before any items are added.
            PaRequestHolder.setPaRequest(request);
            PaRequestHolder.addItemWithValue("motivo", "Motivo", theBoldCall, "MOT");
            // A pick equal to the BA's physical number is tagged TERMINAL. Any other pick is
            // tagged with the activity's resolved destination.
            if (number != null && number.equalsIgnoreCase(getClientProvider().getCurrentBA().getNetworkInfo().getPhysicalNumber())) {
                PaRequestHolder.addItemWithValue("finaltest_phone_origin", "finaltest_phone_origin", "TERMINAL", "");
            } else {
                PaRequestHolder.addItemWithValue("finaltest_phone_origin", "finaltest_phone_origin", activity.resolveDestination(number), "");
            }
            PaRequestHolder.addItemWithValue("finaltest_phone", "finaltest_phone", number, "");
        } else {
            // The direct branch adds its items to whatever request PaRequestHolder already holds.
            PaRequestHolder.addItemWithValue("direct_phone_origin", "direct_phone_origin", activity.resolveDestination(number), "ORIGIN");
            PaRequestHolder.addItemWithValue("direct_phone", "Telefone", number, "TEL");
            if (activity.isVoicerGroup3()) {
                PaRequestHolder.addItemWithValue("chooseFirstClientContact", "chooseFirstClientContact", "chooseFirstClientContact", "chooseFirstClientContact");
            }
        }


        // With a session, the held request is filled from the BA and the session. Without one, it
        // is used as it stands.
        ApiPARequest request = PaRequestHolder.getPaRequest();
        if (PaRequestHolder.getSession() != null) {
            request = PaRequestHolder.getPaRequest().fillWithRequestInformation(selectedBa, PaRequestHolder.getSession(), rootView.getContext());
        }

        // Type and number are set after filling, so they take effect whatever the fill did.
        request.setType(ApiPARequest.PAType.VOICER);
        request.setNumber(selectedBa.getGeneral().getNumber());

        PaRequestHolder.setPaRequest(request);
        // The request is saved before sending, tied to the session when there is one.
        if (PaRequestHolder.getSession() != null) {
            paRepository.savePaRequest(request, PaRequestHolder.getSession());
        } else {
            paRepository.savePaRequest(request, null);
        }

        // Pre-approved request linked to the parent request
        if (paRepository.getDeniedPendency() != null) {
            // A denied pendency turns the request into a pre-approved one whose parent is the
            // denied register id. The session's click code is copied when a session exists. Both
            // paths continue to the same confirmation step.
            ApiPreApprovedPARequest newRequest = ApiPreApprovedPARequest.TransformRequest(request);
            newRequest.setParentId(paRepository.getDeniedPendency().getRegisterId());
            if (PaRequestHolder.getSession() != null) newRequest.setClickCode(PaRequestHolder.getSession().getClickCode());
            paService.requestPreApproved(newRequest,
                    RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY);
        }
        else {
            // The recall flag is added only on the normal register path.
            if (activity.isRecallPending()) {
                request.add("CLIENTCONFIRMRECALL", "CLIENTCONFIRMRECALL", "true", "CLIENTCONFIRMRECALL");
            }
            paService.requestPaRegister(request, RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY);
        }
    }

    @Override
    public void dismiss() {
        // Re-enables the button that decideNextAction disabled, so the user can try again.
        btnAction.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the number picker's result is handled here.
        if (requestCode == 5) {

            // A successful pick fills the field and enables sending. A cancelled pick, for a
            // client PendencyHelper flags as having no contact, moves the activity to
            // CLIENTNOCONTACT.
            if (resultCode == getActivity().RESULT_OK) {
                // This text later becomes the lookup key for findCachedValue in decideNextAction.
                String selectedNumber = data.getStringExtra("LIST_STRING_SPINNER");
                editTextReason.setText(selectedNumber);
                enableActionButton();
            } else if (PendencyHelper.isNoContactClient(selectedBa, getContext())) {
                ((PendencyVoicerActivity) getActivity()).setStatus(VoicerStatus.CLIENTNOCONTACT);
            }
        }
    }

    public void attachPresenter(PendencyVoicerPresenter presenter) {
    }
}
