/*
 * Stores nothing; an instance signals only by its type.
 */
package com.oi.codigital.events;

public class PlaceholderHolder {

    public PlaceholderHolder(String s) {
    }

}
