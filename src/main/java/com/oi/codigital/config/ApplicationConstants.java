/*
 * Holds the app's shared constant values, read by name from other classes: string keys for values
 * passed between screens, stored preferences, records and CRM fields, plus int codes for activity
 * results, spinner selections, statuses, modes and timers, and a few defaults, two regular
 * expressions and three arrays. There is no mutable state apart from the array elements, which the
 * static getters at the end hand out by reference. Each public static final primitive or String
 * set from a constant expression is a compile-time constant, so javac copies its value into every
 * class that uses it. A changed value therefore reaches only classes that are recompiled.
 */
package com.oi.codigital.config;

/**
 * There are no instance fields and no declared constructor, so javac supplies a public no-argument
 * one. Every member is static and is used through the class name.
 */
public class ApplicationConstants {

    public static final int HAS_OPENED_FAQ = 8;
    public static final int LOGGER_CONFIG = 3;
    /**
     * Holds the same text as CRASHLYTICS_BA_NUMBER further down, so any map keyed by these strings
     * treats the two names as one entry.
     */
    public static final String BA_NUMBER = "BA_NUMBER";
    public static final String BA_PHYSICALNUMBER = "BA_PHYSICALNUMBER";
    public static final String STATUS_RAIN = "STATUS_RAIN";
    public static final String STATUS_PA_LIBERATION = "STATUS_PA_LIBERATION";
    public static final String BA_WHATSAPPENABLED = "BA_WHATSAPPENABLED";
    public static final String API_APR_INFO = "API_APR_INFO";
    public static final String API_APR_INFO_ERROR = "API_APR_INFO_ERROR";
    public static final String BLOCKING_ANSWERS = "BLOCKING_ANSWERS";
    public static final String APR_CHECK = "APR_CHECK";
    /**
     * The value is "APR_CHECK", the same as APR_CHECK and as the only element of
     * APR_CHECK_ORIGINS, so String.equals treats all three as one origin. The array element is its
     * own literal, so editing this value does not change the array.
     */
    public static final String APR_ORIGIN = "APR_CHECK";
    public static final String GUIDED_SERVICE_SET_FRAGMENT = "GUIDED_SERVICE_SET_FRAGMENT";
    public static final String GUIDED_SERVICE_PEND_NETWORK = "GUIDED_SERVICE_PEND_NETWORK";
    public static final String GUIDED_SERVICE_VOICER_BY_PASS = "GUIDED_SERVICE_VOICER_BY_PASS";
    /**
     * Unlike the uppercase keys above, this value is camel case. String keys match only with exact
     * case, so "isGuidedService" and "ISGUIDEDSERVICE" would be two different keys.
     */
    public static final String IS_GUIDED_SERVICE = "isGuidedService";

    // GUIDED STORAGE
    public static final String GUIDED_SERVICE_STORAGE = "GuidedServiceStorage";
    /**
     * Both messages are matched by exact text, including the accented letter here. The compiled
     * string is right only if javac reads this file with the encoding it was saved in, and text
     * without the accent never equals it.
     */
    public static final String ALREADY_UPDATED = "já atualizado";
    public static final String NOTHING_TO_BE_UPDATED = "Nada para atualizar";
    public static final String CONSULT_BA_ORIGIN = "CONSULT_BA_ORIGIN";
    public static final String AUTHORIZED_FINAL_TEST_VLX = "AuthorizedFinalTestVlx";
    public static final String IS_FINAL_TEST_VLX_OS_UNICA = "IsFinalTestVlxOsUnica";
    public static final String IS_FINAL_TEST_VLX = "isFinalTestVlx";
    public static final String ADJUST_PROFILE = "adjustProfile";
    public static final String ADJUSTMENT_PROFILE_STATUS = "adjustmentProfileStatus";
    public static final String ADJUSTMENT_PROFILE_TIMER = "adjustmentProfileTimer";
    public static final String SHOULD_SHOW_BACK_TO_INITIAL_SCREEN_BUTTON = "shouldShowBackToInitialScreenButton";
    public static final String ADJUSTMENT_PROFILE_NUMBER_ORIENTATION = "AdjustmentProfileNumberToOrientationClient";
    public static final String CAME_FROM_SUPER_NOTIFICATION = "CAME_FROM_SUPER_NOTIFICATION";
    public static final String NOTIFICATION_EXTERNAL_ID = "notificationExternalId";
    public static final String NOTIFICATION_REASON = "notificationReason";
    public static final String NOTIFICATION_SUBREASON = "notificationSubReason";
    public static final String FINAL_TEST_VLX_CONSULT_STATUS_FROM_BA = "final_test_vlx_consult_status";
    public static final String FRAGMENT_FINAL_TEST_VLX = "fragmentFinalTestVlx";
    public static final String SET_STEP_FINAL_TEST_VLX = "startStepFinalTestVlx";
    public static final String DIALOG_TITLE = "DIALOG_TITLE";
    public static final String DIALOG_MESSAGE = "DIALOG_MESSAGE";
    public static final String DIALOG_CONFIRM_BUTTON_TEXT = "DIALOG_CONFIRM_BUTTON_TEXT";
    public static final String DIALOG_CANCEL_BUTTON_TEXT = "DIALOG_CANCEL_BUTTON_TEXT";
    public static final String HEADER_SPINNER_COLOR = "HEADER_SPINNER_COLOR";
    public static final String HEADER_SPINNER_TEXT_COLOR = "HEADER_SPINNER_TEXT_COLOR";
    public static final String DIALOG_CAN_CANCEL_OUTSIDE_CLICK = "DIALOG_CAN_CANCEL_OUTSIDE_CLICK";
    public static final String HEADER_TITLE_SPINNER_INFO = "HEADER_TITLE_SPINNER_INFO";
    public static final String HEADER_TITLE_SPINNER_INFO_COLOR = "HEADER_TITLE_SPINNER_INFO_COLOR";
    public static final String LOCATION_MOCKED = "LOCATION_IS_MOCKED";
    public static final String LOCATION_GOOGLE_NOT_FOUND = "LOCATION_GOOGLE_NOT_FOUND";
    /**
     * Contains accented letters, so the same encoding and exact-match rule as ALREADY_UPDATED
     * applies.
     */
    public static final String LOCATION_ERROR = "FalhaLocalização";
    public static final String REASON_RESPONSIBLE = "MOTIVO_RESPONSABILIDADE";
    /**
     * Kept as a String, not an int, so arithmetic needs Integer.parseInt first, which yields 30
     * here.
     */
    public static final String CHECK_DOOR_FIRST = "30";
    public static final String BOX_NUMBER = "boxNumber";
    public static final String ISADMIN = "ISADMIN";

