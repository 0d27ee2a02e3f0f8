package com.oi.codigital.checkList;

import android.content.Context;

import com.oi.codigital.checkList.items.ChecklistSection;

/**
 * What the question presenter needs from its screen: a context, button enabling and the current
 * section.
 */
public interface ChecklistView {

  // Implemented by the fragment's inherited getContext()
  Context getContext();

  void setButtonEnabled(final boolean state);

  ChecklistSection getArea();

}
