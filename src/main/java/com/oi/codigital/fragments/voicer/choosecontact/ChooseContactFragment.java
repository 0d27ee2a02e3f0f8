/*
 * Lets the user pick the client's contact number and then submits it as the reason. If the host
 * already supplies a reason, the field shows it formatted and locked. Otherwise, tapping the field
 * builds the phone list from BADetails, filters it, caches it in PhoneCache and opens
 * SpinnerClientNumberDialogActitivity with request code 5. onActivityResult puts the picked text
 * in the field and enables the button, and decideNextAction sends the final value to the host.
 * onAttach must set callback before onCreateView binds the views and calls setupReasonField.
 * dismiss re-enables the button.
 */
package com.oi.codigital.fragments.voicer.choosecontact;

import android.app.Activity;
import android.content.Context;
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
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerClientNumberDialogActitivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactFragment extends Fragment implements VoicerDismissible {
    View fragmentView;

    private ChooseContactFragmentInterface callback;

    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.btnAction)
    Button btnAction;

    /**
     * Disables the button and the field while the picker is open. onActivityResult re-enables the
     * field, so the user cannot open a second picker in the meantime.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (callback != null) {
                BADetails baDetails = callback.getSupportModel();
                btnAction.setEnabled(false);
                editTextReason.setEnabled(false);

                Intent i = new Intent(getActivity(), SpinnerClientNumberDialogActitivity.class);
                PhoneListBuilder phoneListBuilder = new PhoneListBuilder();
                List<String> listPhones = filterContactNumbers(
                        baDetails, phoneListBuilder.buildBasicList(baDetails));
                // Caches the filtered list under the account's general number, so PhoneCache can
                // resolve values later in decideNextAction.
                PhoneCache.cachePhones(baDetails.getGeneral().getNumber(), listPhones);
                i.putExtra("ADDRESS_BA", baDetails.getClientInfo().getAddress());
                startActivityForResult(i, 5);
            } else {
                navigateBack();
            }
        }
    };

    /**
     * Prefers the host's exitToMain. Without a host it starts MainActivity directly.
     */
    private void navigateBack() {
        if (callback != null) {
            callback.exitToMain();
        } else {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
    }

    public static ChooseContactFragment newInstance() {
        return new ChooseContactFragment();
    }


    public void onResume() {
        super.onResume();
    }

    /**
     * Filters only when the current session is flagged to ignore the terminal. In that case every
     * entry equal to the account's network id is dropped, so ["A","B"] with network id "A" becomes
     * ["B"]. With no session or no flag, the same list is returned unchanged.
     */
    public List<String> filterContactNumbers(BADetails baDetails, List<String> listPhones) {
        FlowItem session = PaRequestHolder.getSession();
        if (session != null && session.isIgnoreTerminal()) {
            List<String> out = new ArrayList<>();
            for (String phone : listPhones) {
                if (!baDetails.getNetworkId().equals(phone)) {
                    out.add(phone);
                }
            }
            return out;
        }

        return listPhones;
    }

    /**
     * A non-empty reason from the host locks the field, removes its drawables, greys its text and
     * enables the button straight away, with no picker.
     */
    public void setupReasonField() {
        if (callback != null) {
            if (callback.getReason() != null && !callback.getReason().equalsIgnoreCase("")) {
                editTextReason.setEnabled(false);
                editTextReason.setText(PhoneCache.formatPhone(callback.getReason()));
                btnAction.setEnabled(true);
                editTextReason.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
                editTextReason.setTextColor(getResources().getColor(R.color.colorGray));
            } else {
                // installs the click listener that opens the number picker
                i_2.v(editTextReason, actionClickListener);
            }
        } else {
            navigateBack();
        }
    }

    /**
     * Disables the button first so repeated taps cannot submit twice. It is enabled again only by
     * dismiss or by a successful picker result.
     */
    @OnClick(R.id.btnAction)
    void decideNextAction() {
        btnAction.setEnabled(false);

        if (callback != null) {
            String localReason = editTextReason.getText().toString();
            String clientPhone = PendencyHelper.getClientNumber(callback.getSupportModel());
            // An empty client number from PendencyHelper stops the submit and leaves the screen.
            if (!clientPhone.equals("")) {

                btnAction.setEnabled(false);
                String reason;
                // A reason from the host wins over the field. Otherwise PhoneCache resolves a
                // value from the client number and the displayed text.
                if (callback.getReason() != null && !callback.getReason().equalsIgnoreCase("")) {
                    reason = callback.getReason();
                } else {
                    reason = PhoneCache.findCachedValue(clientPhone, localReason);
                }

                callback.submitReason(reason);
            } else {
                navigateBack();
            }
        } else {
            navigateBack();
        }
    }

    /**
     * Called by the voicer host to let the user submit again after the button was disabled.
     */
    @Override
    public void dismiss() {
        btnAction.setEnabled(true);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Matches the request code used by actionClickListener. The field is always re-enabled,
        // but the button stays off unless a number came back.
        if (requestCode == 5) {

            editTextReason.setEnabled(true);
            btnAction.setEnabled(false);
            if (callback != null) {
                if (resultCode == Activity.RESULT_OK) {

                    String spt = data.getStringExtra("LIST_STRING_SPINNER");
                    editTextReason.setText(spt);
                    btnAction.setEnabled(true);

                } else {
                    // On cancel, asks the host to retry only for clients PendencyHelper reports as
                    // having no contact.
                    if (PendencyHelper.isNoContactClient(callback.getSupportModel(), getContext())) {
                        callback.onRetryRequested();
                    }
                }
            } else {
                navigateBack();
            }
        }
    }


    /**
     * Throws ClassCastException when the host does not implement ChooseContactFragmentInterface.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseContactFragmentInterface) {
            callback = (ChooseContactFragmentInterface) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement ChooseContactFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_voicer_choose_contact_client, container, false);
        // Binding must come before setupReasonField, which reads and changes the bound views.
        ButterKnife.bind(this,fragmentView);
        setupReasonField();
        return fragmentView;
    }
}
