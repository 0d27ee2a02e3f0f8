/*
 * Shows the outcome of a client pendency. A success flag in the fragment arguments picks the icon
 * and the message, formatted with the current BA number. The host activity, the repository and the
 * BA are looked up lazily on first use, and setters allow injecting them. Creating the view
 * advances the host's checklist and hides its back button. The button restarts MainActivity in a
 * cleared task.
 */
package com.oi.codigital.pendencyClient.pendencySuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class PendencyClientResultFragment
  extends Fragment
{
  PendencyClientActivity activity;
  @BindView(R.id.icon)
  ImageView icon;
  private BADetails pendency;
  private BARepository pendencyManager;
  View rootView;
  @BindView(R.id.txtDialogDesc)
  TextView txtDialogDesc;
  @BindView(R.id.txtDialogInfoSuccess)
  TextView txtDialogInfoSuccess;
  
  private String getErrorMessage(String number)
  {
    return getString(R.string.ba_pendency_client_error, number);
  }
  
  /**
   * The flag is stored in the arguments bundle so it is still there when the fragment is
   * recreated.
   */
  public static PendencyClientResultFragment newInstance(boolean success)
  {
    PendencyClientResultFragment fragment = new PendencyClientResultFragment();
    Bundle arguments = new Bundle();
    arguments.putBoolean("isSuccess", success);
    fragment.setArguments(arguments);
    return fragment;
  }
  
  private String getResultMessage(boolean success, String number)
  {
    if (success) {
      return getSuccessMessage(number);
    }
    return getErrorMessage(number);
  }
  
  private String getSuccessMessage(String number)
  {
    return getString(R.string.ba_pendency_client_success, number);
  }
  
  private boolean isSuccess()
  {
    Bundle arguments = getArguments();
    // Returns false when there are no arguments or the key is absent.
    return (arguments != null) && (arguments.getBoolean("isSuccess", false));
  }
  
  /**
   * Reads the repository's current BA once, then returns the cached value.
   */
  public BADetails getPendency()
  {
    if (pendency == null) {
      setPendency(getPendencyManager().getCurrentBA());
    }
    return pendency;
  }
  
  public PendencyClientActivity getPendencyActivity()
  {
    if (activity == null) {
      // The cast throws ClassCastException if the host is not a PendencyClientActivity.
      setPendencyActivity((PendencyClientActivity)getActivity());
    }
    return activity;
  }
  
  public BARepository getPendencyManager()
  {
    if (pendencyManager == null) {
      setPendencyManager(new BARepository(getContext()));
    }
    return pendencyManager;
  }
  
  @OnClick({R.id.btnBackToInitialScreen})
  public void backToInitialScreen()
  {
    Intent intent = new Intent(getPendencyActivity(), MainActivity.class);
    // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, so the
    // pendency screens are removed from the back stack.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    getPendencyActivity().startActivityForResult(intent, 4);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_pendency_success_client, container, false);
    ButterKnife.bind(this, this.rootView);
    this.icon.setImageResource(isSuccess() ? R.drawable.pendency_success : R.drawable.pendency_failure);
    // This runs each time the view is created, so recreating the view advances the checklist
    // again.
    getPendencyActivity().getChecklistFragment().goToNextStep();
    getPendencyActivity().hideBackButton();
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Rebuilt on every resume from the flag and the BA number.
    txtDialogInfoSuccess.setText(getResultMessage(isSuccess(), getPendency().getGeneral().getNumber()));
    // Calling equalsIgnoreCase on the literal gives false for a null product, so txtDialogDesc
    // keeps its layout text.
    if ("CP".equalsIgnoreCase(getPendencyActivity().getClosingModel().getGeneral().getConvertedProduct())) {
      txtDialogDesc.setText(getString(R.string.ba_cp_pendency_subtext));
    }
  }
  
  public void setPendency(BADetails pendencyDetails)
  {
    pendency = pendencyDetails;
  }
  
  public void setPendencyActivity(PendencyClientActivity pendencyClientActivity)
  {
    activity = pendencyClientActivity;
  }
  
  public void setPendencyManager(BARepository manager)
  {
    pendencyManager = manager;
  }
}
