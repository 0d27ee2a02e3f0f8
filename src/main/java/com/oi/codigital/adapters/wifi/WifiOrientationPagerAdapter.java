/*
 * Builds four pager pages on demand from string and drawable resources. For positions 0 to 2,
 * getItem fills a new BannerConfig with a label made of resource strings and bold tags, a drawable
 * id and the text of another string, then passes it to the generic info fragment. Position 3 gets
 * the last-screen fragment without a config. getCount fixes the page count at four to match these
 * cases.
 */
package com.oi.codigital.adapters.wifi;

import android.content.Context;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.fragments.finaltstFTTH.FinalTstFTTHWIFIOrientationInfoGenericFragment;
import com.oi.codigital.fragments.finaltstFTTH.FinalTstFTTHWIFIOrientationInfoLastScreenFragment;
import com.oi.codigital.model.parcelable.BannerConfig;
import com.vtal.codigital.R;

public class WifiOrientationPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The context is used only to read string resources when a page is built.
     */
    Context context;
    public WifiOrientationPagerAdapter(FragmentManager fm,Context ctx) {
        super(fm);
        this.context = ctx;

    }

    public Fragment getItem(int position) {
        BaseFragment fragment = null;

        BannerConfig config = new BannerConfig();
        // Pages 0 to 2 carry their index as priority; for page 3 the config is built but never
        // used.
        config.setPriority(position);

        switch (position){
            case 0:
                config.setEnabled(true);
                config.setExpanded(true);
                config.setDismissible(true);
                // The label is markup text: the page string, then two more strings in bold joined
                // by " e ".
                config.setLabel(context.getString(R.string.wifi_orientation_info_text_info_page_1) + "<b> " + context.getString(R.string.dois_ponto_quatro_ghz) +" e "+ context.getString(R.string.cinco_ghz)+"</b>");
                // setLimit is given a drawable id and setImageUrl the text of a string resource,
                // in the same way on the next two pages.
                config.setLimit(R.drawable.oi_sinal);
                config.setImageUrl(context.getString(R.string.wifi_orientation_info_observation_info_page_1));
                fragment = FinalTstFTTHWIFIOrientationInfoGenericFragment.newInstance( config);
                break;
            case 1:
                config.setEnabled(true);
                config.setExpanded(true);
                config.setDismissible(true);
                // Here the bold string sits in the middle, between the two parts of the page text.
                config.setLabel(context.getString(R.string.wifi_orientation_info_text_info_page_2_part_1) + "<b> " + context.getString(R.string.cinco_ghz)+" </b> "+ context.getString(R.string.wifi_orientation_info_text_info_page_2_part_2));
                config.setLimit(R.drawable.wifi_orientation_2);
                config.setImageUrl(context.getString(R.string.wifi_orientation_info_observation_info_page_2));
                fragment = FinalTstFTTHWIFIOrientationInfoGenericFragment.newInstance( config);
                break;
            case 2:
                config.setEnabled(true);
                config.setExpanded(true);
                config.setDismissible(true);
                config.setLabel(context.getString(R.string.wifi_orientation_info_text_info_page_3) + "<b> " + context.getString(R.string.cinco_ghz)+"</b>");
                config.setLimit(R.drawable.celular_sinal);
                config.setImageUrl(context.getString(R.string.wifi_orientation_info_observation_info_page_3));
                fragment = FinalTstFTTHWIFIOrientationInfoGenericFragment.newInstance( config);
                break;
            case 3:
                fragment = FinalTstFTTHWIFIOrientationInfoLastScreenFragment.newInstance();
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; any position without a case makes getItem return null.
        return 4;
    }

}
