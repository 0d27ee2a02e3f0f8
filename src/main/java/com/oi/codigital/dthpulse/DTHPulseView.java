/*
 * Adds no members; the activity implements it and the presenter asks it for a Context.
 */
package com.oi.codigital.dthpulse;

import com.oi.codigital.base3.DataView;

public interface DTHPulseView extends DataView {
}
