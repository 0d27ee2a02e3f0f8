/*
 * Binds the field-transfer fragment's views from the inflated layout and routes action-button taps
 * to onClickBtnActon. unbind nulls every bound field again.
 */
package com.oi.codigital.PendFieldTransfer.pendingFieldTransfer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendingFieldTransferFragment_ViewBinding implements Unbinder {
	private PendingFieldTransferFragment target;

	public PendingFieldTransferFragment_ViewBinding(final PendingFieldTransferFragment target, View source) {
		this.target = target;
		target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
		target.reasonArrow = Utils.findRequiredViewAsType(source, R.id.reasonArrow, "field 'reasonArrow'", ImageView.class);
		// The button view is both a field and the click target, so it is found once and then cast
		// to Button.
		View btnActionView = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClickBtnActon'");
		target.btnAction = Utils.castView(btnActionView, R.id.btnAction, "field 'btnAction'", Button.class);
		// DebouncingOnClickListener is ButterKnife's listener for ignoring rapid repeated taps, so
		// onClickBtnActon is reached through doClick.
		i_2.v(btnActionView, new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBtnActon();
			}
		});
		target.mainLayout = Utils.findRequiredViewAsType(source, R.id.pendNet_main_layout, "field 'mainLayout'", ViewGroup.class);
		// containerItem and itemLabel are bound as plain View; the fragment only changes their
		// visibility.
		target.containerItem = Utils.findRequiredView(source, R.id.containerItem, "field 'containerItem'");
		target.itemLabel = Utils.findRequiredView(source, R.id.itemLabel, "field 'itemLabel'");
		target.item = Utils.findRequiredViewAsType(source, R.id.itens, "field 'item'", TextView.class);
	}

	@Override
	public void unbind() {
		PendingFieldTransferFragment target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		// Every field set in the constructor is cleared here, so the fragment keeps no views after
		// unbind.
		target.reason = null;
		target.reasonArrow = null;
		target.btnAction = null;
		target.mainLayout = null;
		target.containerItem = null;
		target.itemLabel = null;
		target.item = null;
	}
}
