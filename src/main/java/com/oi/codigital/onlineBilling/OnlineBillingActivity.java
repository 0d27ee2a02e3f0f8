/*
 * Runs a multi-step online billing flow inside one activity by swapping fragments in
 * R.id.container. The starting model comes either serialized in the launching intent or from
 * repository fetches. The EventBus subscribers onSuccessConsult and onErrorRequest apply a fetched
 * model or show an error. A model feeds applyBillingData and then showCurrentScreen, which picks
 * the step from the numeric status. The fragments move the flow forward through the listener
 * methods implemented here, sharing the customer, the product lists, their selection state and the
 * last confirmed phone held in fields, while contact picking goes through a separate activity
 * whose result returns in onActivityResult.
 */
package com.oi.codigital.onlineBilling;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.listing.PhoneListBuilder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.OnlineBillingHolder;
import com.oi.codigital.fragments.onlinebilling.fillclientdata.CustomerDataHost;
import com.oi.codigital.fragments.onlinebilling.fillclientdata.FillCustomerDataFragment;
import com.oi.codigital.fragments.onlinebilling.initialscreen.InitialScreenFragment;
import com.oi.codigital.fragments.onlinebilling.initialscreen.InitialScreenListener;
import com.oi.codigital.fragments.onlinebilling.response.ResponseFragment;
import com.oi.codigital.fragments.onlinebilling.response.ResponseListener;
import com.oi.codigital.fragments.onlinebilling.reviewcustomerdata.ReviewCustomerDataFragment;
import com.oi.codigital.fragments.onlinebilling.reviewcustomerdata.ReviewCustomerDataListener;
import com.oi.codigital.fragments.onlinebilling.selectproducts.SelectProductsFragment;
import com.oi.codigital.fragments.onlinebilling.selectproducts.SelectProductsListener;
import com.oi.codigital.fragments.onlinebilling.sendaccesscode.SendAccessCodeFragment;
import com.oi.codigital.fragments.onlinebilling.sendaccesscode.SendAccessCodeListener;
import com.oi.codigital.fragments.onlinebilling.successaddproducts.FillClientDataListener;
import com.oi.codigital.fragments.onlinebilling.successaddproducts.SuccessAddProductsFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.OnlineBillingCustomer;
import com.oi.codigital.model.OnlineBillingProduct;
import com.oi.codigital.model.repository.OnlineBillingRepository;
import com.oi.codigital.model.supportmodels.ApiOnlineBillingData;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.SpinnerClientNumberDialogActitivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OnlineBillingActivity extends BaseDialogActivity implements InitialScreenListener,
        SelectProductsListener, CustomerDataHost, ReviewCustomerDataListener,
        SendAccessCodeListener, FillClientDataListener, ResponseListener {

    private EventBus eventBus = EventBus.getDefault();

    @BindView(R.id.header_title_text_view)
    TextView titleToolbar;

    @BindView(R.id.ba_refresh_button)
    ImageButton infoButton;

    // used for aim the present screen state
    private int status;

    /**
     * Last model applied; set from the intent or from each OnlineBillingHolder event, even one
     * carrying null.
     */
    private ApiOnlineBillingData onlineBillingData;

    // Model for the customer to send or received retrieved/modified
    private OnlineBillingCustomer customer;

    // List of products available for selection
    private ArrayList<OnlineBillingProduct> availableProducts;

    // Products selected in the previous screen to be included in the requesting
    private List<OnlineBillingProduct> selectedProducts;

    // Selection state of each available product, by position
    private SparseBooleanArray selectedProductsState = new SparseBooleanArray();

    /**
     * Kept so backToPreviousScreen can test which step is visible and onActivityResult can reach
     * the review step; each stays null until its step is first built.
     */
    private FillCustomerDataFragment fillCustomerDataFragment;
    private ReviewCustomerDataFragment reviewCustomerDataFragment;
    private SendAccessCodeFragment sendAccessCodeFragment;

    private OnlineBillingRepository presenter;

    /**
     * Phone from the latest onConfirmRegistration, sent later by onSendCode; null until that step
     * runs.
     */
    private String lastInput;

    /**
     * Status 0 clears the back stack and shows the initial screen; 11 shows product selection, 12,
     * 13 and 51 to 58 the response fragment with the status passed through, 14 access-code entry
     * and 15 the success screen; any other value changes nothing.
     */
    private void showCurrentScreen() {

        if (this.status == 0) {
            showFragment(InitialScreenFragment.newInstance(), true);
        } else {
            switch (this.status) {

                case 11:
                    showFragment(SelectProductsFragment.newInstance(), false);
                    break;

                case 12:
                case 13:
                    showFragment(ResponseFragment.newInstance(this.status), false);
                    break;

                case 14:
                    sendAccessCodeFragment = SendAccessCodeFragment.newInstance();
                    showFragment(sendAccessCodeFragment, false);
                    break;

                case 15:
                    showFragment(SuccessAddProductsFragment.newInstance(this.customer, this.selectedProducts), false);
                    break;

                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                    showFragment(ResponseFragment.newInstance(this.status), false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns the stored repository when the field is set, otherwise a new one built with this
     * activity.
     */
    private OnlineBillingRepository getPresenter() {
        return presenter == null ? new OnlineBillingRepository(this) : presenter;
    }

    private void loadInitialData() {
        // Check if a model was passed to render the screen
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra("comesFromOtherActivity", false)) {
            // A caller setting comesFromOtherActivity must also put an ApiOnlineBillingData under
            // onlineBilling, since applyBillingData reads it without a null check.
            this.onlineBillingData = (ApiOnlineBillingData) getIntent().getExtras().getSerializable("onlineBilling");
            applyBillingData(this.onlineBillingData);
            showCurrentScreen();
        } else {
            // Without that flag the model is fetched for the work order's client number instead.
            getData();
        }
    }

    /**
     * Status is always overwritten, but customer and product lists change only when the model
     * carries them, so null parts keep earlier values; a new available list also marks every
     * position selected.
     */
    private void applyBillingData(ApiOnlineBillingData data) {
        this.status = data.getStatus();

        if (data.getCustomer() != null) {
            this.customer = data.getCustomer();
        }

        if (data.getAvailableProducts() != null) {
            this.availableProducts = data.getAvailableProducts();
            initProductSelection();
        }

        if (data.getSelectedProducts() != null) {
            this.selectedProducts = data.getSelectedProducts();
        }
    }

    private void showAlert(String message) {
        this.showSimpleDialog("Atenção", message, "OK", this);
    }

    /**
     * Like showAlert, but pressing OK finishes the activity and ends the flow.
     */
    private void showErrorAndFinish(String message) {
        showDialog("Atenção", message, "OK", this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, true);
    }

    /**
     * Every request below is skipped in favour of goToInitialScreen when this is empty.
     */
    private String getClientNumber() {
        return getOrCreateWorkOrder().getGeneral().getNumber();
    }

    private void getData() {
        if (!getClientNumber().isEmpty()) {

            // Para o Splash Placeholder do Home e exibe grafico de carregamento
            showFullScreenProgress(this);

            getPresenter().fetchBillingDetail(getClientNumber());
        } else {
            goToInitialScreen();
        }
    }

    /**
     * Every step passes through here: the full-screen progress is hidden, the container content
     * replaced and the transaction put on the back stack that backToPreviousScreen later pops.
     */
    public void showFragment(Fragment fragment, boolean wipeStack) {
        if (wipeStack) {
            // Popping every entry inclusively leaves the new fragment as the only back-stack
            // entry.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        dismissFullScreenProgress();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.addToBackStack(null);
        // Allowing state loss lets a step change arriving after onSaveInstanceState commit instead
        // of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAskNewCode() {
        // Goes back to review with the current customer and products, then opens the contact
        // picker at once so another phone can be chosen.
        reviewCustomerDataFragment = ReviewCustomerDataFragment.newInstance(this.customer, this.selectedProducts);
        showFragment(reviewCustomerDataFragment, false);
        onSelectContact();
    }

    /**
     * Keys are list positions; three products put keys 0, 1 and 2 to true, the state
     * getCheckedItems hands out.
     */
    public void initProductSelection() {
        // By default all the products must be selected
        for (int i = 0; i < availableProducts.size(); i++) {
            this.selectedProductsState.put(i, true);
        }
    }

    @Override
    public void onSendCode(String accessCode) {
        if (!getClientNumber().isEmpty()) {
            // Para o Splash Placeholder do Home e exibe grafico de carregamento
            showFullScreenProgress(this);

            // All values are read at call time, so they reflect what the earlier steps last
            // stored.
            getPresenter().submitOnlineBilling(getClientNumber(), accessCode, this.lastInput,
                    this.customer, this.selectedProducts);
        } else {
            goToInitialScreen();
        }
    }

    @Override
    public void onProductsSelected(List<OnlineBillingProduct> list) {
        this.selectedProducts = list;
        fillCustomerDataFragment = FillCustomerDataFragment.newInstance();
        showFragment(fillCustomerDataFragment, false);
    }

    @Override
    public ArrayList<OnlineBillingProduct> getProducts() {
        return this.availableProducts;
    }

    @Override
    public void onAvailableProductsClicked() {
        if (!getClientNumber().isEmpty()) {
            // Para o Splash Placeholder do Home e exibe grafico de carregamento
            showFullScreenProgress(this);

            // Fetches a summary instead of the detail getData requests, with the same progress and
            // empty-number handling.
            getPresenter().fetchBillingSummary(getClientNumber());
        } else {
            goToInitialScreen();
        }
    }

    @Override
    public void onSelectContact() {
        // Opens the phone picker for request code 5, the code onActivityResult matches; the list
        // it shows is filtered and cached first.
        Intent i = new Intent(this, SpinnerClientNumberDialogActitivity.class);

        // Build the list with the phones of the current model
        PhoneListBuilder builder = new PhoneListBuilder();
        BADetails model = getOrCreateWorkOrder();
        List<String> phoneList = builder.buildBasicList(model);

        // Filter out the current phone from the list if ignored is active on current session
        phoneList = filterOwnNumber(model, phoneList);

        // Save the phones filters on cache
        PhoneCache.cachePhones(model.getGeneral().getNumber(), phoneList);

        i.putExtra("ADDRESS_BA", model.getClientInfo().getAddress());

        startActivityForResult(i, 5);
    }

    /**
     * With ignoreTerminal set on the session, returns a new list without any entry equal to the
     * physical number, duplicates included; otherwise the given list itself. Example: [A, B, B]
     * with physical number B gives [A].
     */
    public List<String> filterOwnNumber(
            BADetails badetails, List<String> phones
    ) {
        FlowItem session = PaRequestHolder.getSession();

        if (session != null && session.isIgnoreTerminal()) {
            List<String> result = new ArrayList<>();

            for (String phone : phones) {
                // Do not add the phone if is the same on the device
                if (!badetails.getNetworkInfo().getPhysicalNumber().equals(phone)) {
                    result.add(phone);
                }
            }

            return result;
        }

        return phones;
    }

    @Override
    public SparseBooleanArray getCheckedItems() {
        // The same array is handed out, so writes through it change the selection kept here.
        return this.selectedProductsState;
    }

    @Override
    public void openReview(OnlineBillingCustomer billingCustomer) {
        // The name always comes from the work order, replacing whatever the data entry step set.
        billingCustomer.setName(getOrCreateWorkOrder().getClientInfo().getClientName());

        this.customer = billingCustomer;

        reviewCustomerDataFragment = ReviewCustomerDataFragment.newInstance(this.customer, this.selectedProducts);
        showFragment(reviewCustomerDataFragment, false);
    }

    @Override
    public void onBackToInitialScreen() {
        this.finish();
    }

    @Override
    public void onNoProductsSelected() {
        this.showAlert(getString(R.string.consult_available_alert_no_products_selected));
    }

    /**
     * Steps back one screen when data entry or review is visible, or when access-code entry is
     * visible and all three step fragments exist; otherwise the activity finishes.
     */
    @OnClick({R.id.btn_ba_back, R.id.ba_back_area})
    public void backToPreviousScreen() {

        if ((fillCustomerDataFragment != null && fillCustomerDataFragment.isVisible()) ||
                (reviewCustomerDataFragment != null && reviewCustomerDataFragment.isVisible()) ||
                (reviewCustomerDataFragment != null && fillCustomerDataFragment != null && sendAccessCodeFragment != null && sendAccessCodeFragment.isVisible())) {
            // The superclass method is called because onBackPressed here calls this method, and
            // using it would loop.
            super.onBackPressed();
        } else {
            onBackToInitialScreen();
        }
    }

    @OnClick({R.id.ba_refresh_button, R.id.ba_refresh_area})
    public void goToInfoScreen() {
        startActivity(new Intent(getApplicationContext(), OnlineBillingInfoActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Se a requisição foi para o spinner
        if (requestCode == 5 && resultCode == RESULT_OK) {
            BADetails model = getOrCreateWorkOrder();
            // Recupera o numero selecionado na listbox
            String spinnerSelectedPhone = data.getStringExtra("LIST_STRING_SPINNER");
            // The chosen entry is looked up in the cache filled by onSelectContact under the same
            // client number; the cached value is what reaches the review step.
            String phoneFromCache = PhoneCache.findCachedValue(model.getGeneral().getNumber(), spinnerSelectedPhone);

            // The result is dropped unless the review fragment passes its isVisible() check.
            if (reviewCustomerDataFragment != null && reviewCustomerDataFragment.isVisible()) {
                reviewCustomerDataFragment.setRegistrationCode(phoneFromCache);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backToPreviousScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_billing);
        ButterKnife.bind(this, this);

        titleToolbar.setText(R.string.title_online_billing);
        infoButton.setImageResource(R.drawable.ic_info_cinza_claro);

        // Pan mode keeps the focused field visible by shifting the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Para o Splash Placeholder do Home
        showFullScreenProgress(this);

        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        if(eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe
    public void onErrorRequest(NameCountHolder error) {
        // A null event falls back to a fixed communication-error message.
        String originalKey = error != null ? error.getName() : "Houve um erro de comunicação com o servidor";

        showErrorAndFinish(originalKey);
    }

    @Override
    protected void onStart() {
        // onStart runs again after each stop, so the check avoids registering twice.
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        super.onStart();
    }

    @Subscribe
    public void onSuccessConsult(OnlineBillingHolder deviceBalanceHolder) {
        // A null model only clears the field; the screen and any progress stay as they were.
        this.onlineBillingData = deviceBalanceHolder.getBilling();

        if (this.onlineBillingData != null) {
            applyBillingData(this.onlineBillingData);

            // Para o Splash Placeholder do Home
            dismissFullScreenProgress();

            showCurrentScreen();
        }
    }

    @Override
    public void onConfirmRegistration(String phone) {
        // Stored before the client-number check, so it is kept even when the request is skipped.
        lastInput = phone;

        if (!getClientNumber().isEmpty()) {

            // Para o Splash Placeholder do Home e exibe grafico de carregamento
            showFullScreenProgress(this);

            getPresenter().fetchOnlineBilling(getClientNumber(), phone, this.customer, this.selectedProducts);
        } else {
            goToInitialScreen();
        }
    }
}
