/*
 * Shows a close-only screen. onCreate inflates the layout, binds the toolbar and two header areas
 * through ButterKnife, puts a title text in the middle area and a close icon in the right area,
 * and gives both the icon and the right area a listener that finishes the activity. Every
 * overridden callback, touch dispatch and configuration change included, first hands the activity
 * to a static method on i_2 and then calls the superclass. The static block sets b_2.a once per
 * class load.
 */
package com.oi.codigital.activity.guidedservice.InfoInterviewClient;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.b_2;
import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class infoInterviewClientActivity extends Activity {
    static {
        try {
            // Sets the flag only while it is still false; any Throwable raised while touching b_2
            // is caught and dropped, so loading the activity class goes on.
            if (!b_2.a) {
                b_2.a = true;
            }
        } catch (Throwable e) {
        }
    }

    @BindView(R.id.headerMiddleArea)
    RelativeLayout headerMiddleArea;
    @BindView(R.id.headerRightArea)
    RelativeLayout headerRightArea;
    @BindView(R.id.toolbar)
    Toolbar toolbarlayout;

    // Each lifecycle callback is reported to the c.a.a.a library before the framework handles it.
    @Override
    protected void onCreate(Bundle bundle) {
        i_2.g(this, bundle);
        super.onCreate(bundle);
        setContentView(R.layout.activity_info_interview_client);
        // Must come after setContentView, since the binding looks the three header views up in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        this.toolbarlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryReset));
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.guided_service));
        textView.setTextColor(getResources().getColor(R.color.colorBlankBackground));
        this.headerMiddleArea.addView(textView);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.fechar_branco);
        i_2.v(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoInterviewClientActivity.this.finish();
            }
        });
        // Clears whatever the layout put in the right area, so the close icon added below is its
        // only child.
        this.headerRightArea.removeAllViews();
        i_2.v(this.headerRightArea, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoInterviewClientActivity.this.finish();
            }
        });
        this.headerRightArea.addView(imageView);
        // Padding values are raw pixels, so the tappable area around the icon does not scale with
        // screen density.
        this.headerRightArea.setPadding(30, 20, 30, 20);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Whether the event is consumed is decided by the superclass alone.
        i_2.a(this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        i_2.f(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        i_2.h(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        i_2.i(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        i_2.j(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        i_2.k(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        i_2.l(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        i_2.n(this);
        super.onStop();
    }
}
