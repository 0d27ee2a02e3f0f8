/*
 * Lists the status values an authorization can take, grouped by blank lines; the enum carries no
 * fields or behavior, so callers work from the constants alone.
 */
package com.oi.codigital.statusauthorization;

public enum AuthorizationStatus {

    WAITINGFORAPPROVAL,//Aguardando autorização
    APPROVED,
    SUCCESS,
    TEC_VIRTUAL,
    TEC_VIRTUAL_INFO,
    TEC_VIRTUAL_SELECTABLE_ITEM,

    DENIED, //NAo autorizado
    NOANSWER,
    MISSEDCALL,
    WAITINGFORCONTACT,
    DISCONNECTED,
    WRONGNUMBER,
    VOICERERROR,
    BYPASSUSED,
    NOMORENUMBERSTOCALL,
    CANCELLED,
    URATESTSUCCESSFUL,
    HOUSECLOSEDSTATUS,
    CONTACTTHESELLER,

    NOANSWERTEC,
    NOANSWERSELLER,
    APPROVEDSELLER,
    BYPASSUSEDSELLER,
    VOICERERRORSELLER,


    VADACLOSINGINFO,
    MINHA_OI,
    MINHA_OI_INFO,
    MINHA_OI_SELECTABLE_ITEM
}
