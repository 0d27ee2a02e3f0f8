/*
 * Renders up to six optional HTML text blocks, passed as intent extras, in a dialog. onCreate
 * binds the views and calls showTextsFromExtras. For each of six keys, that method shows the
 * matching TextView and fills it only when the extra is non-empty. The back image calls goBack,
 * which closes through closeDialog and finish.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class GenericConsultResultDialogActivity extends BaseDialogActivity {

    /**
     * Each of these views is made visible only when its extra has text; otherwise its visibility
     * stays whatever the layout sets.
     */
    @BindView(R.id.textViewTop)
    protected TextView textViewTop;
    @BindView(R.id.textViewTitle)
    protected TextView textViewTitle;
    @BindView(R.id.consultResultTypeParams)
    protected TextView textViewConsultResultParams;
    @BindView(R.id.consultResultDetailParams)
    protected TextView textViewConsultResultDetailParams;
    @BindView(R.id.consultResultTypeDiagnostic)
    protected TextView textViewConsultResultDiagnostic;
    @BindView(R.id.consultResultDetailDiagnostic)
    protected TextView textViewConsultResultDetailDiagnostic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_generic_consult_result_dialog);
        ButterKnife.bind(this);
        showTextsFromExtras();
    }

    @OnClick(R.id.imageGoBack)
    void goBack() { closeDialog(); }

    private void showTextsFromExtras(){
        Bundle bundle = getIntent().getExtras();
        // Without any extras nothing is changed, and every block keeps its layout state.
        if (bundle != null) {

            // getString with a default returns "" for a missing key or a null value, so top is
            // never null and equals never throws.
            String top = bundle.getString("textTop", "");
            if(!top.equals("")) {
                textViewTop.setVisibility(View.VISIBLE);
                // On API 24 and up, FROM_HTML_MODE_LEGACY gives the same rendering as the
                // one-argument fromHtml used on older versions, so blocks look alike across
                // releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewTop.setText(Html.fromHtml(top, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewTop.setText(Html.fromHtml(top));
                }
            }
            // The title follows the same rule: absent or empty leaves the view untouched, while
            // e.g. "<b>Ok</b>" shows a bold Ok.
            String title = bundle.getString("textTitle", "");
            if(!title.equals("")) {
                textViewTitle.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewTitle.setText(Html.fromHtml(title));
                }
            }
            // The params and diagnostic blocks are independent. Passing only textDetailsParams
            // shows the params detail without its type line.
            String consultTypeParams = bundle.getString("textConsultTypeParams", "");
            if(!consultTypeParams.equals("")) {
                textViewConsultResultParams.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewConsultResultParams.setText(Html.fromHtml(consultTypeParams, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewConsultResultParams.setText(Html.fromHtml(consultTypeParams));
                }
            }
            String detailsParams = bundle.getString("textDetailsParams", "");
            if(!detailsParams.equals("")) {
                textViewConsultResultDetailParams.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewConsultResultDetailParams.setText(Html.fromHtml(detailsParams, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewConsultResultDetailParams.setText(Html.fromHtml(detailsParams));
                }
            }
            // A value of only whitespace is not equal to "" and still makes its view visible.
            String consultTypeDiagnostic = bundle.getString("textConsultTypeDiagnostic", "");
            if(!consultTypeDiagnostic.equals("")) {
                textViewConsultResultDiagnostic.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewConsultResultDiagnostic.setText(Html.fromHtml(consultTypeDiagnostic, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewConsultResultDiagnostic.setText(Html.fromHtml(consultTypeDiagnostic));
                }
            }
            String detailsDiagnostic = bundle.getString("textDetailsDiagnostic", "");
            if(!detailsDiagnostic.equals("")) {
                textViewConsultResultDetailDiagnostic.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewConsultResultDetailDiagnostic.setText(Html.fromHtml(detailsDiagnostic, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewConsultResultDetailDiagnostic.setText(Html.fromHtml(detailsDiagnostic));
                }
            }
        }
    }

    /**
     * Ends the dialog by finishing the activity; goBack is the only caller here.
     */
    public void closeDialog(){
        finish();
    }

    @Override
    public Context getContext(){
        return this;
    }
}
