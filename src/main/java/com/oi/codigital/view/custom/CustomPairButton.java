/*
 * Shows one button that, when clicked, stores its text and a pairing flag in PairState and then
 * opens UpdatePairActivity; the flag is fixed when the view is constructed. initView inflates the
 * layout into this view and binds it with ButterKnife, and every other method relies on btnPair
 * being bound.
 */
package com.oi.codigital.view.custom;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.updatePair.UpdatePairActivity;
import com.oi.codigital.util.PairState;
import com.vtal.codigital.R;

public class CustomPairButton extends RelativeLayout {

	@BindView(R.id.btnPair)
	Button btnPair;

	private boolean pairing;

	public CustomPairButton( Context context, boolean pairing ) {
		super( context );
		this.pairing = pairing;
		initView();
	}

	private void initView() {
		inflate( getContext(), R.layout.custom_pair_button, this );
		ButterKnife.bind( this );
	}

	public String getText() {
		return btnPair.getText().toString();
	}

	@OnClick(R.id.btnPair)
	void proceedWithValidationPair() {
		Intent intent = new Intent( getContext(), UpdatePairActivity.class );
		// The third argument here is always Boolean.FALSE, and PairState is updated before the
		// activity is started.
		PairState.setPairInfo( btnPair.getText().toString(), pairing, Boolean.FALSE );
		getContext().startActivity( intent );
	}

	public void setEnabledValue( boolean valueEnable ) {
		btnPair.setEnabled( valueEnable );
	}

	public void setStatusValue( boolean value ) {
		if( value )
			btnPair.setBackgroundDrawable( getResources().getDrawable( R.drawable.round_enable_pair ) );
		else
			btnPair.setBackgroundDrawable( getResources().getDrawable( R.drawable.round_disabled_pair ) );
	}

	public void setText( String text ) {
		btnPair.setText( text );
	}

}
