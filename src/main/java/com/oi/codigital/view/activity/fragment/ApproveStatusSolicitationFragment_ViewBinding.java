/*
 * Connects ApproveStatusSolicitationFragment's annotated fields and click handlers to the inflated
 * layout, in the form ButterKnife.bind uses. The constructor looks up each required view by id,
 * casts it and assigns it to the fragment field. For the two buttons it also keeps the view and
 * passes it, with a debounced listener, to i_2.v. unbind undoes this: it nulls every fragment
 * field and clears the two buttons' listeners. After that, the fragment's view methods can no
 * longer run.
 */
package com.oi.codigital.view.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ApproveStatusSolicitationFragment_ViewBinding implements Unbinder
{
    /**
     * unbind sets this to null, and a null value marks the binding as already released.
     */
    private ApproveStatusSolicitationFragment target;

    /**
     * Kept only so that unbind can clear this button's listener.
     */
    private View viewBtnAction;

    private View viewBtnCancelCallVoicer;

    public ApproveStatusSolicitationFragment_ViewBinding(final ApproveStatusSolicitationFragment fragment, View view)
    {
        this.target = fragment;
        // The quoted description names the field in the error Utils raises when the id is missing
        // or the view has another type.
        fragment.textViewHour = Utils.findRequiredViewAsType(view, R.id.textViewHour, "field 'textViewHour'", TextView.class);
        fragment.imageFragment = Utils.findRequiredViewAsType(view, R.id.imageFragment, "field 'imageFragment'",
            ImageView.class);

        // findRequiredView and castView are called separately so the same view object can be kept
        // and also given a listener.
        View actionView = Utils.findRequiredView(view, R.id.btnAction, "field 'btnAction' and method 'onActioButton'");
        fragment.btnAction = Utils.castView(actionView, R.id.btnAction, "field 'btnAction'", Button.class);
        this.viewBtnAction = actionView;
        // DebouncingOnClickListener collapses rapid repeated clicks into one doClick, which calls
        // onActioButton.
        i_2.v(actionView, new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                fragment.onActioButton();
            }
        });

        View cancelView = Utils.findRequiredView(view, R.id.btnCancelCallVoicer, "field 'btnCancelCallVoicer' and method " +
            "'onCancelNewRequest'");
        fragment.btnCancelCallVoicer = Utils.castView(cancelView, R.id.btnCancelCallVoicer, "field 'btnCancelCallVoicer'", Button.class);
        this.viewBtnCancelCallVoicer = cancelView;
        i_2.v(cancelView, new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                fragment.onCancelNewRequest();
            }
        });

        fragment.textMsgApproveStatus = Utils.findRequiredViewAsType(view, R.id.viewMsgStatusSolicitacao, "field 'textMsgApproveStatus'", TextView.class);
        fragment.textStatusSolicitacao = Utils.findRequiredViewAsType(view, R.id.viewStatusSolicitacao, "field 'textStatusSolicitacao'", TextView.class);

        fragment.textMsgDeniedSolicitacao = Utils.findRequiredViewAsType(view,
            R.id.viewMsgDeniedSolicitacao, "field 'textMsgDeniedSolicitacao'", TextView.class);

    }

    /**
     * Clears the bound fields and removes the click listeners.
     */
    public void unbind()
    {
        ApproveStatusSolicitationFragment target = this.target;
        // The early return makes a second unbind a no-op; without it the listener fields, already
        // null, would be dereferenced.
        if (target == null)
        {
            return;
        }
        this.target = null;

        target.textViewHour = null;
        target.imageFragment = null;
        target.btnAction = null;
        target.btnCancelCallVoicer = null;
        target.textMsgApproveStatus = null;
        target.textStatusSolicitacao = null;
        target.textMsgDeniedSolicitacao = null;

        viewBtnAction.setOnClickListener(null);
        viewBtnAction = null;
        viewBtnCancelCallVoicer.setOnClickListener(null);
        viewBtnCancelCallVoicer = null;
    }
}
