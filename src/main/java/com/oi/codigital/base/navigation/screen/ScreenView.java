/*
 * Gives presenters one handle for fragment display, starting intents with or without a request
 * code, messages and numbered steps through showStep. Two calls cover leaving the guided service,
 * and getActivityContext sits beside BaseView's getContext.
 */
package com.oi.codigital.base.navigation.screen;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.BADetails;

/**
 * Base contract for navigation screens, extending BaseView with fragment, intent and exit-dialog
 * control.
 */
public interface ScreenView extends BaseView {

	void showFragment(Fragment fragment, String title, boolean popPrevious);

	BADetails getModel();

	void startIntentForResult(Intent intent, int requestCode);

	void startIntent(Intent intent);

	void showMessage(String msg);

	void showExitGuidedServiceNotice();

	void askToExitGuidedService();

	void showStep(int code);

	Context getActivityContext();
}
