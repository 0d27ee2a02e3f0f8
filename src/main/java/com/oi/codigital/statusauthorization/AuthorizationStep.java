/*
 * Four authorization steps, declared in the order START, RECEIVED, END, DENIED.
 */
package com.oi.codigital.statusauthorization;

public enum AuthorizationStep {
    START, RECEIVED, END, DENIED
}
