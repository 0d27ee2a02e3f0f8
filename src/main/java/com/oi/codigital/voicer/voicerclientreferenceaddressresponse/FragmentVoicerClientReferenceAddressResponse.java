/*
 * Lets a technician say whether the client's reference address was found, showing the address
 * either as text or on a map, and then reports the answer to the pendency service. newInstance
 * stores exactly one of the two arguments, onCreateView reads them back, and onViewCreated picks
 * the message or the map from whichever was stored. onAttach must run first, because it supplies
 * the contact listener, repository, service and presenter that both buttons use. Found cancels the
 * followed voicer and not found asks for its status. Failures show an error whose action returns
 * to the main screen, and returning there counts the contact.
 */
package com.oi.codigital.voicer.voicerclientreferenceaddressresponse;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiCancelPAResult;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.supervisor.dialogs.RAGoogleMapsFragment;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.voicerplataformcontact.VoicerPlatformContactFragment;
import com.vtal.codigital.R;

/**
 * Exibindo o mapa ou mensagem com uma opção para mapa e depois as duas opções iniciais
 */
public class FragmentVoicerClientReferenceAddressResponse extends Fragment {

    @BindView(R.id.textViewInfoDescription)
    TextView textViewInfoDescription;

    @BindView(R.id.btnFoundAddress)
    Button btnFoundAddress;

    @BindView(R.id.btnConfirmPendency)
    Button btnConfirmPendency;

    @BindView(R.id.messageContainer)
    View messageContainer;

    @BindView(R.id.mapsContainer)
    View mapsContainer;

    /**
     * When the fragment comes from newInstance, exactly one of addressText and addressLocation is
     * non-null after onCreateView.
     */
    private String addressText;
    private String addressLocation;
    /**
     * The host activity, cast in onAttach; it receives the error and cancel-status displays.
     */
    private VoicerPlatformContactFragment.ContactActions contactListener;
    private BARepository repository;
    private PendencyService service;
    private PendencyVoicerPresenter presenter;

    public FragmentVoicerClientReferenceAddressResponse() {
    }

