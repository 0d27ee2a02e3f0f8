/*
 * Two gender values, FEMININO and MASCULINO, used by form data.
 */
package com.oi.codigital.model.form;

public enum Gender {
    FEMININO,
    MASCULINO
}
