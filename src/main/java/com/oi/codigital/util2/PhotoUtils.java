/*
 * Image helpers for captured photos: creating the target file, EXIF-based rotation, scaling by
 * crop or fit, stamping text lines and compressing to Base64 under a size limit. scaleBitmap pairs
 * cropRect for the source region with fitRect for the output size, and drawLabels runs
 * rotateByExif before drawing. All methods are static and keep no state.
 */
package com.oi.codigital.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.oi.codigital.base.EncodedPhoto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class PhotoUtils {

    public static File createImageFile(Activity activity) throws IOException {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getFilesDir();
        // File.createTempFile adds its own random part between the "JPEG_<millis>_" prefix and the
        // .jpeg suffix, so calls in the same millisecond still get distinct files in the app's
        // internal files directory.
        File image = File.createTempFile(
                imageFileName,
                ".jpeg",
                storageDir
        );
        return image;
    }

    /**
     * Output size: FIT keeps the source aspect ratio inside minWidth x minHeight, bounded by the
     * relatively longer side, while CROP returns exactly minWidth x minHeight. E.g. 4000x3000 into
     * 800x800 gives 800x600 for FIT and 800x800 for CROP.
     */
    private static Rect fitRect(int width, int height, int minWidth, int minHeight, ScaleMode mode) {
        if (mode == ScaleMode.FIT) {
            float ratio = (float)width / (float)height;
            float minRatio = (float)minWidth / (float)minHeight;
            if (ratio > minRatio) {
                return new Rect(0, 0, minWidth, (int)((float)minWidth / ratio));
            } else {
                return new Rect(0, 0, (int)((float)minHeight * ratio), minHeight);
            }
        } else {
            return new Rect(0, 0, minWidth, minHeight);
        }
    }

    /**
     * Source region: CROP takes the largest centred area with the target aspect ratio, FIT uses
     * the whole image. E.g. 4000x3000 to 800x800: ratio 1.33 > 1, cutWidth 3000, cutDiff 500,
     * giving Rect(500, 0, 3500, 3000).
     */
    private static Rect cropRect(int width, int height, int minWidth, int minHeight, ScaleMode mode) {
        if (mode == ScaleMode.CROP) {
            float ratio = (float)width / (float)height;
            float minRatio = (float)minWidth / (float)minHeight;
            if (ratio > minRatio) {
                int cutWidth = (int)((float)height * minRatio);
                int cutDiff = (width - cutWidth) / 2;
                return new Rect(cutDiff, 0, cutWidth + cutDiff, height);
            } else {
                int cutHeight = (int)((float)width / minRatio);
                int cutDiff = (height - cutHeight) / 2;
                return new Rect(0, cutDiff, width, cutHeight + cutDiff);
            }
        } else {
            return new Rect(0, 0, width, height);
        }
    }

    /**
     * Draws the cropRect region of original into a new ARGB_8888 bitmap sized by fitRect, with
     * bitmap filtering for smoother scaling; original itself is not drawn on.
     */
    public static Bitmap scaleBitmap(Bitmap original, int minWidth, int minHeight, ScaleMode mode) {
        Rect cutRect = cropRect(original.getWidth(), original.getHeight(), minWidth, minHeight, mode);
        Rect measureRect = fitRect(original.getWidth(), original.getHeight(), minWidth, minHeight, mode);
        Bitmap result = Bitmap.createBitmap(measureRect.width(), measureRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(original, cutRect, measureRect, paint);
        return result;
    }

    public enum ScaleMode {
        CROP, FIT
    }

    /**
     * Starting at quality 90, passes try 90, 80, ... down to 10 before any resize, then each
     * further pass shrinks the bitmap to 90% per side. The length compared is the Base64 text
     * length, including the line breaks Base64.DEFAULT inserts, not the JPEG byte count.
     */
    public static EncodedPhoto compressToBase64(Bitmap bitmap, int quality, int maxBytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap stack = bitmap;
        byte[] byteArrayImage = null;
        String base64;
        // Lower the JPEG quality first, then shrink the bitmap until the Base64 text fits
        do {
            // The stream is reset each pass so only the latest JPEG attempt is encoded.
            baos.reset();
            stack.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byteArrayImage = baos.toByteArray();
            base64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            if (base64.length() > maxBytes && quality > 10) {
                quality -= 10;
            } else if (base64.length() > maxBytes) {
                stack = Bitmap.createScaledBitmap(stack, (int)(stack.getWidth() * 0.9), (int)(stack.getHeight() * 0.9), true);
            }
        } while (base64.length() > maxBytes);
        // Reports the final JPEG byte count, the Base64 length and the size of the possibly shrunk
        // bitmap; the quality reached is not returned.
        return new EncodedPhoto(base64, byteArrayImage.length, base64.length(), stack.getWidth(), stack.getHeight(), "");
    }

    /**
     * Returns the same bitmap instance when the orientation is normal or unrecognised or the file
     * cannot be read; only the 90, 180 and 270 degree cases build a new filtered copy, and flip
     * orientations fall to the default branch untouched.
     */
    public static Bitmap rotateByExif(String path, Bitmap bitmap) {
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270F);
                    break;
                default:
                    return bitmap;
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch(IOException e) {
            return bitmap;
        }
    }

    public static Bitmap drawLabels(Uri selectedImage, List<String> labelText) {
        // Reserves 56 px per label plus one, then 28 px each more; with two labels paddingY is 168
        // and paddingTotal 252, so the first baseline sits 126 px above the bottom edge.
        int paddingY = 56 * (labelText.size() + 1);
        int paddingTotal = paddingY + 28 * (labelText.size() + 1);
        Bitmap rawBitmap = BitmapFactory.decodeFile(selectedImage.getEncodedPath());
        // The raw decode is rotated first, so the labels land at the bottom of the upright image.
        Bitmap mutableBitmap = rotateByExif(selectedImage.getEncodedPath(), rawBitmap);

        // Copies onto a fresh bitmap of the same config so the text goes onto a mutable canvas.
        Bitmap resultBitmap = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), mutableBitmap.getConfig());

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(mutableBitmap, 0, 0, null);
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(56);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setAntiAlias(true);

        int pivotY = canvas.getHeight() - paddingTotal / 2;
        for (int i = 0; i < labelText.size(); ++i) {
            // Each line starts at x 16 with baselines 56 px apart, matching the 56 px text size.
            canvas.drawText(labelText.get(i), 16, pivotY + i * 56, textPaint);
        }
        return resultBitmap;
    }

    /**
     * Unlike rotateByExif, any failure reading the tag logs and returns null, and an unmatched
     * orientation gives angle 0, which still returns a new copy of the bitmap.
     */
    public static Bitmap rotateByFilePath(String imagePath, Bitmap bitmap) {
        int angle = 0;
        try {
            File sourceFile = new File(imagePath);
            ExifInterface exi = new ExifInterface(sourceFile.getAbsolutePath());
            switch (exi.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case 3:
                    angle = 180;
                    break;
                case 6:
                    angle = 90;
                    break;
                case 8:
                    angle = 270;
                    break;
                default:
                    angle = 0;
            }
        } catch (Exception e) {
            Log.e(PhotoUtils.class.getSimpleName(), e.getMessage());
            return null;
        }
        Matrix mat = new Matrix();
        mat.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
    }
}
