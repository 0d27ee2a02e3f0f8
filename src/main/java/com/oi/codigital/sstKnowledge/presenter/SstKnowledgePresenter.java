/*
 * Drives the knowledge screen: it opens the option list fragment in the view's container and
 * requests files by name. requestFile clears the error, then calls the lazily created
 * UsageListRequests with a lazily built TraceEntry. The callback always refreshes the view first,
 * then shows an error toast or opens the returned documents. The service and trace entry are
 * cached in fields and reused by later requests.
 */
package com.oi.codigital.sstKnowledge.presenter;

import com.oi.codigital.model.Document;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.UsageListRequests;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendency.base.PendencyBasePresenter;
import com.oi.codigital.sstKnowledge.SSTKnowledgeView;
import com.oi.codigital.sstKnowledge.listSSTKnowledgeFragment.ListSSTKnowledgeFragment;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import java.util.List;

public class SstKnowledgePresenter extends PendencyBasePresenter {

    private TraceEntry traceInfo;
    private UsageListRequests knowledgeService;

    SSTKnowledgeView view;

    public SstKnowledgePresenter(SSTKnowledgeView view) {
        super(view);
        this.view = view;
    }


    /**
     * Does nothing when no view is attached. Any non-zero menuR passes true as the third argument
     * of showFragmentInContainer, and zero passes false.
     */
    public void openListFragment(int menuR) {
        if(view== null) return;
        ListSSTKnowledgeFragment listFrag = new ListSSTKnowledgeFragment();
        boolean popPrevious = false;
        if (menuR != 0) {
            popPrevious = true;
        }
        view.showFragmentInContainer(listFrag, "", popPrevious);
    }


    public void requestFile(String fileName) {
        // Clears any error already shown before the new request starts.
        view.hideError();
        getKnowledgeService().fetchUsageList(fileName, getTraceInfo(), createFileCallback());
    }


    public ApiCallback<List<Document>> createFileCallback() {
        return new ApiCallback<List<Document>>() {
            @Override
            public void onError(ApiError error) {
                // Refresh runs on both outcomes, before the toast or the downloads.
                view.refresh();
                view.showToast(getString(R.string.sst_knowledge_get_file_error));
            }

            @Override
            public void onSuccess(List<Document> documents) {
                view.refresh();
                view.openFileDownloads(documents);
            }

        };
    }

    /**
     * Built on first call with the view's context at that moment; later calls return the same
     * instance.
     */
    public UsageListRequests getKnowledgeService() {
        if (this.knowledgeService == null) {
            this.knowledgeService = new UsageListRequests(view.getContext());
        }
        return this.knowledgeService;
    }
    public TraceEntry getTraceInfo() {
        if (this.traceInfo == null) {
            // Built once, so the tech registration read from SessionPrefs at first use stays in
            // every later request.
            this.traceInfo = new TraceEntry("SST_KNOWLEDGE_ORIGIN", TraceId.TRACEIDENUM_SST_KNOWLEDGE, null, SessionPrefs.getTechRegistration(this.view.getContext()));
        }
        return this.traceInfo;
    }
}
