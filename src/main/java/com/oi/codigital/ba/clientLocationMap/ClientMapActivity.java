/*
 * Hosts ClientMapFragment to show a sale's map and photo, and reports back whether the photo load
 * ended. createIntent packs the coordinates, sale number, display flags and flow origin as extras,
 * and onCreate hands those extras as they are to the fragment. The fragment is added only on a
 * fresh start, since after recreation the fragment manager brings back the existing one. Through
 * ClientMapCallback the fragment shows or hides the progress overlay and marks the photo load as
 * ended, and onBackPressed returns that mark as PAP_PHOTO with RESULT_OK.
 */
package com.oi.codigital.ba.clientLocationMap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class ClientMapActivity extends BaseDialogActivity implements ClientMapFragment.ClientMapCallback {

    /**
     * Extra keys that match the fragment's own constants of the same names, which it reads from
     * this same bundle.
     */
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String NUMERO_VENDA = "NUMERO_VENDA";
    public static final String SHOW_PAP_MAP = "SHOW_PAP_MAP";
    public static final String SHOW_PAP_PHOTO = "SHOW_PAP_PHOTO";
    public static final String HAS_PHOTO = "HAS_PHOTO";
    public static final String FLOW_ORIGIN = "FLOW_ORIGIN";


    @BindView(R.id.title)
    TextView title;

    /**
     * Becomes true once the fragment reports that the photo load ended, with success or failure.
     * Every onCreate resets it to false.
     */
    private boolean papPhoto;

    public static Intent createIntent(Context context, double lat, double lng,
                                      String numeroVenda, boolean showPapMap, boolean showPapPhoto,
                                      String flowOrigin, boolean hasPhoto){
        Intent i = new Intent(context , ClientMapActivity.class);
        i.putExtra(LATITUDE, lat);
        i.putExtra(LONGITUDE, lng);
        i.putExtra(NUMERO_VENDA,numeroVenda);
        i.putExtra(SHOW_PAP_MAP, showPapMap);
        i.putExtra(SHOW_PAP_PHOTO,showPapPhoto);
        i.putExtra(FLOW_ORIGIN, flowOrigin);
        i.putExtra(HAS_PHOTO, hasPhoto);
        return i;
    }

    private void initTitle() {
        title.setText(getString(R.string.infoSaleDetail));
    }

    @Override
    public void showProgressOverlay(){
        showFullScreenProgress(this);
    }

    @Override
    public void hideProgressOverlay(){
        dismissFullScreenProgress();
    }


    @OnClick(R.id.bar)
    public void clickSeta() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it. Both the bar click and system back go through here.
        Intent data = new Intent();
        data.putExtra("PAP_PHOTO",papPhoto);
        setResult(RESULT_OK,data);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_map);
        ButterKnife.bind(this, this);
        initTitle();
        papPhoto = false;


        if (savedInstanceState == null) {
            ClientMapFragment fragment = ClientMapFragment.newInstance(getIntent().getExtras());
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    //metodo chamado pelo fragment ao terminar o carregamento da foto de pap
    @Override
    public void onPhotoTaken() {
        papPhoto = true;
    }

}
