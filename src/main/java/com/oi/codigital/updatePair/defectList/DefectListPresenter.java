/*
 * Presenter contract for the defect list: a Dismissible that also accepts the UpdatePairModel of
 * the update flow.
 */
package com.oi.codigital.updatePair.defectList;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.updatePair.UpdatePairModel;

public interface DefectListPresenter extends Dismissible {

    void setUpdatePairPresenter(UpdatePairModel updatePairModel);
}
