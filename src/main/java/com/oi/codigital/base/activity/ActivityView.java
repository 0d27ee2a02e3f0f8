/*
 * Declares the screen calls an activity-level presenter can make: back navigation, error and
 * dialog display, string formatting, and starting or finishing activities and services. Several
 * signatures match BaseView's, and several match public Activity methods, so an Activity subclass
 * inherits startActivity, startActivityForResult, finish, stopService, getBaseContext and
 * getApplicationContext without writing them.
 */
package com.oi.codigital.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface ActivityView {

	void navigateBack();

	Context getContext();

	void hideError();

	void showDialog(String title, String message, String button, Context context,
					View.OnClickListener listener, Boolean isOutsideTouchable);


	Dialog showConfirmDialog(String title, String message, String button, Context context, Boolean cancelable,
							 View.OnClickListener listener);

	Dialog showTwoButtonDialog(String title, String message, String positiveButton,
							   View.OnClickListener positiveButtonClickListener, String negativeButton,
							   View.OnClickListener negativeButtonClickListener, Context context);


	String getFormattedString(int res, Object... arg);

	boolean stopService(Intent name);

	Context getBaseContext();

	Context getApplicationContext();

	void startActivityForResult(Intent intent, int requestCode);

	void startActivity(Intent intent);

	void finish();


}
