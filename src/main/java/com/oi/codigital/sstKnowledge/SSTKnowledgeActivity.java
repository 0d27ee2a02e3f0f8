/*
 * Runs the SST knowledge screen. onCreate binds the header views, hides the refresh area, titles
 * the header, and asks the presenter to open the list fragment. The list fragment reports the
 * user's pick through onOptionSelected, which asks the presenter for the matching file.
 * openFileDownloads, from SSTKnowledgeView, hands a document list to FileDownloadActivity. Back
 * navigation pops fragments until one back-stack entry remains, then closes the screen.
 */
package com.oi.codigital.sstKnowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.fileDonwload.FileDownloadActivity;
import com.oi.codigital.model.Document;
import com.oi.codigital.sstKnowledge.listSSTKnowledgeFragment.ListSSTKnowledgeFragment;
import com.oi.codigital.sstKnowledge.presenter.SstKnowledgePresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SSTKnowledgeActivity extends BaseDialogActivity implements SSTKnowledgeView, ListSSTKnowledgeFragment.OptionListener {

    /**
     * Created lazily by getPresenter. The call in onCreate is what makes it non-null before
     * onOptionSelected uses this field directly.
     */
    SstKnowledgePresenter presenter;

    @BindView(R.id.ba_refresh_area)
    LinearLayout ba_refresh_area;

    @BindView(R.id.header_title_text_view)
    TextView header_title_text_view;


    /**
     * Attaches an empty extras Bundle, so the launched activity receives extras with no keys.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SSTKnowledgeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    public SstKnowledgePresenter getPresenter() {
        if (this.presenter == null) {
            this.presenter = new SstKnowledgePresenter(this);
        }
        return this.presenter;
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
    }

    public void setupHeader() {
        ba_refresh_area.setVisibility(View.GONE);
        header_title_text_view.setText( this.getString(R.string.sst_knowledge) );


    }

    @Override
    public void onBackPressed() {
        // With two entries, back pops to the first. With one or none, the activity finishes
        // instead, so back never pops the last entry and leaves an empty container.
        if(getSupportFragmentManager().getBackStackEntryCount()>1) {
            getSupportFragmentManager().popBackStack();
        } else {
            this.finish();
        }
    }

    /**
     * Both the back area and the back button go through onBackPressed, so they follow the same
     * fragment-pop rule as the system back key.
     */
    @OnClick({R.id.ba_back_area, R.id.btn_ba_back})
    public void onClickBackArea() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sst_knowledge);
        ButterKnife.bind(this);

        setupHeader();

        getPresenter().openListFragment(0);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void openFileDownloads(List<Document> documents) {
        Intent downloadIntent = new Intent(getContext(), FileDownloadActivity.class);
        // The cast requires the list to be an ArrayList; any other List implementation throws
        // ClassCastException here.
        downloadIntent.putParcelableArrayListExtra("SST_KNOWLEDGE_EXTRA", (ArrayList<? extends Parcelable>) documents);
        getContext().startActivity(downloadIntent);
    }

    /**
     * Seleciona a opção escolhida e solicita o arquivo correspondente
     */
    @Override
    public void onOptionSelected(String option) {
        // Only the two known keys reach the presenter, each passed through unchanged as the file
        // request. Any other string, including a misspelled key, shows an attention dialog and
        // requests nothing. A null option throws NullPointerException at the switch.
        switch (option) {
            case "SST_KNOWLEDGE_RULES":
                presenter.requestFile("SST_KNOWLEDGE_RULES");
                break;
            case "SST_KNOWLEDGE_INFO":
                presenter.requestFile("SST_KNOWLEDGE_INFO");
                break;
            default:
                String title = getString(R.string.attention);
                String description = getString(R.string.no_sst_knowledge_option_found);
                String positiveText = getString(R.string.ok);

                showSimpleDialog(title,description,positiveText, getContext());
                break;
        }
    }
}
