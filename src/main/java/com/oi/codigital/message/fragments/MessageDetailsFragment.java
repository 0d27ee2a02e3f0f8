/*
 * Displays one TechMessage in full and sends it back to the host activity when the confirm button
 * is pressed. The message travels as a Parcelable under the MESSAGE key, through the newInstance
 * arguments and onSaveInstanceState, and is read back in onArgumentsLoaded. onCreateView binds the
 * views with ButterKnife and then fills them with showMessage, so the message must be loaded
 * before the view is created. The host must implement MessageDetailsListener, or onAttach throws.
 */
package com.oi.codigital.message.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.text.ParseException;

public class MessageDetailsFragment extends BaseFragment {

    public static final String MESSAGE = "MESSAGE";

    @BindView(R.id.messageDate)
    TextView messageDate;
    @BindView(R.id.messageOwner)
    TextView messageOwner;
    @BindView(R.id.messageSubjectText)
    TextView messageSubjectText;
    @BindView(R.id.messageMessageText)
    TextView messageMessageText;

    private TechMessage message;

    private MessageDetailsListener listener;

    public MessageDetailsFragment() {
    }

    /**
     * Stores the message in the arguments bundle, so it is available again when the fragment is
     * recreated.
     */
    public static MessageDetailsFragment newInstance(TechMessage message) {

        Bundle args = new Bundle();
        args.putParcelable(MESSAGE, message);
        MessageDetailsFragment fragment = new MessageDetailsFragment();
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same key as the arguments, so saved state and newInstance arguments
        // are read the same way.
        outState.putParcelable(MESSAGE, message);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onArgumentsLoaded(Bundle args) {
        message = args.getParcelable(MESSAGE);
    }

    public void showMessage(TechMessage message) {
        String dateFormatted = "";

        // Starts from the raw text, so a ParseException leaves the unformatted sentDateTime on
        // screen, whereas a list row shows nothing in that case.
        dateFormatted = message.getSentDateTime();

        try {
            dateFormatted = message.getSentDateTime().isEmpty() ? dateFormatted : RaHelper.toDateTime(message.getSentDateTime());
        } catch (ParseException e) {
        }
        messageDate.setText(dateFormatted);

        // The sender is shown as is, without the prefix used in list rows.
        messageOwner.setText(message.getSender());
        String html = "<b>" + message.getTitulo() + "</b>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messageSubjectText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            messageSubjectText.setText(Html.fromHtml(html));
        }
        messageMessageText.setText(message.getMessage());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MessageDetailsListener) {

            listener = (MessageDetailsListener) context;

        } else {

            throw new IllegalArgumentException("Activity must implements MessageDetailsListener");

        }

    }

    /**
     * The confirm button's click reaches this method through MessageDetailsFragment_ViewBinding.
     */
    @OnClick()
    protected void onClickConfirmButton() {

        listener.onConfirmClicked(message);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_message_details, container, false);

        ButterKnife.bind(this, view);

        // Needs message and the four bound views to be set, which is why ButterKnife.bind runs
        // first.
        showMessage(message);

        return view;

    }

    public interface MessageDetailsListener {

        void onConfirmClicked(TechMessage message);

    }
}
