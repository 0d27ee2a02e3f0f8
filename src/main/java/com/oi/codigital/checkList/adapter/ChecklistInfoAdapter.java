/*
 * Shows a list of DescriptionItem entries in a RecyclerView, one row per item in the list given to
 * the constructor. onCreateViewHolder inflates each row from list_item_checklist_info and stores
 * the row's Context for later binding. onBindViewHolder styles the row by its DescriptionType:
 * title rows get a larger font and an accent border, other rows get a plain border. It then
 * renders the item's text as HTML.
 */
package com.oi.codigital.checkList.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.checkList.CheckListInfoFragmentInterface;
import com.oi.codigital.checkList.items.DescriptionItem;
import com.oi.codigital.checkList.items.DescriptionType;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class ChecklistInfoAdapter extends RecyclerView.Adapter<ChecklistInfoAdapter.ChecklistInfoViewHolder> {

    private final ArrayList<DescriptionItem> items;
    private View inflatedView;
    Context context;

    /**
     * The list is kept by reference rather than copied, so later changes to it appear only once
     * the adapter is notified.
     */
    public ChecklistInfoAdapter(ArrayList<DescriptionItem> items, CheckListInfoFragmentInterface callback) {
        this.items = items;
    }

    @Override
    public ChecklistInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_checklist_info, parent, false);
        inflatedView = view;
        // onBindViewHolder needs this Context to load drawables. Every holder is created here
        // before it is bound, so the field is set by then.
        context = view.getContext();
        return new ChecklistInfoViewHolder(inflatedView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ChecklistInfoViewHolder holder, final int position) {
        holder.setDescription(items.get(position));

        // Context.getDrawable(int) exists only from API 21, so on older devices the row keeps the
        // background from its layout.
        if (Build.VERSION.SDK_INT >= 21) {
            if (holder.getDescription().getType().equals(DescriptionType.title)) {
                holder.descriptionBox.setBackground(context.getDrawable(R.drawable.botom_accent_gray_border_back_gray));
            } else {
                holder.descriptionBox.setBackground(context.getDrawable(R.drawable.botom_gray_border_back_gray));
            }
        }

        // Title rows use 18 sp and all other rows 16 sp.
        if (holder.getDescription().getType().equals(DescriptionType.title)) {
            holder.descriptionText.setTextSize(18);
        } else {
            holder.descriptionText.setTextSize(16);
        }

        // From API 24 the form of Html.fromHtml that takes a flag is used; older releases have
        // only the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.descriptionText.setText(Html.fromHtml(holder.getDescription().getText(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.descriptionText.setText(Html.fromHtml(holder.getDescription().getText()));
        }

    }

    /**
     * Holds the row's text view and container, plus the DescriptionItem last bound to it, which
     * onBindViewHolder reads back to choose the styling.
     */
    public class ChecklistInfoViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView descriptionText;
        public final LinearLayout descriptionBox;

        private DescriptionItem description;

        public ChecklistInfoViewHolder(View view) {
            super(view);
            rootView = view;
            descriptionText = view.findViewById(R.id.description);
            descriptionBox = rootView.findViewById(R.id.descriptionbox);
        }

        public DescriptionItem getDescription() {
            return description;
        }

        public void setDescription(DescriptionItem description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + descriptionText.getText() + "'";
        }
    }
}