    // SHARED PREFERENCES
    public static final String URL_VERSION_INCOMPATIBLE = "https://download.example/app/baixar";
    public static final String SHARED_PREFERENCES_GLOBAL = "CODIGITAL";
    /**
     * Changing one of these strings, rather than the constant's name, changes the key itself. Data
     * saved earlier under the old text is not found by lookups that use the new text.
     */
    public static final String SHARED_PREF_ENROLLMENT = "UserEnrollment";
    public static final String SHARED_PREF_PROFILE = "UserProfile";
    public static final String SHARED_PREF_TOKEN = "UserToken";
    public static final String SHARED_PREF_BA_STATUS = "BA_STATUS";
    /**
     * The value "TECH_REGISTRATION" is also held by TECH_REGISTRATION further down, so both names
     * address the same key.
     */
    public static final String SHARED_PREF_REGISTRATION = "TECH_REGISTRATION";
    public static final String SHARED_PREF_PA_CLIENT_LIMIT = "CLIENT_PENDENCY_LIMIT";
    public static final String SHARED_PREF_PA_CLIENT_WAITING = "PA_CLIENT_COUNT";
    public static final String SHARED_PREF_HAS_SHOW_DELEGATED_TO = "HaShow";
    public static final String SHARED_PREF_CURRENTWORKING_BA = "CurrentBA";
    public static final String SHARED_PREF_FOLLOW_VOICER = "FOLLOW_VOICER";
    public static final String SHARED_PREF_FOLLOW_VOICER_FINAL = "FOLLOW_VOICER_FINAL";
    public static final String SHARED_PREF_FOLLOW_TENANT = "FOLLOW_TENANT";
    public static final String SHARED_PREF_VOICER_STATUS_DESCRIPTION = "FOLLOW_VOICER_STATUS_DESCRIPTION";
    public static final String SHARED_PREF_VOICER_STATUS = "FOLLOW_VOICER_STATUS";
    public static final String SHARED_PREF_VOICER_STATUS_FINAL = "FOLLOW_VOICER_STATUS_FINAL";
    public static final String SHARED_PREF_VOICER_REASON = "FOLLOW_VOICER_REASON";
    public static final String SHARED_PREF_VOICER_SELLERPSR = "FOLLOW_VOICER_SELLERPSR";
    public static final String SHARED_PREF_VOICER_SELLERNAME = "FOLLOW_VOICER_SELLERNAME";
    public static final String SHARED_PREF_VOICER_IS_SECOND_CALL = "IS_SECOND_CALL";
    public static final String SHARED_PREF_SUPER_ISTAKEN = "IS_TAKEN";
    public static final String SHARED_PREF_FIRST_ACCESS = "FirstAccess";
    public static final String SHARED_PREF_LORDATRA_BYPASS = "LORDATRA_BYPASS";
    /**
     * Share their wording with DEFAULT_GEOCODING_VERSION and the DEFAULT_*_ACCURACY_LIMIT values
     * near the end of the class, which are plain literals of the matching types.
     */
    public static final String SHARED_PREF_GEOCODING_VERSION_OVERRIDES = "GEOCODING_VERSION_OVERRIDES";
    public static final String SHARED_PREF_GEOCODING_DEFAULT_VERSION = "GEOCODING_DEFAULT_VERSION";
    public static final String SHARED_PREF_LOWER_ACCURACY_LIMIT = "LOWER_ACCURACY_LIMIT";
    public static final String SHARED_PREF_HIGHER_ACCURACY_LIMIT = "HIGHER_ACCURACY_LIMIT";

    public static final String SHARED_PREF_TOKEN_DATE = "UserTokenSavedDate";
    public static final String SHARED_HOUSE_CLOSED_NOTICE_INSERTED = "SHARED_HOUSE_CLOSED_NOTICE_INSERTED";
    public static final String SHARED_CLIENT_NO_CONTACT = "SHARED_CLIENT_NO_CONTACT";
    public static final String SHARED_CLIENT_LIMIT_REACHED = "SHARED_CLIENTE_PEND_LIMT_HAS_BEEN_REACHED";
    public static final String SHARED_HAS_VALIDATE_LOC = "HasValidateLoc";
    public static final String SHARED_PREF_ACCESS_PERMISSION = "ACCESS_PERMISSION";


