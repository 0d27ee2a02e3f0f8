/*
 * Defines one no-argument callback, onFormChanged, for code that reacts to form changes.
 */
package com.oi.codigital.activity.sallesArea.sellerOrderForm;

public abstract interface OrderFormCallback
{
  public abstract void onFormChanged();
}
