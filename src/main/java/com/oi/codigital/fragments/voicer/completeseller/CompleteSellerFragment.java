/*
 * Shows a result screen for a contacted seller and forwards lifecycle events and button presses to
 * a timer owned by the host activity, which must implement TimerView2. onAttach stores the host as
 * callback. onCreateView inflates the shared generic result layout, binds the views and fills them
 * from resources. onResult later supplies the HTML description and decides whether the yellow
 * button is enabled. The timer calls follow the lifecycle: pause in onPause, expire then stop in
 * onResume, start in onDestroy, resume on the white button and tick on the yellow one.
 */
package com.oi.codigital.fragments.voicer.completeseller;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.presenter.timer.ResultListener;
import com.oi.codigital.presenter.timer.TimerView2;
import com.vtal.codigital.R;

public class CompleteSellerFragment extends Fragment implements ResultListener {

    /**
     * Root of the layout inflated in onCreateView.
     */
    View rootView;

    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView and are null before it,
     * so populateViews and onResult both need onCreateView to have run.
     */
    @BindView(R.id.totalPage)
    protected ConstraintLayout boxTotalPage;

    @BindView(R.id.imgResultRequest)
    protected ImageView icon;

    @BindView(R.id.textViewResultRequest)
    protected TextView title;

    @BindView(R.id.textViewSub)
    protected TextView description;

    @BindView(R.id.btnResultYellow)
    protected Button yellowButton;

    @BindView(R.id.btnResultWhite)
    protected Button whiteButton;

    /**
     * Host activity, set in onAttach; every timer call in this class goes through it.
     */
    private TimerView2 callback;

    public static CompleteSellerFragment newInstance() {
        return new CompleteSellerFragment();
    }

    @Override
    public void onPause() {
        // callback is assigned only in onAttach. Every call through it assumes onAttach already
        // ran; otherwise it throws NullPointerException.
        callback.pauseTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the host timer is first reported as expired and then stopped, in that
        // order.
        callback.onExpired();
        callback.stopTimer();
    }

    /**
     * Makes the icon, title, description and both buttons visible and fills all of them except the
     * description from fixed resources; the description text is left for onResult to supply.
     */
    public void populateViews() {
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.client_confirm_pendency);

        title.setVisibility(View.VISIBLE);
        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices fall back
        // to the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            title.setText(Html.fromHtml(getResources().getString(R.string.contacted_seller),Html.FROM_HTML_MODE_LEGACY));
        }else{
            title.setText(Html.fromHtml(getResources().getString(R.string.contacted_seller)));
        }


        description.setVisibility(View.VISIBLE);

        yellowButton.setVisibility(View.VISIBLE);
        yellowButton.setText(getResources().getString(R.string.follow_pendency));

        whiteButton.setVisibility(View.VISIBLE);
        whiteButton.setText(getResources().getString(R.string.back_initial));

    }

    /**
     * Renders completeMessage as HTML into the description and enables the yellow button only when
     * isApproved is true. For example, onResult("<b>ok</b>", false) shows a bold "ok" with the
     * yellow button disabled.
     */
    @Override
    public void onResult(String completeMessage, boolean isApproved) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            description.setText(Html.fromHtml(completeMessage,Html.FROM_HTML_MODE_LEGACY));
        }else{
            description.setText(Html.fromHtml(completeMessage));
        }

        yellowButton.setEnabled(isApproved);
    }

    /**
     * The white button only calls resumeTimer on the host.
     */
    @OnClick(R.id.btnResultWhite)
    public void backToInitialScreen() {
        callback.resumeTimer();
    }

    /**
     * A host that does not implement TimerView2 is rejected with ClassCastException, so callback
     * is non-null once onAttach returns.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TimerView2) {
            callback = (TimerView2) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement CompleteSelllerInterface.Activity");
        }
    }

    /**
     * The yellow button only calls tick on the host timer.
     */
    @OnClick(R.id.btnResultYellow)
    public void pendencyVoicer() {
        callback.tick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_generic_result, container, false);
        // Binding must come before populateViews, which writes to the bound fields.
        ButterKnife.bind(this, rootView);

        populateViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The host timer is started before the fragment's own teardown; callback is still usable
        // here because nothing in this class clears it.
        callback.startTimer();
        super.onDestroy();
    }
}
