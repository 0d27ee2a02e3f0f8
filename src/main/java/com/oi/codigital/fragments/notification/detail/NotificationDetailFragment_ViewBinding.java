/*
 * Connects NotificationDetailFragment's view fields and click handlers to a layout, and releases
 * them later. The constructor looks up each view by id in the source view, casts it to the field's
 * type and assigns it to the fragment. It wraps showHeaderCallTech, closeHeader and callToTech in
 * debouncing listeners passed to i_2.v. unbind nulls the same fields once and rejects a second
 * call.
 */
package com.oi.codigital.fragments.notification.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Writes straight into the fragment's package-private fields and calls its public click methods.
 */
public class NotificationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private NotificationDetailFragment target;

  /**
   * Each lookup uses Utils.findRequiredView or findRequiredViewAsType, which throw when the layout
   * lacks the id and name the field or method in the message.
   */
  public NotificationDetailFragment_ViewBinding(final NotificationDetailFragment target, View source) {
    this.target = target;
    View view;
    // btn_call backs both a field and a click method, so it is looked up once, then cast for the
    // field and wired for the click.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'showHeaderCallTech'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", ImageView.class);
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap runs the
    // handler only once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        target.showHeaderCallTech();
      }
    });
    // The remaining fields have no click handler and are found and cast in a single call.
    target.authorizationBaProductLine = Utils.findRequiredViewAsType(source, R.id.authorization_ba_product_line, "field 'authorizationBaProductLine'", LinearLayout.class);
    target.authorizationBaProduct = Utils.findRequiredViewAsType(source, R.id.authorization_ba_product, "field 'authorizationBaProduct'", TextView.class);
    target.authorizationSendHour = Utils.findRequiredViewAsType(source, R.id.authorization_send_hour_text_view, "field 'authorizationSendHour'", TextView.class);
    target.authorizationHeader = Utils.findRequiredViewAsType(source, R.id.authorization_header, "field 'authorizationHeader'", TextView.class);
    target.authorizationTechName = Utils.findRequiredViewAsType(source, R.id.authorization_tech_name, "field 'authorizationTechName'", TextView.class);
    target.headerBaHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerBaHeaderLayout, "field 'headerBaHeaderLayout'", RelativeLayout.class);
    target.headerCall = Utils.findRequiredViewAsType(source, R.id.headerCall, "field 'headerCall'", ConstraintLayout.class);
    target.notificationAbstractTitle = Utils.findRequiredViewAsType(source, R.id.notificationAbstractTitle, "field 'notificationAbstractTitle'", TextView.class);
    target.notificationAbstract = Utils.findRequiredViewAsType(source, R.id.notificationAbstract, "field 'notificationAbstract'", TextView.class);
    target.notificationTechStatusTitle = Utils.findRequiredViewAsType(source, R.id.notificationTechStatusTitle, "field 'notificationTechStatusTitle'", TextView.class);
    target.notificationTechStatus = Utils.findRequiredViewAsType(source, R.id.notificationTechStatus, "field 'notificationTechStatus'", TextView.class);
    target.notificationTechRespostaTitle = Utils.findRequiredViewAsType(source, R.id.notificationTechRespostaTitle, "field 'notificationTechRespostaTitle'", TextView.class);
    target.notificationTechResposta = Utils.findRequiredViewAsType(source, R.id.notificationTechResposta, "field 'notificationTechResposta'", TextView.class);
    target.txtTechName = Utils.findRequiredViewAsType(source, R.id.txtTechName, "field 'txtTechName'", TextView.class);
    target.techExtraDetail = Utils.findRequiredViewAsType(source, R.id.techExtraDetail, "field 'techExtraDetail'", LinearLayout.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", Button.class);
    target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
    target.editTextSubReason = Utils.findRequiredViewAsType(source, R.id.editTextSubReason, "field 'editTextSubReason'", EditText.class);
    target.editTextSubReasonView = Utils.findRequiredViewAsType(source, R.id.editTextSubReasonView, "field 'editTextSubReasonView'", TextView.class);
    target.ba_header_details_notification = Utils.findRequiredViewAsType(source, R.id.ba_header_details_notification, "field 'ba_header_details_notification'", ConstraintLayout.class);
    target.authorization_ba_notification_from_procon = Utils.findRequiredViewAsType(source, R.id.authorization_ba_notification_from_procon, "field 'authorization_ba_notification_from_procon'", TextView.class);
    target.authorization_ba_notification_product = Utils.findRequiredViewAsType(source, R.id.authorization_ba_notification_product, "field 'authorization_ba_notification_product'", TextView.class);
    target.authorization_ba_notification_extra = Utils.findRequiredViewAsType(source, R.id.authorization_ba_notification_extra, "field 'authorization_ba_notification_extra'", TextView.class);
    target.notificationTimeToLive = Utils.findRequiredViewAsType(source, R.id.notificationTimeToLive, "field 'notificationTimeToLive'", TextView.class);
    // closeCallHeader and btnCallTech have no fields; only their click methods are wired, reusing
    // the view variable.
    view = Utils.findRequiredView(source, R.id.closeCallHeader, "method 'closeHeader'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        target.closeHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallTech, "method 'callToTech'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        target.callToTech();
      }
    });
  }

  /**
   * Nulls every field the constructor assigned, so the fragment no longer references the released
   * layout's views.
   */
  @Override
  public void unbind() {
    NotificationDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this object no longer
    // holds the fragment.
    this.target = null;
    target.btnCall = null;
    target.authorizationBaProductLine = null;
    target.authorizationBaProduct = null;
    target.authorizationSendHour = null;
    target.authorizationHeader = null;
    target.authorizationTechName = null;
    target.headerBaHeaderLayout = null;
    target.headerCall = null;
    target.notificationAbstractTitle = null;
    target.notificationAbstract = null;
    target.notificationTechStatusTitle = null;
    target.notificationTechStatus = null;
    target.notificationTechRespostaTitle = null;
    target.notificationTechResposta = null;
    target.txtTechName = null;
    target.techExtraDetail = null;
    target.btnAction = null;
    target.editTextReason = null;
    target.editTextSubReason = null;
    target.editTextSubReasonView = null;
    target.ba_header_details_notification = null;
    target.authorization_ba_notification_from_procon = null;
    target.authorization_ba_notification_product = null;
    target.authorization_ba_notification_extra = null;
    target.notificationTimeToLive = null;
  }
}
