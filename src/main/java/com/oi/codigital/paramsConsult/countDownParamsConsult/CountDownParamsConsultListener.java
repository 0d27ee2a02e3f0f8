/*
 * Callbacks the countdown fragment uses to fetch the status again or close.
 */
package com.oi.codigital.paramsConsult.countDownParamsConsult;

public interface CountDownParamsConsultListener {
  void retryConsult();

  void closeScreen();
}
