/*
 * Shows the questions of the FAQ entry currently held by MenuHelper and opens the answer screen
 * for a tapped one. onCreateView inflates the layout and binds the views. It then calls
 * populateList, which fills the header text, icon and version label and sets an ItemFaqAdapter
 * over that entry's questions. The FaqPresenter must be given through setListener before the view
 * is created. The host must be an FAQActivity, whose loading indicator is shown while the list is
 * filled.
 */
package com.oi.codigital.faq.questionlist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.oi.codigital.faq.FAQActivity;
import com.oi.codigital.faq.FaqMenuType;
import com.oi.codigital.faq.FaqPresenter;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.util.MenuHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.adapter.ItemFaqAdapter;
import com.vtal.codigital.R;

/**
 * Shows the questions of the selected FAQ menu.
 */
public class QuestionListFragment extends Fragment{
    @BindView(R.id.txtVersion) TextView txtVersion;
    @BindView(R.id.question_text_center) TextView questionHeaderText;
    @BindView(R.id.question_image_left) ImageView imageLeft;

    View rootView;
    FaqPresenter listener;

    /**
     * Any exception here, including one from a missing listener or missing pendency info, is
     * logged remotely and to logcat and leaves the list unfilled.
     */
    public void populateList() {
        try{
            showProgress();
            questionHeaderText.setText(MenuHelper.getPendencyInfo().getName());
            imageLeft.setImageDrawable(MenuHelper.getMenuIcon(getActivity(), MenuHelper.getPendencyInfo().getId(), MenuHelper.getPendencyInfo().getName()));

            txtVersion.setText(SessionPrefs.getAppVersionLabel(rootView.getContext()));

            listener.setCloseVisible(true);
            final ListView listView = (ListView) rootView.findViewById(R.id.question_list);

            listView.setAdapter(new ItemFaqAdapter(getActivity(),MenuHelper.getPendencyInfo().getQuestions()));
            hideProgress();
        }catch (Exception e){
            RemoteLogger.logError(getContext(), "ListaFAQ", "Não foi possível populara lista de FAQs.\n"+e.getMessage(), null, e);
            Log.d("QuestionList",e.getMessage());
        }
    }

    public void setListener(FaqPresenter listener) {
        this.listener = listener;
    }

    /**
     * Casts the host, so attaching this fragment to any activity other than FAQActivity throws
     * ClassCastException.
     */
    public void showProgress() {
        ((FAQActivity)getActivity()).showLoadingIndicator();
    }

    @OnItemClick(R.id.question_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter supplies the FaqItem at the tapped position; this cast sits outside the try,
        // so a failure here is not caught below.
        final FaqItem item = (FaqItem)parent.getAdapter().getItem(position);
        try{
                // The item is stored before navigating; if storing throws, navigation is skipped
                // and the failure is logged.
                MenuHelper.setMenuConfig(item);
                listener.navigateTo(FaqMenuType.ANSWERMENUFAQ);

        }catch (Exception e){
            RemoteLogger.logError(view.getContext(), "ListaFAQ", "Clique em itemda lista: Página correspondente à ação selecionadaa não encontrada.\n"+e.getMessage(), null, e);
            Log.d("MenuFaq","Pagina correspondente à ação selecionada não encontrada");
        }
    }

    public void hideProgress() {
        ((FAQActivity)getActivity()).hideLoadingIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_questions_faq, container, false);
        // Binding must come before populateList, which writes to the bound header, icon and
        // version views.
        ButterKnife.bind(this, rootView);

        populateList();

        return rootView;
    }
}
