/*
 * Screen contract the download presenter drives: clearing the list block, saving a fetched
 * Document and placing fragments in the container.
 */
package com.oi.codigital.fileDonwload;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.Document;

public interface FileDownloadView extends BaseView{
    void setListBlocked(boolean block);
    void saveDecodedFile(Document document);

    @Override
    Context getContext();

    void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);
}
