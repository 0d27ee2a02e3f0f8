/*
 * Screen that supplies a Context and displays a checklist held in a PairHolder.
 */
package com.oi.codigital.readAprCheck.view;

import android.content.Context;

import com.oi.codigital.model.PairHolder;

public interface AprView {
    Context getContext();
    void showChecklist(PairHolder holder);
}
