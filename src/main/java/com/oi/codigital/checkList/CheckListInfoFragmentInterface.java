package com.oi.codigital.checkList;

/**
 * Empty marker that CheckListInfoFragment's host activity must implement.
 */
public interface CheckListInfoFragmentInterface {

}
