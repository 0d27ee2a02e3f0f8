/*
 * A countdown view that draws the remaining time as mm:ss over an optional background drawable,
 * which spins once per second while the timer runs. Attributes set the background, max and min
 * time, text color and size; the Paint and the text bounds used for measuring are computed once
 * from these. start posts a Runnable on a Handler that, once per second, reports onTick,
 * decrements currentTime and redraws. It stops when currentTime reaches minTime or the timer is
 * finished, then calls onFinish and pauses the spin. cancel ends the run without calling onFinish.
 */
package com.oi.codigital.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vtal.codigital.R;

public class TimerView extends View {

	public interface TimerListener {
		void onFinish( int maxTime, int minTime );

		void onTick( int maxTime, int currentTime, int minTime );
	}

	private Drawable background;
	private Paint paint;

	private ValueAnimator animator;
	private Handler handler;
	private Runnable tickRunnable;
	private Rect textBounds;

	private String timeText;
	private int textColor;
	private int textSize;

	private int maxTime;
	private int minTime;
	private int currentTime;

	private int rotation;

	private boolean paused;
	private boolean finished;

	private TimerListener listener;

	public TimerView( Context context, AttributeSet attrs ) {
		super( context, attrs );

		rotation = 90;
		textBounds = new Rect();

		readAttributes( context, attrs );
	}

	private int toMinutes( int time ) {
		return time / 60;
	}

	private int toSeconds( int time ) {
		return time % 60;
	}

	private String twoDigits( int number ) {
		// Pads only values below 10, so 5 becomes "05" and 123 stays "123".
		return number < 10 ? "0" + number : String.valueOf( number );
	}

	private String formatTime( int time ) {
		// For example, 75 seconds gives "01:15" and 605 gives "10:05".
		return twoDigits( toMinutes( time ) ) + ":" + twoDigits( toSeconds( time ) );
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor( textColor );
		paint.setAntiAlias( true );
		paint.setStyle( android.graphics.Paint.Style.FILL );
		paint.setTextSize( textSize );
		// textBounds comes from the initial text, so onMeasure and the x centering in onDraw use
		// that width.
		paint.getTextBounds( timeText, 0, timeText.length(), textBounds );
	}

	private void readAttributes( Context context, AttributeSet attrs ) {
		TypedArray a = context.getTheme().obtainStyledAttributes( attrs, R.styleable.TimerView, 0, 0 );
		try {
			// indices within the TimerView styleable
			background = a.getDrawable( 0 );
			// Defaults are maxTime 30, minTime 0, text size 0 pixels and colorGray.
			maxTime = a.getInt( 2, 30 );
			minTime = a.getInt( 1, 0 );
			textColor = a.getColor( 3, ContextCompat.getColor( context, R.color.colorGray ) );
			textSize = a.getDimensionPixelSize( 4, 0 );

			currentTime = maxTime;
			timeText = formatTime( maxTime );
		}
		finally {
			a.recycle();
		}

		initPaint();
	}

