/*
 * Binds LocationFailDescDialogActivity's views and handlers from the inflated layout and undoes it
 * all on unbind. The description field gets one TextWatcher that forwards each change to both text
 * handlers. Three views get debouncing click handlers passed to i_2.v. The rest are plain lookups
 * that check both the id and the class.
 */
package com.oi.codigital.pendencyClient.locationFailDescDialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class LocationFailDescDialogActivity_ViewBinding implements Unbinder {
    private LocationFailDescDialogActivity target;

    /**
     * Kept so that unbind can remove exactly this watcher from txtDescription.
     */
    private TextWatcher textWatcher;

    public LocationFailDescDialogActivity_ViewBinding(final LocationFailDescDialogActivity target, View source) {
        this.target = target;
        // This single lookup serves the field and both text-change methods, and its description
        // string names all three for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription', method 'onTxtEnrollmentChanged', and method 'onTxtDescriptionChanged'");
        target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Order matters here. onTxtEnrollmentChanged sets the button from the text alone,
                // then onTxtDescriptionChanged recomputes it with the photo rule, so the user sees
                // the photo requirement.
                target.onTxtEnrollmentChanged(p0, p1, p2, p3);
                 target.onTxtDescriptionChanged(p0, p1, p2, p3);
            }

            // The before and after callbacks do nothing; both handlers react only to
            // onTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);

        target.txtDialogLocationFail = Utils.findRequiredViewAsType(source, R.id.txtDialogLocationFail, "field 'txtDialogLocationFail'", TextView.class);
        target.imgLocationFail = Utils.findRequiredViewAsType(source, R.id.imageLocationFail, "field 'imgLocationFail'", ImageView.class);
        View btnRequest = Utils.findRequiredView(source, R.id.btnRequest, "field 'btnRequest' and method 'onClickRequest'");
        target.btnRequest = Utils.castView(btnRequest, R.id.btnRequest, "field 'btnRequest'", Button.class);
        i_2.v(btnRequest, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRequest();
            }
        });
        target.viewQtdCharacters = Utils.findRequiredViewAsType(source, R.id.viewQtdCharacters, "field 'viewQtdCharacters'", TextView.class);
        target.photoIcon = Utils.findRequiredViewAsType(source, R.id.photoIcon, "field 'photoIcon'", ImageView.class);
        // removePhoto and addPhoto are stored as plain Views, so no cast is needed, and each also
        // serves as a click target.
        target.removePhoto = Utils.findRequiredView(source, R.id.removePhoto, "field 'removePhoto' and method 'onClickRemovePhoto'");
        i_2.v(target.removePhoto, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRemovePhoto();
            }
        });
        target.addPhoto = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onClickAddPhoto'");
        i_2.v(target.addPhoto, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddPhoto();
            }
        });

    }

    @Override
    public void unbind() {
        LocationFailDescDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Listeners are detached while the view references still exist, and only then are the
        // fields nulled.
        target.txtDescription.removeTextChangedListener(textWatcher);
        textWatcher = null;
        target.btnRequest.setOnClickListener(null);
        target.removePhoto.setOnClickListener(null);
        target.addPhoto.setOnClickListener(null);
        target.txtDescription = null;
        target.txtDialogLocationFail = null;
        target.imgLocationFail = null;
        target.btnRequest = null;
        target.viewQtdCharacters = null;
        target.photoIcon = null;
        target.removePhoto = null;
        target.addPhoto = null;
    }
}
