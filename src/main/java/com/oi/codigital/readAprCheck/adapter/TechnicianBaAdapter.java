/*
 * Feeds an ExpandableListView whose groups are header strings and whose children are the
 * ServiceInfo entries stored under each header in childrenByGroup. Group rows show the header in
 * bold; child rows show a service's number, and in INSPECTION mode also its address, service type
 * and product. A child whose number is null is drawn with a separate empty layout and a fixed
 * message instead. Positions double as ids, and recycled child views are reused only when their
 * tag says they were built with the same layout.
 */
package com.oi.codigital.readAprCheck.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.oi.codigital.model.ServiceInfo;
import com.oi.codigital.readAprCheck.view.AprView;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TechnicianBaAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groups;
    /**
     * Fixed for the adapter's life and compared case-insensitively with INSPECTION to choose the
     * detailed child layout.
     */
    private String type;
    /**
     * Keyed by the same strings as groups; every group needs an entry, since child lookups go
     * through groups.get(groupPosition).
     */
    private HashMap<String, ArrayList<ServiceInfo>> childrenByGroup;
    private AppUtils displayUtils;

    public TechnicianBaAdapter(AprView view, List<String> groups, HashMap<String, ArrayList<ServiceInfo>> childrenByGroup, String type) {
        // AprView is used here only to obtain the Context.
        this.context = view.getContext();
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        this.type = type;
        this.displayUtils = new AppUtils();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ServiceInfo info = (ServiceInfo) getChild(groupPosition, childPosition);
        String ba = info.getNumber();

        // A null number marks an empty slot in that group.
        Boolean hideChild = ba == null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The tag records whether the recycled view was inflated with the empty layout
        if (convertView == null || !((Boolean) convertView.getTag()).equals(hideChild)) {
            // The tag only needs to record hideChild because type never changes after
            // construction, so a non-empty recycled view already has the right layout. A mismatch
            // in either direction inflates a fresh view.
            if (hideChild)
                convertView = inflater.inflate(R.layout.list_item_technician_empty_ba, null);
            else if (type.equalsIgnoreCase("INSPECTION")){
                convertView = inflater.inflate(R.layout.list_item_technician_ba, null);
            }else {
                convertView = inflater.inflate(R.layout.list_item_technician_ba_number, null);
            }
            convertView.setTag(hideChild);
        }

        // Every child gets 15 passed through displayUtils.dpToPx on the left, top and right. Only
        // the last child of a group also gets it at the bottom; the others take a bottom value
        // computed from zero, so the full spacing closes the group.
        int padding18dp = displayUtils.dpToPx(context, 15.0F);
        if (isLastChild){
            convertView.setPadding(padding18dp,padding18dp,padding18dp,padding18dp);
        }else{
            convertView.setPadding(padding18dp,padding18dp, padding18dp, displayUtils.pxToDp(context, 0.0F));
        }

        // Empty slots show only the fixed empty-activity string.
        if (hideChild) {
            final TextView item = convertView.findViewById(R.id.text);
            item.setText(R.string.apr_checklist_empty_activity);
        } else {

            // INSPECTION rows fill the address, service type and product texts and bold their
            // labels, including the BA label. Other types have only the number field, which both
            // layouts share as textBA.
            if (type.equalsIgnoreCase("INSPECTION")){
                String address = info.getAddress();
                String typeService = info.getTypeService();
                String product = info.getProduct();

                TextView textTitleAddress = (TextView) convertView.findViewById(R.id.textTitleAddress);       
                textTitleAddress.setTypeface(Typeface.DEFAULT_BOLD);

                TextView textAddress = (TextView) convertView.findViewById(R.id.textAddress);
                textAddress.setText(address);

                TextView textTitleTypeService = (TextView) convertView.findViewById(R.id.textTitleTypeService);       
                textTitleTypeService.setTypeface(Typeface.DEFAULT_BOLD);

                TextView textTypeService = (TextView) convertView.findViewById(R.id.textTypeService);
                textTypeService.setText(typeService);

                TextView textTitleProduct = (TextView) convertView.findViewById(R.id.textTitleProduct);
                textTitleProduct.setTypeface(Typeface.DEFAULT_BOLD);

                TextView textProduct = (TextView) convertView.findViewById(R.id.textProduct);
                textProduct.setText(product);

                TextView textTitle = (TextView) convertView.findViewById(R.id.textTitleBA);       
                textTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }

            TextView textTitle = (TextView) convertView.findViewById(R.id.textBA);
            textTitle.setText(ba);

        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the list stored under the group's header string.
        return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        String headerTitle = (String) getGroup(groupPosition);
        // Group views are reused whenever supplied since there is one group layout, and the text
        // and bold face are reset on every call.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_group_technician_ba, null);
        }

        TextView textTecnician = (TextView) view.findViewById(R.id.text_associate);
        textTecnician.setTypeface(null, Typeface.BOLD);
        textTecnician.setText(headerTitle);

        return view;
    }

    /**
     * Positions serve as ids, which is why hasStableIds returns false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child, including the empty placeholder, can be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
