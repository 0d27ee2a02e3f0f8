/*
 * Keeps the BA screen state for one BaView: the current BADetails, a loading flag and a lazily
 * created list of pending strings. It also checks whether a record's network info carries pair
 * data. Dismissal sends the view to the detail screen.
 */
package com.oi.codigital.ba;

import com.oi.codigital.model.BADetails;

import java.util.ArrayList;
import java.util.List;

public class BaPresenterImpl implements BaPresenter {

  BADetails ba;
  boolean loading;
  BaView view;
  private ArrayList<String> pendingItems;
  private boolean initialized;

  public BaPresenterImpl(BaView view) {
    this.view = view;
  }

  public boolean isInitialized() {
    return initialized;
  }

  @Override public void onDismiss() {
    view.navigateTo(BaScreen.DETAILBA);
  }

  /**
   * Returns null until addPendingItem or resetPendingItems has run, and hands back the live list.
   */
  public List<String> getPendingItems() {
    return pendingItems;
  }

  public void addPendingItem(String item) {
    if (pendingItems == null) {
      resetPendingItems();
    }
    pendingItems.add(item);
  }

  /**
   * Discards earlier items; addPendingItem also calls this for the first allocation.
   */
  public void resetPendingItems() {
    pendingItems = new ArrayList<>();
  }

  /**
   * Requires getNetworkInfo() to be non-null. Returns true only when the primary pair is present
   * and not empty.
   */
  public boolean hasPrimaryInfo(BADetails targetBADetails) {
    if (targetBADetails.getNetworkInfo().getPrimaryPair() != null && !targetBADetails.getNetworkInfo().getPrimaryPair().isEmpty()){
      return true;
    }
    else{
      return false;
    }
  }

  public boolean hasSecondaryInfo(BADetails targetBADetails) {
    if (targetBADetails.getNetworkInfo().getSecondaryPair() != null && !targetBADetails.getNetworkInfo().getSecondaryPair().isEmpty()){
      return true;
    }
    else{
      return false;
    }
  }

  @Override
  public boolean isLoading() {
    return loading;
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  @Override
  public void setBa(BADetails ba) {
    this.ba = ba;
  }

  @Override
  public BADetails getBa() {
    return ba;
  }

  @Override
  public BaView getView() {
    return view;
  }
}
