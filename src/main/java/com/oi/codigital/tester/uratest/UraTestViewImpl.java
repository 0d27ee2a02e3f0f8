/*
 * Implements UraTestView with no state; the constructor keeps no reference to the presenter it
 * receives.
 */
package com.oi.codigital.tester.uratest;

import java.util.ArrayList;

public class UraTestViewImpl implements UraTestView {



    public UraTestViewImpl(UraTestPresenter presenter){


    }


    @Override
    public void onDismiss() {
            new ArrayList<>();



    }
}
