/*
 * Host callbacks for the error fragment's consult, prepare, open-params and liberty-request
 * actions.
 */
package com.oi.codigital.fragments.finaltestvlx.resultanalysisparams;

public interface ResultAnalysisParamsErrorFragmentListener {
    void onParamsConfirmed();
    void onPrepareConsult();
    void onOpenResultParams();
    void onRequestLiberty();
}
