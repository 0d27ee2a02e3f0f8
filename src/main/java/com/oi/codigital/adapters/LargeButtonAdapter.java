/*
 * Feeds a list-style view with one large button row per ValueHolder, titled with its value, and
 * forwards a tap on a row to an optional OnButtonClickListener with that row's holder. Rows are
 * recycled through convertView, so each bind sets or clears the title and click handler. getItem
 * and getItemId return fixed values (null and 0), so callers get a row's holder through the
 * listener.
 */
package com.oi.codigital.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.i_2;

import com.oi.codigital.model.ValueHolder;
import com.vtal.codigital.R;

import java.util.List;

public class LargeButtonAdapter extends BaseAdapter {

    private List<ValueHolder> items;
    private Context context;


    public LargeButtonAdapter(List<ValueHolder> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when convertView is null; every row is bound to the
        // item at this position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_large_button_adapter, parent, false);
        }
        final ValueHolder item = items.get(position);
        // A null item leaves the row without a title or a click handler.
        if (item != null) {
            ImageView icon = (ImageView) convertView.findViewById(com.vtal.codigital.R.id.icon);
            TextView title = (TextView) convertView.findViewById(com.vtal.codigital.R.id.text);

            try {
                // The fallback image is used only if setting the first resource throws.
                icon.setImageResource(R.drawable.ic_online_billing);
            } catch (Exception e) {
                icon.setImageResource(R.drawable.img_pendency_net_control);
            }

            title.setText(item.getValue());

            // The listener field is read when the click happens, not at bind time, so a listener
            // set later still gets clicks from rows already shown.
            i_2.v(convertView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onButtonClick(item);
                }
            });
        } else {
            ((TextView) convertView.findViewById(com.vtal.codigital.R.id.text)).setText(null);
            // Clearing the title and the handler keeps a recycled row from showing or acting for a
            // previous item.
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    private OnButtonClickListener listener;

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public static interface OnButtonClickListener {
        void onButtonClick(ValueHolder holder);
    }
}
