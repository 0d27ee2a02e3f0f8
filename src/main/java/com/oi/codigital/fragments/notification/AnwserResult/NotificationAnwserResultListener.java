package com.oi.codigital.fragments.notification.AnwserResult;

/**
 * Callbacks from {@link NotificationAnwserResultFragment} to its host.
 */
public interface NotificationAnwserResultListener {

	/**
	 * Set the visibility of the bottom bar.
	 * @param bottomBarVisibility A {@link android.view.View} visibility constant.
	 */
	void setBottomBarVisibility(int bottomBarVisibility);

	/**
	 * Changes the toolbar title.
	 * @param title A {@link String} to be shown as the new title on the toolbar.
	 */
	void setTitle(String title);

	/**
	 * Fired by the resend button, which is made visible only in the error state.
	 */
	void onResendClicked();

	void onBackClicked();

	/**
	 * Fired from the fragment's onResume override every time it runs.
	 */
	void onResumed();
}
