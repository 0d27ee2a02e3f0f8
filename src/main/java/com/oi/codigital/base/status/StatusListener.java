/*
 * Callback pair receiving either a PaStatusHolder status or a NameCountHolder error result.
 */
package com.oi.codigital.base.status;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PaStatusHolder;

public interface StatusListener {

	void onStatusError(NameCountHolder error);

	void onStatus(PaStatusHolder status);

	}
