/*
 * Base view that also exposes a Context and can display a text message.
 */
package com.oi.codigital.readAprCheck.view;

import android.content.Context;

import com.oi.codigital.base3.BaseView;

public interface AprMessageView extends BaseView {
    @Override
    Context getContext();
    void showMessage(String message);
}