	private void startAnimation() {
		// Without a background there is nothing to rotate, so no animator is created and rotation
		// stays at 90.
		if( background == null ) {
			return;
		}

		animator = ValueAnimator.ofFloat( 0, 360 );
		animator.setDuration( 1000 );
		animator.setRepeatCount( ValueAnimator.INFINITE );
		animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate( ValueAnimator animation ) {
				rotation = ( (Float) animation.getAnimatedValue() ).intValue();
				invalidate();
			}
		} );

		animator.start();
		invalidate();
	}

	private void onTimerFinished() {
		// cancel sets paused first, so onFinish is reported only when the count ends by itself.
		if( listener != null && !paused ) {
			listener.onFinish( maxTime, minTime );
		}

		stopAnimation();

		finished = true;
	}

	private void stopAnimation() {
		if( animator == null ) {
			return;
		}
		// ValueAnimator.pause exists from API 19; older versions end the animation instead.
		if( Build.VERSION.SDK_INT >= 19 ) {
			animator.pause();
		}
		else {
			animator.end();
		}
	}

	@Override
	public Drawable getBackground() {
		return background;
	}

	public int getCurrentTime() {
		return currentTime;
	}

	public int getMaxTime() {
		return maxTime;
	}

	public int getMinTime() {
		return minTime;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		Rect canvasBounds = canvas.getClipBounds();

		if( background != null ) {
			background.setBounds( canvasBounds );
			canvas.save();
			canvas.rotate( rotation, background.getBounds().width() / 2, background.getBounds().height() / 2 );
			background.draw( canvas );
			canvas.restore();
		}

		int textX = getWidth() / 2 - textBounds.width() / 2;
		// Shifts the baseline by half the sum of ascent and descent to center the glyphs; with
		// ascent -30 and descent 8, the baseline sits 11 pixels below the center line.
		int textY = (int) ( canvasBounds.centerY() - ( paint.descent() + paint.ascent() ) / 2 );

		canvas.drawText( formatTime( currentTime ), textX, textY, paint );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		int desiredWidth = textBounds.width();
		int desiredHeight = textBounds.height();

		int widthMode = MeasureSpec.getMode( widthMeasureSpec );
		int widthSize = MeasureSpec.getSize( widthMeasureSpec );
		int heightMode = MeasureSpec.getMode( heightMeasureSpec );
		int heightSize = MeasureSpec.getSize( heightMeasureSpec );

		int width;
		int height;

		if( widthMode == MeasureSpec.EXACTLY ) {
			width = widthSize;
		}
		else if( widthMode == MeasureSpec.AT_MOST ) {
			width = Math.min( desiredWidth, widthSize );
		}
		else {
			width = desiredWidth;
		}

		if( heightMode == MeasureSpec.EXACTLY ) {
			height = heightSize;
		}
		else if( heightMode == MeasureSpec.AT_MOST ) {
			height = Math.min( desiredHeight, heightSize );
		}
		else {
			height = desiredHeight;
		}

		setMeasuredDimension( width, height );
	}

	public void cancel() {
		paused = true;
		onTimerFinished();
	}

	@Override
	public void setBackground( Drawable background ) {
		this.background = background;
	}

	public void setListener( TimerListener listener ) {
		this.listener = listener;
	}

	/**
	 * Resets currentTime too, so the next start counts down from the new maximum.
	 */
	public void setMaxTime( int maxTime ) {
		this.currentTime = maxTime;
		this.maxTime = maxTime;
	}

	public void setMinTime( int minTime ) {
		this.minTime = minTime;
	}

	public void setTextColor( int textColor ) {
		// Only the field changes; onDraw keeps drawing with the Paint built in initPaint.
		this.textColor = textColor;
	}

	public void setTextSize( int textSize ) {
		this.textSize = textSize;
	}

	public void start() {
		// This clears paused and finished but does not reset currentTime; setMaxTime resets the
		// count.
		paused = false;
		finished = false;

		startAnimation();

		// A Handler created with no Looper argument uses the calling thread's Looper, so start
		// must run on a thread that has one, such as the UI thread.
		handler = new Handler();
		tickRunnable = new Runnable() {
			@Override
			public void run() {
				if( listener != null && !finished && !paused ) {
					listener.onTick( maxTime, currentTime, minTime );
				}

				currentTime--;
				timeText = formatTime( currentTime );

				// With maxTime 30 and minTime 0, onTick receives 30 down to 1, and the 30th tick
				// reaches 0 and finishes. After cancel, a tick that was already posted still runs
				// once: it skips onTick, decrements, and stops without reposting.
				if( currentTime == minTime || finished ) {
					onTimerFinished();
				}
				else {
					handler.postDelayed( this, 1000 );
				}

				invalidate();
			}
		};

		handler.postDelayed( tickRunnable, 1000 );
	}
}
