/*
 * Renders one orientation page from a BannerConfig. newInstance stores the config in the arguments
 * under PARCELABLE. onCreateView binds the three views and then calls populateInfo. populateInfo
 * reads the config back and sets the image, its right padding, two HTML texts and the visibility
 * of each view.
 */
package com.oi.codigital.fragments.finaltstFTTH;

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
import com.oi.codigital.model.parcelable.BannerConfig;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

public class FinalTstFTTHWIFIOrientationInfoGenericFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance, which writes the config, and populateInfo, which reads
     * it.
     */
    public static final String PARCELABLE = "parcelable";

    @BindView(R.id.txtInfo)
    TextView txtInfo;

    @BindView(R.id.imageInfo)
    ImageView imageInfo;

    @BindView(R.id.observationInfo)
    TextView observationInfo;

    public static FinalTstFTTHWIFIOrientationInfoGenericFragment newInstance(BannerConfig bannerConfig) {

        Bundle args = new Bundle();
        args.putParcelable(PARCELABLE, bannerConfig);

        FinalTstFTTHWIFIOrientationInfoGenericFragment fragment = new FinalTstFTTHWIFIOrientationInfoGenericFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_final_tst_ftth_wifi_orientation_info_generic, container, false);
        ButterKnife.bind(this, view);
        populateInfo();
        return view;
    }


    /**
     * If there are no arguments or no config, nothing is changed and the views keep their layout
     * values.
     */
    public void populateInfo() {
        Bundle mArgs = getArguments();
        BannerConfig config = null;

        if (mArgs != null) {
            config = mArgs.getParcelable(PARCELABLE);
            if (config != null){
                // getLimit() supplies the drawable resource id that is shown in imageInfo.
                imageInfo.setImageResource(config.getLimit());
                AppUtils appUtils = new AppUtils();
                // Priority 1 gives 20dp of right padding and priority 2 gives 95dp; any other
                // value leaves the existing padding, and dpToPx converts dp to pixels for the
                // current display.
                if (config.getPriority() == 1){
                    imageInfo.setPadding(0,0,appUtils.dpToPx(getContext(),20),0);
                } else if (config.getPriority() == 2){
                    imageInfo.setPadding(0,0,appUtils.dpToPx(getContext(),95),0);
                }
                // API 24 and above need the flags overload of fromHtml; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtInfo.setText(Html.fromHtml(config.getLabel(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txtInfo.setText(Html.fromHtml(config.getLabel()));
                }
                // Each view has its own flag: isEnabled shows txtInfo, isExpanded shows imageInfo
                // and isDismissible shows observationInfo; GONE also removes the view's space from
                // the layout.
                if (config.isEnabled()){
                    txtInfo.setVisibility(View.VISIBLE);
                } else{
                    txtInfo.setVisibility(View.GONE);
                }
                if (config.isExpanded()){
                    imageInfo.setVisibility(View.VISIBLE);
                } else{
                    imageInfo.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // getImageUrl() supplies the HTML source for the observation text.
                    observationInfo.setText(Html.fromHtml(config.getImageUrl(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    observationInfo.setText(Html.fromHtml(config.getImageUrl()));
                }
                if (config.isDismissible()){
                    observationInfo.setVisibility(View.VISIBLE);
                }else{
                    observationInfo.setVisibility(View.GONE);
                }
            }
        }
    }
}
