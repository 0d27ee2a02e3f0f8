/*
 * Declares the two action modes, CLEAR and UPDATE, as an enum.
 */
package com.oi.codigital.model;

public enum ActionMode {
    CLEAR,
    UPDATE
}
