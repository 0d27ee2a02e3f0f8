/*
 * Drives the app under Robolectric through a seller's flows and a technician's flow. Each test
 * signs in through AppHost with a registration and acts on screens through the checklist Ui and
 * Nav helpers. It then checks both the texts on screen and the backend's JSON state. The seller
 * tests read the order list and save a draft order. The technician test walks online billing from
 * choosing a product, through the SMS code, to the backend record, and uses billingOf to find a
 * BA's billing object by its number.
 */
package com.oi.codigital.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oi.codigital.AppHost;
import com.oi.codigital.activity.sallesArea.mainSeller.MainSellerActivity;
import com.oi.codigital.activity.sallesArea.sellerOrderForm.SaleOrderFormActivity;
import com.oi.codigital.onlineBilling.OnlineBillingActivity;
import com.oi.codigital.checklist.Nav;
import com.oi.codigital.checklist.Ui;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales orders and online billing. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    @Test
    public void sellerSeesHisOrders() throws Exception {
        Activity home = new AppHost().start("VD500001");
        assertEquals(MainSellerActivity.class, home.getClass());
        // The order list fills after start, so the client row is polled with a bound of 10000. The
        // order number is then read once, from the same list.
        assertTrue(AppHost.waitUntil(() -> Ui.listTexts(home, R.id.SaleOrderRecyclerList).contains("Cliente: Rosa Lima"), 10000));
        assertTrue(Ui.listTexts(home, R.id.SaleOrderRecyclerList).contains("Pedido nº 900001"));
    }

    @Test
    public void sellerFillsASaleOrderAndKeepsTheDraft() throws Exception {
        Activity home = new AppHost().start("VD500001");
        AppHost.idleFor(1000);
        Ui.tap(home, R.id.fab);
        Activity form = Nav.follow(home);
        assertEquals(SaleOrderFormActivity.class, form.getClass());
        // Submitting the untouched form is expected to fail validation, showing a dialog with the
        // validation message and putting the empty-field error on txtNome.
        Ui.tap(form, R.id.btnAction);
        assertTrue(Ui.dialogText(), Ui.dialogText().contains(form.getString(R.string.sales_area_form_validation_error)));
        assertEquals(form.getString(R.string.salles_area_empty), ((EditText) form.findViewById(R.id.txtNome)).getError().toString());

        ((EditText) form.findViewById(R.id.txtNome)).setText("Carla Dias");
        // Closes the dialog left from the failed submit before the draft is saved through the
        // header.
        Ui.tapDialog(R.id.dialog_confirm_button);
        Ui.tap(form, R.id.headerRightArea);
        assertTrue(Ui.dialogText(), Ui.dialogText().contains(form.getString(R.string.salles_area_salvar_rascunho)));
        Ui.tapDialog(R.id.dialog_confirm_button);
        Activity back = Nav.follow(form);
        assertEquals(MainSellerActivity.class, back.getClass());
        assertTrue(AppHost.waitUntil(() -> Ui.listTexts(back, R.id.SaleOrderRecyclerList).contains("Cliente: Carla Dias"), 10000));
        // Saving the draft is expected to leave exactly one entry in the backend's orders array.
        assertEquals(1, AppHost.BACKEND.state().getAsJsonArray("orders").size());
    }

    /**
     * Scans the bas array for the BA whose details.general.number equals number and returns its
     * billing object. With no match it throws AssertionError carrying the number, so a missing BA
     * fails the test by name.
     */
    private static JsonObject billingOf(String number) {
        for (JsonElement b : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            if (b.getAsJsonObject().getAsJsonObject("details").getAsJsonObject("general").get("number").getAsString().equals(number)) {
                return b.getAsJsonObject().getAsJsonObject("billing");
            }
        }
        throw new AssertionError(number);
    }

    @Test
    public void technicianAddsOnlineBillingProductsWithTheSmsCode() throws Exception {
        // Edits the backend state before start: every BA gets details.isAPRCompleted and every
        // user gets both check flags, so these values are already there when the technician signs
        // in.
        for (JsonElement b : AppHost.BACKEND.state().getAsJsonArray("bas")) {
            b.getAsJsonObject().getAsJsonObject("details").addProperty("isAPRCompleted", true);
        }
        for (JsonElement u : AppHost.BACKEND.state().getAsJsonArray("users")) {
            u.getAsJsonObject().addProperty("healthCheck", true);
            u.getAsJsonObject().addProperty("equipmentCheck", true);
        }
        Activity home = new AppHost().start("TC100001");
        Activity ba = Ui.openBa(home, "8001001", "Campanhas");
        Ui.tapRow(ba, "Faturamento Online");
        Activity billing = Nav.follow(ba);
        assertEquals(OnlineBillingActivity.class, billing.getClass());
        Ui.tap(billing, R.id.btnAction);
        assertTrue(AppHost.waitUntil(() -> Ui.listTexts(billing, R.id.productsList).contains("Seguro Residencial"), 10000));
        RecyclerView products = billing.findViewById(R.id.productsList);
        // Only rows the RecyclerView has laid out are children here. Every such row showing Seguro
        // Residencial gets its selectableLayout clicked, and the assertion near the end expects
        // exactly one selected product.
        for (int i = 0; i < products.getChildCount(); i++) {
            if (Ui.texts(products.getChildAt(i)).contains("Seguro Residencial")) {
                products.getChildAt(i).findViewById(R.id.selectableLayout).performClick();
            }
        }
        Ui.tap(billing, R.id.btnAction);
        ((EditText) billing.findViewById(R.id.emailInput)).setText("cliente01@mail.example");
        ((EditText) billing.findViewById(R.id.emailConfirmInput)).setText("cliente01@mail.example");
        ((EditText) billing.findViewById(R.id.phoneInput)).setText("21987650001");
        Ui.tap(billing, R.id.btnAction);
        assertTrue(AppHost.visibleTexts(billing).contains("Fernanda Costa"));

        Ui.tap(billing, R.id.btnAction);
        Activity picker = Nav.next(billing);
        Ui.tapRow(picker, "(XX) XXXXX-0011");
        // The picker's result is not delivered on its own here, so its result code and intent are
        // handed to billing, matched by the picker's own intent.
        shadowOf(billing).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idleFor(500);
        Ui.tap(billing, R.id.btnAction);
        assertTrue(AppHost.waitUntil(() -> billing.findViewById(R.id.online_billing_code_field) != null, 10000));
        // Choosing the row masked as ending 0011 stores the full number 21987650011 as codePhone,
        // checked once the code field has appeared.
        assertEquals("21987650011", billingOf("8001001").get("codePhone").getAsString());

        ((EditText) billing.findViewById(R.id.online_billing_code_field)).setText(AppHost.BACKEND.lastAccessCode("8001001"));
        // Submits the code the backend last issued for BA 8001001 and waits until that BA's
        // billing status is 15. The final screen must then show btnGoToInitialScreen with the code
        // field gone.
        Ui.tap(billing, R.id.btnAction);
        assertTrue(AppHost.waitUntil(() -> billingOf("8001001").get("status").getAsInt() == 15, 10000));
        assertEquals(1, billingOf("8001001").getAsJsonArray("selectedProducts").size());
        assertTrue(AppHost.waitUntil(() -> billing.findViewById(R.id.btnGoToInitialScreen) != null && billing.findViewById(R.id.online_billing_code_field) == null, 5000));
    }
}
