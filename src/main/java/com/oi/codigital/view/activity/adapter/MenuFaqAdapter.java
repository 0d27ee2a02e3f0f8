/*
 * Lists FAQ sections in a ListView, each row showing an icon and the section name. The icon comes
 * from MenuHelper.getMenuIcon, keyed by the section's id and name. Any exception while filling a
 * row is logged through RemoteLogger, leaving the row as inflated or recycled. getItem returns
 * null for positions outside the list, while getCount and getView read the list without that
 * guard.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.Section;
import com.oi.codigital.util.MenuHelper;
import com.vtal.codigital.R;

import java.util.List;

public class MenuFaqAdapter extends BaseAdapter {

	List<Section> items;
	LayoutInflater inflater;
	Activity activity;
	public MenuFaqAdapter(Activity a, List<Section> items){
		this.items = items;
		this.activity = a;
		this.inflater = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
    public int getCount() {
    	return items.size();
    }
    
    public Object getItem(int position) {
    	if(this.items != null){
    		try{
    			return items.get(position);
    		}catch(IndexOutOfBoundsException ex){
    			RemoteLogger.logError(activity, "MenuFaqAdapter", "Erro ao retornar item: "+ex.getMessage(), null, ex);
    		}
    	}
		
    	return null;
    }
    
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }
     
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Read outside the try, so an out-of-range position throws instead of being logged.
    	final Section item = this.items.get(position);
		View vi = convertView;

		try{
			if(convertView == null){
                vi = this.inflater.inflate(R.layout.list_item_ba_action, null);
			}
			
    		ImageView mIconView = (ImageView)vi.findViewById(R.id.action_image_left);
            TextView mNameTextView = (TextView)vi.findViewById(R.id.action_text_center);
            // Set before the name, so if the icon lookup throws, a recycled row keeps the previous
            // section's name as well.
            mIconView.setImageDrawable(MenuHelper.getMenuIcon(activity, item.getId(), item.getName()));
            mNameTextView.setText(item.getName());

		}catch(Exception e){
            RemoteLogger.logError(activity, "MenuFaqAdapter", "Erro aopopular lista: "+e.getMessage(), null, e);
        }

		return vi;
    }

}
