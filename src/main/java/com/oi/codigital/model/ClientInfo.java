/*
 * Gson model of a client record: identity, contacts, one address, and two endpoint addresses
 * labelled point A and point B, each split into station, city, location type, location,
 * complement, neighborhood, reference and Uf. The class has no setters, so data arrives through
 * JSON deserialization, and clear() is the only mutator. getPointAFullAddress and
 * getPointBFullAddress join the split parts into a three-line string. getFieldValue looks fields
 * up by Java field name through reflection, so callers can read any field, including ones with no
 * getter.
 */
package com.oi.codigital.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.logging.RemoteLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClientInfo {
    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("addressPointACity")
    @Expose
    private String addressPointACity;

    @SerializedName("addressPointALocation")
    @Expose
    private String addressPointALocation;

    @SerializedName("addressPointALocationType")
    @Expose
    private String addressPointALocationType;

    @SerializedName("addressPointBCity")
    @Expose
    private String addressPointBCity;

    @SerializedName("addressPointBLocation")
    @Expose
    private String addressPointBLocation;

    @SerializedName("addressPointBLocationType")
    @Expose
    private String addressPointBLocationType;

    @SerializedName("addressReference")
    @Expose
    private String addressReference;

    @SerializedName("clientMarket")
    @Expose
    private String clientMarket;

    @SerializedName("clientName")
    @Expose
    private String clientName;

    /**
     * Filled from the JSON key cpfCnpj. getFieldValue must be asked for "taxId", the Java name,
     * because it matches declared field names, not serialized keys. There is no getter, so
     * getFieldValue and toString are the only readers.
     */
    @SerializedName("cpfCnpj")
    @Expose
    private String taxId;

    @SerializedName("customerContract")
    @Expose
    private String customerContract;

    @SerializedName("designation")
    @Expose
    private String designation;

    /**
     * The JSON key is spelled efectiveContact; a payload that uses the spelling of the Java name
     * leaves this field null.
     */
    @SerializedName("efectiveContact")
    @Expose
    private String effectiveContact;

    @SerializedName("nameContactOccurrenceLocation")
    @Expose
    private String nameContactOccurrenceLocation;

    /**
     * Both lists stay null until JSON supplies them. clear() replaces them with new empty lists
     * rather than emptying the old ones, so a list reference a caller kept from a getter keeps its
     * old items.
     */
    @SerializedName("parsedAddresses")
    @Expose
    private List<String> parsedAddresses;

    @SerializedName("parsedContactPhones")
    @Expose
    private List<String> parsedContactPhones;

    @SerializedName("phone1")
    @Expose
    private String phone1;

    @SerializedName("phone2")
    @Expose
    private String phone2;

    @SerializedName("phone3")
    @Expose
    private String phone3;

    @SerializedName("pointAComplement")
    @Expose
    private String pointAComplement;

    @SerializedName("pointANeighborhood")
    @Expose
    private String pointANeighborhood;

    @SerializedName("pointAReference")
    @Expose
    private String pointAReference;

    @SerializedName("pointAStation")
    @Expose
    private String pointAStation;

    @SerializedName("pointAUf")
    @Expose
    private String pointAUf;

    @SerializedName("pointBComplement")
    @Expose
    private String pointBComplement;

    @SerializedName("pointBNeighborhood")
    @Expose
    private String pointBNeighborhood;

    @SerializedName("pointBReference")
    @Expose
    private String pointBReference;

    @SerializedName("pointBStation")
    @Expose
    private String pointBStation;

    @SerializedName("pointBUf")
    @Expose
    private String pointBUf;

    @SerializedName("requesterName")
    @Expose
    private String requesterName;

    @SerializedName("requesterTel")
    @Expose
    private String requesterTel;

    /**
     * Read from the JSON key rg; like taxId and clientMarket, it has no getter.
     */
    @SerializedName("rg")
    @Expose
    private String identityCard;

    @SerializedName("segment")
    @Expose
    private String segment;

    @SerializedName("telContactOccurrenceLocation")
    @Expose
    private String telContactOccurrenceLocation;

    @SerializedName("typeClient")
    @Expose
    private String typeClient;

    public String getPointBComplement() {
        return pointBComplement;
    }

    public String getPointBNeighborhood() {
        return pointBNeighborhood;
    }

    public String getPointBReference() {
        return pointBReference;
    }

    public String getPointBStation() {
        return pointBStation;
    }

    public String getPointBUf() {
        return pointBUf;
    }

    // Returns the value of the declared field with the given name, or an empty string
    public String getFieldValue(String field) {
        String value = "";
        try {
            // getDeclaredFields returns only the runtime class's own fields and does not search
            // inherited ones.
            Field[] fields = this.getClass().getDeclaredFields();
            for (Field f : fields) {
                // The match is exact and case-sensitive on the Java name: "clientName" matches,
                // but "clientname" and the JSON key "cpfCnpj" do not, and an unmatched name falls
                // through to the empty string.
                if (f.getName().equals(field)) {
                    // String.valueOf turns a null field into the text "null" and a list into its
                    // toString form, such as [a, b]; after clear() the string fields come back as
                    // empty text.
                    value = String.valueOf(f.get(this));
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure is reported remotely with the requested field name and the
            // exception message, then written to logcat. The method still returns the empty
            // string, so callers cannot tell a failure from no match.
            RemoteLogger.logError(null, "Model-ClientInfo",
                            "Não foi possível retornar o valor do campo " + field + "\n" + e.getMessage(),
                    null, e);
            Log.i("EXCEPTION", e.toString());
        }
        return value;
    }

    public String getRequesterName() {
        return requesterName;
    }

    public String getRequesterTel() {
        return requesterTel;
    }

    public String getSegment() {
        return segment;
    }

    public String getTelContactOccurrenceLocation() {
        return telContactOccurrenceLocation;
    }

    public String getTypeClient() {
        return typeClient;
    }

    /**
     * Resets every declared field: strings to empty text and both lists to new empty lists, so the
     * full-address getters and getFieldValue then produce empty parts instead of the text null.
     */
    public void clear() {
        this.clientName = "";
        this.taxId = "";
        this.identityCard = "";
        this.requesterName = "";
        this.address = "";
        this.phone1 = "";
        this.phone2 = "";
        this.phone3 = "";
        this.addressReference = "";
        this.typeClient = "";
        this.clientMarket = "";
        this.effectiveContact = "";
        this.parsedContactPhones = new ArrayList<>();
        this.customerContract = "";
        this.parsedAddresses = new ArrayList<>();
        this.segment = "";
        this.designation = "";
        this.nameContactOccurrenceLocation = "";
        this.telContactOccurrenceLocation = "";
        this.requesterTel = "";
        this.pointAStation = "";
        this.addressPointACity = "";
        this.addressPointALocationType = "";
        this.addressPointALocation = "";
        this.pointAComplement = "";
        this.pointANeighborhood = "";
        this.pointAReference = "";
        this.pointAUf = "";
        this.pointBStation = "";
        this.addressPointBCity = "";
        this.addressPointBLocationType = "";
        this.addressPointBLocation = "";
        this.pointBComplement = "";
        this.pointBNeighborhood = "";
        this.pointBReference = "";
        this.pointBUf = "";
    }

    public String getAddress() {
        return address;
    }

    public String getAddressPointACity() {
        return addressPointACity;
    }

    public String getAddressPointALocation() {
        return addressPointALocation;
    }

    public String getAddressPointALocationType() {
        return addressPointALocationType;
    }

    public String getAddressPointBCity() {
        return addressPointBCity;
    }

    public String getAddressPointBLocation() {
        return addressPointBLocation;
    }

    public String getAddressPointBLocationType() {
        return addressPointBLocationType;
    }

    public String getAddressReference() {
        return addressReference;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCustomerContract() {
        return customerContract;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEffectiveContact() {
        return effectiveContact;
    }

    /**
     * Joins "type location complement", then the neighborhood, then "city - Uf" on three lines.
     * For example, Rua, Flores 10, apto 2, Centro, Niteroi and RJ give "Rua Flores 10 apto 2", a
     * newline, "Centro", a newline, "Niteroi - RJ". Null parts print as null, and pointAStation
     * and pointAReference are left out.
     */
    public String getPointAFullAddress() {
        return addressPointALocationType + " " + addressPointALocation + " " + pointAComplement + "\n" + pointANeighborhood + "\n" + addressPointACity + " - " + pointAUf;
    }

    /**
     * Same layout as getPointAFullAddress, built from the point B fields.
     */
    public String getPointBFullAddress() {
        return addressPointBLocationType + " " + addressPointBLocation + " " + pointBComplement + "\n" + pointBNeighborhood + "\n" + addressPointBCity + " - " + pointBUf;
    }

    public String getNameContactOccurrenceLocation() {
        return nameContactOccurrenceLocation;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object.
     */
    public List<String> getParsedAddresses() {
        return parsedAddresses;
    }

    public List<String> getParsedContactPhones() {
        return parsedContactPhones;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getPointAComplement() {
        return pointAComplement;
    }

    public String getPointANeighborhood() {
        return pointANeighborhood;
    }

    public String getPointAReference() {
        return pointAReference;
    }

    public String getPointAStation() {
        return pointAStation;
    }

    public String getPointAUf() {
        return pointAUf;
    }

    @Override
    public String toString() {
        // Labels taxId, identityCard and effectiveContact by their JSON keys cpfCnpj, rg and
        // efectiveContact; the lists print through their own toString.
        return "ClientInfo{" +
                "designation='" + designation + '\'' +
                ", clientName='" + clientName + '\'' +
                ", cpfCnpj='" + taxId + '\'' +
                ", rg='" + identityCard + '\'' +
                ", requesterName='" + requesterName + '\'' +
                ", address='" + address + '\'' +
                ", phone1='" + phone1 + '\'' +
                ", phone2='" + phone2 + '\'' +
                ", phone3='" + phone3 + '\'' +
                ", addressReference='" + addressReference + '\'' +
                ", typeClient='" + typeClient + '\'' +
                ", clientMarket='" + clientMarket + '\'' +
                ", efectiveContact='" + effectiveContact + '\'' +
                ", parsedContactPhones=" + parsedContactPhones +
                ", customerContract='" + customerContract + '\'' +
                ", parsedAddresses=" + parsedAddresses +
                ", segment='" + segment + '\'' +
                ", nameContactOccurrenceLocation='" + nameContactOccurrenceLocation + '\'' +
                ", telContactOccurrenceLocation='" + telContactOccurrenceLocation + '\'' +
                ", requesterTel='" + requesterTel + '\'' +
                ", pointAStation='" + pointAStation + '\'' +
                ", addressPointACity='" + addressPointACity + '\'' +
                ", addressPointALocationType='" + addressPointALocationType + '\'' +
                ", addressPointALocation='" + addressPointALocation + '\'' +
                ", pointAComplement='" + pointAComplement + '\'' +
                ", pointANeighborhood='" + pointANeighborhood + '\'' +
                ", pointAReference='" + pointAReference + '\'' +
                ", pointAUf='" + pointAUf + '\'' +
                ", pointBStation='" + pointBStation + '\'' +
                ", addressPointBCity='" + addressPointBCity + '\'' +
                ", addressPointBLocationType='" + addressPointBLocationType + '\'' +
                ", addressPointBLocation='" + addressPointBLocation + '\'' +
                ", pointBComplement='" + pointBComplement + '\'' +
                ", pointBNeighborhood='" + pointBNeighborhood + '\'' +
                ", pointBReference='" + pointBReference + '\'' +
                ", pointBUf='" + pointBUf + '\'' +
                '}';
    }
}
