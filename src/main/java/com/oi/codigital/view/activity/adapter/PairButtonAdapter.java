/*
 * Supplies one CustomPairButton per PairStatusItem, labelled with the pair and marked by whether
 * the pair is available. Buttons are built in code with the adapter's buttonMode rather than
 * inflated. A recycled view is reused by casting it back to CustomPairButton.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.view.custom.CustomPairButton;

import java.util.List;

public class PairButtonAdapter extends BaseAdapter{
	
	
	
	private Context context;
	List<PairStatusItem> pairs;
	/**
	 * Passed to each newly built button; a recycled button keeps the mode it was built with.
	 */
	boolean buttonMode;
	public PairButtonAdapter(Context context, List<PairStatusItem> pairs,boolean buttonMode,boolean isHp) {
        super();
        this.context = context;
        this.pairs = pairs;
        this.buttonMode = buttonMode;
        
	}
	
	@Override
	public int getCount() {
		if(pairs != null){
			return pairs.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int i) {
		if(pairs != null){
        	try{
        		return pairs.get(i);
        	}catch (IndexOutOfBoundsException ex) {
        		RemoteLogger.logError(context, "MapaParesAdapter", "Erro"+"ao retornar item: "+ex.getMessage(), null,ex);
        		
    		}
    	}
        return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		CustomPairButton btn;
		if (convertView == null){
			btn = new CustomPairButton(context,buttonMode);
		}else{
			btn = (CustomPairButton) convertView;
			
		}
		PairStatusItem pair = (PairStatusItem)getItem(position);
		
		btn.setText(pair.getPair());
		// Enabled is reset on every bind because a recycled button may have been disabled for an
		// earlier pair. Only AVAILABLE keeps it enabled and sets status true; any other status
		// sets both to false.
		btn.setEnabledValue(true);
		if(!pair.getStatus().equals(PairStatusItem.PairStatus.AVAILABLE)){
			btn.setStatusValue(false);
			btn.setEnabledValue(false);
		}else{
			btn.setStatusValue(true);
		}
		
		return btn;
	}
	
}
