/*
 * Lists Delegate entries by name and registration and turns a row tap into a call on the hosting
 * DelegateActivity. The adapter starts empty and receives its data through setData. A tap does
 * nothing unless the adapter's context is that activity. A delegated supervisor leads to
 * showMustUndelegateMessage, and any other to showConfirmDelegation with that entry.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oi.codigital.delegateassociates.DelegateActivity;
import com.oi.codigital.model.Delegate;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.i_2;

/**
 * Supervisors a team can be delegated to. A tap on a row hands the supervisor to DelegateActivity
 * (confirm step), or warns when that supervisor has delegated its own team.
 */
public class SupervisorAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before setData is called.
     */
    List<Delegate> items = new ArrayList<>();

    public SupervisorAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setData(List<Delegate> supervisors) {
        // The given list is kept as is, and the redraw shows it right away.
        this.items = supervisors != null ? supervisors : new ArrayList<Delegate>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Delegate getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_supervisor, parent, false);
        }
        // Final so the click listener, set anew on each bind, reports the entry the row shows now.
        final Delegate supervisor = getItem(position);
        ((TextView) view.findViewById(R.id.text_supervisor_name)).setText(supervisor.getName());
        ((TextView) view.findViewById(R.id.text_supervisor_registration)).setText(supervisor.getRegistration());

        i_2.v(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other context, such as the application's, the tap is ignored.
                if (context instanceof DelegateActivity) {
                    DelegateActivity activity = (DelegateActivity) context;
                    if (supervisor.isDelegated()) {
                        activity.showMustUndelegateMessage();
                    } else {
                        activity.showConfirmDelegation(supervisor);
                    }
                }
            }
        });
        return view;
    }
}
