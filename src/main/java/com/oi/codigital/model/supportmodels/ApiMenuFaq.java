/*
 * Holds the list of Section items that Gson reads from the capitalized "Menu" key; the list is
 * null when the key is absent.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.Section;

import java.util.List;

public class ApiMenuFaq {

	@Expose
    @SerializedName("Menu")
    private List<Section> menuItems = null;

	public List<Section> getMenuItems() {
        return menuItems;
    }

	public void setMenuItems(List<Section> menuItems) {
        this.menuItems = menuItems;
    }
}
