/*
 * Screens that showScreen switches on; those without a case there raise an alert.
 */
package com.oi.codigital.pendencyTechnical;

public enum PendencyTechnicalScreen {
    CALLVOICER, TECHNICALPENDENCY, SETDESCRIPTION, CHECKPAIR, PENDECYREQUESTED,
    PRIMARYPAIRS, SECONDARYPAIRS
}
