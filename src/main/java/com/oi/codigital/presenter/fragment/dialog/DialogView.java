package com.oi.codigital.presenter.fragment.dialog;

/**
 * Callback pair through which a dialog reports confirmation or cancellation.
 */
public interface DialogView {
    void onConfirm();
    void onCancel();
}
