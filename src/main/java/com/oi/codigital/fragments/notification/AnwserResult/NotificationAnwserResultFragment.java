package com.oi.codigital.fragments.notification.AnwserResult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vtal.codigital.R;

/**
 * Shows the outcome of a notification answer. The success look is the inflated layout itself, and
 * only the failure case changes the views.
 */
public class NotificationAnwserResultFragment extends Fragment {
	/**
	 * The parent activity that must implement the Fragment interaction
	 * listener.
	 */
	private NotificationAnwserResultListener listener;

	View rootView;

	@BindView(R.id.btnBack)
	Button btnBack;
	@BindView(R.id.btnReSend)
	Button btnReSend;
	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.textView)
	TextView textView;
	@BindView(R.id.textViewDescription)
	TextView textViewDescription;

	private boolean successAnswer;

	/**
	 * The result travels in the arguments under "successAnwser", spelled as written; onCreate reads
	 * the same key, so both must match.
	 */
	public static NotificationAnwserResultFragment newInstance(boolean isSuccessResult) {
		NotificationAnwserResultFragment fragment = new NotificationAnwserResultFragment();
		Bundle args = new Bundle();
		args.putBoolean( "successAnwser", isSuccessResult );
		fragment.setArguments( args );
		return fragment;
	}

	/**
	 * Acts only on failure: it swaps in the error icon and text, hides the description and shows
	 * the resend button.
	 */
	private void showErrorState() {
		if ( !successAnswer ) {
			imageView.setImageResource(R.drawable.ic_notification_anwser_error );
			textView.setText(getString( R.string.notification_no_anwser_error ) );
			textViewDescription.setVisibility(View.GONE );
			btnReSend.setVisibility(View.VISIBLE );
			btnBack.setBackgroundResource(R.drawable.action_ba_button_style_control );
		}
	}

	/**
	 * Releases the listener.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host is told each time onResume runs, not only the first time.
		listener.onResumed();
	}

	/**
	 * Keeps the given context as the listener.
	 * @param context A valid {@link Context} that must implement
	 * {@link NotificationAnwserResultListener}.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof NotificationAnwserResultListener) {
			listener = (NotificationAnwserResultListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@OnClick(R.id.btnBack)
	public void onClickBtnBack()
	{
		listener.onBackClicked();
	}

	@OnClick(R.id.btnReSend)
	public void onClickBtnReSend()
	{
		listener.onResendClicked();
	}

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			// A missing key defaults to true, so success is shown. When getArguments() returns
			// null, the field keeps Java's default of false and the error state is shown.
			successAnswer = getArguments().getBoolean( "successAnwser", true );
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// The listener is used before inflating, so onAttach must already have set it here.
		listener.setBottomBarVisibility( View.GONE );
		listener.setTitle( getString(R.string.notification_detail_title) );

		rootView = inflater.inflate( R.layout.fragment_notification_anwser_result, container, false);
		ButterKnife.bind( this, rootView );
		// Runs after binding, because it writes to the bound views.
		showErrorState();

		return rootView;
	}
}
