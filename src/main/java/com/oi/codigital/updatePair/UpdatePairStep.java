/*
 * Names the screens UpdatePairActivity can show; showStep maps each constant to one fragment.
 */
package com.oi.codigital.updatePair;

public enum UpdatePairStep {
    PAIRSTATUS,
    INSERTDEFECT,
    CONFIRMINSERT,
    SETOCCUPIED,
    UPDATEFROMFACILITY
}
