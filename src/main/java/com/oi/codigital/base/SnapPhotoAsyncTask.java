/*
 * Processes a captured photo file off the main thread and reports the outcome through a Callback
 * on the main thread. A null result from the background step means failure.
 */
package com.oi.codigital.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.oi.codigital.util2.PhotoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Loads the photo file, fixes its orientation, scales it, deletes the file and Base64-encodes the result. */
public class SnapPhotoAsyncTask extends AsyncTask<Void, Void, EncodedPhoto> {

  private String path;
  private Callback callback;
  /**
   * Keeps the scaled image from doInBackground so that onPostExecute can pass it along with the
   * encoded photo.
   */
  private Bitmap bitmap;

  interface Callback {
    void onSuccess(EncodedPhoto encodedPhoto, Bitmap image);

    void onError();
  }

  SnapPhotoAsyncTask(String path, Callback callback) {
    this.path = path;
    this.callback = callback;
  }

  private void deleteFile(String path) {
    try {
      File file = new File(path);
      if (file.exists()) {
        boolean deleted = file.delete();
        Log.i(SnapPhotoAsyncTask.class.getSimpleName(), "deleted: " + deleted);
      }
    } catch (SecurityException e) {
      Log.e(SnapPhotoAsyncTask.class.getSimpleName(), e.getMessage());
    } catch (NullPointerException e) {
      Log.e(SnapPhotoAsyncTask.class.getSimpleName(), e.getMessage());
    }
  }

  /**
   * Base64 DEFAULT flags wrap lines with newlines. For example, 3000 JPEG bytes give 4000
   * characters in 53 lines, so encodedSize is 4053 while photoSize is 3000.
   */
  private EncodedPhoto encodePhoto(Bitmap image) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
    byte[] bytes = baos.toByteArray();
    String encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);

    long bytesLength = bytes.length;
    long stringLength = encodedImage.getBytes().length;

    return new EncodedPhoto(encodedImage, bytesLength, stringLength, "");
  }

  private Bitmap decodeFile(String path) {
    return BitmapFactory.decodeFile(path);
  }

  private Bitmap correctOrientation(Bitmap image) {
    return PhotoUtils.rotateByFilePath(path, image);
  }

  @Override protected EncodedPhoto doInBackground(Void... voids) {
    try {
      Bitmap image = decodeFile(path);
      // An unreadable file yields null here, which leads to onError, and the file is not deleted.
      if (image == null) return null;
      image = correctOrientation(image);
      bitmap = PhotoUtils.scaleBitmap(image,
          1080, 720, PhotoUtils.ScaleMode.FIT);

      // The file is deleted only after decoding succeeded, and before encoding runs.
      deleteFile(path);
      return encodePhoto(bitmap);
    } catch (OutOfMemoryError e) {
      Log.e(SnapPhotoAsyncTask.class.getSimpleName(), e.getMessage());
      return null;
    }
  }

  @Override protected void onPostExecute(EncodedPhoto encodedPhoto) {
    if (encodedPhoto != null) {
      callback.onSuccess(encodedPhoto, bitmap);
    } else {
      callback.onError();
    }
  }
}
