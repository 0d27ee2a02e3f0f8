/*
 * A label TextView paired with an EditText, plus a name string that is kept only in memory so
 * callers can tell fields apart. Text can also arrive through EventBus, where a posted
 * StringValueHolder replaces the EditText content. The constructor neither inflates nor binds, so
 * a binding must fill the views before any accessor that touches them is used.
 */
package com.oi.codigital.view.custom;

import com.vtal.codigital.R;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oi.codigital.events.StringValueHolder;

import org.greenrobot.eventbus.Subscribe;

public class CustomPendencyDescriptionText extends RelativeLayout {

	private String name;

	@BindView(R.id.txtDescription)
	EditText txtDescription;

	@BindView(R.id.label)
	TextView label;

	@BindView(R.id.rltContent)
	RelativeLayout rltContent;

	public EditText getEditText() {
		return txtDescription;
	}

	public String getLabel() {
		return label.getText().toString();
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return txtDescription.getText().toString();
	}

	@Subscribe
	public void onReturnText( StringValueHolder holder ) {
		// Called only while this view is registered with an EventBus; the holder's value
		// overwrites whatever the user typed.
		txtDescription.setText( holder.getValue() );
	}

	public void setImeOptions( int action ) {
		txtDescription.setImeOptions( action );
	}

	public void setLabel( String value ) {
		label.setText( value );
	}

	public void setMaxLength( int maxLength ) {
		InputFilter[] newInputFilters = new InputFilter[]{ new InputFilter.LengthFilter( maxLength ) };
		txtDescription.setFilters( newInputFilters );
	}

	public void setName( String name ) {
		this.name = name;
	}

	public void setText( String text ) {
		txtDescription.setText( text );
	}

	public void setTextSize( float size ) {
		txtDescription.setTextSize( TypedValue.COMPLEX_UNIT_SP, size );
	}

	protected CustomPendencyDescriptionText( Context context ) {
		super( context );
	}
}
