/*
 * Hosts the health and security checklist menu: it reads two permission flags from its extras,
 * sets up the header and, on create, asks its presenter to place the option list fragment. The
 * fragment reads the flags back through the listener methods and reports the chosen option code.
 * This activity maps that code to the health checklist screen, the equipment pre-use check screen,
 * or an attention dialog for any other code. Back navigation pops the fragment back stack while
 * more than one entry remains and finishes the activity otherwise.
 */
package com.oi.codigital.healthSecurityCheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.equipmentPreUseCheck.EquipmentPreUseCheckActivity;
import com.oi.codigital.healthCheck.HealthCheckActivity;
import com.oi.codigital.healthSecurityCheck.listHealthCheckFragment.ListHealthSecurityCheckFragment;
import com.oi.codigital.healthSecurityCheck.presenter.HealthSecurityCheckPresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class HealthSecurityCheckActivity extends BaseDialogActivity implements HealthSecurityCheckView, ListHealthSecurityCheckFragment.ListHealthSecurityCheckFragmentListener {

    /**
     * These keys name both the intent extras and the saved instance state entries.
     */
    public static final String HAS_CHECK_LIST_PERMISSION = "HAS_CHECK_LIST_PERMISSION";
    public static final String HAS_EQUIPMENT_SECURITY_CHECK_LIST_PERMISSION = "HAS_EQUIPMENT_SECURITY_CHECK_LIST_PERMISSION";
    @BindView(R.id.ba_refresh_area)
    LinearLayout ba_refresh_area;

    @BindView(R.id.header_title_text_view)
    TextView header_title_text_view;

    HealthSecurityCheckPresenter presenter;
    /**
     * Both flags stay false unless onExtrasReceived sets them from the extras.
     */
    boolean hasCheckListPermission = false;
    boolean hasEquipmentCheckListPermission = false;

    /**
     * Both permissions are false, so the list fragment offers only the role-based options.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HealthSecurityCheckActivity.class);

        Bundle bundle = new Bundle();

        bundle.putBoolean(HAS_CHECK_LIST_PERMISSION, false);
        bundle.putBoolean(HAS_EQUIPMENT_SECURITY_CHECK_LIST_PERMISSION, false);

        intent.putExtras(bundle);

        return intent;
    }

    public static Intent createIntentWithPermissions(Context context, boolean hasCheckListPermission, boolean hasEquipmentCheckListPermission) {
        Intent intent = new Intent(context, HealthSecurityCheckActivity.class);

        Bundle bundle = new Bundle();

        bundle.putBoolean(HAS_CHECK_LIST_PERMISSION, hasCheckListPermission);
        bundle.putBoolean(HAS_EQUIPMENT_SECURITY_CHECK_LIST_PERMISSION, hasEquipmentCheckListPermission);

        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public boolean isCheckListPermission() {
        return hasCheckListPermission;
    }

    @Override
    public boolean isEquipmentCheckListPermission() {
        return hasEquipmentCheckListPermission;
    }

    /**
     * Created on first use, so onCreate and later callers get the same presenter.
     */
    public HealthSecurityCheckPresenter getPresenter() {
        if (presenter == null) {
            presenter = new HealthSecurityCheckPresenter(this);
        }
        return presenter;
    }

    public void setupViews() {
        // The refresh area is hidden on this screen.
        ba_refresh_area.setVisibility(View.GONE);
        header_title_text_view.setText(getString(R.string.health_security_check_title));
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        // Bundle.getBoolean yields false when a key is absent.
        hasCheckListPermission = extras.getBoolean(HAS_CHECK_LIST_PERMISSION);
        hasEquipmentCheckListPermission = extras.getBoolean(HAS_EQUIPMENT_SECURITY_CHECK_LIST_PERMISSION);
    }

    @Override
    public void onBackPressed() {
        // With one entry or none left, back closes the activity instead of popping.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onOptionSelected(String option) {
        switch (option) {
            case "HEALTH_CHECKLIST":
                startActivity(new Intent(this, HealthCheckActivity.class));
                break;

            case "HEALTH_TOOLS_CHECKLIST":
                startActivity(new Intent(this, EquipmentPreUseCheckActivity.class));
                break;

            // Codes the list adds by role, such as APR_CHECKLIST or INSPECTION_CHECKLIST_TEC_SST,
            // have no case here and reach this dialog.
            default:
                String title = getString(R.string.attention);
                String message = getString(R.string.noHealthSecurityChecklistOptionFound);
                String cancelText = getString(R.string.ok);
                getContext();
                showSimpleDialog(title, message, cancelText, this);
                break;
        }
    }

    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    public void onClickBackArea() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_security_check);
        // Binding must come before setupViews, which uses the bound header and refresh views.
        ButterKnife.bind(this);

        setupViews();

        // Step 0 makes the presenter show the list with popPrevious false.
        getPresenter().showListFragment(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same keys used for the intent extras.
        outState.putBoolean(HAS_CHECK_LIST_PERMISSION, hasCheckListPermission);
        outState.putBoolean(HAS_EQUIPMENT_SECURITY_CHECK_LIST_PERMISSION, hasEquipmentCheckListPermission);

        super.onSaveInstanceState(outState);
    }
}
