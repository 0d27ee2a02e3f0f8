/*
 * Ties MainTesterActivity's contract to MainTesterView through DataView's type parameter.
 */
package com.oi.codigital.tester;

import com.oi.codigital.base3.DataView;

public interface MainTesterPresenter extends DataView<MainTesterView> {
}
