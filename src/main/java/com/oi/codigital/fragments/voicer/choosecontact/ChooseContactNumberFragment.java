/*
 * A drop-list fragment that picks one of the client's phone numbers. newInstance builds a DropList
 * whose values are the raw numbers and whose options are the masked numbers, in the same order. It
 * also stores the title, both flags and the full ApiPhoneRequest list in the arguments.
 * readArguments restores them, and onSaveInstanceState keeps them across recreation. When the
 * action is clicked, the chosen masked option is mapped back to its raw number and origin and sent
 * to the host through onNumberSelected. The two flags decide which picker opens and whether it can
 * open at all.
 */
package com.oi.codigital.fragments.voicer.choosecontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.oi.codigital.activity.voicer.spinner.SpinnerFullClienteContactActivity;
import com.oi.codigital.fragments.generic.droplist.DropList;
import com.oi.codigital.fragments.generic.droplist.GenericDroplistFragment;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactNumberFragment  extends GenericDroplistFragment {
    
    private ChooseContactFragmentInterface contactListener;
    
    private String title;
    
    private List<ApiPhoneRequest> phoneRequests;
    
    private boolean whatsappSelection;
    
    private boolean lockPicker;
     
    
    
    /**
     * Returns the origin of the first request whose number matches. Returns null when there is no
     * list or no match.
     */
    private String findOriginByNumber(String number) {
        if (phoneRequests == null) return null;
        for (ApiPhoneRequest phr : phoneRequests) {
            if (phr.getPhoneNumber().equals(number)) {
                return phr.getOrigin();
            }
        }
        return null;
    }
 
    /**
     * phoneRequests must be non-null, since it is iterated, and must be an ArrayList, since it is
     * cast when stored in the arguments.
     */
    public static Fragment newInstance(Context context,
            List<ApiPhoneRequest> phoneRequests, String selectedValue ,  boolean withWhatsapp , boolean lock, String title) {
    
        Fragment fragment = new ChooseContactNumberFragment();
        
        
        List<String> keys = new ArrayList<>();
        
        for (ApiPhoneRequest phr : phoneRequests) {
            
            keys.add(phr.getPhoneNumber());
            
        }
        
        List<String> options = new ArrayList<>();
        
        for (ApiPhoneRequest phr : phoneRequests) {
            
            options.add(phr.getMaskedPhoneNumber());
            
        }
        
        
        // criar o dlist
        
        DropList list = new DropList();
        list.setTitle(title);
        list.setPlaceHolder(context.getString(R.string.select_number));
        list.setValues(keys); 
        list.setOptions(options);
        
        // With exactly one number, the option is pre-selected so the user need not open the
        // picker.
        if (keys.size() == 1) {
            // coloca o valor para a primeira posicao
            list.setSelectedValue(options.get(0));
        }
 
        // popular os args

        
        Bundle args = newInstanceWithButton(list, selectedValue, context.getString(R.string.select_number)).getArguments();
        // These keys must match readArguments and the ones written in onSaveInstanceState, so the
        // values survive recreation.
        args.putString("TITLE", title);
        args.putBoolean("WHATSAPP_SELECTION", withWhatsapp);
        args.putBoolean("LOCK_PICKER", lock);
        
        args.putParcelableArrayList("NUMBERS", (ArrayList<ApiPhoneRequest>) phoneRequests);
        
        fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);


        // Without arguments the fields keep their defaults: null title and list, and both flags
        // false.
        if (args != null) {
            title = args.getString("TITLE");
            phoneRequests = args.getParcelableArrayList("NUMBERS");
            whatsappSelection = args.getBoolean("WHATSAPP_SELECTION");
            lockPicker = args.getBoolean("LOCK_PICKER");
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("TITLE", title);
        outState.putParcelableArrayList("NUMBERS", (ArrayList<ApiPhoneRequest>) phoneRequests);
        outState.putBoolean("WHATSAPP_SELECTION", whatsappSelection);
        outState.putBoolean("LOCK_PICKER", lockPicker);
        
        
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Installed before the host check, so the inherited listener is set even if the cast fails
        // below.
        listener = new OnDropListActionListener() {
            
            @Override
            public void onActionClicked(GenericDroplistFragment fragment) {

                    
                String selectedOption = fragment.getValueFor(title);

                // Options and values were built in the same order in newInstance, so the index of
                // the chosen masked text is also the index of its raw number. For example, the
                // second option maps to the second number.
                int index = dropList.getOptions().indexOf(selectedOption);

                String selectedPhone = dropList.getValues().get(index);

                String origin = findOriginByNumber(selectedPhone);

                contactListener.onNumberSelected(selectedPhone, origin);
                
                    
            }
            
            @Override
            public DropList resolveDropList(String placeHolder, String selectedValue) {
                return null;
            }


            
        };


        if (context instanceof ChooseContactFragmentInterface) {
            contactListener = (ChooseContactFragmentInterface ) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement ChooseContactFragmentInterface");
        }


        
    }

    
    @Override
    protected Intent createSpinnerIntent(List<String> options, String keyValue) {
        // With WhatsApp selection, opens the full contact activity with every request and ignores
        // the options and key passed in.
        if (whatsappSelection) {
            // cria a intent especifica com a lista de whatsapps.
            return SpinnerFullClienteContactActivity.newIntent(getContext(), phoneRequests);
        }
        return super.createSpinnerIntent(options, keyValue);    
    }

    @Override
    protected View.OnClickListener createClickListener(String placeHolderText, List<String> options) {
        // Locked, non-WhatsApp pickers with zero or one option get a click listener that does
        // nothing. For example, lock=true with one option ignores taps, while two options use the
        // parent's picker.
        return lockPicker && !whatsappSelection && (options ==null || options.size() <= 1)
            ? new View.OnClickListener() {
                @Override
                public void onClick(View view) { }}
            : super.createClickListener(placeHolderText, options);
    }
    
    

    
    
    
    
    
}
