/*
 * Connects GenericInitPageFragment's annotated fields and click handlers to the views of its
 * inflated layout, and undoes that in unbind. The constructor looks up every id with the
 * ButterKnife Utils helpers, which fail when a required view is missing. Each clickable view is
 * stored in its own field and passed to i_2.v together with a DebouncingOnClickListener whose
 * doClick calls the matching fragment method.
 */
package com.oi.codigital.fragments.generic.initpage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GenericInitPageFragment_ViewBinding implements Unbinder {
    private GenericInitPageFragment target;
    /**
     * Clickable views kept so unbind can clear their listeners: view3 is ivClose, view1 btnClose,
     * view2 btIniciar and view0 whiteButton.
     */
    private View view3, view1, view2, view0;

    public GenericInitPageFragment_ViewBinding(final GenericInitPageFragment target, View source) {
        this.target = target;
        target.boxTotalPage = Utils.findRequiredViewAsType( source, R.id.totalPagePulse, "field 'boxTotalPage'", LinearLayout.class);
        // ivClose is both a field and a click target, so its view is fetched once untyped and then
        // cast, rather than fetched typed like boxTotalPage.
        view3 = Utils.findRequiredView( source, R.id.ivClose, "field 'ivClose' and method 'onPressIvClose'" );
        target.ivClose = Utils.castView( view3, R.id.ivClose, "field 'ivClose'", LinearLayout.class);
        i_2.v( view3, new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onPressIvClose();
            }
        });

        view1 = Utils.findRequiredView(source, R.id.btnClose, "field 'icon1' and method 'btnOnClose'");
        target.icon1 = Utils.castView(view1, R.id.btnClose, "field 'icon1'", ImageButton.class);
        i_2.v( view1, new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.btnOnClose();
            }
        });

        target.icon2 = Utils.findRequiredViewAsType( source, R.id.ivConfigRede, "field 'icon2'", ImageView.class );
        target.title = Utils.findRequiredViewAsType( source, R.id.textView11, "field 'title'", TextView.class );
        target.description = Utils.findRequiredViewAsType( source, R.id.txtChangeExplain, "field 'description'", TextView.class );

        view2 = Utils.findRequiredView(source, R.id.btIniciar, "field 'yellowButton' and method 'btnYellowOnClick'");
        target.yellowButton = Utils.castView(view2, R.id.btIniciar, "field 'yellowButton'", Button.class);
        i_2.v( view2, new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.btnYellowOnClick();
            }
        });

        view0 = Utils.findRequiredView(source, R.id.whiteButton, "field 'whiteButton' and method 'btnWhiteOnClick'");
        target.whiteButton = Utils.castView(view0, R.id.whiteButton, "field 'whiteButton'", Button.class);
        i_2.v( view0, new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.btnWhiteOnClick();
            }
        });
    }

    /**
     * Clears the target's view fields and the click listeners set in the constructor.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared. Then every view field on
        // both the fragment and this binding is nulled, so neither keeps the layout alive after
        // unbind.
        GenericInitPageFragment target = this.target;
        this.target = null;
        target.boxTotalPage = null;
        target.ivClose = null;
        target.icon1 = null;
        target.icon2 = null;
        target.title = null;
        target.description = null;
        target.yellowButton = null;
        target.whiteButton = null;
        view3.setOnClickListener(null);
        view3 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view0.setOnClickListener(null);
        view0 = null;
    }
}
