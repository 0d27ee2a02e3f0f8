package com.oi.codigital.base.navigation.screen;

import android.content.Intent;

import com.oi.codigital.base.presenter.PresenterView;

/**
 * Adds intent handling to the PresenterView contract.
 */
public interface IntentHandler extends PresenterView {
	void handleIntent(Intent intent);
}
