/*
 * Declares no members of its own and only fixes DataView's type parameter to PendencyClientView.
 */
package com.oi.codigital.pendencyClient.initialclient;

import com.oi.codigital.base3.DataView;

public interface PendencyClientContract extends DataView<PendencyClientView> {

}
