/*
 * Callback the host activity implements to receive the submitted form values.
 */
package com.oi.codigital.fragments.generic.dataform;

public interface IncompleteFragmentInterface {
    void submitForm(String title, String textFirst, String textSecond, String textThird);
}
