/*
 * Shows a parameter-consult result in a dialog-style screen. The VeloxConsult arrives as a
 * parcelable extra under "resultConsultParams", is read on first use and cached. On each resume
 * its upstream and downstream values are formatted into the bound text views. Each name the
 * consult lists as invalid is then looked up as a view id name, and that view's text is turned
 * red. Views must be bound in onCreate before onResume fills them, and the close icon, the close
 * button and the back key all finish the screen.
 */
package com.oi.codigital.resultParamsConsult;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.VeloxConsult;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class ResultParamsConsultActivity extends BaseDialogActivity {

    /**
     * Cached consult; stays null until getResultParams finds it in the intent extras.
     */
    private VeloxConsult resultParams;

    @BindView(R.id.txtViewStatusTxtUs)
    TextView txtViewStatusTxtUs;

    @BindView(R.id.txtViewStatusTxtDs)
    TextView txtViewStatusTxtDs;

    @BindView(R.id.alignModem)
    TextView txtViewAlignMode;

    @BindView(R.id.upstreamRate)
    TextView txtViewTaxaUs;

    @BindView(R.id.maxUpstreamRate)
    TextView txtViewMaxRateUs;

    @BindView(R.id.SNRUpstream)
    TextView txtViewSnrUs;

    @BindView(R.id.upstreamAtenuation)
    TextView txtViewAtenuationUs;

    @BindView(R.id.downstreamRate)
    TextView txtViewTaxaDs;

    @BindView(R.id.maxRateDownstream)
    TextView txtViewMaxRateDs;

    @BindView(R.id.SNRDownstream)
    TextView txtViewSnrDs;

    @BindView(R.id.atenuationDownstream)
    TextView txtViewAtenuationDs;

    /**
     * Returns the cached consult, or reads it from the intent's extras; with no extras it returns
     * null without caching, so a later call looks again.
     */
    private VeloxConsult getResultParams() {

        if (resultParams != null) {
            return resultParams;
        }

        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            return null;
        }

        resultParams = extras.getParcelable("resultConsultParams");

        return resultParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_params_consult);
        // Binding must follow setContentView so the annotated ids resolve in the inflated layout;
        // onResume relies on these fields being set.
        ButterKnife.bind(this, this);
    }

    /**
     * Turns a view id name such as "upstreamRate" into its numeric resource id in this package;
     * getIdentifier returns 0 for an unknown name.
     */
    private int getViewIdByName(String viewName) {
        return getResources().getIdentifier(viewName, "id", getPackageName());
    }

    /**
     * The cast assumes the named view is a TextView; setFieldRed handles a null result.
     */
    private TextView findTextView(int id) {
        return (TextView) findViewById(id);
    }

    // Invalid parameter names are the id names of the views to highlight
    private void markInvalidFields(VeloxConsult consult){

        // With no consult or no invalid-name list, nothing is highlighted.
        if (consult == null || consult.getInvalidParams() == null) {
            return;
        }

        // Each entry goes as-is to setFieldRed; a duplicate name just repaints the same view.
        for (int i = 0; i < consult.getInvalidParams().size(); i++) {
            setFieldRed(consult.getInvalidParams().get(i));
        }

    }
    private void fillFields(VeloxConsult consult) {

        if (consult == null) {
            return;
        }

        // Each value is formatted into its string resource; the upstream and downstream rows share
        // the tax, snr, maxRate and atenuation templates and differ only in the value passed.
        txtViewStatusTxtUs.setText(getString(R.string.result_consult_params_status_us, consult.getUxRateStatus()));
        txtViewStatusTxtDs.setText(getString(R.string.result_consult_params_status_ds, consult.getDsRateStatus()));
        txtViewAlignMode.setText(getString(R.string.result_consult_params_align_mode, consult.getAlignModem()));
        txtViewTaxaUs.setText(getString(R.string.result_consult_params_tax, consult.getUpstreamRate()));
        txtViewSnrUs.setText(getString(R.string.result_consult_params_snr, consult.getSnrUpstream()));
        txtViewMaxRateUs.setText(getString(R.string.result_consult_params_maxRate, consult.getMaxUpstreamRate()));
        txtViewAtenuationUs.setText(getString(R.string.result_consult_params_atenuation, consult.getUpstreamAtenuation()));
        txtViewTaxaDs.setText(getString(R.string.result_consult_params_tax, consult.getDownstreamRate()));
        txtViewSnrDs.setText(getString(R.string.result_consult_params_snr, consult.getSnrDownstream()));
        txtViewMaxRateDs.setText(getString(R.string.result_consult_params_maxRate, consult.getMaxRateDownstream()));
        txtViewAtenuationDs.setText(getString(R.string.result_consult_params_atenuation, consult.getAtenuationDownstream()));
    }

    private void setFieldRed(String viewName){

        // Null names are skipped; a name with no matching view leaves the screen unchanged.
        if(viewName == null) return;

        TextView textView = findTextView(getViewIdByName(viewName));

        if(textView != null){
            textView.setTextColor(Color.RED);
        }
    }

    /**
     * Bound to both the close icon and the close button.
     */
    @OnClick({R.id.ivClose, R.id.btnClose})
    protected void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the second getResultParams call returns the value cached by the
        // first, so both steps use the same consult.
        fillFields(getResultParams());
        markInvalidFields(getResultParams());
    }
}
