/*
 * Binds a list of FieldWorker entries to rows that each show a name, a status light and an
 * expandable panel of actions. The panel that appears depends on the tech's state: inapto first,
 * then training/ASO blocked, then the regular case, which is further split by delegation and by
 * the readOnly flag. Which rows are expanded is not kept here but in the AssociatedsActivity
 * selection, read by position. Tapping a row toggles that selection and asks the activity to
 * refresh, which runs getView again. Each action click stores the tech with AppState.setSession
 * before calling the matching activity method, and getView needs the hosting Activity to be an
 * AssociatedsActivity.
 */
package com.oi.codigital.view.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.supervisor.associateds.AssociatedsActivity;
import com.oi.codigital.util.AppState;
import com.vtal.codigital.R;

import java.util.List;

import c.a.a.a.i_2;

public class AssociatesAdapter2 extends BaseAdapter {

    /**
     * Used both as the host for resources and colours and, by cast, as the AssociatedsActivity
     * that owns selection, warnings and the delegation screens.
     */
    Activity activity;
    LayoutInflater inflater;
    /**
     * Held by reference as passed in, so changes the caller makes to this list show up on the next
     * getCount or getView.
     */
    List<FieldWorker> items;
    /**
     * When true, delegation and undo actions are hidden and regular rows show the online or
     * offline status text instead.
     */
    boolean readOnly;

