/*
 * The activity's side of the contract: it receives the chosen row and remotely loaded lists, and
 * supplies the Context.
 */
package com.oi.codigital.spinnerSelecionDialogRecycle.view;

import android.content.Context;

import com.oi.codigital.base3.BaseView;

import java.util.ArrayList;

public interface SpinnerCallback extends BaseView {
    void onItemSelected(String item);
    void onItemsLoaded(ArrayList<String> items);
    @Override
    Context getContext();
}
