/*
 * Single-method callback, onDismiss, with no arguments; a lambda can supply it.
 */
package com.oi.codigital.base3;

public interface Dismissible {

	void onDismiss();
}
