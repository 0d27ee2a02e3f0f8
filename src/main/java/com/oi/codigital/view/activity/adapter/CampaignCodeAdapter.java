/*
 * Shows each CampaignInfo's field name as a row and reports the tapped campaign to an optional
 * CodeSelectionListener. Rows are inflated once and then reused. On each bind getView passes a new
 * click listener to i_2.v, and that listener captures the campaign of that bind.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.CampaignInfo;
import com.vtal.codigital.R;
import c.a.a.a.i_2;

import java.util.List;

public class CampaignCodeAdapter extends BaseAdapter{

    List<CampaignInfo> codes;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Optional; while it is unset, taps do nothing. It is read at click time, so it can be set or
     * replaced after rows are bound.
     */
    private CodeSelectionListener listener;

    public CampaignCodeAdapter(Activity activity,List<CampaignInfo> items) {
        super();
        this.codes = items;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(CodeSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (codes != null) {
            return codes.size();
        }
         return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read outside the try, so a bad position throws out of getView instead of being logged.
        final CampaignInfo campaign = codes.get(position);

        try {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_item_campaign_code, null);

           final TextView textCampaignCode = (TextView) convertView.findViewById(R.id.text_campaignCode);
           textCampaignCode.setText(campaign.getFieldName());
            // Because the campaign is captured per bind, a reused row reports the campaign it now
            // displays.
            i_2.v(convertView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onCodeSelected(campaign);
                }
            });
        } catch (Exception e) {
    		// Errors while filling the row are logged, and the row is still returned, possibly
    		// without text.
    		RemoteLogger.logError(this.activity, "ItemTechnicianAdapter", "Erro ao popular item: "+e.getMessage(), null,e);  
        }

        return convertView;
    }


    /**
     * Called once per tap with the campaign shown in the tapped row.
     */
    public interface CodeSelectionListener{
        void onCodeSelected(CampaignInfo campaignInfo);
    }

}
