/*
 * Fills a ListView menu of SST knowledge options from a list of keys, each row showing an icon and
 * a title. getView maps each key through getOptionIcon and getOptionTitle. Both accept only
 * "SST_KNOWLEDGE_INFO" and "SST_KNOWLEDGE_RULES" and throw for any other key. getView logs that
 * exception through RemoteLogger and returns the row without the missing parts. Rows get no click
 * handler here.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.vtal.codigital.R;

import java.util.List;

public class SstKnowledgeAdapter extends BaseAdapter {

    /**
     * An unknown key throws with the localized not-found message, and a null key makes the switch
     * throw NullPointerException.
     */
    private Drawable getOptionIcon(String item) throws Exception{
        Drawable optionIcon = null;
        switch (item) {

            case "SST_KNOWLEDGE_INFO":
                optionIcon = context.getResources().getDrawable(R.drawable.icon_mic);
                break;
            case "SST_KNOWLEDGE_RULES":
                optionIcon = context.getResources().getDrawable(R.drawable.icon_open_book);
                break;
            default:
                throw new Exception(context.getString(R.string.no_sst_knowledge_option_found));
        }

        return optionIcon;
    }

    /**
     * Uses a separate switch from getOptionIcon, so a new key needs a case in both methods, or
     * getView logs an exception for it.
     */
    private String getOptionTitle(String item) throws Exception{
        String optionTitle;
        switch (item) {

            case "SST_KNOWLEDGE_INFO":
                optionTitle = context.getString(R.string.sst_knowledge_infos);
                break;
            case "SST_KNOWLEDGE_RULES":
                optionTitle = context.getString(R.string.sst_knowledge_rules);
                break;
            default:
                throw new Exception(context.getString(R.string.no_sst_knowledge_option_found));
        }

        return optionTitle;
    }

    List<String> items;
	LayoutInflater inflater;
	Context context;
	/**
	 * The context supplies resources, strings and the inflater, and the list is kept by reference.
	 */
	public SstKnowledgeAdapter(Context c, List<String> items){
		this.items = items;
		this.context = c;
		this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
    /**
     * No null check here: a null list throws, while getItem tolerates it.
     */
    public int getCount() {
    	return items.size();
    }
    
    public Object getItem(int position) {
    	if(this.items != null){
    		try{
    			return items.get(position);
    		}catch(IndexOutOfBoundsException ex){
    			RemoteLogger.logError(context, "SSTKnowledgeAdapter", "Não foi possível retornaritem: "+ex.getMessage(), null, ex);
    		}
    	}
		
    	return null;
    }
    
    public long getItemId(int position) {
        return 0;
    }
     
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Fetched outside the try, so an out-of-range position throws instead of being logged.
    	final String item = this.items.get(position);
		View vi = convertView;

		try{
			if(convertView == null){
				vi = this.inflater.inflate(R.layout.list_item_ba_action, null);
			}
			
			
    		ImageView mIconView = (ImageView)vi.findViewById(R.id.action_image_left);
            TextView mNameTextView = (TextView)vi.findViewById(R.id.action_text_center);

            // The icon is set before the title is looked up. If getOptionIcon throws, the title
            // step is skipped and a recycled row keeps its old title.
            mIconView.setImageDrawable(getOptionIcon(item));

            mNameTextView.setText(getOptionTitle(item));

		}catch(Exception ex){
			RemoteLogger.logError(context, "SSTKnowledgeAdapter", "Erro em getView(): "+ex.getMessage(), null, ex);
		}
		return vi;
    }

}
