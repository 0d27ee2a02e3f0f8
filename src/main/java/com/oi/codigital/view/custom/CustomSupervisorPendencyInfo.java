/*
 * Displays one key and value pair as two TextViews, inflating custom_supervisor_pendency_info into
 * itself and binding the views with ButterKnife in the constructor.
 */
package com.oi.codigital.view.custom;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vtal.codigital.R;

public class CustomSupervisorPendencyInfo extends RelativeLayout {

	@BindView(R.id.viewKey)
	TextView viewKey;

	@BindView(R.id.viewValue)
	TextView viewValue;

	@BindView(R.id.rltContent)
	RelativeLayout rltContent;

	public CustomSupervisorPendencyInfo( Context context ) {
		super( context );
		initView();
	}

	private void initView() {
		inflate( getContext(), R.layout.custom_supervisor_pendency_info, this );
		ButterKnife.bind( this );
	}

	/**
	 * The getters read the shown text, so they return exactly what the setters last wrote.
	 */
	public String getLabel() {
		return viewKey.getText().toString();
	}

	public String getValue() {
		return viewValue.getText().toString();
	}

	public void setLabel( String value ) {
		viewKey.setText( value );
	}

	public void setValue( String value ) {
		viewValue.setText( value );
	}
}
