/*
 * Shows the first FAQ menu and sends a tapped section to the question list. onCreateView registers
 * with the event bus, binds views and calls loadMenu. loadMenu fills the list from a bundled JSON
 * asset or asks FaqRequests for it, and the request's result comes back through the @Subscribe
 * handlers. Loading starts in loadMenu and ends in showMenuItems or in an error handler, and every
 * loading, error and alert helper casts the host to FAQActivity. A tap passes the parsed menu type
 * to the presenter, which must be set before the view is created.
 */
package com.oi.codigital.faq.initialmenu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.oi.codigital.events.MenuFaqHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.faq.FAQActivity;
import com.oi.codigital.faq.FaqMenuType;
import com.oi.codigital.faq.FaqPresenter;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.Section;
import com.oi.codigital.model.repository.FaqRequests;
import com.oi.codigital.model.supportmodels.ApiMenuFaq;
import com.oi.codigital.util.MenuHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.adapter.MenuFaqAdapter;
import com.vtal.codigital.R;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InitialMenuFragment extends Fragment {

    /**
     * Set by setPresenter before the view is created; loadMenu and onItemClick dereference it
     * without a check.
     */
    FaqPresenter presenter;

    @BindView(R.id.txtVersion)
    TextView txtVersion;

    View view;
    /**
     * EventBus.getDefault() returns a single shared bus, so this field and the call in onResume
     * refer to the same instance.
     */
    private EventBus eventBus = EventBus.getDefault();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_list_menu_faq, container, false);

        // Done before loadMenu, because the fetchFaq path delivers its result to the @Subscribe
        // handlers of this fragment.
        eventBus.register(this);

        ButterKnife.bind(this, view);

        loadMenu();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unregisters, so returning to the foreground registers again. The check skips the
        // case where onCreateView has already registered during this start.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void loadMenu() {

        // Every path out of loadMenu ends this loading state: showMenuItems, onError, or
        // onNoNetwork through showAlert.
        showLoading();

        FaqRequests faqRequests = new FaqRequests(view.getContext());

        // The close button is hidden on the first menu; AnswerFaqFragment shows it again.
        presenter.setCloseVisible(false);

        txtVersion.setText(SessionPrefs.getAppVersionLabel(view.getContext()));

        // Menu comes from the bundled asset, otherwise it is requested and delivered through the event bus
        if (MenuHelper.isMenuVisible()) {
            // On a read failure loadMenuJson returns null, and Gson then yields a null menu.
            String json = loadMenuJson();
            ApiMenuFaq menu = new Gson().fromJson(json, ApiMenuFaq.class);
            showMenuItems(menu);
        } else {
            // No menu is shown here; it arrives later through onSuccessgetMenu, or an error
            // arrives through onError or onNoNetwork.
            faqRequests.fetchFaq();
        }

    }

    public String loadMenuJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("faq/jsonfaq.json");
            int size = is.available();

            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len;
            // Copies the asset in chunks of up to 1024 bytes until read returns -1. A 2500-byte
            // file takes reads of 1024, 1024 and 452.
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                byteStream.write(buffer, 0, len);
            }

            byteStream.flush();
            byte[] arrByts = byteStream.toByteArray();
            is.close();

            // Bytes are decoded as UTF-8 only after the whole stream has been read, so a
            // multi-byte character split across two chunks is still decoded correctly.
            json = new String(arrByts, "UTF-8");
        } catch (IOException e) {
            RemoteLogger.logError(getContext(), "InitialMenuFragment", "loadJSONFromAsset.clickLupa" + "\n" + e.getMessage(), null, e);        }
        return json;
    }

    @Subscribe
    public void onSuccessgetMenu(MenuFaqHolder event) {
        // Handles the successful result of fetchFaq; showMenuItems fills the list and ends
        // loading.
        this.showMenuItems(event.getFaq());
    }

    /**
     * Does nothing when getActivity() is null, since hideLoading and showError both cast
     * getActivity() to FAQActivity.
     */
    @Subscribe
    public void onError(NameCountHolder event) {
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "MenuInicial", "Erro: " + event.getName(), null, null);
            this.hideLoading();
            this.showError(event.getName());
        }
    }

    /**
     * Same null guard. No separate hideLoading is needed, since showError goes through showAlert,
     * which calls hideLoadingIndicator itself.
     */
    @Subscribe
    public void onNoNetwork(StringHolder event) {

        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "MenuInicial", "Erro de conexão: " + event.getValue(), null, null);
            this.showError(event.getValue());
        }
    }

    public void setPresenter(FaqPresenter presenterFaq) {
        this.presenter = presenterFaq;
    }

    /**
     * These helpers cast getActivity(), so the fragment only works inside FAQActivity.
     */
    public void showLoading() {
        ((FAQActivity) getActivity()).showLoadingIndicator();
    }

    /**
     * Goes through showAlert, which also hides the loading indicator.
     */
    public void showError(String message) {
        ((FAQActivity) getActivity()).showAlert(message);
    }

    public void hideLoading() {
        ((FAQActivity) getActivity()).hideLoadingIndicator();
    }

    /**
     * Relies on view set in onCreateView. Ends the loading started in loadMenu.
     */
    public void showMenuItems(ApiMenuFaq menu) {

        // Uses the fragment's view field, not a parameter, so this works only after onCreateView.
        ListView listView = view.findViewById(R.id.faq_list);

        MenuFaqAdapter adapter = new MenuFaqAdapter(getActivity(), menu.getMenuItems());

        listView.setAdapter(adapter);

        this.hideLoading();
    }

    @OnItemClick(R.id.faq_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list item is a Section, because the adapter was built from menu.getMenuItems().
        Section menuItem = (Section) parent.getAdapter().getItem(position);

        try{
            // The section is stored before its id is parsed, so even an unknown id is saved. Any
            // exception from either step is logged, and no navigation happens.
            MenuHelper.setPendencyInfo(menuItem);
            presenter.navigateTo(parseMenuType(menuItem.getId()));
        } catch (Exception e){
            RemoteLogger.logError(getContext(), "MenuFAQ", "Clique em itemda lista: Página correspondente à ação selecionada não encontrada.\n" + e.getMessage(), null, e);
            Log.d("MenuFaq", "Pagina correspondente à ação selecionada não encontrada");
        }
    }

    // Every known section opens the question list; unknown ids are rejected
    private FaqMenuType parseMenuType(String value) throws Exception {
        // For example, "suspend" returns QUESTIONLISTFAQ and the presenter shows the question
        // list. "unknown" throws with the NoActionMenuFound text followed by " unknown". A null id
        // throws NullPointerException at the switch, and onItemClick catches that too.
        switch (value) {
            case "general":
            case "facilities":
            case "access_doubts":
            case "about_ba":
            case "suspend":
            case "supervisor_approval":
                return FaqMenuType.QUESTIONLISTFAQ;
            default:
                throw new Exception(getString(R.string.NoActionMenuFound) + " " + value);
        }
    }


    @Override
    public void onPause() {
        // Results posted while the fragment is paused are not delivered here; onResume registers
        // again.
        eventBus.unregister(this);
        super.onPause();
    }
}
