/*
 * View contract for the description screen, exposing getContext so the presenter can reach shared
 * preferences.
 */
package com.oi.codigital.pendencyTechnical.descriptionPendency;

import android.content.Context;

import com.oi.codigital.base3.DataView;

public interface DescriptionPendencyView extends DataView<DescriptionPendencyPresenter> {

     @Override
     Context getContext();

}
