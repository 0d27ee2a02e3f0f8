/*
 * Drives the port reset flow: it asks a repository for the port's reset state, stores the returned
 * PortResetInfo and turns its status codes into screens. navigateByStatus picks which request to
 * make from the stored status and port status. Each request callback replaces resetInfo and calls
 * handleStatus, which shows the initial, timer or result screen, or for status 14 hands plan or
 * account data to the view. State can be rebuilt from a saved Bundle at construction, and
 * confirmReset also saves permission and plan data before dispatching.
 */
package com.oi.codigital.portreset;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.oi.codigital.fragments.portreset.initialscreen.InititalScreenPortResetFragment;
import com.oi.codigital.fragments.portreset.result.ResultPortResetFragment;
import com.oi.codigital.fragments.portreset.startscreen.StartScreenPortResetFragment;
import com.oi.codigital.fragments.portreset.timer.TimerPortResetFragment;
import com.oi.codigital.model.decoder.ba.BaStatusRepository;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.portreset.PortResetInfo;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.presenter.fragment.FragmentView;
import com.oi.codigital.util.PortResetStore;
import com.vtal.codigital.R;

public class PortResetPresenter  {


    private FragmentView view;
    private Fragment currentFragment;

    /**
     * Passed with every repository request; it stays null when there is no saved state, because
     * loadState sets it only from a Bundle.
     */
    private String origin;
    /**
     * Replaced wholesale by each successful response; handleStatus, showResultScreen and
     * showTimerScreen all read from it, so it must be set before them.
     */
    private PortResetInfo resetInfo;



    public PortResetPresenter(FragmentView view, Bundle savedInstance) {
        this.view = view;
        loadState(savedInstance);
    }

    /**
     * With a Bundle, each missing key falls back to its default: origin "", status 0, port status
     * 0, timer 45. Without one, the info is created with all three values 0.
     */
    public void loadState(Bundle savedInstance) {
        if (savedInstance != null) {
            setOrigin(savedInstance.getString("RESET_DOOR_ORIGIN", ""));
            setResetInfo(createResetInfo(
                    savedInstance.getInt("RESET_DOOR_STATUS", 0),
                    savedInstance.getInt("RESET_DOOR_STATUS_PORTA", 0),
                    savedInstance.getInt("RESET_DOOR_TIMER_ETA", 45)));
        } else {
            setResetInfo(createResetInfo(0, 0, 0));
        }
    }

    public PortResetInfo createResetInfo(int status, int statusPort, int timer){
        return new PortResetInfo(status, statusPort, timer);
    }

    public void goToDefaultScreen() {
        showDefaultScreen();
    }

    /**
     * Chooses the next request from the stored status. For example, status 2 with port status 1
     * calls requestTimerReset, while status 2 with any port status other than 1 or 2 does nothing.
     */
    public void navigateByStatus() {
        switch (getResetInfo().getStatus()) {
            case 0:
                requestDefaultReset();
                break;

            case 2:
                switch (getResetInfo().getPortStatus()) {
                    case 1:
                        requestTimerReset();
                        break;

                    case 2:
                        requestStartReset();
                        break;

                    default:

                        break;

                }
                break;

            case 11:
                //Caso retorno positivo, retorno a entrada se trata
            case 54:
            case 55:
            case 56:
                showDefaultScreen();
                break;

            // Statuses 13 and 12 only change the view here; they make no request.
            case 13:
                view.showEmpty();
                break;

            case 51:
                requestStartReset();
                break;

            case 52:
                requestTimerReset();
                break;

            case 53:
                requestDefaultReset();
                break;

            case 12:
                view.hideMessage();
                break;

            default:

                break;
        }
    }

