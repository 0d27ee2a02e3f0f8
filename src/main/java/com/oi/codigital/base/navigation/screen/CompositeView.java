/*
 * Marker subtype that declares no members beyond those inherited from ScreenView.
 */
package com.oi.codigital.base.navigation.screen;

public interface CompositeView extends ScreenView {

}
