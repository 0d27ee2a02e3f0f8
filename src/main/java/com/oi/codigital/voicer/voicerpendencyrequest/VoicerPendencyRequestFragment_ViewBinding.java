/*
 * Connects the fragment's fields to the views in the inflated layout and wires two listeners: a
 * TextWatcher that forwards every description change to onTxtDescriptionChanged, and a debounced
 * click listener on the submit button that calls pendencyVoicer. Each lookup uses a required-view
 * helper that throws when the id is missing or the view has another type. unbind nulls the stored
 * target and the fragment's view fields.
 */
package com.oi.codigital.voicer.voicerpendencyrequest;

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

public class VoicerPendencyRequestFragment_ViewBinding implements Unbinder {
  private VoicerPendencyRequestFragment target;

  private TextWatcher descriptionWatcher;

  public VoicerPendencyRequestFragment_ViewBinding(final VoicerPendencyRequestFragment fragment, View source) {
    this.target = fragment;
    View view;
    // The description text names both the field and the handler method and appears in the
    // exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'onTxtDescriptionChanged'");
    fragment.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
    // Only onTextChanged forwards; the before and after callbacks stay empty, so the fragment sees
    // each change once.
    descriptionWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s,
          int start, int before, int count) {
        fragment.onTxtDescriptionChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start,
          int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(descriptionWatcher);
    view = Utils.findRequiredView(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");
    fragment.btnPendencyVoicer = Utils.castView(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);
    i_2.v(view,
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.pendencyVoicer();
          }
        });
    fragment.txtDescriptionRequest = Utils.findRequiredViewAsType(source, R.id.txtDescriptionRequest, "field 'txtDescriptionRequest'", TextView.class);
    fragment.voicer_pendency_dinamic = Utils.findRequiredViewAsType(source, R.id.voicer_pendency_dinamic, "field 'voicer_pendency_dinamic'", RelativeLayout.class);
    fragment.viewQtdCharacters = Utils.findRequiredViewAsType(source, R.id.viewQtdCharacters, "field 'viewQtdCharacters'", TextView.class);
    fragment.txtRatRequest = Utils.findRequiredViewAsType(source, R.id.txtRatRequest, "field 'txtRatRequest'", TextView.class);
    fragment.ratDescription = Utils.findRequiredViewAsType(source, R.id.ratDescription, "field 'ratDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    VoicerPendencyRequestFragment target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDescription = null;
    target.btnPendencyVoicer = null;
    target.txtDescriptionRequest = null;
    target.voicer_pendency_dinamic = null;
    target.viewQtdCharacters = null;
    target.txtRatRequest = null;
    target.ratDescription = null;
  }
}
