/*
 * Screens of the pulse flow that showState can display; RESULT_PULSE has no branch there and falls
 * to the default.
 */
package com.oi.codigital.dthpulse;

public enum DTHPulseState {
    CONFIRM_START,
    START_PULSE,
    TRY_SEND,
    CHANGE_PULSE_POSITIVE,
    CHANGE_PULSE_NEGATIVE,
    RESULT_PULSE,
}
