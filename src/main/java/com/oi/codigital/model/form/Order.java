/*
 * Gathers one sales order: client, addresses, schedule, payment, product parts and bookkeeping
 * values. Each part has a getXJson/setXFromJson pair that turns it into a JSON string through
 * jsonMapper and back, so parts can be stored and restored separately. Several getters fill in a
 * missing value lazily and keep it: record id from androidId, customer code from the client name,
 * creation date from the clock, summary text from the summary plan. validate checks only the
 * portfolio and that at least one product flag is set.
 */
package com.oi.codigital.model.form;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.oi.codigital.model.installation.AdditionalPackage;
import com.oi.codigital.model.installation.ExtraServices;
import com.oi.codigital.model.installation.InstallationData;
import com.oi.codigital.model.installation.LineRequest;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class Order {
    public enum OrderField {
        PROTIFOLIO,
        PRODUTOS
    }

    /**
     * Status codes held in status; a new Order starts as FINALIZADO (0).
     */
    public static final int FINALIZADO = 0;
    public static final int PENDENTE = 1;
    public static final int RASCUNHO = 2;

    @SerializedName("_id")
    private String recordId;
    @SerializedName("androidId")
    @Expose
    private int androidId;
    @SerializedName("portifolio")
    @Expose
    private String portfolio;
    @SerializedName("resumo")
    @Expose
    private AdditionalPackage summary;
    /**
     * Schedule, client, addresses and payment start as empty objects, while broadband, fixedLine,
     * tv and summary start null, so the JSON getters for the latter return "" until they are set.
     */
    @SerializedName("agendamento")
    @Expose
    private Schedule schedule = new Schedule();
    @SerializedName("bandaLarga")
    @Expose
    private InstallationData broadband;
    @SerializedName("cliente")
    @Expose
    private PersonalData client = new PersonalData();
    @SerializedName("hasBandaLarga")
    @Expose
    private boolean broadbandFlag;
    @SerializedName("hasTv")
    @Expose
    private boolean tvFlag;
    @SerializedName("fixo")
    @Expose
    private LineRequest fixedLine;
    @SerializedName("hasFixo")
    @Expose
    private boolean fixedLineFlag;
    @SerializedName("numeroPedido")
    @Expose
    private String orderNumber = "";
    @SerializedName("dataCriacao")
    @Expose
    private String creationDate;
    @SerializedName("dataFinalizacao")
    @Expose
    private String finishDate;
    @SerializedName("versaoApp")
    @Expose
    private String appVersion;
    @SerializedName("enderecos")
    @Expose
    private ArrayList<Address> addresses = new ArrayList<>();
    @SerializedName("formaPagamento")
    @Expose
    private PaymentMethod payment = new PaymentMethod();
    @SerializedName("tv")
    @Expose
    private ExtraServices tv;
    /**
     * These three fields carry no Gson annotations; each has a getter or setter below.
     */
    private int status = FINALIZADO;
    private String summaryText = "";
    private String customerCode = "";


    public String getAppVersion() {
        return appVersion;
    }

    public boolean hasBroadband() {
        return broadbandFlag;
    }

    public boolean hasFixedLine() {
        return fixedLineFlag;
    }

    public boolean hasTv() {
        return tvFlag;
    }

    /**
     * Returns false as soon as any non-null order in the list has the same record id, ignoring
     * case, and true otherwise, including for an empty list. Both sides go through getRecordId, so
     * orders without a record id are compared by androidId: two orders with androidId 7 both yield
     * "7" and match.
     */
    public boolean isUnique(ArrayList<Order> pedidosValidos) {

        boolean isUnique = true;

        for (int i = 0; i < pedidosValidos.size(); i++) {

            Order pedido = pedidosValidos.get(i);

            if (pedido != null) {

                if (pedido.getRecordId().equalsIgnoreCase(this.getRecordId())) {

                    isUnique = false;

                    break;

                }
            }
        }
        return isUnique;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setBroadband(InstallationData broadband) {
        this.broadband = broadband;
    }

    public void setClient(PersonalData client) {
        this.client = client;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public void setFixedLine(LineRequest fixedLine) {
        this.fixedLine = fixedLine;
    }

    public void setPayment(PaymentMethod payment) {
        this.payment = payment;
    }

    public void setHasBroadband(boolean broadband) {
        this.broadbandFlag = broadband;
    }

    public void setHasFixedLine(boolean fixedLine) {
        this.fixedLineFlag = fixedLine;
    }

    public void setHasTv(boolean tv) {
        this.tvFlag = tv;
    }

    public void setAndroidId(int androidId) {
        this.androidId = androidId;
    }

    /**
     * This and the other setXFromJson methods replace the whole field with a freshly parsed
     * object, using a TypeToken so Gson knows the target type, including the generic
     * ArrayList<Address> below.
     */
    public void setScheduleFromJson(String json) {

        Type type = new TypeToken<Schedule>() {
        }.getType();

        this.schedule = jsonMapper().fromJson(json, type);
    }

    public void setBroadbandFromJson(String json) {

        Type type = new TypeToken<InstallationData>() {
        }.getType();

        this.broadband = jsonMapper().fromJson(json, type);
    }

    public void setClientFromJson(String json) {

        Type type = new TypeToken<PersonalData>() {
        }.getType();

        this.client = jsonMapper().fromJson(json, type);
    }

    public void setAddressesFromJson(String json) {

        Type type = new TypeToken<ArrayList<Address>>() {
        }.getType();

        this.addresses = jsonMapper().fromJson(json, type);
    }

    public void setFixedLineFromJson(String json) {

        Type type = new TypeToken<LineRequest>() {
        }.getType();

        this.fixedLine = jsonMapper().fromJson(json, type);
    }

    public void setPaymentFromJson(String json) {

        Type type = new TypeToken<PaymentMethod>() {
        }.getType();

        this.payment = jsonMapper().fromJson(json, type);
    }


    public void setSummaryFromJson(String json) {

        Type type = new TypeToken<AdditionalPackage>() {
        }.getType();

        this.summary = jsonMapper().fromJson(json, type);
    }


    public void setTvFromJson(String json) {

        Type type = new TypeToken<ExtraServices>() {
        }.getType();

        this.tv = jsonMapper().fromJson(json, type);
    }


    public void setRecordId(String recordId) {

        this.recordId = recordId;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public InstallationData getBroadband() {
        return broadband;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public PersonalData getClient() {
        return client;
    }

    public void setPortfolio(String portfolio) {
        this.portfolio = portfolio;
    }

    /**
     * When no code is set, takes the client's name and stores it, so later calls return it even if
     * the client changes afterwards.
     */
    public String getCustomerCode() {

        if (customerCode == null || customerCode.isEmpty()) {
            customerCode = client.getName();
        }

        return customerCode;
    }

    public void setSummary(AdditionalPackage summary) {
        this.summary = summary;
    }

    /**
     * Stamps the first call's current time in GMT using the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     * and keeps it, so repeated calls return the same string. A value given to setCreationDate is
     * returned as is.
     */
    public String getCreationDate() {

        if (creationDate == null) {

            final Date currentTime = new Date();

            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

            creationDate = sdf.format(currentTime.getTime());
        }

        return creationDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setTv(ExtraServices tv) {
        this.tv = tv;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    //Validate

    public ArrayList<ValidationError> validate(Context context) {
        ArrayList<ValidationError> validationErrors = new ArrayList<>();

        if (getPortfolio() == null || getPortfolio().isEmpty()) {
            validationErrors.add(new ValidationError(OrderField.PROTIFOLIO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // Fails only when broadband, fixed line and TV flags are all false; any one being true is
        // enough.
        if (!hasBroadband() && !hasFixedLine() && !hasTv()) {
            validationErrors.add(new ValidationError(OrderField.PRODUTOS.toString(), context.getResources().getString(R.string.salles_area_produtos_selecione_error)));
        }

        return validationErrors;
    }

    public LineRequest getFixedLine() {
        return fixedLine;
    }

    public PaymentMethod getPayment() {
        return payment;
    }

    public int getAndroidId() {
        return this.androidId;
    }

    /**
     * This and the following JSON getters return "" for a null part instead of Gson's text for
     * null, pairing with the setXFromJson methods above.
     */
    public String getScheduleJson() {

        return schedule != null ? jsonMapper().toJson(schedule) : "";

    }

    public String getBroadbandJson() {


        return broadband != null ? jsonMapper().toJson(broadband) : "";
    }

    public String getClientJson() {
        return client != null ? jsonMapper().toJson(client) : "";
    }

    public String getAddressesJson() {

        return addresses != null ? jsonMapper().toJson(addresses) : "";
    }

    public String getFixedLineJson() {
        return fixedLine != null ? jsonMapper().toJson(fixedLine) : "";
    }

    public String getPaymentJson() {
        return payment != null ? jsonMapper().toJson(payment) : "";
    }

    public String getSummaryJson() {
        return summary != null ? jsonMapper().toJson(summary) : "";
    }

    public String getTvJson() {
        return tv != null ? jsonMapper().toJson(tv) : "";
    }

    /**
     * Builds a new Gson through AppUtils on every call, so every conversion in this class uses
     * that shared configuration.
     */
    public Gson jsonMapper() {
        return new AppUtils().createGson();
    }

    /**
     * Falls back to androidId as text when no record id is set, e.g. androidId 12 gives "12", and
     * stores it, so a later setAndroidId no longer changes the result.
     */
    public String getRecordId() {

        if (recordId == null || recordId.isEmpty()) {

            recordId = String.valueOf(androidId);

        }

        return recordId;

    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Fills an empty summary text from the summary's plan and keeps it; with no summary it stays
     * as it was.
     */
    public String getSummaryText() {

        if (summaryText == null || summaryText.isEmpty()) {

            if (summary != null) {

                summaryText = summary.getPlano();

            }
        }
        return summaryText;
    }

    public String getPortfolio() {
        return portfolio;
    }

    public AdditionalPackage getSummary() {
        return summary;
    }

    public int getStatus() {
        return status;
    }

    public ExtraServices getTv() {
        return tv;
    }
}
