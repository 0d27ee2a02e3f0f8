/*
 * Shows a configurable start page built from an InitPageContent in the fragment's arguments, and
 * reports taps to a host that must implement IncompleteFragmentListener. newInstance stores the
 * content. onCreateView then binds the views through ButterKnife, after which populateContent
 * fills only the parts the content supplies. Both close controls call onClose, and the two text
 * buttons call onInitPageButtonClick with their own label. Without arguments, the page opens
 * MainActivity instead of showing content.
 */
package com.oi.codigital.fragments.generic.initpage;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.parcelable.InitPageContent;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class GenericInitPageFragment extends Fragment {

    /**
     * Inflated root kept after onCreateView. The bound fields below stay null until
     * ButterKnife.bind runs on it.
     */
    View rootView;
    @BindView(R.id.totalPagePulse) protected LinearLayout boxTotalPage;
    @BindView(R.id.ivClose) protected LinearLayout ivClose;
    @BindView(R.id.btnClose) protected ImageButton icon1;
    @BindView(R.id.ivConfigRede) protected ImageView icon2;
    @BindView(R.id.textView11) protected TextView title;
    @BindView(R.id.txtChangeExplain) protected TextView description;
    @BindView(R.id.btIniciar) protected Button yellowButton;
    @BindView(R.id.whiteButton) protected Button whiteButton;
    /**
     * Set in onAttach. A host that does not implement the interface fails there with
     * ClassCastException, so after attach this field holds the host itself.
     */
    private IncompleteFragmentListener listener;

    public static GenericInitPageFragment newInstance(InitPageContent items) {
        GenericInitPageFragment fragment = new GenericInitPageFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in populateContent.
        args.putParcelable("parcelable", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_generic_init_page, container, false );
        // Binding must come before populateContent, because populateContent writes to the bound
        // views.
        ButterKnife.bind(this, rootView);
        populateContent();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IncompleteFragmentListener) {
            listener = (IncompleteFragmentListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement IncompleteFragmentInterface");
        }
    }

    public void populateContent() {
        Bundle arg = getArguments();
        if( arg != null ){
            InitPageContent content = arg.getParcelable("parcelable");
            if (content != null) {

                int icon1Id = content.getCloseIcon();

                // An id of 0 means no icon, so the view is left with whatever visibility the
                // layout gives it.
                if(icon1Id != 0){
                    icon1.setVisibility(View.VISIBLE);
                    icon1.setImageResource(icon1Id);
                }

                int icon2Id = content.getHeaderIcon();

                if(icon2Id != 0){
                    icon2.setVisibility(View.VISIBLE);
                    icon2.setImageResource(icon2Id);
                }

                String titleText = content.getTitle();

                // Title and description are parsed as HTML, with the flag-taking fromHtml on API
                // 24 and up and the one-argument form below that. These getters must return
                // non-null strings, since isEmpty is called on them directly.
                if(!titleText.isEmpty()){
                    title.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        title.setText(Html.fromHtml(titleText, Html.FROM_HTML_MODE_LEGACY));
                    else title.setText(Html.fromHtml(titleText));
                }

                String descriptionText = content.getDescription();
                if(!descriptionText.isEmpty()){
                    description.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        description.setText(Html.fromHtml(descriptionText, Html.FROM_HTML_MODE_LEGACY));
                    else description.setText(Html.fromHtml(descriptionText));
                }

                String yellowButtonText = content.getButtonLabel();
                if(!yellowButtonText.isEmpty()){
                    yellowButton.setVisibility(View.VISIBLE);
                    yellowButton.setText(yellowButtonText);
                }

                String whiteButtonText = content.getWhiteButtonText();
                if(!whiteButtonText.isEmpty()){
                    whiteButton.setVisibility(View.VISIBLE);
                    whiteButton.setText(whiteButtonText);
                }
            }
        }
        else{
            // With no arguments at all, the user is sent to MainActivity with NEW_TASK and
            // CLEAR_TOP. Arguments without content just leave the page unfilled.
            Intent intent = new Intent( getContext(), MainActivity.class );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnClose)
    public void btnOnClose() {
        // Both close controls call onClose, so the host cannot tell which one was tapped.
        if (listener != null) listener.onClose();
    }

    @OnClick(R.id.btIniciar)
    public void btnYellowOnClick() {
        // Disabled before the callback so a repeat tap cannot fire it again. Nothing in this class
        // enables it afterwards.
        yellowButton.setEnabled( false );

        // Both buttons report through onInitPageButtonClick with their own label, so the listener
        // tells them apart only by that text.
        if (listener != null)
            listener.onInitPageButtonClick(yellowButton.getText().toString());

        else {
            Intent intent = new Intent( getContext(), MainActivity.class );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @OnClick(R.id.whiteButton)
    public void btnWhiteOnClick() {
        // Same single-use guard as the yellow button.
        whiteButton.setEnabled( false );

        if (listener != null)
            listener.onInitPageButtonClick(whiteButton.getText().toString());

        else {
            Intent intent = new Intent( getContext(), MainActivity.class );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @OnClick(R.id.ivClose)
    public void onPressIvClose(){
        if (listener != null)
            listener.onClose();
    }
}
