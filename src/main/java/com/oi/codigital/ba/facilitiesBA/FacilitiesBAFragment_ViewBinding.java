/*
 * Wires the views of a FacilitiesBAFragment layout to the fragment's fields and sends input events
 * to its handler methods, then undoes that wiring in unbind. The constructor finds each required
 * view by id and casts it into the target field. It then attaches anonymous listeners that forward
 * text changes, focus changes and debounced clicks to the fragment. The text watchers, and the one
 * view with no fragment field, are kept here so that unbind can detach the same instances it
 * attached. Unbind works only after construction and cleans up once, because it clears target
 * first and returns early when target is already null.
 */
package com.oi.codigital.ba.facilitiesBA;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class FacilitiesBAFragment_ViewBinding implements Unbinder {
  /**
   * Each watcher is kept as a field because removeTextChangedListener needs the same instance that
   * was added. A new watcher would not match, and the original would stay on the EditText.
   */
  private TextWatcher cableTextWatcher;

  private TextWatcher serviceTextWatcher;

  private TextWatcher boxTextWatcher;

  private TextWatcher primaryTextWatcher;

  private TextWatcher secondaryTextWatcher;

  /**
   * Receives every view and callback. It is set to null by the first unbind, which is how later
   * unbind calls know to do nothing.
   */
  private FacilitiesBAFragment target;

  /**
   * The secondary-pair consult view has no field on the fragment, so this reference is the only
   * way unbind can reach it to clear its click listener.
   */
  private View viewSecondPair;

  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails during binding
   * instead of leaving a null field. The description string names the field and methods for that
   * failure's message.
   */
  public FacilitiesBAFragment_ViewBinding(final FacilitiesBAFragment target, View source) {
    this.target = target;
    View view;
    // One lookup is reused for the field cast, the listener passed to i_2.w and the text watcher,
    // so all three act on the same view.
    view = Utils.findRequiredView(source, R.id.et_cable, "field 'editTextCable', method 'onTxtCableFocusChanged', and method 'onTxtCableChanged'");
    target.editTextCable = Utils.castView(view, R.id.et_cable, "field 'editTextCable'", EditText.class);
    // This focus listener forwards only the hasFocus flag to the fragment. Unbind later clears the
    // cable and service views with setOnFocusChangeListener(null).
    i_2.w(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onTxtCableFocusChanged(hasFocus);
      }
    });
    // Only onTextChanged forwards. The before and after callbacks are empty, so the fragment hears
    // each edit once with its position data; for example, typing one character after "12" arrives
    // as start 2, before 0, count 1.
    cableTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTxtCableChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cableTextWatcher);
    // Same pattern as the cable field: a focus handler and a change handler on one view, each with
    // a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.et_service, "field 'editTextSec', method 'onTxtServiceFocusChanged', and method 'onTxtServiceChanged'");
    target.editTextSec = Utils.castView(view, R.id.et_service, "field 'editTextSec'", EditText.class);
    i_2.w(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onTxtServiceFocusChanged(hasFocus);
      }
    });
    serviceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTxtServiceChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(serviceTextWatcher);
    // The box, primary and secondary fields get only a text watcher and no focus handler, so
    // unbind removes just their watchers.
    view = Utils.findRequiredView(source, R.id.et_box, "field 'editTextBox' and method 'onTxtBoxChanged'");
    target.editTextBox = Utils.castView(view, R.id.et_box, "field 'editTextBox'", EditText.class);
    boxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTxtBoxChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boxTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_primary, "field 'editTextPrimary' and method 'onTxtPrimaryPairChanged'");
    target.editTextPrimary = Utils.castView(view, R.id.et_primary, "field 'editTextPrimary'", EditText.class);
    primaryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTxtPrimaryPairChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(primaryTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_secondary, "field 'editTextSecondary' and method 'onTxtSecondaryPairChanged'");
    target.editTextSecondary = Utils.castView(view, R.id.et_secondary, "field 'editTextSecondary'", EditText.class);
    secondaryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTxtSecondaryPairChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(secondaryTextWatcher);
    // The region field is bound without any listener, so unbind only nulls it.
    target.editTextRegion = Utils.findRequiredViewAsType(source, R.id.et_station, "field 'editTextRegion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.velox_facilities_btn, "field 'veloxFacilitiesRelativeLayout' and method 'openVeloxFacilities'");
    target.veloxFacilitiesRelativeLayout = Utils.castView(view, R.id.velox_facilities_btn, "field 'veloxFacilitiesRelativeLayout'", RelativeLayout.class);
    // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession after
    // one it has accepted, so a fast double tap runs openVeloxFacilities once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVeloxFacilities();
      }
    });
    view = Utils.findRequiredView(source, R.id.carrier_facilities_btn, "field 'carrierFacilitiesRelativeLayout' and method 'openCarrierFacilities'");
    target.carrierFacilitiesRelativeLayout = Utils.castView(view, R.id.carrier_facilities_btn, "field 'carrierFacilitiesRelativeLayout'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCarrierFacilities();
      }
    });
    // A click on the save button calls saveFacility on the fragment.
    view = Utils.findRequiredView(source, R.id.btnSaveUpdates, "field 'btnSaveUpdates' and method 'saveFacility'");
    target.btnSaveUpdates = Utils.castView(view, R.id.btnSaveUpdates, "field 'btnSaveUpdates'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveFacility();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageConsultPrimaryPairs, "field 'btnConsultPrimaryPair' and method 'openFirstPair'");
    target.btnConsultPrimaryPair = Utils.castView(view, R.id.imageConsultPrimaryPairs, "field 'btnConsultPrimaryPair'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFirstPair();
      }
    });
    // The rigid-network label is only bound and gets no listener.
    target.rigidNetworkTextView = Utils.findRequiredViewAsType(source, R.id.rigidNetworkLabel, "field 'rigidNetworkTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEQN, "field 'tvEQN' and method 'showEQNInfo'");
    target.tvEQN = Utils.castView(view, R.id.tvEQN, "field 'tvEQN'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEQNInfo();
      }
    });
    // This view is looked up only for its click handler and is not cast, because there is no
    // fragment field to hold it.
    view = Utils.findRequiredView(source, R.id.imageConsultSecundaryPairs, "method 'openSecondPair'");
    viewSecondPair = view;
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSecondPair();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any cleanup. A second unbind
    // then stops at the null check instead of touching views that are already nulled.
    FacilitiesBAFragment target = this.target;
    if (target == null) return;
    this.target = null;
    // Listeners are removed before the fields are nulled, because those fields are the only route
    // here to the views.
    target.editTextCable.setOnFocusChangeListener(null);
    target.editTextCable.removeTextChangedListener(cableTextWatcher);
    target.editTextSec.setOnFocusChangeListener(null);
    target.editTextSec.removeTextChangedListener(serviceTextWatcher);
    target.editTextBox.removeTextChangedListener(boxTextWatcher);
    target.editTextPrimary.removeTextChangedListener(primaryTextWatcher);
    target.editTextSecondary.removeTextChangedListener(secondaryTextWatcher);
    target.veloxFacilitiesRelativeLayout.setOnClickListener(null);
    target.carrierFacilitiesRelativeLayout.setOnClickListener(null);
    target.btnSaveUpdates.setOnClickListener(null);
    target.btnConsultPrimaryPair.setOnClickListener(null);
    target.tvEQN.setOnClickListener(null);
    viewSecondPair.setOnClickListener(null);
    viewSecondPair = null;
    // Nulling the fields drops the fragment's references to the views, so they are not held after
    // the view hierarchy is gone.
    target.editTextCable = null;
    target.editTextSec = null;
    target.editTextBox = null;
    target.editTextPrimary = null;
    target.editTextSecondary = null;
    target.editTextRegion = null;
    target.veloxFacilitiesRelativeLayout = null;
    target.carrierFacilitiesRelativeLayout = null;
    target.btnSaveUpdates = null;
    target.btnConsultPrimaryPair = null;
    target.rigidNetworkTextView = null;
    target.tvEQN = null;
    // The watchers are dropped only after they were removed from their views.
    cableTextWatcher = null;
    serviceTextWatcher = null;
    boxTextWatcher = null;
    primaryTextWatcher = null;
    secondaryTextWatcher = null;
  }
}
