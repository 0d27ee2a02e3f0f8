package com.oi.codigital.fragments.notification.AnwserResult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the result layout's views into the fragment and forwards clicks on btnReSend and btnBack
 * to the matching click methods.
 */
public class NotificationAnwserResultFragment_ViewBinding implements Unbinder {

	public NotificationAnwserResultFragment_ViewBinding(final NotificationAnwserResultFragment target, View AppComponent) {
		target.imageView = c_2.d(AppComponent, R.id.imageView, "field \'imageView\'", ImageView.class);
		target.textView = c_2.d(AppComponent, R.id.textView, "field \'textView\'", TextView.class);
		target.textViewDescription = c_2.d(AppComponent, R.id.textViewDescription, "field \'textViewDescription\'", TextView.class);
		// The same view instance serves as both the btnReSend field and its click source.
		View viewClient = c_2.c(AppComponent, R.id.btnReSend, "field \'btnReSend\' and method \'onClickBtnReSend\'");
		target.btnReSend = c_2.b(viewClient, R.id.btnReSend, "field \'btnReSend\'", Button.class);
		i_2.v(viewClient, new b_2() {
			public void a(View AppComponent) {
				target.onClickBtnReSend();
			}
		});
		View viewBA = c_2.c(AppComponent, R.id.btnBack, "field \'btnBack\' and method \'onClickBtnBack\'");
		target.btnBack = c_2.b(viewBA, R.id.btnBack, "field \'btnBack\'", Button.class);
		i_2.v(viewBA, new b_2() {
			public void a(View AppComponent) {
				target.onClickBtnBack();
			}
		});
	}
}
