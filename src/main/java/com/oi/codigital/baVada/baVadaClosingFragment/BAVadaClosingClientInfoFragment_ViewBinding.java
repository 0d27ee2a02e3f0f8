/*
 * Connects BAVadaClosingClientInfoFragment to its inflated layout. The constructor looks up each
 * required view by id and casts it into the fragment's fields. It attaches text watchers to the
 * name and contact fields that call clientInfoChange and maskContact. It also builds
 * DebouncingOnClickListeners that forward to maskPrevisionDate, goToClosingClientInfo and
 * openSelectedAnswer. The handler views and watchers are kept in fields so unbind can detach them,
 * after which the fragment's view fields are null.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingClientInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to reject a second call.
   */
  private BAVadaClosingClientInfoFragment target;

  private View nameEditView;

  private TextWatcher nameEditWatcher;

  private View contactEditView;

  private TextWatcher contactEditWatcher;

  private View previsionEditView;

  private View proceedButtonView;

  private View notifyAnswerLayoutView;

  public BAVadaClosingClientInfoFragment_ViewBinding(final BAVadaClosingClientInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is absent, and castView
    // fails with it when the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.client_info_name_edit, "field 'client_info_name_edit' and method 'clientInfoChange'");
    target.client_info_name_edit = Utils.castView(view, R.id.client_info_name_edit, "field 'client_info_name_edit'", EditText.class);
    nameEditView = view;
    // Only onTextChanged forwards, so each text change calls clientInfoChange once, including the
    // programmatic setText in setupViews.
    nameEditWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.clientInfoChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameEditWatcher);
    // The contact field gets its own watcher instance, kept so unbind can remove exactly this one.
    view = Utils.findRequiredView(source, R.id.client_info_contact_edit, "field 'client_info_contact_edit' and method 'maskContact'");
    target.client_info_contact_edit = Utils.castView(view, R.id.client_info_contact_edit, "field 'client_info_contact_edit'", EditText.class);
    contactEditView = view;
    contactEditWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.maskContact();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contactEditWatcher);
    view = Utils.findRequiredView(source, R.id.client_info_prevision_edit, "field 'client_info_prevision_edit' and method 'maskPrevisionDate'");
    target.client_info_prevision_edit = Utils.castView(view, R.id.client_info_prevision_edit, "field 'client_info_prevision_edit'", EditText.class);
    previsionEditView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession;
    // this one forwards to maskPrevisionDate.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maskPrevisionDate();
      }
    });
    // Views without handlers are found and cast in one step.
    target.clientPendNotifiedTitle = Utils.findRequiredViewAsType(source, R.id.client_pend_notified_title, "field 'clientPendNotifiedTitle'", TextView.class);
    target.clientInfoTitle = Utils.findRequiredViewAsType(source, R.id.clientInfoTitle, "field 'clientInfoTitle'", TextView.class);
    target.clientInfoNameTitle = Utils.findRequiredViewAsType(source, R.id.client_info_name_title, "field 'clientInfoNameTitle'", TextView.class);
    target.clientInfoContactTitle = Utils.findRequiredViewAsType(source, R.id.client_info_contact_title, "field 'clientInfoContactTitle'", TextView.class);
    target.clientInfoPrevisionTitle = Utils.findRequiredViewAsType(source, R.id.client_info_prevision_title, "field 'clientInfoPrevisionTitle'", TextView.class);
    target.notifyClientAnswer = Utils.findRequiredViewAsType(source, R.id.notify_text_select_answer, "field 'notifyClientAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingClientInfo'");
    target.proceedButton = Utils.castView(view, R.id.proceedButton, "field 'proceedButton'", Button.class);
    proceedButtonView = view;
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToClosingClientInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectNotifyAnwserLayout, "field 'selectNotifyAnwserLayout' and method 'openSelectedAnswer'");
    target.selectNotifyAnwserLayout = Utils.castView(view, R.id.selectNotifyAnwserLayout, "field 'selectNotifyAnwserLayout'", RelativeLayout.class);
    notifyAnswerLayoutView = view;
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSelectedAnswer();
      }
    });
  }

  /**
   * target is copied into a local before the field is nulled, so the clears below still reach the
   * fragment; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BAVadaClosingClientInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so none of its view-touching methods may
    // run after unbind.
    target.client_info_name_edit = null;
    target.client_info_contact_edit = null;
    target.client_info_prevision_edit = null;
    target.clientPendNotifiedTitle = null;
    target.clientInfoTitle = null;
    target.clientInfoNameTitle = null;
    target.clientInfoContactTitle = null;
    target.clientInfoPrevisionTitle = null;
    target.notifyClientAnswer = null;
    target.proceedButton = null;
    target.selectNotifyAnwserLayout = null;

    ((TextView) nameEditView).removeTextChangedListener(nameEditWatcher);
    nameEditWatcher = null;
    nameEditView = null;
    ((TextView) contactEditView).removeTextChangedListener(contactEditWatcher);
    contactEditWatcher = null;
    contactEditView = null;
    // Click handling is detached by setting a null OnClickListener on each view kept for it.
    previsionEditView.setOnClickListener(null);
    previsionEditView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
    notifyAnswerLayoutView.setOnClickListener(null);
    notifyAnswerLayoutView = null;
  }
}
