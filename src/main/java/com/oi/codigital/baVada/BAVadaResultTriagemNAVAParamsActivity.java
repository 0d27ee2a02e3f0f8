/*
 * Dialog activity that shows a result of the NAVA triage parameter consult, taken from the extras
 * of its launch intent. Each time it resumes it reads acessoPE, ping, interface,
 * resultNavaTriagemKey and resultNavaTriagemStatus, and makes visible only the lines whose extras
 * are present and non-empty. The close icon, the close button and Back all finish it.
 */
package com.oi.codigital.baVada;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class BAVadaResultTriagemNAVAParamsActivity extends BaseDialogActivity {

  @BindView(R.id.txtAcessoPE)
  TextView txtAcessoPE;

  @BindView(R.id.txtPing)
  TextView txtPing;

  @BindView(R.id.txtInterface)
  TextView txtInterface;

  @BindView(R.id.txtResultNavaTriagem)
  TextView txtResultNavaTriagem;

  @BindView(R.id.txtResultCliMessage)
  TextView txtResultCliMessage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_nava_triagem_params_consult);
    ButterKnife.bind(this, this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    showResultDetails();
  }

  private void showResultDetails() {
    Bundle extras = getIntent().getExtras();

    // A missing extra reads as "", so absent and empty values both leave their line untouched;
    // nothing here hides a line again, so each line's starting visibility comes from the layout.
    if (extras != null) {
      String value = extras.getString("acessoPE", "");
      if (!value.equals("")) {
        txtAcessoPE.setVisibility(View.VISIBLE);
        txtAcessoPE.setText(getString(R.string.result_consult_nava_triagem_params_acessope, value));
      }

      value = extras.getString("ping", "");
      if (!value.equals("")) {
        txtPing.setVisibility(View.VISIBLE);
        txtPing.setText(getString(R.string.result_consult_nava_triagem_params_ping, value));
      }

      value = extras.getString("interface", "");
      if (!value.equals("")) {
        txtInterface.setVisibility(View.VISIBLE);
        txtInterface.setText(getString(R.string.result_consult_nava_triagem_params_interface, value));
      }
      String KEY = extras.getString("resultNavaTriagemKey", "");
      String STATUS = extras.getString("resultNavaTriagemStatus", "");

      // The key is formatted with a fixed "NOK": key "ABC" fills the two format arguments as "ABC"
      // and "NOK", whatever the status is.
      if(!KEY.equals("")){
        txtResultNavaTriagem.setVisibility(View.VISIBLE);
        txtResultNavaTriagem.setText(getString(R.string.result_consult_nava_triagem_params_test, KEY, "NOK") );
      }

      // Matched ignoring case, so "cli" or "Cli" also shows the message.
      if(STATUS.equalsIgnoreCase("CLI")){
        txtResultCliMessage.setVisibility(View.VISIBLE);
        txtResultCliMessage.setText(getString(R.string.nava_triage_first_error_cli_message));
      }
    }
  }


  @OnClick({R.id.ivClose, R.id.btnClose})
  protected void closeActivity() {
    finish();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    finish();
  }
}
