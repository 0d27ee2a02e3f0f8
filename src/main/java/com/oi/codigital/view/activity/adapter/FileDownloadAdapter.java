/*
 * Shows a list of Document records in a RecyclerView, one row per document with a PDF icon, the
 * document name and its last update time. onCreateViewHolder inflates a row and keeps its three
 * views in a FileDownloadViewHolder. onBindViewHolder stores the document for the holder's current
 * position on that holder and fills the views. A tap on the row passes the stored document to the
 * FileClickListener. The list given to the constructor is kept by reference, not copied.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.model.Document;
import com.vtal.codigital.R;

import java.text.SimpleDateFormat;
import java.util.List;

import c.a.a.a.i_2;

public class FileDownloadAdapter extends RecyclerView.Adapter<FileDownloadAdapter.FileDownloadViewHolder> {
    private List<Document> files;
    private FileClickListener listener;
    private Context context;
    private View itemView;


    public FileDownloadAdapter(Context context, List<Document> files, FileClickListener listener){
        this.files = files;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The pattern uses the 24-hour clock, so 14:05 and 02:05 print differently, for example
     * "14:05" and "02:05". A new formatter is built per call, so no SimpleDateFormat instance is
     * shared between threads.
     */
    public static String formatDate (java.util.Date lastUpdate){
        SimpleDateFormat
                sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        return sdf.format(lastUpdate);
    }

    @Override
    public void onBindViewHolder(final FileDownloadViewHolder holder, final int position) {
        // Uses the holder's current adapter position rather than the position argument, so the
        // document matches where the holder sits now.
        final int j = holder.getAdapterPosition();
        holder.setFile(files.get(j));

        // A null entry leaves the row's views as they were, so a recycled holder keeps showing its
        // previous content.
        if(holder.getFile() == null) return;

        ImageView mIconView = holder.icon;
        TextView mNameTextView = holder.name;
        TextView mDateTextView = holder.date;

        mIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pdf));
        mNameTextView.setText(holder.getFile().getDocumentName());
        mDateTextView.setText(formatDate(holder.getFile().getUpdatedAt()));

        // The handler reads the document from the holder at tap time rather than capturing it, so
        // a recycled holder reports whatever it was last bound to. With no listener the tap does
        // nothing.
        i_2.v(holder.itemView, new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onFileClick(holder.getFile());
            }
        });

    }

    @Override
    public FileDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets proper layout parameters, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.list_item_file_download, parent, false);
        return new FileDownloadViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return files != null ? files.size() : 0;
    }


    public static class FileDownloadViewHolder extends RecyclerView.ViewHolder{
        public final ImageView icon;
        public final TextView name;
        public final TextView date;

        private Document file;


        FileDownloadViewHolder(View v){
            super(v);
            icon = v.findViewById(R.id.file_download_icon);
            name = v.findViewById(R.id.file_download_name);
            date = v.findViewById(R.id.file_download_date);
        }

        public Document getFile(){
            return file;
        }

        public void setFile(Document file){
            this.file = file;
        }

        @Override
        public String toString() {
            // Dereferences file, so this throws NullPointerException when no document has been set
            // on the holder.
            return super.toString() + " '" + file.getDocumentName() + "'";
        }
    }

    /**
     * Implemented by the host to receive the Document of the tapped row; the adapter calls it only
     * when a listener was supplied.
     */
    public interface FileClickListener {

        void onFileClick(Document file);
    }

}
