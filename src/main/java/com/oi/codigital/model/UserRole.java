/*
 * Lists twelve user roles as named enum constants.
 */
package com.oi.codigital.model;

public enum UserRole {
    SUPERVISOR,
    TECNICO,
    GERENTE,
    ADMINISTRADOR,
    SELLER,
    LIDEROI,
    TECNICO_VADA,
    SUPERVISOR_VADA,
    GERENTE_VADA,
    TECNICO_SST,
    TECNICO_SST_OI,
    TECNICO_SST_VTAL
}
