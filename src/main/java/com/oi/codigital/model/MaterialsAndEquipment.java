package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Materials and equipment.
 */
@SuppressWarnings("unused")
public class MaterialsAndEquipment {

    @SerializedName("associatedCircuitBackup")
    @Expose
    private String associatedCircuitBackup;
    @SerializedName("associatedCircuitMain")
    @Expose
    private String associatedCircuitMain;
    @SerializedName("clientCgs")
    @Expose
    private String clientCgs;
    @SerializedName("cpeModel")
    @Expose
    private String cpeModel;
    @SerializedName("cpeVinculadoDesignation")
    @Expose
    private String cpeVinculadoDesignation;
    @SerializedName("cpeVinculadoModel")
    @Expose
    private String cpeVinculadoModel;
    /**
     * The quantity arrives as a String, not a number. Callers must parse it and handle null, empty
     * or non-numeric text themselves.
     */
    @SerializedName("cpeVinculadoTotalQty")
    @Expose
    private String cpeVinculadoTotalQty;
    @SerializedName("equipmentProvider")
    @Expose
    private String equipmentProvider;
    @SerializedName("maintenanceSla")
    @Expose
    private String maintenanceSla;
    @SerializedName("mantenedor")
    @Expose
    private String mantenedor;
    @SerializedName("materialsAndEquipment")
    @Expose
    private String materialsAndEquipment;
    @SerializedName("modalidadeDigitronco")
    @Expose
    private String modalidadeDigitronco;
    /**
     * This nested object stays null when the key is absent from the JSON, so callers must check it
     * before dereferencing.
     */
    @SerializedName("modem")
    @Expose
    private Modem modem;
    /**
     * Only the fields declared on EmptyBase are read from this key. Any other properties under it
     * are dropped on deserialization.
     */
    @SerializedName("opticoModem")
    @Expose
    private EmptyBase opticoModem;
    @SerializedName("porteEquipamento")
    @Expose
    private String porteEquipamento;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("situation")
    @Expose
    private String situation;
    @SerializedName("techSupport")
    @Expose
    private String techSupport;
    /**
     * The explicit null matches the default. When the key is missing, the getter returns null, not
     * an empty list, so iterate only after a null check.
     */
    @SerializedName("equipmentTypes")
    @Expose
    private List<String> equipmentTypes = null;

    /**
     * Gets associated circuit backup.
     *
     * @return the associated circuit backup
     */
    public String getAssociatedCircuitBackup() {
        return associatedCircuitBackup;
    }

    /**
     * Gets associated circuit main.
     *
     * @return the associated circuit main
     */
    public String getAssociatedCircuitMain() {
        return associatedCircuitMain;
    }

    /**
     * Gets client cgs.
     *
     * @return the client cgs
     */
    public String getClientCgs() {
        return clientCgs;
    }

    /**
     * Gets cpe model.
     *
     * @return the cpe model
     */
    public String getCpeModel() {
        return cpeModel;
    }

    /**
     * Gets cpe vinculado designation.
     *
     * @return the cpe vinculado designation
     */
    public String getCpeVinculadoDesignation() {
        return cpeVinculadoDesignation;
    }

    /**
     * Gets cpe vinculado model.
     *
     * @return the cpe vinculado model
     */
    public String getCpeVinculadoModel() {
        return cpeVinculadoModel;
    }

    /**
     * Gets cpe vinculado total qty.
     *
     * @return the cpe vinculado total qty
     */
    public String getCpeVinculadoTotalQty() {
        return cpeVinculadoTotalQty;
    }

    /**
     * Gets equipment provider.
     *
     * @return the equipment provider
     */
    public String getEquipmentProvider() {
        return equipmentProvider;
    }

    /**
     * Gets equipment types.
     *
     * @return the equipment types
     */
    public List<String> getEquipmentTypes() {
        // Returns the stored list itself, not a copy. Changes the caller makes to it show up in
        // this object.
        return equipmentTypes;
    }

    /**
     * Gets maintenance sla.
     *
     * @return the maintenance sla
     */
    public String getMaintenanceSla() {
        return maintenanceSla;
    }

    /**
     * Gets mantenedor.
     *
     * @return the mantenedor
     */
    public String getMantenedor() {
        return mantenedor;
    }

    /**
     * Gets materials and equipment.
     *
     * @return the materials and equipment
     */
    public String getMaterialsAndEquipment() {
        return materialsAndEquipment;
    }

    /**
     * Gets modalidade digitronco.
     *
     * @return the modalidade digitronco
     */
    public String getModalidadeDigitronco() {
        return modalidadeDigitronco;
    }

    /**
     * Gets modem.
     *
     * @return the modem
     */
    public Modem getModem() {
        return modem;
    }

