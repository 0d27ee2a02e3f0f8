/*
 * Shows an orientation screen whose title, text and image depend on a test-type string, and tells
 * the hosting activity when the send button is pressed. newInstance builds the fragment and stores
 * the test type in its arguments. onAttach requires the host to implement
 * OrientationTecVirtualFragmentListener. onCreateView reads the test type back from the arguments,
 * binds the views, wires the button and then calls updateViews, which needs both the bound views
 * and a non-null testType.
 */
package com.oi.codigital.tecVirtual.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

public class OrientationTecVirtualFragment extends BaseFragment {

    @BindView(R.id.send)
    Button send;

    @BindView(R.id.orientationContainer)
    LinearLayout linearLayout;

    @BindView(com.vtal.codigital.R.id.title)
    TextView title;

    @BindView(R.id.orientationTextInfo)
    TextView textOrientation;

    @BindView(R.id.orientationImage)
    ImageView logo;

    @BindView(R.id.clientConfirmTitle)
    TextView clientConfirmTitle;

    /**
     * Taken from the host context in onAttach and used by the send button's click handler.
     */
    private OrientationTecVirtualFragmentListener listener;

    /**
     * Compared case-insensitively with the final_test_new_fiber string to choose which of the two
     * screen variants updateViews shows.
     */
    private String testType;

    private static final String ARG_TEST_TYPE = "testType";

    public OrientationTecVirtualFragment() {
    }

    /**
     * testType must be non-null, because updateViews calls equalsIgnoreCase on it. newInstance also
     * keeps it in the arguments bundle so it survives re-creation.
     */
    public OrientationTecVirtualFragment(String testType, boolean clientConfirmationEnabled) {
        this.testType = testType;
    }

    @Override
    protected void onArgumentsLoaded(Bundle args) {

    }


    public static OrientationTecVirtualFragment newInstance(String testType, boolean clientConfirmationEnabled) {
        Bundle bd = new Bundle();
        OrientationTecVirtualFragment fragment = new OrientationTecVirtualFragment(testType, clientConfirmationEnabled);
        // testType is stored in the bundle so the fragment can restore it after re-creation.
        bd.putString(ARG_TEST_TYPE, testType);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    public void updateViews(){
        final String textEducation = "<b>" + getString(R.string.tecvirtual_title) + "</b>";
        // Html.fromHtml with a flags argument exists from API 24; older releases only have the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(textEducation, 0));
        } else {
            title.setText(Html.fromHtml(textEducation));
        }

        // Letter case is ignored here, so a testType that differs from the resource string only in
        // case still picks this variant. Any other value falls to the else branch.
        if (testType.equalsIgnoreCase(getResources().getString(R.string.final_test_new_fiber))){
            // clientConfirmTitle is hidden in both branches.
            clientConfirmTitle.setVisibility(View.GONE);
            title.setText(R.string.oi_e_title);
            textOrientation.setText(R.string.oi_e_orientation);
            logo.setImageResource(R.drawable.ic_logo_oi_e);
        }else {
            clientConfirmTitle.setVisibility(View.GONE);
            logo.setImageResource(R.drawable.ic_new_tech_virtual);
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking here makes a host without the interface fail at attach time, instead of failing
        // later on a null listener when the button is clicked.
        if (context instanceof OrientationTecVirtualFragmentListener) {
            listener = (OrientationTecVirtualFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OrientationTecVirtualFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Arguments take priority over the constructor value. After the system recreates the
        // fragment through the no-argument constructor, this is the only place testType is set.
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_TEST_TYPE)) {
            testType = args.getString(ARG_TEST_TYPE);
        }

        View root = inflater.inflate(R.layout.fragment_orientation_tec_virtual, container, false);
        ButterKnife.bind(this, root);

        // The handler tells the host first and then hides the orientation container, so onSend
        // runs while the container is still visible.
        i_2.v(send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSend();
                linearLayout.setVisibility(View.GONE);
            }
        });

        // Must follow ButterKnife.bind, because updateViews writes to the bound views.
        updateViews();

        return root;
    }

    /**
     * Implemented by the hosting activity, and checked in onAttach; onSend is called on each click
     * of the send button.
     */
    public interface OrientationTecVirtualFragmentListener {
        void onSend();
    }
}