    public static final String SHARED_PREF_RESET_PORT_HASH = "RESET_PORT_HASH";
    public static final String SHARED_PREF_CHANGE_CDO_PORT = "CHANGE_CDO_PORT";
    public static final String SHARED_PREF_RESET_OperationStatusDoor = "RESET_PORT_OperationStatusDoor";
    public static final String SHARED_ADMIN_TOKEN = "adminToken";
    public static final String SHARED_ADMIN_TYPE_LOGIN = "adminTypeLogin";
    public static final String SHARED_PREF_PENDENCY_TYPE = "SHARED_PREF_PENDENCY_TYPE";
    public static final String SHARED_PREF_USER_CONTACT = "USER_CONTACT";
    public static final String SHARED_PREF_VOICER_ERROR_MESSAGE = "FOLLOW_VOICER_ERROR_MESSAGE";
    public static final String SHARED_PREF_VOICER_ERROR_CAN_TRY_AGAIN_GROUP_2 = "FOLLOW_VOICER_ERROR_CAN_TRY_AGAIN_GROUP_2";
    public static final String SHARED_PREF_USER_NAME = "USER_NAME";
    public static final String SHARED_PREF_SUPER_CONTACT = "SUPER_CONTACT";
    public static final String SHARED_PREF_SKILL_SET = "SHARED_PREF_SKILL_SET";
    public static final String SHARED_PREF_IS_TECH_INAPTO = "SHARED_PREF_IS_TECH_INAPTO";
    public static final String SHARED_PREF_SHOW_BREAK_ALERT = "SHARED_PREF_SHOW_BREAK_ALERT";
    public static final String SHARED_PREF_URA_ADMIN = "SHARED_PREF_URA_ADMIN";
    public static final String SHARED_PREF_VOICER_CONTACTTHESELLER = "FOLLOW_VOICER_CONTACTTHESELLER";
    public static final String SHARED_PREF_VOICER_BY_PASS_ERROR = "FOLLOW_VOICER_BY_PASS_ERROR";


    // CHECKLIST UTIL
    public static final String CHECKLIST_STRINGS = "checklistStrings";
    public static final String NOTIFICATION_CAME_FROM_ALERT_CLICK = "notificationCameFromAlertClick";
    public static final String DIALOG_RADIO_OPTIONS = "DIALOG_RADIO_OPTIONS";
    public static final String MESSAGE_FROM_NOTIFICATION = "messageFromNotification";
    public static final String STATUS = "STATUS";

    // CRASHLYTICS
    public static final String CRASHLYTICS_REGISTRATION = "REGISTRATION";
    /**
     * Same value as BA_NUMBER, so the two are interchangeable wherever the strings are compared.
     */
    public static final String CRASHLYTICS_BA_NUMBER = "BA_NUMBER";
    public static final String CRASHLYTICS_PENDENCY_TYPE = "PENDENCY_TYPE";
    public static final String CRASHLYTICS_MENU_ITEM = "MENU_ITEM";
    public static final String CRASHLYTICS_ENVIRONMENT = "ENVIRONMENT";

    //APPDYNAMICS CONSTANTS
    public static final String APPDYN_COLLECTOR_URL = "https://eum-collector.example:7002";
    public static final String APPDYN_EUM_APP_KEY = "YOUR_EUM_APP_KEY";

    //LOCATION_TYPES
    public static final String LOCATION_DEBUG = "LOCATION";
    public static final String LOCATION_HELPER = "LocationHelper";
    public static final String LOCATION_FAIL = "LOCATION_FAIL";
    public static final String LOCATION_NOT_FOUND_FAIL = "LOCATION_NOT_FOUND_FAIL";
    public static final String LOCATION_WRONG_RADIUS = "LOCATION_WRONG_RADIUS";
    public static final int MAX_DISTANCE = 200;


    // LOCATION GPS FORCE
    public static final long TIMEOUT_GET_LOCATION = 1000 * 59;
    public static final int ACTIVATE_GPS = 3;

    // PROFILES
    public static final String CLIENTE = "Cliente";
    /**
     * TECH ("Tecnico") and TECNICA ("Técnica") differ in the accent and the last letter, so equals
     * never treats them as the same profile. equalsIgnoreCase does not bridge the accent either.
     */
    public static final String TECH = "Tecnico";
    public static final String TECNICA = "Técnica";
    public static final String TECH_VADA = "TECNICO_VADA";
    public static final String MANAGER_VADA = "GERENTE_VADA";
    public static final String MANAGER = "GERENTE";
    public static final String TUP = "TUP";
    public static final String EMPRESA_CP = "Empresa CP";
    public static final String REGISTERID = "REGISTERID";
    public static final String STATUS_AUTHORIZATION_REGISTER_ID = "registerIdStatusAuthorization";
    public static final String STATUS_AUTHORIZATION_TITLE = "tituloStatusAuthorization";

    public static final String LIDEROI = "LIDEROI";

    // PARAMS
    public static final String SELECTVADAITEM = "SELECTVADAITEM";
    public static final String CLIENTINFOVADA = "CLIENTINFOVADA";
    public static final String REQUEST_STATUS = "REQUEST_STATUS";
    public static final String REQUEST_AUTHORIZATION = "requestAuthorization";
    public static final String REGISTER_ID_INFO = "RegisterIdInfo";

