/*
 * Callback through which the host receives the submitted button text and the field's value.
 */
package com.oi.codigital.fragments.generic.selectForm;

public interface GenericSelectFormFragmentInterface {
    void onFormSubmitted(String button, String editText);
}
