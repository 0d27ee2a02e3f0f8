/*
 * Shows how an authorization request progresses as a list of steps and polls its status through
 * the host activity. onCreateView fills the list with default steps, onResume asks the host to
 * retry and builds refreshRunnable, and handleResponse rebuilds the steps from each
 * PaStatusHolder. While the status is WAITINGFORAPPROVAL it reposts refreshRunnable on handler;
 * any other status stops polling, fills the supervisor texts and relabels the buttons. On DENIED
 * the yellow button opens the supervisor panel and sets supervisorShown, after which onResume no
 * longer polls.
 */
package com.oi.codigital.fragments.generic.followStatusAuthorization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.adapters.status.FollowStatusAdapter;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.model.ServiceStatus;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.List;

public class FollowStatusAuthorizationFragment extends Fragment {
  /**
   * Argument key for the approved-state button text; newInstanceWithBackText also stores "param2".
   */
  private static final String PARAM1 = "param1";

  @BindView(R.id.btnYellow)
  Button btnYellow;

  @BindView(R.id.btnWhite)
  Button btnWhite;

  @BindView(R.id.recycleViewStatusAuthorization)
  RecyclerView recycleViewStatusAuthorization;

  @BindView(R.id.observationSupervisor)
  RelativeLayout observationSupervisor;

  @BindView(R.id.viewHeaderObservation)
  TextView viewHeaderObservation;

  @BindView(R.id.viewDescSupervisor)
  TextView viewDescSupervisor;

  /**
   * Handler() binds to the looper of the thread that creates the fragment; it runs the delayed
   * refresh.
   */
  final Handler handler = new Handler();

  /**
   * Same view as recycleViewStatusAuthorization, found again in onCreateView to set it up.
   */
  private RecyclerView recyclerView;
  private RecyclerView.LayoutManager layoutManager;
  private RecyclerView.Adapter adapter;

  /**
   * Read from PARAM1 in onCreate with "" as default; an empty value leaves the yellow label
   * unchanged on approval.
   */
  private String approvedButtonText;

  private FollowStatusView listener;
  /**
   * Built in onResume; handleResponse posts or removes it.
   */
  private Runnable refreshRunnable;
  /**
   * Set once the supervisor panel is opened, which stops onResume from restarting polling.
   */
  private Boolean supervisorShown = false;

  private FollowStatusPresenter getMessageHelper() {
    if (messageHelper == null) {
      messageHelper = new FollowStatusPresenter(getContext());
    }
    return messageHelper;
  }
  private FollowStatusPresenter messageHelper;

  /**
   * The title shows the status enum name. On APPROVED or DENIED the white button is hidden unless
   * the type is GEO, and an approved GEO request also shows loading.
   */
  private void updateButtons(PaStatusHolder holder) {
    if (holder == null || holder.getStatus() == null) return;

    listener.showTitle(holder.getStatus().getStatus().name());
    if (holder.getStatus().getStatus() == AuthorizationStatus.APPROVED) {
      if (holder.getStatus().getType() == ApiPARequest.PAType.GEO) {
       listener.showLoading();
      }
      if (!approvedButtonText.equalsIgnoreCase("")) {
        btnYellow.setText(approvedButtonText);
      }
      if (holder.getStatus().getType() != ApiPARequest.PAType.GEO) {
        btnWhite.setVisibility(View.GONE);
      }
    } else if (holder.getStatus().getStatus() == AuthorizationStatus.DENIED) {
      // decideActionBtnYellow compares the label with this same string to detect the supervisor
      // action.
      btnYellow.setText(this.getString(R.string.open_supervidor_description));
      if (holder.getStatus().getType() != ApiPARequest.PAType.GEO) {
        btnWhite.setVisibility(View.GONE);
      }
    }
  }

  /**
   * A new adapter replaces the old one on each call.
   */
  private void setAdapterItems(List<ServiceStatus> items) {
    adapter = new FollowStatusAdapter(items);
    recyclerView.setAdapter(adapter);
  }

  private void openMainActivity() {
    startActivity(new Intent(getContext(), MainActivity.class));
  }

