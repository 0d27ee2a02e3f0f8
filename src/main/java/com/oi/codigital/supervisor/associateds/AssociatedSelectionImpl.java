/*
 * Keeps selected ids in a list that only onDismiss creates, so onDismiss must run before any other
 * call, as AssociatedsActivity does.
 */
package com.oi.codigital.supervisor.associateds;

import java.util.ArrayList;
import java.util.List;

public class AssociatedSelectionImpl implements AssociatedSelection {
  List<Integer> selectedIds;

  public AssociatedSelectionImpl(AssociatedSelectionContract view) {}

  @Override
  public void addSelection(int selection) {
    selectedIds.add(selection);
  }

  // Starts with an empty selection
  @Override
  public void onDismiss() {
    selectedIds = new ArrayList<>();
  }

  @Override
  public boolean isSelected(int selection) {
    return selectedIds.contains(selection);
  }

  @Override
  public void clearSelection() {
    selectedIds.clear();
  }

  @Override
  public void removeSelection(int selection) {
    // Boxing picks remove(Object), so the first matching value is deleted, not the element at that
    // index.
    selectedIds.remove(Integer.valueOf(selection));
  }
}
