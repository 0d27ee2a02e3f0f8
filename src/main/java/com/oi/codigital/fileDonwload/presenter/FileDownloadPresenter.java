/*
 * Drives the download screen: showFileList puts a new FileDownloadFragment in the view's
 * container. downloadFile asks a lazily made UsageRequests to fetch a document by id, using a
 * TraceEntry built once and reused. The callback from createCallback clears the view's list block
 * and refreshes on both outcomes. It then shows an error toast or hands the Document to
 * saveDecodedFile.
 */
package com.oi.codigital.fileDonwload.presenter;

import com.oi.codigital.fileDonwload.FileDownloadView;
import com.oi.codigital.fileDonwload.fileDownloadFragment.FileDownloadFragment;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.UsageRequests;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.Document;
import com.oi.codigital.pendency.base.PendencyBasePresenter;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

public class FileDownloadPresenter extends PendencyBasePresenter {
    FileDownloadView view;
    private UsageRequests fileService;
    private TraceEntry request;

    public FileDownloadPresenter(FileDownloadView view) {
        super(view);
        this.view = view;
    }

    /**
     * Zero, as passed from onCreate, shows the list over the previous screen; any other value pops
     * that screen first. The tag is always empty.
     */
    public void showFileList(int swipeRefresher){
        // A null view makes this call do nothing.
        if(view == null)
            return;

        FileDownloadFragment fragment = new FileDownloadFragment();
        String tag = "";

        boolean popPrevious = swipeRefresher != 0;

        view.showFragmentInContainer(fragment, tag, popPrevious);
    }

    public UsageRequests getFileService(){
        if(fileService == null){
            // The service is tied to the view's context as it was at first use.
            fileService = new UsageRequests(view.getContext());
        }
        return fileService;
    }

    public void downloadFile(String id){
        // Clears any error already shown before the new request.
        view.hideError();
        getFileService().fetchUsage(id, getRequest(), createCallback());
    }

    public ApiCallback<Document> createCallback() {
        return new ApiCallback<Document>() {

            @Override
            public void onError(final ApiError error) {
                // Unblocking first lets the list accept taps again whether or not the download
                // worked.
                FileDownloadPresenter.this.view.setListBlocked(false);
                FileDownloadPresenter.this.view.refresh();
                FileDownloadPresenter.this.view.showToast(FileDownloadPresenter.this.getString(R.string.sst_knowledge_download_specific_file_error));
            }

            @Override
            public void onSuccess(final Document document) {
                FileDownloadPresenter.this.view.setListBlocked(false);
                FileDownloadPresenter.this.view.refresh();
                FileDownloadPresenter.this.view.saveDecodedFile(document);
            }

        };
    }

    public TraceEntry getRequest() {
        if (request == null) {
            // The tech registration is read from SessionPrefs only on the first call; later
            // requests reuse this entry.
            request = new TraceEntry("SST_KNOWLEDGE_ORIGIN",TraceId.TRACEIDENUM_SST_KNOWLEDGE, null, SessionPrefs.getTechRegistration(view.getContext()));
        }
        return request;
    }

}
