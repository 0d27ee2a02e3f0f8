/*
 * Shows defect codes as rows with a radio button and sends the chosen code to the hosting
 * UpdatePairActivity. Each row's text and its button's tag both hold the code's toString. A tap on
 * either the button or the row submits that string and then checks the button. The context must be
 * an UpdatePairActivity, since both click handlers cast it.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.DefectCode;
import com.oi.codigital.updatePair.UpdatePairActivity;
import com.vtal.codigital.R;
import c.a.a.a.i_2;

import java.util.List;

public class DefectItemAdapter extends BaseAdapter{
	
	List<DefectCode> defects;
    Context context;
    LayoutInflater inflater;
    
    public DefectItemAdapter(Context context, List<DefectCode> items) {
        super();
        this.defects = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Narrows the return type to DefectCode; out-of-range positions are logged and give null.
     */
    @Override
    public DefectCode getItem(int position) {
    	if(defects != null){
        	try{
        		return defects.get(position);
        	}catch (IndexOutOfBoundsException ex) {
        		RemoteLogger.logError(context, "DefectItemAdapter", "Erro"+"ao retornar item: "+ex.getMessage(), null,ex);
    		}
    	}
        return null;
    }

    @Override
    public int getCount() {
        // Needs a non-null list, while getItem tolerates null.
        return defects.size();
    }
    
    @Override
    public long getItemId(int position) {
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	final DefectCode defect = defects.get(position);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_item_spinner, null);
        
        final TextView textCenter = (TextView) convertView.findViewById(R.id.spinner_text_center);
        final RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
        // The tag holds the text to submit and is reset on every bind, so a reused row sends the
        // code it currently shows.
        radioButton.setTag(defect.toString());
        
        textCenter.setText(defect.toString());
        
        i_2.v(radioButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
            	((UpdatePairActivity) context).submitDefect( radioButton.getTag().toString() );
            	// The button is checked only after submitDefect returns; the adapter tracks no
            	// selection, so it unchecks no other row.
            	radioButton.setChecked(true);
            }
        });
        
        i_2.v(convertView, new OnClickListener() {
            @Override
            public void onClick(View v) {
            	((UpdatePairActivity) context).submitDefect( radioButton.getTag().toString() );
                radioButton.setChecked(true);
            }
        });

        return convertView;
    }

}
