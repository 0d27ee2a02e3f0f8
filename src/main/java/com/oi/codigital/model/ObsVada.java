package com.oi.codigital.model;

/**
 * The type ObsVada.
 */
@SuppressWarnings("unused")
public class ObsVada {
}