    public AssociatesAdapter2(Activity context, List<FieldWorker> items, boolean readOnly) {
        this.items = items;
        this.activity = context;
        this.readOnly = readOnly;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * True only for an editable adapter and a tech with a delegation target; in read-only mode a
     * delegated tech still returns false, so no undo control is ever offered there.
     */
    public boolean canUndoDelegation(FieldWorker tech){
        return !this.readOnly && tech.getDelegatedTo() != null;
    }

    /**
     * Selection is keyed by list position, not by tech; after flipping it, refreshList lets
     * getView redraw the arrow and the internal panel from the new state.
     */
    public void toggleSelection(AssociatedsActivity associatedsActivity, int position) {
        if (associatedsActivity.getSelection().isSelected(position)) {
            associatedsActivity.getSelection().removeSelection(position);
        } else {
            associatedsActivity.getSelection().addSelection(position);
        }
        associatedsActivity.refreshList();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range index both give null; only the out-of-range case is
        // logged, for example position 5 in a list of 3.
        if (this.items != null) {
            try {
                return this.items.get(position);
            } catch (IndexOutOfBoundsException e) {
                RemoteLogger.logError(activity,
                        "ItemTechnicianAdapter",
                        "Erro aoretornar item: " + e.getMessage(),
                        null,
                        e);
                return null;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before the try block, so an exception from this lookup is not handled by the catch
        // below.
        final FieldWorker tech = this.items.get(position);
        try {
            // Row views are recycled, which is why each state branch below sets the visibility of
            // every panel it touches instead of relying on the inflated defaults.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.list_item_technician_with_actions, null);
            }

            TextView associateText = (TextView) convertView.findViewById(R.id.text_associate);
            TextView delegated = (TextView) convertView.findViewById(R.id.text_delegated);
            TextView txtViewUserStatus = (TextView) convertView.findViewById(R.id.txtViewUserStatusLayout);
            associateText.setText(tech.getName());
            ImageView imgView = (ImageView) convertView.findViewById(R.id.img_status_associate);

            // Inapto or blocked techs always get the gray light whatever their online flag; the
            // rest get green when online and red when offline.
            boolean isInapto = tech.isInapto();
            if (isInapto || tech.isTrainingAndAsoBlocked()){
                imgView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.light_gray));
            }else{
                if(tech.isOnline()){
                    imgView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.light_green));
                }else{
                    imgView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.light_red));
                }
            }

            RelativeLayout mainContent = (RelativeLayout) convertView.findViewById(R.id.relative_layout_main_content);
            final RelativeLayout internalContent = (RelativeLayout) convertView.findViewById(R.id.relative_layout_internal_content);
            // If the host is not an AssociatedsActivity this cast throws, the catch below logs it
            // and the row is returned only partly filled.
            final AssociatedsActivity associatedsActivity = ((AssociatedsActivity) this.activity);
            View arrow = convertView.findViewById(R.id.image_view_arrow);
            final boolean selected = associatedsActivity.getSelection().isSelected(position);
            // The arrow points the other way, rotated 180 degrees, while the row is expanded.
            arrow.setRotation(selected ? 180 : 0);

            // picking up controls that will change for different states
            if (selected) {
                internalContent.setVisibility(View.VISIBLE);
            } else {
                internalContent.setVisibility(View.GONE);
            }

            final View undoDelegationLayout = convertView.findViewById(R.id.relativeLayoutUndoDelegation);
            final View delegateLayout = convertView.findViewById(R.id.relativeLayoutDelegate);
            final View inaptoLayout = convertView.findViewById(R.id.inaptoLayout);
            final View trainingAndAsoBlockedLayout = convertView.findViewById(R.id.trainingAndAsoBlockedLayout);
            final View userStatusLayout = convertView.findViewById(R.id.userStatusLinearLayout);
            final View delegateInaptoLayout = convertView.findViewById(R.id.layoutDelegateTechInapto);
            final View undoDelegateInaptoLayout = convertView.findViewById(R.id.layoutUndoDelegateTechInapto);
            final View unblockInaptoLayout = convertView.findViewById(R.id.layoutUnblockTechInapto);
            final View delegateTrainingAndAsoBlockedLayout = convertView.findViewById(R.id.layoutDelegateTechTrainingAndAsoBlocked);
            final View undoDelegateTrainingAndAsoBlockedLayout = convertView.findViewById(R.id.layoutUndoDelegateTechTrainingAndAsoBlocked);

            final View txtViewDelegate = convertView.findViewById(R.id.txtViewDelegate);
            final View txtViewUndoDelegation = convertView.findViewById(R.id.txtViewUndoDelegation);

            // Inapto is checked before training/ASO blocked, so a tech with both flags gets the
            // inapto panel and its unblock action.
            if (tech.isInapto()){
                delegateLayout.setVisibility(View.GONE);
                undoDelegationLayout.setVisibility(View.GONE);

                inaptoLayout.setVisibility(View.VISIBLE);
                trainingAndAsoBlockedLayout.setVisibility(View.GONE);
                userStatusLayout.setVisibility(View.GONE);

                // Stores the tech as the session before the activity opens the individual
                // delegation flow for it.
                View.OnClickListener delegateOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppState.setSession(tech);
                        ((AssociatedsActivity)activity).openIndividualDelegation();
                    }
                };

                View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling is refused when no full delegation is active and the tech is
                        // delegated, but not individually. That delegation is
                        // treated as a group one and is not undone from a single row.
                        if ( !(AppState.getSelected() != null && AppState.getSelected().getRegistration() != null) &&
                                (tech.getDelegatedTo() != null && !tech.getDelegatedTo().isIndividualDelegation()) ){
                            associatedsActivity.showWarning(activity.getString(R.string.cant_delegate_tech_delegated_as_a_group));
                            return;
                        }
                        AppState.setSession(tech);
                        ((AssociatedsActivity)activity).openIndividualCancel();
                    }
                };

                // Unblocking is refused while the tech is delegated to someone other than the
                // current user; an undelegated tech or one delegated to the current user goes
                // straight to unblockTechnician.
                View.OnClickListener unblockInaptoOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( tech.getDelegatedTo() != null && !tech.isDelegatedToMe()) {
                            associatedsActivity.showWarning(activity.getString(R.string.cant_unblock_tech_inapto_undo_delegation));
                            return;
                        }

                        ((AssociatedsActivity) activity).unblockTechnician(tech);
                    }
                };

                // Every action control is passed to i_2.v in each branch, with null for those of
                // other states and a listener for those of this state.
                i_2.v(delegateLayout, null);
                i_2.v(undoDelegationLayout, null);
                // The canUndoDelegation branch below sets this layout's visibility again, keeping
                // it hidden in read-only mode.
                if (readOnly) delegateInaptoLayout.setVisibility(View.GONE);
                i_2.v(delegateInaptoLayout, delegateOnClickListener);
                i_2.v(unblockInaptoLayout, unblockInaptoOnClickListener);
                i_2.v(undoDelegateInaptoLayout, cancelOnClickListener);
                i_2.v(delegateTrainingAndAsoBlockedLayout, null);
                i_2.v(undoDelegateTrainingAndAsoBlockedLayout, null);

                // A delegated tech shows the delegated label, a gray name and the undo action;
                // otherwise the name uses the accent colour and the delegate action shows unless
                // readOnly is set.
                if (canUndoDelegation(tech)){
                    delegated.setVisibility(View.VISIBLE);
                    associateText.setTextColor(Color.GRAY);
                    undoDelegateInaptoLayout.setVisibility(View.VISIBLE);
                    delegateInaptoLayout.setVisibility(View.GONE);
                }else{
                    delegated.setVisibility(View.GONE);
                    associateText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                    undoDelegateInaptoLayout.setVisibility(View.GONE);
                    delegateInaptoLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
                }
            }else if (tech.isTrainingAndAsoBlocked()){
                delegateLayout.setVisibility(View.GONE);
                undoDelegationLayout.setVisibility(View.GONE);

                inaptoLayout.setVisibility(View.GONE);
                trainingAndAsoBlockedLayout.setVisibility(View.VISIBLE);
                userStatusLayout.setVisibility(View.GONE);

                // Same flow as the inapto branch: set the session tech, then open individual
                // delegation.
                View.OnClickListener delegateOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppState.setSession(tech);
                        ((AssociatedsActivity)activity).openIndividualDelegation();
                    }
                };

                // Applies the same group-delegation refusal as the inapto cancel handler before
                // opening the individual cancel flow.
                View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( !(AppState.getSelected() != null && AppState.getSelected().getRegistration() != null) &&
                                (tech.getDelegatedTo() != null && !tech.getDelegatedTo().isIndividualDelegation()) ){
                            associatedsActivity.showWarning(activity.getString(R.string.cant_delegate_tech_delegated_as_a_group));
                            return;
                        }
                        AppState.setSession(tech);
                        ((AssociatedsActivity)activity).openIndividualCancel();
                    }
                };

                TextView txtViewDescriptionTechTrainingAndAsoBlocked = (TextView) convertView.findViewById(R.id.txtViewDescriptionTechTrainingAndAsoBlocked);
                // The description string is formatted with the tech's name as its argument.
                txtViewDescriptionTechTrainingAndAsoBlocked.setText(convertView.getContext().getString(
                        R.string.training_aso_block_description
                        ,tech.getName()));

                // The canUndoDelegation branch below sets this layout's visibility again and keeps
                // it hidden in read-only mode.
                if (readOnly) delegateTrainingAndAsoBlockedLayout.setVisibility(View.GONE);
                i_2.v(delegateLayout, null);
                i_2.v(undoDelegationLayout, null);
                i_2.v(delegateInaptoLayout, null);
                i_2.v(unblockInaptoLayout, null);
                i_2.v(undoDelegateInaptoLayout, null);
                i_2.v(delegateTrainingAndAsoBlockedLayout, delegateOnClickListener);
                i_2.v(undoDelegateTrainingAndAsoBlockedLayout, cancelOnClickListener);

                // Mirrors the inapto branch, but toggles the training/ASO blocked delegate and
                // undo controls.
                if (canUndoDelegation(tech)){
                    delegated.setVisibility(View.VISIBLE);
                    associateText.setTextColor(Color.GRAY);
                    undoDelegateTrainingAndAsoBlockedLayout.setVisibility(View.VISIBLE);
                    delegateTrainingAndAsoBlockedLayout.setVisibility(View.GONE);
                }else{
                    delegated.setVisibility(View.GONE);
                    associateText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                    undoDelegateTrainingAndAsoBlockedLayout.setVisibility(View.GONE);
                    delegateTrainingAndAsoBlockedLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
                }

            }else{
                // Reached only for a tech that is neither inapto nor blocked; since
                // canUndoDelegation is false in read-only mode, every read-only regular row falls
                // to the status-text case below.
                if (canUndoDelegation(tech)) {
                    delegateLayout.setVisibility(View.GONE);
                    undoDelegationLayout.setVisibility(View.VISIBLE);

                    inaptoLayout.setVisibility(View.GONE);
                    trainingAndAsoBlockedLayout.setVisibility(View.GONE);
                    userStatusLayout.setVisibility(View.GONE);

                    // Unlike the inapto and blocked cancel handlers, this one opens the cancel
                    // flow with no group-delegation check.
                    View.OnClickListener onDelegateCancelClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppState.setSession(tech);
                            ((AssociatedsActivity) activity).openIndividualCancel();
                        }
                    };

                    i_2.v(delegateLayout, null);
                    i_2.v(undoDelegationLayout, onDelegateCancelClickListener);
                    i_2.v(delegateInaptoLayout, null);
                    i_2.v(unblockInaptoLayout, null);
                    i_2.v(undoDelegateInaptoLayout, null);
                    i_2.v(delegateTrainingAndAsoBlockedLayout, null);
                    i_2.v(undoDelegateTrainingAndAsoBlockedLayout, null);
                    // The text view gets the same listener as its layout, so both start the cancel
                    // flow.
                    i_2.v(txtViewUndoDelegation, onDelegateCancelClickListener);

                    associateText.setTextColor(Color.GRAY);
                    delegated.setVisibility(View.VISIBLE);
                } else {
                    // An editable row with no delegation offers the delegate action.
                    if (!readOnly) {
                        undoDelegationLayout.setVisibility(View.GONE);
                        delegateLayout.setVisibility(View.VISIBLE);

                        inaptoLayout.setVisibility(View.GONE);
                        trainingAndAsoBlockedLayout.setVisibility(View.GONE);
                        userStatusLayout.setVisibility(View.GONE);

                        View.OnClickListener onDelegateAddClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppState.setSession(tech);
                                ((AssociatedsActivity) activity).openIndividualDelegation();
                            }
                        };

                        i_2.v(undoDelegationLayout, null);
                        i_2.v(delegateLayout, onDelegateAddClickListener);
                        i_2.v(delegateInaptoLayout, null);
                        i_2.v(unblockInaptoLayout, null);
                        i_2.v(undoDelegateInaptoLayout, null);
                        i_2.v(delegateTrainingAndAsoBlockedLayout, null);
                        i_2.v(undoDelegateTrainingAndAsoBlockedLayout, null);
                        // As with undo, the text view shares the layout's listener.
                        i_2.v(txtViewDelegate, onDelegateAddClickListener);

                        associateText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                        delegated.setVisibility(View.GONE);
                    } else {
                        delegateLayout.setVisibility(View.GONE);
                        undoDelegationLayout.setVisibility(View.GONE);

                        inaptoLayout.setVisibility(View.GONE);
                        trainingAndAsoBlockedLayout.setVisibility(View.GONE);
                        userStatusLayout.setVisibility(View.VISIBLE);
                        if (tech.isOnline()) {
                            txtViewUserStatus.setText(R.string.online_tech);
                        } else {
                            txtViewUserStatus.setText(R.string.offline_tech);
                        }
                    }
                }

            }

            // The row header handles expansion for every state, after the checks below.
            i_2.v(mainContent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A selected entry with a registration means a full delegation is active; no
                    // row may expand and the warning names that registration.
                    if (AppState.getSelected() != null && AppState.getSelected().getRegistration() != null){
                        String owner = AppState.getSelected().getRegistration();
                        associatedsActivity.showWarning(activity.getString(R.string.cant_delegate_full_delegation_active, owner));
                        return;
                    }
                    // A row can expand if the tech is not delegated, or is delegated
                    // individually. An inapto or blocked tech delegated to the
                    // current user can also expand. Any other delegated tech is treated as part of
                    // a group delegation.
                    if (tech.getDelegatedTo() == null || tech.getDelegatedTo().isIndividualDelegation()){
                        toggleSelection(associatedsActivity, position);
                    }else if ((tech.isInapto() || tech.isTrainingAndAsoBlocked()) && tech.isDelegatedToMe()) {
                        toggleSelection(associatedsActivity, position);
                    }else{
                        associatedsActivity.showWarning(activity.getString(R.string.cant_delegate_tech_delegated_as_a_group));
                    }
                }
            });

        } catch (Exception pe) {
            // Any binding failure is logged and the view is still returned as far as it was filled
            // in.
            RemoteLogger.logError(activity,
                    "ItemTechnicianAdapter",
                    "Erro ao popular item: " + pe.getMessage(),
                    null,
                    pe);
        }


        // Can be the recycled view or a new inflation, even when binding failed above.
        return convertView;

    }
}
