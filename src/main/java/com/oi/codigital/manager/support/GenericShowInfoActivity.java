/*
 * Shows one message, rendered from HTML, with an icon, and closes when the close view is tapped.
 * createIntent packs the message and the icon id, and onCreate reads them back under the same
 * keys.
 */
package com.oi.codigital.manager.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GenericShowInfoActivity extends AppCompatActivity {

    /**
     * Extra keys written by createIntent and read back in onCreate.
     */
    public static final String ID_ICON = "idIcon";
    public static final String MESSAGE = "message";

    public static Intent createIntent(String message, int idIcon, Context context) {
        Intent intent = new Intent(context, GenericShowInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE, message);
        bundle.putInt(ID_ICON, idIcon);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_show_info);
        // These ids come from the app's R, so the layout must declare them
        // under those names.
        TextView text = (TextView) findViewById(com.vtal.codigital.R.id.text);
        ImageView icon = (ImageView) findViewById(com.vtal.codigital.R.id.icon);
        // The close listener is attached before the extras check, so the screen can be closed even
        // when nothing was passed.
        i_2.v((ImageView) findViewById(R.id.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenericShowInfoActivity.this.finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Without extras the text and icon keep their layout defaults.
        if (bundle == null) return;


        // API 24 and later use the overload that takes a mode flag; older versions use the
        // one-argument form. A missing message renders as empty text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text.setText(Html.fromHtml(bundle.getString(MESSAGE, ""), Html.FROM_HTML_MODE_LEGACY));
        } else {
            text.setText(Html.fromHtml(bundle.getString(MESSAGE, "")));
        }

        // The icon id reads as 0 when it was not passed.
        icon.setImageResource(bundle.getInt(ID_ICON, 0));
    }
}
