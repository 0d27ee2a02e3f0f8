/*
 * Connects DetailBAFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns the fragment's view fields. For each clickable view it passes i_2.v a
 * DebouncingOnClickListener that calls the matching fragment handler. The two address entries and
 * the actions button are also kept here, so unbind can later clear their listeners and null the
 * fragment's fields. unbind works once; a call on a cleared binding throws.
 */
package com.oi.codigital.ba.detailBA;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DetailBAFragment_ViewBinding implements Unbinder {
    private DetailBAFragment target;
    /**
     * Held only for unbind, because the fragment keeps no field for the actions button.
     */
    private View viewActionsBA;
    private View viewEnderecoCliente;
    private View viewEnderecoVenda;

    public DetailBAFragment_ViewBinding(final DetailBAFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not a TextView;
        // the description string names the field in that message.
        target.baNameClient = Utils.findRequiredViewAsType(source, R.id.text_name_client, "field 'baNameClient'", TextView.class);
        target.baAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'baAddress'", TextView.class);
        target.voipNumber = Utils.findRequiredViewAsType(source, R.id.voip_number, "field 'voipNumber'", TextView.class);
        target.containerVoipNumber = Utils.findRequiredView(source, R.id.container_voip_number, "field 'containerVoipNumber'");
        target.baSchedule = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'baSchedule'", TextView.class);
        // This view is both a fragment field and a click target, so it is stored on the fragment
        // and here.
        View view = Utils.findRequiredView(source, R.id.detalhamentoEnderecoVenda, "field 'detalhamentoEnderecoVenda' and method 'openDetalhamentoVenda'");
        target.detalhamentoEnderecoVenda = view;
        this.viewEnderecoVenda = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openDetalhamentoVenda();
            }
        });
        view = Utils.findRequiredView(source, R.id.detalhamentoEnderecoCliente, "field 'detalhamentoEnderecoCliente' and method 'openDetalhamentoEnderecoCliente'");
        target.detalhamentoEnderecoCliente = view;
        this.viewEnderecoCliente = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openDetalhamentoEnderecoCliente();
            }
        });
        View baAction = Utils.findRequiredView(source, R.id.btnActionsBA, "method 'onClick'");
        viewActionsBA = baAction;
        i_2.v(baAction, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The add-information image is neither a fragment field nor stored in this binding.
        i_2.v(Utils.findRequiredView(source, R.id.image_plus, "method 'viewAddInformation'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewAddInformation();
            }
        });
    }

    /**
     * Nulls the fragment's view fields and removes the click listeners of the stored views. target
     * is cleared first, so a second call reaches the IllegalStateException.
     */
    public void unbind() {
        View view;
        DetailBAFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.baNameClient = null;
            target.baAddress = null;
            target.voipNumber = null;
            target.containerVoipNumber = null;
            target.baSchedule = null;
            target.detalhamentoEnderecoVenda = null;
            target.detalhamentoEnderecoCliente = null;
            view = this.viewEnderecoVenda;
            if (view != null) {
                this.viewEnderecoVenda = null;
                view.setOnClickListener((View.OnClickListener) null);
            }
            view = this.viewEnderecoCliente;
            if (view != null) {
                this.viewEnderecoCliente = null;
                view.setOnClickListener((View.OnClickListener) null);
            }
            view = viewActionsBA;
            if (view != null) {
                viewActionsBA = null;
                view.setOnClickListener((View.OnClickListener) null);
                return;
            }
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
