/*
 * Builds a ListView menu of health and safety checklists from a list of option keys. For each key,
 * getView gets an icon from getOptionIcon and a title plus a target activity from
 * getOptionTitleAndIntent, then makes a tap on the row start that activity. Both lookups accept
 * the same keys, and each TEC_SST variant maps to the same screen as its plain form. Any other key
 * makes them throw; getView logs the exception through RemoteLogger and still returns the row. The
 * Activity passed in supplies resources, the inflater and the context used to start screens.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oi.codigital.equipmentPreUseCheck.EquipmentPreUseCheckActivity;
import com.oi.codigital.healthCheck.HealthCheckActivity;
import com.oi.codigital.inspectionCheck.InspectionCheckActivity;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.readAprCheck.ReadAprCheckActivity;
import com.vtal.codigital.R;

import java.util.List;

import c.a.a.a.i_2;

public class HealthSecurityCheckAdapter extends BaseAdapter {

    /**
     * For example, "APR_CHECKLIST_TEC_SST" gets the same action_apr icon as "APR_CHECKLIST". An
     * unknown key throws with the localized not-found message rather than returning null, and a
     * null key makes the switch throw NullPointerException.
     */
    private Drawable getOptionIcon(String item) throws Exception{
        Drawable optionIcon = null;
        switch (item) {
            case "HEALTH_CHECKLIST":
                optionIcon = activity.getResources().getDrawable(R.drawable.icon_health_check);
                break;
            case "HEALTH_TOOLS_CHECKLIST":
                optionIcon = activity.getResources().getDrawable(R.drawable.icon_equip_check);
                break;
            case "APR_CHECKLIST":
            case "APR_CHECKLIST_TEC_SST":
                optionIcon = activity.getResources().getDrawable(R.drawable.action_apr);
                break;
            case "INSPECTION_CHECKLIST":
            case "INSPECTION_CHECKLIST_TEC_SST":
                optionIcon = activity.getResources().getDrawable(R.drawable.action_inspection);
                break;
            default:
                throw new Exception(activity.getString(R.string.noHealthSecurityChecklistOptionFound));
        }

        return optionIcon;
    }

    /**
     * Fills the caller's Intent in place with the target activity class and returns the row title,
     * so one switch keeps title and destination in step. On an unknown key it throws before the
     * flags are added, leaving the intent without a class.
     */
    private String getOptionTitleAndIntent(String item, Intent intent) throws Exception{
        String optionTitle;
        switch (item) {
            case "HEALTH_CHECKLIST":
                optionTitle = activity.getString(R.string.health_security_check_item);
                intent.setClass(activity, HealthCheckActivity.class);
                break;
            case "HEALTH_TOOLS_CHECKLIST":
                optionTitle = activity.getString(R.string.health_security_equipment_check_item);
                intent.setClass(activity, EquipmentPreUseCheckActivity.class);
                break;
            case "APR_CHECKLIST":
            case "APR_CHECKLIST_TEC_SST":
                optionTitle = activity.getString(R.string.apr_checklist_item);
                intent.setClass(activity, ReadAprCheckActivity.class);
                break;
            case "INSPECTION_CHECKLIST":
            case "INSPECTION_CHECKLIST_TEC_SST":
                optionTitle = activity.getString(R.string.inspection_checklist_item);
                intent.setClass(activity, InspectionCheckActivity.class);
                break;
            default:
                throw new Exception(activity.getString(R.string.noHealthSecurityChecklistOptionFound));
        }

        // With CLEAR_TOP, if the target screen is already in the task, the screens above it are
        // closed and that instance is reused instead of a second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return optionTitle;
    }

    List<String> items;
	LayoutInflater inflater;
	Activity activity;
	/**
	 * The list is kept by reference. getCount calls items.size() without a null check, so a null
	 * list fails as soon as the ListView asks for the count.
	 */
	public HealthSecurityCheckAdapter(Activity a, List<String> items){
		this.items = items;
		this.activity = a;
		this.inflater = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
    public int getCount() {
    	return items.size();
    }
    
    /**
     * Out-of-range positions are logged and yield null instead of throwing.
     */
    public Object getItem(int position) {
    	if(this.items != null){
    		try{
    			return items.get(position);
    		}catch(IndexOutOfBoundsException ex){
    			RemoteLogger.logError(activity, "HealthSecurityCheckAdapter", "Não foi possível retornaritem: "+ex.getMessage(), null, ex);
    		}
    	}
		
    	return null;
    }
    
    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }
     
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Read before the try block, so an out-of-range position throws here instead of being
    	// logged.
    	final String item = this.items.get(position);
		View vi = convertView;

		try{
			if(convertView == null){
				vi = this.inflater.inflate(R.layout.list_item_ba_action, null);
			}
			
			
    		ImageView mIconView = (ImageView)vi.findViewById(R.id.action_image_left);
            TextView mNameTextView = (TextView)vi.findViewById(R.id.action_text_center);

            // If this lookup throws, the title and click handler of a recycled row keep the values
            // of its previous key.
            mIconView.setImageDrawable(getOptionIcon(item));

            // A new Intent is created on each bind and captured by the click handler, so each row
            // starts the screen for the key it was last bound to.
            final Intent intent = new Intent();
            mNameTextView.setText(getOptionTitleAndIntent(item, intent));

            i_2.v(vi, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(intent);
                }
            });

		}catch(Exception ex){
			RemoteLogger.logError(activity, "HealthSecurityCheckAdapter", "Erro em getView(): "+ex.getMessage(), null, ex);
		}
		return vi;
    }

}
