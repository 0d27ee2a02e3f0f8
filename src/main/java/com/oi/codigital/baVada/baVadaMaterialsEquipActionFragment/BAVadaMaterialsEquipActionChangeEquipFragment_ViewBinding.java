/*
 * Binds the views of the fragment's equipment-change screen to fields on a
 * BAVadaMaterialsEquipActionChangeEquipFragment and wires their events. The constructor finds each
 * view under source by resource id, casts it to the field's widget type and stores it on the
 * target. It hands debounced click handlers for the save button and the select-answer layout to
 * i_2.v. It also adds a TextWatcher to twelve text inputs (four model answers, four serial
 * numbers, four materials), each calling target.checkEnableButton on every text change. unbind
 * then nulls every field the constructor set, and it may run only once per binding.
 */
package com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Each instance serves one fragment. The constructor binds it and unbind releases it, and the
 * target field is the only state the two share.
 */
public class BAVadaMaterialsEquipActionChangeEquipFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the binding as already
   * released, so a second unbind fails instead of silently doing nothing.
   */
  private BAVadaMaterialsEquipActionChangeEquipFragment target;


  /**
   * The twelve watcher fields each keep the anonymous listener built for one input. Each is
   * assigned once in the constructor and is not read anywhere else in the shown code.
   */
  private TextWatcher model1SelectWatcher;
  private TextWatcher model2SelectWatcher;
  private TextWatcher model3SelectWatcher;
  private TextWatcher model4SelectWatcher;
  private TextWatcher serialNumber1Watcher;
  private TextWatcher serialNumber2Watcher;
  private TextWatcher serialNumber3Watcher;
  private TextWatcher serialNumber4Watcher;
  private TextWatcher material2Watcher;
  private TextWatcher material3Watcher;
  private TextWatcher material4Watcher;
  private TextWatcher material1Watcher;

  public BAVadaMaterialsEquipActionChangeEquipFragment_ViewBinding(
      final BAVadaMaterialsEquipActionChangeEquipFragment target, View source) {
    this.target = target;
    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when the id is absent from
    // source, using the description string in its message. A layout lacking any of these ids
    // therefore fails at bind time rather than with a later null field.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveFacilityDetails'");
    // castView throws if the found view is not a Button, so the layout type and the field type
    // must agree.
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    // The view and a DebouncingOnClickListener are passed to i_2.v. The listener's doClick
    // forwards to saveFacilityDetails, so the fragment method takes no View argument.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveFacilityDetails();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one call. It is used for views
    // that get no listener, since no separate View reference is needed for them.
    target.action_text_select_answer =
        Utils.findRequiredViewAsType(source, R.id.action_text_select_answer, "field 'action_text_select_answer'",
            TextView.class);
    // The four equipment containers are stored only, with no listener, so the fragment decides
    // their visibility or content itself.
    target.equipment_1 = Utils.findRequiredViewAsType(source, R.id.equipment_1, "field 'equipment_1'", LinearLayout.class);
    target.equipment_2 = Utils.findRequiredViewAsType(source, R.id.equipment_2, "field 'equipment_2'", LinearLayout.class);
    target.equipment_3 = Utils.findRequiredViewAsType(source, R.id.equipment_3, "field 'equipment_3'", LinearLayout.class);
    target.equipment_4 = Utils.findRequiredViewAsType(source, R.id.equipment_4, "field 'equipment_4'", LinearLayout.class);
    // The same view local is reused for every listener-bearing lookup. Each watcher must be added
    // right after its own lookup, before view is reassigned to the next id.
    view = Utils.findRequiredView(source, R.id.model_1_select_answer, "field 'model_1_select_answer' and method 'checkEnableButton'");
    target.model_1_select_answer = Utils.castView(view, R.id.model_1_select_answer, "field 'model_1_select_answer'", TextView.class);
    // Only onTextChanged does any work. The before and after callbacks are empty because the
    // interface requires all three.
    model1SelectWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Android calls onTextChanged for programmatic setText as well as for typing. Any code that
      // fills this field also triggers checkEnableButton, once per change.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(model1SelectWatcher);
    // The model 2 to 4 blocks repeat the model 1 pattern with their own ids and watcher fields.
    // Changing one block without the others would make the inputs behave unevenly in enabling the
    // button.
    view = Utils.findRequiredView(source, R.id.model_2_select_answer, "field 'model_2_select_answer' and method 'checkEnableButton'");
    target.model_2_select_answer = Utils.castView(view, R.id.model_2_select_answer, "field 'model_2_select_answer'", TextView.class);
    model2SelectWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(model2SelectWatcher);
    view = Utils.findRequiredView(source, R.id.model_3_select_answer, "field 'model_3_select_answer' and method 'checkEnableButton'");
    target.model_3_select_answer = Utils.castView(view, R.id.model_3_select_answer, "field 'model_3_select_answer'", TextView.class);
    model3SelectWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(model3SelectWatcher);
    view = Utils.findRequiredView(source, R.id.model_4_select_answer, "field 'model_4_select_answer' and method 'checkEnableButton'");
    target.model_4_select_answer = Utils.castView(view, R.id.model_4_select_answer, "field 'model_4_select_answer'", TextView.class);
    model4SelectWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(model4SelectWatcher);
    // Serial number fields are EditText, yet the listener is added through a TextView cast. That
    // works because EditText extends TextView.
    view = Utils.findRequiredView(source, R.id.serial_number_1, "field 'serial_number_1' and method 'checkEnableButton'");
    // Serial number 1 becomes the fifth input whose edits rerun checkEnableButton. The other
    // serial blocks follow the same pattern for slots 2 to 4.
    target.serial_number_1 = Utils.castView(view, R.id.serial_number_1, "field 'serial_number_1'", EditText.class);
    serialNumber1Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(serialNumber1Watcher);
    view = Utils.findRequiredView(source, R.id.serial_number_2, "field 'serial_number_2' and method 'checkEnableButton'");
    target.serial_number_2 = Utils.castView(view, R.id.serial_number_2, "field 'serial_number_2'", EditText.class);
    serialNumber2Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(serialNumber2Watcher);
    view = Utils.findRequiredView(source, R.id.serial_number_3, "field 'serial_number_3' and method 'checkEnableButton'");
    target.serial_number_3 = Utils.castView(view, R.id.serial_number_3, "field 'serial_number_3'", EditText.class);
    serialNumber3Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(serialNumber3Watcher);
    view = Utils.findRequiredView(source, R.id.serial_number_4, "field 'serial_number_4' and method 'checkEnableButton'");
    target.serial_number_4 = Utils.castView(view, R.id.serial_number_4, "field 'serial_number_4'", EditText.class);
    serialNumber4Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(serialNumber4Watcher);
    // The section title and the four material titles are stored for the fragment to fill. They get
    // no watcher, so their text changes never reach checkEnableButton.
    target.materiaisEquipamentos =
        Utils.findRequiredViewAsType(source, R.id.materiaisEquipamentos, "field 'materiaisEquipamentos'", TextView.class);
    target.material_title_1 =
        Utils.findRequiredViewAsType(source, R.id.material_title_1, "field 'material_title_1'", TextView.class);
    target.material_title_2 =
        Utils.findRequiredViewAsType(source, R.id.material_title_2, "field 'material_title_2'", TextView.class);
    target.material_title_3 =
        Utils.findRequiredViewAsType(source, R.id.material_title_3, "field 'material_title_3'", TextView.class);
    target.material_title_4 =
        Utils.findRequiredViewAsType(source, R.id.material_title_4, "field 'material_title_4'", TextView.class);
    // The resource id is material_1 while the field is material_text_1. The description strings
    // name the field, so error messages show material_text_1 even though the layout id differs.
    view = Utils.findRequiredView(source, R.id.material_1, "field 'material_text_1' and method 'checkEnableButton'");
    // As with the serial numbers, the EditText cast must match the layout. A mismatch throws
    // during construction.
    target.material_text_1 = Utils.castView(view, R.id.material_1, "field 'material_text_1'", EditText.class);
    material1Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(material1Watcher);
    // Material slots 2 to 4 repeat slot 1 with their own ids, which brings the total of text
    // inputs driving checkEnableButton to twelve.
    view = Utils.findRequiredView(source, R.id.material_2, "field 'material_text_2' and method 'checkEnableButton'");
    target.material_text_2 = Utils.castView(view, R.id.material_2, "field 'material_text_2'", EditText.class);
    material2Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(material2Watcher);
    view = Utils.findRequiredView(source, R.id.material_3, "field 'material_text_3' and method 'checkEnableButton'");
    target.material_text_3 = Utils.castView(view, R.id.material_3, "field 'material_text_3'", EditText.class);
    material3Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(material3Watcher);
    // This is the last watcher-bearing view. After this block, every one of the twelve inputs has
    // exactly one watcher added by this binding.
    view = Utils.findRequiredView(source, R.id.material_4, "field 'material_text_4' and method 'checkEnableButton'");
    target.material_text_4 = Utils.castView(view, R.id.material_4, "field 'material_text_4'", EditText.class);
    material4Watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(material4Watcher);
    // The model titles and the select-model layouts below are plain lookups that the fragment
    // manipulates directly.
    target.model_1_title = Utils.findRequiredViewAsType(source, R.id.model_1_title, "field 'model_1_title'", TextView.class);
    target.model_2_title = Utils.findRequiredViewAsType(source, R.id.model_2_title, "field 'model_2_title'", TextView.class);
    target.model_3_title = Utils.findRequiredViewAsType(source, R.id.model_3_title, "field 'model_3_title'", TextView.class);
    target.model_4_title = Utils.findRequiredViewAsType(source, R.id.model_4_title, "field 'model_4_title'", TextView.class);
    // Ids use camel case such as selectModel1Layout, while the fields are named
    // selectModel_1_Layout. Both names must be kept in step when either is renamed.
    target.selectModel_1_Layout =
        Utils.findRequiredViewAsType(source, R.id.selectModel1Layout, "field 'selectModel_1_Layout'", RelativeLayout.class);
    target.selectModel_2_Layout =
        Utils.findRequiredViewAsType(source, R.id.selectModel2Layout, "field 'selectModel_2_Layout'", RelativeLayout.class);
    target.selectModel_3_Layout =
        Utils.findRequiredViewAsType(source, R.id.selectModel3Layout, "field 'selectModel_3_Layout'", RelativeLayout.class);
    target.selectModel_4_Layout =
        Utils.findRequiredViewAsType(source, R.id.selectModel4Layout, "field 'selectModel_4_Layout'", RelativeLayout.class);
    // This view is found only to receive the click handler. No field stores it, which is why
    // unbind has nothing to clear for it.
    view = Utils.findRequiredView(source, R.id.selectAnswerLayout, "method 'openSelectAnswer'");
    // Passed to i_2.v in the same way as the save handler. A click ends in openSelectAnswer on the
    // target.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openSelectAnswer();
      }
    });
  }

  /**
   * Must be called at most once, after the constructor has run. It severs the binding by dropping
   * the target and clearing the view fields.
   */
  @Override
  public void unbind() {
    // Copying target into a local keeps the fragment reachable for the field clearing below, after
    // this.target has been nulled.
    BAVadaMaterialsEquipActionChangeEquipFragment target = this.target;
    // A second call finds target already null and throws. Callers must therefore not unbind twice,
    // for example from two lifecycle callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the already-cleared state is recorded even if a
    // later step fails.
    this.target = null;
    // The thirty-one fields nulled here match, one for one, the thirty-one assignments made in the
    // constructor. A field added to the constructor needs a matching line here.
    target.saveButton = null;
    target.action_text_select_answer = null;
    target.equipment_1 = null;
    target.equipment_2 = null;
    target.equipment_3 = null;
    target.equipment_4 = null;
    target.model_1_select_answer = null;
    target.model_2_select_answer = null;
    target.model_3_select_answer = null;
    target.model_4_select_answer = null;
    target.serial_number_1 = null;
    target.serial_number_2 = null;
    target.serial_number_3 = null;
    target.serial_number_4 = null;
    // The title fields are cleared like the interactive ones, so the fragment must not touch any
    // of them after unbind.
    target.materiaisEquipamentos = null;
    target.material_title_1 = null;
    target.material_title_2 = null;
    target.material_title_3 = null;
    target.material_title_4 = null;
    target.material_text_1 = null;
    target.material_text_2 = null;
    target.material_text_3 = null;
    target.material_text_4 = null;
    target.model_1_title = null;
    target.model_2_title = null;
    target.model_3_title = null;
    target.model_4_title = null;
    // These are the last of the cleared fields. Afterwards the fragment holds no view reference
    // from this binding, and this binding holds no fragment.
    target.selectModel_1_Layout = null;
    target.selectModel_2_Layout = null;
    target.selectModel_3_Layout = null;
    target.selectModel_4_Layout = null;
  }
}
