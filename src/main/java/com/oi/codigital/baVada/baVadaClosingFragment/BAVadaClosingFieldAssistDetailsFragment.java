/*
 * Captures the details of a support technician's assistance during closing and passes them to the
 * host activity as a string map. newInstance puts a FieldAssistType into the arguments, and
 * onArgumentsLoaded copies it into selectPath. configureViews then uses that path to retitle
 * fields, show or hide the team and password rows and relabel the button. Edits to the name,
 * contact, password or team fields re-run the enable check for proceed, which also requires a
 * contact phone that passes isPhoneValid. A click builds the map for the path and calls one of
 * five FieldAssistListener methods; the host must implement that interface.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.baVada.closing.BAVadaClosingPresenter;
import com.oi.codigital.util2.MaskUtils;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingFieldAssistDetailsFragment extends BaseFragment{
    //==================================Logical Keyword==========================================
    public static final String FIELD_ASSIST_SELECT_PATH_FLAG = "FIELD_ASSIST_SELECT_PATH_FLAG";

    /**
     * Starts as null and is created on first use by getPhoneMaskHelper, so read it through that
     * method.
     */
    MaskUtils phoneMaskHelper;

    //================================== UI ===================================================//
    @BindView(R.id.field_assist_title)
    TextView field_assist_title;

    @BindView(R.id.field_assist_nome_tec_apoio_title)
    TextView field_assist_nome_tec_apoio_title;

    @BindView(R.id.field_assist_nome_tec_apoio_edit)
    EditText field_assist_nome_tec_apoio_edit;

    @BindView(R.id.field_assist_contato_tec_apoio_title) TextView field_assist_contato_tec_apoio_title;

    @BindView(R.id.field_assist_contato_tec_apoio_edit)
    EditText field_assist_contato_tec_apoio_edit;

    @BindView(R.id.field_assist_equip_tec_title)
    TextView field_assist_equip_tec_title;

    @BindView(R.id.field_assist_equip_tec_edit)
    EditText field_assist_equip_tec_edit;

    @BindView(R.id.field_assist_password_title)
    TextView field_assist_password_title;

    @BindView(R.id.field_assist_password_edit)
    TextView field_assist_password_edit;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    //===================================Bundle===================================================//
    BAVadaClosingPresenter.FieldAssistType selectPath;

    /**
     * Set in onAttach and cleared in onDetach; goToClosingRAT calls it with no null check.
     */
    private FieldAssistListener listener;
    /**
     * Host callbacks; each proceed click calls at most one. CLOSE and CLOSE_REP_CGS_ATACADO both
     * go to submitClosingAssistance.
     */
    public interface FieldAssistListener
    {
        void submitSn2Assistance(Map<String, String> jsonBuilder);
        void submitTramitAssistance(Map<String, String> jsonBuilder);
        void submitManagedNetworkTest(Map<String, String> jsonBuilder);
        void submitClosingAssistance(Map<String, String> jsonBuilder);
        void submitVoicerAssistance(Map<String, String> jsonBuilder);
    }

    public BAVadaClosingFieldAssistDetailsFragment() {
        // Required empty public constructor
    }

    public static BAVadaClosingFieldAssistDetailsFragment newInstance(BAVadaClosingPresenter.FieldAssistType selectPath)
    {
        BAVadaClosingFieldAssistDetailsFragment fragment = new BAVadaClosingFieldAssistDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(FIELD_ASSIST_SELECT_PATH_FLAG, selectPath);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_ba_vada_closing_field_assist_details, container, false);

        ButterKnife.bind(this, view);

        // configureViews needs both the bound views and selectPath; a null path makes its switch
        // throw NullPointerException.
        configureViews();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(FIELD_ASSIST_SELECT_PATH_FLAG, selectPath);
    }

    @Override
    public void onArgumentsLoaded(final Bundle arguments) {
        super.onArgumentsLoaded(arguments);

        // The cast expects a FieldAssistType under this key; a missing entry leaves selectPath
        // null.
        this.selectPath = (BAVadaClosingPresenter.FieldAssistType) arguments.getSerializable(FIELD_ASSIST_SELECT_PATH_FLAG);
    }

    //===================================Utils====================================
    private MaskUtils getPhoneMaskHelper()
    {
        // Creates the helper once and reuses it on later calls.
        if (phoneMaskHelper == null)
        {
            phoneMaskHelper = new MaskUtils();
        }
        return phoneMaskHelper;
    }

    private void configureViews()
    {
        // Adds the phone mask watcher to the contact field alongside the watcher registered during
        // bind, so both run on each edit of that field.
        field_assist_contato_tec_apoio_edit.addTextChangedListener(getPhoneMaskHelper().createPhoneWatcher(field_assist_contato_tec_apoio_edit));

        field_assist_title.setTypeface(null, Typeface.BOLD);

        // Each case sets only the views it names. Views that a case leaves alone keep the layout's
        // text and visibility, and so do all views for CLOSE_REP_CGS_ATACADO, which has no case
        // here. Only SN2_AND_TRAMIT and CP replace the name and contact titles.
        switch (selectPath)
        {
            case SN2_AND_TRAMIT:
                field_assist_nome_tec_apoio_title.setText(getString(R.string.field_assist_nome_tec_apoio_SN2));
                field_assist_contato_tec_apoio_title.setText(getString(R.string.field_assist_contato_tec_apoio_SN2));
                field_assist_password_title.setVisibility(View.VISIBLE);
                field_assist_password_edit.setVisibility(View.VISIBLE);
                field_assist_equip_tec_title.setVisibility(View.GONE);
                field_assist_equip_tec_edit.setVisibility(View.GONE);
                break;

            case TRAMIT:
                field_assist_equip_tec_title.setVisibility(View.GONE);
                field_assist_equip_tec_edit.setVisibility(View.GONE);
                field_assist_password_title.setVisibility(View.GONE);
                field_assist_password_edit.setVisibility(View.GONE);
                break;

            case CLOSE:
                field_assist_equip_tec_title.setVisibility(View.VISIBLE);
                field_assist_equip_tec_edit.setVisibility(View.VISIBLE);
                field_assist_password_title.setVisibility(View.GONE);
                field_assist_password_edit.setVisibility(View.GONE);
                break;

            case CP:
                field_assist_nome_tec_apoio_title.setText(getString(R.string.field_assist_nome_tec_apoio_CP));
                field_assist_contato_tec_apoio_title.setText(getString(R.string.field_assist_contato_tec_apoio_CP));
                field_assist_equip_tec_title.setVisibility(View.GONE);
                field_assist_equip_tec_edit.setVisibility(View.GONE);
                field_assist_password_title.setVisibility(View.GONE);
                field_assist_password_edit.setVisibility(View.GONE);
                break;

            case CLOSE_REP_CGS:
                field_assist_equip_tec_title.setVisibility(View.VISIBLE);
                field_assist_equip_tec_edit.setVisibility(View.VISIBLE);
                // This is the only path that relabels the proceed button.
                proceedButton.setText(R.string.request_contact_client);
                field_assist_password_title.setVisibility(View.GONE);
                field_assist_password_edit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Passes when the string that MaskUtils.digitsOnly returns has length 10 or more. Example: a
     * result of length 10 returns true, and a result of length 9 returns false.
     */
    public Boolean isPhoneValid(EditText editText)
    {
        String phone = MaskUtils.digitsOnly(editText.getText().toString());
        if (phone.length() >= 10)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * On every path the name and contact fields must be non-empty and the contact must pass
     * isPhoneValid. SN2_AND_TRAMIT also needs the password; CLOSE, CLOSE_REP_CGS_ATACADO and
     * CLOSE_REP_CGS also need the team; TRAMIT and CP need nothing more. Example: on CP with a
     * name filled and a contact whose digitsOnly form has length 10, the button enables, and
     * deleting one digit disables it.
     */
    public void updateProceedButtonState()
    {
        switch (selectPath)
        {
            case SN2_AND_TRAMIT:
                if (
                    !field_assist_nome_tec_apoio_edit.getText().toString().equals("") &&
                    !field_assist_contato_tec_apoio_edit.getText().toString().equals("") &&
                    isPhoneValid(field_assist_contato_tec_apoio_edit) &&
                    !field_assist_password_edit.getText().toString().equals("")
                )
                {
                    proceedButton.setEnabled(true);
                }
                else
                {
                    proceedButton.setEnabled(false);
                }
                break;

            case TRAMIT:
            case CP:
                if (
                    !field_assist_nome_tec_apoio_edit.getText().toString().equals("") &&
                    isPhoneValid(field_assist_contato_tec_apoio_edit) &&
                    !field_assist_contato_tec_apoio_edit.getText().toString().equals("")
                )
                {
                    proceedButton.setEnabled(true);
                }
                else
                {
                    proceedButton.setEnabled(false);
                }
                break;

            case CLOSE_REP_CGS_ATACADO:
            case CLOSE:
                if (
                    !field_assist_nome_tec_apoio_edit.getText().toString().equals("") &&
                    !field_assist_contato_tec_apoio_edit.getText().toString().equals("") &&
                    isPhoneValid(field_assist_contato_tec_apoio_edit) &&
                    !field_assist_equip_tec_edit.getText().toString().equals("")
                )
                {
                    proceedButton.setEnabled(true);
                }
                else
                {
                    proceedButton.setEnabled(false);
                }
                break;

            // Applies the same condition as CLOSE, written out again as its own case.
            case CLOSE_REP_CGS:
                 if (
                     !field_assist_nome_tec_apoio_edit.getText().toString().equals("") &&
                     !field_assist_contato_tec_apoio_edit.getText().toString().equals("") &&
                     isPhoneValid(field_assist_contato_tec_apoio_edit) &&
                     !field_assist_equip_tec_edit.getText().toString().equals("")
                 ) {
                    proceedButton.setEnabled(true);
                 }
                 else
                 {
                    proceedButton.setEnabled(false);
                 }
                 break;
        }
    }

    //===========================Events==========================================
    @OnTextChanged({R.id.field_assist_nome_tec_apoio_edit, R.id.field_assist_contato_tec_apoio_edit, R.id.field_assist_password_edit, R.id.field_assist_equip_tec_edit})
    public void eletricTestChange()
    {
        // This is the only caller of the enable check, so before the first edit the button keeps
        // its layout state.
        updateProceedButtonState();
    }

    @OnClick(R.id.proceedButton)
    void goToClosingRAT()
    {
        // Every path sends the literal flag Sim plus the raw field text; the keys differ per path
        // and are what the host receives.
        Map<String, String> json = new HashMap<String, String>();

        switch (selectPath)
        {
            case SN2_AND_TRAMIT:
                json.put("wasThereSN2Assistance", "Sim");
                json.put("assistantSN2Name", field_assist_nome_tec_apoio_edit.getText().toString());
                json.put("assistantSN2Tel", field_assist_contato_tec_apoio_edit.getText().toString());
                json.put("assistantSN2Password", field_assist_password_edit.getText().toString());
                listener.submitSn2Assistance(json);
                break;

            case TRAMIT:
                json.put("wasThereAssistance", "Sim");
                json.put("assistantName", field_assist_nome_tec_apoio_edit.getText().toString());
                json.put("assistantTel", field_assist_contato_tec_apoio_edit.getText().toString());
                listener.submitTramitAssistance(json);
                break;

            case CLOSE_REP_CGS_ATACADO:
            case CLOSE:
                json.put("wasThereAssistance", "Sim");
                json.put("assistantName", field_assist_nome_tec_apoio_edit.getText().toString());
                json.put("assistantTel", field_assist_contato_tec_apoio_edit.getText().toString());
                json.put("assistantTeam", field_assist_equip_tec_edit.getText().toString());
                listener.submitClosingAssistance(json);
                break;

            // CP reuses the name and contact fields but sends them under managed network test keys
            // to submitManagedNetworkTest.
            case CP:
                json.put("wasThereManagedNetworkTest", "Sim");
                json.put("wasThereManagedNetworkTestTecName", field_assist_nome_tec_apoio_edit.getText().toString());
                json.put("wasThereManagedNetworkTestTecContact", field_assist_contato_tec_apoio_edit.getText().toString());
                listener.submitManagedNetworkTest(json);
                break;

            // Sends the same keys as CLOSE plus voicerStep set to the string true, and goes to
            // submitVoicerAssistance instead.
            case CLOSE_REP_CGS:
                json.put("wasThereAssistance", "Sim");
                json.put("assistantName", field_assist_nome_tec_apoio_edit.getText().toString());
                json.put("assistantTel", field_assist_contato_tec_apoio_edit.getText().toString());
                json.put("assistantTeam", field_assist_equip_tec_edit.getText().toString());
                json.put("voicerStep", "true");
                listener.submitVoicerAssistance(json);
        }
    }

    // =================================Native Events Override===========================
    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);

        // Fails at attach time when the host lacks the listener, rather than on the first click.
        if (context instanceof FieldAssistListener)
        {
            this.listener = (FieldAssistListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement BAVadaClosingFieldAssistDetailsFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
