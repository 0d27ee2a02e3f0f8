/*
 * Shows and collects a VADA action's facility values in sixteen text fields. The fields are filled
 * from the host's VadaActions and are editable or read-only according to canEdit. newInstance
 * stores canEdit and isRet as arguments and onArgumentsLoaded reads them back. onCreateView then
 * pulls the data from the host listener, binds the views, fills them and sets the save button
 * state. Every text change re-checks which fields are filled, and with isRet only the six primary
 * fields count. Save either submits all values as a map or, in read-only mode, sends the answer
 * Não.
 */
package com.oi.codigital.baVada.baVadaFacilityActionFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.VadaActions;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaFacilityActionDetailsFragment extends BaseFragment
{
	/**
	 * Set in onAttach and cleared in onDetach. onCreateView and the save handler dereference it,
	 * so both must run while the fragment is attached.
	 */
	private FacilityDetailsListener listener;
	
	@BindView(R.id.redeMetalicaText) TextView redeMetalicaText;
	@BindView(R.id.saveButton) Button saveButton;
	// Facilities
	@BindView(R.id.local_estacao) EditText local_estacao;
	@BindView(R.id.cabo) EditText cabo;
	@BindView(R.id.ss_armario) EditText ss_armario;
	@BindView(R.id.par_primario) EditText par_primario;
	@BindView(R.id.caixa) EditText caixa;
	@BindView(R.id.par_secundario) EditText par_secundario;
	@BindView(R.id.a_b) EditText a_b;
	@BindView(R.id.a_b_2) EditText a_b_2;
	@BindView(R.id.a_t) EditText a_t;
	@BindView(R.id.a_t_2) EditText a_t_2;
	@BindView(R.id.b_t) EditText b_t;
	@BindView(R.id.b_t_2) EditText b_t_2;
	@BindView(R.id.ruido) EditText ruido;
	@BindView(R.id.ruido_2) EditText ruido_2;
	@BindView(R.id.resist) EditText resist;
	@BindView(R.id.resist_2) EditText resist_2;
	@BindView(R.id.isolationArea) LinearLayout isolationArea;

	/**
	 * Loaded from the host in onCreateView, before populateFields reads getFacility() from it.
	 */
	VadaActions facilityData;

    /**
     * Both flags are false when their argument is missing, because Bundle.getBoolean returns false
     * for absent keys.
     */
    boolean canEdit;
    boolean isRet;

    public BAVadaFacilityActionDetailsFragment()
    {
    }


    /**
     * These argument keys must match the ones read in onArgumentsLoaded.
     */
    public static BAVadaFacilityActionDetailsFragment newInstance(boolean canEdit, boolean isRet)
    {
    	BAVadaFacilityActionDetailsFragment result = new BAVadaFacilityActionDetailsFragment();
	    Bundle arguments = new Bundle();
	    arguments.putBoolean("canEdit", canEdit);
	    arguments.putBoolean("isRet", isRet);
	    result.setArguments(arguments);
	    return result;
    }

	
	/**
	 * Each field gets all three flags, so read-only mode blocks touch focus and keyboard focus as
	 * well as editing. facilityData.getFacility() must be non-null here.
	 */
	private void populateFields()
	{
		local_estacao.setEnabled(canEdit);
		local_estacao.setFocusable(canEdit);
		local_estacao.setFocusableInTouchMode(canEdit);
		local_estacao.setText(facilityData.getFacility().getLocal_estacao());

		cabo.setEnabled(canEdit);
		cabo.setFocusable(canEdit);
		cabo.setFocusableInTouchMode(canEdit);
		cabo.setText(facilityData.getFacility().getCabo());

		ss_armario.setEnabled(canEdit);
		ss_armario.setFocusable(canEdit);
		ss_armario.setFocusableInTouchMode(canEdit);
		ss_armario.setText(facilityData.getFacility().getSs_armario());

		par_primario.setEnabled(canEdit);
		par_primario.setFocusable(canEdit);
		par_primario.setFocusableInTouchMode(canEdit);
		par_primario.setText(facilityData.getFacility().getPar_primario());

		caixa.setEnabled(canEdit);
		caixa.setFocusable(canEdit);
		caixa.setFocusableInTouchMode(canEdit);
		caixa.setText(facilityData.getFacility().getCaixa());

		par_secundario.setEnabled(canEdit);
		par_secundario.setFocusable(canEdit);
		par_secundario.setFocusableInTouchMode(canEdit);
		par_secundario.setText(facilityData.getFacility().getPar_secundario());

		a_b.setEnabled(canEdit);
		a_b.setFocusable(canEdit);
		a_b.setFocusableInTouchMode(canEdit);
		a_b.setText(facilityData.getFacility().getA_b());

		a_b_2.setEnabled(canEdit);
		a_b_2.setFocusable(canEdit);
		a_b_2.setFocusableInTouchMode(canEdit);
		a_b_2.setText(facilityData.getFacility().getA_b_2());

		a_t.setEnabled(canEdit);
		a_t.setFocusable(canEdit);
		a_t.setFocusableInTouchMode(canEdit);
		a_t.setText(facilityData.getFacility().getA_t());

		a_t_2.setEnabled(canEdit);
		a_t_2.setFocusable(canEdit);
		a_t_2.setFocusableInTouchMode(canEdit);
		a_t_2.setText(facilityData.getFacility().getA_t_2());

		b_t.setEnabled(canEdit);
		b_t.setFocusable(canEdit);
		b_t.setFocusableInTouchMode(canEdit);
		b_t.setText(facilityData.getFacility().getB_t());

		b_t_2.setEnabled(canEdit);
		b_t_2.setFocusable(canEdit);
		b_t_2.setFocusableInTouchMode(canEdit);
		b_t_2.setText(facilityData.getFacility().getB_t_2());

		ruido.setEnabled(canEdit);
		ruido.setFocusable(canEdit);
		ruido.setFocusableInTouchMode(canEdit);
		ruido.setText(facilityData.getFacility().getRuido());

		ruido_2.setEnabled(canEdit);
		ruido_2.setFocusable(canEdit);
		ruido_2.setFocusableInTouchMode(canEdit);
		ruido_2.setText(facilityData.getFacility().getRuido_2());

		resist.setEnabled(canEdit);
		resist.setFocusable(canEdit);
		resist.setFocusableInTouchMode(canEdit);
		resist.setText(facilityData.getFacility().getResist());

		resist_2.setEnabled(canEdit);
		resist_2.setFocusable(canEdit);
		resist_2.setFocusableInTouchMode(canEdit);
		resist_2.setText(facilityData.getFacility().getResist_2());

        redeMetalicaText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // With isRet the isolation area is hidden; checkEnableButton then requires only the
        // primary fields.
        if (isRet) {
        	isolationArea.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}
		
		
	@Override
    protected void onArgumentsLoaded(Bundle arguments)
    {
		// Reads back the flags that newInstance stored.
		canEdit = arguments.getBoolean("canEdit");
        isRet = arguments.getBoolean("isRet");
	}


	/**
	 * Runs after the fill check and overrides it in read-only mode. The button stays enabled there
	 * so the Não answer can always be sent.
	 */
	void enableSaveButton() {
		if (!canEdit) {
			saveButton.setEnabled(true);
		}
	}
	
	public boolean areSecondaryFieldsFilled() {
		// Includes the primary check, so all sixteen fields must be non-empty. A field that holds
		// only spaces counts as filled.
		return arePrimaryFieldsFilled()
				&& !a_b.getText().toString().isEmpty()
				&& !a_b_2.getText().toString().isEmpty()
				&& !a_t.getText().toString().isEmpty()
				&& !a_t_2.getText().toString().isEmpty()
				&& !b_t.getText().toString().isEmpty()
				&& !b_t_2.getText().toString().isEmpty()
				&& !ruido.getText().toString().isEmpty()
				&& !ruido_2.getText().toString().isEmpty()
				&& !resist.getText().toString().isEmpty()
				&& !resist_2.getText().toString().isEmpty();
	}

	public boolean arePrimaryFieldsFilled() {
		return
				!local_estacao.getText().toString().isEmpty()
				&& !cabo.getText().toString().isEmpty()
				&& !ss_armario.getText().toString().isEmpty()
				&& !par_primario.getText().toString().isEmpty()
				&& !caixa.getText().toString().isEmpty()
				&& !par_secundario.getText().toString().isEmpty();
	}
	
	/**
	 * Runs on every text change in any of the sixteen fields, including the setText calls in
	 * populateFields. Example with canEdit true: if isRet is true and all six primary fields are
	 * filled, save is enabled even when a_b is empty; if isRet is false, it stays disabled until
	 * all sixteen are filled.
	 */
	@OnTextChanged({R.id.local_estacao, R.id.cabo, R.id.ss_armario, R.id.par_primario, R.id.caixa, R.id.par_secundario,
		R.id.a_b, R.id.a_b_2, R.id.a_t, R.id.a_t_2, R.id.b_t, R.id.b_t_2, R.id.ruido, R.id.ruido_2, R.id.resist, R.id.resist_2
	})
	public void checkEnableButton() {

		if (isRet) {
			saveButton.setEnabled(arePrimaryFieldsFilled());
		} else {
			saveButton.setEnabled(areSecondaryFieldsFilled());
		}
		enableSaveButton();

	}
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
			
		if (!(context instanceof FacilityDetailsListener))
		{
			throw new RuntimeException(context.toString() + " must implement BAVadaFacilityActionDetailsFragmentListener");
		}
		
		this.listener = (FacilityDetailsListener)context;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	
	@OnClick(R.id.saveButton)
	public void saveFacilityDetails()
	{
		// In edit mode the map holds answer Sim plus every field's current text, empty ones
		// included, keyed by the field's view name. The host receives the map with type facility.
		if (canEdit)
        {
			Map<String, String> map = new HashMap();
			map.put("answer", "Sim");

			// Facilities
			map.put("local_estacao", local_estacao.getText().toString());
			map.put("cabo", cabo.getText().toString());
			map.put("ss_armario", ss_armario.getText().toString());
			map.put("par_primario", par_primario.getText().toString());
			map.put("caixa", caixa.getText().toString());
			map.put("par_secundario", par_secundario.getText().toString());
			map.put("a_b", a_b.getText().toString());
			map.put("a_b_2", a_b_2.getText().toString());
			map.put("a_t", a_t.getText().toString());
			map.put("a_t_2", a_t_2.getText().toString());
			map.put("b_t", b_t.getText().toString());
			map.put("b_t_2", b_t_2.getText().toString());
			map.put("ruido", ruido.getText().toString());
			map.put("ruido_2", ruido_2.getText().toString());
			map.put("resist", resist.getText().toString());
			map.put("resist_2", resist_2.getText().toString());

			this.listener.submitFacility(map, "facility");
        }
        else
        {
            // Read-only mode sends no field values, only the answer.
            this.listener.sendAnswer("Não", "facility");
        }
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		View v = inflater.inflate(R.layout.fragment_ba_vada_facility_action_details, container, false);
		
		// listener must be non-null here, which holds once onAttach has run. facilityData must be
		// loaded before populateFields reads it.
		BADetails equipmentData = listener.getClosingModel();
		facilityData = listener.getFacilityData();

		// Binding must come before populateFields and checkEnableButton, because both use the
		// bound views.
		ButterKnife.bind(this, v);
		
		populateFields();

		// In read-only mode save stays enabled: checkEnableButton ends with enableSaveButton, also
		// when restored text re-runs it.
		checkEnableButton();

		return v;
	}

	
	/**
	 * The host supplies the data read in onCreateView. It receives either the filled map or a
	 * plain answer, each tagged with the type facility.
	 */
	public interface FacilityDetailsListener
	{
		public BADetails getClosingModel();
		public VadaActions getFacilityData();
		public void submitFacility(Map<String, String> answer, String type);

        public void sendAnswer(String answer, String type);
	}
}