  public static FollowStatusAuthorizationFragment newInstance(String statusId, String approvedButtonText) {
    FollowStatusAuthorizationFragment fragment = new FollowStatusAuthorizationFragment();
    Bundle args = new Bundle();
    args.putString("", statusId);
    args.putString(PARAM1, approvedButtonText);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * backButtonText, stored under "param2", becomes the yellow label once the supervisor panel
   * opens; without it that label falls back to back_initial.
   */
  public static FollowStatusAuthorizationFragment newInstanceWithBackText(String statusId, String approvedButtonText, String backButtonText) {
    FollowStatusAuthorizationFragment fragment = new FollowStatusAuthorizationFragment();
    Bundle args = new Bundle();
    args.putString("", statusId);
    args.putString(PARAM1, approvedButtonText);
    args.putString("param2", backButtonText);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Removes any pending refresh so no retry runs while paused.
   */
  @Override
  public void onPause() {
    handler.removeCallbacks(refreshRunnable);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Asks for the status at once on every resume unless the supervisor panel is shown.
    if (listener != null && !supervisorShown) {
      listener.onRetry();
      // re-queries the status; scheduled while the request waits for approval
      refreshRunnable = new Runnable() {
        @Override
        public void run() {
          if (listener != null) listener.onRetry();
        }
      };
    }
  }

  /**
   * Runs on the UI thread and enables only visible buttons; it does nothing without an activity or
   * listener.
   */
  public void enableButtons() {
    if (getActivity() != null && listener != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (btnYellow.getVisibility() == View.VISIBLE) btnYellow.setEnabled(true);
          if (btnWhite.getVisibility() == View.VISIBLE) btnWhite.setEnabled(true);
        }
      });
    }
  }

  /**
   * The work is posted to the UI thread, and nothing happens when getActivity() is null. A null
   * holder or status is ignored.
   */
  public void handleResponse(final PaStatusHolder holder) {
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (holder == null || holder.getStatus() == null) return;

          setAdapterItems(getMessageHelper().buildSteps(holder));

          switch (holder.getStatus().getStatus()) {
            case WAITINGFORAPPROVAL:
              // Polls again after 100000 ms, that is 100 seconds, while the request waits;
              // refreshRunnable comes from onResume.
              handler.postDelayed(refreshRunnable, 100000);
              break;
            default:
              // A final status ends polling and shows the result texts and button labels.
              listener.finishFlow();
              handler.removeCallbacks(refreshRunnable);
              viewHeaderObservation.setText(getMessageHelper().getPendencyTypeLabel(holder));
              viewDescSupervisor.setText(getMessageHelper().getRequestDescription(holder));
              updateButtons(holder);
              break;
          }
        }
      });


    }

  }


  /**
   * Passes the white button's label to the host and leaves the button enabled.
   */
  @OnClick(R.id.btnWhite)
  protected void decideActionBtnWhite() {

    if (listener != null) {
      String message = btnWhite.getText().toString();
      listener.showErrorMessage(message);
      btnWhite.setEnabled(true);
    } else {
      openMainActivity();
    }
  }

  @OnClick(R.id.btnYellow)
  protected void decideActionBtnYellow() {
    // Disabled against repeat taps; it stays off unless the supervisor branch or enableButtons
    // turns it back on.
    btnYellow.setEnabled(false);
    if (listener != null) {
      // Captured before relabelling, so the listener gets the label that was tapped.
      String indentify = btnYellow.getText().toString();
      if (indentify.equalsIgnoreCase(this.getString(R.string.open_supervidor_description))) {
        supervisorShown = true;
        btnYellow.setEnabled(true);
        recycleViewStatusAuthorization.setVisibility(View.GONE);
        // Swaps the step list for the supervisor observation panel.
        observationSupervisor.setVisibility(View.VISIBLE);

        String cta = getArguments().getString("param2","");
        if (getArguments() != null && !cta.isEmpty()) {
           btnYellow.setText(cta);
        } else {
          btnYellow.setText(this.getString(R.string.back_initial));
        }
        btnWhite.setVisibility(View.VISIBLE);
        btnWhite.setText(this.getString(R.string.call_supervisor));
      }
      listener.showErrorMessage(indentify);
    } else {
      openMainActivity();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement FollowStatusView, or attaching throws RuntimeException.
    if (context instanceof FollowStatusView) {
      listener = (FollowStatusView) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement FollowStatusAuthorizationFragmentInterface");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      approvedButtonText = getArguments().getString(PARAM1, "");
      getArguments().getString("", "");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_follow_status_authorization, container, false);
    ButterKnife.bind(this, view);
    recyclerView = (RecyclerView) view.findViewById(R.id.recycleViewStatusAuthorization);
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    // listener is already set here, since onAttach runs before onCreateView.
    listener.navigateBack();
    // Default steps are shown until the first response arrives.
    setAdapterItems(getMessageHelper().createDefaultSteps());
    return view;
  }

}
