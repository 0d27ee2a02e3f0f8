/*
 * Base activity that takes a photo with the device camera app and can hand the file to
 * SnapPhotoAsyncTask for encoding. takePhoto or launchCamera creates a target file and starts the
 * camera. onActivityResult then calls onPhotoCaptured and, when processing is on, onEncodedPhoto
 * and onPhotoReady; it calls onCaptureFailed on error. Subclasses override these empty hooks.
 */
package com.oi.codigital.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.oi.codigital.util2.DeviceInfo;
import com.oi.codigital.util2.PhotoUtils;
import com.oi.codigital.view.BaseDialogActivity;

import java.io.File;
import java.io.IOException;

public abstract class SnapPhotoActivity extends BaseDialogActivity {

  /**
   * The camera writes to this path. It is set before the camera starts and read again in
   * onActivityResult, which may run in a recreated instance.
   */
  private String photoPath = "";
  /**
   * When false, onActivityResult reports only the captured file and skips encoding.
   */
  private boolean processPhoto = true;

  private File createImageFile() throws IOException {
    return PhotoUtils.createImageFile(this);
  }

  public void onPhotoCaptured(Uri uri) { }

  public void onEncodedPhoto(EncodedPhoto encodedPhoto) { }

  public void onPhotoReady(EncodedPhoto encodedPhoto, Bitmap image) { }

  public void onCaptureFailed() { }

  public String getCameraPackage() {
    return DeviceInfo.getCameraAppPackage(getPackageManager());
  }

  protected void launchCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    takePictureIntent.setPackage(getCameraPackage());
    Context context = this;

    // If no app handles the intent, the method returns without starting anything and without
    // calling onCaptureFailed.
    if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
      File imageFile = null;

      try {
        imageFile = createImageFile();
      } catch (IOException ex) {
        Log.e("SnapPhotoActivity", ex.toString());
      }

      if (imageFile != null) {
        photoPath = imageFile.getAbsolutePath();
        // The file is shared through a FileProvider under this authority, so the camera app
        // receives a content Uri to write to.
        Uri photoUri = FileProvider.getUriForFile(context, "com.vtal.codigital", imageFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
          // request code 1 identifies the camera result in onActivityResult
          startActivityForResult(takePictureIntent, 1);
        } catch (IllegalStateException e) {
          onCaptureFailed();
        }
      } else {
        onCaptureFailed();
      }
    }
  }

  protected void takePhoto(boolean processPhoto) {
    this.processPhoto = processPhoto;
    launchCamera();
  }

  @Override
  protected void onExtrasReceived(Bundle bundle) {
    // Reads back the keys written in onSaveInstanceState. A missing path key leaves photoPath
    // null; a missing flag defaults to processing on.
    photoPath = bundle.getString("CURRENT_PHOTO_PATH");
    processPhoto = bundle.getBoolean("PROCESS_PHOTO", true);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    showFullScreenProgress(this);

    // Request code 1 matches launchCamera. Every branch ends in dismissFullScreenProgress, either here or
    // in a task callback.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      onPhotoCaptured(Uri.parse(photoPath));
      if (processPhoto) {
        new SnapPhotoAsyncTask(photoPath, new SnapPhotoAsyncTask.Callback() {
          @Override public void onError() {
            dismissFullScreenProgress();
            onCaptureFailed();
          }

          @Override public void onSuccess(EncodedPhoto encodedPhoto, Bitmap image) {
            dismissFullScreenProgress();
            onEncodedPhoto(encodedPhoto);
            onPhotoReady(encodedPhoto, image);
          }
        }).execute();
      } else {
        dismissFullScreenProgress();
      }
    } else {
      dismissFullScreenProgress();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saves the path and flag so that a result delivered to a recreated activity still finds the
    // photo file.
    outState.putString("CURRENT_PHOTO_PATH", photoPath);
    outState.putBoolean("PROCESS_PHOTO", processPhoto);
    super.onSaveInstanceState(outState);
  }
}
