/*
 * Shows an info panel with an HTML first paragraph built from string resources, the store labels
 * in bold. Below it come a subtitle, a second paragraph and a logo, and the title view is hidden.
 * onCreateView inflates the layout and binds it with ButterKnife before filling the views, so
 * populateInfo must not run before binding.
 */
package com.oi.codigital.appOrientation.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

public class OrientationMinhaOiInfoFragment extends BaseFragment {

    @BindView(R.id.firstInfoText) TextView firstInfoText;
    @BindView(R.id.orientationImage) ImageView logo;
    @BindView(R.id.txtTitle) TextView title;
    @BindView(R.id.txtSubTitle) TextView subTitle;
    @BindView(R.id.secondInfoText) TextView secondInfoText;

    public OrientationMinhaOiInfoFragment() {
        // Required empty public constructor
    }

    public static OrientationMinhaOiInfoFragment newInstance(){
        OrientationMinhaOiInfoFragment fragment = new OrientationMinhaOiInfoFragment();
        return fragment;
    }

    public void populateInfo(){

        // The result holds the first info text and a line break, then a bold Android label with
        // the Play Store text. After another break comes a bold iOS label with the App Store text.
        String test = getString(R.string.orientation_tec_virtual_info_first)
                + "<br><b>" + getString(R.string.android) + ": </b>" + getString(R.string.play_store) + "<br>"
                + "<b>" + getString(R.string.ios) + ": </b>" + getString(R.string.app_store);

        // The two-argument Html.fromHtml exists from API 24, and older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            firstInfoText.setText(Html.fromHtml(test, Html.FROM_HTML_MODE_LEGACY));
        } else {
            firstInfoText.setText(Html.fromHtml(test));
        }

        title.setVisibility(View.GONE);
        subTitle.setText(R.string.orientation_minha_oi_info_subtitle);
        secondInfoText.setText(R.string.orientation_minha_oi_info_second);
        logo.setImageResource(R.drawable.ic_logo_minha_oi);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_orientation_tec_virtual_info, container, false);
        ButterKnife.bind(this, view);
        populateInfo();

        return view;
    }
}
