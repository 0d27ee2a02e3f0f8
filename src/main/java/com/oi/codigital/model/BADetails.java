/*
 * Holds one BA record as Gson maps it from JSON: nested general, client, observation and network
 * models, plus lists of action groups, modems and CPEs. Callers read values through getters, or by
 * name through getFieldValue. That method checks this class's own fields by reflection, then tries
 * the general, client, observation and network models in that order until one gives non-empty
 * text. The findAction methods walk a list of action groups down to one FlowItem and return its
 * actions or field entries. getMaxRadius reads a per-action radius from the group named
 * "Pendenciamento", and resetDefaults and copyFrom build records without JSON.
 */
package com.oi.codigital.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.logging.RemoteLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class BADetails {
    /**
     * Both setMatricula and setRegistration write this field, and they do the same thing.
     */
    @Expose
    @SerializedName(value = "matricula")
    private String matricula;
    @Expose
    @SerializedName(value = "general")
    private General general;
    @Expose
    @SerializedName(value = "clientInfo")
    private ClientInfo clientInfo;
    @Expose
    @SerializedName(value = "observations")
    private ObservationModel observations;
    @Expose
    @SerializedName(value = "networkInfo")
    private NetworkInfo2 networkInfo;
    @Expose
    @SerializedName(value = "region")
    private String region;
    @Expose
    @SerializedName(value = "originSystem")
    private String originSystem;
    /**
     * This is a primitive, so when the JSON key is absent the value stays false.
     */
    @Expose
    @SerializedName(value = "isAPRCompleted")
    private boolean aprCompleted;
    @Expose
    @SerializedName(value = "isSkipAPR")
    private boolean skipApr;
    @Expose
    @SerializedName(value = "inspection")
    private BAInspection inspection;
    @Expose
    @SerializedName(value = "modem")
    private List<Modem> modem;

    /**
     * findBaAction and getMaxRadius search these action groups. The other find methods take their
     * group list as a parameter instead.
     */
    @Expose
    @SerializedName(value = "acoesBA")
    private List<VadaGroup> baActions = null;

    @Expose
    @SerializedName(value = "atendimentoGuiado")
    private PendencyReasons guidedService = null;
    @Expose
    @SerializedName(value = "configs")
    private FeatureConfig configs = null;

    @Expose
    @SerializedName(value = "pa")
    private ShortPA pa = null;
    @Expose
    @SerializedName(value = "cpes")
    private List<CpeInfo> cpes = null;
    @Expose
    @SerializedName(value = "originEnvironment")
    private String originEnvironment = null;
    @Expose
    @SerializedName(value = "facilities")
    private Facilities facilities = null;
    /**
     * Kept as the raw JSON text; isVada turns it into a boolean.
     */
    @Expose
    @SerializedName(value = "isVada")
    private String vada = null;
    @Expose
    @SerializedName(value = "contactInfo")
    private ContactInfo contactInfo = null;

    private boolean forced = false;

    /**
     * Returns the client model's own value for fieldName, but only when that model's runtime class
     * itself declares a field with that name. Inherited fields are not seen by getDeclaredFields.
     * Otherwise it returns the empty string, which lets getFieldValue move on to the next model.
     * Expects clientInfo to be non-null.
     */
    private String readClientField(String fieldName) {
        Field[] fields = getClientInfo().getClass().getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals(fieldName)) {
                return getClientInfo().getFieldValue(fieldName);
            }
        }
        return "";
    }

    /**
     * Same declared-field check as readClientField, but the value comes from
     * General.getPropertyValue.
     */
    private String readGeneralField(String fieldName) {
        Field[] fields = getGeneral().getClass().getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals(fieldName)) {
                return getGeneral().getPropertyValue(fieldName);
            }
        }
        return "";
    }

    /**
     * Same declared-field check, made against the network model.
     */
    private String readNetworkField(String fieldName) {
        Field[] fields = getNetworkInfo().getClass().getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals(fieldName)) {
                return getNetworkInfo().getFieldValue(fieldName);
            }
        }
        return "";
    }

    /**
     * Same declared-field check, made against the observation model.
     */
    private String readObservationField(String fieldName) {
        Field[] fields = getObservations().getClass().getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals(fieldName)) {
                return getObservations().getFieldValue(fieldName);
            }
        }
        return "";
    }

    public BADetails() {
        super();
    }

    /**
     * Builds a new record that shares the source's nested objects and lists, because the setters
     * only assign references. Only ten fields are carried over. Modem, inspection, cpes,
     * facilities, contactInfo, vada, originEnvironment and guidedService stay null, and
     * aprCompleted, skipApr and forced stay false. details must be non-null.
     */
    public static BADetails copyFrom(BADetails details) {
        BADetails localDetails = new BADetails();
        localDetails.setNetworkInfo(details.getNetworkInfo());
        localDetails.setGeneral(details.getGeneral());
        localDetails.setObservations(details.getObservations());
        localDetails.setBaActions(details.getBaActions());
        localDetails.setConfigs(details.getConfigs());
        localDetails.setRegistration(details.getMatricula());
        localDetails.setPa(details.getPa());
        localDetails.setRegion(details.getRegion());
        localDetails.setOriginSystem(details.getOriginSystem());
        localDetails.setClientInfo(details.getClientInfo());
        return localDetails;
    }

    public String getRegion() {
        return region;
    }

    public String getMatricula() {
        return matricula;
    }

    public ShortPA getPa() {
        return pa;
    }

    /**
     * Returns the empty string instead of null when there is no network model or it has no
     * physical number.
     */
    public String getNetworkId() {
        String networkId = "";
        if (getNetworkInfo() != null && getNetworkInfo().getPhysicalNumber() != null) {
            networkId = getNetworkInfo().getPhysicalNumber();
        }
        return networkId;
    }

    /**
     * True only when clientInfo exists and its segment is both non-null and non-empty.
     */
    public boolean hasClientProducts() {
        return getClientInfo() != null && getClientInfo().getSegment() != null &&
                !getClientInfo().getSegment().isEmpty();
    }

    /**
     * Exact, case-sensitive match: "Empresa CP" counts, "empresa cp" does not.
     */
    public boolean isCompanyClient() {
        return getGeneral() != null && getGeneral().getClientType() != null &&
                getGeneral().getClientType().equals("Empresa CP");
    }

    /**
     * Case-insensitive comparison that expects general and its product to be non-null. isFtth and
     * isTup work the same way with their own product names.
     */
    public boolean isDth() {
        return getGeneral().getProduct().equalsIgnoreCase("DTH");
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isFtth() {
        return getGeneral().getProduct().equalsIgnoreCase("FTTH");
    }

    public boolean isTup() {
        return getGeneral().getProduct().equalsIgnoreCase("TUP");
    }

    /**
     * Any casing of "true" gives true. null, "1" or "yes" give false, so the boxed result is never
     * null.
     */
    public Boolean isVada() {
        return this.vada != null && this.vada.toUpperCase().equals("TRUE");
    }

    public void setBaActions(List<VadaGroup> baActions) {
        this.baActions = baActions;
    }

    public void setGuidedService(PendencyReasons guidedService) {
        this.guidedService = guidedService;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setConfigs(FeatureConfig configs) {
        this.configs = configs;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setGeneral(General general) {
        this.general = general;
    }

    public void setAprCompleted(boolean aprCompleted) {
        this.aprCompleted = aprCompleted;
    }

    public void setSkipApr(boolean skipApr) {
        this.skipApr = skipApr;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public void setNetworkInfo(NetworkInfo2 networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setObservations(ObservationModel observations) {
        this.observations = observations;
    }

    public void setOriginSystem(String originSystem) {
        this.originSystem = originSystem;
    }

    /**
     * Puts fresh, cleared nested models in place of the current ones and empties matricula, region
     * and the action list. It marks the record as forced. pa, modem, cpes, inspection and the
     * other fields keep whatever they held.
     */
    public void resetDefaults() {
        this.setMatricula("");
        this.setRegion("");
        this.setBaActions(new ArrayList<>());
        this.setForced(true);
        General general = new General();
        general.createDefaultElement();
        this.setGeneral(general);
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.clear();
        this.setClientInfo(clientInfo);
        ObservationModel observationModel = new ObservationModel();
        observationModel.clear();
        this.setObservations(observationModel);
        NetworkInfo2 networkInfo2 = new NetworkInfo2();
        networkInfo2.clear();
        this.setNetworkInfo(networkInfo2);
        PendencyReasons pendencyReasons = new PendencyReasons();
        pendencyReasons.reset();
        this.setGuidedService(pendencyReasons);
        FeatureConfig featureConfig = new FeatureConfig();
        featureConfig.reset();
        this.setConfigs(featureConfig);
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<VadaGroup> getBaActions() {
        return baActions;
    }

    public void setRegistration(String registration) {
        this.matricula = registration;
    }

    /**
     * Compares names after upper-casing both sides, so "pendenciamento" finds "Pendenciamento".
     * Returns the first match, or null when the list is null or nothing matches. key must be
     * non-null.
     */
    public VadaGroup findBaAction(String key) {
        if (baActions == null) {
            return null;
        }
        for (VadaGroup action : baActions) {
            if (action.getName().toUpperCase().equals(key.toUpperCase())) {
                return action;
            }
        }
        return null;
    }

    public void setPa(ShortPA pa) {
        this.pa = pa;
    }

    /**
     * Scans every action in the matched item, and each one named name overwrites the result. So
     * the last match wins: values "true" then "no" give false. Boolean.valueOf treats any casing
     * of "true" as true and everything else, including null, as false.
     */
    public boolean hasActionFlag(List<VadaGroup> actions, String key, String props, String name) {
        boolean result = false;
        if (actions != null && !actions.isEmpty()) {
            for (PendencyFlowAction action : findActionChecks(actions, key, props)) {
                if (action != null && action.getName().equalsIgnoreCase(name)) {
                    result = Boolean.valueOf(action.getValue());
                }
            }
        }
        return result;
    }

    /**
     * Returns a new empty list when no item matches or its actions are empty. Otherwise it returns
     * whatever the item's getActions gives. findActionDetail is re-run for each check.
     */
    public List<PendencyFlowAction> findActionChecks(List<VadaGroup> actions, String key, String props) {
        List<PendencyFlowAction> result = new ArrayList<>();
        if (findActionDetail(actions, key, props) != null &&
                !findActionDetail(actions, key, props).getActions().isEmpty()) {
            result = findActionDetail(actions, key, props).getActions();
        }

        return result;
    }

    public PendencyReasons getGuidedService() {
        return guidedService;
    }

    public String getClientNumber() {
        String number = "";
        if (getClientInfo() != null && getClientInfo().getTypeClient() != null) {
            number = getClientInfo().getTypeClient();
        }
        return number;
    }

    public String getGeneralNumber() {
        String number = "";
        if (getGeneral() != null && getGeneral().getNumber() != null) {
            number = getGeneral().getNumber();
        }
        return number;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public FeatureConfig getConfigs() {
        return configs;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public List<CpeInfo> getCpes() {
        return cpes;
    }

    public Facilities getFacilities() {
        return facilities;
    }

    /**
     * Same lookup as findActionChecks, but returns the item's field entries. An item is only found
     * when it has non-empty actions, so an item with entries but no actions still yields an empty
     * list.
     */
    public List<FieldTechEntry> findActionItems(List<VadaGroup> actions, String key, String props) {
        List<FieldTechEntry> result = new ArrayList<>();
        if (findActionDetail(actions, key, props) != null &&
                !findActionDetail(actions, key, props).getFieldEntries().isEmpty()) {
            result = findActionDetail(actions, key, props).getFieldEntries();
        }

        return result;
    }

    public General getGeneral() {
        return general;
    }

    public BAInspection getInspection() {
        return inspection;
    }

    public boolean isAprCompleted() {
        return aprCompleted;
    }

    public boolean isSkipApr() {
        return skipApr;
    }

    /**
     * key selects a group by name, ignoring case, and props selects a sub-config inside it by
     * name, ignoring case. The result is the first sub whose item has a non-empty action list.
     * Example: for key "pendenciamento" and props "b", a group "Pendenciamento" with subs A (no
     * item) and B (item with actions) returns B's item.
     */
    public FlowItem findActionDetail(List<VadaGroup> actions, String key, String props) {
        if (actions != null && !actions.isEmpty()) {
            for (VadaGroup action : actions) {
                // A group whose name matches but whose sub list is empty is skipped, so the loop
                // goes on to a later group with the same name.
                if (action.getName().toUpperCase().equalsIgnoreCase(key) && !action.getSubs().isEmpty()) {
                    for (RadiusConfig config : action.getSubs()) {
                        if (config.getName().equalsIgnoreCase(props) && config.getItem() != null &&
                                config.getItem().getActions() != null && !config.getItem().getActions().isEmpty()) {
                            return config.getItem();
                        }
                    }
                    // only the first matching group is searched
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Starts from a default radius of 200 and replaces it only from the Pendenciamento group's sub
     * at position actionId. Example: with sub radii [0, 350], actionId 1 gives 350. actionId 0
     * keeps 200 because zero means unset, and actionId 5 or -1 also keeps 200.
     */
    public int getMaxRadius(int actionId) {
        int maxRadius = 200;
        try {
            if (getBaActions() != null) {
                for (VadaGroup group : getBaActions()) {
                    // Case-sensitive match. The break after the inner loop means only the first
                    // group with this exact name is used.
                    if (group.getName().equals("Pendenciamento")) {
                        for (int i = 0; i < group.getSubs().size(); i++) {
                            RadiusConfig config = group.getSubs().get(i);
                            // actionId is a position in the subs list, not an id stored in the
                            // configs.
                            if (i == actionId) {
                                if (config.getMaxRadius() != 0) {
                                    maxRadius = config.getMaxRadius();
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // falls back to the default radius
        }
        Log.d("RADIUS TEST", "GET MAX RADIUS ----> " + maxRadius);
        return maxRadius;
    }

    public List<Modem> getModem() {
        return modem;
    }

    public NetworkInfo2 getNetworkInfo() {
        return networkInfo;
    }

    public ObservationModel getObservations() {
        return observations;
    }

    public String getOriginEnvironment() {
        return originEnvironment;
    }

    public String getOriginSystem() {
        return originSystem;
    }

    // Looks the field up on this model first, then on the nested models.
    public String getFieldValue(String fieldName) {
        // fieldName is matched against Java field names, not JSON keys. "aprCompleted" is found,
        // but "isAPRCompleted" is not.
        String fieldValue = "";
        try {
            Field[] baFields = getClass().getDeclaredFields();
            for (Field f : baFields) {
                if (f.getName().equals(fieldName)) {
                    // A null field gives the text "null" and a boolean gives "true" or "false".
                    // None of these is empty, so the nested models are not consulted: asking for
                    // "region" while region is null returns "null".
                    fieldValue = String.valueOf(f.get(this));
                    break;
                }
            }
            // Each later step runs only while nothing has been found, so the first model with a
            // non-empty value wins. Only general is null-checked here. An exception from any other
            // model lands in the catch below, and the method returns the value found so far, which
            // is the empty string.
            if (fieldValue.equals("") && getGeneral() != null) {
                fieldValue = readGeneralField(fieldName);
            }
            if (fieldValue.equals("")) {
                fieldValue = readClientField(fieldName);
            }
            if (fieldValue.equals("")) {
                fieldValue = readObservationField(fieldName);
            }
            if (fieldValue.equals("")) {
                fieldValue = readNetworkField(fieldName);
            }
        } catch (Exception ex) {
            RemoteLogger.logError(null, "Model-BA",
                    "Não foi possível retornar o valor do campo" + fieldName + ".\n" + ex.getMessage(), this, ex);
            Log.i("EXCEPTION", ex.toString());
        }
        return fieldValue;
    }

}
