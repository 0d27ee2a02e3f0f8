/*
 * View that EqnPresenterImpl receives; it adds nothing beyond DataView.
 */
package com.oi.codigital.eqn;

import com.oi.codigital.base3.DataView;

public interface EqnView extends DataView {
}
