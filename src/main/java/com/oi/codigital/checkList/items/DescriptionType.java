/*
 * Kinds of description line; the adapter renders title rows larger.
 */
package com.oi.codigital.checkList.items;

public enum DescriptionType {
    title, description
}
