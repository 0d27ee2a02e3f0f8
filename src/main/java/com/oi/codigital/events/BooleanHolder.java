/*
 * Immutable wrapper for a single boolean, exposed through isFlag.
 */
package com.oi.codigital.events;

public class BooleanHolder {

    private boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

}
