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

/**
 * Screen contract for the BA VADA flow. showToast, getContext and showConfirmDialog redeclare
 * members of BaseView.
 */
public interface BAVadaView extends BaseView {

  void setCodes(List<String> items);

  void clearFields();

  void onBackAction();

  boolean isConfirmed();

  @Override
  void showToast(String message);

  void navigateBack();

  void showContentArea();

  void refresh2();

  void hideError();

  void showFragment(Fragment fragment, String tag, boolean addToBackStack);

  void showData(VadaActions vadaActions);

  void showEmptyState();

  @Override
  Context getContext();

  void refresh();

  FragmentManager getFragmentFactory();

  List<String> getSelectedCodes();

  void hideLoading();

  void showProgress4();

  void hideProgress5();

  void onSubmitClicked();

  void startActivityFor(Intent intent);

  void setStatusText(String vadaStatus);

  BaPresenterImpl getSelectedItem();

  void setPosition(int position);

  /**
   * Unlike showConfirmDialog, this returns nothing and takes no click callback.
   */
  void showMessage(String titulo,
                   String mensagem,
                   String textoBotao,
                   Context context);

  /**
   * Returns the Dialog it creates, so the caller can keep a handle on it and dismiss it later.
   */
  @Override
  Dialog showConfirmDialog(String title,
                        String message,
                        String textButton,
                        Context context,
                        Boolean cacnel_button,
                        View.OnClickListener callback_onclick);
}
