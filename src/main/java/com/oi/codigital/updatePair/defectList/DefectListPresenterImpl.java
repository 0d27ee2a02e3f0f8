/*
 * Presenter whose constructor, onDismiss and setUpdatePairPresenter are all empty, so the
 * fragment's calls to it have no effect.
 */
package com.oi.codigital.updatePair.defectList;

import com.oi.codigital.updatePair.UpdatePairModel;

public class DefectListPresenterImpl implements DefectListPresenter {

    public DefectListPresenterImpl(DefectListView view) {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setUpdatePairPresenter(UpdatePairModel updatePairModel) {

    }
}
