/*
 * Tracks selected integer ids; implementations also handle dismissal through Dismissible.
 */
package com.oi.codigital.supervisor.associateds;

import com.oi.codigital.base3.Dismissible;

public interface AssociatedSelection extends Dismissible {
  void addSelection(int selection);

  void clearSelection();

  boolean isSelected(int selection);

  void removeSelection(int selection);
}
