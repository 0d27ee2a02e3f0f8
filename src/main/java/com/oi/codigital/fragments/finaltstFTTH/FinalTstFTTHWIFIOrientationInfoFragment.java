/*
 * Shows orientation pages from WifiOrientationPagerAdapter in a ViewPager, with a row of dot
 * indicators under it. setupViewPager runs in onCreateView after binding. It creates one dot per
 * adapter page in sliderDots and registers a page listener. On each page change the listener makes
 * the selected page's dot the only active one.
 */
package com.oi.codigital.fragments.finaltstFTTH;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.adapters.wifi.WifiOrientationPagerAdapter;
import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

public class FinalTstFTTHWIFIOrientationInfoFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.sliderDots)
    LinearLayout sliderDots;
    WifiOrientationPagerAdapter adapter;
    /**
     * dotCount and dots are sized from adapter.getCount() during setup, and the page listener
     * reads both later.
     */
    private int dotCount;
    private ImageView[] dots;

    public static FinalTstFTTHWIFIOrientationInfoFragment newInstance() {

        Bundle args = new Bundle();

        FinalTstFTTHWIFIOrientationInfoFragment fragment = new FinalTstFTTHWIFIOrientationInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a new set of dots to sliderDots on each call, so it runs once for each newly inflated
     * view.
     */
    private void setupViewPager() {
        adapter = new WifiOrientationPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapter);
        dotCount = adapter.getCount();
        dots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++){
            dots[i] = new ImageView(getContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext()
                    ,R.drawable.nonactive_dot_purple));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so each dot has 8px of space on its left and right.
            params.setMargins(8,0,8,0);
            sliderDots.addView(dots[i],params);
        }
        // The pager starts on page 0, so the first dot is marked active at the start.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.active_dot_purple));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot and then activates the selected one; for example, moving to
                // page 2 of 4 leaves dots 0, 1 and 3 inactive.
                for (int n = 0; n < dotCount; n++){
                    dots[n].setImageDrawable(ContextCompat.getDrawable(getContext()
                            , R.drawable.nonactive_dot_purple));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.active_dot_purple));
            }
        });

    }
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_final_tst_ftth_wifi_orientation_info, container, false);
        ButterKnife.bind(this, view);
        setupViewPager();
        return view;
    }

}
