/*
 * Lists BADetails orders in two row layouts, one for VADA orders and one for the rest, and handles
 * taps on each row's detail button. Every button carries its row position as a tag, and the click
 * handlers read it back through getItem. They then check the host MainActivity's checklist and
 * store the selected order number. Next they either show an inspection alert, start a pendency
 * screen, fetch the order and open BAVadaActivity, or open BA_Activity. Non-VADA taps go to this
 * adapter's own onClick, VADA taps to an inline listener, and both share the dialog field.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.baVada.BAVadaActivity;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiBA;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.fragment.ListBAFragment;
import com.vtal.codigital.R;
import c.a.a.a.i_2;

import java.util.List;

public class BaItemAdapter extends BaseAdapter implements OnClickListener{
	List<BADetails> items;
    Context context;
    LayoutInflater inflater;
    Activity activity;
    /**
     * Holds the last alert built by either click path; that alert's button listener reads it back
     * to dismiss it, so a newer dialog replaces the reference.
     */
    Dialog dialog;
    /**
     * Receives list-update, toast and empty-list calls from the VADA fetch path and its callback.
     */
    ListBAFragment.ListBAFragmentListener listener;
    
    public BaItemAdapter(Activity activity,Context context, List<BADetails> items,ListBAFragment.ListBAFragmentListener listener) {
        super();
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.context  = context;
        this.listener = listener;
        // Obtained once from the activity and used for both row layouts.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * The click handlers cast this to MainActivity, so the adapter must be built with a
     * MainActivity for taps to work.
     */
    public Activity getActivity() {
		return activity;
	}

	/**
	 * Builds a new callback for each fetch. Both outcomes first call onBaListUpdated. On error the
	 * API message is shown as a toast; on success BAVadaActivity is started without the returned
	 * ApiBA being passed along.
	 */
	public ApiCallback<ApiBA> createCallback() {
    	ApiCallback<ApiBA> callback = new ApiCallback<ApiBA>() {

  			@Override
  			public void onError(ApiError error) {
  				listener.onBaListUpdated();
  	    		listener.showToast(error.getMessage());
  			}

  			@Override
  			public void onSuccess(ApiBA baRequest) {
  				listener.onBaListUpdated();
  				Intent intent = new Intent(activity.getApplicationContext(),BAVadaActivity.class);
            	context.startActivity(intent);
  				
  			}

  		};
  		
  		return callback;
    }

    @Override
    public int getCount() {
    	// A null list gives zero rows, so the list view draws nothing.
    	if(items != null){
        	try{
        		return items.size();
        	}catch (IndexOutOfBoundsException ex) {
        		RemoteLogger.logError(activity, "BaItemAdapter", "Erro ao retornar total de items: "+ex.getMessage(), null,ex);
        		
    		}
    	}
        return 0;
    }

    @Override
    public Object getItem(int position) {
    	// Out-of-range positions are logged and answered with null instead of throwing.
    	if(items != null){
        	try{
        		return items.get(position);
        	}catch (IndexOutOfBoundsException ex) {
        		RemoteLogger.logError(activity, "BaItemAdapter", "Erro ao retornar item: "+ex.getMessage(), null,ex);
    		}
    	}
        return null;
    }

    @Override
    public long getItemId(int position) {
            return 0;
    }

    /**
     * VADA rows inflate list_item_ba_vada and other rows list_item_ba. A convertView that is
     * passed in is reused when it holds the layout for the row's kind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	if(items != null){
    		BADetails item = items.get(position);
    		//Se é BA VADA
    		if(item.isVada()){
                if (convertView == null || convertView.findViewById(R.id.btnViewBaVadaDetail) == null)
                    convertView = inflater.inflate(R.layout.list_item_ba_vada, null);
                       
               final TextView baNumberTextView = (TextView) convertView.findViewById(R.id.ba_vada_number);
               final TextView baTypeTextView = (TextView) convertView.findViewById(R.id.ba_vada_type);
               final TextView baStatusTextView = (TextView) convertView.findViewById(R.id.ba_vada_status);
               final ImageView baPriorityImageView = (ImageView) convertView.findViewById(R.id.ba_vada_directory_priority);
               final TextView baScheduledWithClientTextView = (TextView) convertView.findViewById(R.id.ba_vada_schedulled);
               final TextView baOperationPriorityTextView = (TextView) convertView.findViewById(R.id.ba_vada_priority);        
               final TextView baRelapseTextView = (TextView) convertView.findViewById(R.id.ba_vada_repetead);
               final TextView baClientNameTextView = (TextView) convertView.findViewById(R.id.ba_vada_client_name);
               
               final Button button = (Button) convertView.findViewById(R.id.btnViewBaVadaDetail);
   			
   			    // A new inline listener is passed on every bind. It reads the position from the
   			    // button's tag at click time, so the tag set below decides which order a tap acts
   			    // on.
   			    i_2.v(button, new OnClickListener() {

   				@Override
   				public void onClick(View v) {
   					final MainActivity mainActivity = (MainActivity)getActivity();
   					// When this returns false the flow stops and only the checklist message is
   					// shown as a warning.
   					boolean checklist = mainActivity.buildChecklistMessage();
   					int index = (Integer) v.getTag();
   					final BADetails item = (BADetails) getItem(index);
   					
   					if (checklist)
   					{
   						// With a pending inspection the order number is saved but the order is not
   						// fetched; an alert is built instead.
   						if(item.getInspection() != null){
   							SessionPrefs.logBaNumber(item.getGeneralNumber());
   							PendencyHelper.saveCurrentBA(activity.getApplicationContext(),item.getGeneral().getNumber());
   							final String source = item.getInspection().getNextPendencySource();
   							// The source is compared case-insensitively. "vada" in any case gives
   							// the VADA interdiction text with an OK button, and any other source
   							// gives the inspection-interdiction text and its button.
   							String alertMessage = source.equalsIgnoreCase("vada") ? context.getString(R.string.vada_interdiction_pend_cl) : context.getString(R.string.alerta_inspecao_interdicao);
   							String buttonText = source.equalsIgnoreCase("vada") ? context.getString(R.string.ok) : context.getString(R.string.alerta_inspecao_interdicao_button);
   							// Stored in the shared field so the button listener below can dismiss
   							// this dialog.
   							dialog = mainActivity.createAlertDialog(context.getString(R.string.attention), alertMessage, buttonText, context, new OnClickListener() {
   								@Override
   								public void onClick(View v) {
   								 //StartPendency
   									if(!source.equalsIgnoreCase("vada")){
   										// The intent carries INSPECTION as the request source,
   										// plus the inspection's next source, motive and item, and
   										// the whole order.
   										Intent intent = PendencyHelper.createPendencyIntent(context, ApiPARequest.Source.INSPECTION.toString(), item.getInspection().getNextPendencySource(), item.getInspection().getNextPendencyMotive(), item.getInspection().getNextPendencyItem(), item);
   										context.startActivity(intent);
   									}
   									// Dismisses whatever dialog the shared field holds at click
   									// time.
   									if(dialog != null){
   										dialog.dismiss();
   									}
   								}
   							});
   							
   						}else{
   							SessionPrefs.logBaNumber(item.getGeneralNumber());
   							PendencyHelper.saveCurrentBA(activity.getApplicationContext(),item.getGeneral().getNumber());
   							// onListEmpty is called before the fetch starts, and the callback's
   							// handlers call onBaListUpdated when it finishes.
   							listener.onListEmpty();
   							new BARepository(context).fetchBAByNumber(item.getGeneral().getNumber(), createCallback());
   							
   						}
   						
   					} else {
   						mainActivity.showWarning(mainActivity.getChecklistMessage());
   					}
   				}
   			});
               // Set on every bind, so a recycled button always carries the position of the row it
               // shows now.
               button.setTag(position);
               
               baNumberTextView.setText(item.getGeneral().getNumber());
               baTypeTextView.setText(item.getGeneral().getTypeService()+" "+item.getGeneral().getProduct());
               baStatusTextView.setText(item.getGeneral().getStatus());
               
               // The status text picks the badge. "Ativ. Dia Seguinte" and "Em Pausa" each set
               // their own image. Otherwise the directorial-priority flag makes the image view
               // visible without changing its image, and with none of these the badge is hidden.
               String status = item.getGeneral().getStatus();
               
               if(status.equals("Ativ. Dia Seguinte")){
            	   baPriorityImageView.setImageResource(R.drawable.relogio_dia_seguinte);
            	   baPriorityImageView.setVisibility(View.VISIBLE);
               }
               else if(status.equals("Em Pausa")){
            	   baPriorityImageView.setImageResource(R.drawable.pausa);
            	   baPriorityImageView.setVisibility(View.VISIBLE);
               }
               else if (item.getGeneral().isDirectorialPriority()){
            	   baPriorityImageView.setVisibility(View.VISIBLE);
               }else {
            	   baPriorityImageView.setVisibility(View.GONE);
               }
               
               baScheduledWithClientTextView.setText(item.getGeneral().getScheduledWithClientDescription());      
               baOperationPriorityTextView.setText(item.getGeneral().getOperationalPriorityDescription());
               baRelapseTextView.setText(item.getGeneral().getVadaNumberRelapseDescription());              
               baClientNameTextView.setText(item.getClientInfo().getClientName());
            }else{
                if (convertView == null || convertView.findViewById(R.id.btnViewBaDetail) == null)
                    convertView = inflater.inflate(R.layout.list_item_ba, null);
                
                final TextView baNumberTextView = (TextView) convertView.findViewById(R.id.ba_number);
                final TextView baTypeTextView = (TextView) convertView.findViewById(R.id.ba_type);               
                final TextView baScheduledWithClientTextView = (TextView) convertView.findViewById(R.id.ba_schedulled);
                final TextView baOperationPriorityTextView = (TextView) convertView.findViewById(R.id.ba_from_procon);        
                final TextView baRelapseTextView = (TextView) convertView.findViewById(R.id.ba_repetead);
                final Button button = (Button) convertView.findViewById(R.id.btnViewBaDetail);
                
                // The adapter itself is the listener here, so taps on these rows run onClick
                // below.
                i_2.v(button, this);
                button.setTag(position);
            
                baNumberTextView.setText(item.getGeneral().getNumber());
                // Non-VADA rows show the activity field, where VADA rows show service type plus
                // product.
                baTypeTextView.setText(item.getGeneral().getActivity());              
                baScheduledWithClientTextView.setText(item.getGeneral().getScheduledWithClientDescription());
                baOperationPriorityTextView.setText(item.getGeneral().getOperationalPriorityDescription());
                baRelapseTextView.setText(item.getGeneral().getNumberRelapseDescription());
            }
    	}
        // With a null list the incoming convertView is returned unchanged, and it may be null.
        return convertView;
    }

	@Override
	public void onClick(View v) {
		// The position comes from the tag set in getView. Here the order number is logged before
		// the checklist check, while the VADA path logs it only after the check passes.
		BADetails item = (BADetails) getItem((Integer) v.getTag());
		SessionPrefs.logBaNumber(item.getGeneralNumber());
		final MainActivity mainActivity = (MainActivity)getActivity();
		boolean checklist = mainActivity.buildChecklistMessage();
		if (checklist)
		{
            // Orders whose service type is exactly "DTH" are refused with an alert naming the
            // type, before any order is selected.
            if (item.getGeneral().getTypeService().equals("DTH")) {
                mainActivity.showAlert(context.getString(R.string.attention), context.getString(R.string.dth_or_tup_bas_error, item.getGeneral().getTypeService()));
            } else {
            	// Selection is stored before the inspection check, so it stays in place even when
            	// only the alert is shown.
            	PendencyHelper.selectBA(activity.getApplicationContext(),item.getGeneral().getNumber());
				if (item.getInspection() != null) {
					final String source = item.getInspection().getNextPendencySource();
					// Mirrors the VADA path, but here "tup" is the special source: it gets the TUP
					// interdiction text and an OK button, and its button starts no pendency.
					String alertMessage = source.equalsIgnoreCase("tup") ? context.getString(R.string.tup_interdiction_pend_co) : context.getString(R.string.alerta_inspecao_interdicao);
					String buttonText = source.equalsIgnoreCase("tup") ? context.getString(R.string.ok) : context.getString(R.string.alerta_inspecao_interdicao_button);
					dialog = mainActivity.createAlertDialog(context.getString(R.string.attention), alertMessage, buttonText, context, new OnClickListener() {
						@Override
						public void onClick(View v) {
						 //StartPendency
							if(!source.equalsIgnoreCase("tup")){
								Intent intent = PendencyHelper.createPendencyIntent(context, ApiPARequest.Source.INSPECTION.toString(), item.getInspection().getNextPendencySource(), item.getInspection().getNextPendencyMotive(), item.getInspection().getNextPendencyItem(), item);
								context.startActivity(intent);
							}
							if(dialog != null){
								dialog.dismiss();
							}
						}
					});
				}else {
            		// Without a pending inspection the detail screen opens with no extras attached
            		// to the intent.
            		Intent intent = new Intent(mainActivity.getApplicationContext(), BA_Activity.class );
                    context.startActivity(intent);  
				}
				
            }
		} else {
			mainActivity.showWarning(mainActivity.getChecklistMessage());
		}
		
	}
	
}
