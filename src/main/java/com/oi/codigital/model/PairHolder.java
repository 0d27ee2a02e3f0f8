/*
 * Holds two strings fixed at construction and returns them through getters; unlike StringPair, it
 * is not Parcelable.
 */
package com.oi.codigital.model;

public class PairHolder {
    private String first;
    private String second;

    public PairHolder(String first, String second){
        this.first = first;
        this.second = second;
    }

    public String getSecond(){
        return second;
    }

    public String getFirst(){
        return first;
    }
}
