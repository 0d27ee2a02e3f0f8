package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.util.List;

/**
 * Adaptador da lista de opções de rechamada.
 */
public class VoicerRecallAdapter extends BaseAdapter {
	List<String> items;
    LayoutInflater inflater;
    Context context;

	public VoicerRecallAdapter(Context c, List<String> items){
		this.items = items;
        this.context = c;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public String getItem(int position) {
    	if(this.items != null){
    		try{
    			return items.get(position);
    		}catch(IndexOutOfBoundsException ex){
    			RemoteLogger.logError(this.context, "SpinerItemAdapter", "Erroao retornar item: "+ex.getMessage(), null, ex);
    		}
    	}
		
    	return null;
	}

	@Override
	public int getCount() {
        return items.size();
	}

	@Override
	public long getItemId(int position) {
	    return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recupera o texto conforme a posição
		String item = this.items.get(position);

		View vi = convertView;
		
		// Se não houver view reaproveitável, infla uma nova
		if(convertView == null)
			vi = this.inflater.inflate(R.layout.list_item_voicer_recall, null);
		
		// Pega a referência do texto do item
        TextView text = (TextView)vi.findViewById(R.id.action_text_center);
        
        // Seta o texto do item 
        text.setText(item);

		return vi;
	}
	
	/**
	 * A opção da posição 1 fica desabilitada quando o número de pendências de rechamada chega a 2.
	 */
	@Override
	public boolean isEnabled(int position){

        // All other positions are always enabled. With a stored count of 0 or 1, position 1 is
        // enabled too. The preference is read on every call, so a new count applies the next time
        // the list asks.
        boolean isValid = position != 1 ||
                RaHelper.getPrefInt(context, "NUMBER_OF_RECALL_OPTION_PENDENCY") < 2;
		
		return isValid;
	}
}
