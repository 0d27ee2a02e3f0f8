/*
 * Chooses which repository call loadItems uses to fetch the list.
 */
package com.oi.codigital.spinnerSelecionDialogRecycle.model;

public enum SpinnerType {

    SELECT_TEC_APR_TYPE,
    SELECT_TEC_INSPECTION_TYPE,

}
