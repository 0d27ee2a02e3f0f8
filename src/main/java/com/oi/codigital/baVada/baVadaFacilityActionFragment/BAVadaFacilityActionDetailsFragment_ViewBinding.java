/*
 * Connects a details fragment to its inflated layout: each required view is looked up by id, cast
 * and stored in the fragment's fields. The save button gets a debounced handler that calls
 * saveFacilityDetails, and each of the sixteen edit fields gets its own TextWatcher that calls
 * checkEnableButton on every text change. The constructor does all the wiring in one pass on the
 * given view tree. unbind undoes it by removing the same watcher objects, clearing the click
 * listener and nulling every field it set. unbind works once; a second call throws
 * IllegalStateException because the target reference is already cleared.
 */
package com.oi.codigital.baVada.baVadaFacilityActionFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * An instance lives from bind to unbind. It keeps the fragment and the sixteen watcher objects,
 * because unbind must hand the exact instances added here back to removeTextChangedListener.
 */
public class BAVadaFacilityActionDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind sets it to null and treats null as
     * the sign that the bindings were already cleared.
     */
    private BAVadaFacilityActionDetailsFragment target;

    /**
     * Each edit field has its own watcher, kept as a field rather than a local so that unbind can
     * pass the same object back to removeTextChangedListener; a newly created watcher there would
     * match nothing, and the old one would keep calling into the fragment.
     */
    private TextWatcher estacaoWatcher;
    private TextWatcher caboWatcher;
    private TextWatcher ssArmarioWatcher;
    private TextWatcher parPrimarioWatcher;
    private TextWatcher caixaWatcher;
    private TextWatcher parSecundarioWatcher;
    private TextWatcher aBWatcher;
    private TextWatcher aB2Watcher;
    private TextWatcher aTWatcher;
    private TextWatcher aT2Watcher;
    private TextWatcher bTWatcher;
    private TextWatcher bT2Watcher;
    private TextWatcher ruidoWatcher;
    private TextWatcher ruido2Watcher;
    private TextWatcher resistWatcher;
    private TextWatcher resist2Watcher;

    /**
     * The fragment's fields are assigned directly, so they cannot be private in the fragment. Any
     * missing id makes Utils.findRequiredView throw, naming the field and method from the
     * description string, so the layout must contain every id bound here.
     */
    public BAVadaFacilityActionDetailsFragment_ViewBinding(final BAVadaFacilityActionDetailsFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when R.id.saveButton is absent
        // from source.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveFacilityDetails'");
        // castView checks the found view against Button and throws with the description if it is
        // another widget type, so a change of widget class in the layout fails here rather than
        // later.
        target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
        // The handler is passed together with the view to i_2.v. DebouncingOnClickListener drops a
        // further click that arrives before its re-enable has run on the main thread, so a quick
        // double tap reaches saveFacilityDetails once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveFacilityDetails();
            }
        });
        // Every edit field below follows the same three steps: find the required view, cast it to
        // EditText into the fragment field, then create a watcher, store it in its own field and
        // attach it.
        view = Utils.findRequiredView(source, R.id.local_estacao, "field 'local_estacao' and method 'checkEnableButton'");
        target.local_estacao = Utils.castView(view, R.id.local_estacao, "field 'local_estacao'", EditText.class);
        // Only onTextChanged does any work. It fires both for typing and for a programmatic
        // setText, so filling the field from code also reruns the enable check.
        estacaoWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every watcher calls this same fragment method without saying which field
                // changed, so the fragment has to re-evaluate the whole form whichever of the
                // sixteen fields was edited.
                target.checkEnableButton();
            }

            // afterTextChanged and beforeTextChanged are empty only because TextWatcher requires
            // all three methods.
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(estacaoWatcher);
        view = Utils.findRequiredView(source, R.id.cabo, "field 'cabo' and method 'checkEnableButton'");
        // The view is cast twice: castView turns it into an EditText for the field, and a plain
        // TextView cast is used when adding the watcher, which holds because EditText extends
        // TextView.
        target.cabo = Utils.castView(view, R.id.cabo, "field 'cabo'", EditText.class);
        caboWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(caboWatcher);
        // The ids are bound in this fixed order. Each watcher is independent, so the order does
        // not change behaviour, but a missing id stops binding at that point with an exception and
        // leaves the later fields unset.
        view = Utils.findRequiredView(source, R.id.ss_armario, "field 'ss_armario' and method 'checkEnableButton'");
        target.ss_armario = Utils.castView(view, R.id.ss_armario, "field 'ss_armario'", EditText.class);
        ssArmarioWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(ssArmarioWatcher);
        view = Utils.findRequiredView(source, R.id.par_primario, "field 'par_primario' and method 'checkEnableButton'");
        target.par_primario = Utils.castView(view, R.id.par_primario, "field 'par_primario'", EditText.class);
        parPrimarioWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(parPrimarioWatcher);
        view = Utils.findRequiredView(source, R.id.caixa, "field 'caixa' and method 'checkEnableButton'");
        target.caixa = Utils.castView(view, R.id.caixa, "field 'caixa'", EditText.class);
        caixaWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(caixaWatcher);
        // par_secundario is a separate view from par_primario, with its own watcher and its own
        // removal in unbind.
        view = Utils.findRequiredView(source, R.id.par_secundario, "field 'par_secundario' and method 'checkEnableButton'");
        target.par_secundario = Utils.castView(view, R.id.par_secundario, "field 'par_secundario'", EditText.class);
        parSecundarioWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(parSecundarioWatcher);
        // From here the ids come in pairs such as a_b and a_b_2. Each member of a pair is a
        // separate EditText with its own watcher field.
        view = Utils.findRequiredView(source, R.id.a_b, "field 'a_b' and method 'checkEnableButton'");
        target.a_b = Utils.castView(view, R.id.a_b, "field 'a_b'", EditText.class);
        aBWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(aBWatcher);
        view = Utils.findRequiredView(source, R.id.a_b_2, "field 'a_b_2' and method 'checkEnableButton'");
        target.a_b_2 = Utils.castView(view, R.id.a_b_2, "field 'a_b_2'", EditText.class);
        aB2Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(aB2Watcher);
        view = Utils.findRequiredView(source, R.id.a_t, "field 'a_t' and method 'checkEnableButton'");
        target.a_t = Utils.castView(view, R.id.a_t, "field 'a_t'", EditText.class);
        aTWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(aTWatcher);
        view = Utils.findRequiredView(source, R.id.a_t_2, "field 'a_t_2' and method 'checkEnableButton'");
        target.a_t_2 = Utils.castView(view, R.id.a_t_2, "field 'a_t_2'", EditText.class);
        aT2Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(aT2Watcher);
        view = Utils.findRequiredView(source, R.id.b_t, "field 'b_t' and method 'checkEnableButton'");
        target.b_t = Utils.castView(view, R.id.b_t, "field 'b_t'", EditText.class);
        bTWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(bTWatcher);
        view = Utils.findRequiredView(source, R.id.b_t_2, "field 'b_t_2' and method 'checkEnableButton'");
        target.b_t_2 = Utils.castView(view, R.id.b_t_2, "field 'b_t_2'", EditText.class);
        bT2Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(bT2Watcher);
        view = Utils.findRequiredView(source, R.id.ruido, "field 'ruido' and method 'checkEnableButton'");
        target.ruido = Utils.castView(view, R.id.ruido, "field 'ruido'", EditText.class);
        ruidoWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(ruidoWatcher);
        view = Utils.findRequiredView(source, R.id.ruido_2, "field 'ruido_2' and method 'checkEnableButton'");
        target.ruido_2 = Utils.castView(view, R.id.ruido_2, "field 'ruido_2'", EditText.class);
        ruido2Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(ruido2Watcher);
        view = Utils.findRequiredView(source, R.id.resist, "field 'resist' and method 'checkEnableButton'");
        target.resist = Utils.castView(view, R.id.resist, "field 'resist'", EditText.class);
        resistWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(resistWatcher);
        // resist_2 is the last watched field. The sixteen watchers added in this constructor match
        // the sixteen removals in unbind one for one; a field added here without a matching
        // removal would keep its watcher after unbind.
        view = Utils.findRequiredView(source, R.id.resist_2, "field 'resist_2' and method 'checkEnableButton'");
        target.resist_2 = Utils.castView(view, R.id.resist_2, "field 'resist_2'", EditText.class);
        resist2Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(resist2Watcher);
        // redeMetalicaText and isolationArea are bound without listeners, so unbind only has to
        // null them.
        target.redeMetalicaText = Utils.findRequiredViewAsType(source, R.id.redeMetalicaText, "field 'redeMetalicaText'", TextView.class);
        // The isolationArea field is filled from the view with id
        // horizonatal_linear_layout_bottom, cast to LinearLayout. The field name and the id
        // differ, so searching for one will not turn up the other.
        target.isolationArea = Utils.findRequiredViewAsType(source, R.id.horizonatal_linear_layout_bottom, "field 'isolationArea'", LinearLayout.class);
    }

    /**
     * Order matters here: the listeners are removed while the view fields are still set, and only
     * then are the fields nulled. Nulling first would leave nothing to call
     * removeTextChangedListener on.
     */
    @Override
    public void unbind() {
        // The field is read into a local so the rest of the method can keep using the fragment
        // after this.target is cleared.
        BAVadaFacilityActionDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the cleanup makes a repeated call fail at the check above
        // instead of touching the views a second time.
        this.target = null;
        // Passing null replaces the save button's click listener, so no later click reaches
        // saveFacilityDetails.
        target.saveButton.setOnClickListener(null);
        // Each removal uses the watcher object stored at bind time. Without it, the views, if they
        // are still alive, would keep calling checkEnableButton.
        target.local_estacao.removeTextChangedListener(estacaoWatcher);
        target.cabo.removeTextChangedListener(caboWatcher);
        target.ss_armario.removeTextChangedListener(ssArmarioWatcher);
        target.par_primario.removeTextChangedListener(parPrimarioWatcher);
        target.caixa.removeTextChangedListener(caixaWatcher);
        target.par_secundario.removeTextChangedListener(parSecundarioWatcher);
        target.a_b.removeTextChangedListener(aBWatcher);
        target.a_b_2.removeTextChangedListener(aB2Watcher);
        target.a_t.removeTextChangedListener(aTWatcher);
        target.a_t_2.removeTextChangedListener(aT2Watcher);
        target.b_t.removeTextChangedListener(bTWatcher);
        target.b_t_2.removeTextChangedListener(bT2Watcher);
        target.ruido.removeTextChangedListener(ruidoWatcher);
        target.ruido_2.removeTextChangedListener(ruido2Watcher);
        target.resist.removeTextChangedListener(resistWatcher);
        target.resist_2.removeTextChangedListener(resist2Watcher);
        // Nulling the fields drops the fragment's references to the views, so the view tree can be
        // freed while the fragment instance lives on.
        target.saveButton = null;
        target.local_estacao = null;
        target.cabo = null;
        target.ss_armario = null;
        target.par_primario = null;
        target.caixa = null;
        target.par_secundario = null;
        target.a_b = null;
        target.a_b_2 = null;
        target.a_t = null;
        target.a_t_2 = null;
        target.b_t = null;
        target.b_t_2 = null;
        target.ruido = null;
        target.ruido_2 = null;
        target.resist = null;
        target.resist_2 = null;
        target.redeMetalicaText = null;
        target.isolationArea = null;
    }
}
