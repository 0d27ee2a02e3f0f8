/*
 * Wires the views of BAVadaClosingFieldAssistDetailsFragment into its fields and hooks its
 * callbacks. Four inputs (nome_tec_apoio, contato_tec_apoio, password and equip_tec) each get a
 * TextWatcher whose onTextChanged calls target.eletricTestChange. The proceed button gets a
 * DebouncingOnClickListener that calls target.goToClosingRAT. The constructor needs a source view
 * that already holds every id, since each lookup is required. unbind is the counterpart: it may
 * run once and nulls each view field the constructor set.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingFieldAssistDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; it is set to null by unbind, which is how a second unbind
     * is detected.
     */
    private BAVadaClosingFieldAssistDetailsFragment target;


    /**
     * One watcher is kept per input. In each of them only onTextChanged does anything; the other
     * two callbacks are empty.
     */
    private TextWatcher nomeTecApoioWatcher;
    private TextWatcher contatoTecApoioWatcher;
    private TextWatcher passwordWatcher;
    private TextWatcher equipTecWatcher;

    public BAVadaClosingFieldAssistDetailsFragment_ViewBinding(final BAVadaClosingFieldAssistDetailsFragment target, View source) {
        this.target = target;
        target.field_assist_nome_tec_apoio_title = Utils.findRequiredViewAsType(source, R.id.field_assist_nome_tec_apoio_title, "field 'field_assist_nome_tec_apoio_title'", TextView.class);
        // The description string names both the field and the method. It is the text used in the
        // failure message when source lacks this id.
        View view2 = Utils.findRequiredView(source, R.id.field_assist_nome_tec_apoio_edit,
            "field 'field_assist_nome_tec_apoio_edit' and method 'eletricTestChange'");
        // castView checks that the found view is an EditText before it is assigned. The same view2
        // reference then hosts the watcher.
        target.field_assist_nome_tec_apoio_edit = Utils.castView(view2, R.id.field_assist_nome_tec_apoio_edit,
            "field 'field_assist_nome_tec_apoio_edit'", EditText.class);
        // eletricTestChange runs on every edit, including each single typed or deleted character.
        // The watcher is added through a TextView cast, which is enough because
        // addTextChangedListener is declared on TextView and EditText extends it.
        nomeTecApoioWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.eletricTestChange();
            }
        };
        ((TextView) view2).addTextChangedListener(nomeTecApoioWatcher);
        target.field_assist_contato_tec_apoio_title = Utils.findRequiredViewAsType(source, R.id.field_assist_contato_tec_apoio_title, "field 'field_assist_contato_tec_apoio_title'", TextView.class);
        // view2 is reassigned for each input, so each watcher is attached to the view looked up
        // just before it.
        view2 = Utils.findRequiredView(source, R.id.field_assist_contato_tec_apoio_edit,
            "field 'field_assist_contato_tec_apoio_edit' and method 'eletricTestChange'");
        target.field_assist_contato_tec_apoio_edit = Utils.castView(view2, R.id.field_assist_contato_tec_apoio_edit,
            "field 'field_assist_contato_tec_apoio_edit'", EditText.class);
        contatoTecApoioWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.eletricTestChange();
            }
        };
        ((TextView) view2).addTextChangedListener(contatoTecApoioWatcher);
        target.field_assist_password_title = Utils.findRequiredViewAsType(source, R.id.field_assist_password_title, "field 'field_assist_password_title'", TextView.class);
        view2 = Utils.findRequiredView(source, R.id.field_assist_password_edit, "field 'field_assist_password_edit' and method 'eletricTestChange'");
        // Unlike the other inputs, the password field is cast to TextView, so the target's field
        // must be typed TextView or a supertype for this assignment to compile.
        target.field_assist_password_edit = Utils.castView(view2, R.id.field_assist_password_edit, "field 'field_assist_password_edit'", TextView.class);
        passwordWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.eletricTestChange();
            }
        };
        ((TextView) view2).addTextChangedListener(passwordWatcher);

        // The edit for equip_tec is bound before its title. The order of these lookups does not
        // matter, since each one only reads source.
        view2 = Utils.findRequiredView(source, R.id.field_assist_equip_tec_edit, "field 'field_assist_equip_tec_edit' and method 'eletricTestChange'");
        target.field_assist_equip_tec_edit = Utils.castView(view2, R.id.field_assist_equip_tec_edit, "field 'field_assist_equip_tec_edit'", EditText.class);
        equipTecWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.eletricTestChange();
            }
        };
        ((TextView) view2).addTextChangedListener(equipTecWatcher);

        target.field_assist_equip_tec_title = Utils.findRequiredViewAsType(source, R.id.field_assist_equip_tec_title, "field 'field_assist_equip_tec_title'", TextView.class);
        target.field_assist_title = Utils.findRequiredViewAsType(source, R.id.field_assist_title, "field 'field_assist_title'", TextView.class);
        // The description names goToClosingRAT because this view is both stored as proceedButton
        // and given the click handler below.
        View viewButton = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingRAT'");
        target.proceedButton = Utils.castView(viewButton, R.id.proceedButton, "field 'proceedButton'", Button.class);
        // The debouncing listener forwards a click to goToClosingRAT and drops repeat clicks that
        // arrive in quick succession.
        i_2.v(viewButton, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToClosingRAT();
            }
        });
    }

    @Override
    public void unbind() {
        BAVadaClosingFieldAssistDetailsFragment target = this.target;
        // A second call throws instead of passing silently, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the fields on the fragment are cleared here; the listeners added in the constructor
        // are not removed from the views.
        target.field_assist_nome_tec_apoio_title = null;
        target.field_assist_nome_tec_apoio_edit = null;
        target.field_assist_contato_tec_apoio_title = null;
        target.field_assist_contato_tec_apoio_edit = null;
        target.field_assist_password_title = null;
        target.field_assist_password_edit = null;
        target.field_assist_equip_tec_edit = null;
        target.field_assist_equip_tec_title = null;
        target.field_assist_title = null;
        target.proceedButton = null;
    }
}
