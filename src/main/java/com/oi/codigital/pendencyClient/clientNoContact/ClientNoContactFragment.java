/*
 * Shows a single screen whose button finishes the host activity and starts MainActivity.
 * onCreateView inflates the layout and binds it, so that the click reaches backToInitialScreen.
 */
package com.oi.codigital.pendencyClient.clientNoContact;

import com.vtal.codigital.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;

public class ClientNoContactFragment extends Fragment {

    View rootView;

    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen(){
        // finish only schedules the end of the activity, so getActivity() still works for the
        // Intent below. CLEAR_TOP removes the activities above an existing MainActivity in the
        // task.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(com.vtal.codigital.R.layout.fragment_client_no_contact, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
