/*
 * Lists FAQ questions in a ListView, one text row per FaqItem. It uses the shared action row
 * layout but fills only its centre text. getView reuses a recycled row when given one and logs any
 * error while filling it through RemoteLogger instead of failing the list. getItem returns null
 * for positions outside the list.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.FaqItem;
import com.vtal.codigital.R;

import java.util.List;

public class ItemFaqAdapter extends BaseAdapter {

	List<FaqItem> items;
	LayoutInflater inflater;
    Activity activity;
	public ItemFaqAdapter(Activity a, List<FaqItem> items){
		this.items = items;
		this.activity = a;
		this.inflater = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
    /**
     * No null check here, unlike getItem, so a null list throws.
     */
    public int getCount() {
    	return this.items.size();
    }
    
    public Object getItem(int position) {
    	if(this.items != null){
    		try{
    			return items.get(position);
    		}catch(IndexOutOfBoundsException ex){
    			RemoteLogger.logError(activity, "ItemFaqAdapter", "Erro aoretornar item: "+ex.getMessage(), null, ex);
    		}
    	}
		
    	return null;
    }
    
    public long getItemId(int position) {
        return 0;
    }
     
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Fetched outside the try, so an invalid position throws to the ListView rather than being
    	// logged.
    	final FaqItem item = this.items.get(position);
		View vi = convertView;

		try{
			if(convertView == null){
                // Inflated without a parent, so root layout parameters from the XML are ignored
                // and the ListView supplies defaults.
                vi = this.inflater.inflate(R.layout.list_item_ba_action, null);
			}
			
    		TextView questionText = (TextView)vi.findViewById(R.id.action_text_center);
    		questionText.setText(item.getQuestion());

		}catch(Exception e){
            RemoteLogger.logError(activity, "ItemFaqAdapter", "Erro ao popular item: "+e.getMessage(), null, e);
        }

		return vi;
    }

}
