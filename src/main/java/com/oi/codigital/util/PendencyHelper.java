/*
 * Static helpers for the pendency flow of a BA. Two static fields carry a flag and a tab index
 * across the process; the flag is read by ChecklistProvider, and the tab index is set while
 * building pendency intents. Several methods persist the current BA, the pendency type and a set
 * of no-contact client numbers in the "CODIGITAL" shared preferences. Others search Reason and
 * FlowItem lists by name, or classify a BADetails by product and business unit. The instance
 * methods keep no state, and the constructor ignores its context.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.PendencyFlowAction;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.supportmodels.ApiBA;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PendencyHelper {
	/**
	 * Static and never persisted, so it is false again after a process restart until
	 * setPendencyFlag is called.
	 */
	private static boolean pendencyFlag;
	private static int pendencyTabIndex;

	public PendencyHelper(Context context) {
	}

	public static boolean getPendencyFlag() {
		return pendencyFlag;
	}

	/**
	 * getActivityPrefix returns "" unless the activity splits into exactly two parts, so for
	 * example "REINS-X" is true while "REINS" alone is false.
	 */
	public static boolean isReins(BADetails details) {
		return getActivityPrefix(details).toUpperCase().contains("REINS");
	}

	/**
	 * True only when some BA in apiBA's list has product "VOZ" and the given detail's product is
	 * exactly "VLX"; both matches are case-sensitive.
	 */
	public static boolean isVlxAccount(BADetails clientdetail, ApiBA apiBA) {
		return (apiBA != null) &&
			hasVozProduct(apiBA.getBAs()) &&
			isProduct("VLX", clientdetail);
	}

	public static void savePendencyType(String pendencyType, Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences("CODIGITAL",
			Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("SHARED_PREF_PENDENCY_TYPE", pendencyType);
		editor.apply();
	}

	public static void saveCurrentBA(Context ctx, String baKey) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences("CODIGITAL",
			Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("CurrentBA", baKey);
		editor.apply();
	}

	/**
	 * Stores the key first, then logs it and resets the facility update state.
	 */
	public static void selectBA(Context ctx, String baKey) {
		saveCurrentBA(ctx, baKey);
		SessionPrefs.logBaNumber(baKey);
		FacilityUpdateState.reset();
	}

	public static void setPendencyTabIndex(int idx) {
		pendencyTabIndex = idx;
	}

	/**
	 * The stored set is copied before adding to it. apply queues the write, and the following
	 * commit writes the same edit synchronously. A BADetails without general data throws here.
	 */
	public static void addNoContactClient(BADetails baDetails, Context ctx) {
		SharedPreferences prefs = ctx
			.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Copia o conjunto: o retornado pelo SharedPreferences nao deve ser alterado
		Set<String> clientNumbers = new HashSet<>(ctx
			.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE)
			.getStringSet("SHARED_CLIENT_NO_CONTACT", new HashSet<>()));
		clientNumbers.add(baDetails.getGeneral().getNumber());

		editor.putStringSet("SHARED_CLIENT_NO_CONTACT", clientNumbers);
		editor.apply();
		editor.commit();
	}

	public static void setPendencyFlag(boolean flag){
		pendencyFlag = flag;
	}

	private static boolean hasVozProduct(List<BADetails> badDetails) {
		return hasProduct(badDetails, "VOZ");
	}

	/**
	 * A null context makes this a no-op. Six keys are overwritten with "" rather than removed, and
	 * four are removed; ChecklistProvider treats an empty seller value as absent.
	 */
	public static void clearFollowVoicerPrefs(Context ctx) {
		if (ctx != null) {
			RaHelper.putPrefString(ctx, "", "FOLLOW_VOICER_FINAL");
			RaHelper.putPrefString(ctx, "", "FOLLOW_VOICER");
			RaHelper.putPrefString(ctx, "", "FOLLOW_VOICER_STATUS");
			RaHelper.putPrefString(ctx, "", "FOLLOW_VOICER_STATUS_FINAL");
			RaHelper.putPrefString(ctx, "", "isVoicerGroup2");
			RaHelper.putPrefString(ctx, "", "TITLE_HEADER_VOICER");
			RaHelper.setCurrentKey("");

			RaHelper.removePrefs(ctx, new String[]{
				"FOLLOW_VOICER_CONTACTTHESELLER",
				"FOLLOW_VOICER_SELLERNAME",
				"FOLLOW_VOICER_SELLERPSR",
				"FOLLOW_VOICER_STATUS_DESCRIPTION"
			});
		}
	}

	private static boolean hasProduct(List<BADetails> badDetails, String product) {
		if (badDetails != null && product != null) {
			Iterator<BADetails> iterator = badDetails.iterator();
			while (iterator.hasNext()) {
				BADetails badDetail = iterator.next();
				if (isProduct(product, badDetail)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The first action whose name matches, ignoring case, decides the result; the break stops the
	 * search even when its value is not "TRUE". For example, actions [X=false, X=true] with target
	 * "x" give false.
	 */
	public static boolean hasEnabledAttribute(FlowItem flow, String targetAttributeName) {
		String attributeName;
		for (PendencyFlowAction action : flow.getActions()) {
			attributeName = action.getName();
			if (attributeName.toUpperCase().toUpperCase().equals(targetAttributeName.toUpperCase())) {
				if (action.getValue().toUpperCase().equals("TRUE")) {
					return true;
				}
				break;
			}
		}

		return false;
	}

	/**
	 * Returns "" when details or general data are null; the number itself may still be null.
	 */
	public static String getClientNumber(BADetails baDetails) {
		return !(baDetails == null || baDetails.getGeneral() == null)
			? baDetails.getGeneral().getNumber()
			: "";
	}

	public static String getCurrentBA(Context ctx) {
		return ctx.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE)
			.getString("CurrentBA", "");
	}

	public static int getPendencyTabIndex() {
		return pendencyTabIndex;
	}

	/**
	 * Returns the first item whose name equals name exactly, or null when there is no match or the
	 * list is null or empty.
	 */
	public static FlowItem findPendencyByName(Reason pendency, String name) {
		FlowItem pendencyItem;

		if (pendency != null && pendency.getItems() != null &&
			pendency.getItems().size() > 0) {
			Iterator<FlowItem> iterator = pendency.getItems().iterator();

			do {
				if (!iterator.hasNext()) {
					return null;
				}

				pendencyItem = iterator.next();
			} while (!pendencyItem.getName().equals(name));

			return pendencyItem;
		} else {
			return null;
		}
	}

	public static FlowItem findPendencyByNameIgnoreCase(Reason pendency, String name) {
		// Lowercasing happens before the null checks, so a null name throws even when pendency is
		// null; Locale.ROOT keeps the mapping independent of the device locale.
		name = name.toLowerCase(Locale.ROOT);
		FlowItem pendencyItem;

		if (pendency != null && pendency.getItems() != null &&
			pendency.getItems().size() > 0) {
			Iterator<FlowItem> iterator = pendency.getItems().iterator();

			do {
				if (!iterator.hasNext()) {
					return null;
				}

				pendencyItem = iterator.next();
			} while (!pendencyItem.getName().toLowerCase(Locale.ROOT).equals(name));

			return pendencyItem;
		} else {
			return null;
		}
	}

	/**
	 * A missing general section raises a NullPointerException that is caught and reported as
	 * false.
	 */
	public static boolean isNoContactClient(BADetails baDetails, Context ctx) {
		Set<String> clientNumbers = ctx
			.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE)
			.getStringSet("SHARED_CLIENT_NO_CONTACT", new HashSet<>());

		try {
			return clientNumbers.contains(baDetails.getGeneral().getNumber());
		} catch (NullPointerException e) {
			return false;
		}
	}

	/**
	 * A "cliente" type, in any case, opens the client activity with the tab index from
	 * getMaxRadius(1); any other type opens the external-factor activity with getMaxRadius(2).
	 */
	public static Intent createPendencyIntent(Context ctx, String baNumber,
											  String pendencyType,
											  String pendencyName,
											  String latLong,
											  BADetails baDetail) {

		Intent intent;

		if (pendencyType.equalsIgnoreCase("cliente")) {
			setPendencyTabIndex(baDetail.getMaxRadius(1));
			intent = PendencyClientActivity.createIntent(ctx,
				baNumber, pendencyName, latLong);
		} else {
			setPendencyTabIndex(baDetail.getMaxRadius(2));
			intent = PendencyExternalFactorActivity.createIntent(ctx,
				baNumber, false, pendencyName, latLong);
		}

		// setFlags replaces every flag the createIntent methods may have set with CLEAR_TOP alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * Matches the code against each Reason's name, exactly; returns null when absent and throws on
	 * a null list.
	 */
	public static Reason findPendencyByCode(ArrayList<Reason> pendencies, String code) {
		Reason result = null;
		Iterator<Reason> iterator = pendencies.iterator();

		do {
			if (!iterator.hasNext()) {
				break;
			}

			Reason current = iterator.next();
			if (current.getName().equals(code)) {
				result = current;
				break;
			}
		} while (true);

		return result;
	}

	public static Reason findPendencyByCodeIgnoreCase(ArrayList<Reason> pendencies, String code) {
		code = code.toLowerCase(Locale.ROOT);
		Reason result = null;
		Iterator<Reason> iterator = pendencies.iterator();

		do {
			if (!iterator.hasNext()) {
				break;
			}

			Reason current = iterator.next();
			if (current.getName().toLowerCase(Locale.ROOT).equals(code)) {
				result = current;
				break;
			}
		} while (true);

		return result;
	}

	/**
	 * Keeps list order and duplicates.
	 */
	public static ArrayList<String> getPendencyNames(ArrayList<Reason> pendencies) {
		ArrayList<String> pendencyNames = new ArrayList<>();

		for (Reason pendency : pendencies) {
			pendencyNames.add(pendency.getName());
		}

		return pendencyNames;
	}

	/**
	 * Only an activity of exactly two dash-separated parts yields a prefix: "ABC-DEF" gives "ABC",
	 * while "A-B-C" and "ABC" give "".
	 */
	public static String getActivityPrefix(BADetails baDetails) {
		String result = "";
		if (baDetails != null && baDetails.getGeneral() != null &&
			baDetails.getGeneral().getActivity() != null) {
			String[] activitySplit = baDetails.getGeneral().getActivity().split("-");
			if (activitySplit.length == 2) {
				result = activitySplit[0];
			}
		}

		return result;
	}

	public static String getPendencyType(Context ctx) {
		return ctx.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE)
			.getString("SHARED_PREF_PENDENCY_TYPE", "");
	}

	public static boolean hasFlaggedService(BADetails baData) {
		return baData != null &&
			baData.getConfigs() != null &&
			baData.getConfigs().isBypassDBMUBEnabled();
	}

	/**
	 * Product comparison is case-sensitive, unlike isDth, which ignores case.
	 */
	private static boolean isProduct(String product, BADetails baData) {
		return baData != null &&
			baData.getGeneral() != null &&
			baData.getGeneral().getProduct() != null &&
			baData.getGeneral().getProduct().equals(product);
	}

	public static boolean isDth(BADetails baDetails) {
		if (!(baDetails == null || baDetails.getGeneral() == null)) {
			String product = baDetails.getGeneral().getProduct();
			if ("DTH".equalsIgnoreCase(product)) {
				return true;
			}
		}

		return false;
	}

	public static boolean isClosedRepVada(PendencyVoicerActivity pendencyCommonActivity) {
		return pendencyCommonActivity != null && pendencyCommonActivity.getPendencyType()
			.equals("ENCERRAMENTO_REP_VADA_CGS");
	}

	public boolean isVlx(BADetails details) {
		return isProduct( "VLX", details);
	}

	/**
	 * Returns the value of the first field whose display is "item" in any case, or null.
	 */
	public String findItemValue(List<FieldRequestTech> fields) {
		String result = null;

		for (FieldRequestTech field : fields) {
			if (field.getDisplay().equalsIgnoreCase("item")) {
				result = field.getValue();
				break;
			}
		}

		return result;
	}

	/**
	 * Skips null entries and names; a null findName matches nothing, so the result is null.
	 */
	public Reason findBAByName(List<Reason> list, String findName) {
		if (list == null) {
			return null;
		}

		for (Reason ba : list) {
			if (ba != null && ba.getName() != null && ba.getName()
				.equalsIgnoreCase(findName)) {
				return ba;
			}
		}

		return null;
	}

	/**
	 * When no "motivo" field exists, null is passed on and the result is null.
	 */
	public Reason findBAByMotivo(List<FieldRequestTech> fields, List<Reason> list) {
		String motivo = findMotivoValue(fields);
		return findBAByName(list, motivo);

	}

	public String findMotivoValue(List<FieldRequestTech> fields) {

		String result = null;

		for (FieldRequestTech field : fields) {
			if (field.getDisplay().equalsIgnoreCase("motivo")) {
				result = field.getValue();
				break;
			}
		}
		return result;
	}

	/**
	 * Checks run in order: a residential VOZ gives "1-4-1", a non-residential VLX gives "2-4-2",
	 * and DTH gives "3-1" whatever the business unit; anything else gives "".
	 */
	public String getProductCode(BADetails baDetails) {
		if (baDetails == null) {
			return "";
		} else if (isResidential(baDetails) && isVoz(baDetails)) {
			return "1-4-1";
		} else if (!isResidential(baDetails) && isVoz(baDetails)) {
			return "1-4-2";
		} else if (isResidential(baDetails) && isVlx(baDetails)) {
			return "2-4-1";
		} else if (!isResidential(baDetails) && isVlx(baDetails)) {
			return "2-4-2";
		} else {
			return isDth(baDetails) ? "3-1" : "";
		}
	}

	public boolean isVoz(BADetails baDetails) {
		return isProduct( "VOZ", baDetails);
	}

	/**
	 * Residential means business unit "RES" in any case.
	 */
	public boolean isResidential(BADetails baData) {
		return !(baData == null || baData.getGeneral() == null) &&
			baData.getGeneral().getBusinessUnit() != null &&
			baData.getGeneral().getBusinessUnit()
				.equalsIgnoreCase("RES");
	}
}
