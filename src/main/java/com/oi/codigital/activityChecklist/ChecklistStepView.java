/*
 * Single step of the checklist row: an icon or number, a title, and left and right connector
 * lines. The constructor inflates the layout into this view and keeps its children. The fragment
 * sets the title, may hide a connector, and then calls one of markDone, markPending or
 * markCurrent. These set the icon and colour both connectors. markCurrent picks its icon from the
 * title text, so the title must be set before it is called.
 */
package com.oi.codigital.activityChecklist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vtal.codigital.R;

public class ChecklistStepView extends RelativeLayout {

    /**
     * Kept because the step's constructor context is used later to load strings, drawables and
     * colours.
     */
    Context context;
    View rootView;
    ImageView iconView;
    TextView titleView;
    TextView countView;
    ImageView leftLine;
    ImageView rightLine;
    /**
     * When set and non-empty, markCurrent shows this text in the count view instead of an icon.
     */
    String numberStep;

    public ChecklistStepView(Context context, boolean stepsEnabled) {
        super(context);

        this.context = context;

        inflateViews(context, stepsEnabled);
    }

    public ImageView getImgView() {
        return iconView;
    }

    public String getNumberStep() {
        return numberStep;
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setImgView(ImageView imgView) {
        this.iconView = imgView;
    }

    public void setNumberStep(String numberStep) {
        this.numberStep = numberStep;
    }

    /**
     * Only swaps the stored reference; the displayed view is unchanged, and later setTitle(String)
     * calls write to the new view.
     */
    public void setTitle(TextView title) {
        this.titleView = title;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    private void inflateViews(Context context, boolean stepsEnabled) {
        rootView = inflate(context, R.layout.relative_layout_checklist_step, this);
        titleView = (TextView) rootView.findViewById(R.id.textViewStep);
        iconView = (ImageView) rootView.findViewById(R.id.imgViewStep);
        countView = (TextView) rootView.findViewById(R.id.textViewCount);
        leftLine = (ImageView) rootView.findViewById(R.id.imgViewLeftLineStep);
        rightLine = (ImageView) rootView.findViewById(R.id.imgViewRightLineStep);


        // With steps disabled, the title and its box are hidden, leaving only the icon and
        // connectors.
        if(!stepsEnabled) {
            titleView.setVisibility(View.GONE);
            rootView.findViewById(R.id.textViewStepBox).setVisibility(View.GONE);
        }
    }

    public void hideLeftLine() {
        leftLine.setVisibility(View.GONE);
    }

    public void updateIcon(){
        // Matching is against localized string resources, so the icon follows the displayed
        // language. Titles with no match keep icone_status_3.
        String title = titleView.getText().toString();
        int drawable = R.drawable.icone_status_3;
        // Most titles must match exactly. The contact-seller title and the four sales-area titles
        // match case-insensitively.
        if(title.equals(context.getString(R.string.validate_location))) {
            drawable = R.drawable.ic_checklist_location;
        } else if(title.equals(context.getString(R.string.validateVaguePairs))) {
            drawable = R.drawable.icone_status_2;
        }else if(title.equals(context.getString(R.string.pendency_request))) {
            // the pendency request step keeps the default icon
        }else if(title.equals(context.getString(R.string.checklist_status_ba_validation))) {
            drawable = R.drawable.ic_checklist_cloud;
        }else if(title.equals(context.getString(R.string.repasse_campo))) {
            drawable = R.drawable.ic_field_transfer_checklist;
        }else if(title.equals(context.getString(R.string.contact_client)) ||
                title.equalsIgnoreCase(context.getString(R.string.contact_seller))) {
            drawable = R.drawable.icone_status_4;
        }else if(title.equals(context.getString(R.string.params_analysis))) {
            drawable = R.drawable.ic_checklist_consult_params;
        }else if(title.equals(context.getString(R.string.release_password))) {
            drawable = R.drawable.icone_final_test;
        }else if(title.equalsIgnoreCase(context.getString(R.string.salles_area_checklist_calendario))) {
            drawable = R.drawable.icon_calendario_cinza_checklist;
        }else if(title.equalsIgnoreCase(context.getString(R.string.salles_area_checklist_pagamento))) {
            drawable = R.drawable.icon_pagamento_cinza_checklist;
        }else if(title.equalsIgnoreCase(context.getString(R.string.salles_area_checklist_celular))) {
            drawable = R.drawable.icon_celular_cinza_checklist;
        }else if(title.equalsIgnoreCase(context.getString(R.string.salles_area_checklist_televisao))) {
            drawable = R.drawable.icon_televisao_cinza_checklist;
        }

        iconView.setImageDrawable(context.getResources().getDrawable(drawable));
    }

    public void hideRightLine() {
        rightLine.setVisibility(View.GONE);
    }

    public void markDone() {
        // Done steps show a green check, and both connectors are green.
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.check_round_green));
        leftLine.setBackgroundResource(R.color.colorGreenCall);
        rightLine.setBackgroundResource(R.color.colorGreenCall);
    }

    public void markPending() {
        // Pending steps show a plain oval, and both connectors are gray.
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.oval_copy_2));
        leftLine.setBackgroundResource(R.color.colorGray);
        rightLine.setBackgroundResource(R.color.colorGray);
    }

    public void markCurrent() {
        // A null or empty numberStep selects the icon path, where the icon depends on the title.
        // Otherwise the number text replaces the icon.
        if(getNumberStep() == null || getNumberStep().isEmpty()){
            iconView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            updateIcon();
        }else{
            iconView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            countView.setText(getNumberStep());
        }

        // Green on the left and gray on the right: the line leading in is done, the line onward is
        // still pending.
        leftLine.setBackgroundResource(R.color.colorGreenCall);
        rightLine.setBackgroundResource(R.color.colorGray);
    }
}
