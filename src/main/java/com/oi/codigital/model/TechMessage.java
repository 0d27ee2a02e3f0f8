/*
 * Models a message with its text, answer state, reason tree, key-value payload, field list and an
 * optional nested message of the same type. It moves in three forms. Gson builds it from JSON, the
 * string setters and Json getters convert list fields to and from JSON text one at a time, and
 * writeToParcel with the parcel constructor carry it between Android components. The answer and
 * priority getters replace missing values in place, so reading them also changes what is later
 * parceled.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TechMessage implements Parcelable {
	
	@SerializedName("fields")
    @Expose
    private List<FieldRequestTech> fields = null;
	
	@SerializedName("payload")
    @Expose
    private List<KeyValuePair> payload = null;
	
	/**
	 * Returns the value of the first payload entry whose key equals the argument. It returns ""
	 * when payload is null, when no key matches, or when key is null, since equals(null) is false.
	 */
	public String getPayloadValue(String key){
    	String result = "";
    	if(payload != null){
    		for (KeyValuePair values : payload) {
				if (values.getKey().equals(key)){
					result = values.getValue();
					break;
				}
			}
    	}
		return result;


    }
	
	/**
	 * Gson parses this from the "type" string by constant name. It is not written to the parcel,
	 * so a copy rebuilt from a parcel has type null.
	 */
	public enum DelegationType {
		DELEGATE,
		DELEGATE_IND,
		PA,
		MANAGER_TAKE,
		EXTERNAL_PUSH;

	}

	@SerializedName("type")
	@Expose
	private DelegationType type;
	
	public static final Creator<TechMessage> CREATOR = new Creator<TechMessage>() {
        @Override
        public TechMessage createFromParcel(Parcel in) {
            return new TechMessage(in);
        }

        @Override
        public TechMessage[] newArray(int size) {
            return new TechMessage[size];
        }
    };
	
	@SerializedName("actions")
    @Expose
    private List<String> actions = null;
	
    @SerializedName("message")
    @Expose
    private String message;
    
    @SerializedName("statusStep")
    @Expose
    private String statusStep;

    @SerializedName("sentDateTime")
    @Expose
    private String sentDateTime;
    
    @SerializedName("innerId")
    @Expose
    private String innerId;
    
    @SerializedName("titulo")
    @Expose
    private String titulo;
    
    @SerializedName("techName")
    @Expose
    private String techName;
    
    @SerializedName("needAnwser")
    @Expose
    private boolean needAnswer;

	@SerializedName("reason")
	@Expose
	private List<NotificationReason> reasons;

    @SerializedName("anwserMotivo")
    @Expose
    private String answerMotive;
    
    @SerializedName("anwserSubmotivo")
    @Expose
    private String answerSubMotive;
    
    @SerializedName("customerName")
    @Expose
    private String customerName;
    
    @SerializedName("anwserMotivoCode")
    @Expose
    private String answerMotiveCode;

    @SerializedName("anwserSubmotivoCode")
    @Expose
    private String answerSubMotiveCode;
    
    @SerializedName("timeToLive")
    @Expose
    private int timeToLive;
    
    @SerializedName("messageExternalId")
    @Expose
    private String messageExternalId;
    
    @SerializedName("operationalPriority")
    @Expose
    private String operationalPriority;
    
    private int sequenceNumber;
    
    @SerializedName("baActivity")
    @Expose
    private String baActivity;
    
    /**
     * Gson fills this list from the JSON key "baNumber", and getBaNumber returns only its first
     * element.
     */
    @SerializedName("baNumber")
    @Expose
    private ArrayList<String> baNumbers;
    
    /**
     * Holds a nested message of the same type, so JSON, parcel and the Json getter all recurse one
     * level per nesting.
     */
    @SerializedName("techNotification")
    @Expose
    private TechMessage techNotification;
    
    private boolean active;
    
    private boolean readOnly;
    
    @SerializedName("sender")
    @Expose
    private String sender;
    
    @SerializedName("origin")
    @Expose
    private String origin;
    
    /**
     * Gson builds instances through this no-argument constructor, so keys missing from the JSON
     * keep these defaults. getOperationalPriority also treats a null operationalPriority as empty.
     */
    public TechMessage() {
		super();
		needAnswer = false;
		reasons = null;
		answerMotive = "";
	    answerSubMotive = "";
	    baActivity = "";
	    operationalPriority = "";
	    // Starting with an empty list lets getBaNumbersJson return "[]" and getBaNumber return ""
	    // for a message that never had BA numbers.
	    baNumbers = new ArrayList<>();
	    active = false;
	    readOnly = false;
	}
    
    public void setTimestamp(long timestamp) {
		// intentionally empty: the value is not stored
    }

    
    public String getStatusStep() {
		return statusStep;
	}

    public String getTechName() {
		return techName;
	}
    
    public TechMessage getTechNotification() {
		return techNotification;
	}
    
    public int getTimeToLive() {
		return timeToLive;
	}
    
    public String getTitulo() {
		return titulo;
	}
    
    public DelegationType getType() {
		return type;
	}
    
    public boolean getActive() {
		return this.active;
	}
    
    public boolean getReadOnly() {
		return this.readOnly;
	}

    /**
     * Returns false as soon as any non-null message in the list has this message's sequenceNumber,
     * and true for a null or empty list. With sequence 7 and a list of messages 3 and 7, the
     * second entry ends the loop with false. A list that holds this same instance also yields
     * false.
     */
    public boolean isUnique(List<TechMessage> listaMensagens){
    	if(listaMensagens != null && !listaMensagens.isEmpty()){
    		for (int i =0; i < listaMensagens.size(); i++){
    			TechMessage mensagem = listaMensagens.get(i);

    			if(mensagem != null){

    				if(mensagem.getSequenceNumber() == getSequenceNumber()){
						return false;
					}
				}
			}
		}
    	return true;
    }

	public void setAnswerMotive(String answerMotive) {
		this.answerMotive = answerMotive;
	}

	public void setAnswerMotiveCode(String answerMotiveCode) {
		this.answerMotiveCode = answerMotiveCode;
	}

	public void setAnswerSubMotive(String answerSubMotive) {
		this.answerSubMotive = answerSubMotive;
	}

	public void setAnswerSubMotiveCode(String answerSubMotiveCode) {
		this.answerSubMotiveCode = answerSubMotiveCode;
	}

	public void setBaActivity(String baActivity) {
		this.baActivity = baActivity;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setReadOnly(boolean readOnly){
		this.readOnly = readOnly;
	}
	
    public void setInnerId(String innerId) {
		this.innerId = innerId;
	}

	/**
	 * Parses a JSON array of strings such as ["A","B"]. Gson returns null for an empty string, so
	 * passing back the "" that getActionsJson produces for an empty list leaves actions null
	 * rather than empty.
	 */
	public void setActions(String actions) {
		this.actions = new GsonBuilder().create().fromJson(actions, new TypeToken< ArrayList<String> >() {}.getType());
	}

	/**
	 * Unlike actions, baNumbers survives a round trip: getBaNumbersJson turns an empty list into
	 * "[]", which parses back to an empty list. Only a null list becomes "" and then null.
	 */
	public void setBaNumbers(String baNumbers) {
		this.baNumbers = new GsonBuilder().create().fromJson(baNumbers, new TypeToken<ArrayList<String>>() { }.getType());
	}

	public void setPayload(String payload) {
		this.payload = new GsonBuilder().create().fromJson(payload, new TypeToken<ArrayList<KeyValuePair>>() { }.getType());
	}

	public void setReasons(String reasons) {
		this.reasons = new GsonBuilder().create().fromJson(reasons, new TypeToken<ArrayList<NotificationReason>>() { }.getType());
	}

	/**
	 * Parses with a fresh Gson instance, so the nested message gets the no-argument constructor
	 * defaults for keys absent from the text.
	 */
	public void setTechNotification(String techNotification) {
		this.techNotification = new GsonBuilder().create().fromJson(techNotification, new TypeToken<TechMessage>() { }.getType());
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageExternalId(String messageExternalId) {
		this.messageExternalId = messageExternalId;
	}

	/**
	 * The empty string is stored back into the field, so a later writeToParcel writes "" instead
	 * of null.
	 */
	public String getAnswerMotive() {
		if (answerMotive == null) answerMotive = ""; // prevents null pointer
		return answerMotive;
	}

	public void setNeedAnswer(boolean needAnswer) {
		this.needAnswer = needAnswer;
	}

	public String getAnswerMotiveCode() {
		return answerMotiveCode;
	}

	public void setOperationalPriority(String operationalPriority) {
		this.operationalPriority = operationalPriority;
	}

	public String getAnswerSubMotive() {
		if(answerSubMotive==null){
			answerSubMotive=""; // prevents crash if answerSubMotive == null
		  }
		  return answerSubMotive;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getAnswerSubMotiveCode() {
		
		return answerSubMotiveCode;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getBaActivity() {
		return baActivity;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setSentDateTime(String sentDateTime) {
		this.sentDateTime = sentDateTime;
	}

	/**
	 * Does the same lookup as getPayloadValue, but over fields: the first match wins, and ""
	 * covers a null list, no match or a null key.
	 */
	public String getFieldValue(String key){
		String result = "";
		if(fields != null){
			for (FieldRequestTech tec : fields) {
				if (tec.getKey().equals(key)){
					result = tec.getValue();
					break;
				}
			}
		}
		return result;
	}

	public void setStatusStep(String statusStep){
		this.statusStep = statusStep;
	}

	/**
	 * Returns the first BA number, or "" for a null or empty list. Later entries are reachable
	 * only through getBaNumbers.
	 */
	public String getBaNumber(){
		String result = "";
		if(baNumbers != null && baNumbers.size() !=0){
			new GsonBuilder().create();
			result = getBaNumbers().get(0);
		}
		return result;
	}

	public void setTechName(String techName) {

		this.techName = techName;
	}

	public String getInnerId() {
		return innerId;
	}

	public void setTimeToLive(int timeToLive){
		this.timeToLive = timeToLive;
	}

	/**
	 * Serialises actions back to a JSON array, but returns "" for both a null and an empty list,
	 * so the result cannot tell the two apart.
	 */
	public String getActionsJson(){
		String result = "";
		if(actions != null && !actions.isEmpty()){
			result = new GsonBuilder().create().toJson(actions);
		}
		return result;
	}

	public void setTitulo(String titulo){
		this.titulo = titulo;
	}

	public String getBaNumbersJson(){
		String result = "";
		if(baNumbers != null){
			result = new GsonBuilder().create().toJson(getBaNumbers());
		}
		return result;
	}

	public String getPayloadJson(){
		String result = "";
		if(payload != null && !payload.isEmpty()){
			result = new GsonBuilder().create().toJson(payload);
		}
		return result;
	}
	public String getReasonsJson(){
		String result = "";
		if(this.reasons != null && !this.reasons.isEmpty()){
			result = new GsonBuilder().create().toJson(this.reasons);
		}
		return result;
	}

	/**
	 * Serialises the nested message with all its non-static fields, including sequenceNumber,
	 * active and readOnly, and recurses into any message nested inside it.
	 */
	public String getTechNotificationJson(){
		String result = "";
		if(techNotification != null){
			result = new GsonBuilder().create().toJson(techNotification);
		}
		return result;
	}

	public ArrayList<String> getBaNumbers() {
		return baNumbers;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageExternalId() {
		return messageExternalId;
	}

	public boolean getNeedAnswer() {
		return needAnswer;
	}

	/**
	 * Stores "NA" into the field when it is null or empty. The constructor default "" therefore
	 * reads as "NA", and a later writeToParcel writes "NA" too.
	 */
	public String getOperationalPriority() {
		if(operationalPriority == null || operationalPriority.isEmpty()){
			operationalPriority = "NA";
		}
		return operationalPriority;
	}

	public String getOrigin() {
		return origin;
	}

	public List<KeyValuePair> getPayload() {
		return payload;
	}

	public List<NotificationReason> getReasons() {
		return reasons;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the read order of the parcel constructor, field for field, so any
	 * change must be made in both places. payload, reasons and type are not written, so they come
	 * back null from a parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(fields);
		dest.writeStringList(actions);
		dest.writeString(message);
		dest.writeString(statusStep);
		dest.writeString(sentDateTime);
		dest.writeString(innerId);
		dest.writeString(titulo);
		dest.writeString(techName);
		// Booleans travel as a single byte, 1 for true and 0 for false, and are read back by
		// testing for non-zero.
		dest.writeByte((byte) (needAnswer ? 0x01 : 0x00));
		dest.writeString(answerMotive);
		dest.writeString(customerName);
		dest.writeString(answerMotiveCode);
		dest.writeString(answerSubMotive);
		dest.writeString(answerSubMotiveCode);
		dest.writeString(baActivity);
		dest.writeString(operationalPriority);
		dest.writeStringList(baNumbers);
		dest.writeInt(timeToLive);
		// Writes the nested message recursively, or a null marker when there is none, which
		// readParcelable turns back into null.
		dest.writeParcelable(techNotification, flags);
		dest.writeInt(sequenceNumber);
		dest.writeString(sender);
		dest.writeString(origin);
		dest.writeByte((byte) (active ? 1 : 0));
		dest.writeByte((byte) (readOnly ? 1 : 0));
		dest.writeString(messageExternalId);
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public String getSender() {
		return sender;
	}

	public String getSentDateTime() {
		return sentDateTime;
	}

	/**
	 * Sets the same defaults as the public constructor, then overwrites every parceled field. Only
	 * reasons keeps its default. Strings read from the parcel may be null, so answerMotive and the
	 * others can be null here even though the public constructor makes them empty.
	 */
	protected TechMessage(Parcel in) {
		needAnswer = false;
		reasons = null;
		answerMotive = "";
		answerSubMotive = "";
		baActivity = "";
		operationalPriority = "";
		baNumbers = new ArrayList<>();
		active = false;
		readOnly = false;
		fields = in.createTypedArrayList(FieldRequestTech.CREATOR);
		actions = in.createStringArrayList();
		message = in.readString();
		statusStep = in.readString();
		sentDateTime = in.readString();
		innerId = in.readString();
		titulo = in.readString();
		techName = in.readString();
		needAnswer = in.readByte() != 0x00;
		answerMotive = in.readString();
		customerName = in.readString();
		answerMotiveCode = in.readString();
		answerSubMotive = in.readString();
		answerSubMotiveCode = in.readString();
		baActivity = in.readString();
		operationalPriority = in.readString();
		baNumbers = in.createStringArrayList();
		timeToLive = in.readInt();
		// Uses TechMessage's class loader so the nested Parcelable can be recreated through its
		// CREATOR.
		techNotification = in.readParcelable(TechMessage.class.getClassLoader());
		sequenceNumber = in.readInt();
		sender = in.readString();
		origin = in.readString();
		active = in.readByte() != 0;
		readOnly = in.readByte() != 0;
		messageExternalId = in.readString();
	}

}
