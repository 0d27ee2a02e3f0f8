/*
 * Shows a location failure as a title, a detail text and an image, chosen from the LOCATION_FAIL
 * extra. The dialog closes with RESULT_OK whether the user taps go-back or presses back. onCreate
 * binds the views before showFailInfo writes to them, because the three fields stay unset until
 * ButterKnife fills them.
 */
package com.oi.codigital.pendencyClient.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class LocationFailDialogActivity extends BaseDialogActivity {

    @Override
    public void onBackPressed() {
        // Setting the result before super.onBackPressed gives the caller RESULT_OK, the same
        // outcome as the go-back button.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    /**
     * locationFail must be non-null because equals is called on it, and an unrecognised value
     * leaves the views as the layout defines them. For example, LOCATION_WRONG_RADIUS shows the
     * out-of-radius title and description with the radius_fail image. LOCATION_IS_MOCKED pairs the
     * mock-location texts with the generic location_fail image.
     */
    public void showFailInfo(String locationFail){
        if (locationFail.equals("LOCATION_NOT_FOUND_FAIL")){
            txtDialogLocationFailDetail.setText(getString(R.string.location_not_found_desc));
            txtDialogLocationFail.setText(getString(R.string.location_not_found));
            imgLocationFail.setImageDrawable(getResources().getDrawable(R.drawable.location_fail));
        } else if (locationFail.equals("LOCATION_WRONG_RADIUS")){
            txtDialogLocationFailDetail.setText(getString(R.string.out_of_radius_desc));
            txtDialogLocationFail.setText(getString(R.string.out_of_radius));
            imgLocationFail.setImageDrawable(getResources().getDrawable(R.drawable.radius_fail));
        } else if (locationFail.equals("LOCATION_GOOGLE_NOT_FOUND")){
            // Shares its detail text with LOCATION_NOT_FOUND_FAIL; only the title and the image
            // differ.
            txtDialogLocationFailDetail.setText(getString(R.string.location_not_found_desc));
            txtDialogLocationFail.setText(getString(R.string.location_client_google_not_found));
            imgLocationFail.setImageDrawable(getResources().getDrawable(R.drawable.client_google_fail));
        } else if (locationFail.equals("LOCATION_IS_MOCKED")){
            txtDialogLocationFailDetail.setText(getString(R.string.text_mock_location));
            txtDialogLocationFail.setText(getString(R.string.title_mock_location));
            imgLocationFail.setImageDrawable(getResources().getDrawable(R.drawable.location_fail));
        }

    }

    @BindView(R.id.txtDialogLocationFailDetail)
    TextView txtDialogLocationFailDetail;

    @BindView(R.id.txtDialogLocationFail)
    TextView txtDialogLocationFail;

    @BindView(R.id.imageLocationFail)
    ImageView imgLocationFail;

    @OnClick(R.id.btnDialogGoBack)
    void onClickCloseDescription(){
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_fail);
        ButterKnife.bind(this);
        final BARepository baRepository = new BARepository(getContext());
        String locationFail = getIntent().getStringExtra("LOCATION_FAIL");
        showFailInfo(locationFail);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
