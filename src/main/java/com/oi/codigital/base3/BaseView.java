/*
 * Core screen contract extended by several screen interfaces: toasts, progress, error hiding,
 * refresh, finish, one-button and confirm dialogs, and formatting a string resource with
 * arguments.
 */
package com.oi.codigital.base3;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public interface BaseView {
	void showToast(String message);

	void hideError();

	void showProgress();

	void hideProgress();
	void finish();

	void refresh();

	void showDialog(String title, String message, String buttonTitle, Context context,
					View.OnClickListener listener, Boolean isOutsideTouchable);

	Dialog showConfirmDialog(String title, String message, String button, Context context, Boolean cancelable,
							 View.OnClickListener listener);

	String getFormattedString(int res, Object... arg);

	Context getContext();

}
