/*
 * Navigation contract that FAQ fragments call on their shared presenter.
 */
package com.oi.codigital.faq;

import com.oi.codigital.base3.Dismissible;

public interface FaqPresenter extends Dismissible {
    void navigateTo(FaqMenuType menuType);

    void setCloseVisible(boolean closeVisible);

}
