/*
 * Shows a sale's location on a map page in a WebView, and the sale's photo, each only when the
 * flags and data allow it. onCreateView fills the fields from the arguments or from saved state.
 * On a fresh start it first asks PapRepository for the sale's result, then hides the overlay and
 * updates the views whether that call succeeds or fails. After recreation it updates the views at
 * once from the saved fields. The host must implement ClientMapCallback, cast in onAttach, which
 * is used for the progress overlay and to report that the photo load ended.
 */
package com.oi.codigital.ba.clientLocationMap;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.MapInformation;
import com.oi.codigital.model.ServiceLocation;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PapRepository;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.activity.ZoomImageActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vtal.codigital.R;

import java.util.HashMap;

public class ClientMapFragment extends BaseFragment {

    /**
     * These keys are shared with ClientMapActivity's extras and with the state written in
     * onSaveInstanceState.
     */
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String NUMERO_VENDA = "NUMERO_VENDA";
    public static final String SHOW_PAP_MAP = "SHOW_PAP_MAP";
    public static final String SHOW_PAP_PHOTO = "SHOW_PAP_PHOTO";
    public static final String HAS_PHOTO = "HAS_PHOTO";
    public static final String FLOW_ORIGIN = "FLOW_ORIGIN";

    /**
     * Read from the arguments or the saved bundle and written back in onSaveInstanceState. The
     * fetch response is never stored into them, so the views always use the values passed in.
     */
    private double latitude;
    private double longitude;
    private String saleNumber;
    private boolean showPapPhoto;
    private boolean showPapMap;
    private boolean hasPhoto;
    private String flowOrigin;
    /**
     * papService and dataManager are created on first use by their getters, which need an attached
     * context.
     */
    private PapRepository papService;
    private BARepository dataManager;
    /**
     * Set in onAttach and used by loadPapData, onDataReady and both photo callbacks.
     */
    private ClientMapCallback callback;

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.photo) ImageView imageView;
    @BindView(R.id.fotoLayout) View fotoLayout;
    @BindView(R.id.loading) View loading;
    @BindView(R.id.mapaLayout) View mapaLayout;

    public static ClientMapFragment newInstance(Bundle args) {
        ClientMapFragment fragment = new ClientMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_client_map, container, false);
        ButterKnife.bind(this, rootView);
        initArguments(savedInstanceState);
        // Only a fresh start fetches. On recreation the views are drawn straight from the restored
        // fields.
        if(savedInstanceState == null) {
            loadPapData();
        } else {
            updateViews(latitude, longitude, saleNumber);
        }

        return rootView;
    }

    private void initArguments(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, so values restored after recreation
        // win.
        if(savedInstanceState != null) processArguments(savedInstanceState);
        else processArguments(getArguments());
    }

    private void processArguments(Bundle args){
        // A null bundle leaves every field at its default: zero coordinates, null strings and
        // false flags. Because the flags are false, both photo and map stay hidden.
        if(args!=null) {
            latitude = args.getDouble(LATITUDE);
            longitude = args.getDouble(LONGITUDE);
            saleNumber = args.getString(NUMERO_VENDA);
            showPapMap = args.getBoolean(SHOW_PAP_MAP);
            showPapPhoto = args.getBoolean(SHOW_PAP_PHOTO);
            flowOrigin = args.getString(FLOW_ORIGIN);
            hasPhoto = args.getBoolean(HAS_PHOTO);
        }
    }

    /**
     * Sale number of the current BA from the repository, or null when there is no BA or no general
     * data. The fetch and the photo log use this value, while the photo URL uses the saleNumber
     * field.
     */
    private String getSaleNumber() {
        BADetails ba = getDataManager().getCurrentBA();
        if(ba == null || ba.getGeneral() == null) return null;
        return ba.getGeneral().getNumber();
    }

    private BARepository getDataManager() {
        if(dataManager == null) {
            dataManager = new BARepository(getContext());
        }
        return dataManager;
    }

    private ApiCallback<ServiceLocation> createRequestCallback() {
        // Both outcomes lead to the same onDataReady, so the screen shows whatever the arguments
        // allow even when the fetch fails. The response itself is not used.
        return new ApiCallback<ServiceLocation>() {
            @Override
            public void onSuccess(ServiceLocation serviceResponse) {
                onDataReady();
            }

            @Override
            public void onError(ApiError error) {
                onDataReady();
            }
        };
    }

    /**
     * Null-safe, so a null exception is logged as an empty message.
     */
    private String getErrorMessage(Exception exception){
        return exception != null ? exception.getMessage() : "";
    }

    /**
     * replace runs on the path literal before it is joined to the configured host. For sale 123
     * the path becomes integracao/codig/foto/123/download.
     */
    private String buildPhotoUrl(String saleNumber) {
        return com.oi.codigital.config.AppConfig.host("https://pap.example/") + "integracao/codig/foto/{numeroVenda}/download"
                .replace("{numeroVenda}", saleNumber);
    }

    @OnClick(R.id.photo)
    public void onClickPhoto() {
        // Opens a zoomed view of the same URL used for the thumbnail, built from the saleNumber
        // field.
        Intent i = ZoomImageActivity.createIntent(getContext(), buildPhotoUrl(saleNumber));
        startActivity(i);
    }

    private PapRepository getPapService() {
        if(papService == null) {
            papService = new PapRepository(getContext());
        }

        return papService;
    }

    private boolean isNonEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * Reads the WebView height, so this must run after layout, which is why showMap posts it.
     * MapInformation holds the view size and the coordinates and is exposed to the page's
     * JavaScript as Android, so JavaScript is enabled before the page loads.
     */
    private void loadMap(double lat, double lng) {
        MapInformation mapInformation = new MapInformation();
        mapInformation.setViewPx(webView.getHeight(), getContext());
        mapInformation.setLat(lat);
        mapInformation.setLng(lng);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.addJavascriptInterface(mapInformation, "Android");
        i_2.d(webView);
        webView.loadUrl("file:///android_asset/mapaPAP.html");
    }

    /**
     * Wraps the coordinates in a Location only so that AppUtils.isValidLocation can be reused.
     */
    private boolean isLocationSupported(double lat, double lng) {
        AppUtils appUtils = new AppUtils();
        Location location = new Location("dummyprovider");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return appUtils.isValidLocation(location);
    }

    private void showMap(final double lat, final double lng) {
        // load map after webView layout
        webView.post(new Runnable() {
            @Override
            public void run() {
                loadMap(lat, lng);
            }
        });
    }

    /**
     * Shows the overlay before fetching, and onDataReady hides it when the callback fires. The
     * request uses the current BA's sale number, not the saleNumber argument.
     */
    private void loadPapData() {
        callback.showProgressOverlay();
        getPapService().fetchPapResult(getSaleNumber(), true, createRequestCallback(), flowOrigin);
    }

    private void onDataReady() {
        callback.hideProgressOverlay();
        updateViews(latitude, longitude, saleNumber);
    }

    /**
     * Sends the photo outcome for the current BA's sale, with the error message (null on success)
     * and the flow origin as extra values.
     */
    private void logPhotoResult(boolean success, String errorMessage, String flowOrigin){
        HashMap<String, String> args = new HashMap<>();
        args.put("message", errorMessage);
        args.put("flowOrigin", flowOrigin);
        getPapService().sendPapRequest(getSaleNumber(), success, args);
    }

    /**
     * The spinner shows while Picasso loads the image, centre-cropped to fit the ImageView. On
     * success the photo stays; on error the whole photo block is hidden. Both outcomes log the
     * result, hide the spinner and call onPhotoTaken, so the host's flag means the load ended, not
     * that a photo is shown.
     */
    private void loadPhoto(final String saleNumber) {
        loading.setVisibility(View.VISIBLE);
        RequestCreator requestCreator = Picasso.get().load(buildPhotoUrl(saleNumber));
        requestCreator.centerCrop();
        requestCreator.fit();
        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                logPhotoResult(true, null, flowOrigin);
                loading.setVisibility(View.GONE);
                callback.onPhotoTaken();
            }

            @Override
            public void onError(Exception e) {
                logPhotoResult(false, getErrorMessage(e), flowOrigin);
                fotoLayout.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                callback.onPhotoTaken();
            }
        });
    }

    private void updateViews(final double lat, final double lng, final String saleNumber) {
        // The photo needs a non-empty sale number and both photo flags, and the map needs a valid
        // location and the map flag. Example: sale "123" with showPapPhoto true but hasPhoto false
        // leaves the photo block hidden and loads nothing.
        boolean canDisplayPhoto = isNonEmpty(saleNumber) && showPapPhoto && hasPhoto;
        boolean canDisplayMap = isLocationSupported(lat, lng) && showPapMap;
        updatePhotoVisibility(canDisplayPhoto, saleNumber);
        updateMapVisibility(canDisplayMap, lat, lng);
    }

    private void updateMapVisibility(boolean visibility, final double lat, final double lng) {
        if (visibility) showMap(lat, lng);
        setViewVisible(mapaLayout, visibility);
    }

    /**
     * Loading starts before the block is made visible, and a hidden block loads nothing.
     */
    private void updatePhotoVisibility(boolean visibility, final String saleNumber) {
        if(visibility) loadPhoto(saleNumber);
        setViewVisible(fotoLayout, visibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ClientMapCallback.
        callback = (ClientMapCallback) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves every field that processArguments reads, under the same keys, so recreation
        // restores the same display.
        outState.putDouble(LATITUDE, latitude);
        outState.putDouble(LONGITUDE, longitude);
        outState.putString(NUMERO_VENDA,saleNumber);
        outState.putBoolean(SHOW_PAP_PHOTO,showPapPhoto);
        outState.putBoolean(SHOW_PAP_MAP, showPapMap);
        outState.putBoolean(HAS_PHOTO, hasPhoto);
        outState.putString(FLOW_ORIGIN, flowOrigin);
        super.onSaveInstanceState(outState);
    }

    public interface ClientMapCallback{
        void showProgressOverlay();
        void hideProgressOverlay();
        void onPhotoTaken();
    }

}
