/*
 * Kinds of installation terminal; EXISTENTE makes InstallationData require a fixed number.
 */
package com.oi.codigital.model.installation;

public enum TerminalType {
    NOVO,
    EXISTENTE
}
