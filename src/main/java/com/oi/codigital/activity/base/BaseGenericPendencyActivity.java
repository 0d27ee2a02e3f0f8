/*
 * Base screen for a pending work item. onCreate inflates a shared layout, binds header views
 * through ButterKnife, finds the embedded checklist fragment, then calls onChecklistReady,
 * onBundleReady, initViews and populateFields in that order, so state set by the earlier hooks
 * exists when the header is filled. populateFields reads BADetails from getSupportModel and picks
 * a header variant by service type. Most types get an identifier plus product, schedule, priority
 * and relapse text, while vada gets a separate block with its own status icon.
 */
package com.oi.codigital.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.activity.voicer.BaseVoicerActivity;
import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.util.PhoneCache;
import com.vtal.codigital.R;

public abstract class BaseGenericPendencyActivity extends BaseVoicerActivity {
    /**
     * Assigned in onCreate from the fragment manager, so it is null before then or when no
     * fragment has that id.
     */
    private ActivityChecklistFragment checklistFragment;

    @BindView(R.id.appbarlayout)
    public LinearLayout appBarLayout;

    @BindView(R.id.ba_activate_gps)
    public LinearLayout baActivateGps;

    @BindView(R.id.ba_major_details)
    public LinearLayout baMajorDetails;

    @BindView(R.id.ba_searching_location)
    public LinearLayout baSearchingLocation;

    @BindView(R.id.ba_validated_location)
    public LinearLayout baValidatedLocation;

    @BindView(R.id.headerCalling)
    public LinearLayout headerCalling;

    @BindView(R.id.headerLeftArea)
    public RelativeLayout headerLeftArea;

    @BindView(R.id.headerMiddleArea)
    public RelativeLayout headerMiddleArea;

