/*
 * Hosts the equipment pre-use checklist as a dialog-style activity. onCreate binds the views, then
 * a background thread builds the presenter and posts the header setup and the checklist load to
 * the UI thread. Because both are posted from that one thread in order, the header is built before
 * loadChecklist runs. The activity also serves as the presenter's view and as the checklist
 * callbacks, passing section answers to the presenter and popping fragments on back.
 */
package com.oi.codigital.equipmentPreUseCheck;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.checkList.CheckListActivityInterface;
import com.oi.codigital.checkList.CheckListInfoFragmentInterface;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.equipmentPreUseCheck.presenter.EquipmentPreUseCheckPresenter;
import com.oi.codigital.equipmentPreUseCheck.view.EquipmentPreUseCheckView;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class EquipmentPreUseCheckActivity extends BaseDialogActivity implements EquipmentPreUseCheckView, CheckListActivityInterface, CheckListInfoFragmentInterface {

  /**
   * Set from the background thread in loadPresenterAsync, so it is null until that thread has run.
   */
  private EquipmentPreUseCheckPresenter presenter;

  @BindView(R.id.appbarlayout)
  protected LinearLayout appBarLayout;

  @BindView(R.id.headerMiddleArea)
  public RelativeLayout headerMiddleArea;

  @BindView(R.id.headerRightArea)
  public RelativeLayout headerRightArea;

  @BindView(R.id.headerLeftArea)
  public RelativeLayout headerLeftArea;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_equipment_pre_use_check);
    ButterKnife.bind(this, this);
    // Makes the window pan instead of resizing when the soft keyboard opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    loadPresenterAsync(getIntent().getExtras());
  }

  private void loadPresenterAsync(Bundle extras) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Built off the UI thread, with this activity passed as its view.
        setPresenter(new EquipmentPreUseCheckPresenter(EquipmentPreUseCheckActivity.this));
        setupHeader();
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Posted after setupHeader's own post, so the header views exist before the checklist
            // loads.
            getPresenter().loadChecklist();
          }
        });
      }
    }).start();
  }

  /**
   * Posts all its work to the UI thread, so it can be called from the background thread. Each call
   * adds new child views to the three areas, so a second call would stack a second set.
   */
  public void setupHeader() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        //Área do botão "voltar"
        ImageView ivVoltar = new ImageView(getContext());
        ivVoltar.setImageResource(R.drawable.voltar_branco);
        headerLeftArea.addView(ivVoltar);
        headerLeftArea.setPadding(20, 20, 30, 20);
        headerLeftArea.setVisibility(View.VISIBLE);

        // The whole left area takes the click, not only the arrow image, and it goes to the
        // onBackPressed override below.
        i_2.v(headerLeftArea, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });


        //Área do nome do processo
        TextView tvTitulo = new TextView(getContext());
        tvTitulo.setTextColor(Color.WHITE);
        tvTitulo.setText(getString(R.string.equipment_check_title));
        headerMiddleArea.addView(tvTitulo);
        headerMiddleArea.setPadding(0, 0, 0, 0);
        headerMiddleArea.setVisibility(View.VISIBLE);

        //Área do botão "info"
        ImageView imageViewInfo = new ImageView(getContext());
        imageViewInfo.setImageResource(R.drawable.ic_info_cinza_claro);
        // Both the info icon and its enclosing area open the info, so a tap anywhere in the right
        // area works.
        i_2.v(imageViewInfo, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            getPresenter().showInfo();
          }
        });
        headerRightArea.addView(imageViewInfo);
        headerRightArea.setPadding(dpToPx(0), dpToPx(10), dpToPx(10), dpToPx(10));
        headerRightArea.setVisibility(View.VISIBLE);


        i_2.v(headerRightArea, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            getPresenter().showInfo();
          }
        });


      }
    });
  }

  public EquipmentPreUseCheckPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(EquipmentPreUseCheckPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void openAreaDetail(ChecklistSection area, int areaIndex) {
    // Saves the section's answer through the presenter rather than opening a detail screen.
    getPresenter().saveAnswer(area, areaIndex);
  }

  @Override
  public void clearFragments() {

    // Posted to the UI thread so this works when called from another thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        appBarLayout.setVisibility(View.VISIBLE);
      }
    });

  }

  @Override
  public void onBackPressed() {
    // With more than one back-stack entry, pops one and updates the save state; with one or none,
    // closes the activity, so the first fragment is never popped by itself.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      getSupportFragmentManager().popBackStack();
      getPresenter().updateSaveState();
    }
    else {
      finish();
    }
  }

  @Override
  public void setSaveEnabled(boolean isSaveEnabled) {
    // The flag is inverted here: true hides the info area and false shows it.
    if (isSaveEnabled)
      headerRightArea.setVisibility(View.GONE);
    else headerRightArea.setVisibility(View.VISIBLE);
  }

  @Override
  public void finishChecklist() {
    // Only the dialog's OK button leads on, sending the user to the initial screen.
    showConfirmDialog(getString(R.string.attention),
        getString(R.string.formularioChecklistSalvo),
        getString(R.string.ok),
        getContext(),
        false, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            goToInitialScreen();
          }
        });

  }
}
