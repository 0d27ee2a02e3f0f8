/*
 * Two payment kinds, BOLETO and DEBITO, kept in PaymentMethod.type.
 */
package com.oi.codigital.model.form;

public enum PaymentType {
    BOLETO,
    DEBITO
}
