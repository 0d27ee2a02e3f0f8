/*
 * Screens that AprPresenter.navigateTo can switch between, each mapped to one fragment.
 */
package com.oi.codigital.readAprCheck.presenter;

enum AprScreen {
    LIST_TEC_BA,
    APR_DETAILS,
    SELECT_TEC
}
