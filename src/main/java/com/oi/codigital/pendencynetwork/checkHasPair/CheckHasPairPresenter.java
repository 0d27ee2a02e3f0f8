/*
 * Data view contract over CheckHasPairView that declares no methods of its own.
 */
package com.oi.codigital.pendencynetwork.checkHasPair;

import com.oi.codigital.base3.DataView;

public interface CheckHasPairPresenter extends DataView<CheckHasPairView> { }
