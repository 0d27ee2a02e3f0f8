/*
 * Builds factor-source PA requests and runs a one-shot status lookup whose outcome arrives over
 * the event bus. runPendency registers this object, stores the listener and asks the repository
 * for the status. Whichever of the two subscribed events comes first reports to the listener, then
 * clears it and unregisters, so later events are not received until runPendency is called again.
 */
package com.oi.codigital.activity.pendency.externalfactor;

import android.content.Context;

import com.oi.codigital.pa.PaManager;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StatusRainHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FactorPendencyFragment extends PaManager {

	private PendencyListener listener;

	// The result is delivered to the listener through the event subscribers below
	public void runPendency(final BARepository baRepository, final String matricula, final PendencyListener listener) {
		// Registering before the fetch lets a reply posted during the fetch still reach the
		// subscribers.
		registerEventBus();
		this.setListener(listener);
		baRepository.fetchStatusRain(matricula);
	}

	public ApiPARequest createFactorRequest(BADetails general, boolean success, boolean waitingSup, Context context, FlowItem item, List<FieldRequestTech> requestList, ApiPARequest.Source source, Reason motive) {
		// A null source leaves origin null; otherwise the source's toString() becomes the origin.
		String origin = source != null ? source.toString() : null;
		ApiPARequest paRequest = buildRequest(general, context, item, requestList);
		paRequest.add("motivo", "Motivo", motive.getName(), "MOT");
		paRequest.add("acao", "Item", item.getName(), "ACAO");
		// A failed action, or a successful one still waiting on a supervisor, gives FACTOR; only
		// success without waitingSup gives GEO, e.g. success=true, waitingSup=false gives GEO.
		if (!success) {
			paRequest.setType(ApiPARequest.PAType.FACTOR);
		} else if (success && waitingSup) {
			paRequest.setType(ApiPARequest.PAType.FACTOR);
		} else {
			paRequest.setType(ApiPARequest.PAType.GEO);
		}
		paRequest.setSource(ApiPARequest.Source.FACTOR);
		paRequest.setOrigin(origin);
		return paRequest;
	}

	public ApiPARequest createDirectFactorRequest(BADetails general, Context context, FlowItem item, List<FieldRequestTech> requestList, ApiPARequest.Source source, Reason motive) {
		String origin = source != null ? source.toString() : null;
		ApiPARequest paRequest = buildRequest(general, context, item, requestList);
		paRequest.add("motivo", "Motivo", motive.getName(), "MOT");
		paRequest.add("acao", "Item", item.getName(), "ACAO");
		paRequest.setType(ApiPARequest.PAType.DIRECT);
		paRequest.setSource(ApiPARequest.Source.FACTOR);
		paRequest.setOrigin(origin);
		return paRequest;
	}

	public void setListener(final PendencyListener listener) {
		this.listener = listener;
	}

	@Subscribe
	public void onPendencySuccess(NameCountHolder result) {
		if (result != null && listener != null) {
			listener.onSuccess(result.getName());
		}
		// Cleared and unregistered even when the event is null or no listener is set, so each run
		// reports at most once.
		listener = null;
		eventBus.unregister(this);
	}

	@Subscribe
	public void onPendencySuccess(StatusRainHolder error) {
		if (error != null && listener != null) {
			listener.onFailure(error);
		}
		listener = null;
		eventBus.unregister(this);
	}

	public interface PendencyListener {

		void onSuccess(String validation);

		void onFailure(StatusRainHolder error);
	}
}
