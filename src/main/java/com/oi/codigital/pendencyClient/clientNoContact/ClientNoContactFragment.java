package com.oi.codigital.pendencyClient.clientNoContact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.a.d_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;

/**
 * End screen of the no-contact path. Its only action leads back to MainActivity.
 */
public class ClientNoContactFragment extends d_2 {

    View rootView;

    @OnClick
    void backToInitialScreen(){
        r().finish();
        Intent intent = new Intent(r(), MainActivity.class);
        // finish() is called before MainActivity is started. CLEAR_TOP reuses an existing
        // MainActivity and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        K1(intent);
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(com.vtal.codigital.R.layout.fragment_client_no_contact, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void o0(Context context) {
        super.o0(context);
    }

    @Override
    public void s0(Bundle savedInstanceState) {
        super.s0(savedInstanceState);
    }

    @Override
    public void A0() {
        super.A0();
    }

}
