/*
 * Adds nothing to Dismissible; UraTestViewImpl implements it.
 */
package com.oi.codigital.tester.uratest;

import com.oi.codigital.base3.Dismissible;

public interface UraTestView extends Dismissible {




}
