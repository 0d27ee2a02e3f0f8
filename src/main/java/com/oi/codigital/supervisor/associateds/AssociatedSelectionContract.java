/*
 * Ties DataView to AssociatedSelection for views such as AssociatedsActivity.
 */
package com.oi.codigital.supervisor.associateds;

import com.oi.codigital.base3.DataView;

public interface AssociatedSelectionContract extends DataView<AssociatedSelection> {}
