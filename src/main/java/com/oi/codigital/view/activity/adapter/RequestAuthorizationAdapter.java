/*
 * Lists authorization requests (BaRequest) in a ListView and checks a request's current status
 * before opening its detail screen. getView fills each row with the product, header, technician,
 * send time and an optional location error, and tags the detail button with the row position.
 * onClick saves that position, shows progress and calls fetchBaStatus on a new AccountRepository.
 * statusPA receives BaStatusHolder events from the default EventBus. For an "Active" status it
 * opens SupervisorRequestDetailActivity; otherwise it asks the listener to show a dialog. The
 * adapter registers itself on the bus in getView and onClick, and unregisters only when it opens
 * the detail screen.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oi.codigital.events.BaStatusHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.repository.AccountRepository;
import com.oi.codigital.supervisor.requestdetail.SupervisorRequestDetailActivity;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.List;

import c.a.a.a.i_2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RequestAuthorizationAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Shared default bus. The adapter subscribes lazily, so statusPA can fire only after the first
     * getView or onClick.
     */
    private EventBus eventBus = EventBus.getDefault();
    private RequestAuthorizationListener listener;
    /**
     * Position of the last tapped row. It is kept across the status request so statusPA can pass
     * it as the "ra_position" extra.
     */
    private int selectedPosition;
	List<BaRequest> items;
	LayoutInflater inflater;
	Activity activity;

	public RequestAuthorizationAdapter(Activity a, List<BaRequest> items){
		this.items = items;
		this.activity = a;
		this.inflater = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

    /**
     * Shows the error strip only when RaHelper.getOtherTypesGeoError returns non-empty text and
     * hides it otherwise, so a recycled row does not keep a previous item's error. A failure while
     * showing the strip is ignored, and the row appears without the message.
     */
    private void showLocationError(Activity mContext, BaRequest item, View vi) {
        String voicerLocalError = RaHelper.getOtherTypesGeoError(mContext, item);
        if (!voicerLocalError.isEmpty()) {
            try {
                LinearLayout voicerLayout = (LinearLayout) vi.findViewById(R.id.authorization_header_location_error);
                TextView voicerLocationError = (TextView) vi.findViewById(R.id.authorization_header_location_error_text_view);

                voicerLayout.setVisibility(View.VISIBLE);
                voicerLocationError.setText(voicerLocalError);

            } catch (Exception e) {
            }
        } else {
            View voicerLayout = vi.findViewById(R.id.authorization_header_location_error);
            if (voicerLayout != null) voicerLayout.setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must notify the
     * ListView.
     */
    public void setItems(List<BaRequest> items) {
        this.items = items;
    }

    public void setListener(RequestAuthorizationListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
	
    public int getCount() {
    	return items.size();
    }
    
    public Object getItem(int position) {
    	if(this.items != null){
    		try{
    			return items.get(position);
    		}catch(IndexOutOfBoundsException ex){
    			RemoteLogger.logError(activity, "RAItemAdapter", "Erro ao retornar item: "+ex.getMessage(), null, ex);
    		}
    	}
		
    	return null;
    }
    
    public long getItemId(int position) {
        return 0;
    }
     
    public View getView(int position, View convertView, ViewGroup parent) {
        // Runs on every getView pass, but the isRegistered check makes registration happen once
        // per registered period.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

    	final BaRequest item = this.items.get(position);
		View vi;
        vi = convertView;
		
		if(convertView == null){
			vi = inflater.inflate(R.layout.list_item_authorization_request, null);
		}
		
    	TextView productText = (TextView)vi.findViewById(R.id.authorization_ba_product);
        TextView activityHour = (TextView)vi.findViewById(R.id.authorization_send_hour_text_view);
        TextView header = (TextView)vi.findViewById(R.id.authorization_header);
        TextView tech = (TextView)vi.findViewById(R.id.authorization_tech_name);
        Button btnBADetail = (Button) vi.findViewById(R.id.btnViewBaDetail);
        i_2.v(btnBADetail, this);
        // One adapter instance listens for every row's button; the boxed position in the tag tells
        // onClick which request was chosen.
        btnBADetail.setTag(position);

        // A ParseException in the time line is logged, and only the time is cleared.
        try {
            productText.setText(item.getBa().getGeneral().getActivity());
            header.setText(RaHelper.getHeader(activity, item));
            showLocationError(activity, item, vi);

            // Without a technician the text is cleared, which also removes a name left on a
            // recycled row.
            if (item.getTechnician() != null) tech.setText(activity.getString(R.string.tech) + "  " + item.getTechnician().getTechName());
            else tech.setText("");

            activityHour.setText(activity.getString(R.string.send_at, RaHelper.toTime(item.getDateCreated())));

        } catch (ParseException e) {
            RemoteLogger.logError(activity, "RAItemAdapter", "Erro ao converter data: " + e.getMessage(), null, e);
            activityHour.setText("");
        }


		return vi;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in getView.
        setSelectedPosition((int) v.getTag());
        if (!eventBus.isRegistered(RequestAuthorizationAdapter.this)) {
            eventBus.register(RequestAuthorizationAdapter.this);
        }
        if (listener != null) listener.showProgress();
        // The LISTA_BAS action marks the reply, so statusPA can tell it apart from status events
        // for other actions.
        new AccountRepository(activity.getApplicationContext()).fetchBaStatus(items.get(getSelectedPosition()).getRecordId(), BaStatusHolder.BaAction.LISTA_BAS);
    }

    @Subscribe
    public void statusPA(BaStatusHolder baStatus){
        // Progress is hidden for every BaStatusHolder event, including events for other actions.
        if (listener != null) listener.hideProgress();

        if (baStatus.getAction().equals(BaStatusHolder.BaAction.LISTA_BAS)){
            // Only a non-null status equal to "Active", ignoring case, opens the detail screen; a
            // null status or any other value shows the unavailable dialog. For example, "ACTIVE"
            // opens the screen and "Closed" shows the dialog.
            if (baStatus.getStatus().getStatus() != null && baStatus.getStatus().getStatus().equalsIgnoreCase("Active")){
                // Unregistering first stops this adapter from handling status events while the
                // detail screen is open; it registers again on the next getView or onClick.
                eventBus.unregister(this);
                Intent intent = new Intent(activity.getApplicationContext(), SupervisorRequestDetailActivity.class);
                intent.putExtra("ra_position", getSelectedPosition());
                activity.startActivity(intent);
            } else {
                if (listener != null) listener.showDialog(
                        activity.getString(R.string.attention),
                        activity.getString(R.string.ba_unavailable)
                );
            }
        }
    }

    /**
     * Implemented by the host screen to show progress around the status request and to show the
     * unavailable dialog. Each call is skipped when no listener is set.
     */
    public interface RequestAuthorizationListener{
        void showDialog(String title, String message);
        void hideProgress();
        void showProgress();
    }
}
