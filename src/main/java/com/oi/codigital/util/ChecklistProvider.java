/*
 * Builds ordered lists of checklist labels, mostly from string resources, for a pendency type and
 * the flags of a FlowItem. getItemsForType stores the given context in an instance field and then
 * dispatches on the type string to private builders. Those builders, and buildContactItems which
 * they all share, read that field, so they work only after getItemsForType has set it.
 * getContactSellerIndex rebuilds the list the same way and returns the position of the seller or
 * client contact label. The static builders take the context as an argument and do not touch the
 * field.
 */
package com.oi.codigital.util;

import android.app.Application;
import android.content.Context;

import com.oi.codigital.model.FlowItem;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class ChecklistProvider extends Application {
	/**
	 * Null until getItemsForType assigns it; every instance builder dereferences it.
	 */
	private Context context = null;

	/**
	 * Items come in a fixed order: location, supervisor, client contact, seller. For example, with
	 * GPS validation and client contact set and no stored seller value, the result is
	 * [validate_location, contact_client].
	 */
	private ArrayList<String> buildContactItems(FlowItem flowItem) {
		ArrayList<String> items = new ArrayList<>();
		if (flowItem.isValidateGps()) {
			items.add(context.getResources().getString(R.string.validate_location));
		}

		if (flowItem.isConsultSupervisor()) {
			items.add(context.getResources().getString(R.string.pendency_request));
		}

		if (flowItem.needsClientContact()) {
			items.add(context.getResources().getString(R.string.contact_client));
		}

		// The seller item depends on a stored preference rather than on the FlowItem; any
		// non-empty value under this key adds it.
		if (!RaHelper.getPref(context, "FOLLOW_VOICER_CONTACTTHESELLER").isEmpty()) {
			items.add(context.getResources().getString(R.string.contact_seller));
		}

		return items;
	}

	/**
	 * The liberty Boolean is unboxed in the if, so passing null throws a NullPointerException; the
	 * last item is a literal, not a resource.
	 */
	public static ArrayList<String> buildAnalysisItems(Context context, Boolean liberty) {
		ArrayList<String> items = new ArrayList<>();
		items.add(context.getResources().getString(R.string.params_analysis));

		if (liberty) {
			items.add(context.getResources().getString(R.string.request_liberty));
		}

		items.add(context.getResources().getString(R.string.contact_client));
		items.add("Teste Finalizado");
		return items;
	}

	public static ArrayList<String> buildClientItems(Context context) {
		ArrayList<String> items = new ArrayList<>();
		items.add(context.getResources().getString(R.string.contact_client));
		items.add(context.getResources().getString(R.string.release_password));
		return items;
	}

	/**
	 * The context parameter is used for the items added here, while buildContactItems reads the
	 * field; getItemsForType passes the field, so both are the same object.
	 */
	private ArrayList<String> buildReasonItems(FlowItem flowItem, Context context) {
		ArrayList<String> items = new ArrayList<>();
		items.add(context.getResources().getString(R.string.find_reason));

		if (flowItem.isConsultPairs()) {
			items.add(context.getResources().getString(R.string.validateVaguePairs));
		}

		items.addAll(this.buildContactItems(flowItem));
		items.add(context.getResources().getString(R.string.request_pendency));
		return items;
	}

	public static ArrayList<String> buildAreaChecklist(Context context) {
		ArrayList<String> items = new ArrayList<>();
		items.add(context.getResources().getString(R.string.contact_client));
		items.add(context.getResources().getString(R.string.validate_location));
		items.add(context.getResources().getString(R.string.salles_area_checklist_calendario));
		items.add(context.getResources().getString(R.string.salles_area_checklist_pagamento));
		items.add(context.getResources().getString(R.string.salles_area_checklist_celular));
		items.add(context.getResources().getString(R.string.salles_area_checklist_televisao));
		return items;
	}

	private ArrayList<String> buildSimpleItems(FlowItem fi) {
		ArrayList<String> items = new ArrayList<>();
		items.add(this.context.getResources().getString(R.string.find_reason));
		items.addAll(this.buildContactItems(fi));
		items.add(this.context.getResources().getString(R.string.request_pendency));
		return items;
	}

	/**
	 * The first branch covers items without GPS validation and picks its second label from the
	 * static flag in PendencyHelper. The other two branches share find_reason, the contact items
	 * and request_pendency, and differ only in the BA validation label. That label is left out
	 * only when the rain status is ignored. For example, GPS validated with contact chosen and
	 * rain not ignored gives the same list as the middle branch.
	 */
	private ArrayList<String> buildStatusItems(FlowItem f) {
		ArrayList<String> items = new ArrayList<>();
		if (!f.isValidateGps()) {
			items.add(this.context.getResources().getString(R.string.find_reason));
			if (PendencyHelper.getPendencyFlag()) {
				items.add(this.context.getResources().getString(R.string.ToPendency));
			} else {
				items.add(this.context.getResources().getString(R.string.pendency_request));
			}
		} else if (f.isValidateGps() && !f.isContactClient() && !f.isChooseClientContact() && !f.isIgnoreRainStatus()) {
			items.add(this.context.getResources().getString(R.string.find_reason));
			items.add(this.context.getResources().getString(R.string.checklist_status_ba_validation));
			items.addAll(this.buildContactItems(f));
			items.add(this.context.getResources().getString(R.string.request_pendency));
		} else {
			items.add(this.context.getResources().getString(R.string.find_reason));
			if (!f.isIgnoreRainStatus()) {
				items.add(this.context.getResources().getString(R.string.checklist_status_ba_validation));
			}

			items.addAll(this.buildContactItems(f));
			items.add(this.context.getResources().getString(R.string.request_pendency));
		}

		return items;
	}

	private ArrayList<String> buildBasicItems(FlowItem f) {
		ArrayList<String> items = new ArrayList<>();
		items.add(this.context.getResources().getString(R.string.find_reason));
		items.addAll(this.buildContactItems(f));
		items.add(this.context.getResources().getString(R.string.request_pendency));
		return items;
	}

	/**
	 * The context field is assigned before the null check, so a call with null context still
	 * overwrites it. Type matching is case-sensitive and exact, and an unknown type returns an
	 * empty list.
	 */
	public ArrayList<String> getItemsForType(Context context, String type, FlowItem flowItem) {
		this.context = context;
		ArrayList<String> items = new ArrayList<>();
		// Switching on a null String would throw, so nulls return early.
		if (type == null || flowItem == null || context == null) return items;
		switch (type) {
			case "Rede":
				items.addAll(this.buildReasonItems(flowItem, this.context));
				break;
			case "Fatores Ext.":
				items.addAll(this.buildStatusItems(flowItem));
				break;
			case "Técnica":
				items.addAll(this.buildBasicItems(flowItem));
				break;
			case "Final_Test":
				items.addAll(buildAnalysisItems(context, false));
				break;
			case "Cliente":
				items.addAll(this.buildSimpleItems(flowItem));
				break;
			default:
				break;
		}

		return items;
	}

	/**
	 * Returns 0 for null input but -1 when the label is absent. For example, "Final_Test" with no
	 * seller preference gives [params_analysis, contact_client, "Teste Finalizado"] and returns 1;
	 * with a seller preference the seller label is not in that list, so the result is -1.
	 */
	public int getContactSellerIndex(Context context, String type, FlowItem flowItem) {
		if (type == null || flowItem == null || context == null) return 0;
		ArrayList<String> items = this.getItemsForType(context, type, flowItem);
		return !RaHelper.getPref(context, "FOLLOW_VOICER_CONTACTTHESELLER").isEmpty() ?
			items.indexOf(this.context.getResources().getString(R.string.contact_seller)) :
			items.indexOf(this.context.getResources().getString(R.string.contact_client));
	}
}
