/*
 * Shows one checklist section: its title and description, its questions laid out by
 * QuestionViewFactory inside listExemploContainer, and a button. The button is enabled or disabled
 * from isComplete when the view is set up. Pressing it has the factory collect answers for the
 * section and then tells the host, through CheckListActivityInterface, to open that section's
 * detail with its index. The fragment implements ChecklistView, which exposes setButtonEnabled and
 * getArea.
 */
package com.oi.codigital.checkList;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.questionview.QuestionViewFactory;
import com.vtal.codigital.R;

public class ChecklistFragment extends Fragment implements ChecklistView {

  /**
   * Always shows the title and records the section's index, which is passed back in
   * openAreaDetail.
   */
  public static ChecklistFragment newInstanceWithIndex(final ChecklistSection area,
                                                       final int currentIndex, final String buttonText) {
    ChecklistFragment fragment = new ChecklistFragment();
    Bundle args = new Bundle();
    args.putParcelable("AREA", area);
    args.putInt("CURRENT_INDEX", currentIndex);
    args.putBoolean("SHOW_TITLE", true);
    args.putString("TEXT_BUTTON", buttonText);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Leaves CURRENT_INDEX unset, so onCreate reads the default 0 and openAreaDetail receives index
   * 0.
   */
  public static ChecklistFragment newInstance(final ChecklistSection area,
                                              final boolean showTitle,
                                              final String buttonText) {
    ChecklistFragment fragment = new ChecklistFragment();
    Bundle args = new Bundle();
    args.putParcelable("AREA", area);
    args.putBoolean("SHOW_TITLE", showTitle);
    args.putString("TEXT_BUTTON", buttonText);
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.btnViewBaDetail)
  public Button mBtnViewBaDetail;

  @BindView(R.id.listExemploContainer)
  public LinearLayout listExemploContainer;

  @BindView(R.id.listExemplo)
  public ScrollView listExemplo;

  @BindView(R.id.title)
  public TextView title;

  @BindView(R.id.description)
  public TextView description;

  @BindView(R.id.title_layout)
  public LinearLayout titleLayout;

  QuestionViewFactory presenter;

  CheckListActivityInterface activityListener;

  private int currentIndex;
  private ChecklistSection area;
  /**
   * These defaults hold only without arguments; both factories set SHOW_TITLE, and onCreate
   * overwrites all of these fields.
   */
  private boolean showTitle = true;
  private String buttonText = null;

  View rootView;

  public QuestionViewFactory getPresenter() {
    return presenter;
  }

  public void setPresenter(QuestionViewFactory presenter) {
    this.presenter = presenter;
  }

  public void setupView() {
    if (showTitle) {
      titleLayout.setVisibility(View.VISIBLE);
    } else {
      titleLayout.setVisibility(View.GONE);
    }

    title.setText(area.getTitle());

    // An empty description leaves whatever text the layout already holds.
    if (!area.getDescription().isEmpty()) {
      description.setText(area.getDescription());
    }

    getPresenter().addQuestions(listExemploContainer,
      area.getQuestions(),
      null,
      null);

    // A null or empty buttonText keeps the layout's own button label.
    if (buttonText != null && !buttonText.isEmpty()) {
      mBtnViewBaDetail.setText(buttonText);
    }

    // Checked once here; any later change reaches the button through setButtonEnabled.
    final boolean canEnable = getPresenter().isComplete(area.getQuestions());

    setButtonEnabled(canEnable);

    i_2.v(mBtnViewBaDetail, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Answers are collected before the host is notified, so the host gets the section only
        // after collectAnswers has run on it.
        getPresenter().collectAnswers(area);
        activityListener.openAreaDetail(area, currentIndex);
      }
    });
  }

  @Override
  public void setButtonEnabled(final boolean state) {
    mBtnViewBaDetail.setEnabled(state);
  }

  @Override
  public ChecklistSection getArea() {
    return area;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement CheckListActivityInterface fails here with a
    // ClassCastException.
    activityListener = (CheckListActivityInterface) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      area = getArguments().getParcelable("AREA");
      currentIndex = getArguments().getInt("CURRENT_INDEX");
      showTitle = getArguments().getBoolean("SHOW_TITLE");
      buttonText = getArguments().getString("TEXT_BUTTON");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_checklist, container, false);

    // Order matters: views must be bound and the presenter created before setupView, which uses
    // both; a new presenter is made each time the view is created.
    ButterKnife.bind(this, rootView);

    setPresenter(new QuestionViewFactory(this));
    setupView();

    return rootView;
  }

}
