package com.oi.codigital.base.navigation.screen;

import android.content.Intent;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.presenter.fragment.FragmentView;

/**
 * Adds intent handling to the PresenterView contract (the FragmentView that PortResetPresenter
 * takes, plus BaseView).
 */
public interface IntentHandler extends FragmentView, BaseView {
	void handleIntent(Intent intent);
}
