/*
 * Empty marker interface; SpinnerInfoListFragment's onAttach requires its host to implement it.
 */
package com.oi.codigital.spinnerinfo;

public interface SpinnerInfoListFragmentInterface {

}
