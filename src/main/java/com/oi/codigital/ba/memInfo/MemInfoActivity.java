/*
 * Hosts the client address-detail screen as a dialog-style activity. It builds its launch intent
 * with coordinates, photo flag, reference text and flow origin, and hands those extras to a
 * MemInfoFragment as its arguments. It then acts as that fragment's listener: loading callbacks
 * show and hide a full-screen progress indicator, and the photo callback sets a flag that is
 * returned under MEM_PHOTO when the user leaves.
 */
package com.oi.codigital.ba.memInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class MemInfoActivity extends BaseDialogActivity implements MemInfoFragment.MemInfoListener {

    /**
     * These keys hold the same strings as the fragment's argument keys, which is why the extras
     * bundle can be passed through unchanged as fragment arguments.
     */
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ADDRESS_REFERENCE = "ADDRESS_REFERENCE";
    public static final String HAS_PHOTO = "HAS_PHOTO";
    public static final String FLOW_ORIGIN = "FLOW_ORIGIN";

    /**
     * Becomes true once the fragment has decoded and shown a photo. onCreate resets it, so it does
     * not survive recreation.
     */
    private boolean photoChanged;

    public static Intent createIntent(Context context, double lat, double lng, boolean hasPhoto, String addressReference, String flowOrigin) {
        Intent intent = new Intent(context, MemInfoActivity.class);
        intent.putExtra(LATITUDE, lat);
        intent.putExtra(LONGITUDE, lng);
        intent.putExtra(HAS_PHOTO, hasPhoto);
        intent.putExtra(ADDRESS_REFERENCE, addressReference);
        intent.putExtra(FLOW_ORIGIN, flowOrigin);
        return intent;
    }

    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_mem_info);

        ButterKnife.bind(this, this);
        initTitle();
        photoChanged = false;

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding another would put a second one in the container.
        if (savedInstance == null) {
            MemInfoFragment fragment = MemInfoFragment.newInstance(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    private void initTitle() {
        title.setText(getString(R.string.clientAddressDetail));
    }

    @OnClick(R.id.bar)
    public void clickSeta() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // MEM_INFO_PHOTO_SCREEN is the one the fragment's photo tap uses to start the zoom screen.
        if (requestCode == ApplicationConstants.MEM_INFO_PHOTO_SCREEN && resultCode == RESULT_OK) {
            // The zoom screen reports a failed photo fetch through this extra. When the extra is
            // absent it defaults to false and no dialog appears.
            if (intent.getBooleanExtra("MEM_INFO_PHOTO_SCREEN_ERROR", false)) {
                showInfoDialog(getString(R.string.get_photo_mem_error));
            }
        }
    }

    @Override
    public void onLoadingStarted() {
        showFullScreenProgress(MemInfoActivity.this);
    }

    @Override
    public void onLoadingFinished() {
        dismissFullScreenProgress();
    }

    @Override
    public void onPhotoReceived() {
        photoChanged = true;
    }

    @Override
    public void onBackPressed() {
        // Both the system back and the top bar reach this method, so the caller gets RESULT_OK
        // with MEM_PHOTO saying whether a photo was displayed.
        Intent data = new Intent();
        data.putExtra("MEM_PHOTO", photoChanged);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

}
