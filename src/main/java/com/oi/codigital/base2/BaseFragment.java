/*
 * Feeds subclasses their argument bundle and relays UI requests to a host that is a
 * BaseDialogActivity. onCreateView calls initArguments, which hands the saved-instance bundle, or
 * the fragment arguments when there is no saved state, to the onArgumentsLoaded hook. The notify
 * and dialog methods check the host type first and do nothing under any other host.
 * showErrorDialog keeps the dialog it opens in a field that its own click listener reads back.
 */
package com.oi.codigital.base2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.oi.codigital.view.BaseDialogActivity;

public class BaseFragment extends Fragment {
    /**
     * Set by showErrorDialog so the button listener can dismiss the same dialog it belongs to.
     */
    private Dialog dialog;

    /**
     * Saved state wins over the original arguments, so after recreation a subclass sees the
     * restored bundle; with neither bundle the hook is never called.
     */
    private void initArguments(Bundle savedData) {
        if (savedData != null) {
            processArguments(savedData);
        } else if (getArguments() != null) {
            processArguments(getArguments());
        }
    }

    private void processArguments(Bundle arguments) {
        if (arguments != null) {
            onArgumentsLoaded(arguments);
        }
    }

    /**
     * Empty hook for subclasses; it runs from onCreateView, once per view creation, and never with
     * a null bundle.
     */
    protected void onArgumentsLoaded(Bundle arguments) {
    }

    /**
     * Delegates to the activity's back handling and is a no-op once the fragment is detached.
     */
    public void goBack() {
        androidx.fragment.app.FragmentActivity act = this.getActivity();

        if (act != null) {
            act.onBackPressed();
        }
    }


    /**
     * Despite the name, this dismisses the host's full-screen progress.
     */
    public void notifyHostAction() {
        if (getActivity() instanceof BaseDialogActivity) {
            BaseDialogActivity host = (BaseDialogActivity) getActivity();
            host.dismissFullScreenProgress();
        }
    }

    /**
     * Returns fallback when there are no arguments, when the key is missing (null fails
     * isInstance), or when the stored value has another type; e.g. key holding Integer 5 with
     * expectedType String.class gives fallback. T must agree with expectedType, as the cast is
     * unchecked.
     */
    protected <T> T getArgument(String key, Class<?> expectedType, T fallback) {
        Bundle args = this.getArguments();

        if (args == null) {
            return fallback;
        }

        Object value = args.get(key);

        if (expectedType.isInstance(value)) {
            return (T) value;
        }

        return fallback;
    }

    /**
     * Opens the host's input dialog.
     */
    public void notifyHostRefresh() {
        if (getActivity() instanceof BaseDialogActivity) {
            BaseDialogActivity host = (BaseDialogActivity) getActivity();
            host.showInputDialog();
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no layout space; a null view is ignored.
     */
    protected void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initArguments(savedInstanceState);
        return view;
    }

    /**
     * Shows the host's full-screen progress, passing the activity itself.
     */
    public void notifyHostDismiss() {
        if (getActivity() instanceof BaseDialogActivity) {
            BaseDialogActivity host = (BaseDialogActivity) getActivity();
            host.showFullScreenProgress(getActivity());
        }
    }

    public void notifyHostMessage(String message) {
        if (getActivity() instanceof BaseDialogActivity) {
            BaseDialogActivity host = (BaseDialogActivity) getActivity();
            host.showInfoDialog(message);
        }
    }

    public void showErrorDialog(String message) {
        if (getActivity() instanceof BaseDialogActivity) {
            // On OK the fragment back stack is popped first, then the dialog is dismissed.
            dialog = ((BaseDialogActivity) getActivity()).showConfirmDialog("Erro", message, "OK", getActivity(), false, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    androidx.fragment.app.FragmentActivity act = BaseFragment.this.getActivity();

                    if (act != null) {
                        act.getSupportFragmentManager().popBackStack();
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
