/*
 * Connects the list, send button and title fields of SelectableItemFragment to their views in the
 * inflated layout by id. unbind releases nothing.
 */
package com.oi.codigital.tecVirtual.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SelectableItemFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup casts the view found under the id. Utils throws IllegalStateException naming the
     * quoted field when the view is missing or of another type.
     */
    public SelectableItemFragment_ViewBinding(SelectableItemFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
