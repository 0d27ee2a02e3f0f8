package com.oi.codigital.voicer.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

/**
 * Dialog telling the technician that the platform's call to the client was not completed (missed
 * call); closing it returns to the voicer screen, which then resumes from the saved note.
 */
public class VoicerNotCompleteDialogActivity extends BaseDialogActivity {

    @BindView(R.id.btnCloseDialog)
    Button btnCloseDialog;

    @OnClick(R.id.btnCloseDialog)
    void closeDialog() {
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voicer_not_complete);
        ButterKnife.bind(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
