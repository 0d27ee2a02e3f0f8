/*
 * Marks the pendency-type screen as a DataView whose presenter type is PendencyView.
 */
package com.oi.codigital.ba.pendencytype;

import com.oi.codigital.base3.DataView;

public interface PendencyContract extends DataView<PendencyView> {
}
