/*
 * Shows a list of phone numbers as selectable rows. Each row has the masked number, a radio
 * button, and a WhatsApp icon when the number has WhatsApp. A click on the row box, a click on the
 * radio button, and touches on the radio button all pass the row's holder to the
 * ContactSelectionListener, which can read the chosen ApiPhoneRequest from it through
 * getPhoneRequest. The adapter stores no selected position of its own.
 */
package com.oi.codigital.adapters.phone;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.activity.voicer.spinner.ContactSelectionListener;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;
import com.vtal.codigital.R;

import java.util.List;

public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberHolder> {

    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<ApiPhoneRequest> phoneNumbers;
    private ContactSelectionListener selectionListener;
    private View rowView;

    public PhoneNumberAdapter(List<ApiPhoneRequest> phoneNumbers, RecyclerView view, ContactSelectionListener selectionListener) {
        this.phoneNumbers = phoneNumbers;
        this.selectionListener = selectionListener;
    }

    public class PhoneNumberHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout infoBox;
        public final TextView centerText;
        public final ImageView whatsappIcon;
        /**
         * The entry bound to this row. It is replaced on every bind and is null for a null list
         * entry.
         */
        private ApiPhoneRequest phoneRequest;
        public final RadioButton radioButton;

        public PhoneNumberHolder(View rowView) {
            super(rowView);
            this.infoBox = rowView.findViewById(R.id.spinnerInfoBox);
            this.centerText = rowView.findViewById(R.id.spinner_text_center);
            this.whatsappIcon = rowView.findViewById(R.id.imgWhatsapp);
            this.radioButton = rowView.findViewById(R.id.radioButton);
        }

        public ApiPhoneRequest getPhoneRequest() {
            return phoneRequest;
        }

        public void setPhoneRequest(ApiPhoneRequest phoneRequest) {
            this.phoneRequest = phoneRequest;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + centerText.getText() + "'";
        }
    }

    @NonNull
    @Override
    public PhoneNumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_number_client_whatsapp, parent, false);
        PhoneNumberHolder holder = new PhoneNumberHolder(rowView);
        rowView.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneNumberHolder holder, int position) {

        // The entry is stored before the null check, so a null entry clears the request from the
        // holder instead of leaving the previous row's request.
        holder.setPhoneRequest(phoneNumbers.get(position));

        if (holder.getPhoneRequest() != null) {

            // GONE rather than INVISIBLE, so rows without WhatsApp take back the icon's space.
            holder.whatsappIcon.setVisibility(holder.getPhoneRequest().hasWhatsapp() ? View.VISIBLE : View.GONE);
            holder.centerText.setText(holder.getPhoneRequest().getMaskedPhoneNumber());

            i_2.v(holder.infoBox, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is passed instead of the position, so the listener reads the
                    // request and the radio button from the same object.
                    selectionListener.onNumberSelected(holder);
                }
            });

            i_2.v(holder.radioButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionListener.onNumberSelected(holder);
                }
            });

            holder.radioButton.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    selectionListener.onNumberSelected(holder);
                    // Every touch event on the radio button reports a selection, so the listener
                    // gets repeated calls for one tap and must accept them. Returning false for
                    // everything except ACTION_MOVE lets the button handle press and release
                    // itself, while moves are consumed here.
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Also throws if the list is null, the same as binding would.
        return phoneNumbers.size();
    }

}
