/*
 * Fills three TextViews with fixed notes built from six string resources. Each note is a bold,
 * colored label, then ": ", then its body text, and the result is parsed as HTML. onCreateView
 * binds the views before populateTexts, which needs them.
 */
package com.oi.codigital.fragments.finaltstFTTH;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

public class FinalTstFTTHWIFIOrientationInfoLastScreenFragment extends BaseFragment {

    @BindView(R.id.firstInfoText)
    TextView firstInfoText;
    @BindView(R.id.secondInfoText)
    TextView secondInfoText;
    @BindView(R.id.thirdInfoText)
    TextView thirdInfoText;

    public static FinalTstFTTHWIFIOrientationInfoLastScreenFragment newInstance() {

        Bundle args = new Bundle();

        FinalTstFTTHWIFIOrientationInfoLastScreenFragment fragment = new FinalTstFTTHWIFIOrientationInfoLastScreenFragment();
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
        View view = inflater.inflate(R.layout.fragment_final_tst_ftth_wifi_orientation_info_last_screen, container, false);
        ButterKnife.bind(this, view);
        populateTexts();
        return view;
    }


    /**
     * Runs after binding, because it writes into the bound views and its getString calls need the
     * fragment attached.
     */
    public void populateTexts() {
        // Resources are concatenated without escaping, so label "A" and body "B" become "<b><font
        // color='#212322'>A</font></b>: B", and any markup in the resources is also parsed.
        String textOne = "<b><font color='#212322'>" + getString(R.string.wifi_orientation_info_observation_info_page_4_part_1) + "</font></b>: " + getString(R.string.wifi_orientation_info_observation_info_page_4_part_2);
        String textTwo = "<b><font color='#212322'>" + getString(R.string.wifi_orientation_info_observation_info_page_4_part_3) + "</font></b>: " + getString(R.string.wifi_orientation_info_observation_info_page_4_part_4);
        String textThree = "<b><font color='#212322'>" + getString(R.string.wifi_orientation_info_observation_info_page_4_part_5) + "</font></b>: " + getString(R.string.wifi_orientation_info_observation_info_page_4_part_6);

        // API 24 and above need the flags overload of fromHtml; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            firstInfoText.setText(Html.fromHtml(textOne, Html.FROM_HTML_MODE_LEGACY));
            secondInfoText.setText(Html.fromHtml(textTwo, Html.FROM_HTML_MODE_LEGACY));
            thirdInfoText.setText(Html.fromHtml(textThree, Html.FROM_HTML_MODE_LEGACY));
        } else {
            firstInfoText.setText(Html.fromHtml(textOne));
            secondInfoText.setText(Html.fromHtml(textTwo));
            thirdInfoText.setText(Html.fromHtml(textThree));
        }

    }

    /**
     * Only defers to the superclass; unlike the input fragment, this one requires nothing from its
     * host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
