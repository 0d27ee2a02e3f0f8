/*
 * Shows one photo full screen and lets a pinch zoom it. createIntent stores the url under
 * IMAGE_URL, onExtrasReceived reads it into imageUrl, and onCreate passes it with the layout's
 * ImageView to loadZoomable, which fills the image and installs the gesture handling. onCreate
 * reads imageUrl after super.onCreate, so the extras must have been delivered by then.
 * onSaveInstanceState writes the url back under the same key.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.oi.codigital.view.BaseDialogActivity;
import com.squareup.picasso.Picasso;
import com.vtal.codigital.R;

import c.a.a.a.i_2;

/**
 * Full-screen photo from IMAGE_URL (an http(s) URL or a "prefix:base64" MEM photo), zoomed by
 * pinching between 1x and 5x.
 */
public class ZoomImageActivity extends BaseDialogActivity {

    /**
     * The same key is used for the launch extra and the saved state, so a recreated activity finds
     * the url in either bundle.
     */
    private static final String IMAGE_URL = "IMAGE_URL";
    private String imageUrl;

    public static Intent createIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, ZoomImageActivity.class);
        intent.putExtra(IMAGE_URL, imageUrl);
        return intent;
    }

    /**
     * Shared with ZoomMultiImageActivity: loads the url and lets a pinch scale the image around
     * the fingers' focus point.
     */
    static void loadZoomable(final ImageView imageView, String url) {
        // Any url starting with "http", https included, goes to Picasso, which loads in the
        // background; the zoom set-up below runs at once, before the bitmap has arrived.
        if (url != null && url.startsWith("http")) {
            Picasso.get().load(url).into(imageView);
        } else if (url != null && !url.isEmpty()) {
            // A MEM photo comes as "prefix:base64"; only the part after the first ':' is the image.
            byte[] bytes = Base64.decode(url.substring(url.indexOf(':') + 1), Base64.DEFAULT);
            // With no ':' in the string, indexOf gives -1 and substring(0) decodes the whole
            // string; with "mem:xyz" decoding starts at index 4. decodeByteArray returns null for
            // bytes that are not an image, which leaves the view empty.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        // A null or empty url loads nothing, but the view still gets the pinch handling. Each call
        // makes its own matrix and scale, so every view zooms on its own.
        final Matrix matrix = new Matrix();
        // A one-element array lets the anonymous listener update the running scale, since captured
        // locals must be effectively final.
        final float[] scale = {1f};
        final ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        // The total scale is kept within 1 to 5. At 4x a 1.5 gesture would give 6,
                        // so it becomes 5 and the applied factor is 5/4 = 1.25; shrinking at 1x
                        // gives factor 1, a no-op.
                        float newScale = Math.max(1f, Math.min(scale[0] * d.getScaleFactor(), 5f));
                        float factor = newScale / scale[0];
                        scale[0] = newScale;
                        // The first pinch copies the matrix that the layout's scale type computed,
                        // so the image does not jump when switching to MATRIX. Later pinches only
                        // add to it.
                        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                            matrix.set(imageView.getImageMatrix());
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        }
                        // Scaling about the focus point keeps the spot between the fingers still.
                        matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                        imageView.setImageMatrix(matrix);
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is consumed, so the detector sees whole gestures and the view's own
                // click handling never runs.
                detector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        imageUrl = extras.getString(IMAGE_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        loadZoomable((ImageView) findViewById(R.id.zoomImage), imageUrl);
        i_2.v(findViewById(R.id.btnClose), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IMAGE_URL, imageUrl);
    }
}
