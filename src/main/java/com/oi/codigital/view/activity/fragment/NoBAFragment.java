/*
 * Shows the no-BA message screen, replacing the layout's default text with the NoBAVADA string
 * when the user profile is TECNICO_VADA.
 */
package com.oi.codigital.view.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.model.UserRole;
import com.vtal.codigital.R;

public class NoBAFragment extends Fragment
{

    @BindView(R.id.textView)
    TextView no_ba_messagem;


    public void showNoBaMessage()
    {
        // The comparison ignores case; any other profile keeps the text from the layout.
        if (SessionPrefs.getUserProfile(getContext()).equalsIgnoreCase(UserRole.TECNICO_VADA.toString()))
            no_ba_messagem.setText(R.string.NoBAVADA);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_no_ba, container, false);
        // Binding must come first, because showNoBaMessage writes to no_ba_messagem.
        ButterKnife.bind(this, view);
        showNoBaMessage();
        return view;
    }
}
