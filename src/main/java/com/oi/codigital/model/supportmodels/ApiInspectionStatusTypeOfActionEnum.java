package com.oi.codigital.model.supportmodels;

/**
 * Action types; both Gson and the Parcel code match them by constant name.
 */
public enum ApiInspectionStatusTypeOfActionEnum {
	NOTIFICACAO, INTERDICAO, BOASPRATICAS
}
