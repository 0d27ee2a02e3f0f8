/*
 * Callback that hands one selected BADetails item to its implementer.
 */
package com.oi.codigital.baVada;

import com.oi.codigital.model.BADetails;

public interface BAVadaSelectionListener {
  void onSelected(BADetails item);
}
