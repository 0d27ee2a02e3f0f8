/*
 * Binds the activity's view fields by id and wires its listeners. One TextWatcher forwards each
 * text change to both description handlers, and a debouncing listener forwards request clicks to
 * onClickRequest. findRequiredView fails with the given description when an id is missing from the
 * layout.
 */
package com.oi.codigital.pendencyClient.locationSuccessDescDialog;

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

public class LocationSuccessDescDialogActivity_ViewBinding
  implements Unbinder
{
  /**
   * Held in a field so the same instance that is added to the view stays referenced.
   */
  private TextWatcher descriptionWatcher;

  public LocationSuccessDescDialogActivity_ViewBinding(final LocationSuccessDescDialogActivity target, View view)
  {
    View descriptionView = Utils.findRequiredView(view, R.id.txtDescription, "field 'txtDescription', method 'onTxtEnrollmentChanged', and method 'onTxtDescriptionChanged'");
    target.txtDescription = Utils.castView(descriptionView, R.id.txtDescription, "field 'txtDescription'", EditText.class);
    descriptionWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable editable)
      {
      }
      
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }
      
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        // The call order matters. onTxtEnrollmentChanged enables the button on any text, then
        // onTxtDescriptionChanged may disable it again. For example, typing while a photo is
        // required but none exists ends disabled.
        target.onTxtEnrollmentChanged(s, start, before, count);
        target.onTxtDescriptionChanged(s, start, before, count);
      }
    };
    ((TextView)descriptionView).addTextChangedListener(descriptionWatcher);
    target.txtDialogLocationSuccess = Utils.findRequiredViewAsType(view, R.id.txtDialogLocationSuccess, "field 'txtDialogLocationSuccess'", TextView.class);
    target.imgLocationSuccess = Utils.findRequiredViewAsType(view, R.id.imageLocationSuccess, "field 'imgLocationSuccess'", ImageView.class);
    View requestView = Utils.findRequiredView(view, R.id.btnRequest, "field 'btnRequest' and method 'onClickRequest'");
    target.btnRequest = Utils.castView(requestView, R.id.btnRequest, "field 'btnRequest'", Button.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which adds to the
    // disabled-button guard against repeat requests.
    i_2.v(requestView, new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClickRequest();
      }
    });
    target.viewQtdCharacters = Utils.findRequiredViewAsType(view, R.id.viewQtdCharacters, "field 'viewQtdCharacters'", TextView.class);
  }

  @Override
  public void unbind()
  {
  }
}
