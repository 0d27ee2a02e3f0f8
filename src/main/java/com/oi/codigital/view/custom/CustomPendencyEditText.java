/*
 * A labeled text input that inflates custom_pendency_edit_text into itself and binds label,
 * editText and rltContent with ButterKnife during construction, so every accessor works right
 * away. The name field is held only in memory and is never shown, which lets callers tell fields
 * apart.
 */
package com.oi.codigital.view.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vtal.codigital.R;

public class CustomPendencyEditText extends RelativeLayout {

	private String name;

	@BindView(R.id.editText)
	EditText editText;

	@BindView(R.id.label)
	TextView label;

	@BindView(R.id.rltContent)
	RelativeLayout rltContent;

	public CustomPendencyEditText( Context context ) {
		super( context );
		initView();
	}

	private void initView() {
		inflate( getContext(), R.layout.custom_pendency_edit_text, this );
		ButterKnife.bind( this );
	}

	public void setTextInputType() {
		// Replaces whatever input type the layout set, for example a numeric one, with plain text.
		editText.setInputType( InputType.TYPE_CLASS_TEXT );
	}

	public EditText getEditText() {
		return editText;
	}

	public String getLabel() {
		return label.getText().toString();
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setImeOptions( int action ) {
		editText.setImeOptions( action );
	}

	public void setLabel( String value ) {
		label.setText( value );
	}

	public void setMaxLength( int maxLength ) {
		// Replaces every existing input filter with a single length limit; with maxLength 5, a
		// sixth character is rejected.
		InputFilter[] newInputFilters = new InputFilter[]{ new InputFilter.LengthFilter( maxLength ) };
		editText.setFilters( newInputFilters );
	}

	public void setName( String name ) {
		this.name = name;
	}

	public void setText( String text ) {
		editText.setText( text );
	}

	public void setTextSize( float size ) {
		editText.setTextSize( TypedValue.COMPLEX_UNIT_SP, size );
	}
}