    /**
     * These names are compared exactly. "delegated", "delegatedFrom" and "delegatedTo" are three
     * separate entries even though the first is a prefix of the other two, so a startsWith test
     * would confuse them.
     */
    public static final String DATABASE_TRIED_FINAL_TEST = "triedFinalTest";
    public static final String DATABASE_FINALTEST_APPROVED = "finaltestApproved";
    public static final String DATABASE_SIBLINGS_INFO = "SIBLINGSInfo";
    public static final String DATABASE_TRIED_PENDENCY = "triedPendency";
    public static final String DATABASE_DELEGATED = "delegated";
    public static final String DATABASE_TECHNICAL = "technical";
    public static final String DATABASE_DELEGATED_FROM = "delegatedFrom";
    public static final String DATABASE_LOG_INFO = "LogInfo";
    public static final String DATABASE_BA_INFO = "BAInfo";
    public static final String DATABASE_VERSION_INFO = "VersionInfo";
    public static final String DATABASE_TYPE_GEO = "TypeGeo";
    public static final String DATABASE_REQUEST = "Request";
    public static final String DATABASE_REQUEST_ITEM = "RequestItem";
    public static final String DATABASE_NOTIFICATION = "dataBaseNotification";
    public static final String DATABASE_PRIMARY_PAIR = "PrimaryPairs";
    public static final String DATABASE_SECONDARY_PAIRS = "SecondaryPairs";
    public static final String DATABASE_DELEGATED_TO = "delegatedTo";
    public static final String DATABASE_DENIED_PENDENCY = "DeniedPendency";
    public static final String DATABASE_CHANCE_EQN = "triedChangeEqn";
    public static final String DATABASE_CHANCE_EQN_AT_BA = "BaChangeEqn";
    public static final String COMES_FROM_OTHER_ACTIVITY = "comesFromOtherActivity";
    public static final String UPDATED_PAIR = "UpdatedSecondPair";
    public static final String CAN_ADD_NEW_PHONES_BEFORE_SEARCHED = "CanAddNewPhonesBeforeSearched";
    public static final String GEOAPPROVED = "GEOAPPROVED";
    public static final String TYPE_GEO_PA = "TypeGeoPA";
    public static final String SHOULD_SHOW_DESCRIPTION = "shouldShowDescription";
    public static final String SHOULD_SHOW_DESCRIPTION_VOICER_ACTIVITY = "shouldShowDescriptionCameFromVoicer";

    // GENERIC CONSTANTS
    public static final String LABEL_VISUALIZATION = "Visualizou";
    public static final String LABEL_CLICKED = "Clicou";
    public static final String LABEL_INTERACTION = "Interagiu";
    public static final String ADDRESS_BA = "ADDRESS_BA";
    public static final String HAS_CONTACTED_CLIENT = "CONTACTED_CLIENT";
    public static final String CAN_RETURN = "CAN_RETURN";
    public static final String UNBLOCK_SUP_RETURN = "UNBLOCK_SUP_RETURN";
    public static final String CAN_SEARCH_MORE_PHONES = "CAN_SEARCH_MORE_PHONES";
    public static final String HAS_SEARCHED_MORE_CONTACTS_BAS = "HAS_SEARCHED_MORE_CONTACTS_BAS";
    public static final String HAS_SEARCHED_CONTACTS_WHATSAPP = "HAS_SEARCHED_CONTACTS_WHATSAPP";
    public static final String DIALOG_TYPE = "DIALOG_TYPE";
    public static final String LIST_SPINNER = "LIST_SPINNER";
    public static final String LIST_SPINNER_NOT_ORDER = "LIST_SPINNER_NO_ORDER";
    public static final String LIST_SPINNER_TYPE = "LIST_SPINNER_TYPE";
    public static final String LIST_SPINNER_PARAMS_SEARCH = "LIST_SPINNER_PARAMS_SEARCH";
    public static final String LIST_STRING_SPINNER = "LIST_STRING_SPINNER";
    public static final String LIST_STRING_SPINNER_RESULT = "LIST_STRING_SPINNER_RESULT";
    public static final String DROP_LIST_IDENTIFIER = "DROP_LIST_IDENTIFIER";
    public static final String PATH_PHOTO = "PATH_PHOTO";
    public static final String IS_SUPER_UNBLOCKING_TECH = "IS_SUPER_UNBLOCKING_TECH";
    public static final String REQUEST_PENDCY_ANSWER = "REQUEST_PENDCY_ANSWER";
    public static final String REQUEST_DIRECT_PENDCY_ANSWER = "REQUEST_DIRECT_PENDCY_ANSWER";
    public static final String NOTIFICATION_LOADSTART = "notificationLoadStart";
    public static final String NOTIFICATION_LOADEND = "notificationLoadEnd";
    public static final String NOTIFICATION_STOP = "notificationStop";
    public static final String FOLLOW_REQUEST = "FOLLOW_REQUEST";
    public static final String PAGE_TITLE = "PAGE_TITLE";
    /**
     * Holds "CLICK", the same text as PHONE_ORIGIN_CLICK, so an equals check cannot tell a service
     * type from a phone origin by the value alone.
     */
    public static final String CLICK_TYPE_SERVICE = "CLICK";
    public static final String FSL_TYPE_SERVICE = "FSL";
    public static final String SALE_ORDER_ID = "orderID";
    public static final String SALE_ORDER_TIPO_ENDERECO = "orderEnumTipoEndereco";
    public static final String ONLINE_BILLING = "onlineBilling";
    public static final String PORT_RESET = "portReset";
    public static final String MOTIVO = "motivo";
    public static final String PREVIOUS_BA = "PREVIOUS_BA";
    public static final String SHOW_FILTER = "SHOW_FILTER";
    public static final String IGNORE_TERMINAL = "IGNORE_TERMINAL";
    /**
     * With String.matches or Matcher.matches, the whole input must fit. The first character must
     * not be whitespace, and .+ requires at least one more character after it. So "ab" matches, "
     * ab" fails on the leading space and "a" fails on length. Because . excludes line terminators
     * by default, any input containing a newline also fails.
     */
    public static final String PREVENT_LEADING_WHITESPACE = "^[^\\s].+$";
    /**
     * A negated character class with +, so each match is a run of one or more characters outside
     * the allowed set. (?i) lets a-z also cover A-Z. The set also admits digits, the accented
     * Latin letters given as Unicode escapes, whitespace through \s, and the listed punctuation.
     * In "Olá✓✓ 10%" the only match is "✓✓". String.matches would need the whole input to be
     * disallowed, so checking for any bad character needs Matcher.find.
     */
    public static final String PREVENT_INVALID_CHARS = "(?i)[^a-z0-9\u00e1\u00e0\u00e2\u00e3\u00e4\u00e9\u00e8\u00ea\u00ed\u00ef\u00f3\u00f4\u00f5\u00f6\u00fa\u00fc\u00e7\u00f1\u00c1\u00c0\u00c2\u00c3\u00c4\u00c9\u00c8\u00cd\u00cf\u00d3\u00d4\u00d5\u00d6\u00da\u00dc\u00c7\u00d1\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+";
    public static final String CO_DIGITAL_VOLTAR = "btn_voltar";
    public static final String MESSAGE_STREAM = "MESSAGE_STREAM";
    public static final String RA_ID_KEY = "ra_position";
    /**
     * Exact-case status texts: "active".equals(ACTIVE) is false, so input in any other casing
     * needs equalsIgnoreCase.
     */
    public static final String ACTIVE = "Active";
    public static final String INACTIVE = "Inactive";
    public static final String SCHEDULED = "Agendado";
    public static final String PHONE_ORIGIN_CLICK = "CLICK";
    public static final String PHONE_ORIGIN_TERMINAL = "TERMINAL";
    /**
     * The value starts and ends with a space. equals matches only text carrying both spaces, and
     * contains finds it only where it sits between spaces, so a trimmed copy no longer matches.
     */
    public static final String PAIR_ALREADY_OCCUPIED = " PAR OCUPADO ";
    public static final int SPLASH_TIME_OUT = 3000;
    public static final int TIME_LIMIT = 1;
    public static final int GET_FROM_GALLERY = 111;

