/*
 * Renders one slide from an IndexSelection: an optional top image, title, subtitle, up to three
 * icons and a row of numbered step indicators. newInstance stores the slide, slide count and
 * current step in the arguments, onCreate copies them into fields, onCreateView inflates and binds
 * the views, and onStart fills them in. The show methods only ever switch views to visible, so
 * anything they skip keeps the visibility the layout gave it.
 */
package com.oi.codigital.fragments.generic.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.activityChecklist.ChecklistStepView;
import com.oi.codigital.model.parcelable.IndexSelection;
import com.vtal.codigital.R;

public class SliderFragment extends Fragment {

    /**
     * Number of step indicators to build; zero leaves the indicator row untouched.
     */
    private int slideCount;
    /**
     * Zero-based index of the highlighted step; every step below it is drawn as done and every
     * step above it as pending.
     */
    private int currentStep;
    private IndexSelection genericSlider;

    @BindView(R.id.imgTop)
    ImageView imageView;


    @BindView(R.id.textPrincipal)
    TextView textPrincipal;

    @BindView(R.id.textViewBottom)
    TextView textViewBottom;

    @BindView(R.id.image1)
    ImageView img1;

    @BindView(R.id.image2)
    ImageView img2;

    @BindView(R.id.image3)
    ImageView img3;

    @BindView(R.id.linearLayoutImg1)
    LinearLayout linearLayoutImg1;

    @BindView(R.id.linearLayoutImg2)
    LinearLayout linearLayoutImg2;

    @BindView(R.id.linearLayoutImg3)
    LinearLayout linearLayoutImg3;
    /**
     * Has no binding annotation; onCreateView fills it with findViewById, and it holds the step
     * indicator views.
     */
    LinearLayout contentContainer;

    /**
     * onCreate reads these back under the same three keys, so a key renamed on one side must be
     * renamed on the other.
     */
    public static SliderFragment newInstance(IndexSelection genericSlider, int numberOfSlides, int defaultStartStep) {
        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        args.putParcelable("GENERIC_SLIDER", genericSlider);
        args.putInt("NUMBER_OF_SLIDES", numberOfSlides);
        args.putInt("CURRENT_STEP", defaultStartStep);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each entry of getSelectedIndexes is used as a drawable resource id and fills the image slots
     * in order. Entries past the third still advance position but match no slot, so [a, b, c, d]
     * shows a, b and c and drops d. A null or empty list leaves all three slots untouched.
     */
    private void showIcons(){
        if(genericSlider.getSelectedIndexes() != null && !genericSlider.getSelectedIndexes().isEmpty()){
            int position = 0;
            for(Integer idDrawable : genericSlider.getSelectedIndexes()){

                if(position == 0){
                    linearLayoutImg1.setVisibility(View.VISIBLE);
                    img1.setImageDrawable(getResources().getDrawable(idDrawable));
                }
                if(position == 1){
                    linearLayoutImg2.setVisibility(View.VISIBLE);
                    img2.setImageDrawable(getResources().getDrawable(idDrawable));
                }
                if(position == 2){
                    linearLayoutImg3.setVisibility(View.VISIBLE);
                    img3.setImageDrawable(getResources().getDrawable(idDrawable));
                }

                position++;
            }
        }
    }

    private void showTopImage(){
        // A selected index of 0 means no top image; any other value is taken as a drawable
        // resource id.
        if(genericSlider.getSelectedIndex() != 0){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(getResources().getDrawable(genericSlider.getSelectedIndex()));
        }
    }

    private void showTitle(){
        if(!genericSlider.getLabel().isEmpty()){
            textPrincipal.setVisibility(View.VISIBLE);
            textPrincipal.setText(genericSlider.getLabel());
        }
    }

    private void showSubtitle(){
        if(!genericSlider.getKey().isEmpty()){
            textViewBottom.setVisibility(View.VISIBLE);
            textViewBottom.setText(genericSlider.getKey());
        }
    }

    private void buildStepIndicators(){
        // With zero slides the container is left as it is. removeAllViews stops a repeated onStart
        // call from stacking a second row of indicators.
        if(slideCount != 0){
            contentContainer.removeAllViews();

            // Example: with slideCount 4 and currentStep 2, steps 1 and 2 are marked done, step 3
            // current and step 4 pending. The first view loses its left line and the last its
            // right line, so a single slide loses both.
            for (int i = 0; i < slideCount; i++) {

                ChecklistStepView view = new ChecklistStepView(getContext(), isClickable());
                view.setTitle("");
                view.setNumberStep(String.valueOf(i + 1));

                if (i == 0) {
                    view.hideLeftLine();
                }
                if (i == slideCount - 1) {
                    view.hideRightLine();
                }

                if (currentStep == i) {
                    view.markCurrent();
                } else if (i < currentStep) {
                    view.markDone();
                } else {
                    view.markPending();
                }
                // Each indicator gets weight 1, so the row divides its width evenly among them.
                contentContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Stays null when the fragment had no arguments; then onStart fills nothing on screen.
        if (this.genericSlider != null) {
            showTopImage();
            showTitle();
            buildStepIndicators();
            showIcons();
            showSubtitle();
        }
    }

    /**
     * Passed into each step view built by buildStepIndicators; starts as true.
     */
    private boolean clickable = true;


    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so an absent count builds no indicators and
        // an absent step makes the first step current.
        if (getArguments() != null) {
            genericSlider = getArguments().getParcelable("GENERIC_SLIDER");
            slideCount = getArguments().getInt("NUMBER_OF_SLIDES");
            currentStep = getArguments().getInt("CURRENT_STEP");
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        // Every show method reads these views, so binding must happen before onStart draws.
        ButterKnife.bind(this, view);
        contentContainer = view.findViewById(R.id.linearLayoutContent);
        return view;
    }

}
