/*
 * Shows a fixed sequence of seven swipeable slides in a ViewPager, under a header with a title and
 * a close icon. buildSlides fills a shared list of IndexSelection objects. Every slide carries the
 * same header drawable id and title string, a list of drawable ids, and its own text string. A
 * FragmentStatePagerAdapter reads that same list and creates a SliderFragment per page, giving it
 * the slide, the total count and its position. The list must be complete before the adapter is
 * attached, because the adapter keeps the list reference and reports its size as the page count.
 */
package com.oi.codigital.activity.guidedservice.screenslider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.fragments.generic.slider.SliderFragment;
import com.oi.codigital.model.parcelable.IndexSelection;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenSliderActivity extends FragmentActivity implements com.oi.codigital.fragments.generic.result.ResultListener {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate through
     * ScreenSliderActivity_ViewBinding; they are null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbarlayout;

    @BindView(R.id.headerMiddleArea)
    RelativeLayout headerMiddleArea;

    @BindView(R.id.headerRightArea)
    RelativeLayout headerRightArea;

    private ViewPager pager;

    private androidx.viewpager.widget.PagerAdapter pagerAdapter;

    /**
     * The adapter receives this exact list, so its page count always equals this list's size.
     */
    private List<IndexSelection> slides = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slider);
        // Binding has to follow setContentView so the ids resolve against the inflated layout, and
        // precede the uses of the bound fields below.
        ButterKnife.bind(this);
        toolbarlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryReset));

        // The header title is created in code and added to the middle area, not taken from the
        // layout.
        TextView t = new TextView(this);
        t.setText(getString(R.string.guided_service));
        t.setTextColor(getResources().getColor(R.color.colorBlankBackground));
        headerMiddleArea.addView(t);
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.fechar_branco);
        // A listener that calls finish is passed to i_2.v together with the close image.
        i_2.v(view, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Removes whatever the right area already holds, so the close image added below is its
        // only child; the area itself is also passed to i_2.v with a finishing listener.
        headerRightArea.removeAllViews();
        i_2.v(headerRightArea, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerRightArea.addView(view);
        // Padding values are in pixels: 30 left and right, 20 top and bottom.
        headerRightArea.setPadding(30, 20, 30, 20);

        // Slides are built before the adapter is created so the first getCount already sees all
        // seven.
        buildSlides();

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ScreenSliderAdapter(getSupportFragmentManager(), slides);
        pager.setAdapter(pagerAdapter);
    }

    /**
     * FragmentStatePagerAdapter may destroy fragments for pages away from the current one, so
     * getItem can be called again for the same position and must build a new fragment each time.
     */
    private class ScreenSliderAdapter extends FragmentStatePagerAdapter {

        List<IndexSelection> slides;
        public ScreenSliderAdapter(androidx.fragment.app.FragmentManager fm, List<IndexSelection> slides) {
            super(fm);
            this.slides = slides;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public Fragment getItem(int position) {
            // For the third page, the call is SliderFragment.newInstance(slide3, 7, 2), because
            // positions start at zero.
            return SliderFragment.newInstance(slides.get(position), slides.size(), position);
        }
    }

    /**
     * Needed for ResultListener; button clicks from hosted fragments are ignored on this screen.
     */
    @Override
    public void onButtonClick(String tag) {

    }

    /**
     * Each slide starts as an empty IndexSelection that buildSlides then fills.
     */
    private IndexSelection createSlide() {
        return new IndexSelection();
    }

    /**
     * The order of the add calls is the page order. setSelectedIndex gets the shared drawable id,
     * setSelectedIndexes gets that page's drawable ids in display order, and setKey gets that
     * page's text string.
     */
    private void buildSlides() {
        IndexSelection slide1 = createSlide();

        slide1.setSelectedIndex(R.drawable.config_rede_cinza_info);
        slide1.setLabel(getString(R.string.title_change_modem));
        List<Integer> list1 = new ArrayList<>();
        list1.add(R.drawable.protetor_de_surto);
        list1.add(R.drawable.cabo_rj11);
        list1.add(R.drawable.tomada_telefonica);
        slide1.setSelectedIndexes(list1);
        slide1.setKey(getString(R.string.change_kit_modem_orientation_1));
        slides.add(slide1);


        IndexSelection slide2 = createSlide();

        slide2.setSelectedIndex(R.drawable.config_rede_cinza_info);
        slide2.setLabel(getString(R.string.title_change_modem));
        List<Integer> list2 = new ArrayList<>();
        list2.add(R.drawable.filtro_adsl);
        list2.add(R.drawable.protetor_de_surto);
        slide2.setSelectedIndexes(list2);
        slide2.setKey(getString(R.string.change_kit_modem_orientation_2));
        slides.add(slide2);


        IndexSelection slide3 = createSlide();

        slide3.setSelectedIndex(R.drawable.config_rede_cinza_info);
        slide3.setLabel(getString(R.string.title_change_modem));
        List<Integer> list3 = new ArrayList<>();
        list3.add(R.drawable.filtro_adsl);
        list3.add(R.drawable.cabo_rj11);
        list3.add(R.drawable.modem);
        slide3.setSelectedIndexes(list3);
        slide3.setKey(getString(R.string.change_kit_modem_orientation_3));
        slides.add(slide3);


        IndexSelection slide4 = createSlide();

        slide4.setSelectedIndex(R.drawable.config_rede_cinza_info);
        slide4.setLabel(getString(R.string.title_change_modem));
        List<Integer> list4 = new ArrayList<>();
        list4.add(R.drawable.filtro_adsl);
        list4.add(R.drawable.cabo_rj11);
        list4.add(R.drawable.telefone);
        slide4.setSelectedIndexes(list4);
        slide4.setKey(getString(R.string.change_kit_modem_orientation_4));
        slides.add(slide4);


        IndexSelection slide5 = createSlide();

        slide5.setSelectedIndex(R.drawable.config_rede_cinza_info);
        slide5.setLabel(getString(R.string.title_change_modem));
        List<Integer> list5 = new ArrayList<>();
        list5.add(R.drawable.fonte_modem);
        list5.add(R.drawable.modem);
        slide5.setSelectedIndexes(list5);
        slide5.setKey(getString(R.string.change_kit_modem_orientation_5));
        slides.add(slide5);


        IndexSelection slide6 = createSlide();

        slide6.setSelectedIndex(R.drawable.config_rede_cinza_info);
        slide6.setLabel(getString(R.string.title_change_modem));

        List<Integer> list6 = new ArrayList<>();
        list6.add(R.drawable.protetor_de_surto);
        list6.add(R.drawable.fonte_modem);
        slide6.setSelectedIndexes(list6);
        slide6.setKey(getString(R.string.change_kit_modem_orientation_6));
        slides.add(slide6);


        IndexSelection slide7 = createSlide();

        slide7.setSelectedIndex(R.drawable.config_rede_cinza_info);
        slide7.setLabel(getString(R.string.title_change_modem));
        List<Integer> list7 = new ArrayList<>();
        list7.add(R.drawable.protetor_de_surto);
        list7.add(R.drawable.tomada_eletrica);
        slide7.setSelectedIndexes(list7);
        slide7.setKey(getString(R.string.change_kit_modem_orientation_7));
        slides.add(slide7);
    }
}
