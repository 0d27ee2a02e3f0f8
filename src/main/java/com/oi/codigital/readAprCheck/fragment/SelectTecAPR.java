/*
 * Lets the user pick a profile type and then a technician registration through
 * SpinnerSelecionDialogRecycleActivity, then passes the chosen registration to the host's
 * showMessage. The profile list and a SpinnerType arrive as arguments, and results come back
 * through onActivityResult. selectedReason and selectedItem hold the choices on the fragment
 * instance, so setupListeners can restore the texts and enabled states whenever the view is
 * recreated. The steps are ordered: the item field is enabled only after a profile is set, and the
 * action button only after a registration is set.
 */
package com.oi.codigital.readAprCheck.fragment;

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

import c.a.a.a.i_2;

import com.oi.codigital.readAprCheck.view.AprMessageView;
import com.oi.codigital.spinnerSelecionDialogRecycle.SpinnerSelecionDialogRecycleActivity;
import com.oi.codigital.spinnerSelecionDialogRecycle.model.SpinnerType;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectTecAPR extends Fragment {

    /**
     * Profile choices offered by request 1, read from the API_APR argument key.
     */
    private ArrayList<String> options;
    private SpinnerType spinnerType;
    AprMessageView host;
    /**
     * An empty string means nothing has been chosen yet; because both start empty, a fresh view
     * has the item field and the button disabled.
     */
    String selectedReason = "", selectedItem = "";

    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.editTextItem)
    EditText editTextItem;

    @BindView(R.id.btnAction)
    Button btnAction;

    View rootView;

    public static SelectTecAPR newInstance(ArrayList<String> list, SpinnerType spinnerType) {
        SelectTecAPR fragment = new SelectTecAPR();
        Bundle args = new Bundle();
        args.putStringArrayList("API_APR", list);
        args.putSerializable("SPINNER_TYPE", spinnerType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        // The lambda passed with editTextReason opens the picker with options as its list, under
        // request code 1.
        i_2.v(editTextReason, v -> {
                    Intent intent = SpinnerSelecionDialogRecycleActivity.createIntent(host.getContext(), getString(R.string.selecione_tipo_perfil), options, getString(R.string.selecione_tipo_perfil), true, false, null, null);
                    startActivityForResult(intent, 1);
                }
        );
        editTextReason.setText(selectedReason);
        editTextItem.setEnabled(!selectedReason.isEmpty());
        editTextItem.setText(selectedItem);
        // The lambda passed with editTextItem sends the profile text currently in editTextReason
        // as the role entry of customData, with no list and with spinnerType, under request code
        // 2.
        i_2.v(editTextItem, v -> {
                    HashMap<String, String> customData = new HashMap<>();
                    customData.put("role", editTextReason.getText().toString());
                    Intent intent = SpinnerSelecionDialogRecycleActivity.createIntent(host.getContext(), getString(R.string.selecione_matricula_tecnico), null, getString(R.string.selecione_matricula_tecnico), true, true, spinnerType, customData);
                    startActivityForResult(intent, 2);
                }
        );
        btnAction.setEnabled(!selectedItem.isEmpty());
        i_2.v(btnAction, v -> {
            // Sends the field text rather than selectedItem; the two match because
            // onActivityResult and setupListeners always set them together.
            host.showMessage(editTextItem.getText().toString());
        });
    }

    // request 1 picks the profile type, request 2 picks the technician registration
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Any result code other than RESULT_OK leaves the fields and selections unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("LIST_STRING_SPINNER");
                    editTextReason.setText(result);
                    // A new profile invalidates the earlier registration: the item text and
                    // selectedItem are cleared and the button is disabled before the item field is
                    // enabled, so picking a second profile returns the form to needing a
                    // registration.
                    editTextItem.setText("");
                    selectedItem = "";
                    btnAction.setEnabled(false);
                    selectedReason = result;
                    editTextItem.setEnabled(true);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("LIST_STRING_SPINNER");
                    editTextItem.setText(result);
                    selectedItem = result;
                    btnAction.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context implements AprMessageView.
        this.host = (AprMessageView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.options = getArguments().getStringArrayList("API_APR");
            this.spinnerType = (SpinnerType) getArguments().getSerializable("SPINNER_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_read_apr_check_select_tec, container, false);
        ButterKnife.bind(this, rootView);
        // setupListeners reads and writes the bound views, so it must run after bind.
        setupListeners();
        return rootView;
    }
}
