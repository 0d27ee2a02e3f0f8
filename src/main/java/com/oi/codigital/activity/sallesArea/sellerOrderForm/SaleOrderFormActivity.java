/*
 * Drives a multi-step sale order wizard: each step is a form fragment that calls back into this
 * activity through its listener interfaces, and the activity stores the submitted data on one
 * shared Order, saves it through SalesAreaRepository and picks the next step. The path runs
 * client, installation address, optional billing address, schedule, payment, optional bank,
 * product, then whichever fixed-line, broadband and TV definition forms the order needs, and
 * finally the summary. Saving happens only while the order status is 2. The summary step, or the
 * end of a fibre order, sets the status to 1 and returns to MainSellerActivity. The order id
 * passed in the intent or kept in saved state selects a stored draft to reload.
 */
package com.oi.codigital.activity.sallesArea.sellerOrderForm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.activity.sallesArea.mainSeller.MainSellerActivity;
import com.oi.codigital.activity.spinnerInfoDialog.SpinnerInfoDialogActivity;
import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderAbstractForm.SaleOrderAbstractFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderAbstractForm.SaleOrderAbstractFormFragmentInterface;
import com.oi.codigital.fragments.sallesArea.saleOrderAddressForm.SaleOrderAddressFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderAddressForm.SaleOrderAddressFormFragmentInterface;
import com.oi.codigital.fragments.sallesArea.saleOrderBandaLargaDefinitionForm.SaleOrderBandaLargaDefinitionFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderBandaLargaDefinitionForm.SaleOrderBandaLargaDefinitionFormFragmentInterface;
import com.oi.codigital.fragments.sallesArea.saleOrderBankFormFragment.SaleOrderBankFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderBankFormFragment.SaleOrderBankFormFragmentInterface;
import com.oi.codigital.fragments.sallesArea.saleOrderClientForm.SaleOrderClientFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderClientForm.SaleOrderClientFormFragmentInterface;
import com.oi.codigital.fragments.sallesArea.saleOrderFixoDefinitionForm.SaleOrderFixoDefinitionFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderFixoDefinitionForm.SaleOrderFixoDefinitionFormFragmentInterface;
import com.oi.codigital.fragments.sallesArea.saleOrderPaymentForm.PaymentFormListener;
import com.oi.codigital.fragments.sallesArea.saleOrderPaymentForm.SaleOrderPaymentFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderProductForm.ProductFormListener;
import com.oi.codigital.fragments.sallesArea.saleOrderProductForm.SaleOrderProductFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderScheduleForm.SaleOrderScheduleFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderScheduleForm.SaleOrderScheduleFormFragmentInterface;
import com.oi.codigital.fragments.sallesArea.saleOrderTvDefinitionForm.SaleOrderTvDefinitionFormFragment;
import com.oi.codigital.fragments.sallesArea.saleOrderTvDefinitionForm.SaleOrderTvDefinitionFormFragmentInterface;
import com.oi.codigital.model.SpinnerItem;
import com.oi.codigital.model.form.Address;
import com.oi.codigital.model.form.BankAccount;
import com.oi.codigital.model.form.PaymentMethod;
import com.oi.codigital.model.form.PaymentType;
import com.oi.codigital.model.form.PersonalData;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.Plan;
import com.oi.codigital.model.form.Portfolio;
import com.oi.codigital.model.form.ProductAction;
import com.oi.codigital.model.form.ProductSelection;
import com.oi.codigital.model.form.Schedule;
import com.oi.codigital.model.installation.AdditionalPackage;
import com.oi.codigital.model.installation.ExtraServices;
import com.oi.codigital.model.installation.InstallationData;
import com.oi.codigital.model.installation.LineRequest;
import com.oi.codigital.model.sales.area.SalesAreaRepository;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class SaleOrderFormActivity extends AppCompatActivity implements
        SaleOrderClientFormFragmentInterface,
        SaleOrderAddressFormFragmentInterface,
        SaleOrderScheduleFormFragmentInterface,
        PaymentFormListener,
        SaleOrderBankFormFragmentInterface,
        ProductFormListener,
        SaleOrderBandaLargaDefinitionFormFragmentInterface,
        SaleOrderFixoDefinitionFormFragmentInterface,
        SaleOrderTvDefinitionFormFragmentInterface,
        SaleOrderAbstractFormFragmentInterface {

    /**
     * Wizard steps in their usual order of display. Only CLIENT is shown first; showStep picks the
     * next one from the step handlers and from goToNextStep for the product-dependent tail.
     */
    public enum SaleOrderStep {
        CLIENT,
        ADDRESS_INST,
        ADDRESS_CHARGE,
        SCHEDULE,
        PAYMENT,
        BANK,
        PRODUCT,
        FIXO_DEFINITION, BANDA_LARGA_DEFINITION, TV_DEFINITION,
        ABSTRACT

    }

    @BindView(R.id.headerChecklistSteps)
    RelativeLayout headerCheckList;
    @BindView(R.id.headerLeftArea)
    RelativeLayout headerLeftArea;
    @BindView(R.id.headerMiddleArea)
    RelativeLayout headerMiddleArea;
    @BindView(R.id.headerRightArea)
    RelativeLayout headerRightArea;
    /**
     * Looked up lazily by getChecklist from the header container, so read it through that getter
     * rather than directly.
     */
    ActivityChecklistFragment checklistFragment;

    /**
     * Repository id of the draft to load, taken from the "orderID" extra or saved state; 0 means
     * start a new order.
     */
    private int orderId;
    /**
     * Shared state for every form fragment, created lazily by getSaleOrder with status 2 so a
     * fresh order is editable.
     */
    private Order saleOrder;
    /**
     * Created on first use by getOrderManager with this activity as context.
     */
    private SalesAreaRepository orderManager;
    /**
     * Product catalog read once from SessionPrefs by getCatalog and reused for every offer lookup.
     */
    private ProductSelection catalog;
    /**
     * The form on screen, set by showStep or by the fragment through setCurrentForm; the
     * save-draft button in confirmExit calls its onFormChanged.
     */
    private OrderFormCallback currentForm;

    /**
     * Each step is pushed onto the back stack so Back returns to the previous form. With
     * popPrevious the top entry is popped first.
     */
    private void showFragment(Fragment fragment, boolean popPrevious) {
        if (popPrevious)
            getSupportFragmentManager().popBackStack();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Chooses the step after a product-dependent form, trying in order fixed line, broadband, TV,
     * and defaulting to ABSTRACT. Example: an order with broadband and TV but no fixed line goes
     * PRODUCT to BANDA_LARGA_DEFINITION, then to TV_DEFINITION, then to ABSTRACT, because
     * TV_DEFINITION matches no branch and keeps the default.
     */
    private void goToNextStep(SaleOrderStep mStep) {
        SaleOrderStep step = SaleOrderStep.ABSTRACT;

        if (mStep == SaleOrderStep.PRODUCT) {
            if (getSaleOrder().hasFixedLine()) {
                step = SaleOrderStep.FIXO_DEFINITION;
            } else if (getSaleOrder().hasBroadband()) {
                step = SaleOrderStep.BANDA_LARGA_DEFINITION;
            } else if (getSaleOrder().hasTv()) {
                step = SaleOrderStep.TV_DEFINITION;
            }
        } else if (mStep == SaleOrderStep.FIXO_DEFINITION) {
            if (getSaleOrder().hasBroadband()) {
                step = SaleOrderStep.BANDA_LARGA_DEFINITION;
            } else if (getSaleOrder().hasTv()) {
                step = SaleOrderStep.TV_DEFINITION;
            }
        } else if (mStep == SaleOrderStep.BANDA_LARGA_DEFINITION) {
            if (getSaleOrder().hasTv()) {
                step = SaleOrderStep.TV_DEFINITION;
            }
        }
        // Fiber orders skip the summary step and are closed right away
        if (getSaleOrder().getPortfolio().equalsIgnoreCase("fibra") && step == SaleOrderStep.ABSTRACT) {
            // Status 1 is written only on an editable order, so a reopened order that already has
            // status 1 is not saved again; the activity still navigates back to the seller home.
            if(isEditable()) {
                getSaleOrder().setStatus(1);
                saveOrder();
            }
            Intent intent = new Intent(this, MainSellerActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainSellerActivity to the front and drops
            // the activities above it, including this wizard.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            showStep(step);
        }
    }

    /**
     * Builds a new fragment for the step, records it as currentForm and pushes it. Only CLIENT
     * pops the top entry first, so the first form replaces whatever was there instead of stacking
     * on it.
     */
    private void showStep(SaleOrderStep step) {
        switch (step) {
            case CLIENT: {
                SaleOrderClientFormFragment frag = SaleOrderClientFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, true);
                break;
            }
            case ADDRESS_INST: {
                SaleOrderAddressFormFragment frag = SaleOrderAddressFormFragment.newInstance(Address.AddressType.INSTALACAO);
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case ADDRESS_CHARGE: {
                SaleOrderAddressFormFragment frag = SaleOrderAddressFormFragment.newInstance(Address.AddressType.COBRANCA);
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case SCHEDULE: {
                SaleOrderScheduleFormFragment frag = SaleOrderScheduleFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case PAYMENT: {
                SaleOrderPaymentFormFragment frag = SaleOrderPaymentFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case BANK: {
                SaleOrderBankFormFragment frag = SaleOrderBankFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case PRODUCT: {
                SaleOrderProductFormFragment frag = SaleOrderProductFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case FIXO_DEFINITION: {
                SaleOrderFixoDefinitionFormFragment frag = SaleOrderFixoDefinitionFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case BANDA_LARGA_DEFINITION: {
                SaleOrderBandaLargaDefinitionFormFragment frag = SaleOrderBandaLargaDefinitionFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case TV_DEFINITION: {
                SaleOrderTvDefinitionFormFragment frag = SaleOrderTvDefinitionFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }
            case ABSTRACT: {
                SaleOrderAbstractFormFragment frag = SaleOrderAbstractFormFragment.newInstance();
                currentForm = frag;
                showFragment(frag, false);
                break;
            }

        }
    }


    /**
     * An androidId of 0 means the order was never saved, so there is no repository row to remove.
     */
    private void deleteDraft() {
        if (getSaleOrder().getAndroidId() != 0) {
            getOrderManager().removeSalesArea(getSaleOrder().getAndroidId());
        }
    }

    /**
     * Opens SpinnerInfoDialogActivity with a list of title and info rows, passed as one JSON
     * string built with the app's Gson instance, and request code 2.
     */
    private void showInfoList() {
        Intent intent = new Intent(this, SpinnerInfoDialogActivity.class);
        ArrayList<SpinnerItem> list = new ArrayList<>();

        SpinnerItem spinnerItem0 = new SpinnerItem();
        spinnerItem0.setTipo(SpinnerItem.SpinnerType.TITULO);
        spinnerItem0.setText("Portfólio Convencional");
        list.add(spinnerItem0);

        SpinnerItem spinnerItem1 = new SpinnerItem();
        spinnerItem1.setTipo(SpinnerItem.SpinnerType.INFO);
        spinnerItem1.setText("THAB Banda Larga em 12X de R$ 9 (Essa informação é válida apenas para o combo Nexo Plus Max).");
        list.add(spinnerItem1);

        SpinnerItem spinnerItem2 = new SpinnerItem();
        spinnerItem2.setTipo(SpinnerItem.SpinnerType.INFO);
        spinnerItem2.setText("TAD da TV em 12x de R$5 (Essa informação é válida para todos os combos com TV).");
        list.add(spinnerItem2);

        SpinnerItem spinnerItem3 = new SpinnerItem();
        spinnerItem3.setTipo(SpinnerItem.SpinnerType.INFO);
        spinnerItem3.setText("TAD do Fixo em 12x de R$16. (Essa informação é válida apenas para os combos Nexo Plus Max e TV + Fixo).");
        list.add(spinnerItem3);


        SpinnerItem spinnerItem4 = new SpinnerItem();
        spinnerItem4.setTipo(SpinnerItem.SpinnerType.TITULO);
        spinnerItem4.setText("Portfólio Fibra Nexo Plus");
        list.add(spinnerItem4);

        SpinnerItem spinnerItem5 = new SpinnerItem();
        spinnerItem5.setTipo(SpinnerItem.SpinnerType.INFO);
        spinnerItem5.setText("THAB ISENTA");
        list.add(spinnerItem5);

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(list));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.icon_info_cinza_titulo);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        startActivityForResult(intent, 2);

    }


    /**
     * Clears the header checklist, loads the area step names from ChecklistProvider, turns off
     * tapping on steps and marks position 0 as current.
     */
    private void setupChecklist() {
        getChecklist().clearSteps();
        ArrayList<String> list = ChecklistProvider.buildAreaChecklist(this);
        getChecklist().setStepsEnabled(false);
        getChecklist().setChecklist(list, 0);
    }

    /**
     * The repository's return value is stored as androidId, so later saves and deleteDraft refer
     * to the same stored row. The app version is written only when the status is 1.
     */
    private void saveOrder() {
        if (getSaleOrder().getStatus() == 1) {
            getSaleOrder().setAppVersion("2.7.2");
        }
        getSaleOrder().setAndroidId(getOrderManager().saveSalesArea(getSaleOrder()));
    }


    /**
     * Fills the header with the back image, the logo and the close button. It also loads the
     * stored order when orderId is not 0, so it must run after setOrderId in onCreate and before
     * any form reads getSaleOrder.
     */
    private void setupLeftHeader() {
        ImageView voltar = new ImageView(this);
        voltar.setImageResource(R.drawable.voltar_branco);
        i_2.v(voltar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerLeftAreaClick();
            }
        });
        this.headerLeftArea.addView(voltar);

        // The padding of 30 by 20 is applied to the whole left area, widening the region that
        // takes the back tap.
        this.headerLeftArea.setPadding(30, 20, 30, 20);

        ImageView logoOi = new ImageView(this);
        logoOi.setImageResource(R.drawable.oi_icon);
        this.headerMiddleArea.addView(logoOi);


        setupCloseHeader();
        this.headerRightArea.setPadding(30, 20, 30, 20);

        if (getOrderId() != 0) {
            setSaleOrder(getOrderManager().getSalesArea(getOrderId()));
        }
    }

    /**
     * Swaps the right header from the close button to the info icon and hides the checklist root.
     * The icon and the whole area both open the info list; removeAllViews first keeps repeated
     * calls from stacking icons.
     */
    @Override
    public void setupInfoHeader() {
        getChecklist().hideRoot();
        AppCompatImageView infoIcon = new AppCompatImageView(this);
        infoIcon.setImageResource(R.drawable.ic_info_cinza_claro);
        i_2.v(infoIcon,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showInfoList();
                    }
                });
        headerRightArea.removeAllViews();
        i_2.v(headerRightArea, null);
        i_2.v(headerRightArea,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showInfoList();
                    }
                });
        headerRightArea.addView(infoIcon);
    }


    @Override
    public ArrayList<String> getOptionValues(String action, String plan) {
        Portfolio portfolio = findOffer(action);
        ArrayList<String> list = new ArrayList<>();
        if (portfolio != null) {
            Plan target = null;
            for (Plan item : portfolio.getPlans()) {
                if (item.getName().equalsIgnoreCase(plan)) {
                    target = item;
                    break;
                }
            }
            if (target == null) {
                finishToMain();
            } else {
                return target.getAdditions();
            }
        }
        return list;
    }


    /**
     * Reverse of setupInfoHeader: shows the checklist root and puts the close image back, with
     * both the image and the area routed to confirmExit.
     */
    @Override
    public void setupCloseHeader() {
        getChecklist().showRoot();
        ImageView fechar = new ImageView(this);
        fechar.setImageResource(R.drawable.fechar_branco);
        i_2.v(fechar,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmExit();
                    }
                });
        headerRightArea.removeAllViews();
        i_2.v(headerRightArea, null);
        i_2.v(headerRightArea,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmExit();
                    }
                });
        headerRightArea.addView(fechar);
    }

    @Override
    public ProductSelection getCatalog() {
        if (catalog == null) {
            catalog = SessionPrefs.getTechConfig(this);
        }
        return catalog;
    }

    /**
     * Product names of every catalog action except the summary actions, in catalog order;
     * duplicates are kept.
     */
    @Override
    public ArrayList<String> getCatalogNames() {
        ArrayList<String> list = new ArrayList<>();
        for (ProductAction item : getCatalog().getActions()) {
            if (!item.isSummary()) {
                list.add(item.getProduct());
            }
        }
        return list;
    }

    @Override
    public void saveBankOrder(BankAccount bankAccount, boolean onlyStep) {
        if (isEditable()) {
            getSaleOrder().getPayment().setBankData(bankAccount);
            saveOrder();
        }
        if (!onlyStep) {
            showStep(SaleOrderStep.PRODUCT);
        }
    }

    @Override
    public void onFixoDefinitionSaved(LineRequest fixedLine, boolean onlyStep) {
        if (isEditable()) {
            getSaleOrder().setFixedLine(fixedLine);
            saveOrder();
        }
        if (!onlyStep) {
            goToNextStep(SaleOrderStep.FIXO_DEFINITION);
        }
    }


    /**
     * The lookup happens only while the field is null. If the fragment is not found yet, null is
     * returned and the lookup is tried again on the next call.
     */
    public ActivityChecklistFragment getChecklist() {
        if (checklistFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            setChecklist((ActivityChecklistFragment) fm.findFragmentById(R.id.headerChecklistSteps));
        }
        return checklistFragment;
    }


    @Override
    public Portfolio findOffer(String action) {
        ProductAction target = null;
        for (ProductAction item : getCatalog().getActions()) {
            if (item.getProduct().equalsIgnoreCase(action)) {
                target = item;
                break;
            }
        }
        if (target == null) {
            finishToMain();
            return new Portfolio();
        } else {
            for (Portfolio match : target.getPortfolios()) {
                if (match.getName().equalsIgnoreCase(getSaleOrder().getPortfolio())) {
                    return match;
                }
            }
        }
        return null;
    }

    public int getOrderId() {
        return orderId;
    }

    public SalesAreaRepository getOrderManager() {
        if (orderManager == null) {
            orderManager = new SalesAreaRepository(this);
        }
        return orderManager;
    }


    /**
     * Does nothing if the activity is no longer alive. An editable order gets a dialog to discard
     * or keep the draft; a non-editable one returns to the seller home at once, because there is
     * nothing to save.
     */
    public void confirmExit() {

        if (new AppUtils().isActivityAlive(this)) {
            if (isEditable()) {
                final Dialog dialog = new Dialog(this);
                final SaleOrderFormActivity activity = this;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_confirm);

                        // The cancel-position button is relabelled as discard: it deletes the
                        // stored draft before leaving.
                        Button rigth = (Button) dialog.findViewById(R.id.dialog_cancel_button);
                        rigth.setText(getString(R.string.salles_area_descartar));
                        i_2.v(rigth,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The header area is disabled before leaving so a
                                                // second close tap cannot open another dialog while
                                                // the navigation is pending.
                                                headerRightArea.setEnabled(false);
                                                deleteDraft();
                                                Intent intent = new Intent(activity, MainSellerActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                dialog.cancel();
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                });

                        // The confirm-position button is relabelled as save draft; it calls
                        // onFormChanged on the form on screen before leaving.
                        Button left = (Button) dialog.findViewById(R.id.dialog_confirm_button);
                        left.setText(getString(R.string.salles_area_salvar_rascunho));
                        i_2.v(left,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                headerRightArea.setEnabled(false);
                                                currentForm.onFormChanged();
                                                Intent intent = new Intent(activity, MainSellerActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                dialog.cancel();
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                });

                        TextView title = (TextView) dialog.findViewById(R.id.dialog_confirm_title);
                        TextView text = (TextView) dialog.findViewById(R.id.dialog_confirm_text);

                        title.setText(getString(R.string.attention));
                        text.setText(getString(R.string.salles_area_option_out));

                        // Both buttons cancel the dialog, which also triggers dismissal, so the
                        // header area is enabled again however the dialog closes.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                headerRightArea.setEnabled(true);
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                Intent intent = new Intent(this, MainSellerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public void savePayment(PaymentMethod payment, boolean onlyStep) {
        if (isEditable()) {
            if (getSaleOrder().getPayment() != null) {
                payment.setBankData(getSaleOrder().getPayment().getBankData());
            }

            getSaleOrder().setPayment(payment);
            saveOrder();
        }

        if (!onlyStep) {
            if (payment.getType() == PaymentType.BOLETO) {
                showStep(SaleOrderStep.PRODUCT);
            } else {
                showStep(SaleOrderStep.BANK);
            }
        }
    }

    public void setChecklist(ActivityChecklistFragment checklistFragment) {
        this.checklistFragment = checklistFragment;
    }

    public void setSaleOrder(Order saleOrder) {
        this.saleOrder = saleOrder;
    }


    @Override
    public void savePlan(ExtraServices tv, boolean onlyStep) {
        if (isEditable()) {
            getSaleOrder().setTv(tv);
            saveOrder();
        }

        if (!onlyStep) {
            goToNextStep(SaleOrderStep.TV_DEFINITION);

        }
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


    @Override
    public void submitData(PersonalData client, boolean onlyStep) {
        if (isEditable()) {
            getSaleOrder().setStatus(2);
            getSaleOrder().setClient(client);
            getSaleOrder().setCustomerCode(client.getName());
            saveOrder();
        }

        if (!onlyStep) {
            showStep(SaleOrderStep.ADDRESS_INST);
        }
    }

    @Override
    public void saveForm(Schedule schedule, boolean onlyStep) {
        if (isEditable()) {
            getSaleOrder().setSchedule(schedule);
            saveOrder();
        }

        if (!onlyStep) {
            showStep(SaleOrderStep.PAYMENT);
        }
    }


    /**
     * Shows a one-button alert with the given text. The dialog is built on the UI thread so
     * fragments may call this from a background callback; it is skipped if the activity is no
     * longer alive.
     */
    @Override
    public void showAlert(final String text) {
        if (new AppUtils().isActivityAlive(this)) {
            final Dialog dialog = new Dialog(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_alert);
                    dialog.setCanceledOnTouchOutside(true);

                    Button left = (Button) dialog.findViewById(R.id.dialog_confirm_button);
                    left.setText("OK");

                    TextView title = (TextView) dialog.findViewById(R.id.dialog_alert_title);
                    TextView textView = (TextView) dialog.findViewById(R.id.dialog_alert_text);
                    title.setText(getString(R.string.attention));
                    textView.setText(text);

                    i_2.v(left,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                }
                            });
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void setCurrentForm(OrderFormCallback currentForm) {
        this.currentForm = currentForm;
    }

    /**
     * Never returns null. Before a draft is loaded, a blank order with status 2 is created, so the
     * forms and isEditable always have an order to read.
     */
    @Override
    public Order getSaleOrder() {
        if (saleOrder == null) {
            saleOrder = new Order();
            saleOrder.setStatus(2);
        }
        return saleOrder;
    }

    /**
     * Status 2 is the only editable value. Each save handler checks it, so once the status becomes
     * 1 the forms still navigate but nothing is written.
     */
    @Override
    public boolean isEditable() {
        return getSaleOrder().getStatus() == 2;
    }


    @Override
    public void updateAddress(Address contacts, boolean onlyStep) {
        if (isEditable()) {
            ArrayList<Address> adds = new ArrayList<>();
            boolean cleared = false;
            for (Address item: getSaleOrder().getAddresses()) {
                if (item.getType() != contacts.getType()) {
                    adds.add(item);
                } else {
                    if(contacts.isAlsoBilling() != item.isAlsoBilling())
                        cleared = true;
                }
            }

            // A changed billing flag makes the other stored addresses obsolete
            if(cleared)
                adds.clear();

            adds.add(contacts);
            getSaleOrder().setAddresses(adds);
            saveOrder();
        }
        if (!onlyStep) {
            // The billing address form is skipped when this address is the billing one or is also
            // used for billing.
            if (contacts.getType() == Address.AddressType.COBRANCA || contacts.isAlsoBilling()) {
                showStep(SaleOrderStep.SCHEDULE);
            } else {
                showStep(SaleOrderStep.ADDRESS_CHARGE);
            }
        }
    }


    @OnClick(R.id.headerLeftArea)
    public void headerLeftAreaClick() {
        onBackPressed();
    }


    /**
     * Moves the header checklist highlight to the position reported by the form.
     */
    @Override
    public void onChecklistStep(int pos) {
        getChecklist().setCurrentStep(pos);
    }


    @Override
    public void saveProduct(Order order, boolean onlyStep) {
        if (isEditable()) {
            if (!order.getPortfolio().equalsIgnoreCase(getSaleOrder().getPortfolio())) {
                getSaleOrder().setFixedLine(null);
                getSaleOrder().setBroadband(null);
                getSaleOrder().setTv(null);
                getSaleOrder().setSummary(null);
            }
            if (order.hasFixedLine() != getSaleOrder().hasFixedLine()) {
                getSaleOrder().setFixedLine(new LineRequest());
            }
            if (order.hasBroadband() != getSaleOrder().hasBroadband()) {
                getSaleOrder().setBroadband(new InstallationData());
            }
            if (order.hasTv() != getSaleOrder().hasTv()) {
                getSaleOrder().setTv(new ExtraServices());
            }
            getSaleOrder().setHasFixedLine(order.hasFixedLine());
            getSaleOrder().setHasBroadband(order.hasBroadband());
            getSaleOrder().setHasTv(order.hasTv());
            getSaleOrder().setPortfolio(order.getPortfolio());
            saveOrder();
        }

        if (!onlyStep) {
            goToNextStep(SaleOrderStep.PRODUCT);
        }
    }

    @Override
    public void saveOrder(InstallationData install, boolean onlyStep) {
        if (isEditable()) {
            getSaleOrder().setBroadband(install);
            saveOrder();
        }

        if (!onlyStep) {
            goToNextStep(SaleOrderStep.BANDA_LARGA_DEFINITION);
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finishToMain();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_from);
        ButterKnife.bind(this);


        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                setOrderId(extras.getInt("orderID"));
            }
        } else {
            setOrderId(savedInstanceState.getInt("orderID"));
        }

        setupLeftHeader();
        setupChecklist();

        showStep(SaleOrderStep.CLIENT);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation so onCreate can load the same stored order again.
        outState.putInt("orderID", getOrderId());
    }


    @Override
    public void saveOrder(AdditionalPackage summary, boolean onlyStep) {
        if (isEditable()) {
            getSaleOrder().setSummary(summary);
            getSaleOrder().setSummaryText(summary.getPlano());
            getSaleOrder().setStatus(1);
            saveOrder();
        }

        if(!onlyStep) {
            Intent intent = new Intent(this, MainSellerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void finishToMain() {
        Intent newActivity = new Intent(this, MainSellerActivity.class);
        newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newActivity);
        finish();
    }

    @Override
    public ArrayList<String> getOptionNames(String action) {
        Portfolio portfolio = findOffer(action);
        ArrayList<String> list = new ArrayList<>();
        if (portfolio != null) {
            for (Plan item : portfolio.getPlans()) {
                list.add(item.getName());
            }
        }
        return list;
    }
}
