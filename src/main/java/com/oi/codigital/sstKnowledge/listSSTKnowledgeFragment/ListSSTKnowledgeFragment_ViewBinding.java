/*
 * Links a ListSSTKnowledgeFragment to its inflated layout. The constructor looks up the required
 * option_list view, stores it in the fragment and hands it, with a listener, to i_2.x; that
 * listener forwards every item click, with all four arguments, to target.onItemClick. unbind
 * releases the fragment and clears the field.
 */
package com.oi.codigital.sstKnowledge.listSSTKnowledgeFragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ListSSTKnowledgeFragment_ViewBinding implements Unbinder {
    private ListSSTKnowledgeFragment target;


    public ListSSTKnowledgeFragment_ViewBinding(final ListSSTKnowledgeFragment target, View source) {
        this.target = target;


        // Fails if the id is absent; the description names both the field and the method for that
        // error.
        View view = Utils.findRequiredView(source, R.id.option_list, "field 'option_list' and method 'onItemClick'");
        target.option_list = Utils.castView(view, R.id.option_list, "field 'option_list'", ListView.class);
        i_2.x((AdapterView) view, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int pos, long j) {
                target.onItemClick(adapterView, itemView, pos, j);
            }
        });

    }

    @Override
    public void unbind() {
        ListSSTKnowledgeFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.option_list = null;
    }
}
