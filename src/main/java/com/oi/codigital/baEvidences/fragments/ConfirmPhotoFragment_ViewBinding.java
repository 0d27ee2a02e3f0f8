/*
 * Links ConfirmPhotoFragment's annotated fields to views in its inflated layout, and sends clicks
 * on the delete icon and the action button to the fragment's handlers through debouncing click
 * listeners. unbind nulls every bound field and may run only once.
 */
package com.oi.codigital.baEvidences.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ConfirmPhotoFragment_ViewBinding implements Unbinder {
    private ConfirmPhotoFragment target;

    public ConfirmPhotoFragment_ViewBinding(final ConfirmPhotoFragment target, View source) {
        this.target = target;
        // findRequiredView fails if the id is not in the layout, and the description string names
        // the field and method in that error.
        View trashDeleteView = Utils.findRequiredView(source, R.id.trashDelete, "field 'trashDelete' and method 'onClickTrashDelete'");
        target.trashDelete = Utils.castView(trashDeleteView, R.id.trashDelete, "field 'trashDelete'", ImageView.class);
        // The listener passed to i_2.v calls back into the fragment; DebouncingOnClickListener
        // ignores taps that come too soon after the previous one.
        i_2.v(trashDeleteView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTrashDelete();
            }
        });

        View btnActionView = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClickBtnAction'");
        target.btnAction = Utils.castView(btnActionView, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(btnActionView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnAction();
            }
        });

        target.evidenceType = Utils.findRequiredViewAsType(source, R.id.evidenceType, "field 'evidenceType'", TextView.class);
        target.evidencePhoto = Utils.findRequiredViewAsType(source, R.id.evidencePhoto, "field 'evidencePhoto'", ImageView.class);
        // loading is kept only as a plain View, so no type cast is needed.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        ConfirmPhotoFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields means the fragment holds no views after unbinding.
        target.trashDelete = null;
        target.btnAction = null;
        target.evidenceType = null;
        target.evidencePhoto = null;
        target.loading = null;
    }
}
