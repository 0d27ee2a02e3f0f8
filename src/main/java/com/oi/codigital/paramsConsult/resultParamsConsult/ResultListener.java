/*
 * Callbacks the result fragment makes to its host activity.
 */
package com.oi.codigital.paramsConsult.resultParamsConsult;

public interface ResultListener
{
	void onStartConsultation();
	void closeScreen();
	void showMessage(String message);
}
