/*
 * BaseView host that ChecklistFragment notifies with its section and index on a button press.
 */
package com.oi.codigital.checkList;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.checkList.items.ChecklistSection;

public interface CheckListActivityInterface extends BaseView {

    void openAreaDetail(final ChecklistSection area, final int index);

}
