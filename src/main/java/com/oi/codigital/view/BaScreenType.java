/*
 * Enum with two screen kinds, NOBA and BAS, without fields or behavior.
 */
package com.oi.codigital.view;

public enum BaScreenType {
    NOBA, BAS
}
