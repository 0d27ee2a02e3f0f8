/*
 * Lets the user type a short description, shows how many of 150 characters remain, and posts the
 * text to EventBus subscribers as a StringValueHolder when confirmed. onCreate binds the views,
 * which installs the text watcher, and then pre-fills the field from the DESCRIPTION_DIALOG_TEXT
 * extra. Each text change reruns the counter and updateConfirmIcon. Two click targets close
 * without posting, and two post and then close.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.greenrobot.eventbus.EventBus;

import com.oi.codigital.events.StringValueHolder;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class DescriptionDialogActivity extends BaseDialogActivity {

    @BindView(R.id.txtDescription) EditText txtDescription;
    @BindView(R.id.viewQtdCharacters) TextView viewQtdCharacters;
    @BindView(R.id.imgDescriptionOK) ImageView imgVDescriptionOK;

    @Override
    public Context getContext(){
        return this;
    }

    @OnClick(R.id.btnCloseDescription)
    void onClickCloseDescription(){
        finish();
    }

    @OnClick(R.id.imgDescriptionOK)
    void onClickFinishDescription(){
        // Hands the typed description to the event bus subscribers
        EventBus.getDefault().post(new StringValueHolder(txtDescription.getText().toString()));
        finish();
    }

    @OnClick(R.id.close_detail)
    void onClickLinearCloseDescription(){
        finish();
    }

    /**
     * Unlike the icon, this container is not touched by updateConfirmIcon, so it posts whatever
     * the field holds, empty text included.
     */
    @OnClick(R.id.descriptionOk_detail)
    void onClickLinearFinishDescription(){
        EventBus.getDefault().post(new StringValueHolder(txtDescription.getText().toString()));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_description_text);
        ButterKnife.bind(this);
        // bind has already added the watcher, so this setText triggers onTxtDescriptionChanged,
        // and the counter and icon start in step with the pre-filled text.
        txtDescription.setText(getIntent().getStringExtra("DESCRIPTION_DIALOG_TEXT"));
    }

    @OnTextChanged(R.id.txtDescription)
    void onTxtDescriptionChanged(CharSequence txt, int start, int before, int count){
        // Counts the whole field rather than using the callback arguments, e.g. 40 characters
        // shows "110 caracteres restante".
        int total = txtDescription.getText().toString().length();
        int available = 150 - total;

        if(total > 0){
            updateConfirmIcon(true);
        } else{
            updateConfirmIcon(false);
        }

        viewQtdCharacters.setText(available+" caracteres restante");
    }

    /**
     * A disabled ImageView does not perform clicks, so with empty text onClickFinishDescription
     * cannot fire from the icon; the drawable swaps to match the state.
     */
    private void updateConfirmIcon(boolean isVisible){
        if(isVisible) {
            imgVDescriptionOK.setEnabled(true);
            imgVDescriptionOK.setImageDrawable(getResources().getDrawable(R.drawable.check_rosa));
        }else {
            imgVDescriptionOK.setEnabled(false);
            imgVDescriptionOK.setImageDrawable(getResources().getDrawable(R.drawable.check_cinza));
        }
    }
}
