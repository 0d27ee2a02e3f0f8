/*
 * Shows a dialog reporting how many new phones a search found, taking the count from the launching
 * intent. onCreate inflates the layout, binds the views through ButterKnife, reads the count extra
 * and passes it to showNewPhoneCount, which picks one of two screen states. The go-back button
 * just finishes the activity.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class AnswerNewPhoneDialogActivity extends BaseDialogActivity {
    
    /**
     * Count read from the CONFIRMATION_SEARCH_PHONE extra in onCreate; it stays 0 when the extra
     * is missing, which selects the no-new-phone state.
     */
    int newPhoneCount = 0;

    @BindView(R.id.txtDialogInfoPhoneDesc)
    TextView txtDialogInfoPhoneDesc;
    @BindView(R.id.txtDialogInfoPhone)
    TextView txtDialogInfoPhone;
    @BindView(R.id.imgStatusConfirmation)
    ImageView imgStatusConfirmation;
    @BindView(R.id.txtQtdPhone)
    TextView txtQtdPhone;

    @Override
    public Context getContext(){
        return this;
    }

    @OnClick(R.id.btnDialogGoBack)
    void onClickCloseDescription(){
        finish();
    }

    /**
     * Any count above zero shows the number and hides the status image, e.g. 3 puts "3" in
     * txtQtdPhone. Zero or a negative count hides the number and shows the notifica_o_vermelho
     * image with the no-new-phone texts instead.
     */
    public void showNewPhoneCount(int count){
        if (count > 0) {
            txtDialogInfoPhoneDesc.setText(getString(R.string.new_phone_desc));
            txtDialogInfoPhone.setText(getString(R.string.new_phone));
            txtQtdPhone.setText(String.valueOf(count));
            txtQtdPhone.setVisibility(View.VISIBLE);
            imgStatusConfirmation.setVisibility(View.GONE);
        } else {
            txtDialogInfoPhoneDesc.setText(getString(R.string.no_new_phone_desc));
            txtDialogInfoPhoneDesc.setVisibility(View.VISIBLE);
            txtDialogInfoPhone.setText(getString(R.string.no_new_phone));
            imgStatusConfirmation.setImageDrawable(getResources().getDrawable(R.drawable.notifica_o_vermelho));
            txtQtdPhone.setVisibility(View.GONE);
            imgStatusConfirmation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_new_phone);
        // Views must be bound before showNewPhoneCount runs, because both of its branches write to
        // all four bound fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        newPhoneCount = intent.getIntExtra("CONFIRMATION_SEARCH_PHONE", 0);
        showNewPhoneCount(newPhoneCount);
    }
}
