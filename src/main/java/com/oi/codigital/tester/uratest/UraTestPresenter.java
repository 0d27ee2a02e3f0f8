/*
 * Ties UraTestActivity's contract to UraTestView through DataView's type parameter.
 */
package com.oi.codigital.tester.uratest;

import com.oi.codigital.base3.DataView;

public interface UraTestPresenter extends DataView<UraTestView> {
}
