/*
 * Callback the host implements to learn that the parameters screen's next button was pressed.
 */
package com.oi.codigital.fragments.finaltestvlx.analysisparams;

public interface AnalysisParamsFragmentListener {
    void onParamsConfirmed();
}
