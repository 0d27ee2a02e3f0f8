package com.oi.codigital.presenter.fragment.progress;

/**
 * Single-callback contract that is notified when the tracked work completes.
 */
public interface ProgressView {
    void onComplete();

}
