/*
 * Screens navigateTo can show; LIST_TEC_BA is handled by its default branch.
 */
package com.oi.codigital.inspectionCheck.presenter;

public enum InspectionScreen {
    LIST_TEC_BA,
    INSPECTION_CHECK,
    SELECT_TEC,
    INFO_SCREEN,
    REVIEW_SCREEN
}
