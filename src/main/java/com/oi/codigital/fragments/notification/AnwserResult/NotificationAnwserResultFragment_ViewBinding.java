/*
 * Binds the result fragment's image, title and description views, and the resend and back buttons,
 * from the inflated layout. Each button also gets a debouncing click listener, passed through
 * i_2.v, that forwards to onClickBtnReSend or onClickBtnBack. Both listeners capture the target
 * given to the constructor. unbind clears the stored target and the fragment's view fields. A
 * second call throws IllegalStateException.
 */
package com.oi.codigital.fragments.notification.AnwserResult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NotificationAnwserResultFragment_ViewBinding implements Unbinder {
	private NotificationAnwserResultFragment target;


	public NotificationAnwserResultFragment_ViewBinding(final NotificationAnwserResultFragment target, View AppComponent) {
		this.target = target;
		target.imageView = Utils.findRequiredViewAsType(AppComponent, R.id.imageView, "field \'imageView\'", ImageView.class);
		target.textView = Utils.findRequiredViewAsType(AppComponent, R.id.textView, "field \'textView\'", TextView.class);
		target.textViewDescription = Utils.findRequiredViewAsType(AppComponent, R.id.textViewDescription, "field \'textViewDescription\'", TextView.class);
		// Fetched untyped so one reference serves both the Button field and the click listener.
		View viewClient = Utils.findRequiredView(AppComponent, R.id.btnReSend, "field \'btnReSend\' and method \'onClickBtnReSend\'");
		target.btnReSend = Utils.castView(viewClient, R.id.btnReSend, "field \'btnReSend\'", Button.class);
		// Rapid repeat taps are dropped, so a quick double tap triggers one resend.
		i_2.v(viewClient, new DebouncingOnClickListener() {
			public void doClick(View AppComponent) {
				target.onClickBtnReSend();
			}
		});
		View viewBA = Utils.findRequiredView(AppComponent, R.id.btnBack, "field \'btnBack\' and method \'onClickBtnBack\'");
		target.btnBack = Utils.castView(viewBA, R.id.btnBack, "field \'btnBack\'", Button.class);
		i_2.v(viewBA, new DebouncingOnClickListener() {
			public void doClick(View AppComponent) {
				target.onClickBtnBack();
			}
		});
	}

	@Override
	public void unbind() {
		NotificationAnwserResultFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so a later unbind hits the guard above.
		this.target = null;
		target.imageView = null;
		target.textView = null;
		target.textViewDescription = null;
		target.btnReSend = null;
		target.btnBack = null;
	}
}
