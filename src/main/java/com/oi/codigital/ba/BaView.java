/*
 * View side of the BA screens: shows failures, results and messages, switches or replaces screens,
 * and toggles loading.
 */
package com.oi.codigital.ba;

import com.oi.codigital.base3.DataView;

public interface  BaView extends DataView<BaPresenter> {
  void showScreenFailure(BaScreen screen);
  void showResult(BaResult result);
  void navigateTo(BaScreen screen);
  void replaceScreen(BaScreen screen);
  void setLoadingVisible(boolean loadingVisible);

  void goToInitialScreen();

   void showMessage(String message);
}