    // REQUEST CODES
    public static final int CLOSE_ACTIVITIES_LOGOUT = 9;
    public static final int HAS_NEW_VERSION = 10;
    public static final int RECALL_OPTIONS = 11;
    public static final int SELECTED_RETURN_GEO_ERROR = 12;
    public static final int ERROR_CANCEL_VOICER = 14;
    public static final int CALL_VOICER = 15;
    public static final int MANAGER_MY_TEAM = 16;
    public static final int NOTIFICATION_EXTERNAL_ANWSER = 17;
    public static final int SAVE_FACILITY_PAIR = 7;
    public static final int SERVICE_REQUEST_CODE_EXTERNAL_NOTIFICATION = 100;
    public static final int EXTERNAL_NOTIFICATION_TEC = 1;
    public static final int EXTERNAL_NOTIFICATION_SUPERVISOR = 2;

    // SOLICITATION STATUS
    public static final int STATUS_SOLICITATION_SEND = 1;
    public static final int STATUS_SOLICITATION_RECEIVE = 2;
    public static final int STATUS_SOLICITATION_READ = 3;
    public static final int STATUS_SOLICITATION_CLOSE = 4;

    // PENDENCY CONFIGS
    public static final String CONFIRMATION_CONTACT_CLIENT = "CONFIRMATION_CLIENT";
    public static final String CONFIRMATION_SEARCH_PHONE = "CONFIRMATION_SEARCH_PHONE";
    public static final String PENDENCY_PA_TECHNICAL = "pendency_pa_technical";
    public static final String TECHNICAL_DESCRIPTION_BTN_VALUE = "technical_description_btn_value";
    public static final String PENDENCY_PA_BA_MESSAGE_TO_SUP = "message_to_sup";
    public static final String PENDENCY_PA_BA_NUMBER_RELAPSE = "pendency_pa_ba_number_relapse";
    public static final String PENDENCY_PA_BA_NEED_SUP = "pendency_pa_ba_need_sup";
    public static final String DESCRIBE_PENDENCYCLIENT = "DESCRIBE_PENDENCYCLIENT";
    public static final String TITLE_HEADER_VOICER = "TITLE_HEADER_VOICER";
    public static final String SUBTITLE_HEADER_VOICER = "SUBTITLE_HEADER_VOICER";
    /**
     * These two values end with a space, so a key retyped without it does not match. Refer to the
     * constant instead of the literal.
     */
    public static final String ICON_INFO_HEADER_VOICER = "ICON_INFO_HEADER_VOICER ";
    public static final String TYPE_FRAGMENT_INFO_HEADER_VOICER = "TYPE_FRAGMENT_INFO_HEADER_VOICER ";
    /**
     * Each of the three options (message to supervisor, number relapse, need supervisor) has a
     * triple: a short CRM key, a description key and a field key. Each option also has a
     * PENDENCY_PA_BA_ key above with matching wording, so adding an option means adding all four.
     */
    public static final String BA_MESSAGE_TO_SUP_CRM_KEY = "MSGSUP";
    public static final String BA_MESSAGE_TO_SUP_DESCRIPTION = "ba_message_to_sup_description";
    public static final String BA_MESSAGE_TO_SUP_FIELD = "ba_message_to_sup_field";
    public static final String BA_NUMBER_RELAPSE_CRM_KEY = "RLPS";
    public static final String BA_NUMBER_RELAPSE_DESCRIPTION = "ba_number_relapse_description";
    public static final String BA_NUMBER_RELAPSE_FIELD = "ba_number_relapse_field";
    public static final String BA_NEED_SUP_CRM_KEY = "NSP";
    public static final String BA_NEED_SUP_DESCRIPTION = "ba_need_sup_description";
    public static final String BA_NEED_SUP_FIELD = "ba_need_sup_field";
    public static final String IS_PENDENCY_WAITING = "isPendencyWaiting";
    public static final String NEXT_PENDENCY_ITEM = "nextPendencyItem";
    public static final String NEXT_PENDENCY_MOTIVE = "nextPendencyMotive";
    public static final String NEXT_PENDENCY_SOURCE = "nextPendencySource";
    public static final String RECALL_TYPE_CHOOSE = "RecallTypeChoose";
    public static final String REDE = "Rede";
    public static final String FATORES_EXTERNOS = "Fatores Ext.";
    /**
     * INDEX_PEND_NETWORK and INDEX_PEND_TECHNICAL are both 0, so code receiving position 0 cannot
     * tell from the value which name was meant. The client, factor and guided-service positions
     * follow as 1, 2 and 3.
     */
    public static final int INDEX_PEND_NETWORK = 0;
    public static final int INDEX_PEND_TECHNICAL = 0;
    public static final int INDEX_PEND_CLIENT = 1;
    public static final int INDEX_PEND_FACTOR = 2;
    public static final int INDEX_PEND_GUIDED_SERVICE = 3;

