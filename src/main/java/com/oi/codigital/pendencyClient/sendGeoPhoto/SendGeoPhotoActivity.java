/*
 * Lets the user fill up to four photo slots, each with a capture time and, when a usable fix
 * exists, a device location, then encodes the filled slots and registers them as photos on the
 * shared PA request. Three parallel arrays indexed 0 to 3 hold the slot state, and currentIndex
 * carries the chosen slot from a preview click to the capture callback. Sending goes through
 * GeoPhotoTask, then sendPhotoRequest and PendencyService. The outcome comes back as EventBus
 * events, so the activity registers in onCreate and unregisters in onDestroy. On success it
 * returns the register id and finishes.
 */
package com.oi.codigital.pendencyClient.sendGeoPhoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.base.SnapPhotoActivity;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.TimeHolder;
import com.oi.codigital.util2.geophoto.GeoPhotoData;
import com.oi.codigital.util2.geophoto.GeoPhotoTask;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("NonConstantResourceId")
public class SendGeoPhotoActivity extends SnapPhotoActivity {


    /**
     * Key of the result Intent extra that carries the register id after a successful registration.
     */
    public static final String GEO_REASON_PHOTO_PA_ID = "GEO_REASON_PHOTO_PA_ID";




    @BindView(R.id.header_title_text_view)
    TextView appBarTitle;

    @BindView(R.id.ba_refresh_area)
    View refreshView;

    @BindView(R.id.btn_ba_back)
    View backButton;

    @BindView(R.id.ba_back_area)
    View backAreaButton;

    @BindView(R.id.photoPreview0)
    ImageView photoPreview0;

    @BindView(R.id.photoPreview1)
    ImageView photoPreview1;

    @BindView(R.id.photoPreview2)
    ImageView photoPreview2;

    @BindView(R.id.photoPreview3)
    ImageView photoPreview3;

    @BindView(R.id.removePhotoPreview0)
    ImageButton removePhotoPreview0;

    @BindView(R.id.removePhotoPreview1)
    ImageButton removePhotoPreview1;

    @BindView(R.id.removePhotoPreview2)
    ImageButton removePhotoPreview2;

    @BindView(R.id.removePhotoPreview3)
    ImageButton removePhotoPreview3;

    @BindView(R.id.btnSendPhotos)
    Button btnSendPhotos;

    /**
     * Index i in all three arrays describes the same photo; a null uri marks the slot as empty.
     */
    private final Uri[] photoUris = new Uri[4];
    /**
     * A filled slot may keep a null location when no usable fix existed at capture time.
     */
    private final Location[] photoLocations = new Location[4];
    /**
     * 0 marks an empty slot; otherwise it holds the TimeHolder timestamp taken at capture.
     */
    private final long[] photoTimes = new long[4];
    private final LocationHelper locationTracker = LocationHelper.getInstance(this);
    private final TimeHolder clock = TimeHolder.getInstance();
    /**
     * Set in onPreviewClicked before takePhoto so that onPhotoCaptured writes into the slot the
     * user tapped.
     */
    private int currentIndex;

