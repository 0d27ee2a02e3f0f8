/*
 * Extends ScreenView with Delegate task display and getters for the PendencyService and
 * AssociatesLoader a presenter works with.
 */
package com.oi.codigital.base.navigation.screen;

import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.PendencyService;

public interface ModelScreenView extends ScreenView {

	AssociatesLoader getSessionModel();

	void showTask(Delegate fragment);

	PendencyService getConfigModel();
}
