/*
 * Client personal-data step of the sale order form. populateFields copies the host's client data
 * into the views: it turns stored dates like "1990-12-25 00:00:00" into "25/12/1990", re-masks CPF
 * and phones through MaskUtils, and limits name fields to letters and spaces. readForm does the
 * reverse, stripping masks and rebuilding the stored date form. The host activity is the listener
 * from onAttach to onDetach. onFormChanged hands it an unvalidated snapshot, while salvar
 * validates editable data first and maps each error back onto its view. Mask watchers and the
 * gender recolor listener are installed only when the order is editable.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderClientForm;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Contact;
import com.oi.codigital.model.form.Gender;
import com.oi.codigital.model.form.PersonalData;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class SaleOrderClientFormFragment extends Fragment implements OrderFormCallback {
    @BindView(R.id.txtNome)
    EditText txtNome;
    @BindView(R.id.txtCpf)
    EditText txtCpf;
    @BindView(R.id.txtRG)
    EditText txtRG;
    @BindView(R.id.txtExpedidor)
    EditText txtExpedidor;
    @BindView(R.id.txtNacionalidade)
    EditText txtNacionalidade;
    @BindView(R.id.txtTelefone1)
    EditText txtTelefone1;
    @BindView(R.id.txtTelefone2)
    EditText txtTelefone2;
    @BindView(R.id.txtNomeMae)
    EditText txtNomeMae;
    @BindView(R.id.txtNomeContato1)
    EditText txtNomeContato1;
    @BindView(R.id.txtTelefoneContato1)
    EditText txtTelefoneContato1;
    @BindView(R.id.txtNomeContato2)
    EditText txtNomeContato2;
    @BindView(R.id.txtTelefoneContato2)
    EditText txtTelefoneContato2;
    @BindView(R.id.txtEmail)
    EditText txtEmail;
    @BindView(R.id.txtDataExpedicao)
    EditText txtDataExpedicao;
    @BindView(R.id.txtNomeContato3)
    EditText txtNomeContato3;
    @BindView(R.id.txtTelefoneContato3)
    EditText txtTelefoneContato3;
    @BindView(R.id.txtDataNascimento)
    EditText txtDataNascimento;
    @BindView(R.id.radioGroupSexo)
    RadioGroup radioGroupSexo;
    @BindView(R.id.radioButtonFeminino)
    RadioButton radioButtonFeminino;
    @BindView(R.id.radioButtonMasculino)
    RadioButton radioButtonMasculino;
    @BindView(R.id.btnAction)
    Button btnAction;

    /**
     * Host activity from onAttach. It is null outside the attach-detach span, so every method
     * checks it.
     */
    private SaleOrderClientFormFragmentInterface listener;
    /**
     * Saved in onCreateView so salvar can hide the keyboard.
     */
    View rootView;

    public SaleOrderClientFormFragment()
    {
        // Required empty public constructor
    }

    /**
     * Looks up each error's field name in the enum and marks the matching view; fields without a
     * branch are skipped. valueOf throws IllegalArgumentException for a name that has no constant.
     */
    private void showValidationErrors(ArrayList<ValidationError> validationErrors)
    {
        for (ValidationError validationError: validationErrors)
        {
            String message = validationError.getMessage();
            PersonalData.PersonalDataField field =
                    PersonalData.PersonalDataField.valueOf(validationError.getField());

            if (field == PersonalData.PersonalDataField.NOME)
            {
                txtNome.setError(message);
                continue;
            }
            if (field == PersonalData.PersonalDataField.DATA_NASCIMENTO)
            {
                txtDataNascimento.setError(message);
                continue;
            }
            if (field == PersonalData.PersonalDataField.CPF)
            {
                txtCpf.setError(message);
                continue;
            }
            if (field == PersonalData.PersonalDataField.RG)
            {
                txtRG.setError(message);
                continue;
            }
            if (field == PersonalData.PersonalDataField.ORGAO_EXPEDIDO)
            {
                txtExpedidor.setError(message);
                continue;
            }

            if (field == PersonalData.PersonalDataField.DATA_EXPEDICAO)
            {
                txtDataExpedicao.setError(message);
                continue;
            }


            if (field == PersonalData.PersonalDataField.NACIONALIDADE)
            {
                txtNacionalidade.setError(message);
                continue;
            }
            if (field == PersonalData.PersonalDataField.NOME_MAE)
            {
                txtNomeMae.setError(message);
                continue;
            }

            // Gender has no text field to hold a message, so the message is dropped and both radio
            // buttons turn red instead. The checked-change listener set in populateFields turns
            // them gray again.
            if (field == PersonalData.PersonalDataField.SEXO)
            {
                radioButtonMasculino.setTextColor(getResources().getColor(R.color.colorRedFail));
                radioButtonFeminino.setTextColor(getResources().getColor(R.color.colorRedFail));
                continue;
            }


            if (field == PersonalData.PersonalDataField.EMAIL)
            {
                txtEmail.setError(message);
                continue;
            }

            if (field == PersonalData.PersonalDataField.TELEFONE1)
            {
                txtTelefone1.setError(message);
                continue;
            }

            if (field == PersonalData.PersonalDataField.TELEFONE2)
            {
                txtTelefone2.setError(message);
                continue;
            }

            //Contato
            // telefoneContato1;
            if (field == PersonalData.PersonalDataField.CONTATO_TELEFONE1)
            {
                txtTelefoneContato1.setError(message);
                continue;
            }
            //telefoneContato2;
            if (field == PersonalData.PersonalDataField.CONTATO_TELEFONE2)
            {
                txtTelefoneContato2.setError(message);
                continue;
            }

            //telefoneContato3
            if (field == PersonalData.PersonalDataField.CONTATO_TELEFONE3)
            {
                txtTelefoneContato3.setError(message);
                continue;
            }

            // nomeContato1
            if (field == PersonalData.PersonalDataField.CONTATO_NOME1)
            {
                txtNomeContato1.setError(message);
                continue;
            }

            //nomeContato2
            if (field == PersonalData.PersonalDataField.CONTATO_NOME2)
            {
                txtNomeContato2.setError(message);
                continue;
            }

            //nomeContato3
            if (field == PersonalData.PersonalDataField.CONTATO_NOME3)
            {
                txtNomeContato3.setError(message);
                continue;
            }
        }


    }


    /**
     * Builds a fresh PersonalData from the views. It never validates, so salvar and onFormChanged
     * decide what happens with incomplete input.
     */
    private PersonalData readForm()
    {
        PersonalData data = new PersonalData();

        // The name is taken as typed, without the trim that the other text fields get.
        data.setName(String.valueOf(txtNome.getText()));

        String birthDateValue = txtDataNascimento.getText().toString().trim();

        // An empty date field leaves the birth date unset rather than storing an empty string.
        if (!birthDateValue.isEmpty())
        {
            // Converts dd/MM/yyyy back to the stored form: "25/12/1990" splits into 25, 12 and
            // 1990 and becomes "1990-12-25 00:00:00". Input without exactly three parts, such as
            // "25/12", is stored as typed.
            String parts[] = birthDateValue.split("/");
            if (parts.length == 3)
            {
                birthDateValue = String.format("%s-%s-%s 00:00:00", parts[2],
                        parts[1], parts[0]);
            }

            data.setBirthDate(birthDateValue);
        }


        // Same conversion and same empty handling for the issue date.
        String expeditionDate = txtDataExpedicao.getText().toString().trim();

        if (!expeditionDate.isEmpty())
        {
            String parts[] = expeditionDate.split("/");
            if (parts.length == 3)
            {
                expeditionDate = String.format("%s-%s-%s 00:00:00", parts[2],
                        parts[1], parts[0]);

            }
            data.setIssueDate(expeditionDate);
        }


        data.setCpf(String.valueOf(txtCpf.getText()).trim());
        data.setRg(String.valueOf(txtRG.getText()).trim());
        data.setIssuingAuthority(String.valueOf(txtExpedidor.getText()).trim());
        data.setNationality(String.valueOf(txtNacionalidade.getText()).trim());
        data.setEmail(String.valueOf(txtEmail.getText()).trim());

        // The list always holds two entries, first and second phone, in the order populateFields
        // reads them back with get(0) and get(1). Blank phones are still added.
        ArrayList<String> phones = new ArrayList<String>();
         String telefone1 = stripMask(txtTelefone1.getText().toString());;
         String telefone2 = stripMask(txtTelefone2.getText().toString());;


        // Guards the trim in case stripFormatting returns null.
        if (telefone1 != null)
        {
            telefone1 = telefone1.trim();
        }

        if (telefone2 != null)
        {
            telefone2 = telefone2.trim();
        }

        phones.add(telefone1);
        phones.add(telefone2);

        data.setPhones(phones);
        data.setMotherName(String.valueOf(txtNomeMae.getText()).trim());

        // Exactly three contacts are always sent, numbered 1 to 3 to match populateFields, even
        // when their fields are blank.
        ArrayList<Contact> contacts = new ArrayList<Contact>();

        Contact contact1 = new Contact();
        contact1.setOrder(1);
        contact1.setName(String.valueOf(txtNomeContato1.getText()).trim());
        contact1.setNumber(stripMask(txtTelefoneContato1.getText().toString().trim()));
        contacts.add(contact1);

        Contact contact2 = new Contact();
        contact2.setOrder(2);
        contact2.setNumber(stripMask(txtTelefoneContato2.getText().toString().trim()));
        contact2.setName(String.valueOf(txtNomeContato2.getText()).trim());
        contacts.add(contact2);

        Contact contact3 = new Contact();
        contact3.setOrder(3);
        contact3.setName(String.valueOf(txtNomeContato3.getText()).trim());
        contact3.setNumber(stripMask(txtTelefoneContato3.getText().toString().trim()));
        contacts.add(contact3);


        data.setContacts(contacts);


        // -1 means no button in the group is checked, which leaves gender unset. Otherwise any
        // checked state other than feminino counts as masculino.
        if (radioGroupSexo.getCheckedRadioButtonId() != -1)
        {
            boolean isFeminino = radioButtonFeminino.isChecked();

            if (isFeminino)
            {
                data.setGender(Gender.FEMININO);
            }
            else
            {
                data.setGender(Gender.MASCULINO);
            }
        }

        return data;
    }

    /**
     * Removes mask characters through MaskUtils so phone numbers go out without formatting.
     */
    private String stripMask(String value)
    {
        MaskUtils utils = new MaskUtils();
        value = utils.stripFormatting(value);
        return value;
    }

    public static SaleOrderClientFormFragment newInstance() {
        SaleOrderClientFormFragment fragment = new SaleOrderClientFormFragment();
        return fragment;
    }

    /**
     * Runs from onCreateView after binding and does nothing without a listener. It fills every
     * view first and only then attaches watchers and listeners, so the initial setText and
     * setChecked calls don't trigger them.
     */
    private void populateFields()
    {
        if (listener != null)
        {
            MaskUtils utils = new MaskUtils();
            boolean isEditable = listener.isEditable();
            PersonalData data = listener.getSaleOrder().getClient();


            // Drops any typed or pasted character that is neither a letter nor a space: entering
            // "Ana2" keeps "Ana".
            InputFilter noNumbers = new InputFilter() {
                private boolean isLetterOrSpace(char ch) {
                    return Character.isLetter(ch) || Character.isSpaceChar(ch);
                }

                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    StringBuilder filteredStringBuilder = new StringBuilder(end - start);
                    boolean changes = false;

                    for(int i = start; i < end; ++i) {
                        char current = source.charAt(i);
                        if (this.isLetterOrSpace(current)) {
                            filteredStringBuilder.append(current);
                        } else {
                            changes = true;
                        }
                    }

                    // Returning null tells the framework to accept the input unchanged; otherwise
                    // the filtered text replaces it.
                    if (!changes) {
                        return null;
                    } else if (source instanceof Spanned) {
                        SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
                        TextUtils.copySpansFrom((Spanned)source, start, filteredStringBuilder.length(), (Class)null, filteredSpannableString, 0);
                        return filteredSpannableString;
                    } else {
                        return filteredStringBuilder;
                    }
                }
            };


            if (data.getBirthDate() != null && !data.getBirthDate().isEmpty())
            {
                // Only the date part before the space is used: "1990-12-25 00:00:00" gives 1990,
                // 12 and 25 and shows "25/12/1990". A value in any other shape is shown as stored.
                String parts[] = data.getBirthDate().split(" ")[0].split("-");
                if (parts.length == 3)
                {
                    txtDataNascimento.setText(String.format("%s/%s/%s", parts[2], parts[1], parts[0]));
                }
                else
                {
                    txtDataNascimento.setText(data.getBirthDate());
                }
            }
            txtDataNascimento.setEnabled(isEditable);




            if (data.getIssueDate() != null && !data.getIssueDate().isEmpty())
            {
                String parts[] = data.getIssueDate().split(" ")[0].split("-");
                if (parts.length == 3)
                {
                    txtDataExpedicao.setText(String.format("%s/%s/%s", parts[2], parts[1], parts[0]));
                }
                else
                {
                    txtDataExpedicao.setText(data.getIssueDate());
                }
            }

            txtDataExpedicao.setEnabled(isEditable);



            txtNome.setText(data.getName());
            // setFilters replaces the field's whole filter list, so the length cap has to be given
            // here next to the letter filter. The same pairing is used for nationality, mother's
            // name and the contact names.
            txtNome.setFilters(new InputFilter[]{noNumbers, new InputFilter.LengthFilter(40)});
            txtNome.setEnabled(isEditable);
            // A missing CPF leaves the field blank. Otherwise the stored value is stripped and
            // re-masked, so it shows in one format however it was saved.
            if (data.getCpf() != null && !data.getCpf().isEmpty())
            {
                String cpfFormatado = utils.applyMask (utils.stripFormatting(data.getCpf()), "", "###.###.###-##");
                txtCpf.setText(cpfFormatado);

            }
            txtCpf.setEnabled(isEditable);
            txtRG.setText(data.getRg());
            txtRG.setEnabled(isEditable);
            txtExpedidor.setText(data.getIssuingAuthority());
            txtExpedidor.setEnabled(isEditable);
            txtNacionalidade.setText(data.getNationality());
            txtNacionalidade.setFilters(new InputFilter[]{noNumbers, new InputFilter.LengthFilter(27)});
            txtNacionalidade.setEnabled(isEditable);
            txtEmail.setText(data.getEmail());
            txtEmail.setEnabled(isEditable);
            // The try absorbs any failure reading or formatting the phone, such as a null list or
            // one with too few entries, and leaves that field empty.
            try
            {
                String telefone = data.getPhones().get(0);
                telefone = utils.stripFormatting(telefone);
                telefone = utils.applyMask(telefone, "", "(##)#####-####");



                txtTelefone1.setText(telefone);
            }
            catch (Exception e)
            {

            }
            txtTelefone1.setEnabled(isEditable);

            // Same handling for the second phone, at index 1.
            try
            {
                String telefone = data.getPhones().get(1);
                telefone = utils.stripFormatting(telefone);
                telefone = utils.applyMask(telefone, "", "(##)#####-####");
                txtTelefone2.setText(telefone);
            }
            catch (Exception e)
            {

            }
            txtTelefone2.setEnabled(isEditable);


            txtNomeMae.setText(data.getMotherName());
            txtNomeMae.setFilters(new InputFilter[]{noNumbers, new InputFilter.LengthFilter(40)});
            txtNomeMae.setEnabled(isEditable);

            //// Contatos
            for (Contact c:data.getContacts())
            {
                String telefone = "";
                // A missing or empty number shows as an empty field instead of a masked blank.
                if (c.getNumber() != null && !c.getNumber().isEmpty())
                {
                    //limpar masks
                    telefone = c.getNumber();
                    telefone = utils.stripFormatting(telefone);
                    telefone = utils.applyMask(telefone, "", "(##)#####-####");
                }

                // Contacts are placed by their order number, not by list position. Orders outside
                // 1 to 3 are ignored, and a repeated order overwrites the earlier one.
                if (c.getOrder() == 1)
                {
                    txtNomeContato1.setText(c.getName());
                    txtTelefoneContato1.setText(telefone);
                }
                else if (c.getOrder() == 2)
                {
                    txtNomeContato2.setText(c.getName());
                    txtTelefoneContato2.setText(telefone);
                }
                else if (c.getOrder() == 3)
                {
                    txtNomeContato3.setText(c.getName());
                    txtTelefoneContato3.setText(telefone);
                }
            }


            txtNomeContato1.setFilters(new InputFilter[]{noNumbers, new InputFilter.LengthFilter(21)});
            txtNomeContato1.setEnabled(isEditable);
            txtTelefoneContato1.setEnabled(isEditable);

            txtNomeContato2.setFilters(new InputFilter[]{noNumbers, new InputFilter.LengthFilter(21)});
            txtNomeContato2.setEnabled(isEditable);
            txtTelefoneContato2.setEnabled(isEditable);

            txtNomeContato3.setFilters(new InputFilter[]{noNumbers, new InputFilter.LengthFilter(21)});
            txtNomeContato3.setEnabled(isEditable);
            txtTelefoneContato3.setEnabled(isEditable);


            // Gender is preselected before the change listener below is attached, so this does not
            // reset the colors.
            if (data.getGender() != null)
            {
                if (data.getGender() == Gender.MASCULINO)
                {
                    radioButtonMasculino.setChecked(true);
                }
                else if (data.getGender() == Gender.FEMININO)
                {
                    radioButtonFeminino.setChecked(true);
                }
            }
            radioButtonMasculino.setEnabled(isEditable);
            radioButtonFeminino.setEnabled(isEditable);


            // Only editable forms get the color reset and the mask watchers; read-only fields keep
            // the text set above.
            if (isEditable)
            {
                radioGroupSexo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        radioButtonMasculino.setTextColor(getResources().getColor(R.color.colorGray));
                        radioButtonFeminino.setTextColor(getResources().getColor(R.color.colorGray));
                    }
                });


                // Watchers are added after setText, so the loaded values aren't reformatted again.
                // The date masks produce the dd/MM/yyyy form that readForm converts.
                txtCpf.addTextChangedListener(utils.createMaskWatcher("###.###.###-##", txtCpf));
                txtDataNascimento.addTextChangedListener(utils.createMaskWatcher("##/##/####", txtDataNascimento));
                txtDataExpedicao.addTextChangedListener(utils.createMaskWatcher("##/##/####", txtDataExpedicao));

                txtTelefone1.addTextChangedListener(utils.createPhoneWatcher(txtTelefone1));
                txtTelefone2.addTextChangedListener(utils.createPhoneWatcher(txtTelefone2));
                txtTelefoneContato1.addTextChangedListener(utils.createPhoneWatcher(txtTelefoneContato1));
                txtTelefoneContato2.addTextChangedListener(utils.createPhoneWatcher(txtTelefoneContato2));
                txtTelefoneContato3.addTextChangedListener(utils.createPhoneWatcher(txtTelefoneContato3));
            }
        }
    }

    /**
     * Dropping the listener makes later callbacks do nothing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Reports checklist step 0 and registers this fragment as the host's current form, so
     * onFormChanged can reach it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (listener != null)
        {
            listener.onChecklistStep(0);
            listener.setCurrentForm(this);
        }
    }



    /**
     * Sends the current values with the flag set to true; salvar sends false.
     */
    @Override
    public void onFormChanged()
    {
        if (listener != null)
        {
            listener.submitData(readForm(), true);
        }

    }

    /**
     * The host must implement SaleOrderClientFormFragmentInterface; any other context fails at
     * once with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SaleOrderClientFormFragmentInterface) {
            listener = (SaleOrderClientFormFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnAction)
    public void salvar()
    {
        // Disabled first to block double submits; only a validation failure enables it again.
        btnAction.setEnabled(false);
        new AppUtils().hideKeyboard(getActivity(), rootView);
        if (listener != null)
        {
            PersonalData data = readForm();

            // Validation runs only on editable orders; read-only data is forwarded exactly as
            // read.
            if (listener.isEditable())
            {
                ArrayList<ValidationError> validationErrors = data.validate(getContext());


                if (validationErrors.size() == 0)
                {

                    listener.submitData(data,false);
                }
                else
                {
                    // Errors are marked on their views before the alert, and the button is enabled
                    // again so the user can correct them and retry.
                    showValidationErrors(validationErrors);
                    listener.showAlert(getString(R.string.sales_area_form_validation_error));
                    btnAction.setEnabled(true);
                }
            }
            else
            {
                listener.submitData(data,false);
            }
        }

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =inflater.inflate(R.layout.fragment_sale_order_client_form, container, false);
        // Binding must come before populateFields, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        populateFields();
        return rootView;
    }

}
