/*
 * Assigns the recycler view and no-data message fields of FileDownloadFragment from the inflated
 * layout, failing if either id is missing.
 */
package com.oi.codigital.fileDonwload.fileDownloadFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class FileDownloadFragment_ViewBinding implements Unbinder {
  public FileDownloadFragment_ViewBinding(final FileDownloadFragment target, View source) {
    target.file_download_recycler_view = Utils.findRequiredViewAsType(source, R.id.file_download_recycler_view, "field 'file_download_recycler_view'", RecyclerView.class);
    target.no_data_message = Utils.findRequiredViewAsType(source, R.id.no_data_message, "field 'no_data_message'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
