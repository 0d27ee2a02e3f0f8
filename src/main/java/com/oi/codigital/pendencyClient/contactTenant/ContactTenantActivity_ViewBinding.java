/*
 * Looks up each required view of ContactTenantActivity in the given root view and assigns it to
 * the matching field, with a typed cast where the field is not a plain View. ButterKnife's Utils
 * fails with an error naming the field when a required view is missing. Nothing is released when
 * unbinding.
 */
package com.oi.codigital.pendencyClient.contactTenant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ContactTenantActivity_ViewBinding implements Unbinder {
  /**
   * All twelve fields are filled here, in order, before the activity uses any of them.
   */
  public ContactTenantActivity_ViewBinding(ContactTenantActivity target, View source) {
    target.appBarTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'appBarTitle'", TextView.class);
    target.appHeaderCalling = Utils.findRequiredView(source, R.id.appHeaderCalling, "field 'appHeaderCalling'");
    target.txtHeaderLoading = Utils.findRequiredViewAsType(source, R.id.txtHeaderLoading, "field 'txtHeaderLoading'", TextView.class);
    target.backButton = Utils.findRequiredView(source, R.id.ba_back_area, "field 'backButton'");
    target.refreshButton = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refreshButton'");
    target.clientImage = Utils.findRequiredViewAsType(source, R.id.image_client, "field 'clientImage'", ImageView.class);
    target.contactTitle = Utils.findRequiredViewAsType(source, R.id.title_contact, "field 'contactTitle'", TextView.class);
    target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.label_description, "field 'descriptionLabel'", TextView.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'serviceLayout'", LinearLayout.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
    target.primaryButton = Utils.findRequiredViewAsType(source, R.id.primaryButton, "field 'primaryButton'", Button.class);
    target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.secondaryButton, "field 'secondaryButton'", Button.class);
  }

  /**
   * Empty, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
