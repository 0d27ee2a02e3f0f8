/*
 * Connects SupervisorRequestDetailActivity to its layout by name convention, which
 * ButterKnife.bind in the activity's onCreate relies on. Each required view is looked up by id in
 * source and stored in the matching activity field. Clickable views get a
 * DebouncingOnClickListener whose doClick calls the matching activity handler, and that listener
 * is passed with its view to i_2.v. Utils.findRequiredView throws when an id is absent, and the
 * description string names the field or method in that error.
 */
package com.oi.codigital.supervisor.requestdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SupervisorRequestDetailActivity_ViewBinding implements Unbinder {

    public SupervisorRequestDetailActivity_ViewBinding(final SupervisorRequestDetailActivity target, View source) {

        // These fields are only looked up and cast; their views get no click handler here.
        target.viewReason = Utils.findRequiredViewAsType(
            source, R.id.authorization_header, "field 'viewReason'", TextView.class);

        target.viewSentHour = Utils.findRequiredViewAsType(
            source, R.id.authorization_send_hour_text_view, "field 'viewSentHour'", TextView.class);

        target.viewBaProduct = Utils.findRequiredViewAsType(
            source, R.id.authorization_ba_product, "field 'viewBaProduct'", TextView.class);

        target.viewTechName = Utils.findRequiredViewAsType(
            source, R.id.authorization_tech_name, "field 'viewTechName'", TextView.class);

        target.viewTechNameCall = Utils.findRequiredViewAsType(
            source, R.id.txtTechName, "field 'viewTechNameCall'", TextView.class);

        target.viewTitle = Utils.findRequiredViewAsType(
            source, R.id.header_title_text_view, "field 'viewTitle'", TextView.class);

        target.btnRefresh = Utils.findRequiredViewAsType(
            source, R.id.ba_refresh_button, "field 'btnRefresh'", ImageButton.class);

        target.informationType = Utils.findRequiredViewAsType(
             source, R.id.informationType, "field 'informationType'", TextView.class);

        target.headerLayout = Utils.findRequiredViewAsType(
            source, R.id.ba_major_details, "field 'headerLayout'", LinearLayout.class);

        View view;

        // One lookup serves both the field and the click handler; castView fails if the view is
        // not a ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.headerCall, "field 'headerCall' and method 'dimissHeader'");
        target.headerCall = Utils.castView(view, R.id.headerCall, "field 'headerCall'", ConstraintLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.dimissHeader();
            }
        });

        view = Utils.findRequiredView(source, R.id.facilities_info_btn, "field 'facilites' and method 'openFacilitiesInfoDialog'");
        target.facilites = Utils.castView(view, R.id.facilities_info_btn, "field 'facilites'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.openFacilitiesInfoDialog();
            }
        });

        view = Utils.findRequiredView(source, R.id.veloxConsult_info_btn, "field 'veloxConsultRL' and method 'openResultParamsScreen'");
        target.veloxConsultRL = Utils.castView(view, R.id.veloxConsult_info_btn, "field 'veloxConsultRL'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.openResultParamsScreen();
            }
        });

        view = Utils.findRequiredView(source, R.id.crm_info_btn, "field 'crmInfoBtn' and method 'openCRMInfoDialog'");
        target.crmInfoBtn = Utils.castView(view, R.id.crm_info_btn, "field 'crmInfoBtn'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.openCRMInfoDialog();
            }
        });

        // foto and multiPhotos are stored as plain View with no cast, matching their View field
        // types.
        view = Utils.findRequiredView(source, R.id.foto, "field 'foto' and method 'onClickFoto'");
        target.foto = view;
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickFoto();
            }
        });

        view = Utils.findRequiredView(source, R.id.multiPhotos, "field 'multiPhotos' and method 'onClickMultiPhotos'");
        target.multiPhotos = view;
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickMultiPhotos();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_call, "field 'callImageViewBtn' and method 'showHeaderCallTech'");
        target.callImageViewBtn = Utils.castView(view, R.id.btn_call, "field 'callImageViewBtn'", ImageView.class);
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.showHeaderCallTech();
            }
        });

        // btnCallTech is not stored in a field; only its click is wired to callToTech.
        view = Utils.findRequiredView(source, R.id.btnCallTech, "method 'callToTech'");
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.callToTech();
            }
        });

        view = Utils.findRequiredView(source, R.id.closeCallHeader, "method 'closeHeader'");
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.closeHeader();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'proceedBack'");
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.proceedBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.ba_info_btn, "method 'openBAInfoDialog'");
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.openBAInfoDialog();
            }
        });

        // Approve and deny each wire one button to the activity method that starts fetchBaStatus
        // with its action.
        view = Utils.findRequiredView(source, R.id.approve_request_btn, "method 'approveRequest'");
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.approveRequest();
            }
        });

        view = Utils.findRequiredView(source, R.id.deny_request_btn, "method 'denyRequest'");
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.denyRequest();
            }
        });

        view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backBAs'");
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.backBAs();
            }
        });
    }

    /**
     * Releases nothing: fields and listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
