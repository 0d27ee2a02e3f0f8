/*
 * Holds one method, getResult, which throws a NullPointerException on every call.
 */
package com.oi.codigital.model;

@SuppressWarnings("all")
public class ModelStub {

    public ModelResult getResult() {
        throw null;
    }

}
