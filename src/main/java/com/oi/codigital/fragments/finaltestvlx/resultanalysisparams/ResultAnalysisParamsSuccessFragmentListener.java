/*
 * Callback the success fragment's host implements to learn that the user confirmed the final
 * result.
 */
package com.oi.codigital.fragments.finaltestvlx.resultanalysisparams;

public interface ResultAnalysisParamsSuccessFragmentListener {
    void onFinalResultConfirmed();
}
