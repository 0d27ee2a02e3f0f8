/*
 * Wraps one UserProfile set at construction and returned by getItem.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.UserProfile;

public class ItemHolder {

    private UserProfile item;

    public ItemHolder(UserProfile item) {
        this.item = item;
    }

    public UserProfile getItem() {
        return item;
    }

}
