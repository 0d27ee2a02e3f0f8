package com.oi.codigital.ba.pendencytype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

import java.util.List;

/**
 * Grid adapter for the pendency-type buttons. Each row shows an icon and label and reports taps to
 * the listener set with setListener.
 */
public class PendencyButtonAdapter extends BaseAdapter {

    public interface ButtonClickListener {
        void onItemClick(PendencyItem item);
    }
    private ButtonClickListener listener;
    private List<PendencyItem> items;
    private Context context;

    public PendencyButtonAdapter(List<PendencyItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no buttons instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated only when none is passed in for reuse. Icon, label and click
        // handler are bound on every call.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.pendency_button_adapter, viewGroup, false);
        }

        //this should not fail, since the getCount() implementation would have reported a lower value, but just making safe
        PendencyItem item = items.get(i);

        if (item == null) {
            return view;
        }

        ImageView image = view.findViewById(com.vtal.codigital.R.id.icon);
        TextView text = view.findViewById(com.vtal.codigital.R.id.text);

        // resolveIconResId in PendencyTypeFragment returns -1 for unknown names. For that id,
        // or if setting the id throws, the network icon is shown instead.
        try {
            int resId = item.getIconResId();
            image.setImageResource(resId != -1 ? resId : R.drawable.img_pendency_net_control);
        } catch (Exception e) {
            image.setImageResource(R.drawable.img_pendency_net_control);
        }

        text.setText(item.getLabel());

        i_2.v(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after the adapter is
                // built.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        return view;
    }
}
