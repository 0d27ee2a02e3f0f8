/*
 * Declares the operations a BAVada screen offers to the code that drives it: filling and clearing
 * code lists, showing VADA data, switching fragments in a container, progress and error display,
 * dialogs, navigation and the closing request. It extends BaseView and redeclares some of its
 * methods unchanged. Implementers also supply getSupportFragmentManager and getContext so callers
 * can manage fragments and build intents.
 */
package com.oi.codigital.baVada;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.oi.codigital.ba.BaPresenterImpl;
import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.VadaActions;

import java.util.List;

public interface BAVadaView extends BaseView {

  void setCodes(List<String> items);

  void clearFields();

  void onBackAction();

  boolean isConfirmed();

  /**
   * Redeclared from BaseView with the same signature, as are getContext and showConfirmDialog.
   */
  @Override
  void showToast(String message);

  void navigateBack();

  void showBackArea();

  void refreshVadaFragment();

  void hideError();

  void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);

  void showData(VadaActions vadaActions);

  void showRefreshArea();

  @Override
  Context getContext();

  void refresh();

  FragmentManager getSupportFragmentManager();

  List<String> getSelectedCodes();

  void hideLoading();

  void showFullScreenProgress(Context context);

  void dismissFullScreenProgress();

  void onSubmitClicked();

  void startActivityFor(Intent intent);

  void setHeaderTitle(String vadaStatus);

  BaPresenterImpl getSelectedItem();

  void setPosition(int position);

  void closeSelectableItem();

  void popClosingFragments();

  void goToFibraOrDefault();

  void sendCgsClosingRequest();

  void goToInitialScreen();

  /**
   * Unlike showConfirmDialog, this returns nothing and takes a single button label.
   */
  void showSimpleDialog(String title,
                   String message,
                   String positive,
                   Context context);

  @Override
  Dialog showConfirmDialog(String title,
                        String message,
                        String textButton,
                        Context context,
                        Boolean cacnel_button,
                        View.OnClickListener callback_onclick);
}
