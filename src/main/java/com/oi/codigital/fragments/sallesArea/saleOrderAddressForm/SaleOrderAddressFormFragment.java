/*
 * Edits one address of the sale order that the host holds. newInstance stores the address type in
 * the fragment arguments, onCreate reads it back, and onCreateView binds the views and fills them
 * from the order's stored address of that type. The host is the attached context, cast in onAttach
 * and cleared in onDetach, so every callback checks it for null first. Changes reach the host
 * through updateAddress: onFormChanged sends the raw form with the flag true, while salvar first
 * validates editable orders and then sends with false. A CEP lookup button fills street, district,
 * city and state from the platform geocoder on a background thread.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderAddressForm;

import android.content.Context;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Address;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Address step (step 1) of the sale order form, used once for the installation address and once
 * for the billing address. It reads the fields into an Address of the given type and hands it to
 * the host through SaleOrderAddressFormFragmentInterface.
 */
public class SaleOrderAddressFormFragment extends Fragment implements OrderFormCallback {
    /**
     * Argument key under which newInstance stores the type's enum name and onCreate reads it back.
     */
    private static final String ADDRESS_TYPE = "ADDRESS_TYPE";

    @BindView(R.id.txtCep)
    EditText txtCep;
    @BindView(R.id.labelLogradouro)
    TextView labelLogradouro;
    @BindView(R.id.txtLogradouro)
    EditText txtLogradouro;
    @BindView(R.id.txtNumero)
    EditText txtNumero;
    @BindView(R.id.txtComplemento)
    EditText txtComplemento;
    @BindView(R.id.txtBairro)
    EditText txtBairro;
    @BindView(R.id.txtEstado)
    EditText txtEstado;
    @BindView(R.id.txtCidade)
    EditText txtCidade;
    @BindView(R.id.txtPontoReferencia)
    EditText txtPontoReferencia;
    @BindView(R.id.checkMesmoCobrancaBoxLabel)
    TextView checkMesmoCobrancaBoxLabel;
    @BindView(R.id.checkMesmoCobranca)
    CheckBox checkMesmoCobranca;
    @BindView(R.id.checkMesmoCobrancaBox)
    LinearLayout checkMesmoCobrancaBox;
    @BindView(R.id.titleAreaLabel)
    TextView titleAreaLabel;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.buscarCEP)
    Button btnBuscarCep;

    private SaleOrderAddressFormFragmentInterface listener;
    /**
     * Defaults to INSTALACAO, which stays in effect when the fragment is created without
     * arguments.
     */
    private Address.AddressType addressType = Address.AddressType.INSTALACAO;
    /**
     * Kept so salvar and onClickBuscarCep can pass it when hiding the keyboard.
     */
    View rootView;

    public SaleOrderAddressFormFragment() {
        // Required empty public constructor
    }

    /**
     * The type travels as its toString text, so onCreate's valueOf matches it only while the enum
     * keeps the default toString.
     */
    public static SaleOrderAddressFormFragment newInstance(Address.AddressType type) {
        SaleOrderAddressFormFragment fragment = new SaleOrderAddressFormFragment();
        Bundle args = new Bundle();
        args.putString(ADDRESS_TYPE, type.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * AddressField.valueOf throws IllegalArgumentException when the field string matches no
     * constant, so errors must use exact constant names.
     */
    private void showValidationErrors(ArrayList<ValidationError> validationErrors) {
        // Each error goes to the EditText for its field; a field with no matching branch is
        // skipped and shows nothing.
        for (ValidationError validationError : validationErrors) {
            String message = validationError.getMessage();
            Address.AddressField field = Address.AddressField.valueOf(validationError.getField());

            if (field == Address.AddressField.CEP) {
                txtCep.setError(message);
            } else if (field == Address.AddressField.LOGRADOURO) {
                txtLogradouro.setError(message);
            } else if (field == Address.AddressField.NUMERO) {
                txtNumero.setError(message);
            } else if (field == Address.AddressField.COMPLEMENTO) {
                txtComplemento.setError(message);
            } else if (field == Address.AddressField.BAIRRO) {
                txtBairro.setError(message);
            } else if (field == Address.AddressField.ESTADO) {
                txtEstado.setError(message);
            } else if (field == Address.AddressField.CIDADE) {
                txtCidade.setError(message);
            } else if (field == Address.AddressField.PONTO_REFERENCIA) {
                txtPontoReferencia.setError(message);
            }
        }
    }

    /**
     * Every value is trimmed. Only the installation address can also serve as billing address.
     */
    private Address readForm() {
        // A new Address is built on every call, so each caller gets its own snapshot of the views
        // at that moment.
        Address address = new Address();
        address.setType(addressType);
        address.setZipCode(txtCep.getText().toString().trim());
        address.setStreet(txtLogradouro.getText().toString().trim());
        address.setNumber(txtNumero.getText().toString().trim());
        address.setComplement(txtComplemento.getText().toString().trim());
        address.setNeighborhood(txtBairro.getText().toString().trim());
        // Upper-casing with Locale.ROOT turns a lowercase entry such as "rj" into "RJ" whatever
        // the device locale is.
        address.setState(txtEstado.getText().toString().trim().toUpperCase(Locale.ROOT));
        address.setCity(txtCidade.getText().toString().trim());
        address.setLandmark(txtPontoReferencia.getText().toString().trim());
        // For COBRANCA the check box is hidden, so any leftover checked state is ignored and
        // alsoBilling is false.
        address.setAlsoBilling(addressType == Address.AddressType.INSTALACAO && checkMesmoCobranca.isChecked());
        return address;
    }

    /**
     * The stored address of this form's type, or null when none was saved yet.
     */
    private Address findStoredAddress() {
        // Returns the first address of this type; if the order held two of the same type, later
        // ones are never shown. Only populateFields calls this, after it has checked that the
        // listener is not null.
        for (Address item : listener.getSaleOrder().getAddresses()) {
            if (item.getType() == addressType) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sets the title and check-box visibility by type, restores the stored address if there is
     * one, then enables or disables every input from the host's editable flag. With no host it
     * leaves the views untouched.
     */
    private void populateFields() {
        if (listener == null) {
            return;
        }
        boolean isEditable = listener.isEditable();

        if (addressType == Address.AddressType.COBRANCA) {
            titleAreaLabel.setText(R.string.salles_area_endereco_cobranca_title);
            checkMesmoCobrancaBox.setVisibility(View.GONE);
        } else {
            titleAreaLabel.setText(R.string.salles_area_endereco_instalacao_title);
            checkMesmoCobrancaBox.setVisibility(View.VISIBLE);
            checkMesmoCobrancaBoxLabel.setText(R.string.salles_area_mesmo_cobranca);
        }

        // With no stored address the fields keep the layout's initial contents.
        Address address = findStoredAddress();
        if (address != null) {
            txtCep.setText(address.getZipCode());
            txtLogradouro.setText(address.getStreet());
            txtNumero.setText(address.getNumber());
            txtComplemento.setText(address.getComplement());
            txtBairro.setText(address.getNeighborhood());
            txtEstado.setText(address.getState());
            txtCidade.setText(address.getCity());
            txtPontoReferencia.setText(address.getLandmark());
            checkMesmoCobranca.setChecked(address.isAlsoBilling());
        }

        txtCep.setEnabled(isEditable);
        txtLogradouro.setEnabled(isEditable);
        txtNumero.setEnabled(isEditable);
        txtComplemento.setEnabled(isEditable);
        txtBairro.setEnabled(isEditable);
        txtEstado.setEnabled(isEditable);
        txtCidade.setEnabled(isEditable);
        txtPontoReferencia.setEnabled(isEditable);
        checkMesmoCobranca.setEnabled(isEditable);
        btnBuscarCep.setEnabled(isEditable);

        // The watcher is attached after the stored CEP is set, so loading it does not trigger it.
        if (isEditable) {
            txtCep.addTextChangedListener(new MaskUtils().createMaskWatcher("#####-###", txtCep));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later callbacks, such as a geocoder result arriving after detach, skip
        // every host call.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            // Step 1 identifies the address pages to the host, for both address types.
            listener.onChecklistStep(1);
            listener.setCurrentForm(this);
        }
    }

    @Override
    public void onFormChanged() {
        if (listener != null) {
            // Autosave sends unvalidated data with the flag true, while salvar sends false.
            listener.updateAddress(readForm(), true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface fails at once with a
        // RuntimeException that names the context.
        if (context instanceof SaleOrderAddressFormFragmentInterface) {
            listener = (SaleOrderAddressFormFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SaleOrderAddressFormFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks are needed: getArguments is null when the fragment is built with the public
        // constructor, and a missing key returns null. valueOf throws IllegalArgumentException for
        // a name that is not an AddressType constant.
        if (getArguments() != null && getArguments().getString(ADDRESS_TYPE) != null) {
            addressType = Address.AddressType.valueOf(getArguments().getString(ADDRESS_TYPE));
        }
    }

    @OnClick(R.id.btnAction)
    public void salvar() {
        // The button is disabled before any work so a second tap cannot send twice; it is enabled
        // again only when validation fails.
        btnAction.setEnabled(false);
        new AppUtils().hideKeyboard(getActivity(), rootView);
        if (listener != null) {
            Address address = readForm();

            if (listener.isEditable()) {
                // An empty list means the address passed; any entry blocks the save and marks the
                // fields.
                ArrayList<ValidationError> validationErrors = address.validate(getContext());
                if (validationErrors.size() == 0) {
                    listener.updateAddress(address, false);
                } else {
                    showValidationErrors(validationErrors);
                    listener.showAlert(getString(R.string.sales_area_form_validation_error));
                    btnAction.setEnabled(true);
                }
            } else {
                // Read-only orders skip validation and go straight to the host.
                listener.updateAddress(address, false);
            }
        }
    }

    /**
     * Looks the CEP up with the platform geocoder off the UI thread and fills street, district,
     * city and state with what it finds. Fields the lookup does not return keep their text.
     */
    @OnClick(R.id.buscarCEP)
    public void onClickBuscarCep() {
        new AppUtils().hideKeyboard(getActivity(), rootView);
        final String cep = txtCep.getText().toString().trim();
        // The probe is a throwaway Address used only for the zip-and-number check. Its number is
        // filled with "-" so the check has a non-empty number, and only the first error returned
        // is shown on the CEP field.
        Address probe = new Address();
        probe.setZipCode(cep);
        probe.setNumber("-");
        ArrayList<ValidationError> errors = probe.validateZipAndNumber(getContext());
        if (!errors.isEmpty()) {
            txtCep.setError(errors.get(0).getMessage());
            return;
        }
        // Geocoder.isPresent is false when the device has no geocoding backend; the same not-found
        // alert is shown in that case.
        if (!Geocoder.isPresent()) {
            if (listener != null) listener.showAlert(getString(R.string.salles_area_cep_nao_encontrado));
            return;
        }
        // Disabled while a lookup runs so two lookups never overlap; the UI-thread block enables
        // it again.
        btnBuscarCep.setEnabled(false);
        // The pt-BR locale asks the geocoder for Brazilian Portuguese names in its results.
        final Geocoder geocoder = new Geocoder(getContext(), new Locale("pt", "BR"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<android.location.Address> found = null;
                try {
                    // The blocking geocoder call runs on this worker thread; the query is the CEP
                    // followed by ", Brasil" and asks for at most one result.
                    found = geocoder.getFromLocationName(cep + ", Brasil", 1);
                } catch (Exception e) {
                    // Any failure, such as an IOException when there is no network, is treated the
                    // same as no match.
                    found = null;
                }
                final android.location.Address result = (found == null || found.isEmpty()) ? null : found.get(0);
                // If the fragment was detached in the meantime, there is no activity to post to
                // and the result is dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the fragment can be removed
                        // between posting and running; getString throws when the fragment is not
                        // attached.
                        if (!isAdded()) return;
                        btnBuscarCep.setEnabled(true);
                        if (result == null) {
                            if (listener != null) listener.showAlert(getString(R.string.salles_area_cep_nao_encontrado));
                            return;
                        }
                        fillIfPresent(txtLogradouro, result.getThoroughfare());
                        fillIfPresent(txtBairro, result.getSubLocality());
                        // City takes getSubAdminArea and falls back to getLocality when that is
                        // null.
                        fillIfPresent(txtCidade, result.getSubAdminArea() != null ? result.getSubAdminArea() : result.getLocality());
                        String state = result.getAdminArea();
                        // Only a two-letter admin area such as "SP" is copied; a longer value,
                        // such as a full state name, leaves the state field as it was.
                        if (state != null && state.length() == 2) {
                            fillIfPresent(txtEstado, state.toUpperCase(Locale.ROOT));
                        }
                        // Any earlier CEP error is cleared once a result arrives, even if no field
                        // got a value.
                        txtCep.setError(null);
                    }
                });
            }
        }).start();
    }

    /**
     * A null or empty value leaves the field and its error untouched; a real value replaces the
     * text and clears the error.
     */
    private void fillIfPresent(EditText field, String value) {
        if (value != null && !value.isEmpty()) {
            field.setText(value);
            field.setError(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_sale_order_address_form, container, false);
        // Views must be bound before populateFields touches them.
        ButterKnife.bind(this, rootView);
        populateFields();
        return rootView;
    }
}
