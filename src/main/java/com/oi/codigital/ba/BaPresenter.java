/*
 * Presenter contract that holds the current BADetails and a loading flag, exposes its BaView and
 * handles dismissal.
 */
package com.oi.codigital.ba;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BADetails;

public interface BaPresenter extends Dismissible {
  boolean isLoading();
  void setLoading(boolean loading);
  void setBa(BADetails ba);
  BADetails getBa();
  BaView getView();
}
