package com.oi.codigital.baVada.baVadaEquipmentFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.model.BADetails;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two fixed expandable groups. The host context must implement EquipmentListener, which
 * supplies the BADetails that are displayed.
 */
public class BAVadaEquipmentFragment extends Fragment implements ContextProvider
{
	private EquipmentListener listener;
	ExpandableListAdapter adapter;

	@BindView(R.id.equipmentExpandableListView) ExpandableListView equipmentExpandableListView;

	BADetails equipmentData;
	
	public BAVadaEquipmentFragment()
	{
	}
	
	
	@Override
	public void onDetach() {
		super.onDetach();
        // Drops the host reference that was stored in onAttach.
        listener = null;
	}
	

	/**
	 * Parallel to getGroupTitles by index: group i inflates layout i. Reorder both lists together.
	 */
	public List<Integer> getLayoutIds() {
		List<Integer> ret = new ArrayList();
		ret.add(R.layout.fragment_ba_vada_equipment_cpe_vinculado);
		ret.add(R.layout.fragment_ba_vada_equipment_modem);
		return ret;
	}

	/**
	 * The adapter picks a binder by exact title text, so these strings must match its switch
	 * cases.
	 */
	public List<String> getGroupTitles() {
		List<String> ret = new ArrayList();
		ret.add("CPE Vinculado");
		ret.add("Modem");

		return ret;
	}

	
	public void setupAdapter()
	{

		List<String> groups = getGroupTitles();
		List<Integer> layouts = getLayoutIds();

		adapter = new EquipmentAdapter(this, groups, layouts, equipmentData);
		equipmentExpandableListView.setAdapter(adapter);

		// Opens "CPE Vinculado" once the adapter is set. Index 0 assumes the title order above.
		equipmentExpandableListView.expandGroup(0);
	}


	public void setEquipmentData(BADetails data) {
		this.equipmentData = data;
		refreshAdapter();
	}

	public void refreshAdapter() {
		// If no view exists yet, only the field is stored. onCreateView later overwrites it with
		// listener.getClosingModel().
		if (getView() != null) { // ta desenhado
			List<String> groups = getGroupTitles();
			List<Integer> layouts = getLayoutIds();
			((EquipmentAdapter)equipmentExpandableListView.getExpandableListAdapter()).update(groups, layouts, equipmentData);
		}
	}


	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
			
		// onCreateView reads its data through this listener, so a host that lacks the interface
		// fails here rather than later.
		if (!(context instanceof EquipmentListener))
		{
			throw new RuntimeException(context.toString() + " must implement VadaEquipmentFragmentListener");
		}
		
		this.listener = (EquipmentListener)context;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_ba_vada_equipment, container, false);

		// Must run before setupAdapter, which hands equipmentData to the adapter. listener is null
		// unless onAttach has run.
		equipmentData = listener.getClosingModel();
		
		// Fills equipmentExpandableListView. setupAdapter needs it, so binding must come first.
		ButterKnife.bind(this, v);
		
		setupAdapter();

		return v;
	}
	
	
	public interface EquipmentListener
	{
		public BADetails getClosingModel();
	}
}
