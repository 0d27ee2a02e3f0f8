/*
 * Single-method callback that hands a map of string parameters to its implementer.
 */
package com.oi.codigital.presenter.callback;

import java.util.Map;

public interface MapCallback {

	void onParamsReceived(Map<String, String> params);
}
