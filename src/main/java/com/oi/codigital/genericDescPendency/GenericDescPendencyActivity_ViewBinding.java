/*
 * Binds the views of a layout to fields of a GenericDescPendencyActivity and routes user events
 * back to its methods. The constructor looks up each required view in source by resource id,
 * stores it in the matching target field, and wraps the target's handlers in listeners: a
 * TextWatcher for the description edit text and debounced click listeners for the send button, the
 * add-photo area and the five remove-photo views. unbind is the counterpart: it nulls the stored
 * fields and can be called only once, because the binding forgets its target on the first call.
 */
package com.oi.codigital.genericDescPendency;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GenericDescPendencyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private GenericDescPendencyActivity target;


    /**
     * Holds the watcher that the constructor attaches to the description edit text.
     */
    private TextWatcher textWatcher;

    public GenericDescPendencyActivity_ViewBinding(final GenericDescPendencyActivity target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType fails with an exception when the id is missing from source
        // or the view has another type; the quoted text names the field in that error.
        target.generic_pendency_desc = Utils.findRequiredViewAsType(source, R.id.generic_pendency_desc, "field 'generic_pendency_desc'", TextView.class);

        View view;

        // The view is looked up once as a plain View and then cast, so that the same object can
        // take the watcher below; the description names the field and both handler methods for the
        // error message.
        view = Utils.findRequiredView(source, R.id.generic_pendency_desc_edit, "field 'generic_pendency_desc_edit', method 'onTxtEnrollmentChanged', and method 'ongeneric_pendency_desc_editChanged'");
        target.generic_pendency_desc_edit = Utils.castView(view, R.id.generic_pendency_desc_edit, "field 'generic_pendency_desc_edit'", EditText.class);
        // Only onTextChanged does work; the before and after callbacks are left empty.
        textWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both target handlers get the same arguments on every change, always in this
                // order.
                target.onTxtEnrollmentChanged(s, start, before, count);
                target.ongeneric_pendency_desc_editChanged(s, start, before, count);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);


        target.generic_pendency_title = Utils.findRequiredViewAsType(source, R.id.generic_pendency_title, "field 'generic_pendency_title'", TextView.class);
        target.generic_pendency_image = Utils.findRequiredViewAsType(source, R.id.generic_pendency_image, "field 'generic_pendency_image'", ImageView.class);

        // Both the field and the click handler use this single lookup.
        view = Utils.findRequiredView(source, R.id.generic_pendency_desc_button, "field 'generic_pendency_desc_button' and method 'onClickRequest'");
        target.generic_pendency_desc_button = Utils.castView(view, R.id.generic_pendency_desc_button, "field 'generic_pendency_desc_button'", Button.class);
        // The DebouncingOnClickListener subclass runs target.onClickRequest through doClick, so
        // repeated taps are filtered by ButterKnife's debounce before they reach the activity.
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickRequest();
            }
        });

        // Looked up by type alone, with no listener attached.
        target.generic_pendency_desc_qtd_char = Utils.findRequiredViewAsType(source, R.id.generic_pendency_desc_qtd_char, "field 'generic_pendency_desc_qtd_char'", TextView.class);

        view = Utils.findRequiredView(source, R.id.generic_pendency_desc_add_photo, "field 'generic_pendency_desc_add_photo' and method 'onClickAddPhoto'");
        target.generic_pendency_desc_add_photo = Utils.castView(view, R.id.generic_pendency_desc_add_photo, "field 'generic_pendency_desc_add_photo'", ConstraintLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickAddPhoto();
            }
        });

        // The five photo slots are only stored as fields here; the remove actions are bound
        // further down on separate views.
        target.generic_pendency_desc_photo_1 = Utils.findRequiredViewAsType(source, R.id.generic_pendency_desc_photo_1, "field 'generic_pendency_desc_photo_1'", ConstraintLayout.class);
        target.generic_pendency_desc_photo_2 = Utils.findRequiredViewAsType(source, R.id.generic_pendency_desc_photo_2, "field 'generic_pendency_desc_photo_2'", ConstraintLayout.class);
        target.generic_pendency_desc_photo_3 = Utils.findRequiredViewAsType(source, R.id.generic_pendency_desc_photo_3, "field 'generic_pendency_desc_photo_3'", ConstraintLayout.class);
        target.generic_pendency_desc_photo_4 = Utils.findRequiredViewAsType(source, R.id.generic_pendency_desc_photo_4, "field 'generic_pendency_desc_photo_4'", ConstraintLayout.class);

        target.generic_pendency_desc_photo_5 = Utils.findRequiredViewAsType(source,R.id.generic_pendency_desc_photo_5,"field 'generic_pendency_desc_photo_5'",ConstraintLayout.class);

        target.addPhotoTextView = Utils.findRequiredViewAsType(source, R.id.addPhotoText, "field 'addPhotoTextView'", TextView.class);

        // The remove-photo views are looked up only to carry click handlers and are not kept in
        // fields, so unbind has nothing to clear for them.
        view = Utils.findRequiredView(source,R.id.removePhoto1,"method 'onClickRemovePhoto1'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickRemovePhoto1();
            }
        });

        view = Utils.findRequiredView(source,R.id.removePhoto2,"method 'onClickRemovePhoto2'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickRemovePhoto2();
            }
        });

        view = Utils.findRequiredView(source,R.id.removePhoto3,"method 'onClickRemovePhoto3'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickRemovePhoto3();
            }
        });

        view = Utils.findRequiredView(source,R.id.removePhoto4,"method 'onClickRemovePhoto4'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickRemovePhoto4();
            }
        });

        view = Utils.findRequiredView(source,R.id.removePhoto5,"method 'onClickRemovePhoto5'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickRemovePhoto5();
            }
        });

    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the clears below still
        // reach the activity; a second call finds null and throws.
        GenericDescPendencyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.generic_pendency_desc = null;
        target.generic_pendency_desc_edit = null;
        target.generic_pendency_title = null;
        target.generic_pendency_image = null;
        target.generic_pendency_desc_button = null;
        target.generic_pendency_desc_qtd_char = null;
        target.generic_pendency_desc_add_photo = null;
        target.generic_pendency_desc_photo_1 = null;
        target.generic_pendency_desc_photo_2 = null;
        target.generic_pendency_desc_photo_3 = null;
        target.generic_pendency_desc_photo_4 = null;
        target.generic_pendency_desc_photo_5 = null;
        target.addPhotoTextView = null;
    }
}
