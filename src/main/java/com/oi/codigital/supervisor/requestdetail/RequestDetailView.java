/*
 * View contract for the request detail screen: a DataView typed on RequestDetailPresenter.
 */
package com.oi.codigital.supervisor.requestdetail;

import com.oi.codigital.base3.DataView;

public interface RequestDetailView extends DataView<RequestDetailPresenter> {}
