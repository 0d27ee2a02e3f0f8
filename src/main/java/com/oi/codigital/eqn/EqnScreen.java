/*
 * Screens that EqnActivity.showScreen can place in its fragment container.
 */
package com.oi.codigital.eqn;

public enum EqnScreen {
    INICIAL_SCREEN, LIST_EQNS, CANT_START, NO_EQNS, TIMER_TO_CHANGE, EQN_CHANGE_SUCCESS
}
