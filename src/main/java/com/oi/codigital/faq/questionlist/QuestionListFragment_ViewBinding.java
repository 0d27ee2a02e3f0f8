/*
 * Wires QuestionListFragment to its inflated layout. The constructor assigns the header icon,
 * header text and version label fields, failing if any id is absent, and routes item clicks on the
 * question list to the fragment.
 */
package com.oi.codigital.faq.questionlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class QuestionListFragment_ViewBinding implements Unbinder {
  public QuestionListFragment_ViewBinding(final QuestionListFragment target, View source) {
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.question_image_left, "field 'imageLeft'", ImageView.class);
    target.questionHeaderText = Utils.findRequiredViewAsType(source, R.id.question_text_center, "field 'questionHeaderText'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.question_list, "method 'onItemClick'");
    // Every item click is passed on unchanged to the fragment's onItemClick, which reads the
    // tapped item from the adapter.
    i_2.x((AdapterView) view, new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {

  }
}
