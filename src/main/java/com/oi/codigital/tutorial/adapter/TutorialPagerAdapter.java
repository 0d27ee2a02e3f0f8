/*
 * Supplies four image slides to a ViewPager. Each page inflates tutorial_custom_layout, shows the
 * drawable for its position and is added to the pager, and destroyItem removes that same view. The
 * inflated view doubles as the page key, which isViewFromObject compares by identity.
 */
package com.oi.codigital.tutorial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vtal.codigital.R;

public class TutorialPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Array order sets the page order and its length is the page count.
     */
    private Integer[] slideImages = {

            R.drawable.tutorial_01,
            R.drawable.tutorial_02,
            R.drawable.tutorial_03,
            R.drawable.tutorial_04
    };


    public TutorialPagerAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return slideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached to the pager below.
        View view = inflater.inflate(R.layout.tutorial_custom_layout, null);


        ImageView imageView = view.findViewById(R.id.imageView);

        // position stays below getCount(), here 0 to 3, so it indexes within slideImages.
        imageView.setImageResource(slideImages[position]);


        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view, 0);

        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        // object is the view that instantiateItem returned for this page.
        viewPager.removeView(view);


    }
}
