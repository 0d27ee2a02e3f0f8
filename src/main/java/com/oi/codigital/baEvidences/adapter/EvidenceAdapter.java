/*
 * Shows each evidence as a row with its name and a camera icon that marks whether its photo
 * exists. Row clicks go to an optional ItemClickListener. The adapter keeps the caller's list, and
 * replaceAll refills that same list before redrawing every row.
 */
package com.oi.codigital.baEvidences.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.model.DocumentInfo;
import com.vtal.codigital.R;

import java.util.List;

public class EvidenceAdapter extends RecyclerView.Adapter<EvidenceAdapter.EvidenceViewHolder> {

    private List<DocumentInfo> evidences;
    ItemClickListener itemListener;

    public EvidenceAdapter(final Context context, final List<DocumentInfo> evidences, final ItemClickListener itemListener) {
        this.evidences = evidences;
        this.itemListener = itemListener;
    }

    @Override
    public EvidenceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.list_item_evidence_item,
                parent, false);
        return new EvidenceViewHolder(v);
    }


    public static class EvidenceViewHolder extends RecyclerView.ViewHolder {
        ImageView statusIcon;
        TextView nameText;

        public EvidenceViewHolder(final View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.status);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return evidences == null ? 0 : evidences.size();
    }

    @Override
    public void onBindViewHolder(final EvidenceViewHolder holder, final int position) {
        final DocumentInfo evidence = evidences.get(position);
        holder.nameText.setText(evidence.getName());
        // Existing evidence gets camera_check, and missing evidence gets camera_error_gray.
        holder.statusIcon.setImageResource(evidence.isExists() ? R.drawable.camera_check : R.drawable.camera_error_gray);

        // With no listener, no click handler is attached to the row.
        if (itemListener != null) {
            i_2.v(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is read at click time, so it reflects moves since binding and
                    // can be RecyclerView.NO_POSITION if the row was removed.
                    itemListener.onItemClick(evidence, holder.getAdapterPosition());
                }
            });
        }
    }

    public void replaceAll(final List<DocumentInfo> result) {
        // Mutates the list passed to the constructor, which must be non-null. If result is that
        // same list, clearing it first leaves the adapter empty.
        evidences.clear();
        evidences.addAll(result);
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(DocumentInfo evidenceInvestigationTask, int adapterPosition);
    }
}
