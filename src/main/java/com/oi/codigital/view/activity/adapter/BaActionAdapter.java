/*
 * Feeds a list view with one row per VadaGroup, showing the group's name and an icon chosen from
 * that name. getView fills a reused or freshly inflated row, and getActionDrawable maps the name
 * to a drawable through a switch of exact strings. For any other name getActionDrawable throws,
 * and getView logs the exception. The adapter keeps the list reference it was given rather than a
 * copy.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.VadaGroup;
import com.vtal.codigital.R;

import java.util.List;

public class BaActionAdapter extends BaseAdapter{
	
	List<VadaGroup> items;
    Activity activity;
    /**
     * Obtained once from the activity in the constructor and used for every row inflation.
     */
    LayoutInflater inflater;
    
    public BaActionAdapter(Activity activity, List<VadaGroup> items) {
        super();
        this.items = items;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Matching is exact and case-sensitive, as with any string switch, and a null name makes the
     * switch throw NullPointerException, which getView's catch also logs. Several names share a
     * drawable: "Encerramento" and "Teste Final" both give action_finalteste, and "Tramitação para
     * Posto" and "Pendenciamento" both give action_pendency.
     */
    private Drawable getActionDrawable(String actionName)
    		throws Exception
    {
    	Drawable drawable = null;
    	
    	switch(actionName)
    	{
    		case "Tramitação para Posto":
    			drawable = activity.getResources().getDrawable(R.drawable.action_pendency);
    			break;

    		case "Configuração de Facilidade":
    		case "Configuração de Rede":
    			drawable = activity.getResources().getDrawable(R.drawable.action_networkconfig);
    			break;

    		case "Encerramento":
    			drawable = activity.getResources().getDrawable(R.drawable.action_finalteste);
    			break;
    			
    		case "Análise Preliminar do Risco (APR)":
    			drawable = activity.getResources().getDrawable(R.drawable.action_apr);
    			break;
    			
    		case "Pendenciamento":
    			drawable = activity.getResources().getDrawable(R.drawable.action_pendency);
    			break;
    			
    		case "Consulta Info":
    			drawable = activity.getResources().getDrawable(R.drawable.action_queryinfo);
    			break;
    			
    		case "BD Indevido":
    			drawable = activity.getResources().getDrawable(R.drawable.action_improperbd);
    			break;
    			
    		case "Teste Final":
    			drawable = activity.getResources().getDrawable(R.drawable.action_finalteste);
    			break;
    			
    		case "Campanhas":
    			drawable = activity.getResources().getDrawable(R.drawable.action_campaigns);
    			break;
    			
    		case "Upload de Evidências":
    			drawable = activity.getResources().getDrawable(R.drawable.ic_upload_evidencias);
    			break;
    		
			case "Materiais/Equipamentos":
				drawable = activity.getResources().getDrawable(R.drawable.ajuda_sobre);
				break;

    		case "Troca Porta CDO":
    			drawable = activity.getResources().getDrawable(R.drawable.ic_change_cdo_port);
    			break;
    			
    		// The message joins the localized NoActionMenuFound text, a space and the unmatched
    		// name.
    		default:
    			throw new Exception(this.activity.getString(R.string.NoActionMenuFound) + " " + actionName);
    	}
    	
    	return drawable;
    }

    @Override
    public int getCount() {
        // Needs a non-null list; getItem is the only method here that checks for null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
    	// Out-of-range positions are logged and answered with null instead of throwing to the
    	// caller.
    	if(items != null){
        	try{
        		return items.get(position);
        	}catch (IndexOutOfBoundsException ex) {
        		RemoteLogger.logError(activity, "BaActionAdapter", "Não foi possível retornar"+"item: "+ex.getMessage(), null,ex);
        		
    		}
    	}
        return null;
    }

    @Override
    public long getItemId(int position) {
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Read outside the try, so a bad position throws out of getView instead of being logged.
    	VadaGroup item = items.get(position);
    	
    	try
    	{
        
			// Inflated without a parent; the list view attaches the returned row itself.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.list_item_ba_action, null);
            
            final ImageView actionImage = (ImageView) convertView.findViewById(R.id.action_image_left);
            final TextView textCenter = (TextView) convertView.findViewById(R.id.action_text_center);
            
            // The text is set and the icon cleared before the icon lookup, so for an unknown name
            // the exception is logged and the row shows the name without an icon.
            textCenter.setText(item.getName());
            actionImage.setImageDrawable(null);
            
            actionImage.setImageDrawable(getActionDrawable(item.getName()));
    	}
    	catch(Exception ex)
    	{
    		RemoteLogger.logError(this.activity, "BaActionAdapter", "Erro em getView(): " + ex.getMessage(), null, ex);
    	}

        // After a caught exception the row is still returned, possibly with only its text set. If
        // inflation itself threw while convertView was null, null is returned.
        return convertView;
    }
}
