/*
 * Wraps one ApiMenuFaq set at construction and returned by getFaq.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiMenuFaq;

public class MenuFaqHolder {

    private ApiMenuFaq faq;

    public MenuFaqHolder(ApiMenuFaq faq) {
        this.faq = faq;
    }

    public ApiMenuFaq getFaq() {
        return faq;
    }

}
