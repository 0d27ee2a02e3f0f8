/*
 * View contract for the defect list: a DataView typed to DefectListPresenter.
 */
package com.oi.codigital.updatePair.defectList;

import com.oi.codigital.base3.DataView;

public interface DefectListView extends DataView<DefectListPresenter> {
}
