/*
 * Loading-indicator show and hide calls plus a Context for a data-driven view.
 */
package com.oi.codigital.base3;

import android.content.Context;

public interface DataView<T> {

	void showLoadingIndicator();

	void hideLoadingIndicator();

	Context getContext();
}
