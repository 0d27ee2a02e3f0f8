/*
 * Binds the result fragment's two text views and its icon by id. A click on the back-to-start
 * button goes through a debouncing listener to backToInitialScreen.
 */
package com.oi.codigital.pendencyClient.pendencySuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyClientResultFragment_ViewBinding
  implements Unbinder
{
  public PendencyClientResultFragment_ViewBinding(final PendencyClientResultFragment target, View view)
  {
    target.txtDialogInfoSuccess = Utils.findRequiredViewAsType(view, R.id.txtDialogInfoSuccess, "field 'txtDialogInfoSuccess'", TextView.class);
    target.txtDialogDesc = Utils.findRequiredViewAsType(view, R.id.txtDialogDesc, "field 'txtDialogDesc'", TextView.class);
    // The id comes from the app's R class, so the layout's icon must use that same id.
    target.icon = Utils.findRequiredViewAsType(view, com.vtal.codigital.R.id.icon, "field 'icon'", ImageView.class);
    // The view parameter is reused to hold the button; nothing after this line needs the root.
    view = Utils.findRequiredView(view, R.id.btnBackToInitialScreen, "method 'backToInitialScreen'");
    i_2.v(view, new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.backToInitialScreen();
      }
    });
  }

  @Override
  public void unbind()
  {
  }
}
