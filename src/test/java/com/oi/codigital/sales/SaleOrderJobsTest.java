/*
 * Drives a seller through the whole sale order form. The app starts as a seller, the floating
 * button opens the form, and each step is filled and then passed with next(), which fails on any
 * validation alert. After portfolio and products come the plan steps. The last next() returns to
 * MainSellerActivity and starts SyncSalesOrderService, which the test captures and runs by hand.
 * Finally it checks the order stored in the backend's "orders" array and the refreshed list. type,
 * errors and orderOf are small helpers for filling fields, explaining rejected steps and finding
 * the sent order by client name.
 */
package com.oi.codigital.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.sallesArea.mainSeller.MainSellerActivity;
import com.oi.codigital.backgroundService.sallesArea.SyncSalesOrderService;
import com.oi.codigital.baVada.Steps;
import com.oi.codigital.checklist.Nav;
import com.oi.codigital.checklist.Ui;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The sync and the full form: a conventional broadband and TV sale filled step by step to its summary, sent and listed as sent. */
@RunWith(RobolectricTestRunner.class)
public class SaleOrderJobsTest {

    /**
     * Fails with a clear message instead of a NullPointerException when the field is not on the
     * current step.
     */
    private static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // The message names the resource entry, such as "txtCpf", and lists the texts visible on
        // screen, to show which step the form is really on.
        assertNotNull(a.getResources().getResourceEntryName(id) + " on " + AppHost.visibleTexts(a), field);
        field.setText(text);
    }

    /** Taps the step's "next" button; the step must be accepted (no validation alert). */
    private static void next(Activity form) {
        Ui.tap(form, R.id.btnAction);
        String alert = Ui.dialogText();
        // The alert text is read after the tap. The failure message appends every field error, so
        // a rejected step shows which input was refused.
        assertTrue(alert + " " + errors(form.getWindow().getDecorView()), !alert.contains(form.getString(R.string.sales_area_form_validation_error)));
    }

    private static String errors(android.view.View v) {
        // A field with an error returns just its own entry, for example "txtCpf=CPF inválido ",
        // and the walk does not go inside it.
        if (v instanceof EditText && ((EditText) v).getError() != null) {
            return v.getResources().getResourceEntryName(v.getId()) + "=" + ((EditText) v).getError() + " ";
        }
        // Other views return the joined results of all their children, or an empty string when
        // nothing has an error.
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(errors(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Orders without a "cliente" object are skipped. The first order whose client name matches is
     * returned, or null if none matches yet.
     */
    private static JsonObject orderOf(String client) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("orders")) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("cliente");
            if (c != null && client.equals(c.get("nome").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void sellerFinishesABroadbandAndTvOrderAndTheSyncSendsIt() throws Exception {
        Activity home = new AppHost().start("VD500001");
        AppHost.idleFor(1000);
        Ui.tap(home, R.id.fab);
        Activity form = Nav.follow(home);

        type(form, R.id.txtNome, "Carla Dias");
        type(form, R.id.txtDataNascimento, "05/03/1990");
        type(form, R.id.txtCpf, "529.982.247-25");
        type(form, R.id.txtRG, "123456789");
        type(form, R.id.txtExpedidor, "DETRAN/RJ");
        type(form, R.id.txtDataExpedicao, "10/01/2010");
        type(form, R.id.txtNacionalidade, "Brasileira");
        type(form, R.id.txtNomeMae, "Maria Dias");
        form.findViewById(R.id.radioButtonFeminino).performClick();
        type(form, R.id.txtEmail, "carla@mail.example");
        type(form, R.id.txtTelefone1, "21987654321");
        type(form, R.id.txtTelefone2, "2133334444");
        type(form, R.id.txtNomeContato1, "Joao Dias");
        type(form, R.id.txtTelefoneContato1, "21988887777");
        type(form, R.id.txtNomeContato2, "Ana Dias");
        type(form, R.id.txtTelefoneContato2, "21977776666");
        type(form, R.id.txtNomeContato3, "Pedro Dias");
        type(form, R.id.txtTelefoneContato3, "21966665555");
        next(form);

        type(form, R.id.txtCep, "20040-020");
        type(form, R.id.txtLogradouro, "Rua das Flores");
        type(form, R.id.txtNumero, "10");
        type(form, R.id.txtComplemento, "Casa 2");
        type(form, R.id.txtBairro, "Centro");
        type(form, R.id.txtEstado, "RJ");
        type(form, R.id.txtCidade, "Rio de Janeiro");
        type(form, R.id.txtPontoReferencia, "Perto da praça");
        form.findViewById(R.id.checkMesmoCobranca).performClick();
        next(form);

        // The install date is three days after today, formatted as dd/MM/yyyy with Locale.ROOT so
        // the digits do not depend on the device locale.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        type(form, R.id.txtData, new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(day.getTime()));
        Ui.tap(form, R.id.txtTurno);
        Steps.pick(form, "Manhã");
        next(form);

        form.findViewById(R.id.radioButtonBoleto).performClick();
        type(form, R.id.txtVencimento, "10");
        form.findViewById(R.id.radioButtonSemFidelizacao).performClick();
        next(form);

        Ui.tap(form, R.id.txtPortifolio);
        Steps.pick(form, "Convencional");
        RecyclerView products = form.findViewById(R.id.recyclerViewProduct);
        assertTrue(Ui.listTexts(form, R.id.recyclerViewProduct).containsAll(List.of("Fixo", "Banda Larga", "TV")));
        // Only rows laid out as children of the RecyclerView are clicked. Broadband and TV are
        // chosen and "Fixo" is left out, which the sent flags confirm later.
        for (int i = 0; i < products.getChildCount(); i++) {
            List<String> row = Ui.texts(products.getChildAt(i));
            if (row.contains("Banda Larga") || row.contains("TV")) {
                products.getChildAt(i).performClick();
            }
        }
        next(form);

        // After the products, the form shows one plan step per chosen product. Broadband comes
        // first here, then TV, then the combo step.
        assertEquals("Banda Larga 10M", ((EditText) form.findViewById(R.id.txtPlano)).getText().toString());
        form.findViewById(R.id.radioGroupTerminalNovo).performClick();
        next(form);

        assertEquals("TV Start", ((EditText) form.findViewById(R.id.txtPlano)).getText().toString());
        Ui.answer(form, "1");
        next(form);

        assertEquals("Combo Fixo", ((EditText) form.findViewById(R.id.txtPlano)).getText().toString());
        assertTrue(form.findViewById(R.id.txtPacotes).isEnabled());
        Ui.tap(form, R.id.txtPacotes);
        Steps.pick(form, "Oi Play");
        type(form, R.id.txtValorTotal, "12990");
        Application app = ApplicationProvider.getApplicationContext();
        // Clears services started earlier, so the next started service is the one the final submit
        // triggers.
        shadowOf(app).clearStartedServices();
        next(form);

        Activity back = Nav.follow(form);
        assertEquals(MainSellerActivity.class, back.getClass());
        // A one-slot array lets the lambda store the intent it found, because a captured local
        // must be effectively final.
        final Intent[] sync = new Intent[1];
        assertTrue(AppHost.waitUntil(() -> (sync[0] = shadowOf(app).getNextStartedService()) != null, 8000));
        assertEquals(SyncSalesOrderService.class.getName(), sync[0].getComponent().getClassName());
        // Robolectric does not run started services by itself, so the captured intent is used to
        // create the service and deliver one start command.
        Robolectric.buildService(SyncSalesOrderService.class, sync[0]).create().startCommand(0, 1);

        assertTrue(AppHost.waitUntil(() -> orderOf("Carla Dias") != null, 10000));
        JsonObject sent = orderOf("Carla Dias");
        assertEquals("Convencional", sent.get("portifolio").getAsString());
        // Compares the broadband, TV and fixed-line flags together as one list string, expecting
        // only the first two set.
        assertEquals("[true, true, false]", List.of(sent.get("hasBandaLarga"), sent.get("hasTv"), sent.get("hasFixo")).toString());
        assertEquals("Oi Play", sent.getAsJsonObject("resumo").get("pacoteAdicional").getAsString());
        assertEquals("Rua das Flores", sent.getAsJsonArray("enderecos").get(0).getAsJsonObject().get("logradouro").getAsString());
        // The backend then holds two orders: this one and one other. The later list check also
        // expects "Pedido nº 900001".
        assertEquals(2, AppHost.BACKEND.state().getAsJsonArray("orders").size());

        String number = "Pedido nº " + sent.get("numeroPedido").getAsString();
        // The sent order's number must appear in the seller list, for example "Pedido nº 42" when
        // numeroPedido is 42.
        assertTrue(AppHost.waitUntil(() -> Ui.listTexts(back, R.id.SaleOrderRecyclerList).contains(number), 10000));
        // The refresh button is enabled again only when the list is ready. Waiting before and
        // after the tap makes sure the refresh has finished before the list is read.
        assertTrue(AppHost.waitUntil(() -> back.findViewById(R.id.main_refresh_button).isEnabled(), 5000));
        Ui.tap(back, R.id.main_refresh_button);
        assertTrue(AppHost.waitUntil(() -> back.findViewById(R.id.main_refresh_button).isEnabled(), 10000));
        List<String> listed = Ui.listTexts(back, R.id.SaleOrderRecyclerList);
        // After the refresh, no entry may still read as a draft or as waiting to be sent.
        assertTrue(listed.toString(), listed.containsAll(List.of(number, "Pedido nº 900001")) && !listed.contains("Pendente de envio") && !listed.contains("Rascunho"));
    }
}