    @BindView(R.id.headerRightArea)
    public RelativeLayout headerRightArea;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ba_from_procon)
    public TextView txtBaFromProcon;

    @BindView(R.id.ba_phone)
    public TextView txtBaPhone;

    @BindView(R.id.ba_product)
    public TextView txtBaProduct;

    @BindView(R.id.ba_repetead)
    public TextView txtBaRepetead;

    @BindView(R.id.ba_scheduled)
    public TextView txtBaScheduled;

    @BindView(R.id.txtHeaderLocation)
    public TextView txtHeaderLocation;
    /**
     * Package-private bindings for the vada header, written only in the isVada branch of
     * populateFields.
     */
    @BindView(R.id.ba_vada_designation)
    TextView ba_vada_designation;
    @BindView(R.id.ba_vada_product)
    TextView ba_vada_product;
    @BindView(R.id.ba_vada_schedulled)
    TextView ba_vada_schedulled;
    @BindView(R.id.ba_vada_priority)
    TextView ba_vada_priority;
    @BindView(R.id.ba_vada_repetead)
    TextView ba_vada_repetead;
    @BindView(R.id.ba_vada_status)
    TextView ba_vada_status;
    @BindView(R.id.ba_vada_img)
    ImageView ba_vada_img;
    @BindView(R.id.ba_vada_major_details)
    ConstraintLayout baVadaMajorDetails;


    /**
     * Not bound by ButterKnife, so it stays null until a subclass calls setHeaderTitle.
     */
    private TextView headerTitle;

    public ActivityChecklistFragment getChecklistFragment() {
        return this.checklistFragment;
    }

    public RelativeLayout getHeaderRightArea() {
        return this.headerRightArea;
    }

    public TextView getHeaderTitle() {
        return this.headerTitle;
    }

    /**
     * Called from onCreate after onBundleReady and before populateFields.
     */
    public abstract void initViews();

    /**
     * Receives the saved-state bundle, which is null on first creation.
     */
    public void onBundleReady(Bundle bundle) {
    }

    public void onChecklistReady(ActivityChecklistFragment fragment) {
    }

    /**
     * Branches are checked in order and the first match wins. When isForced() holds, nothing is
     * filled. isVada() fills the separate vada header, hides the standard block and returns before
     * the shared setters below.
     */
    public void populateFields() {
        BADetails supportModel = getSupportModel();
        if (supportModel.isForced()) {
            return;
        }
        // FTTH shows the GPON access id and DTH shows the customer contract in the phone field.
        // setPhone formats either through PhoneCache.
        if (supportModel.isFtth()) {
            setPhone(supportModel.getGeneral().getGponAccess());
        } else if (supportModel.isDth()) {
            setPhone(supportModel.getClientInfo().getCustomerContract());
        } else if (supportModel.isVada()) {
            resetHeader();
            showVadaMajorDetails();
            ba_vada_designation.setText(supportModel.getClientInfo().getDesignation());
            ba_vada_product.setText(supportModel.getGeneral().getTypeService());
            ba_vada_status.setText(supportModel.getGeneral().getStatus());
            ba_vada_schedulled.setText(supportModel.getGeneral().getScheduledWithClientDescription());
            ba_vada_priority.setText(supportModel.getGeneral().getOperationalPriorityDescription());
            ba_vada_repetead.setText(supportModel.getGeneral().getVadaNumberRelapseDescription());
            String status = supportModel.getGeneral().getStatus();
            // Status matching ignores case, and the two named statuses win over the directorial
            // flag. For example, status "em pausa" with directorial priority set still shows the
            // pause icon.
            if (status.toUpperCase().equals("Em Pausa".toUpperCase())) {
                ba_vada_img.setImageResource(R.drawable.pausa);
            } else if (status.toUpperCase().equals("Ativ. Dia Seguinte".toUpperCase())) {
                ba_vada_img.setImageResource(R.drawable.relogio_dia_seguinte);
            } else if (supportModel.getGeneral().isDirectorialPriority()) {
                ba_vada_img.setImageResource(R.drawable.warning_red);
            } else {
                ba_vada_img.setImageResource(R.drawable.tool_ba);
            }
            return;
        } else {
            // The physical number is formatted here, and setPhone then formats the result again.
            setPhone(PhoneCache.formatPhone(String.valueOf(supportModel.getNetworkInfo().getPhysicalNumber())));
        }
        // These shared setters run for every type that is neither forced nor vada.
        setProduct(supportModel.getGeneral().getActivity());
        setScheduled(supportModel.getGeneral().getScheduledWithClientDescription());
        setFromProcon(supportModel.getGeneral().getOperationalPriorityDescription());
        setRepetead(supportModel.getGeneral().getNumberRelapseDescription());
    }

    public void setFromProcon(String fromProcon) {
        this.txtBaFromProcon.setText(fromProcon);
    }

    public void setPhone(String phone) {
        this.txtBaPhone.setText(PhoneCache.formatPhone(phone));
    }

    protected void resetHeader() {
        // The hidden block takes no layout space.
        this.baMajorDetails.setVisibility(View.GONE);
    }

    public void setProduct(String product) {
        this.txtBaProduct.setText(product);
    }

    public void setRepetead(String repeated) {
        this.txtBaRepetead.setText(repeated);
    }

    public void setScheduled(String scheduled) {
        this.txtBaScheduled.setText(scheduled);
    }

    public void setHeaderTitle(TextView headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * Visible counterpart of resetHeader. populateFields calls both so that only the vada block
     * shows.
     */
    protected void showVadaMajorDetails() {
        this.baVadaMajorDetails.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_generic_pendency);
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must follow setContentView because the bound views are looked up in the inflated layout.
        ButterKnife.bind(this, this);
        ActivityChecklistFragment activityChecklistFragment = (ActivityChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps);
        this.checklistFragment = activityChecklistFragment;
        onChecklistReady(activityChecklistFragment);
        onBundleReady(bundle);
        initViews();
        populateFields();
    }

    /**
     * Only makes the standard details block visible again, undoing resetHeader.
     */
    protected void clearBackStack() {
        this.baMajorDetails.setVisibility(View.VISIBLE);
    }
}
