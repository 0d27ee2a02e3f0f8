/*
 * Dialog activity that shows one text passed in its extras and closes when the back image is
 * tapped. onExtrasReceived keeps the text in descriptionCode, onCreate writes it into the
 * description view after binding, and onSaveInstanceState puts it back into the saved bundle under
 * the same key.
 */
package com.oi.codigital.baVada;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class BAVadaClosingDescriptionActivity extends BaseDialogActivity {

  @BindView(R.id.description)
  TextView description;

  String descriptionCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_ba_vada_closing_description);
    ButterKnife.bind(this);

    showDescription();
  }

  @Override
  protected void onExtrasReceived(Bundle extras) {
    super.onExtrasReceived(extras);

    descriptionCode = extras.getString("SELECTED_RETURN_SPINNER_ITEM_VADA_DESCRIPTION_CODE");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putString("SELECTED_RETURN_SPINNER_ITEM_VADA_DESCRIPTION_CODE", descriptionCode);
  }

  @Override
  public Context getContext() {
    return this;
  }

  private void showDescription() {
    // Shows the stored value as-is; a null value leaves the TextView empty.
    description.setText(descriptionCode);
  }

  @OnClick(R.id.imageGoBack)
  void goBack() {
    finish();
  }
}
