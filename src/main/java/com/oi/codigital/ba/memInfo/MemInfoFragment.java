/*
 * Shows a client's address details: a reference-point text, an optional photo and a map of the
 * coordinates. onCreateView reads its values from saved state or arguments. If the photo flag is
 * set, it fetches the photo for the current client's phone number and brackets the fetch with the
 * host's loading callbacks. Success and error both end in refreshLocation, which decodes any photo
 * and loads the map in a WebView only when the location passes the service-area check. The host
 * must implement MemInfoListener, since onAttach casts the context to it.
 */
package com.oi.codigital.ba.memInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.LocationPhotoInfo;
import com.oi.codigital.model.MapInformation;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.RecordUpdater;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.activity.ZoomImageActivity;
import com.vtal.codigital.R;

public class MemInfoFragment extends BaseFragment {

    /**
     * These keys are shared with the host activity's extras. BASE_64 is not set by the activity's
     * createIntent; it is written only by onSaveInstanceState.
     */
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ADDRESS_REFERENCE = "ADDRESS_REFERENCE";
    public static final String HAS_PHOTO = "HAS_PHOTO";
    public static final String FLOW_ORIGIN = "FLOW_ORIGIN";
    public static final String BASE_64 = "BASE_64";

    /**
     * Set in onAttach from the host context. Loading start and finish, and photo notices, all go
     * through it.
     */
    private MemInfoListener listener;
    private double latitude;
    private double longitude;
    private String addressReference;
    private boolean hasPhoto;
    private String flowOrigin;
    /**
     * Holds the last photo string returned by the fetch. The photo tap does nothing until this is
     * non-null and non-empty.
     */
    private String photoBase64 = null;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.photo)
    ImageView imageView;
    @BindView(R.id.fotoLayout)
    View fotoLayout;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.mapaLayout)
    View mapaLayout;
    @BindView(R.id.pontoReferenciaText)
    TextView pontoReferenciaText;
    @BindView(R.id.pontoReferenciaLayoutTitle)
    View pontoReferenciaLayoutTitle;
    @BindView(R.id.pontoReferenciaLayoutText)
    View pontoReferenciaLayoutText;

    private RecordUpdater photoRepository;
    private BARepository clientRepository;

    /**
     * Loading start and finish bracket the photo fetch, and onPhotoReceived fires after a photo
     * has been decoded into the image view.
     */
    public interface MemInfoListener {
        void onLoadingStarted();
        void onLoadingFinished();
        void onPhotoReceived();
    }

    public static MemInfoFragment newInstance(Bundle arguments) {
        MemInfoFragment fragment = new MemInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {
        super.onArgumentsLoaded(arguments);
        latitude = arguments.getDouble(LATITUDE);
        longitude = arguments.getDouble(LONGITUDE);
        addressReference = arguments.getString(ADDRESS_REFERENCE);
        hasPhoto = arguments.getBoolean(HAS_PHOTO);
        flowOrigin = arguments.getString(FLOW_ORIGIN);
        photoBase64 = arguments.getString(BASE_64);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement MemInfoListener.
        listener = (MemInfoListener) context;
    }

    @OnClick(R.id.photo)
    public void onClickPhoto() {
        if (photoBase64 == null || photoBase64.isEmpty()) return;

        // The zoom screen receives the client's phone number, not the image. The host activity
        // handles the result.
        Intent intent = ZoomImageActivity.createIntent(getContext(), getPhoneNumber());
        getActivity().startActivityForResult(intent, ApplicationConstants.MEM_INFO_PHOTO_SCREEN);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_mem_info, container, false);
        ButterKnife.bind(this, fragmentRootView);
        // Saved state takes precedence over arguments, so after recreation the values come from
        // what onSaveInstanceState stored.
        initArguments(savedInstanceState);

        showReferencePoint(addressReference);
        // When a photo is expected, the map waits for the fetch to answer. Otherwise it is drawn
        // at once with an empty photo string.
        if (hasPhoto) {
            loadPhoto();
        }
        else {
            refreshLocation(latitude, longitude, "");
        }

        return fragmentRootView;
    }

    private void initArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            processArguments(savedInstanceState);
        } else {
            processArguments(getArguments());
        }
    }

    /**
     * Reads every value except the photo string. A null bundle leaves the fields unchanged, and
     * missing keys fall back to 0.0, false or null.
     */
    private void processArguments(Bundle bundle) {
        if (bundle != null) {
            latitude = bundle.getDouble(LATITUDE);
            longitude = bundle.getDouble(LONGITUDE);
            addressReference = bundle.getString(ADDRESS_REFERENCE);
            flowOrigin = bundle.getString(FLOW_ORIGIN);
            hasPhoto = bundle.getBoolean(HAS_PHOTO);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the keys that processArguments reads, plus the photo string.
        outState.putDouble(LATITUDE, latitude);
        outState.putDouble(LONGITUDE, longitude);
        outState.putString(ADDRESS_REFERENCE, addressReference);
        outState.putBoolean(HAS_PHOTO, hasPhoto);
        outState.putString(FLOW_ORIGIN, flowOrigin);
        outState.putString(BASE_64, photoBase64);
        super.onSaveInstanceState(outState);
    }

    /**
     * Passes the current client's number to sendAck. This runs each time the map is shown.
     */
    private void loadMapData() {
        getPhotoRepository().sendAck(getPhoneNumber());
    }

    private String getPhoneNumber() {
        // Returns null when there is no current client or the client has no general section. That
        // null is then passed on to the fetch, sendAck and the zoom screen.
        BADetails clientDetails = getClientRepository().getCurrentBA();
        if (clientDetails != null && clientDetails.getGeneral() != null) {
            return clientDetails.getGeneral().getNumber();
        } else {
            return null;
        }
    }

    private BARepository getClientRepository() {
        // Created lazily with the fragment's context on first use, then reused.
        if (clientRepository == null) {
            clientRepository = new BARepository(getContext());
        }
        return clientRepository;
    }

    private ApiCallback<LocationPhotoInfo> createPhotoCallback() {
        return new ApiCallback<LocationPhotoInfo>() {
            @Override
            public void onError(ApiError error) {
                // On error the progress is dismissed and refreshLocation gets an empty string.
                // Because loadPhoto runs only when hasPhoto is true, the photo area stays visible
                // but empty.
                listener.onLoadingFinished();
                refreshLocationWithoutPhoto();
            }

            @Override
            public void onSuccess(LocationPhotoInfo result) {
                listener.onLoadingFinished();
                // Storing the string activates the photo tap and puts the value into saved state.
                photoBase64 = result.getPhoto();
                refreshLocationWithPhoto(result.getPhoto());
            }
        };
    }

    private RecordUpdater getPhotoRepository() {
        // Created lazily with the fragment's context on first use, then reused.
        if (photoRepository == null) {
            photoRepository = new RecordUpdater(getContext());
        }
        return photoRepository;
    }

    private void loadMap(double latitude, double longitude) {
        MapInformation mapInfo = new MapInformation();
        // The map is sized from the WebView's height. getHeight returns 0 before layout, which is
        // why loadMap runs through postLoadMap.
        mapInfo.setViewPx(webView.getHeight(), getContext());
        mapInfo.setLat(latitude);
        mapInfo.setLng(longitude);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Exposes the map data to the page's JavaScript under the name Android, which needs the
        // JavaScript setting enabled above.
        webView.addJavascriptInterface(mapInfo, "Android");
        i_2.d(webView);
        webView.loadUrl("file:///android_asset/mapaPAP.html");
    }

    private boolean isInServiceArea(double latitude, double longitude) {
        AppUtils appUtils = new AppUtils();
        // The provider name is only a label. AppUtils decides validity from the coordinates alone,
        // and that result controls whether the map section shows.
        Location location = new Location("dummyprovider");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return appUtils.isValidLocation(location);
    }

    private void loadPhoto() {
        listener.onLoadingStarted();
        getPhotoRepository().fetchWithFilter(getPhoneNumber(), createPhotoCallback(), flowOrigin);
    }

    private void displayBase64Photo(String base64File) {
        loading.setVisibility(View.VISIBLE);
        // The string must contain a colon. Only the text between the first colon and any next one
        // is decoded; for a value of the form header:DATA, only DATA is decoded.
        base64File = base64File.split(":")[1];
        byte[] imageBytes = Base64.decode(base64File, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, and passing null clears
        // the image view.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        imageView.setImageBitmap(bitmap);
        loading.setVisibility(View.GONE);
        // Tells the host that a photo was shown, so its MEM_PHOTO result becomes true.
        listener.onPhotoReceived();
    }

    private void postLoadMap(double latitude, double longitude) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                loadMap(latitude, longitude);
            }
        });
    }

    private void refreshLocationWithoutPhoto() {
        refreshLocation(latitude, longitude, "");
    }

    private void refreshLocationWithPhoto(String base64) {
        refreshLocation(latitude, longitude, base64);
    }

    /**
     * The photoBase64 parameter shadows the field: the field keeps the fetched value, while the
     * parameter may be an empty string.
     */
    private void refreshLocation(double latitude, double longitude, String photoBase64) {
        boolean needsToShowMap = isInServiceArea(latitude, longitude);
        updatePhotoSection(hasPhoto, photoBase64);
        showMap(needsToShowMap, latitude, longitude);
    }

    private void showReferencePoint(String addressReference) {
        // A null or empty reference hides both the title row and the text row.
        boolean showRefPoint = addressReference != null && !addressReference.equals("");
        if (showRefPoint) {
            pontoReferenciaText.setText(addressReference);
        }
        setViewVisible(pontoReferenciaLayoutTitle, showRefPoint);
        setViewVisible(pontoReferenciaLayoutText, showRefPoint);
    }

    private void showMap(boolean needsToShowMap, double latitude, double longitude) {
        if (needsToShowMap) {
            loadMapData();
            postLoadMap(latitude, longitude);
        }
        // The map section's visibility follows the service-area result, whether or not anything
        // was loaded.
        setViewVisible(mapaLayout, needsToShowMap);
    }

    private void updatePhotoSection(boolean showPhoto, String photoBase64) {
        // Example: with hasPhoto true and an empty string, nothing is decoded and the area stays
        // visible but empty. With hasPhoto false, the area is hidden even if a string is given.
        boolean needsToShowPhoto = photoBase64 != null && !photoBase64.isEmpty() && showPhoto;
        if (needsToShowPhoto) {
            displayBase64Photo(photoBase64);
        }
        setViewVisible(fotoLayout, showPhoto);
    }

}