    /**
     * Counts a contact only when the current BA has a non-empty number. The flags start
     * MainActivity in a new task and clear the old one, so Back cannot return to this voicer flow.
     */
    private void goToMainScreen() {
        presenter.getView().finishCall();
        presenter.getView().clearSelection();

        BADetails baDetails = repository.getCurrentBA();

        if (baDetails != null
                && baDetails.getGeneral() != null
                && baDetails.getGeneral().getNumber() != null
                && !baDetails.getGeneral().getNumber().isEmpty()) {

            presenter.countContact(baDetails.getGeneral().getNumber());
        }

        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void confirmFoundAddress() {
        ((PendencyVoicerActivity) getActivity()).showLoadingIndicator();

        // The reason code tells the service the address was found; the loading indicator stays up
        // until a callback hides it.
        service.cancelPaWithReason(presenter.getFollowedVoicer(), "PEND_CLIENTE_ENDERECO_ENCONTRADO",
                new ApiCallback<ApiCancelPAResult>() {
                    @Override
                    public void onSuccess(ApiCancelPAResult result) {
                        // Once the fragment is detached, getActivity() and getString() can no
                        // longer be used, so the callback returns without touching the UI.
                        if (!isAdded()) {
                            return;
                        }
                        ((PendencyVoicerActivity) getActivity()).hideLoading();
                        // Only CANCELLED counts as success. A null result or any other status
                        // shows an error whose action still leads to the main screen. When
                        // isAdded() is false, nothing is done.
                        if (result != null && result.getStatus() == ApiCancelPAResult.Status.CANCELLED) {
                            goToMainScreen();
                        } else if (isAdded()) {
                            contactListener.showErrorWithAction(getString(R.string.error_canceling_voicer), (view) -> goToMainScreen());
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Any network or API error gets the same message and exit path as a
                        // non-CANCELLED result.
                        if (isAdded()) {
                            ((PendencyVoicerActivity) getActivity()).hideLoading();
                            contactListener.showErrorWithAction(getString(R.string.error_canceling_voicer), (view) -> goToMainScreen());
                        }
                    }
                });
    }

    private void confirmNotFoundAddress() {
        ((PendencyVoicerActivity) getActivity()).showLoadingIndicator();

        // Not finding the address confirms the pendency. An APPROVED result goes to
        // showCancelStatus, and this branch neither calls hideLoading nor checks isAdded().
        service.fetchPaStatusWithReason(presenter.getFollowedVoicer(), "PEND_CLIENTE_ENDERECO_NAO_ENCONTRADO",
                new ApiCallback<ApiPAStatus>() {
                    @Override
                    public void onSuccess(ApiPAStatus result) {
                        // A null result or any status other than APPROVED counts as a failed
                        // confirmation and offers only the way back to the main screen.
                        if (result != null && result.getStatus() == AuthorizationStatus.APPROVED) {
                            contactListener.showCancelStatus(result);
                        } else if (isAdded()) {
                            ((PendencyVoicerActivity) getActivity()).hideLoading();
                            final int errorMessage = R.string.error_confirm_pendency;
                            contactListener.showErrorWithAction(getString(errorMessage), (view) -> goToMainScreen());
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (isAdded()) {
                            ((PendencyVoicerActivity) getActivity()).hideLoading();
                            final int errorMessage = R.string.error_confirm_pendency;
                            contactListener.showErrorWithAction(getString(errorMessage), (view) -> goToMainScreen());
                        }
                    }
                });
    }

    public static FragmentVoicerClientReferenceAddressResponse newInstance(String addressText, String addressLocation) {
        // Passing both values is allowed: the text wins and the location is dropped. Passing
        // neither throws an IllegalArgumentException with no message.
        if (addressText == null && addressLocation == null) {
            // Ambos os campos não podem ser nulos
            throw new IllegalArgumentException();
        }

        FragmentVoicerClientReferenceAddressResponse f = new FragmentVoicerClientReferenceAddressResponse();
        Bundle arg = new Bundle();
        // Campo endereço e localização, apenas um será utilizado
        if(addressText != null){
            arg.putString("TEXT_ADDRESS_ARG", addressText);
        }else{
            arg.putString("TEXT_ADDRESS_LOCATION", addressLocation);
        }
        f.setArguments(arg);
        return f;
    }

    private void showMap(Context context) {
        // Mostra o mapa
        mapsContainer.setVisibility(View.VISIBLE);

        LocationHelper locationHelper = LocationHelper.getInstance(context);
        locationHelper.initLocationProviders();
        Location location = locationHelper.getLocation();

        // Without a location fix, both technician coordinates are sent as "0".
        String _latTecnico = location != null ? location.getLatitude() + "" : "0";
        String _lngTecnico = location != null ? location.getLongitude() + "" : "0";

        Bundle arg = new Bundle();
        arg.putString("latTecnico", _latTecnico);
        arg.putString("lonTecnico", _lngTecnico);
        // addressLocation must hold "latitude,longitude"; for "-22.90,-43.17" latCliente is
        // "-22.90" and lonCliente is "-43.17".
        arg.putString("latCliente", addressLocation.split(",")[0] + "");
        arg.putString("lonCliente", addressLocation.split(",")[1] + "");
        arg.putString("maxradius", "");
        arg.putString("address", "address");
        arg.putString("title", context.getString(R.string.client_confirm_pendency1));

        Fragment parent = new RAGoogleMapsFragment();
        parent.setArguments(arg);

        // The map fragment lives in the child fragment manager, so it is tied to this fragment's
        // lifecycle and is recorded on the child back stack.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.mapsContainer, parent);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showMessage() {
        // Mostra a mensagem com o endereço
        messageContainer.setVisibility(View.VISIBLE);
        // The address text is inserted into the client_confirm_pendency2 format string.
        textViewInfoDescription.setText(textViewInfoDescription.getContext().getString(R.string.client_confirm_pendency2, addressText));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Text takes priority, matching newInstance, which stores the location only when no text
        // is given.
        if (addressText != null) {
            showMessage();
        } else {
            showMap(view.getContext());
        }

        // Both buttons are wired here rather than through ButterKnife; each tap shows the loading
        // indicator and starts a service request.
        i_2.v(btnFoundAddress, (v) -> confirmFoundAddress());

        i_2.v(btnConfirmPendency, (v) -> confirmNotFoundAddress());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voicer_client_reference_address_response, container, false);
        // The arguments are read before onViewCreated, which relies on them to choose between
        // message and map.
        addressText = getArguments().getString("TEXT_ADDRESS_ARG");
        addressLocation = getArguments().getString("TEXT_ADDRESS_LOCATION");
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ContactActions, or this cast throws a ClassCastException.
        contactListener = (VoicerPlatformContactFragment.ContactActions) context;

        // Each dependency is created only while it is still null, so a later attach keeps the
        // existing instances.
        if (repository == null) {
            this.repository = new BARepository(getContext());
        }

        if (service == null) {
            this.service = new PendencyService(getContext());
        }

        if (presenter == null) {
            // The presenter is shared with the host activity rather than created here.
            this.presenter = ((PendencyVoicerActivity) getActivity()).getPresenter();
        }
    }
}
