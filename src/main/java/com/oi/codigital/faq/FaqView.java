/*
 * View side of the FAQ flow: swaps screens and toggles the close button.
 */
package com.oi.codigital.faq;

import com.oi.codigital.base3.DataView;

public interface FaqView extends DataView<FaqPresenter> {
    void showMenu (FaqMenuType mode);
    void setCloseVisible (boolean closeVisible);
}
