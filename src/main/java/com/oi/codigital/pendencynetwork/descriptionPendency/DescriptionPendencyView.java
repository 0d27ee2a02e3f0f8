/*
 * View contract for the description screen, typed to DescriptionPendencyPresenter through
 * DataView.
 */
package com.oi.codigital.pendencynetwork.descriptionPendency;

import com.oi.codigital.base3.DataView;

public interface DescriptionPendencyView extends DataView<DescriptionPendencyPresenter> {
}
