/*
 * Single-method interface, so a lambda can supply onConfirm.
 */
package com.oi.codigital.base3;

public interface ActionListener {

	void onConfirm();
}
