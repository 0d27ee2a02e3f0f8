/*
 * Shows a yes or no confirmation screen and returns the choice. Callers build the launching intent
 * with createIntent, which puts the two texts and an image id into its extras, and they may add
 * their own keys. Confirm, cancel and back all return that same launching intent with RESULT_OK
 * and IS_CONFIRM set to true or false. As a result, the caller's keys travel back to
 * onActivityResult unchanged.
 */
package com.oi.codigital.manager.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GenericConfirmActivity extends AppCompatActivity {
    /**
     * Extra keys shared with callers; IS_CONFIRM is the one callers read to learn the choice.
     */
    public static final String PRIMARY_TEXT = "primaryText";
    public static final String SECONDARY_TEXT = "secondaryText";
    public static final String IMAGE_ID = "imageId";
    public static final String IS_CONFIRM = "isConfirm";

    @BindView(R.id.btnGoBack)
    Button cancel;
    @BindView(R.id.btnConfirmAuthorization)
    Button confirm;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.principalText)
    TextView primaryTextView;
    @BindView(R.id.secondaryText)
    TextView secondaryTextView;

    /**
     * Returns the calling intent rather than a new one, so any keys the caller added, such as
     * superRegister, reach onActivityResult.
     */
    private View.OnClickListener createButtonListener(final boolean isConfirm) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent callingIntent = getIntent();
                Bundle bundleIntent = callingIntent.getExtras();

                // An intent without extras is returned as it is, with no IS_CONFIRM in it.
                if (bundleIntent != null) {
                    bundleIntent.putBoolean(GenericConfirmActivity.IS_CONFIRM,isConfirm);
                    callingIntent.putExtras(bundleIntent);
                }

                // Cancel also uses RESULT_OK; the choice lives only in IS_CONFIRM.
                setResult(RESULT_OK,callingIntent);
                finish();
            }
        };
    }

    public static Intent createIntent(String primaryText, String secondaryText, int idImage, Context context) {
        Intent intent = new Intent(context, GenericConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PRIMARY_TEXT, primaryText);
        bundle.putString(SECONDARY_TEXT, secondaryText);
        bundle.putInt(IMAGE_ID, idImage);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Back counts as cancel: it returns the same intent with IS_CONFIRM false.
     */
    @Override
    public void onBackPressed(){
        Intent callingIntent = getIntent();
        Bundle bundleIntent = callingIntent.getExtras();

        if (bundleIntent != null) {
            bundleIntent.putBoolean(GenericConfirmActivity.IS_CONFIRM,false);
            callingIntent.putExtras(bundleIntent);
        }

        setResult(RESULT_OK,callingIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_confirm);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras the screen keeps the layout's defaults, and neither button gets a
        // listener.
        if (bundle == null) return;

        String primaryText = bundle.getString(PRIMARY_TEXT);
        String secondaryText = bundle.getString(SECONDARY_TEXT);
        // Reads as 0 when the key is missing.
        int idImage = bundle.getInt(IMAGE_ID);

        primaryTextView.setText(primaryText);
        secondaryTextView.setText(secondaryText);
        imageView.setImageResource(idImage);
        i_2.v(cancel,createButtonListener(false));
        i_2.v(confirm,createButtonListener(true));

    }

}