    /**
     * The three request methods differ only in which repository call they make. Each clears view
     * data, dismisses the dialog on either outcome, and on success replaces resetInfo before
     * dispatching on the new status.
     */
    public void requestStartReset() {
        if (view == null) return;

        view.clearData();

        getService().fetchBaByOrigin(getPortNumber(), origin, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                view.dismissDialog();

                // The raw callback delivers an Object, so the result is cast to PortResetInfo;
                // handleStatus then reads the status from the stored copy.
                setResetInfo((PortResetInfo) result);

                handleStatus(getResetInfo().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.dismissDialog();

                showError(error.getMessage());
            }
        });
    }

    public void requestTimerReset() {
        if (view == null) return;

        view.clearData();

        getService().fetchBaOrigin(getPortNumber(), origin, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                view.dismissDialog();

                setResetInfo((PortResetInfo) result);

                handleStatus(getResetInfo().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.dismissDialog();

                showError(error.getMessage());
            }
        });
    }

    public void requestDefaultReset() {
        if (view == null) return;

        view.clearData();

        getService().fetchBaInfo(getPortNumber(), origin, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                view.dismissDialog();

                setResetInfo((PortResetInfo) result);

                handleStatus(getResetInfo().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.dismissDialog();

                showError(error.getMessage());
            }
        });
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setResetInfo(PortResetInfo reset) {
        this.resetInfo = reset;
    }

    public void showError(String message) {
        view.showMessage(message);
    }

    /**
     * Reports status 14 for the work order's number and current origin; the callback only logs, so
     * the screen is not changed either way.
     */
    public void updatePortStatus() {
        String number = view.getOrCreateWorkOrder().getGeneral().getNumber();

        getService().updateBaStatus(number, getOrigin(),14, createStatusCallback());
    }

    public ApiCallback createStatusCallback() {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.d("updateStatusPortReset", "onSuccess");
            }

            @Override
            public void onError(ApiError error) {
                Log.d("updateStatusPortReset", "onError");
            }
        };
    }

    public void showDefaultScreen() {
        view.returnToInitialScreen();
    }

    /**
     * Dispatches a status: -1 does nothing, 0 shows the initial screen, 1, 3 and 4 show the timer,
     * 14 loads plan or account data, and every other value goes to showResultScreen.
     */
    public void handleStatus(int status) {
        if (view == null) return;

        switch (status) {
            case -1:
                break;

            case 0:
                showInitialScreen(status);
                break;

            case 14:
                // Plan data takes precedence; account data is used only when there is no plan, and
                // this case never changes the fragment.
                if (getResetInfo().getPlan() != null) {
                    view.setLoading(getResetInfo().getPlan().isSupervisorApproved());

                    // onPlanLoaded also requires the view to have an item, but setLoading above
                    // runs whether or not it does.
                    if(view.getItem() != null &&  getResetInfo().getPlan() != null){
                        view.onPlanLoaded(getResetInfo().getPlan());
                    }
                } else
                if(getResetInfo().getAccount()!= null){
                        view.onAccountLoaded(getResetInfo().getAccount());
                }

            break;

            case 1:
            case 3:
            case 4:
                showTimerScreen(status);
                break;

            default:
                showResultScreen(status);
        }
    }

    /**
     * Fills one GenericResult for the status. Status 2 depends on the port status through
     * applyStatus, and a status with no case keeps the result as constructed, with nothing set.
     */
    public void showResultScreen(int status) {
        if (view == null) return;

        GenericResult result = new GenericResult();

        switch (status) {
            case 2:
                // For example, status 2 with port status 1 yields the blocked state and port
                // status 2 the enabled state; any other port status leaves the result unset.
                result = applyStatus(getResetInfo().getPortStatus(), result);
                break;

            case 11:
                result = buildSuccessState(result);
                break;

            case 12:
            case 13:
                result = buildSuccessWithBackState(result);
                break;

            case 51:
                // Fail state
                result = buildFailState(result);
                break;

            case 52:
                // Blocked state
                result = buildBlockedState(result);
                break;

            case 53:
                // Not Found state
                result = buildNotFoundState(result);
                break;

            case 54:
            case 55:
                // Blocked limit state
                result = buildBlockedLimitState(result);
                break;

            case 56:
                result = buildNotFoundLimitState(result);
                //Not Found limit state
                break;
        }

        // The view is enabled for result and timer screens and disabled only by showInitialScreen.
        view.setEnabled(true);

        // Result screens are added with popPrevious false. Initial and timer screens pass true.
        showFragment(createResultFragment(result), String.valueOf(status), false);
    }

    /**
     * The result is returned rather than only mutated, so callers can reassign it; an unmatched
     * status returns the same object untouched.
     */
    public GenericResult applyStatus(int status, GenericResult result) {
        switch (status) {
            case 1:
                result = buildBlockedState(result);
                break;

            case 2:
                result = buildEnabledState(result);
                break;
        }

        return result;
    }

    public void showInitialScreen(int status) {
        if (view == null) return;

        view.setEnabled(false);

        showFragment(InititalScreenPortResetFragment.newInstance(), String.valueOf(status), true);
    }

    /**
     * The ETA comes from the stored info. Statuses 1, 3 and 4 each select a description, and any
     * other status leaves the text empty.
     */
    public void showTimerScreen(int status) {
        if (view == null) return;

        long eta = resetInfo.getTimerEta();
        String descText = "";

        switch (status) {
            case 1:
                descText = getString(R.string.port_reset_timer_wait_consult_port_dslam_description);
                break;

            case 3:
                descText = getString(R.string.port_reset_timer_reset_description);
                break;

            case 4:
                descText = getString(R.string.port_reset_timer_unblock_description);
                break;
        }

        view.setEnabled(true);

        // Only the timer fragment is kept, so getCurrentFragment returns the last timer screen
        // shown, or null if none has been shown.
        currentFragment = createTimerFragment(eta, descText);

        showFragment(currentFragment, String.valueOf(status), true);
    }

    /**
     * The status string doubles as the fragment tag for each screen this presenter shows.
     */
    public void showFragment(Fragment fragment, String tag, boolean popPrevious) {
        // Every tag except "0" refreshes the view first, so the initial screen, tagged with status
        // 0, is shown without a refresh.
        if (!"0".equalsIgnoreCase(tag)) view.refresh();

        view.showFragmentInContainer(fragment, tag, popPrevious);
    }

    public String getPortNumber() {
        return view.getOrCreateWorkOrder().getGeneral().getNumber();
    }

    public GenericResult buildEnabledState(GenericResult result) {
        result.setCode(R.drawable.status_cinza);
        result.setTitle(getString(R.string.port_reset_enabled_title));
        result.setMessage(getString(R.string.port_reset_enabled_description));
        result.setPositiveLabel(getString(R.string.port_reset_enabled_yellow_button));

        return result;
    }

    public GenericResult buildNotFoundLimitState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_not_found);
        result.setTitle(getString(R.string.port_reset_not_found_limit_title));
        result.setMessage(getString(R.string.port_reset_not_found_limit_description));
        result.setPositiveLabel(getString(R.string.back_initial));

        return result;
    }

    public GenericResult buildNotFoundState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_not_found);
        result.setTitle(getString(R.string.port_reset_not_found_title));
        result.setMessage(getString(R.string.port_reset_not_found_description));
        result.setPositiveLabel(getString(R.string.port_reset_not_found_yellow_button));

        return result;
    }

    public GenericResult buildFailState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_result_fail);
        result.setTitle(getString(R.string.port_reset_fail_title));
        result.setMessage(getString(R.string.port_reset_fail_description));
        result.setPositiveLabel(getString(R.string.port_reset_fail_yellow_button));

        return result;
    }

    public GenericResult buildBlockedLimitState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_result_fail);
        result.setTitle(getString(R.string.port_reset_blocked_limit_title));
        result.setMessage(getString(R.string.port_reset_fail_limit_description));
        result.setPositiveLabel(getString(R.string.back_initial));

        return result;
    }

    public GenericResult buildBlockedState(GenericResult result) {
        result.setCode(R.drawable.status_n_ok_cinza);
        result.setTitle(getString(R.string.port_reset_blocked_title));
        result.setMessage(getString(R.string.port_reset_blocked_description));
        result.setPositiveLabel(getString(R.string.port_reset_blocked_yellow_button));

        return result;
    }

    public Fragment createResultFragment(GenericResult result) {
        return ResultPortResetFragment.newInstance(result);
    }

    public Fragment createStartFragment(GenericResult result) {
        return StartScreenPortResetFragment.newInstance(result);
    }

    public Fragment createTimerFragment(long eta, String text) {
        return TimerPortResetFragment.newInstance(eta, text);
    }

    public String getOrigin() {
        return origin;
    }

    public PortResetInfo getResetInfo() {
        return resetInfo;
    }

    /**
     * The repository comes from the view on each call and is not cached here.
     */
    public BaStatusRepository getService() {
        return view.getConfig();
    }

    /**
     * Unlike the other requests, a successful response also stores the port's permission and, when
     * a plan is present, saves it through the toolbar helper before dispatching on the status.
     */
    public void confirmReset() {
        if (view == null) return;

        view.clearData();

        getService().fetchBaDetails(getPortNumber(), getOrigin(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                view.dismissDialog();

                setResetInfo((PortResetInfo) result);

                // Permission is stored per port number, so each work order's port keeps its own
                // value.
                new PortResetStore(view.getContext()).setPortResetPermission(view.getContext(), getPortNumber(), getResetInfo().getPermission());

                if (getResetInfo().getPlan() != null)
                    view.getToolbarHelper().saveVlxResult(getPortNumber(), getResetInfo().getPlan(), 4);

                handleStatus(getResetInfo().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.dismissDialog();

                showError(error.getMessage());
            }
        });
    }


    public String getString(int resId, Object... args) {
        return view.getFormattedString(resId, args);
    }


    public GenericResult buildSuccessState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_result_success);
        result.setTitle(getString(R.string.port_reset_success_title));
        result.setMessage(getString(R.string.port_reset_success_description));
        result.setPositiveLabel(getString(R.string.back_initial));

        return result;
    }

    public GenericResult buildSuccessWithBackState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_result_success);
        result.setTitle(getString(R.string.port_reset_success_title));
        result.setMessage(getString(R.string.port_reset_success_description));
        result.setPositiveLabel(getString(R.string.closeBA_button));
        result.setNegativeLabel(getString(R.string.back_initial));

        return result;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

}
