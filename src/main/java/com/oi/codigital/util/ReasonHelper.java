/*
 * Helpers for reason flows: they find the FlowItems of a named sub-reason, wrap a chosen item as
 * the "motivo" request field, and join items into one prompt string.
 */
package com.oi.codigital.util;

import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;

import java.util.ArrayList;
import java.util.List;

public class ReasonHelper {
    public List<FlowItem> findReasons(Reason reason, String categoryKey) {
        // Returns null when the reason or its sub-reasons are missing or empty, but returns an
        // empty list when sub-reasons exist and none matches. If several names match, ignoring
        // case, the last match wins. A sub-reason with a null name throws.
        if (reason != null && reason.getSubReasons() != null && !reason.getSubReasons().isEmpty()) {
            List<FlowItem> items = new ArrayList<>();

            for (Reason sub : reason.getSubReasons()) {
                if (sub.getName().equalsIgnoreCase(categoryKey)) {
                    items = sub.getItems();
                }
            }

            return items;
        }

        return null;
    }

    public FieldRequestTech buildMotivo(FlowItem item) {
        FieldRequestTech field = new FieldRequestTech();
        field.setKey("motivo");
        field.setDisplay("Motivo");
        field.setKeyCRM("MOT");

        // The value is left unset when item is null or its name is empty; a null name throws.
        if (item != null && !item.getName().isEmpty()) {
            field.setValue(item.getName());
        }

        return field;
    }

    public String joinReasons(List<FlowItem> items) {
        String joined = "";

        if (items != null && !items.isEmpty()) {
            int counter = 0;

            for (FlowItem item : items) {
                ++counter;

                // Example: items ("1", "Sim") and ("2", "Não") give "1 Sim ou 2 Não"; a null or
                // empty list gives "".
                if (counter != items.size()) {
                    joined = joined + item.getClickCode() + " " + item.getName() + " ou ";
                } else {
                    joined = joined + item.getClickCode() + " " + item.getName();
                }
            }
        }

        return joined;
    }
}
