/*
 * Lists the host's documents and turns a tap into a single download request. onAttach requires the
 * host to implement FileDownloadFragmentListener and keeps it until onDetach. onCreateView binds
 * the views and builds the adapter over the host's list, showing a no-data message when the list
 * is empty. A tap is ignored while the host reports the list blocked; otherwise it sets the block
 * before asking for the download, so a second tap waits until the block is cleared.
 */
package com.oi.codigital.fileDonwload.fileDownloadFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.Document;
import com.oi.codigital.view.activity.adapter.FileDownloadAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class FileDownloadFragment extends Fragment implements FileDownloadAdapter.FileClickListener{
    @BindView(R.id.file_download_recycler_view) RecyclerView file_download_recycler_view;
    @BindView(R.id.no_data_message) TextView no_data_message;

    private FileDownloadFragmentListener listener;
    private List<Document> files = new ArrayList<>();

    public FileDownloadFragment(){    }

    /**
     * Implemented by the hosting activity, which owns the document list and the block flag shared
     * with the presenter.
     */
    public interface FileDownloadFragmentListener extends BaseView{
        List<Document> getFiles();
        boolean isListBlocked();
        void downloadFile(String id);
        void setListBlocked(boolean block);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public void setupRecyclerView(View view){
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.file_download_recycler_view);
        this.files = this.listener.getFiles();
        // With an empty list the recycler is hidden and the message shown, though the adapter is
        // still attached.
        if(this.files.size() == 0){
            this.showEmptyMessage();
        }
        recyclerView.setAdapter(new FileDownloadAdapter(this.getContext(), this.files, FileDownloadFragment.this));
    }

    public void showEmptyMessage(){
        file_download_recycler_view.setVisibility(View.GONE);
        no_data_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileClick(Document document) {
        if(this.listener.isListBlocked()){
            return;
        }
        // The block is set before the request, so further taps are dropped until the presenter's
        // callback clears it.
        this.listener.setListBlocked(true);
        this.listener.downloadFile(document.getDocumentId());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FileDownloadFragmentListener) {
            this.listener = (FileDownloadFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FileDownloadFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_file_download, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView(view);
        return view;
    }
}
