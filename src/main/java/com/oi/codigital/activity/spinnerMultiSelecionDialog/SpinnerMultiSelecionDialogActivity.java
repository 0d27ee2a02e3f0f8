/*
 * Lets the user tick several strings from a list passed in the intent, and returns the ticked
 * ones. onCreate binds the views and loads both lists, and onResume builds the checkable adapter
 * from them. onItemChecked keeps selectedItems in step with the ticks, and the action button sends
 * selectedItems back as the result.
 */
package com.oi.codigital.activity.spinnerMultiSelecionDialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.adapters.checklist.CheckableListAdapter;
import com.oi.codigital.adapters.checklist.OnItemCheckListener;
import com.vtal.codigital.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class SpinnerMultiSelecionDialogActivity extends AppCompatActivity implements OnItemCheckListener
{
  ArrayList<String> allItems;
  @BindView(R.id.spinner_list)
  ListView listItems;
  ArrayList<String> selectedItems;
  @BindView(R.id.view_title_spinner)
  TextView viewTitleSpinner;
  
  private void setupData()
  {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      this.allItems = ((ArrayList)getIntent().getSerializableExtra("LIST_STRING_SPINNER"));
      // Sorts in Portuguese locale-aware order rather than by raw character codes. The caller must
      // supply LIST_STRING_SPINNER whenever extras exist, since a null list cannot be sorted.
      Collator usCollator = Collator.getInstance(new Locale("pt"));
      Collections.sort(this.allItems, usCollator);
      this.selectedItems = ((ArrayList)getIntent().getSerializableExtra("LIST_STRING_SPINNER_RESULT"));
      // Without a previous selection the dialog starts with nothing ticked.
      if (this.selectedItems == null) {
        this.selectedItems = new ArrayList();
      }
      String headerTextTitle = bundle.getString("TITLE_HEADER_VOICER", "");
      if (!headerTextTitle.isEmpty()) {
        this.viewTitleSpinner.setText(headerTextTitle);
      }
    }
  }
  
  public void setupAdapter()
  {
    CheckableListAdapter checkBoxAdapter = new CheckableListAdapter(this.allItems, this.selectedItems, this, this);
    this.listItems.setAdapter(checkBoxAdapter);
  }
  
  @Override
  public void onItemChecked(String item, boolean checked)
  {
    if (checked) {
      this.selectedItems.add(item);
    } else {
      // remove(Object) drops only the first equal entry.
      this.selectedItems.remove(item);
    }
  }
  
  @OnClick(R.id.btnAction)
  void onClickBtnAction()
  {
    Intent intent = new Intent();
    // The result reuses the input key LIST_STRING_SPINNER, which now holds only the ticked items.
    intent.putStringArrayListExtra("LIST_STRING_SPINNER", this.selectedItems);
    // Closing via onClickCloseDialog sets no result.
    setResult(RESULT_OK, intent);
    finish();
  }
  
  @OnClick(R.id.relativeLayout2)
  void onClickCloseDialog()
  {
    onBackPressed();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_spinner_multi_selecion_dialog);
    ButterKnife.bind(this);
    setupData();
  }
  
  public void onResume()
  {
    super.onResume();
    // The adapter is rebuilt on every resume from the current selectedItems, so ticks made earlier
    // survive a pause. It relies on setupData having run in onCreate.
    setupAdapter();
  }
}