    private void showPhoto(ImageView photoPreview, Uri uri) {
        photoPreview.setImageURI(uri);
        photoPreview.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * The progress shown here is dismissed only by one of the EventBus handlers below, after
     * GeoPhotoTask's callback has passed the encoded list on to sendPhotoRequest.
     */
    private void submitPhotos() {
        showFullScreenProgress(this);
        new GeoPhotoTask(this, new GeoPhotoTask.Callback() {
            @Override
            public void onResult(List<EncodedPhoto> photos) {
                sendPhotoRequest(photos);
            }
        }).execute(buildPhotoArray(photoUris, photoLocations, photoTimes));
    }

    /**
     * Any index other than 0, 1 or 2 falls through to slot 3's button; getPhotoPreview maps
     * indexes the same way.
     */
    private ImageButton getRemoveButton(int i) {
        switch (i) {
            case 0:
                return removePhotoPreview0;
            case 1:
                return removePhotoPreview1;
            case 2:
                return removePhotoPreview2;
        }
        return removePhotoPreview3;
    }

    private ImageView getPhotoPreview(int i) {
        switch (i) {
            case 0:
                return photoPreview0;
            case 1:
                return photoPreview1;
            case 2:
                return photoPreview2;
        }
        return photoPreview3;
    }

    /**
     * Compacts the slots by skipping empty ones: with photos only in slots 1 and 3 the result has
     * length 2, with slot 1's data first. Location entries may be null.
     */
    private GeoPhotoData[] buildPhotoArray(Uri[] uris, Location[] locations, long[] times) {
        List<GeoPhotoData> result = new ArrayList<>();
        for (int i = 0; i < uris.length; i++) {
            if (uris[i] == null) continue;

            GeoPhotoData task = new GeoPhotoData(uris[i], locations[i], times[i]);
            result.add(task);
        }
        return result.toArray(new GeoPhotoData[result.size()]);
    }

    /**
     * Enables sending while at least one slot holds a uri, and disables it once all four are
     * empty.
     */
    private void updateSendButton() {
        boolean enabled = false;
        for (Uri uri : photoUris) {
            if (uri != null) {
                enabled = true;
                break;
            }
        }
        btnSendPhotos.setEnabled(enabled);
    }

    /**
     * view is the tapped remove button, which is hidden again; clearing all three arrays makes
     * buildPhotoArray skip this slot.
     */
    private void removePhoto(View view, int index) {
        photoUris[index] = null;
        photoLocations[index] = null;
        photoTimes[index] = 0;
        updateSendButton();
        resetPreview(getPhotoPreview(index));
        view.setVisibility(View.GONE);
    }

    private void resetPreview(ImageView photoPreview) {
        photoPreview.setImageResource(R.drawable.outline_add_a_photo_24);
        photoPreview.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Fills the request shared through PaRequestHolder and submits it with a trace entry. The
     * PHOTO_GEO_REASON tag passed here is the value paError and paRegistered compare against, so
     * they can ignore results meant for other screens.
     */
    private void sendPhotoRequest(List<EncodedPhoto> photos) {
        ApiPARequest request = PaRequestHolder.getPaRequest();
        request.setType(ApiPARequest.PAType.GEO_REASON_PHOTO);
        request.setPhotos(photos);
        request.setSource(ApiPARequest.Source.CLIENT);
        PendencyService repository = new PendencyService(getContext());
        TraceId traceId = TraceId.TRACEIDENUM_APR;
        TraceEntry traceEntry =
                new TraceEntry("APR_CHECK", traceId, request.getNumber(), SessionPrefs.getTechRegistration(getContext()));
        repository.requestPaRegisterWithTrace(request, RegisterActionHolder.RegisterNext.PHOTO_GEO_REASON, traceEntry);
    }

    /**
     * Both back controls call finish(), because onBackPressed is overridden to do nothing.
     */
    private void setupListeners() {
        appBarTitle.setText(R.string.client_pendency_send_geo_photo_title);
        refreshView.setVisibility(View.GONE);

        i_2.v(backAreaButton, (v) -> finish());
        i_2.v(backButton, (v) -> finish());

        i_2.v(photoPreview0, (v) -> onPreviewClicked(0));
        i_2.v(photoPreview1, (v) -> onPreviewClicked(1));
        i_2.v(photoPreview2, (v) -> onPreviewClicked(2));
        i_2.v(photoPreview3, (v) -> onPreviewClicked(3));

        i_2.v(removePhotoPreview0, (v) -> removePhoto(v, 0));
        i_2.v(removePhotoPreview1, (v) -> removePhoto(v, 1));
        i_2.v(removePhotoPreview2, (v) -> removePhoto(v, 2));
        i_2.v(removePhotoPreview3, (v) -> removePhoto(v, 3));

        i_2.v(btnSendPhotos, (v) -> submitPhotos());

    }

    /**
     * Shows the stored photo at full size in a plain Dialog, whose layout is inflated with no
     * parent.
     */
    private void showPreviewDialog(Context context, Uri uri) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_preview,null);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);

        ImageView imageView = view.findViewById(R.id.imageView);

        imageView.setImageURI(uri);

        dialog.show();
    }

    /**
     * A filled slot only opens the preview. An empty slot first starts the location providers, so
     * a fix may be ready by the time onPhotoCaptured reads it, and then records the slot.
     */
    private void onPreviewClicked(int i) {
        Uri uri = photoUris[i];
        if (uri != null) {
            showPreviewDialog(this, uri);
        } else {
            locationTracker.initLocationProviders();
            currentIndex = i;
            takePhoto(false);
        }
    }

    @Override
    public void onPhotoCaptured(Uri uri) {
        // The uri and time are stored first and the send button is updated before the location
        // check, so a slot counts as filled even without a location.
        super.onPhotoCaptured(uri);
        photoUris[currentIndex] = uri;
        photoTimes[currentIndex] = clock.getTimestamp();
        updateSendButton();
        Location location = locationTracker.getLocation();
        // A zero longitude is treated as "no fix yet"
        if (location != null && location.getLongitude() != 0) {
            photoLocations[currentIndex] = location;
        }
        ImageView photoPreview = getPhotoPreview(currentIndex);
        showPhoto(photoPreview, uri);
        // Showing the remove button lets this slot be cleared again.
        getRemoveButton(currentIndex).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_geo_photo);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the subscriber methods below receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
        setupListeners();

    }

    @Override
    public void onBackPressed() {
        // Back is disabled; the activity is left through finish()
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onNoNetwork(StringHolder e) {
        dismissFullScreenProgress();
        showInfoDialog(e.getValue());
    }

    @Subscribe
    public void paError(StringActionHolder e) {
        // Errors tagged with another action belong to a different screen and leave this one
        // untouched.
        if (e.getAction() != RegisterActionHolder.RegisterNext.PHOTO_GEO_REASON) return;

        // Clears the photos from the shared request, so the next use of the held request starts
        // without them.
        PaRequestHolder.getPaRequest().setPhotos(null);
        dismissFullScreenProgress();
        RemoteLogger.logError(this,"SendPAGeoReasonPhoto","onErrorSetPA: " + e.getText(), null,null);
        showInfoDialog(e.getText());
    }

    @Subscribe
    public void paRegistered(RegisterActionHolder e) {
        // Only registrations tagged PHOTO_GEO_REASON close this screen.
        if (e.getTarget() != RegisterActionHolder.RegisterNext.PHOTO_GEO_REASON) return;

        PaRequestHolder.getPaRequest().setPhotos(null);
        dismissFullScreenProgress();
        // Hands the new register id to the caller under GEO_REASON_PHOTO_PA_ID with RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent().putExtra(GEO_REASON_PHOTO_PA_ID  , e.getRegister().getRegisterId()));
        finish();
    }
}
