/*
 * Turns a batch of notifications into delegation state and hands merged delegate lists back to a
 * callback. processNotifications has to run first: it resets the delegate list and the individual
 * flag, turns DELEGATE payloads into Delegate objects, builds the user message and strips the
 * consumed messages from the caller's list. applyDelegates then merges those delegates into a
 * stored list and reports the result through the callback. getMessage and isIndividualDelegation
 * read whatever the last processNotifications call left behind.
 */
package com.oi.codigital.supervisor.service;

import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.KeyValuePair;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DelegationTracker implements DelegationState {

    /**
     * Null until processNotifications runs, and both buildDelegationMessage and applyDelegates
     * iterate it, so that call has to come first.
     */
    List<Delegate> delegates;
    DelegationCallback listener;
    String message;

    boolean individualDelegation = false;

    public DelegationTracker(DelegationCallback listener) {
        this.listener = listener;
    }

    public int generateCode() {
        SecureRandom random = new SecureRandom();
        // nextInt(9000) yields 0..8999, so codes fall in 1000..9999 and always have four digits;
        // they serve as notification ids.
        int code = random.nextInt(9000) + 1000;
        return code;
    }

    public void buildDelegationMessage() {

        StringBuilder builder = new StringBuilder();

        // Only active delegates are named, the first with a leading space and later ones after a
        // comma, so active delegates A and B give " A, B". With none active, the message becomes
        // empty.
        for (Delegate d : delegates) {
            if (d.isActive() == true) {

                if (builder.toString().equals("")) {
                    builder.append(" " + d.getName());
                } else {
                    builder.append(", " + d.getName());
                }
            }
        }
        if (!builder.toString().equals(""))
            message = "O(s) supervisor(s) " + builder.toString() + " delegou(ram) seu time para você realizar as autorizações.";
        else
            message = "";
    }

    public void buildIndividualMessage(TechMessage message) {
        this.message = "O técnico " + message.getPayloadValue("techName") + " foi designado a solicitar autorização a você com sucesso!";
    }

    public void addDelegate(TechMessage message) {
        Delegate delegate = new Delegate();

        // Keys other than name, registration and active are ignored; Boolean.valueOf turns any
        // value other than "true", in any case, into false.
        for (KeyValuePair pair : message.getPayload()) {
            if (pair.getKey().equals("name")) {
                delegate.setName(pair.getValue());
            } else if (pair.getKey().equals("registration")) {
                delegate.setRegistration(pair.getValue());
            } else if (pair.getKey().equals("active")) {
                delegate.setActive(Boolean.valueOf(pair.getValue()));
            }
        }
        this.delegates.add(delegate);
    }

    public boolean containsMember(List<Delegate> delegates, Delegate delegate) {
        boolean contains = false;
        // Matches on registration alone; the loop never stops early, but the result is still true
        // when any entry matches.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).getRegistration().equals(delegate.getRegistration()))
                contains = true;
        }
        return contains;
    }


    public int indexOfMember(List<Delegate> delegates, Delegate delegate) {
        int position = -1;
        // Scans the whole list and keeps the last matching index, so with duplicate registrations
        // the last one wins; -1 when none match.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).getRegistration().equals(delegate.getRegistration()))
                position = i;
        }
        return position;
    }

    /**
     * Changes the given list in place. Active tracked delegates are appended unless their
     * registration is already present, and inactive ones remove the last matching entry. The same
     * list then goes to the listener. For example, stored [r1] with tracked r2 active and r1
     * inactive gives [r2].
     */
    public void applyDelegates(List<Delegate> delegates) {
        for (Delegate d : this.delegates) {
            if (d.isActive() == true) {
                if (containsMember(delegates, d) == false)
                    delegates.add(d);
            } else {
                int index = indexOfMember(delegates, d);
                if (index != -1)
                    delegates.remove(index);
            }
        }

        this.listener.onDelegationsChanged(delegates);
    }

    public String getMessage() {
        return this.message;
    }

    public TechMessage processNotifications(List<TechMessage> techMessages) {
        this.delegates = new ArrayList<Delegate>();
        this.individualDelegation = false;
        List<TechMessage> toRemove = new ArrayList<>();

        // Each message is checked against both types; every DELEGATE_IND overwrites the message,
        // so with several of them the last one wins.
        for (int i = 0; i < techMessages.size(); i++) {
            TechMessage message = techMessages.get(i);
            if (message.getType().equals(TechMessage.DelegationType.DELEGATE)) {
                this.addDelegate(message);
                toRemove.add(message);
            }

            if (message.getType().equals(TechMessage.DelegationType.DELEGATE_IND)) {
                individualDelegation = true;
                this.buildIndividualMessage(message);
                toRemove.add(message);
            }
        }

        // The group message is built only when no individual delegation appeared, so the
        // individual message takes precedence and the delegates collected here are not named.
        if (individualDelegation == false) {
            this.buildDelegationMessage();
        }
        // Consumed messages are removed from the caller's list by equals, and the first remaining
        // one, if any, is returned for the caller to act on.
        if (toRemove.size() > 0) {
            for (TechMessage removeMessage : toRemove)
                techMessages.remove(removeMessage);
        }
        return techMessages.size() > 0 ? techMessages.get(0) : null;
    }

    @Override
    public boolean isIndividualDelegation() {
        return this.individualDelegation;
    }

    @Override
    public void onDismiss() {
        //Nothing is dismissable here
    }

}
