/*
 * Lists the pendency actions, each holding a fixed integer code read through getNumberEnum. The
 * codes do not follow declaration order, so ordinal() differs from them.
 */
package com.oi.codigital.pendencynetwork;

public enum PendencyAction {
    NETWORKPENDENCY(-1),
    SETDESCRIPTION(5),
    CHECKPAIR(6),
    PENDECYREQUESTED(7),
    PRIMARYPAIRS(8),
    SECONDARYPAIRS(9),
    CHECKEVENTSTATUS(1),
    NOOPENEVENT(3),
    CHECKEVENTERROR(4),
    CHECKEVENTSUCCESS(2),
    CHECKEVENTFINALIZE(10),
    CHECKEVENTFINALIZED(11),
    REDIRECTHUMAN(21);

    private int numberEnum;

    PendencyAction(int n) { numberEnum = n; }
    public int getNumberEnum() { return numberEnum; }
}
