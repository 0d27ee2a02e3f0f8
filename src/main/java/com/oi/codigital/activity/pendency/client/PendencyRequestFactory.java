/*
 * Builds client-source PA request payloads on top of the inherited buildRequest: a direct or geo
 * request, and a pre-approved request derived from an existing one and tied to its parent id.
 * matchesOrder checks whether a stored pendency reference belongs to the given order.
 */
package com.oi.codigital.activity.pendency.client;

import android.content.Context;

import com.oi.codigital.pa.PaManager;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.PendencyReference;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;

import java.util.List;

public class PendencyRequestFactory extends PaManager {

	public ApiPARequest createDirectRequest(BADetails ba, Context context, FlowItem item, List<FieldRequestTech> fields) {
		ApiPARequest payload = this.buildRequest(ba, context, item, fields);
		payload.setType(ApiPARequest.PAType.DIRECT);
		payload.setSource(ApiPARequest.Source.CLIENT);
		// Client requests carry no origin, while the factor variants set one from their source.
		payload.setOrigin(null);
		return payload;
	}

	public ApiPARequest createGeoRequest(BADetails ba, Context context, FlowItem item, List<FieldRequestTech> fields) {
		final ApiPARequest payload = buildRequest(ba, context, item, fields);
		payload.setType(ApiPARequest.PAType.GEO);
		payload.setSource(ApiPARequest.Source.CLIENT);
		payload.setOrigin(null);
		return payload;
	}

	public ApiPreApprovedPARequest toPreApprovedRequest(ApiPARequest paTarget, String idPAtarget, BADetails ba, FlowItem item, boolean isWaitingClient) {
		ApiPreApprovedPARequest payload = ApiPreApprovedPARequest.TransformRequest(paTarget);
		payload.setParentId(idPAtarget);
		payload.setClickCode(item.getClickCode());
		payload.setSource(ApiPARequest.Source.CLIENT);
		payload.setType(ApiPARequest.PAType.DIRECT);

		// Each flag appends one marker field with the same text for all three values, so a request
		// can carry both markers, one or neither.
		if (isWaitingClient) {
			payload.add("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");
		}

		if (item.isCallCo()) {
			payload.add("PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA");
		}

		return payload;
	}

	public boolean matchesOrder(final PendencyReference pendencyReference, final BADetails baDetails) {
		// A null reference never matches, and a non-null one must equal the order on both number
		// and matricula.
		return pendencyReference != null &&
				pendencyReference.getNumber().equals(baDetails.getGeneral().getNumber()) &&
				pendencyReference.getMatricula().equals(baDetails.getMatricula());
	}

}
