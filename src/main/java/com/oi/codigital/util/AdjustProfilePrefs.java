package com.oi.codigital.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps per-BA boolean flags in the shared "CODIGITAL" preferences file; each key is the BA id
 * with a fixed suffix, e.g. "123" becomes "123AdjustProfileReason".
 */
public class AdjustProfilePrefs {

	/**
	 * Nome do arquivo do SharedPreferences.
	 */
	private static final String PREFS_FOLDER = "CODIGITAL";

	/**
	 * Constantes sufixo da chave para verificar se o motivo de reajuste foi informado.
	 */
	private final static String PREFS_ADJUST_PROFILE_REASON = "AdjustProfileReason";

	/**
	 * Constantes sufixo da chave para verificar se o valor do perfil de reajuste.
	 */
	private final static String PREFS_ADJUST_PROFILE_PERMISSION = "AdjustProfilePermission";


	/**
	 * A null ba is concatenated as the text "null", so all null ids share one key.
	 */
	private String reasonKey(String ba) {
		return ba + PREFS_ADJUST_PROFILE_REASON;
	}

	private String permissionKey(String ba) {
		return ba + PREFS_ADJUST_PROFILE_PERMISSION;
	}

	/**
	 * Metodo para verificar se o motivo foi informado
	 * @param ctx Contexto que invoca metodo
	 * @param ba Ba a ser pesquisado
	 * @return Motivo foi informado?
	 */
	public boolean hasReason(Context ctx, String ba) {
		// hasReason and hasReasonFlag read the same key and always agree; a key never written
		// reads as false.
		SharedPreferences sharedPreferences =
				ctx.getSharedPreferences(PREFS_FOLDER, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(this.reasonKey(ba), false);
	}
	/**
	 * Metodo para verificar se o motivo foi informado
	 * @param ctx Contexto que invoca metodo
	 * @param ba Ba a ser pesquisado
	 * @return Motivo foi informado?
	 */
	public boolean hasReasonFlag(Context ctx, String ba) {
		SharedPreferences sharedPreferences =
				ctx.getSharedPreferences(PREFS_FOLDER, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(this.reasonKey(ba), false);
	}

	/**
	 * Metodo para verificar se a permissao de reajuste foi informada
	 * @param ctx Contexto que invoca metodo
	 * @param ba Ba a ser pesquisado
	 * @return Permissao foi informada?
	 */
	public boolean hasPermission(Context ctx, String ba) {
		SharedPreferences sharedPreferences =
				ctx.getSharedPreferences(PREFS_FOLDER, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(this.permissionKey(ba), false);
	}

	/**
	 * Set informacao de motivo do reajuste
	 * @param ctx Contexto que invoca metodo
	 * @param id Ba a ser pesquisado
	 * @param flag Flag de motivo informado
	 */
	public void setReason(Context ctx, String id, boolean flag) {
		// setReason and setReasonFlag write the same key. apply() saves to disk in the background,
		// but reads through the same preferences see the new value at once.
		SharedPreferences sharedPreferences =
				ctx.getSharedPreferences(PREFS_FOLDER, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(this.reasonKey(id), flag);
		editor.apply();
	}
	/**
	 * Set informacao de motivo do reajuste
	 * @param ctx Contexto que invoca metodo
	 * @param id Ba a ser pesquisado
	 * @param flag Flag de motivo informado
	 */
	public void setReasonFlag(Context ctx, String id ,boolean flag) {
		SharedPreferences sharedPreferences =
				ctx.getSharedPreferences(PREFS_FOLDER, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(this.reasonKey(id), flag);
		editor.apply();
	}

	/**
	 * Set informacao de permissao de reajuste
	 * @param ctx Contexto que invoca metodo
	 * @param ba Ba a ser pesquisado
	 * @param flag Flag de permissao de reajuste
	 */
	public void setPermission(Context ctx, String ba, boolean flag) {
		SharedPreferences sharedPreferences =
				ctx.getSharedPreferences(PREFS_FOLDER, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(this.permissionKey(ba), flag);
		editor.apply();
	}
}
