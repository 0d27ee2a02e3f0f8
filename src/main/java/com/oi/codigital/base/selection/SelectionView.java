/*
 * Contract for a selection screen that shows a title, content and one DecoderExchange item and
 * places fragments in a container; it declares DetailView's core members independently.
 */
package com.oi.codigital.base.selection;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.decoder.DecoderExchange;

public interface SelectionView {

    void refresh();


    void showTitle(String title);

    void showContent();

    void hideError();

    void showFragmentInContainer(Fragment fragment, String title, boolean popPrevious);

    String getFormattedString(int resId, Object... prefix);

    Context getContext();

    BADetails getOrCreateWorkOrder();

    void showItem(DecoderExchange decoder);
}
