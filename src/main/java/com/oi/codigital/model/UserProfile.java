/*
 * Models a user's profile as mapped from JSON: role, display flags, hierarchy, permissions, geo
 * and maps settings, BA and seller settings, an access token and a paging counter. The get...Json
 * methods turn several nested objects back into JSON strings. For hierarchy and seller settings,
 * the matching setters rebuild the objects from such strings. Each conversion uses a fresh Gson
 * from AppUtils.createGson.
 */
package com.oi.codigital.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.oi.codigital.model.serverstatus.EmissionList;
import com.oi.codigital.model.form.ProductSelection;
import com.oi.codigital.util2.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

public class UserProfile {

    @Expose
    @SerializedName("roleNDS")
    private String roleNDS;

    @Expose
    @SerializedName("showTutorial")
    private boolean showTutorial;

    @Expose
    @SerializedName("showBreakAlert")
    private boolean showBreakAlert;

    @Expose
    @SerializedName("newVersion")
    private boolean newVersion;

    @Expose
    @SerializedName("betaVersion")
    private boolean betaVersion;

    @Expose
    @SerializedName("hierarchy")
    private ManagementHierarchy hierarchy;

    @Expose
    @SerializedName("uraAdmin")
    private boolean uraAdmin;

    @Expose
    @SerializedName("permissions")
    private List<Permission> permissions;

    @Expose
    @SerializedName("geoconfig")
    private GeoConfig geoconfig;

    @Expose
    @SerializedName("mapsVersionConfig")
    private GeocodingConfig mapsVersionConfig;

    @Expose
    @SerializedName("isMultiSkill")
    private boolean isMultiSkill;

    @Expose
    @SerializedName("baConfig")
    private BaConfig baConfig;

    @Expose
    @SerializedName("sellerSetting")
    private ProductSelection sellerSetting;

    @Expose
    @SerializedName("pendTechTupStructure")
    private EmissionList pendTechTupStructure;

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    /**
     * Starts a profile that holds only the access token; every other field stays at its default
     * until it is filled elsewhere.
     */
    public UserProfile(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Gson can call this private no-argument constructor by reflection, and page still starts at
     * its initial value of 1.
     */
    private UserProfile() {
    }

    /**
     * Has no JSON annotations and starts at 1 in either constructor; only setPage changes it.
     */
    private int page = 1;

    public String getAccessToken() {
        return accessToken;
    }

    public BaConfig getBaConfig() {
        return baConfig;
    }

    public GeoConfig getGeoconfig() {
        return geoconfig;
    }

    public ManagementHierarchy getHierarchy() {
        return hierarchy;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getIsMultiSkill() {
        return isMultiSkill;
    }

    /**
     * Returns an empty string instead of JSON when baConfig is null; the other get...Json methods
     * follow the same rule.
     */
    public String getBaConfigJson() {
        return (baConfig != null ? newGson().toJson(baConfig) : "");
    }

    public String getGeoconfigJson() {
        return (geoconfig != null ? newGson().toJson(geoconfig) : "");
    }

    public String getHierarchyJson() {
        return (hierarchy != null ? newGson().toJson(hierarchy) : "");
    }

    public String getPermissionsJson() {
        return (permissions != null ? newGson().toJson(permissions) : "");
    }

    public String getSellerSettingJson() {
        return (sellerSetting != null ? newGson().toJson(sellerSetting) : "");
    }

    /**
     * Makes a new AppUtils and Gson on every call, so nothing is cached between conversions.
     */
    public Gson newGson() {
        return (new AppUtils()).createGson();
    }

    public int getPage() {
        return page;
    }

    public GeocodingConfig getMapsVersionConfig() {
        return mapsVersionConfig;
    }

    public EmissionList getPendTechTupStructure() {
        return pendTechTupStructure;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public String getRoleNDS() {
        return roleNDS;
    }

    public ProductSelection getSellerSetting() {
        return sellerSetting;
    }

    public boolean isShowBreakAlert() {
        return showBreakAlert;
    }

    public boolean isShowTutorial() {
        return showTutorial;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public boolean isBetaVersion() {
        return betaVersion;
    }

    public boolean isUraAdmin() {
        return uraAdmin;
    }

    /**
     * Parses text such as the output of getHierarchyJson. An empty string, which that getter
     * returns for a null hierarchy, parses to null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public void setHierarchy(String hierarchyJson) {
        Type type = new TypeToken<ManagementHierarchy>(){}.getType();
        this.hierarchy = newGson().fromJson(hierarchyJson, type);
    }

    /**
     * Follows the same rule as setHierarchy: the empty string from getSellerSettingJson restores a
     * null sellerSetting.
     */
    public void setSellerSetting(String sellerSettingJson) {
        Type type = new TypeToken<ProductSelection>(){}.getType();
        this.sellerSetting = newGson().fromJson(sellerSettingJson, type);
    }

    public void setPage(int nextPage) {
        this.page = nextPage;
    }

    public void setRoleNDS(String role) {
        this.roleNDS = role;
    }

    /**
     * Gson matches each JSON string to a constant by its exact name, so renaming a constant
     * changes which values are recognized.
     */
    public enum Permission {
        CLIENTS,
        EXTERNAL_FACTORS,
        PORT_RESET,
        CHANGE_EQN,
        CHANGE_EQN_NEW_PATH,
        DTH_PULSE,
        PARAMS_CONSULT,
        ADJUST_PROFILE,
        EXTERNAL_NOTIFICATION,
        EXTERNAL_NOTIFICATION_PUSH,
        BA_TUP,
        PORTAL_NOTIFICATION,
        RANK_NOTIFICATION,
        TF_FTTH_WIFI_ORIENTATION,
        HEALTH_CHECK_LIST,
        EQUIPMENT_SECURITY_CHECK_LIST,
        APP_NOTIFICATION,
        SST_KNOWLEDGE,
        APR_CHECK
    }
}
