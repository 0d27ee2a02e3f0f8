/*
 * Shows a list of SpinnerItem entries in a RecyclerView and picks a row layout and holder from
 * each item's type. getItemViewType turns the type into a number, and onCreateViewHolder inflates
 * the layout for that number. onBindViewHolder stores the item in the holder, lets the holder
 * write its own text, then sets the icon or background by type. The context field is filled in
 * onCreateViewHolder and read in onBindViewHolder, so binding relies on a holder having been
 * created first, which is the order RecyclerView uses.
 */
package com.oi.codigital.adapters.info;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.model.SpinnerItem;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class InfoItemAdapter extends RecyclerView.Adapter<InfoItemAdapter.InfoHolder> {

    private final ArrayList<SpinnerItem> items;
    /**
     * Holds the most recently inflated row and is overwritten on every onCreateViewHolder call,
     * while each holder keeps its own row reference.
     */
    private View rowView;
    /**
     * Taken from the last inflated row and used only to load TITULO_BOX backgrounds.
     */
    Context context;

    public InfoItemAdapter(ArrayList<SpinnerItem> items) {
        this.items = items;
    }

    /**
     * Base holder for plain info rows, which have an icon and a text line. Subclasses override
     * bindText to write to their own views.
     */
    public class InfoHolder extends RecyclerView.ViewHolder {
        private SpinnerItem item;
        public final TextView infoText;
        public final ImageView iconView;
        public final View rowView;

        public InfoHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            this.iconView = rowView.findViewById(R.id.spinnerInfoIcon);
            this.infoText = this.rowView.findViewById(R.id.spinnerInfoText);
        }

        public SpinnerItem getItem() {
            return item;
        }

        /**
         * setItem must be called first, and onBindViewHolder does so just before this.
         */
        public void bindText() {
            infoText.setText(getItem().getText());
        }

        public void setItem(SpinnerItem item) {
            this.item = item;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + infoText.getText() + "'";
        }
    }

    /**
     * Used for both title layouts. titleBox is the container that onBindViewHolder paints for
     * TITULO_BOX items.
     */
    public class TitleHolder extends InfoHolder {

        public final TextView titleText;
        public final ConstraintLayout titleBox;

        public TitleHolder(View view) {
            super(view);
            this.titleText = rowView.findViewById(R.id.spinnerTitle);
            this.titleBox = rowView.findViewById(R.id.spinnerTitleBox);
        }

        @Override
        public void bindText() {
            titleText.setText(getItem().getText());
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleText.getText() + "'";
        }
    }

    public class ImageHolder extends InfoHolder {

        public ImageHolder(View rowView) {
            super(rowView);

        }

        /**
         * Image rows have no text, and their picture is set in onBindViewHolder.
         */
        @Override
        public void bindText() {
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    @NonNull
    @Override
    public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InfoHolder holder;
        // These numbers must match getItemViewType: 0 is a title, 2 a boxed title, 3 an image, and
        // any other value the plain info row.
        if (viewType == 0) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_spinner_info_titulo, parent, false);
            holder = new TitleHolder(rowView);
        } else if (viewType == 2) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_spinner_info_titulo_box, parent, false);
            holder = new TitleHolder(rowView);
        } else if (viewType == 3) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_spinner_info_image, parent, false);
            holder = new ImageHolder(rowView);
        } else {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_spinner_info, parent, false);
            holder = new InfoHolder(rowView);
        }
        context = rowView.getContext();
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a TITULO_BOX item gives 2 and an IMAGE item gives 3, while DESC, INFO and
        // every other type give 1, so those types share one pool of holders.
        SpinnerItem item = items.get(position);
        return item.getTipo() == SpinnerItem.SpinnerType.TITULO ?
                0 : (item.getTipo() == SpinnerItem.SpinnerType.TITULO_BOX ? 2 :
                (item.getTipo() == SpinnerItem.SpinnerType.IMAGE ? 3 : 1));
    }

    @Override
    public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
        SpinnerItem item = items.get(position);
        holder.setItem(item);
        holder.bindText();
        // DESC and INFO rows share holders, so a holder whose icon is hidden here can later bind
        // an INFO item, and the INFO branch makes the icon visible again.
        if (item.getTipo() == SpinnerItem.SpinnerType.DESC) {
            holder.iconView.setVisibility(View.GONE);
        } else if (item.getTipo() == SpinnerItem.SpinnerType.TITULO_BOX) {
            // View.setBackground exists only from API 16 (Jelly Bean), so on older devices the box
            // keeps its layout background. The cast below holds because type 2 always creates a
            // TitleHolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ((TitleHolder) holder).titleBox.setBackground(context.getResources().getDrawable(item.getDrawable()));
            }
        } else if (item.getTipo() == SpinnerItem.SpinnerType.IMAGE) {
            holder.iconView.setImageResource(item.getDrawable());
        } else if (item.getTipo() == SpinnerItem.SpinnerType.INFO) {
            holder.iconView.setVisibility(View.VISIBLE);
            // A drawable id of 0 means no icon, so any image the view already shows is cleared.
            if (item.getDrawable() != 0) {
                holder.iconView.setImageResource(item.getDrawable());
            } else {
                holder.iconView.setImageDrawable(null);
            }
        }
    }

}
