/*
 * Shows an information screen with app-store instructions, plus a logo, title and texts chosen by
 * a test-type string. newInstance puts the test type both into the constructor field and into the
 * arguments. onCreateView inflates and binds the layout, falls back to the arguments when the
 * field is null, and then calls updateContent. Unlike the orientation fragment, it asks nothing of
 * its host.
 */
package com.oi.codigital.tecVirtual.fragments;

import android.content.Context;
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

public class OrientationTecVirtualInfoFragment extends BaseFragment {

    private static final String ARG_TEST_TYPE = "testType";

    private String testType;

    @BindView(R.id.firstInfoText)
    TextView firstInfoText;

    @BindView(R.id.secondInfoText)
    TextView secondInfoText;

    @BindView(R.id.txtTitle)
    TextView title;

    @BindView(R.id.txtSubTitle)
    TextView subTitle;

    @BindView(R.id.orientationImage)
    ImageView logo;

    public OrientationTecVirtualInfoFragment() {
    }

    /**
     * testType must be non-null, because updateContent calls equalsIgnoreCase on it. newInstance
     * also keeps it in the arguments bundle so that it survives recreation.
     */
    public OrientationTecVirtualInfoFragment(String testType) {
        this.testType = testType;
    }

    @Override
    protected void onArgumentsLoaded(Bundle args) {

    }

    public static OrientationTecVirtualInfoFragment newInstance(String testType) {
        Bundle bd = new Bundle();
        bd.putString(ARG_TEST_TYPE, testType);
        OrientationTecVirtualInfoFragment fragment = new OrientationTecVirtualInfoFragment(testType);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    public void updateContent(){
        // Builds one HTML string with three lines separated by br tags: the first info text, then
        // a bold android label followed by the play_store text, then a bold ios label followed by
        // the app_store text.
        String text = getString(R.string.orientation_tec_virtual_info_first) + "<br>"
                + "<b>" + getString(R.string.android) + ": </b>" + getString(R.string.play_store) + "<br>"
                + "<b>" + getString(R.string.ios) + ": </b>" + getString(R.string.app_store);

        // API 24 and later take the flags overload; earlier releases use the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            firstInfoText.setText(Html.fromHtml(text, 0));
        } else {
            firstInfoText.setText(Html.fromHtml(text));
        }

        // Only the matching variant sets subTitle and secondInfoText. Otherwise they keep the
        // layout's own texts, and only the title is hidden.
        if (testType.equalsIgnoreCase(getResources().getString(R.string.final_test_new_fiber))){
            logo.setImageResource(R.drawable.ic_logo_oi_e);
            title.setText(R.string.oi_e_title);
            subTitle.setText(R.string.orientation_oi_e_info_subtitle);
            secondInfoText.setText(R.string.orientation_oi_e_info_second);
        }else {
            logo.setImageResource(R.drawable.ic_new_tech_virtual);
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_orientation_tec_virtual_info, container, false);
        ButterKnife.bind(this, root);

        // The constructor value is kept when present. After recreation through the no-argument
        // constructor the field is null, so it is read from the arguments. If neither source
        // supplies it, updateContent throws on the null.
        if (testType == null && getArguments() != null) {
            testType = getArguments().getString(ARG_TEST_TYPE);
        }

        // Runs after both binding and testType resolution, since it needs both.
        updateContent();

        return root;
    }
}
