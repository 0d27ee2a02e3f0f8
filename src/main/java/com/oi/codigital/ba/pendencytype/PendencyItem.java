package com.oi.codigital.ba.pendencytype;

/**
 * One button of the pendency-type grid: its label and icon.
 */
public class PendencyItem {

    private String label;
    private int iconResId;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
