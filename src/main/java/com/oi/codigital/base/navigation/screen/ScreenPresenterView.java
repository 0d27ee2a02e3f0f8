/*
 * Extends ScreenView with the same members as ModelScreenView, declared separately, plus setting a
 * selected Long id and an onProceed step.
 */
package com.oi.codigital.base.navigation.screen;

import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.PendencyService;

public interface ScreenPresenterView extends ScreenView {

	void showTask(Delegate fragment);

	void setSelectedId(Long id);

	AssociatesLoader getSessionModel();

	void onProceed();

	PendencyService getConfigModel();

}
