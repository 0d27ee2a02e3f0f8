/*
 * Collects electrical test readings for a closing step and hands them to the hosting activity.
 * newInstance puts an ElectricTestType into the arguments, and onArgumentsLoaded copies it into
 * selectPath. Every view choice, enable rule and submit target then switches on that value.
 * onCreateView binds the views and shows or hides the digital and DC rows for the path. Each text
 * change in a bound field re-checks whether proceed is enabled, and a click packs the readings
 * into a string map for the listener method that matches the path; the host must implement
 * EletricTestListener, which onAttach enforces.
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
import com.oi.codigital.model.BADetails;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingEletricTestFragment extends BaseFragment{
    /**
     * These three network readings are required on every path; the digital field below is required
     * only on REPARO_PREVEN and the DC field only on OSACESSO.
     */
    @BindView(R.id.eletric_test_rede_eletrica_fase_neutro_edit)
    EditText eletric_test_rede_eletrica_fase_neutro_edit;

    @BindView(R.id.eletric_test_rede_eletrica_fase_terra_edit)
    EditText eletric_test_rede_eletrica_fase_terra_edit;

    @BindView(R.id.eletric_test_rede_eletrica_neutro_terra_edit)
    EditText eletric_test_rede_eletrica_neutro_terra_edit;

    @BindView(R.id.eletric_test_digital_title)
    TextView eletric_test_digital_title;

    @BindView(R.id.eletric_test_digital_edit)
    EditText eletric_test_digital_edit;

    @BindView(R.id.eletric_test_rede_eletrica_dc_title)
    TextView eletric_test_dc_title;

    @BindView(R.id.eletric_test_rede_eletrica_dc_edit)
    EditText eletric_test_dc_edit;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    @BindView(R.id.eletricTestTitle)
    TextView eletricTestTitle;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_ba_vada_closing_eletric_test, container, false);

        // Binding must come before updateViewVisibility, which dereferences the bound fields; the
        // generated binding also attaches the text watchers and the proceed click handler at this
        // point.
        ButterKnife.bind(this, view);

        listener.getClosingModel();

        // Needs selectPath to be set already; if it is null, the switch inside throws
        // NullPointerException.
        updateViewVisibility();

        return view;
    }



    //===================================Bundle===================================================//


    BAVadaClosingPresenter.ElectricTestType selectPath;

    /**
     * Set in onAttach and cleared in onDetach; the click handler calls it with no null check, so
     * it can only be used while the fragment is attached.
     */
    private EletricTestListener listener;
    /**
     * Callbacks the host implements; each proceed click calls at most one submit method, chosen by
     * selectPath, with the map built in goToClosingfieldAssist.
     */
    public interface EletricTestListener
    {
        BADetails getClosingModel();
        void submitNetworkData(Map<String, String> json);
        void submitRepairData(Map<String, String> json);
        void submitAccessData(Map<String, String> json);
    }

    public BAVadaClosingEletricTestFragment()
    {
        // Required empty public constructor
    }

    /**
     * The path goes in under the same key that onArgumentsLoaded reads and onSaveInstanceState
     * writes, so renaming the key means changing all three places.
     */
    public static BAVadaClosingEletricTestFragment newInstance(BAVadaClosingPresenter.ElectricTestType selectPath)
    {
        BAVadaClosingEletricTestFragment fragment = new BAVadaClosingEletricTestFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ELETRIC_TEST_SELECT_PATH_FLAG_ENUM", selectPath);
        fragment.setArguments(arguments);
        return fragment;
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
        // Dropping the host reference here keeps the fragment from holding the activity after
        // detach.
        this.listener = null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the path under the argument key so saved state carries the same value the
        // arguments did.
        outState.putSerializable("ELETRIC_TEST_SELECT_PATH_FLAG_ENUM", selectPath);
    }

    @Override
    public void onArgumentsLoaded(final Bundle arguments) {
        super.onArgumentsLoaded(arguments);

        // The cast expects an ElectricTestType under this key; a missing entry yields null, and
        // the later switches on selectPath would then throw.
        this.selectPath = (BAVadaClosingPresenter.ElectricTestType) arguments.getSerializable("ELETRIC_TEST_SELECT_PATH_FLAG_ENUM");
    }



    // ==================================Utils============================================
    private void updateViewVisibility()
    {
        eletricTestTitle.setTypeface(null, Typeface.BOLD);

        // Only the digital and DC rows change here: REPARO_PREVEN shows the digital row, and
        // OSACESSO hides it and shows the DC row. Any row that a case does not touch keeps the
        // visibility given in the layout.
        switch (selectPath)
        {
            case REDEA:
                eletric_test_digital_edit.setVisibility(View.GONE);
                eletric_test_digital_title.setVisibility(View.GONE);
                break;

            case REPARO:
                eletric_test_digital_edit.setVisibility(View.GONE);
                eletric_test_digital_title.setVisibility(View.GONE);
                break;

            case REPARO_PREVEN:
                eletric_test_digital_edit.setVisibility(View.VISIBLE);
                eletric_test_digital_title.setVisibility(View.VISIBLE);
                break;

            case OSACESSO:
                eletric_test_digital_edit.setVisibility(View.GONE);
                eletric_test_digital_title.setVisibility(View.GONE);
                eletric_test_dc_edit.setVisibility(View.VISIBLE);
                eletric_test_dc_title.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Enables proceed only when every field the path needs is non-empty: the three network
     * readings always, plus digital for REPARO_PREVEN or DC for OSACESSO. The test is inequality
     * with the empty string, so a single space counts as filled. Example: on OSACESSO with
     * readings 127, 127 and 2 and an empty DC field, the button stays disabled; typing 12 into DC
     * enables it.
     */
    public void updateProceedButtonState()
    {
        switch (selectPath)
        {
            case REDEA:
                if (
                    !eletric_test_rede_eletrica_fase_neutro_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_fase_terra_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_neutro_terra_edit.getText().toString().equals("")
                )
                {
                    proceedButton.setEnabled(true);
                }
                else
                {
                    proceedButton.setEnabled(false);
                }
                break;

            case REPARO:
                if (
                    !eletric_test_rede_eletrica_fase_neutro_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_fase_terra_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_neutro_terra_edit.getText().toString().equals("")
                )
                {
                    proceedButton.setEnabled(true);
                }
                else
                {
                    proceedButton.setEnabled(false);
                }
                break;

            case REPARO_PREVEN:
                if (
                    !eletric_test_rede_eletrica_fase_neutro_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_fase_terra_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_neutro_terra_edit.getText().toString().equals("") &&
                    !eletric_test_digital_edit.getText().toString().equals("")
                )
                {
                    proceedButton.setEnabled(true);
                }
                else
                {
                    proceedButton.setEnabled(false);
                }
                break;

            case OSACESSO:
                if (
                    !eletric_test_rede_eletrica_fase_neutro_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_fase_terra_edit.getText().toString().equals("") &&
                    !eletric_test_rede_eletrica_neutro_terra_edit.getText().toString().equals("") &&
                    !eletric_test_dc_edit.getText().toString().equals("")
                )
                {
                    proceedButton.setEnabled(true);
                }
                else
                {
                    proceedButton.setEnabled(false);
                }
                break;
        }
    }


    //==================================Events===========================================
    @OnTextChanged({R.id.eletric_test_rede_eletrica_fase_neutro_edit, R.id.eletric_test_rede_eletrica_fase_terra_edit, R.id.eletric_test_rede_eletrica_neutro_terra_edit, R.id.eletric_test_digital_edit, R.id.eletric_test_rede_eletrica_dc_edit})
    public void eletricTestChange()
    {
        // This is the only caller of the enable check, so before the first edit the button keeps
        // whatever enabled state the layout gives it.
        updateProceedButtonState();
    }

    @OnClick(R.id.proceedButton)
    void goToClosingfieldAssist()
    {
        // Values are the raw text of each field with no numeric parsing. The map keys are what the
        // host receives, so renaming one changes the submitted data.
        Map<String, String> json = new HashMap<>();

        switch (selectPath)
        {
            case REDEA:

                json.put("electricNetworkNeutral", eletric_test_rede_eletrica_fase_neutro_edit.getText().toString());
                json.put("electricNetworkEarth", eletric_test_rede_eletrica_fase_terra_edit.getText().toString());
                json.put("electricNetworkNeutralEarth", eletric_test_rede_eletrica_neutro_terra_edit.getText().toString());
                // The network path sends only the three readings to submitNetworkData.
                listener.submitNetworkData(json);
                break;

            case REPARO:

                json.put("electricNetworkNeutral", eletric_test_rede_eletrica_fase_neutro_edit.getText().toString());
                json.put("electricNetworkEarth", eletric_test_rede_eletrica_fase_terra_edit.getText().toString());
                json.put("electricNetworkNeutralEarth", eletric_test_rede_eletrica_neutro_terra_edit.getText().toString());
                listener.submitRepairData(json);
                break;

            // Uses the same keys and callback as REPARO, plus electricDigital from the field that
            // only this path shows.
            case REPARO_PREVEN:

                json.put("electricNetworkNeutral", eletric_test_rede_eletrica_fase_neutro_edit.getText().toString());
                json.put("electricNetworkEarth", eletric_test_rede_eletrica_fase_terra_edit.getText().toString());
                json.put("electricNetworkNeutralEarth", eletric_test_rede_eletrica_neutro_terra_edit.getText().toString());
                json.put("electricDigital", eletric_test_digital_edit.getText().toString());
                listener.submitRepairData(json);
                break;

            // The access path adds electricNetworkDc and sends to submitAccessData instead of the
            // repair callback.
            case OSACESSO:

                json.put("electricNetworkNeutral", eletric_test_rede_eletrica_fase_neutro_edit.getText().toString());
                json.put("electricNetworkEarth", eletric_test_rede_eletrica_fase_terra_edit.getText().toString());
                json.put("electricNetworkNeutralEarth", eletric_test_rede_eletrica_neutro_terra_edit.getText().toString());
                json.put("electricNetworkDc", eletric_test_dc_edit.getText().toString());
                listener.submitAccessData(json);
                break;
        }
    }


    // =================================Native events override=============================
    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);

        // Fails at attach time when the host lacks the listener, rather than on the first click.
        if (context instanceof EletricTestListener)
        {
            this.listener = (EletricTestListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement BAVadaClosingEletricTestFragmentListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
