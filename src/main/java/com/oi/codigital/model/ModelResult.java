package com.oi.codigital.model;

/**
 * Result type of ModelStub.getResult; it carries no data.
 */
public class ModelResult {
}
