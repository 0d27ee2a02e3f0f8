/*
 * Attaches each view field of SendGeoPhotoActivity to its view from the layout and detaches them
 * again. The constructor looks up every id inside the given root view and assigns the result to
 * the matching activity field, checking the type where one is named. unbind later sets all the
 * same fields to null. ButterKnife.bind in the activity's onCreate runs this lookup after
 * setContentView, so the fields are set before setupListeners uses them.
 */
package com.oi.codigital.pendencyClient.sendGeoPhoto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SendGeoPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs; a null value means the bindings are already cleared.
     */
    private SendGeoPhotoActivity target;

    /**
     * Utils.findRequiredView and findRequiredViewAsType fail when an id is missing from the layout
     * or has the wrong view type, with the quoted field name in the message. Each field is
     * therefore non-null after construction.
     */
    public SendGeoPhotoActivity_ViewBinding(SendGeoPhotoActivity sendPAActivity, View view) {
        this.target = sendPAActivity;
        sendPAActivity.appBarTitle = Utils.findRequiredViewAsType(view, R.id.header_title_text_view, "field 'appBarTitle'", TextView.class);
        sendPAActivity.refreshView = Utils.findRequiredView(view, R.id.ba_refresh_area, "field 'refreshView'");
        sendPAActivity.backButton = Utils.findRequiredView(view, R.id.btn_ba_back, "field 'backButton'");
        sendPAActivity.backAreaButton = Utils.findRequiredView(view, R.id.ba_back_area, "field 'backAreaButton'");
        sendPAActivity.photoPreview0 = Utils.findRequiredViewAsType(view, R.id.photoPreview0, "field 'photoPreview0'", ImageView.class);
        sendPAActivity.photoPreview1 = Utils.findRequiredViewAsType(view, R.id.photoPreview1, "field 'photoPreview1'", ImageView.class);
        sendPAActivity.photoPreview2 = Utils.findRequiredViewAsType(view, R.id.photoPreview2, "field 'photoPreview2'", ImageView.class);
        sendPAActivity.photoPreview3 = Utils.findRequiredViewAsType(view, R.id.photoPreview3, "field 'photoPreview3'", ImageView.class);
        sendPAActivity.removePhotoPreview0 = Utils.findRequiredViewAsType(view, R.id.removePhotoPreview0, "field 'removePhotoPreview0'", ImageButton.class);
        sendPAActivity.removePhotoPreview1 = Utils.findRequiredViewAsType(view, R.id.removePhotoPreview1, "field 'removePhotoPreview1'", ImageButton.class);
        sendPAActivity.removePhotoPreview2 = Utils.findRequiredViewAsType(view, R.id.removePhotoPreview2, "field 'removePhotoPreview2'", ImageButton.class);
        sendPAActivity.removePhotoPreview3 = Utils.findRequiredViewAsType(view, R.id.removePhotoPreview3, "field 'removePhotoPreview3'", ImageButton.class);
        sendPAActivity.btnSendPhotos = Utils.findRequiredViewAsType(view, R.id.btnSendPhotos, "field 'btnSendPhotos'", Button.class);
    }

    @Override
    public void unbind() {
        SendGeoPhotoActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a repeated call hits the check
        // above.
        this.target = null;
        target.appBarTitle = null;
        target.refreshView = null;
        target.backButton = null;
        target.backAreaButton = null;
        target.photoPreview0 = null;
        target.photoPreview1 = null;
        target.photoPreview2 = null;
        target.photoPreview3 = null;
        target.removePhotoPreview0 = null;
        target.removePhotoPreview1 = null;
        target.removePhotoPreview2 = null;
        target.removePhotoPreview3 = null;
        target.btnSendPhotos = null;
    }
}
