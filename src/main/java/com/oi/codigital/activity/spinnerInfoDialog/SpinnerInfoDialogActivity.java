/*
 * Shows a dialog-style screen whose toolbar and content are driven by intent extras. onCreate
 * binds the views and then calls setupHeader. setupHeader builds the close control, fills the
 * title box and middle area from the extras, stores the list string in spinnerData and finally
 * picks the fragment to show. The fragment goes through replaceFragment, and onBackPressed
 * finishes the activity rather than popping the single fragment left on the back stack.
 */
package com.oi.codigital.activity.spinnerInfoDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.spinnerinfo.SpinnerInfoListFragment;
import com.oi.codigital.spinnerinfo.SpinnerInfoListFragmentInterface;
import com.vtal.codigital.R;

public class SpinnerInfoDialogActivity extends AppCompatActivity implements SpinnerInfoListFragmentInterface
{
  @BindView(R.id.headerLeftArea)
  RelativeLayout headerLeftArea;
  @BindView(R.id.headerMiddleArea)
  RelativeLayout headerMiddleArea;
  @BindView(R.id.headerRightArea)
  RelativeLayout headerRightArea;
  /**
   * Raw string from LIST_STRING_SPINNER, passed unchanged to SpinnerInfoListFragment. It stays
   * null when the activity has no extras.
   */
  String spinnerData;
  @BindView(R.id.titleBox)
  LinearLayout titleBox;
  @BindView(R.id.titleIcon)
  ImageView titleIcon;
  @BindView(R.id.titleSub)
  TextView titleSub;
  @BindView(R.id.titleTxt)
  TextView titleTxt;
  @BindView(R.id.toolbar)
  Toolbar toolbarlayout;
  
  private void showFragmentForType(int typeFragment)
  {
    // Only type 1 is handled; any other value leaves the container empty.
    if (typeFragment == 1) {
      replaceFragment(SpinnerInfoListFragment.newInstance(this.spinnerData));
    }
  }
  
  private void setupHeader()
  {
    // 8 is View.GONE. With no left area, the middle area gets an 85-pixel left padding instead.
    if (this.headerLeftArea.getVisibility() == 8) {
      this.headerMiddleArea.setPadding(85, 0, 0, 0);
    }
    ImageView imgClose = new ImageView(this);
    imgClose.setImageResource(R.drawable.fechar_branco);
    // Both the close image and the whole right area finish the activity, so a tap anywhere in that
    // area closes it.
    i_2.v(imgClose, new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SpinnerInfoDialogActivity.this.finish();
      }
    });
    // Clearing the area first keeps exactly one close image in it.
    this.headerRightArea.removeAllViews();
    i_2.v(this.headerRightArea, new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SpinnerInfoDialogActivity.this.finish();
      }
    });
    this.headerRightArea.addView(imgClose);
    this.headerRightArea.setPadding(30, 20, 30, 20);
    
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      String headerTextTitle = bundle.getString("TITLE_HEADER_VOICER", "");
      String headerTextSubtitle = bundle.getString("SUBTITLE_HEADER_VOICER", "");
      String headerSpinnerTitle = bundle.getString("HEADER_TITLE_SPINNER_INFO", "");
      this.spinnerData = bundle.getString("LIST_STRING_SPINNER", "");
      int idIcon = bundle.getInt("ICON_INFO_HEADER_VOICER ", 0);
      // Missing int extras default to 0, which means "leave as is", except the fragment type,
      // which defaults to 1. So without that key the list fragment is still shown.
      int typeFragment = bundle.getInt("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
      int headerColor = bundle.getInt("HEADER_SPINNER_COLOR", 0);
      int headerTitleColor = bundle.getInt("HEADER_TITLE_SPINNER_INFO_COLOR", 0);
      // Any one of title, subtitle or icon that is present makes the title box visible.
      if (!headerTextTitle.isEmpty())
      {
        this.titleTxt.setText(headerTextTitle);
        this.titleTxt.setVisibility(View.VISIBLE);
        this.titleBox.setVisibility(View.VISIBLE);
      }
      if (!headerTextSubtitle.isEmpty())
      {
        this.titleSub.setText(headerTextSubtitle);
        this.titleSub.setVisibility(View.VISIBLE);
        this.titleBox.setVisibility(View.VISIBLE);
      }
      if (idIcon != 0)
      {
        this.titleIcon.setBackgroundResource(idIcon);
        this.titleIcon.setVisibility(View.VISIBLE);
        this.titleBox.setVisibility(View.VISIBLE);
      }
      // A non-empty spinner title replaces the default logo in the middle area. Its colour is
      // applied only when it is non-zero.
      if (!headerSpinnerTitle.isEmpty())
      {
        TextView label = new TextView(this);
        label.setText(headerSpinnerTitle);
        if (headerTitleColor != 0) {
          label.setTextColor(headerTitleColor);
        }
        this.headerMiddleArea.addView(label);
      }
      else
      {
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.oi_icon);
        this.headerMiddleArea.addView(logo);
      }
      if (headerColor != 0) {
        this.toolbarlayout.setBackgroundColor(headerColor);
      }
      showFragmentForType(typeFragment);
    }
  }
  
  private void replaceFragment(Fragment fragment)
  {
    // Popping before adding keeps repeated calls from stacking fragments on the back stack.
    getSupportFragmentManager().popBackStack();
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.container, fragment);
    fragmentTransaction.addToBackStack(null);
    // Allows the commit even after the state has been saved, at the cost of this transaction being
    // lost on restore.
    fragmentTransaction.commitAllowingStateLoss();
  }
  
  public void onBackPressed()
  {
    // With one entry left, default back handling would pop the only fragment and show an empty
    // container, so the activity finishes instead.
    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
      finish();
      return;
    }
    super.onBackPressed();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_spinner_info_dialog);
    // Binding must come before setupHeader, which reads every bound view.
    ButterKnife.bind(this);
    
    setupHeader();
  }
}
