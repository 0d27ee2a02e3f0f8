/*
 * Shows a dialog-style tutorial: a ViewPager of slides from TutorialPagerAdapter with a row of dot
 * images, one per slide, where the current page's dot uses the active drawable. onCreate binds the
 * views, builds the slider, then hides the close button and calls setDotsAtBottom(false). From
 * then on the page listener shows the button and calls setDotsAtBottom(true) only on the last
 * slide, and reverses both on any earlier one. Tapping the button finishes with RESULT_OK and an
 * empty Intent.
 */
package com.oi.codigital.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.tutorial.adapter.TutorialPagerAdapter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class TutorialActivity extends BaseDialogActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.SliderDots)
    LinearLayout sliderDotspanel;
    @BindView(R.id.btnClose)
    Button btnClose;
    
    /**
     * Page count taken from the adapter; it sizes dots and identifies the last page.
     */
    private int slideCount;
    /**
     * One dot per page, indexed like the pager positions.
     */
    private ImageView[] dots;

    private void setupSlider() {
        TutorialPagerAdapter viewPagerAdapter = new TutorialPagerAdapter(this);

        viewPager.setAdapter(viewPagerAdapter);

        slideCount = viewPagerAdapter.getCount();
        dots = new ImageView[slideCount];

        for (int i = 0; i < slideCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so neighbouring dots sit 16 px apart (8 on each side).
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }
        // The pager starts at page 0, so the first dot is marked active here; this needs at least
        // one slide, since dots[0] is read directly.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every dot is reset before the selected one is highlighted, so only one dot is
                // active at a time.
                for (int i = 0; i < slideCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));


                // With 4 slides, position 3 equals slideCount - 1 and shows the close button;
                // positions 0 to 2 hide it again.
                if (position == slideCount - 1) {
                    btnClose.setVisibility(View.VISIBLE);
                    setDotsAtBottom(true);
                    btnClose.setText(getString(R.string.close_tutorial));
                } else {
                    btnClose.setVisibility(View.GONE);
                    btnClose.setText(getString(R.string.finish_tutorial));
                    setDotsAtBottom(false);

                }

            }

            @Override
            public void onPageScrolled(int positon , float positionOffset , int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * true clears the ALIGN_PARENT_BOTTOM rule (a subject of 0 turns a rule off) and false sets
     * it; the params are re-applied with setLayoutParams so the change takes effect, and the cast
     * needs the dot panel's parent to be a RelativeLayout.
     */
    public void setDotsAtBottom(boolean bottom){

        if(bottom){

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderDotspanel.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            sliderDotspanel.setLayoutParams(params);

        }else{
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderDotspanel.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sliderDotspanel.setLayoutParams(params);
        }

    }


    /**
     * Reports RESULT_OK to the caller before finishing; the Intent carries no extras.
     */
    @OnClick(R.id.btnClose)
    void closeTutorial(){
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Must run after setContentView and before setupSlider, which uses the bound fields.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupSlider();
        // Starts in the same state onPageSelected sets for a page that is not the last: button
        // gone, dots aligned to the bottom.
        btnClose.setVisibility(View.GONE);
        setDotsAtBottom(false);
    }

}
