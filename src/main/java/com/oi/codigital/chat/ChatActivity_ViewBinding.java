/*
 * Binds ChatActivity's view fields from a root view and clears them again. The constructor looks
 * up each id in source and assigns it to the matching field, using the quoted field name in the
 * failure message if a required view is absent. unbind sets every one of those fields back to
 * null.
 */
package com.oi.codigital.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;
        target.appBarTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'appBarTitle'", TextView.class);
        target.backButton = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'backButton'");
        target.backAreaButton = Utils.findRequiredView(source, R.id.ba_back_area, "field 'backAreaButton'");
        target.refreshView = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refreshView'");
        target.rcvMessages = Utils.findRequiredViewAsType(source, R.id.rcvMessages, "field 'rcvMessages'", RecyclerView.class);
        target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
        target.btnSend = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend'");
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // unbind may run only once: the first call nulls target, so a second call throws instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appBarTitle = null;
        target.backButton = null;
        target.backAreaButton = null;
        target.refreshView = null;
        target.rcvMessages = null;
        target.edtMessage = null;
        target.btnSend = null;
    }
}
