/*
 * Hosts the downloadable-document list and saves a fetched document as a PDF. onCreate binds the
 * header and has the presenter show FileDownloadFragment, which reads the Document list and the
 * block flag from this activity through FileDownloadFragmentListener. A tap sets the block and
 * calls downloadFile, which goes to the presenter. The presenter's callback clears the block and,
 * on success, calls saveDecodedFile, which decodes the Base64 content into the public Downloads
 * directory and announces it with a notification and a toast. The list and the flag arrive in
 * extras and are written back under the same keys when state is saved.
 */
package com.oi.codigital.fileDonwload;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.fileDonwload.presenter.FileDownloadPresenter;
import com.oi.codigital.fileDonwload.fileDownloadFragment.FileDownloadFragment;
import com.oi.codigital.model.Document;
import com.oi.codigital.notification.NotificationHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadActivity extends BaseDialogActivity implements FileDownloadView, FileDownloadFragment.FileDownloadFragmentListener{
    private final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    @BindView(R.id.ba_refresh_area) LinearLayout ba_refresh_area;
    @BindView(R.id.header_title_text_view) TextView header_title_text_view;

    private FileDownloadPresenter presenter;
    private boolean listBlocked = false;
    private List<Document> files = new ArrayList<>();

    /**
     * Created lazily; downloadFile reads the field directly, so it relies on onCreate having
     * called this first.
     */
    public FileDownloadPresenter getPresenter(){
        if(presenter == null){
            presenter =  new FileDownloadPresenter(this);
        }
        return  presenter;
    }


    public void setupHeader(){
        ba_refresh_area.setVisibility(LinearLayout.GONE);
        header_title_text_view.setText(getString(R.string.sst_knowledge));
    }


    @Override
    public void saveDecodedFile(Document document){
        try {
            // The file name is the document name plus .pdf, so a document named manual is written
            // to the Downloads path followed by /manual.pdf.
            String TextFilePath = this.downloadDir + "/" + document.getDocumentName() +".pdf";
            File textFile = new File(TextFilePath);
            String baseDirPath = new File(this.downloadDir).getCanonicalPath();
            // Rejects any name whose canonical path falls outside the download directory. For
            // example, the name ../x resolves to the directory's parent, does not start with the
            // base plus separator, and only an error toast is shown.
            if (!textFile.getCanonicalPath().startsWith(baseDirPath + File.separator)) {
                this.showToast(getString(R.string.sst_knowledge_download_specific_file_error));
                return;
            }
            byte[] decodedString = Base64.decode(document.getEncodedDocument(), Base64.DEFAULT);
            InputStream in = new ByteArrayInputStream(decodedString);

            BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
            OutputStream out = new FileOutputStream(textFile);
            try {
                // Copies the decoded bytes in 4096-byte chunks until read returns -1.
                byte[] buf = new byte[4096];
                int bytesRead;
                while ((bytesRead = bufferedInputStream.read(buf, 0, buf.length))!=-1) {
                    out.write(buf, 0, bytesRead);
                }
                out.flush();
                String message = getString(R.string.sst_knowledge_download_specific_file_success,document.getDocumentName());
                Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                getContext();
                NotificationHelper.showNotification(this,message,intent, 101, 1);
                this.showToast(getString(R.string.sst_knowledge_download_specific_file_success,document.getDocumentName()));
            } catch (IOException e) {
                // A failed copy shows the error toast; the streams are still closed in the finally
                // block.
                this.showToast(getString(R.string.sst_knowledge_download_specific_file_error));
            } finally {
                out.close();
                in.close();
                bufferedInputStream.close();
            }
        } catch (IOException e) {
            // Covers failures of getCanonicalPath, of opening the output file and of closing the
            // streams in the inner finally block.
            this.showToast(getString(R.string.sst_knowledge_download_specific_file_error));
        }
    }

    @Override
    public List<Document> getFiles(){
        return this.files;
    }

    @Override
    public boolean isListBlocked(){
        return this.listBlocked;
    }

    @Override
    protected void onExtrasReceived(Bundle extras){
        super.onExtrasReceived(extras);
        // These keys match the ones written in onSaveInstanceState.
        this.listBlocked = extras.getBoolean("FILE_DOWNLOAD_LIST_BLOCK");
        this.files = extras.getParcelableArrayList("SST_KNOWLEDGE_EXTRA");
    }

    @Override
    public void downloadFile(String id){
        this.presenter.downloadFile(id);
    }

    @Override
    public void setListBlocked(boolean block){
        this.listBlocked = block;
    }

    @Override
    public void onBackPressed() {
        // Back pops a fragment only while more than one is on the back stack; otherwise it closes
        // the activity.
        if(this.getSupportFragmentManager().getBackStackEntryCount() > 1){
            this.getSupportFragmentManager().popBackStack();
        }else{
            finish();
        }
    }

    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    public void onClickBackArea(){ this.onBackPressed(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        ButterKnife.bind(this);
        this.setupHeader();
        // Zero asks for the list without popping a previous fragment first.
        this.getPresenter().showFileList(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("FILE_DOWNLOAD_LIST_BLOCK", listBlocked);
        outState.putParcelableArrayList("SST_KNOWLEDGE_EXTRA", (ArrayList<? extends Parcelable>) files);
    }
}
