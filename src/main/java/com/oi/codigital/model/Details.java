/*
 * Declares an empty type, so Gson parsing into it ignores every JSON key.
 */
package com.oi.codigital.model;

public class Details {

}