    // CRM FIELDS
    public static final String CRM_INFO_TITLE = "crm_info_title";
    public static final String CRM_FIELD_RSR = "RSR";
    public static final String MEM_RANK = "MEMRANK";
    public static final String CRM_FIELD_RAT = "RAT";
    public static final String CRM_FIELD_TELEFONE = "TEL";
    public static final String CRM_FIELD_MATRICULA = "MAT";
    public static final String CRM_FIELD_MOTIVO = "MOT";
    public static final String CRM_FIELD_DESCRICAO = "DESC";
    public static final String CRM_FIELD_REPAIR = "REPARO";
    public static final String CRM_FIELD_ACAO = "ACAO";
    public static final String CRM_FIELD_VOICERGROUP3 = "chooseFirstClientContact";
    public static final String CRM_FIELD_ORIGIN = "ORIGIN";

    // ERROR MESSAGES
    public static final String ORIGIN = "ORIGIN";
    public static final String R1COPHONENUMBER = "0800 000 0001";
    public static final String R2COPHONENUMBER = "0800 000 0002";
    public static final String RESPONSE_ERROR_FACILITIES = "RESPONSE_ERROR_FACILITIES";
    public static final String RESPONSE_ERROR_FACILITIES_BOX = "RESPONSE_ERROR_FACILITIES_BOX";
    public static final String RESPONSE_ERROR_FACILITIES_COUNT = "RESPONSE_ERROR_FACILITIES_COUNT";
    public static final String ERROR_ON_CLICK_PROCESS = "ERROR_ON_CLICK_PROCESS";

    //    UNBLOCK
    public static final String UNBLOCK_TECH_ORIGIN = "UNBLOCK_TECH";
    public static final String UNBLOCK_TECH_TYPE = "UNBLOCK_TECH_TYPE";

    // INACTIVITY INFO
    public static final String IMMINENT_RISK_TYPE = "IMINENTE";
    public static final String MODERATE_RISK_TYPE = "MODERADO";
    public static final String NO_RISK_TYPE = "SEM_RISCO";

    // INSPECTION TYPES
    public static final String INTERDICTION_INSPECTION_TYPE = "INTERDICAO";
    public static final String NOTIFICATION_INSPECTION_TYPE = "NOTIFICACAO";

    // CONFIG
    public static final String PRODUCT_VLX = "VLX";
    public static final String PRODUCT_VOZ = "VOZ";
    public static final String FTTH = "FTTH";
    public static final String DTH = "DTH";
    /**
     * Contains accented letters, spaces and a plus sign. Inside a regular expression the + would
     * act as a quantifier unless the text is wrapped with Pattern.quote.
     */
    public static final String BA_BL_VOIP = "Instalação BL + Voip";

    // DECODER
    public static final String DECODER_EXCHANGE = "decoderExchange";
    public static final String DECODER_PAIRING = "decoderPairing";
    public static final String DECODER_REGISTRY = "decoderRegistry";

    // NETWORK CONFIGURATION
    public static final String NETWORK_CONFIGURATION = "Configuração de Rede";
    public static final String NETWORK_CONFIGURATION_ADJUST_PROFILE = "Ajuste de Profile";
    public static final String NETWORK_CONFIGURATION_PORT_RESET = "Reset de Porta";

    // NF
    public static final String NF_OWNER_SYSTEM = "NF";
    public static final String NF_CRITERIA_1_ACTION = "NFCRITERIA1";
    public static final String NF_CRITERIA_2_ACTION = "NFCRITERIA2";
    public static final String NF_CRITERIA_3_ACTION = "NFCRITERIA3";

    // NOTIFICATION TIME
    public static final int NOTIFICATION_TIMEOUT = 5000;

    // RETURN RESULTS
    public static final int SELECTED_RETURN_SPINNER_REASON = 1;
    public static final int SELECTED_RETURN_SPINNER_SERVER = 3;
    public static final int SELECTED_RETURN_SPINNER_NUMBER = 5;
    public static final int SELECTED_RETURN_SPINNER_EMISSION = 2;
    public static final int SELECTED_RETURN_SPINNER_ITEM = 2;
    public static final int SELECTED_RETURN_SPINNER_ITEM_PLANO = 18;
    public static final int SELECTED_RETURN_SPINNER_ITEM_PACOTE = 19;
    public static final int SELECTED_RETURN_SPINNER_ITEM_A_LA_CARTE = 20;
    public static final int SELECTED_RETURN_SPINNER_ITEM_MODELO_DECODER = 21;
    public static final int SELECTED_RETURN_SPINNER_ITEM_TIPO_SMART_DECODER = 22;
    public static final int SELECTED_RETURN_SPINNER_ITEM_OPERADORA_DECODER = 23;
    public static final int SELECTED_RETURN_SPINNER_ITEM_LOCALIZACAO_PONTO_DECODER = 24;
    public static final int SELECTED_RETURN_SPINNER_REASON_RECURRENCE = 25;
    /**
     * Both checks are 100000, so the same switch rule applies to them.
     */
    public static final int CHECK_HAS_PA_INFO = 100000;
    public static final int CHECK_CO_CLOSED_BA = 100000;

