/*
 * Contract for a host that exposes its ListView and its Context.
 */
package com.oi.codigital.view;

import android.content.Context;
import android.widget.ListView;

public interface ListViewHost {
    ListView getListView();
    Context getContext();
}
