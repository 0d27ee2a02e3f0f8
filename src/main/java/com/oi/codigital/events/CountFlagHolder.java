/*
 * Immutable pair of an int count and a boolean flag, both set by the constructor.
 */
package com.oi.codigital.events;

public class CountFlagHolder {

    private int count;
    private boolean flag;

    public CountFlagHolder(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }

}
