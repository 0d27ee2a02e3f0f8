/*
 * Methods the knowledge screen exposes as its view: showing a fragment in a container, opening the
 * download list for documents, and supplying a Context.
 */
package com.oi.codigital.sstKnowledge;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.Document;

import java.util.List;

public interface SSTKnowledgeView extends BaseView {
    void showFragmentInContainer(Fragment dest, String tag, boolean popPrevious);
    void openFileDownloads(List<Document> fileModelList);
    @Override
    Context getContext();
}
