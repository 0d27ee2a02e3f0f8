/*
 * Presents an update screen whose layout and beta flag arrive as intent extras built by the two
 * factory methods. Its buttons are wired to an UpdateRequester that also receives this activity as
 * its AutoUpdateListener. When the requester hands back a downloaded body, installPackage streams
 * it into a PackageInstaller session and commits it with a PendingIntent aimed at this same
 * activity under a fixed action. The installer's outcome then arrives through onNewIntent.
 * Cancelling returns RESULT_OK with an empty intent and closes the screen.
 */
package com.oi.codigital.activity.autoupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import c.a.a.a.i_2;

import com.oi.codigital.autoupdate.UpdateRequester;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AutoUpdateActivity
        extends BaseDialogActivity
        implements AutoUpdateListener {

    /**
     * Extra key for the beta flag. It is carried as a String, defaults to "false" in onCreate and
     * is passed unchanged to requestUpdate.
     */
    public static final String IS_BETA = "IS_BETA";
    /**
     * Extra key for the layout resource id that onCreate inflates.
     */
    public static final String LAYOUT_FILE = "LAYOUT_FILE";

    private UpdateRequester controller;

    public static Intent createIncompatibleIntent(Context context, String beta) {
        Intent intent = new Intent(context, AutoUpdateActivity.class);
        intent.putExtra(LAYOUT_FILE, R.layout.activity_version_incompatible);
        intent.putExtra(IS_BETA, beta);
        return intent;
    }

    public static Intent createNewVersionIntent(Context context, String beta) {
        Intent intent = new Intent(context, AutoUpdateActivity.class);
        intent.putExtra(LAYOUT_FILE, R.layout.activity_new_version);
        intent.putExtra(IS_BETA, beta);
        return intent;
    }

    /**
     * Created on first use, with this activity passed for both constructor arguments.
     */
    public UpdateRequester getController() {
        if (this.controller == null) {
            this.controller = new UpdateRequester(this, this);
        }
        return this.controller;
    }

    @Override
    public void showInstallError() {
        showSimpleDialog("Atenção", "Erro ao instalar a nova versão", "OK", this);
    }

    @Override
    public void onCancelled() {
        showFullScreenProgress(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the incompatible-version layout when the extra is absent.
        setContentView(getIntentExtra(LAYOUT_FILE, Integer.class, Integer.valueOf(R.layout.activity_version_incompatible)).intValue());
        final String beta = getIntentExtra(IS_BETA, String.class, "false");
        Button button = (Button) findViewById(R.id.btnUpdate);
        Button cancel = (Button) findViewById(R.id.btnCancel);
        // Each button is looked up by id and gets a listener through i_2.v only if the inflated
        // layout contains it.
        if (button != null) {
            i_2.v(button, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getController().requestUpdate(beta);
                }
            });
        }
        if (cancel != null) {
            i_2.v(cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // This action matches the one set on the commit callback intent in installPackage, and
        // other intents are ignored.
        if ("com.example.android.apis.content.SESSION_API_PACKAGE_INSTALLED".equals(intent.getAction())) {
            int status = extras.getInt("android.content.pm.extra.STATUS");
            String message = extras.getString("android.content.pm.extra.STATUS_MESSAGE");
            // In PackageInstaller terms, -1 is STATUS_PENDING_USER_ACTION and 0 is STATUS_SUCCESS.
            // Success does nothing here, and every other status shows the error dialog.
            if (status != -1) {
                if (status != 0) {
                    showInstallError();
                }
            } else {
                // The installer needs the user to confirm the installation
                startActivity((Intent) extras.get("android.intent.extra.INTENT"));
            }
        }
    }

    @Override
    public void installPackage(ResponseBody update) {
        PackageInstaller.Session session = null;
        try {
            PackageInstaller packageInstaller = getPackageManager().getPackageInstaller();
            // SessionParams(1) is MODE_FULL_INSTALL. The created session id is opened at once.
            session = packageInstaller.openSession(packageInstaller.createSession(new PackageInstaller.SessionParams(1)));
            writeApk(session, update);
            Intent intent = new Intent(this, AutoUpdateActivity.class);
            intent.setAction("com.example.android.apis.content.SESSION_API_PACKAGE_INSTALLED");
            // The installer reports back through this PendingIntent with request code 0.
            // FLAG_MUTABLE lets it add the status extras that onNewIntent reads.
            session.commit(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE).getIntentSender());
        } catch (IOException e) {
            if (session != null) {
                session.abandon();
            }
            throw new RuntimeException("Couldn't install package", e);
        } catch (RuntimeException e) {
            if (session != null) {
                session.abandon();
            }
            throw e;
        }
    }

    /**
     * Streams the update body into the session entry "package" in 16 KB chunks. The declared
     * length passed to openWrite is update.contentLength().
     */
    private void writeApk(PackageInstaller.Session session, ResponseBody update) throws IOException {
        OutputStream out = session.openWrite("package", 0, update.contentLength());
        try {
            InputStream is = update.byteStream();
            try {
                byte[] buffer = new byte[16384];
                while (true) {
                    // read returns -1 at end of stream, and only the n bytes actually read are
                    // written.
                    int n = is.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
            } catch (Throwable e) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable closeError) {
                    }
                }
                throw e;
            }
            if (is != null) {
                is.close();
            }
        } catch (Throwable e) {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable closeError) {
                }
            }
            throw e;
        }
        if (out != null) {
            out.close();
        }
    }

}
