/*
 * Assigns ChecklistFragment's six view fields from a root view by id, reporting the quoted field
 * name when a required view is missing. unbind sets them all back to null.
 */
package com.oi.codigital.checkList;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ChecklistFragment_ViewBinding implements Unbinder {
    private ChecklistFragment target;

    public ChecklistFragment_ViewBinding(ChecklistFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType also checks the view's type, so a layout that uses another class
        // for one of these ids fails here.
        target.listExemplo = Utils.findRequiredViewAsType(source, R.id.listExemplo, "field 'listExemplo'", ScrollView.class);
        target.listExemploContainer = Utils.findRequiredViewAsType(source, R.id.listExemploContainer, "field 'listExemploContainer'", LinearLayout.class);
        target.mBtnViewBaDetail = Utils.findRequiredViewAsType(source, R.id.btnViewBaDetail, "field 'mBtnViewBaDetail'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChecklistFragment target = this.target;
        // Only the first unbind clears the fields; a repeated call throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listExemplo = null;
        target.listExemploContainer = null;
        target.mBtnViewBaDetail = null;
        target.title = null;
        target.description = null;
        target.titleLayout = null;
    }
}