    /**
     * Gets optico modem.
     *
     * @return the optico modem
     */
    public EmptyBase getOpticoModem() {
        return opticoModem;
    }

    /**
     * Gets porte equipamento.
     *
     * @return the porte equipamento
     */
    public String getPorteEquipamento() {
        return porteEquipamento;
    }

    /**
     * Gets priority.
     *
     * @return the priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     * Gets situation.
     *
     * @return the situation
     */
    public String getSituation() {
        return situation;
    }

    /**
     * Gets tech support.
     *
     * @return the tech support
     */
    public String getTechSupport() {
        return techSupport;
    }

    /**
     * Sets associated circuit backup.
     *
     * @param associatedCircuitBackup the associated circuit backup
     */
    public void setAssociatedCircuitBackup(String associatedCircuitBackup) {
        this.associatedCircuitBackup = associatedCircuitBackup;
    }

    /**
     * Sets associated circuit main.
     *
     * @param associatedCircuitMain the associated circuit main
     */
    public void setAssociatedCircuitMain(String associatedCircuitMain) {
        this.associatedCircuitMain = associatedCircuitMain;
    }

    /**
     * Sets client cgs.
     *
     * @param clientCgs the client cgs
     */
    public void setClientCgs(String clientCgs) {
        this.clientCgs = clientCgs;
    }

    /**
     * Sets cpe model.
     *
     * @param cpeModel the cpe model
     */
    public void setCpeModel(String cpeModel) {
        this.cpeModel = cpeModel;
    }

    /**
     * Sets cpe vinculado designation.
     *
     * @param cpeVinculadoDesignation the cpe vinculado designation
     */
    public void setCpeVinculadoDesignation(String cpeVinculadoDesignation) {
        this.cpeVinculadoDesignation = cpeVinculadoDesignation;
    }

    /**
     * Sets cpe vinculado model.
     *
     * @param cpeVinculadoModel the cpe vinculado model
     */
    public void setCpeVinculadoModel(String cpeVinculadoModel) {
        this.cpeVinculadoModel = cpeVinculadoModel;
    }

    /**
     * Sets cpe vinculado total qty.
     *
     * @param cpeVinculadoTotalQty the cpe vinculado total qty
     */
    public void setCpeVinculadoTotalQty(String cpeVinculadoTotalQty) {
        this.cpeVinculadoTotalQty = cpeVinculadoTotalQty;
    }

    /**
     * Sets equipment provider.
     *
     * @param equipmentProvider the equipment provider
     */
    public void setEquipmentProvider(String equipmentProvider) {
        this.equipmentProvider = equipmentProvider;
    }

    /**
     * Sets equipment types.
     *
     * @param equipmentTypes the equipment types
     */
    public void setEquipmentTypes(List<String> equipmentTypes) {
        // Stores the reference as given, and null is accepted. Later changes to the caller's list
        // are visible here.
        this.equipmentTypes = equipmentTypes;
    }

    /**
     * Sets maintenance sla.
     *
     * @param maintenanceSla the maintenance sla
     */
    public void setMaintenanceSla(String maintenanceSla) {
        this.maintenanceSla = maintenanceSla;
    }

    /**
     * Sets mantenedor.
     *
     * @param mantenedor the mantenedor
     */
    public void setMantenedor(String mantenedor) {
        this.mantenedor = mantenedor;
    }

    /**
     * Sets materials and equipment.
     *
     * @param materialsAndEquipment the materials and equipment
     */
    public void setMaterialsAndEquipment(String materialsAndEquipment) {
        this.materialsAndEquipment = materialsAndEquipment;
    }

    /**
     * Sets modalidade digitronco.
     *
     * @param modalidadeDigitronco the modalidade digitronco
     */
    public void setModalidadeDigitronco(String modalidadeDigitronco) {
        this.modalidadeDigitronco = modalidadeDigitronco;
    }

    /**
     * Sets modem.
     *
     * @param modem the modem
     */
    public void setModem(Modem modem) {
        this.modem = modem;
    }

    /**
     * Sets optico modem.
     *
     * @param opticoModem the optico modem
     */
    public void setOpticoModem(EmptyBase opticoModem) {
        this.opticoModem = opticoModem;
    }

    /**
     * Sets porte equipamento.
     *
     * @param porteEquipamento the porte equipamento
     */
    public void setPorteEquipamento(String porteEquipamento) {
        this.porteEquipamento = porteEquipamento;
    }

    /**
     * Sets priority.
     *
     * @param priority the priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Sets situation.
     *
     * @param situation the situation
     */
    public void setSituation(String situation) {
        this.situation = situation;
    }

    /**
     * Sets tech support.
     *
     * @param techSupport the tech support
     */
    public void setTechSupport(String techSupport) {
        this.techSupport = techSupport;
    }
}
