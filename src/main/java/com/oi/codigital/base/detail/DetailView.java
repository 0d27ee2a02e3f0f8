/*
 * Contract for a detail screen that shows one DecoderExchange item, messages and a retry state,
 * and swaps fragments in a container. getOrCreateWorkOrder hands callers the BADetails model, and
 * getFragment exposes the backing fragment.
 */
package com.oi.codigital.base.detail;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.decoder.DecoderExchange;

public interface DetailView {
    void refresh();

    void showContent();

    void hideError();

    void showFragmentInContainer(Fragment fragment, String title, boolean popPrevious);

    String getFormattedString(int resId, Object... prefix);

    Context getContext();

    BADetails getOrCreateWorkOrder();

    Fragment getFragment();

    void showItem(DecoderExchange decoder);

    void showMessage(String msg);

    void popFragment();

    void showRetry();
}
