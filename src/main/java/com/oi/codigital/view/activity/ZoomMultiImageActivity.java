/*
 * Pages through a list of photos, one ImageView per page, each made zoomable by
 * ZoomImageActivity.loadZoomable. A counter shows the current page over the total. The list comes
 * from the IMAGE_URLS extra through onExtrasReceived and is saved back under the same key.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

import c.a.a.a.i_2;

/**
 * Several photos, one page each, each zoomable as in ZoomImageActivity. The counter shows
 * "page/total".
 */
public class ZoomMultiImageActivity extends BaseDialogActivity {

    private static final String IMAGE_URLS = "IMAGE_URLS";
    private ArrayList<String> imageUrls;

    public static Intent createIntent(Context context, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, ZoomMultiImageActivity.class);
        intent.putStringArrayListExtra(IMAGE_URLS, imageUrls);
        return intent;
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        imageUrls = extras.getStringArrayList(IMAGE_URLS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_multi_image);
        // The adapter and the counter call size() on the list, so a missing extra becomes an empty
        // list and shows no pages.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }

        final TextView counter = findViewById(R.id.zoomCounter);
        ViewPager pager = findViewById(R.id.zoomPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // Each page is built fresh with its own matrix and scale, so a page that is
                // destroyed and created again starts back at 1x.
                ZoomImageActivity.loadZoomable(imageView, imageUrls.get(position));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view the pager drops keeps the container holding only the live
                // pages.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from zero, so the third of five pages shows "3/5".
                counter.setText((position + 1) + "/" + imageUrls.size());
            }
        });
        // The counter is set here for the first page; the listener then updates it when the page
        // changes. An empty list shows nothing rather than "1/0".
        counter.setText(imageUrls.isEmpty() ? "" : "1/" + imageUrls.size());

        i_2.v(findViewById(R.id.btnClose), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(IMAGE_URLS, imageUrls);
    }
}
