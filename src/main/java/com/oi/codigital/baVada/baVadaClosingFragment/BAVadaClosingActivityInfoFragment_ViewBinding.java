/*
 * Connects the fragment's view fields and handlers to views in the inflated layout, and later
 * disconnects them. The constructor looks up each required view by id and casts it into the
 * matching field. It attaches a TextWatcher to each of the four text fields that forwards
 * onTextChanged to activityInfoChange, and wires the Proceed button and the six question rows to
 * their click methods through debouncing listeners. unbind undoes this: it clears the target,
 * removes the stored watchers and click listeners, and nulls every view field. It can run once per
 * binding; a second call throws.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingActivityInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a repeated
     * call.
     */
    private BAVadaClosingActivityInfoFragment target;

    /**
     * Watchers are kept in fields because removeTextChangedListener needs the same instances that
     * were added.
     */
    private TextWatcher problemFoundWatcher;
    private TextWatcher causaRaizWatcher;
    private TextWatcher acaoCorretivaWatcher;
    private TextWatcher pontoMelhoriaWatcher;

    public BAVadaClosingActivityInfoFragment_ViewBinding(final BAVadaClosingActivityInfoFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, and the message names
        // the field and method, so a layout change shows up at bind time.
        View view = Utils.findRequiredView(source, R.id.activity_info_problema_encontrado_edit, "field 'activity_info_problema_encontrado_edit' and method 'activityInfoChange'");
        // castView checks the view's type and reports the field name if it is not an EditText.
        target.activity_info_problema_encontrado_edit = Utils.castView(view, R.id.activity_info_problema_encontrado_edit, "field 'activity_info_problema_encontrado_edit'", EditText.class);
        problemFoundWatcher = new TextWatcher() {
            // Only onTextChanged forwards; the before and after callbacks do nothing, so
            // activityInfoChange runs once per text change.
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.activityInfoChange();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2,
                                          int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(problemFoundWatcher);
        // The next three text fields repeat the same find, cast and watcher steps, each with its
        // own watcher instance stored for unbind.
        view = Utils.findRequiredView(source, R.id.activity_info_causa_raiz_edit, "field 'activity_info_causa_raiz_edit' and method 'activityInfoChange'");
        target.activity_info_causa_raiz_edit = Utils.castView(view, R.id.activity_info_causa_raiz_edit, "field 'activity_info_causa_raiz_edit'", EditText.class);
        causaRaizWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.activityInfoChange();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2,
                                          int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(causaRaizWatcher);
        view = Utils.findRequiredView(source, R.id.activity_info_acao_corretiva_edit, "field 'activity_info_acao_corretiva_edit' and method 'activityInfoChange'");
        target.activity_info_acao_corretiva_edit = Utils.castView(view, R.id.activity_info_acao_corretiva_edit, "field 'activity_info_acao_corretiva_edit'", EditText.class);
        acaoCorretivaWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.activityInfoChange();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2,
                                          int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(acaoCorretivaWatcher);
        view = Utils.findRequiredView(source, R.id.activity_ponto_melhoria_edit, "field 'activity_ponto_melhoria_edit' and method 'activityInfoChange'");
        target.activity_ponto_melhoria_edit = Utils.castView(view, R.id.activity_ponto_melhoria_edit, "field 'activity_ponto_melhoria_edit'", EditText.class);
        pontoMelhoriaWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.activityInfoChange();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2,
                                          int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(pontoMelhoriaWatcher);
        // The title has no handler, so findRequiredViewAsType does the lookup and cast in one
        // step.
        target.activityInfoTitle = Utils.findRequiredViewAsType(source, R.id.activityInfoTitle, "field 'activityInfoTitle'", TextView.class);
        // The button and the six rows keep the View returned by findRequiredView, because a click
        // listener is attached to it after the cast.
        view = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingClientInfo'");
        target.proceedButton = Utils.castView(view, R.id.proceedButton, "field 'proceedButton'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores clicks that follow too quickly after one it has
            // accepted, so a double tap does not send the answers twice or open two dialogs.
            public void doClick(View p0) {
                target.goToClosingClientInfo();
            }
        });
        // The section layouts and row labels need no handlers; updateLayoutVisibility reads the
        // layouts and onActivityResult writes the labels.
        target.activityInfoReparoInfo = Utils.findRequiredViewAsType(source, R.id.activityInfoReparoInfo, "field 'activityInfoReparoInfo'", LinearLayout.class);
        target.activityInfoReparoPrevenInfo = Utils.findRequiredViewAsType(source, R.id.activityInfoReparoPrevenInfo, "field 'activityInfoReparoPrevenInfo'", LinearLayout.class);
        target.select_climatizacao_text = Utils.findRequiredViewAsType(source, R.id.select_climatizacao_text, "field 'select_climatizacao_text'", TextView.class);
        // Each question row follows the same pattern: find, cast, then a debounced click that
        // opens that row's dialog.
        view = Utils.findRequiredView(source, R.id.climatizacao_layout, "field 'climatizacao_layout' and method 'openSelectAnswerClimatizacao'");
        target.climatizacao_layout = Utils.castView(view, R.id.climatizacao_layout, "field 'climatizacao_layout'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerClimatizacao();
            }
        });
        target.select_rede_interna_text = Utils.findRequiredViewAsType(source, R.id.select_rede_interna_text, "field 'select_rede_interna_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rede_interna_layout, "field 'rede_interna_layout' and method 'openSelectAnswerRedeInterna'");
        target.rede_interna_layout = Utils.castView(view, R.id.rede_interna_layout, "field 'rede_interna_layout'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerRedeInterna();
            }
        });
        target.select_tomada_3_pinos_text = Utils.findRequiredViewAsType(source, R.id.select_tomada_3_pinos_text, "field 'select_tomada_3_pinos_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tomada_3_pinos_layout, "field 'tomada_3_pinos_layout' and method 'openSelectAnswerTomada3Pinos'");
        target.tomada_3_pinos_layout = Utils.castView(view, R.id.tomada_3_pinos_layout, "field 'tomada_3_pinos_layout'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerTomada3Pinos();
            }
        });
        target.select_existe_vinculacao_text = Utils.findRequiredViewAsType(source, R.id.select_existe_vinculacao_text, "field 'select_existe_vinculacao_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.existe_vinculacao_layout, "field 'existe_vinculacao_layout' and method 'openSelectAnswerExisteVinculacao'");
        target.existe_vinculacao_layout = Utils.castView(view, R.id.existe_vinculacao_layout, "field 'existe_vinculacao_layout'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerExisteVinculacao();
            }
        });
        target.select_existe_nobreak_text = Utils.findRequiredViewAsType(source, R.id.select_existe_nobreak_text, "field 'select_existe_nobreak_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.existe_nobreak_layout, "field 'existe_nobreak_layout' and method 'openSelectAnswerNobreak'");
        target.existe_nobreak_layout = Utils.castView(view, R.id.existe_nobreak_layout, "field 'existe_nobreak_layout'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerNobreak();
            }
        });
        target.select_cabos_interface_text = Utils.findRequiredViewAsType(source, R.id.select_cabos_interface_text, "field 'select_cabos_interface_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cabos_interface_layout, "field 'cabos_interface_layout' and method 'openSelectAnswerCabosInterface'");
        target.cabos_interface_layout = Utils.castView(view, R.id.cabos_interface_layout, "field 'cabos_interface_layout'", RelativeLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerCabosInterface();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still reach the fragment.
        BAVadaClosingActivityInfoFragment target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Watchers are removed before the view fields are nulled, because removal goes through
        // those fields.
        target.activity_info_problema_encontrado_edit.removeTextChangedListener(problemFoundWatcher);
        problemFoundWatcher = null;
        target.activity_info_causa_raiz_edit.removeTextChangedListener(causaRaizWatcher);
        causaRaizWatcher = null;
        target.activity_info_acao_corretiva_edit.removeTextChangedListener(acaoCorretivaWatcher);
        acaoCorretivaWatcher = null;
        target.activity_ponto_melhoria_edit.removeTextChangedListener(pontoMelhoriaWatcher);
        pontoMelhoriaWatcher = null;
        // Passing null detaches the click listeners from the button and each row.
        target.proceedButton.setOnClickListener(null);
        target.climatizacao_layout.setOnClickListener(null);
        target.rede_interna_layout.setOnClickListener(null);
        target.tomada_3_pinos_layout.setOnClickListener(null);
        target.existe_vinculacao_layout.setOnClickListener(null);
        target.existe_nobreak_layout.setOnClickListener(null);
        target.cabos_interface_layout.setOnClickListener(null);
        // After this, the fragment holds no references to the old view hierarchy, and any fragment
        // code that touches these fields sees null until the next bind.
        target.activity_info_problema_encontrado_edit = null;
        target.activity_info_causa_raiz_edit = null;
        target.activity_info_acao_corretiva_edit = null;
        target.activity_ponto_melhoria_edit = null;
        target.activityInfoTitle = null;
        target.proceedButton = null;
        target.activityInfoReparoInfo = null;
        target.activityInfoReparoPrevenInfo = null;
        target.select_climatizacao_text = null;
        target.climatizacao_layout = null;
        target.select_rede_interna_text = null;
        target.rede_interna_layout = null;
        target.select_tomada_3_pinos_text = null;
        target.tomada_3_pinos_layout = null;
        target.select_existe_vinculacao_text = null;
        target.existe_vinculacao_layout = null;
        target.select_existe_nobreak_text = null;
        target.existe_nobreak_layout = null;
        target.select_cabos_interface_text = null;
        target.cabos_interface_layout = null;
    }
}
