/*
 * Binds a list of BaRequest objects to request rows and reports taps on a row's detail button to a
 * RAFragmentInterface. onCreateViewHolder inflates each row and stores its Context in a shared
 * field, which onBindViewHolder and showLocationError then read, so binding depends on at least
 * one holder having been created. Each bind stores the request on the holder first, then fills the
 * text fields, location-error box and recurrence box from RaHelper results. The click handler
 * reads the holder's request and adapter position when the tap happens, not when the row was
 * bound.
 */
package com.oi.codigital.authorization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.fragments.ra.RAFragmentInterface;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;

public class AuthorizationRequestAdapter extends RecyclerView.Adapter<AuthorizationRequestAdapter.AuthorizationViewHolder> {

    /**
     * Holds the row most recently inflated; it is read only inside onCreateViewHolder.
     */
    private View inflatedView;
    /**
     * Overwritten by every onCreateViewHolder call and read during binding to resolve strings and
     * RaHelper messages.
     */
    Context context;

    /**
     * The caller's list itself is kept, not a copy; getItemCount and onBindViewHolder index it
     * directly by adapter position.
     */
    private final ArrayList<BaRequest> requests;

    /**
     * May be null; the click handler checks it before forwarding a tap.
     */
    private final RAFragmentInterface listener;

    public AuthorizationRequestAdapter(ArrayList<BaRequest> requests, RAFragmentInterface listener) {
        this.requests = requests;
        this.listener = listener;
    }

    /**
     * An empty message hides the error box.
     */
    private void showLocationError(AuthorizationViewHolder holder) {
        String message = RaHelper.getOtherTypesGeoError(context, holder.getRequest());

        // isEmpty is called directly on the helper's result, so RaHelper.getOtherTypesGeoError has
        // to return a non-null string.
        if (!message.isEmpty()) {
            // Any exception while showing the box is caught and dropped, so the row just keeps its
            // earlier state.
            try {
                holder.locationErrorBox.setVisibility(View.VISIBLE);
                holder.locationErrorText.setText(message);
            } catch (Exception ex) {

            }
        } else {
            holder.locationErrorBox.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the recurrence box when RaHelper.hasMessageToSup reports true for the bound request
     * and hides it otherwise. An exception leaves the box's visibility as it was from the holder's
     * previous bind.
     */
    private void showRecurrenceWarning(AuthorizationViewHolder holder) {
        try {
            if (RaHelper.hasMessageToSup(holder.getRequest())) {
                holder.recurrenceWarnBox.setVisibility(View.VISIBLE);
            } else {
                holder.recurrenceWarnBox.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onBindViewHolder(final AuthorizationViewHolder holder, int position) {

        // The request has to be stored first, because everything that follows, including both
        // helper methods and the click handler, reads it through the holder.
        holder.setRequest(this.requests.get(position));

        // Requires getBa() and getGeneral() to be non-null for every request in the list.
        holder.productText.setText(holder.getRequest().getBa().getGeneral().getActivity());
        // context is assigned only in onCreateViewHolder, so a holder must have been created before
        // binding.
        holder.headerText.setText(RaHelper.getHeader(context, holder.getRequest()));

        showLocationError(holder);
        showRecurrenceWarning(holder);

        // The technician line is cleared when no technician is present, so a recycled row shows none.
        if (holder.getRequest().getTechnician() != null)
            holder.techNameText.setText(context.getString(R.string.tech) + "  " + holder.getRequest().getTechnician().getTechName());
        else holder.techNameText.setText("");

        // If the creation date cannot be parsed, the time line is blanked so a recycled row does
        // not keep another request's time.
        try {
            holder.sendHourText.setText(context.getString(R.string.send_at, RaHelper.toTime(holder.request.getDateCreated())));
        } catch (ParseException e) {
            holder.sendHourText.setText("");
        }

        // The position is read at click time, so a row that has moved since binding still reports
        // its current index, and a tap on a row whose item is being removed (NO_POSITION) is
        // ignored.
        i_2.v(holder.viewDetailButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        listener.onRequestClicked(holder.getRequest(), currentPosition);
                    }
                }
            }
        });
    }

    @Override
    public AuthorizationRequestAdapter.AuthorizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves attaching the row to the RecyclerView.
        inflatedView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_authorization_request, parent, false);

        context = inflatedView.getContext();

        return new AuthorizationRequestAdapter.AuthorizationViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Looks up its views once at creation and then carries whichever request was bound to it last.
     */
    public class AuthorizationViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView techNameText;
        public final LinearLayout locationErrorBox;
        public final TextView locationErrorText;
        public final LinearLayout recurrenceWarnBox;
        public final TextView productText;
        public final Button viewDetailButton;
        public final TextView headerText;
        public final TextView sendHourText;
        /**
         * Replaced on each bind and read by the adapter's helpers and by the click handler.
         */
        private BaRequest request;

        public AuthorizationViewHolder(View view) {
            super(view);

            rootView = view;

            productText = (TextView) view.findViewById(R.id.authorization_ba_product);
            sendHourText = (TextView) rootView.findViewById(R.id.authorization_send_hour_text_view);
            headerText = (TextView) rootView.findViewById(R.id.authorization_header);
            techNameText = (TextView) rootView.findViewById(R.id.authorization_tech_name);
            locationErrorBox = (LinearLayout) rootView.findViewById(R.id.authorization_header_location_error);
            locationErrorText = (TextView) rootView.findViewById(R.id.authorization_header_location_error_text_view);
            recurrenceWarnBox = (LinearLayout) rootView.findViewById(R.id.authorization_header_recurrence_warn);
            viewDetailButton = (Button) view.findViewById(R.id.btnViewBaDetail);
        }

        public BaRequest getRequest() {
            return request;
        }

        public void setRequest(BaRequest notification) {
            this.request = notification;
        }

        /**
         * Joins the product, send-time, header and technician texts in quotes, for logging.
         */
        @Override
        public String toString() {
            return super.toString() + " '"
                    + productText.getText() + "' '"
                    + sendHourText.getText() + "' '"
                    + headerText.getText() + "' '"
                    + techNameText.getText() + "'";
        }
    }
}
