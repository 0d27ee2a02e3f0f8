/*
 * A titled metric tile showing an icon, a unit label, a current value and a chart built from every
 * value added so far. Construction reads the title, icon, metric and color from XML attributes,
 * inflates the layout, and then builds chartConfig once using that color. Each addPoint appends to
 * the shared series, re-adds the series to dataSet and replaces the chart view in graph. setActive
 * and the value accessors change only the text views.
 */
package com.oi.codigital.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vtal.codigital.R;

import g.a.b_2;
import g.a.g.c_2;
import g.a.g.d_2;
import g.a.h.e_2;

public class SpeedTestItemView extends FrameLayout {
	@BindView(R.id.graph)
	FrameLayout graph;
	@BindView(R.id.title)
	TextView titleTv;
	@BindView(R.id.metric)
	TextView metricTv;
	@BindView(R.id.value)
	TextView valueTv;
	@BindView(R.id.icon)
	ImageView iconIv;

	private String title;
	private String metric;
	private int color;
	private Drawable icon;
	private g.a.h.d_2 chartConfig;
	private d_2 series;
	private c_2 dataSet;
	/**
	 * Next x value for addPoint; it starts at 1 and grows by one per point.
	 */
	private int pointIndex;

	public SpeedTestItemView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		series = new d_2( "" );
		dataSet = new c_2();
		pointIndex = 1;

		readAttributes( context, attrs );
	}

	private void inflateLayout() {
		// Inflated without a parent and then added, and ButterKnife binds against this inflated
		// view.
		View view = inflate( getContext(), R.layout.custom_speed_test_item_view, null );
		addView( view );
		ButterKnife.bind( this, view );

		titleTv.setText( title );
		metricTv.setText( metric );
		iconIv.setImageDrawable( icon );
	}

	private void readAttributes( Context context, AttributeSet attrs ) {
		TypedArray a = context.getTheme().obtainStyledAttributes( attrs, R.styleable.SpeedTestItemView, 0, 0 );
		try {
			// indices within the SpeedTestItemView styleable
			title = a.getString( 3 );
			icon = a.getDrawable( 1 );
			metric = a.getString( 2 );
			// Falls back to colorPrimary when the attribute is absent.
			color = a.getColor( 0, ContextCompat.getColor( getContext(), R.color.colorPrimary ) );
		}
		finally {
			a.recycle();
		}

		// Runs after the attributes are read, because inflateLayout writes title, metric and icon
		// into the views and buildChartConfig needs color.
		inflateLayout();

		chartConfig = buildChartConfig();
	}

	private g.a.h.d_2 buildChartConfig() {
		e_2 displayConfig = new e_2();
		e_2.a displayOptions = new e_2.a( e_2.a.a_2.BOUNDS_ALL );
		displayOptions.d( color );

		displayConfig.h( displayOptions );

		// Configure chart
		displayConfig.v( false );
		displayConfig.g( false );
		displayConfig.f( color );
		displayConfig.w( 0.0f );

		g.a.h.d_2 chartConfig = new g.a.h.d_2();

		// Apply default configurations
		chartConfig.Z0( 0 );
		chartConfig.d1( 0 );
		chartConfig.W( false );
		chartConfig.O( false );
		chartConfig.V0( false, false );
		chartConfig.V( false );
		// Alpha is 0, so this color is fully transparent.
		chartConfig.U0( Color.argb( 0, 255, 0, 0 ) );
		chartConfig.a( displayConfig );
		chartConfig.b1( 0.0d );
		return chartConfig;
	}

	private void applyDividerColor() {
		valueTv.setTextColor( ContextCompat.getColor( getContext(), R.color.colordividerGray ) );
		metricTv.setTextColor( ContextCompat.getColor( getContext(), R.color.colordividerGray ) );
		titleTv.setTextColor( ContextCompat.getColor( getContext(), R.color.colordividerGray ) );
	}

	private void applyGrayColor() {
		valueTv.setTextColor( ContextCompat.getColor( getContext(), R.color.colorGray ) );
		metricTv.setTextColor( ContextCompat.getColor( getContext(), R.color.colorGray ) );
		titleTv.setTextColor( ContextCompat.getColor( getContext(), R.color.colorGray ) );
	}

	public void addPoint( int value ) {
		// Only one chart is kept, at index 0; the previous one is dropped before a new one is
		// built from the whole series.
		if( graph.getChildCount() > 0 ) {
			// Remove previous chart
			graph.removeViewAt( 0 );
		}

		// The first call adds point (1, value), the next (2, value), and so on.
		series.a( pointIndex++, value );
		dataSet.b();
		dataSet.a( series );
		b_2 chart = g.a.a.b( getContext(), dataSet, this.chartConfig );

		graph.addView( chart, 0 );
	}

	public void setActive( boolean activeValue ) {
		if( activeValue ) {
			applyGrayColor();
		}
		else {
			applyDividerColor();
		}
	}

	public double getCurrentValue() {
		// Throws NumberFormatException if the shown text does not parse as a double.
		return Double.parseDouble( valueTv.getText().toString() );
	}

	public void setCurrentValue( double value ) {
		// String.valueOf turns 12.5 into "12.5" and 10 into "10.0", both of which getCurrentValue
		// can parse back.
		valueTv.setText( String.valueOf( value ) );
	}
}
