/*
 * Callbacks the initial fragment uses to close the screen or start a consultation.
 */
package com.oi.codigital.paramsConsult.InitialParamsConsult;

public interface InitialParamsConsultListener {
  void closeScreen();

  void onStartConsultation();
}