    // VADA
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_EQUIP_MODEL = 25;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_AREA = 26;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_TEC = 27;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CAUSE = 28;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_WAS_THERE_ASSISTANCE = 29;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CLIMATIZACAO = 30;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_REDE_INTERNA = 31;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_3_PINOS = 32;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_EXISTE_VINCULACAO = 33;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_EXISTE_NO_BREAK = 34;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CABOS_INTERFACE = 35;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_REASON = 36;
    public static final int SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_ANSWER = 37;

    /**
     * 1e-08 is one hundred-millionth. == on doubles compares exact values, so a tolerance like
     * this only has effect where a caller tests Math.abs(a - b) < EPSILON.
     */
    public static final double EPSILON = 1e-08;
    public static final String PRIMARY_PAIR_NUMBER = "primaryPairNumber";
    public static final String SECONDARY_PAIR_NUMBER = "secondaryPairNumber";
    public static final String DID_PRIMARY_PAIR_CHANGE = "didPrimaryPairChange";
    public static final String DID_SECONDARY_PAIR_CHANGE = "didSecondaryPairChange";
    public static final String DID_BOX_CHANGE = "didBoxChange";
    public static final String SUPERVISOR = "SUPERVISOR";
    /**
     * The value ends with a space, unlike TECH_REGISTRATION below, so the literal "TECH_NAME"
     * without the space is a different key.
     */
    public static final String TECH_NAME = "TECH_NAME ";
    public static final String TECH_REGISTRATION = "TECH_REGISTRATION";
    public static final String SUPERVISOR_REASON = "SUPERVISOR_REASON";
    public static final String DESCRIPTION_DIALOG_TEXT = "DESCRIPTION_DIALOG_TEXT";
    public static final String SUPERVISOR_JUSTIFICATION = "SUPERVISOR_JUSTIFICATION";
    public static final String VOICER_STATUS = "voicerStatus";
    public static final int REQUEST_CODE_NEW_CONFIRMATION = 1234;

    public static final String IS_NEW_CONFIRMATION = "isNewConfirmation";
    public static final String IS_LOGOUT_CALL = "isLogoutCall";
    public static final int VOICER_TIMETOUT_CALL = 9000;

    // CHECKLIST EQUIPAMENTS PHOTOS
    public static final String PHOTO_OBJ = "PHOTO_OBJ";
    public static final String MEM_INFO_PHOTO_CHECK_BOOLEAN_VALUE = "MEM_PHOTO";
    public static final String PAP_PHOTO_CHECK_BOOLEAN_VALUE = "PAP_PHOTO";
    public static final String MEM_INFO_PHOTO_SCREEN_ERROR = "MEM_INFO_PHOTO_SCREEN_ERROR";
    /**
     * MEM_INFO_PHOTO_SCREEN is 0. The visualisation codes 123, 456 and 789 (the last declared
     * further down) differ from one another, so a result handler can separate the three photo
     * checks by value.
     */
    public static final int MEM_INFO_PHOTO_SCREEN = 0;
    public static final int PAP_PHOTO_CHECK_VISUALIZATION = 123;
    public static final int MEM_PHOTO_CHECK_VISUALIZATION = 456;
    public static final String PA_PHOTO_ORIGIN = "PA_PHOTO_ORIGIN";


    // checklist sst
    public static final String TECHNICAL_PENDENCY_TUP = "TECHNICAL_PENDENCY_TUP";
    public static final String TECHNICAL_PENDENCY_TUP_STRUCTURE_JSON = "TECHNICAL_PENDENCY_TUP_STRUCTURE_JSON";

    public static final String TECHNICAL_PENDENCY_TUP_DATA_SCREEN = "TECHNICAL_PENDENCY_TUP_DATA_SCREEN";
    public static final String TECHNICAL_PENDENCY_TUP_RESPONSE_SCREEN = "TECHNICAL_PENDENCY_TUP_RESPONSE_SCREEN";
    public static final String TECHNICAL_PENDENCY_TUP_TIMER_SCREEN = "TECHNICAL_PENDENCY_TUP_TIMER_SCREEN";

    public static final String TECHNICAL_PENDENCY_TUP_DEVICE_SCREEN = "TECHNICAL_PENDENCY_TUP_DEVICE_SCREEN";
    public static final int MEM_AND_PAP_PHOTO_CHECK_VISUALIZATION = 789;




