/*
 * Outcomes of BA operations that are passed to BaView.showResult.
 */
package com.oi.codigital.ba;

public enum BaResult {
  SUCCESSUPDATEPAIR,
  SUCCESSUPDATEFACILITY,
  SUCCESSSEARCHBA,
  SUCCESSFACILITYANDPAIR
}
