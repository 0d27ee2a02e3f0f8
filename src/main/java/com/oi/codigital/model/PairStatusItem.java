/*
 * Pairs a pair number, kept as text, with a PairStatus read from JSON, and sorts lists of such
 * items by that number.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PairStatusItem {

    @Expose
    @SerializedName("pair")
    private String pair;

    @Expose
    @SerializedName("status")
    private PairStatus status;

    /**
     * Sorts the given list in place and returns the same list, comparing pairs as integers rather
     * than as text. Example: 2, 10, 9 become 2, 9, 10, where text order would give 10, 2, 9. A
     * pair that is null or not a whole number throws NumberFormatException.
     */
    public static List<PairStatusItem> sortByPair(List<PairStatusItem> input){
        Collections.sort(input, new Comparator<PairStatusItem>(){
            @Override
            public int compare(PairStatusItem o1, PairStatusItem o2) {
                int pairOne = Integer.parseInt(o1.getPair());
                int pairTwo = Integer.parseInt(o2.getPair());
                if(pairOne > pairTwo) {
                    return 1;
                }else if(pairOne < pairTwo){
                    return -1;
                }else {
                    return 0;
                }
            }
        });
        return input;
    }


    public String getPair() {
        return pair;
    }

    public PairStatus getStatus() {
        return status;
    }

    public void ignorePairInfo(String terminal) {
    }

    public void ignorePairDetail(String terminal) {
    }

    public void ignorePairNote(String pair) {
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public void setStatus(PairStatus status) {
        this.status = status;
    }

    /**
     * Gson maps the JSON status string onto these constant names.
     */
    public enum PairStatus {
        DEFECTIVE,
        AVAILABLE,
        OCCUPIED,
        UNAVAILABLE,
        ADJUSTMENT,
    }
}