    public static final String SST_KNOWLEDGE_ORIGIN = "SST_KNOWLEDGE_ORIGIN";
    public static final String SST_KNOWLEDGE_EXTRA = "SST_KNOWLEDGE_EXTRA";
    public static final String TOOLBARCOLOR = "COLOR";
    public static final int STATUS_RAIN_INFO = 6;
    public static final int ERROR_GET_STATUS = 13;
    public static final String HEALTH_ORIGIN = "HEALTH_CHECK";
    public static final String INSPECTION_ORIGIN = "INSPECTION";
    public static final String EQUIP_ORIGIN = "EQUIP_CHECK";
    /**
     * Unlike RESET_DOOR and CHECK_AGAIN, this text contains a colon. Integer.parseInt throws
     * NumberFormatException on it, while "45" and "15" parse to 45 and 15. Code that handles all
     * three alike must split on the colon first.
     */
    public static final String UNBLOCK_DOOR = "1:00";
    public static final String RESET_DOOR = "45";
    public static final String CHECK_AGAIN = "15";
    public static final String RESET_DOOR_STATUS = "RESET_DOOR_STATUS";
    public static final String RESET_DOOR_TIMER_ETA = "RESET_DOOR_TIMER_ETA";
    public static final String RESET_DOOR_STATUS_PORTA = "RESET_DOOR_STATUS_PORTA";
    public static final String RESET_DOOR_ORIGIN = "RESET_DOOR_ORIGIN";
    public static final int INITIAL_SCREEN = 4;
    /**
     * Same text as the only element of INSPECTION_CHECKLIST_ORIGINS, but that element is a
     * separate literal, so editing this value leaves the array as it is.
     */
    public static final String INSPECTION_CHECKLIST = "INSPECTION_CHECKLIST";
    public static final String DEFAULT_GEOCODING_VERSION = "v3";
    /**
     * The lower default, 10, stays below the higher default, 400. A range check built from the
     * pair accepts values only while lower is below higher.
     */
    public static final int DEFAULT_LOWER_ACCURACY_LIMIT = 10;
    public static final int DEFAULT_HIGHER_ACCURACY_LIMIT = 400;
    public static final int DEFAULT_READ_TIMEOUT_IN_SECONDS = 30;
    public static final int DEFAULT_CONNECT_TIMEOUT_IN_SECONDS = 30;
    public static final boolean DEFAULT_LORDATRA_BYPASS = true;
    public static final String NUMBER_OF_RECALL_OPTION_PENDENCY = "NUMBER_OF_RECALL_OPTION_PENDENCY";
    public static final String RESULT_CONSULT_PARAMS = "resultConsultParams";
    public static final String NUMBER_OF_RECALLS = "NUMBER_OF_RECALLS";
    public static final String PARAMS_CONSULT_STATUS = "PARAMS_CONSULT_STATUS";
    public static final String ANALYSIS_PARAMS = "analysisParams";
    public static final String PARAMS_CONSULT_TIMER = "PARAMS_CONSULT_TIMER";
    public static final String PENDENCY_PA_BA_MOTIVO_TO_SUP = "PENDENCY_PA_BA_MOTIVO_TO_SUP";
    public static final String IS_VOICER_GROUP_3 = "isVoicerGroup3";
    public static final String IS_VOICER_GROUP_2 = "isVoicerGroup2";
    public static final int DEFAUTL_CLIENT_PENDENCY_LIMIT = 2;
    // PENDENCY
    public static final String PENDENCY_DESCRIPTION = "PENDENCY_DESCRIPTION";

    // CHOOSE WHO TO CONTACT
    public static final String NUMBER_DECODER = "NUMBER_DECODER";
    public static final int SEND_GEO_REASON_PHOTO_REQUEST_CODE = 10001;
    public static final int PHOTO_FRAGMENT = 101;
    /**
     * "RESPONSABILIDADE" is also the tail of REASON_RESPONSIBLE's value "MOTIVO_RESPONSABILIDADE".
     * A contains or endsWith check for this text matches both, so telling them apart needs equals.
     */
    public static final String RESPONSIBILITY = "RESPONSABILIDADE";

    // FINAL TEST
    public static final int FINAL_TEST_FTTH_NORMAL = 1;
    public static final String FINAL_TEST_VLX = "Final_Test_Vlx";
    public static final String FINAL_TEST = "Final_Test";
    public static final String FINAL_TEST_VOZ = "FINAL_TEST_VOZ";
    /**
     * The VLX modes are NORMAL 1, ADJUST_PROFILE 2, GUIDED_SERVICE 3 and PORT_RESET 4.
     * FINAL_TEST_FTTH_NORMAL is also 1, so a bare int does not show which product it belongs to.
     */
    public static final int FINAL_TEST_VLX_ADJUST_PROFILE = 2;
    public static final int FINAL_TEST_VLX_GUIDED_SERVICE = 3;
    public static final int FINAL_TEST_VLX_PORT_RESET = 4;
    public static final int FINAL_TEST_VLX_NORMAL = 1;
    public static final String TABLE_USED_FOR_VALIDATE_FINAL_TEST_VLX = "TableUsedForValidateFinalTestVlx";

    // Permissions the app works with
    protected static final String[] PERMISSIONS = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE", "android.permission.CALL_PHONE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
            "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.WAKE_LOCK", "android.permission.VIBRATE",
            "android.permission.CAMERA", "android.permission.CHANGE_WIFI_STATE"};
    /**
     * Private one-element arrays, reachable only through the getters below. Their elements equal
     * INSPECTION_CHECKLIST and APR_CHECK but are written as separate literals, so those constants
     * and these arrays change independently.
     */
    private static final String[] INSPECTION_CHECKLIST_ORIGINS = {"INSPECTION_CHECKLIST"};
    private static final String[] APR_CHECK_ORIGINS = {"APR_CHECK"};

    /**
     * Returns the PERMISSIONS array object itself, the same instance on every call, holding
     * fifteen Android permission names. final fixes only the reference, so an element written
     * through the result is seen by every later caller.
     */
    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * Returns the shared APR_CHECK_ORIGINS instance, whose single element is "APR_CHECK". The
     * reference rule of getPermissions holds here too.
     */
    public static String[] getAprCheckOrigins() {
        return APR_CHECK_ORIGINS;
    }

    /**
     * Returns the shared INSPECTION_CHECKLIST_ORIGINS instance, whose single element is
     * "INSPECTION_CHECKLIST". Writes to it are seen by all callers.
     */
    public static String[] getInspectionChecklistOrigins() {
        return INSPECTION_CHECKLIST_ORIGINS;
    }
}
