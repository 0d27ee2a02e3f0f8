/*
 * Expandable list of supervisors. Each group row shows a name, a delegated tag and an arrow, and
 * its single child row holds one button that takes or releases that supervisor's team. Group and
 * child both read the FieldWorker at the group position. The taken state, read from text by
 * isTaken, decides the tag in the group row and also the button's label and action. A click is
 * reported through OnTakeListener, which is optional and set after construction.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.oi.codigital.model.FieldWorker;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.i_2;

/**
 * The manager's supervisors. Each group is one supervisor; expanding it shows one action: take
 * the team (not taken yet) or give it back (taken), reported through OnTakeListener.
 */
public class AssociatesAdapter extends BaseExpandableListAdapter {

    /**
     * show is true to take the team and false to give it back.
     */
    public interface OnTakeListener {
        void onTake(boolean show, String superRegister, String superName);
    }

    LayoutInflater inflater;
    List<FieldWorker> items;
    OnTakeListener onTakeListener;

    public AssociatesAdapter(Context context, List<FieldWorker> items) {
        // A null list becomes an empty one, so the group count is 0. The caller's list is kept as
        // the same object, not copied.
        this.items = items != null ? items : new ArrayList<FieldWorker>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnTakeListener(OnTakeListener onTakeListener) {
        this.onTakeListener = onTakeListener;
    }

    /**
     * isTaken comes as text, so "true" in any case counts as taken.
     */
    private boolean isTaken(FieldWorker supervisor) {
        // A null status counts as not taken, since equalsIgnoreCase(null) is false; "TRUE" is
        // taken, "yes" is not.
        return "true".equalsIgnoreCase(supervisor.getTakenStatus());
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group, each supervisor, has exactly one child: its take/release row.
        return 1;
    }

    @Override
    public FieldWorker getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public FieldWorker getChild(int groupPosition, int childPosition) {
        // The child is the group's own supervisor; childPosition is not used.
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, and hasStableIds reports false so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_manager_supervisor, parent, false);
        }
        FieldWorker supervisor = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.text_associate)).setText(supervisor.getName());
        ((TextView) view.findViewById(R.id.text_delegated)).setVisibility(isTaken(supervisor) ? View.VISIBLE : View.GONE);
        // The arrow turns 180 degrees while the group is open.
        view.findViewById(R.id.image_view_arrow).setRotation(isExpanded ? 180 : 0);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_manager_take, parent, false);
        }
        final FieldWorker supervisor = getChild(groupPosition, childPosition);
        // The action is fixed when the row is bound. A changed status shows in the label and in
        // the reported action only after the list redraws.
        final boolean take = !isTaken(supervisor);
        Button btnTake = view.findViewById(R.id.btnTake);
        btnTake.setText(take ? R.string.manager_take_team : R.string.manager_release_team);
        // A new listener is set on every bind, so a recycled row reports the supervisor it now
        // shows, not the one it was made for.
        i_2.v(btnTake, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click is ignored.
                if (onTakeListener != null) {
                    onTakeListener.onTake(take, supervisor.getRegistration(), supervisor.getName());
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable; only its button reacts.
        return false;
    }
}
