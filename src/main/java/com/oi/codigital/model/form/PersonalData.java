/*
 * Holds a person's registration data and validates it in one pass. The data covers name, birth
 * date, CPF, RG with issuing authority and issue date, nationality, mother's name, gender, email,
 * two phones and up to three contacts. validate walks the fields in a fixed order and appends
 * ValidationError entries keyed by PersonalDataField names, with messages read from Android string
 * resources through the given Context. Date checks go to a lazily created DateValidator and phone
 * checks to a lazily created PhoneValidator. Name and issuing-authority formats are checked by the
 * regex helpers isValidName and isValidIssuingAuthority. Most string setters trim their input,
 * while the date and collection setters store values as given.
 */
package com.oi.codigital.model.form;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.validation.CpfValidator;
import com.oi.codigital.util2.validation.DateValidator;
import com.oi.codigital.util2.validation.EmailValidator;
import com.oi.codigital.util2.validation.PhoneValidator;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalData {
	/**
	 * Starts empty rather than null, so a fresh instance fails the name check with the empty-field
	 * message.
	 */
	@Expose
	@SerializedName("nome")
	private String name = "";
	
	@Expose
	@SerializedName("dataNascimento")
	private String birthDate;
	
	@Expose
	@SerializedName("cpf")
	private String cpf;
	
	@Expose
	@SerializedName("rg")
	private String rg;
	
	@Expose
	@SerializedName("orgaoExpedidor")
	private String issuingAuthority;
	
	@Expose
	@SerializedName("dataExpedicao")
	private String issueDate;
	
	@Expose
	@SerializedName("nacionalidade")
	private String nationality;
	
	@Expose
	@SerializedName("nomeMae")
	private String motherName;
	
	@Expose
	@SerializedName("sexo")
	private Gender gender;
	
	@Expose
	@SerializedName("email")
	private String email;
	
	/**
	 * validate reads index 0 and index 1 as the two required phones; a shorter list is reported as
	 * empty, not thrown.
	 */
	@Expose
	@SerializedName("telefones")
	private ArrayList<String> phones = new ArrayList<String>();
	
	/**
	 * Contacts are matched to slots 1 to 3 by their order value, not by list position.
	 */
	@Expose
	@SerializedName("contatos")
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	
	/**
	 * Not exposed to Gson; created on first use by getFormatter and getPhoneValidator and then
	 * reused by later validate calls on the same instance.
	 */
	private DateValidator dateValidator;
	private PhoneValidator phoneValidator;
	
	/**
	 * The numbered TELEFONE entries map to phone indexes 0 and 1, and the CONTATO entries to
	 * contact orders 1 to 3.
	 */
	public enum PersonalDataField {
		NOME,
		DATA_NASCIMENTO,
		CPF,
		RG,
		ORGAO_EXPEDIDO,
		DATA_EXPEDICAO,
		NACIONALIDADE,
		NOME_MAE,
		SEXO,
		EMAIL,
		TELEFONE1,
		TELEFONE2,
		CONTATO_TELEFONE1,
		CONTATO_TELEFONE2,
		CONTATO_TELEFONE3,
		CONTATO_NOME1,
		CONTATO_NOME2,
		CONTATO_NOME3
	}
	
	public void setGender(Gender gender) {
		this.gender = gender;
	}
	
	public void setPhones(ArrayList<String> phones) {
		this.phones = phones;
	}
	
	/**
	 * Never stops early: each check appends its own errors and the full list is returned, empty
	 * when everything passes. Context must be non-null, since every message comes from its
	 * resources.
	 */
	public ArrayList<ValidationError> validate (Context context) {
		ArrayList<ValidationError> errors = new ArrayList<ValidationError>();
		
		PhoneValidator phoneValidator = this.getPhoneValidator();
		DateValidator dateValidator = this.getFormatter();
		
		// Reused for both date checks; an empty result from validateDate counts as valid.
		String dataValidated = "";
		
		if ( (this.getName() == null) || this.getName().isEmpty() ) {
			errors.add( new ValidationError(PersonalDataField.NOME.toString(), context.getResources().getString(R.string.salles_area_empty)));
		} else if ( !this.isValidName(name) ) {			
			errors.add( new ValidationError(PersonalDataField.NOME.toString(), context.getResources().getString(R.string.salles_nome_invalido)));
		}
		
		// The limit is the current moment moved back eighteen years, same day and time of day.
		Calendar minimal = Calendar.getInstance();
		minimal.setTime(new Date());
		minimal.set(Calendar.YEAR, minimal.get(Calendar.YEAR) - 18);
		
		dataValidated = dateValidator.validateDate(context, this.getBirthDate(), minimal.getTime(), true);
		if ( !dataValidated.isEmpty() ) {
			// Only the validator message equal to salles_area_agendamento_data_menor is swapped,
			// for the underage text; any other message is passed through unchanged.
			if ( dataValidated.equalsIgnoreCase( context.getResources().getString(R.string.salles_area_agendamento_data_menor) ) ) {
				dataValidated = context.getResources().getString(R.string.salles_area_data_nascimento_menor_idade);
			}
			
			errors.add( new ValidationError(PersonalDataField.DATA_NASCIMENTO.toString(), dataValidated));
		}
		
		
		// Blank gives the empty-field message; otherwise CpfValidator decides, and a failure gets
		// its own invalid-CPF message.
		if ( (this.getCpf() == null) || this.getCpf().isEmpty() ) {
			errors.add( new ValidationError(PersonalDataField.CPF.toString(), context.getResources().getString(R.string.salles_area_empty)));
		} else if ( !CpfValidator.isValidCpf(this.getCpf()) ) {
			errors.add( new ValidationError(PersonalDataField.CPF.toString(), context.getResources().getString(R.string.salles_area_cpf_invalido)));
		}
		
		if ( (this.getRg() == null) || this.getRg().isEmpty() ) {
			errors.add( new ValidationError(PersonalDataField.RG.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}
		
		if ( (this.getIssuingAuthority() == null) || this.getIssuingAuthority().isEmpty() ) {
			errors.add( new ValidationError(PersonalDataField.ORGAO_EXPEDIDO.toString(), context.getResources().getString(R.string.salles_area_empty)));
		} else if ( !isValidIssuingAuthority(this.getIssuingAuthority()) ) {
			errors.add( new ValidationError(PersonalDataField.ORGAO_EXPEDIDO.toString(), context.getResources().getString(R.string.salles_orgaoexpedidor_invalido)));
		}
		
		// The issue date uses the current moment as its limit and the same flag as the birth date,
		// and its message is never rewritten.
		dataValidated = dateValidator.validateDate(context, this.getIssueDate(), new Date(), true);
		if ( !dataValidated.isEmpty() ) {
			
			errors.add( new ValidationError(PersonalDataField.DATA_EXPEDICAO.toString(), dataValidated));
		}
		
		if ( (this.getNationality() == null) || this.getNationality().isEmpty() ) {
			errors.add( new ValidationError(PersonalDataField.NACIONALIDADE.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}
		
		if ( (this.getMotherName() == null) || this.getMotherName().isEmpty() ) {
			errors.add( new ValidationError(PersonalDataField.NOME_MAE.toString(), context.getResources().getString(R.string.salles_area_empty)));
		} else if ( !this.isValidName(this.getMotherName()) ) {
			errors.add( new ValidationError(PersonalDataField.NOME_MAE.toString(), context.getResources().getString(R.string.salles_nome_invalido)));
		}
		
		// Gender only has to be set; any enum value passes.
		if (this.getGender() == null) {
			errors.add( new ValidationError(PersonalDataField.SEXO.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}
		
		if ( (this.getEmail() == null) || this.getEmail().isEmpty() ) {
			errors.add( new ValidationError(PersonalDataField.EMAIL.toString(), context.getResources().getString(R.string.salles_area_empty)));
		} else if ( !EmailValidator.isValidEmail(this.getEmail()) ) {
			errors.add( new ValidationError(PersonalDataField.EMAIL.toString(), context.getResources().getString(R.string.salles_area_email_invalido)));
		}
		
		if (this.getPhones() == null) {
			errors.add( new ValidationError(PersonalDataField.TELEFONE1.toString(), context.getResources().getString(R.string.salles_area_empty)));
			errors.add( new ValidationError(PersonalDataField.TELEFONE2.toString(), context.getResources().getString(R.string.salles_area_empty)));
		} else {
			// The try blocks turn a list too short for get(0) or get(1) into the empty-field error
			// instead of an exception; a one-item list, for example, yields only a TELEFONE2 empty
			// error.
			try {
				if ( (this.getPhones().get(0) != null) && !this.getPhones().get(0).isEmpty()) {
					if ( !phoneValidator.isValid(this.getPhones().get(0)) ) {
						errors.add( new ValidationError(PersonalDataField.TELEFONE1.toString(), context.getResources().getString(R.string.salles_area_telefone_invalido)));
					}
				} else {
					errors.add( new ValidationError(PersonalDataField.TELEFONE1.toString(), context.getResources().getString(R.string.salles_area_empty)));
				}
			} catch (Exception e) {
				errors.add( new ValidationError(PersonalDataField.TELEFONE1.toString(), context.getResources().getString(R.string.salles_area_empty)));
			}
			
			try {
				if ( (this.getPhones().get(1) != null) && !this.getPhones().get(1).isEmpty()) {
					// The repeat check runs before format validation, so two identical numbers get
					// the repeated message even if both are malformed; a null first phone just
					// makes equals return false.
					if ( this.getPhones().get(1).equals(this.getPhones().get(0)) ){
						errors.add( new ValidationError(PersonalDataField.TELEFONE2.toString(), context.getResources().getString(R.string.salles_telefone_contato_repetido)));
					}
					else if ( !phoneValidator.isValid(this.getPhones().get(1)) ) {
						errors.add( new ValidationError(PersonalDataField.TELEFONE2.toString(), context.getResources().getString(R.string.salles_area_telefone_invalido)));
					}
				} else {
					errors.add( new ValidationError(PersonalDataField.TELEFONE2.toString(), context.getResources().getString(R.string.salles_area_empty)));
				}
			} catch (Exception e) {
				errors.add( new ValidationError(PersonalDataField.TELEFONE2.toString(), context.getResources().getString(R.string.salles_area_empty)));
			}
		}
		
		if (this.getContacts() == null) {
			errors.add( new ValidationError(PersonalDataField.CONTATO_TELEFONE1.toString(), context.getResources().getString(R.string.salles_area_empty)));
			errors.add( new ValidationError(PersonalDataField.CONTATO_TELEFONE2.toString(), context.getResources().getString(R.string.salles_area_empty)));
			errors.add( new ValidationError(PersonalDataField.CONTATO_TELEFONE3.toString(), context.getResources().getString(R.string.salles_area_empty)));
			
			errors.add( new ValidationError(PersonalDataField.CONTATO_NOME1.toString(), context.getResources().getString(R.string.salles_area_empty)));
			errors.add( new ValidationError(PersonalDataField.CONTATO_NOME2.toString(), context.getResources().getString(R.string.salles_area_empty)));
			errors.add( new ValidationError(PersonalDataField.CONTATO_NOME3.toString(), context.getResources().getString(R.string.salles_area_empty)));
		} else {
			// Numbers of earlier contacts, in list order, used for the repeat check.
			List<String> phones = new ArrayList<String>();
			
			// Contact orders 1 to 3 not yet seen among the contacts
			ArrayList<Integer> notReceivedOrders = new ArrayList<Integer>();
			notReceivedOrders.add(1);
			notReceivedOrders.add(2);
			notReceivedOrders.add(3);
			
			for (Contact contact : this.getContacts()) {
				// Boxing with Integer.valueOf selects remove(Object), which deletes by value. A
				// plain int would call remove(int) and delete by position, so order 3 would hit
				// index 3 of a three-item list and throw. A duplicate order makes the second
				// removal a no-op.
				notReceivedOrders.remove(Integer.valueOf( contact.getOrder() ));
				
				Object keyName;
				Object keyPhone;
				
				if (contact.getOrder() == 1) {
					keyName = PersonalDataField.CONTATO_NOME1;
					keyPhone = PersonalDataField.CONTATO_TELEFONE1;
				} else if (contact.getOrder() == 2) {
					keyName = PersonalDataField.CONTATO_NOME2;
					keyPhone = PersonalDataField.CONTATO_TELEFONE2;
				} else {
					keyName = PersonalDataField.CONTATO_NOME3;
					keyPhone = PersonalDataField.CONTATO_TELEFONE3;
				}
				
				if ( (contact.getName() == null) || contact.getName().isEmpty() ) {
					errors.add( new ValidationError(keyName.toString(), context.getResources().getString(R.string.salles_area_empty)));
				}
				else if ( !this.isValidName(contact.getName()) ) {
					errors.add( new ValidationError(keyName.toString(), context.getResources().getString(R.string.salles_nome_invalido)));
				}
				
				if ( (contact.getNumber() == null) || contact.getNumber().isEmpty() ) {
					errors.add( new ValidationError(keyPhone.toString(), context.getResources().getString(R.string.salles_area_empty)));
				}
				else {
					if ( !phoneValidator.isValid(contact.getNumber()) ) {
						errors.add( new ValidationError(keyPhone.toString(), context.getResources().getString(R.string.salles_area_telefone_invalido)));
					}
					else if ( phones.indexOf(contact.getNumber()) != -1 ) {
						errors.add( new ValidationError(keyPhone.toString(), context.getResources().getString(R.string.salles_telefone_contato_repetido)));
					}
				}
				
				// Added after the checks even when null or invalid, so a later contact with the
				// same bad number gets the format error, not the repeat error.
				phones.add(contact.getNumber());
			}
			
			// Each slot with no contact gets both its phone and name flagged empty; contacts with
			// orders 1 and 1, for example, leave slots 2 and 3 to be reported here.
			if (!notReceivedOrders.isEmpty()) {
				for (Integer notReceivedOrder : notReceivedOrders) {
					
					if (notReceivedOrder == 1) {
						errors.add( new ValidationError(PersonalDataField.CONTATO_TELEFONE1.toString(), context.getResources().getString(R.string.salles_area_empty)));
						errors.add( new ValidationError(PersonalDataField.CONTATO_NOME1.toString(), context.getResources().getString(R.string.salles_area_empty)));
					} else if (notReceivedOrder == 2) {
						errors.add( new ValidationError(PersonalDataField.CONTATO_TELEFONE2.toString(), context.getResources().getString(R.string.salles_area_empty)));
						errors.add( new ValidationError(PersonalDataField.CONTATO_NOME2.toString(), context.getResources().getString(R.string.salles_area_empty)));
					} else {
						errors.add( new ValidationError(PersonalDataField.CONTATO_TELEFONE3.toString(), context.getResources().getString(R.string.salles_area_empty)));
						errors.add( new ValidationError(PersonalDataField.CONTATO_NOME3.toString(), context.getResources().getString(R.string.salles_area_empty)));
					}
				}
			}
		}
		
		return errors;
	}
	
	public ArrayList<Contact> getContacts() {
		return contacts;
	}
	
	public String getCpf() {
		return cpf;
	}
	
	public String getIssueDate() {
		return issueDate;
	}
	
	public String getBirthDate() {
		return birthDate;
	}
	
	/**
	 * Creates the validator on the first call and returns that same instance on every later call.
	 */
	public DateValidator getFormatter() {
		
		if (dateValidator == null) {
			dateValidator = new DateValidator();
		}
		
		return dateValidator;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getNationality() {
		return nationality;
	}
	
	public String getName() {
		return name;
	}
	
	public String getMotherName() {
		return motherName;
	}
	
	public String getIssuingAuthority() {
		return issuingAuthority;
	}
	
	public String getRg() {
		return rg;
	}
	
	public Gender getGender() {
		return gender;
	}
	
	public PhoneValidator getPhoneValidator() {
		
		if (phoneValidator == null) {
			phoneValidator = new PhoneValidator();
		}
		
		return phoneValidator;
	}
	
	public ArrayList<String> getPhones() {
		return phones;
	}
	
	/**
	 * Accents are removed first so accented letters can match the a-z class, and a digit anywhere
	 * fails. The second pattern is anchored only at the start and needs two letter runs split by
	 * exactly one whitespace, ignoring case. "Ana Souza" passes; "Ana" and "Ana  Souza" fail. "Ana
	 * Souza-Lima" passes, since nothing after the second run is checked. Null returns false.
	 */
	public boolean isValidName (String name) {
		Pattern pattern;
		Matcher matcher;
		
		AppUtils appUtils = new AppUtils();
		
		if (name == null) {
			return false;
		}
		
		name = appUtils.removeAccents(name);
		
		pattern = Pattern.compile("\\d", Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(name);
		
		if (matcher.find()) {
			return false;
		}
		
		pattern = Pattern.compile("^[a-z\u00e7]+\\s[a-z\u00e7]+",Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(name);
		
		if (matcher.find()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Requires the whole string to be letters, a slash, and one of the 27 listed two-letter codes,
	 * in any letter case. "ssp/sp" passes, while "ssp-sp", "ssp/ sp" and "ssp/xx" fail. No
	 * trimming happens here, but setIssuingAuthority already trims the stored value.
	 */
	public boolean isValidIssuingAuthority (String issuingAuthority) {
		Pattern pattern = Pattern.compile("^[a-z\u00e7]+\\/(AC|AL|AM|AP|BA|CE|DF|ES|GO|MA|MT|MS|MG|PA|PB|PR|PE|PI|RJ|RN|RO|RS|RR|SC|SE|SP|TO)$", Pattern.CASE_INSENSITIVE);
		
		if (issuingAuthority == null) {
			return false;
		}
		
		Matcher matcher = pattern.matcher(issuingAuthority);
		
		if (matcher.find()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Null is accepted and makes validate report all six contact fields as empty.
	 */
	public void setContacts(ArrayList<Contact> contacts) {
		this.contacts = contacts;
	}
	
	public void setCpf(String cpf) {
		this.cpf = cpf == null ? cpf : cpf.trim();
	}
	
	/**
	 * Unlike most setters here, the two date setters do not trim, so surrounding spaces reach
	 * DateValidator as given.
	 */
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	
	public void setEmail(String email) {
		this.email = email == null ? email : email.trim();
	}
	
	public void setNationality(String nationality) {
		this.nationality = nationality == null ? nationality : nationality.trim();
	}
	
	public void setName(String name) {
		this.name = name == null ? name : name.trim();
	}
	
	public void setMotherName(String motherName) {
		this.motherName = motherName == null ? motherName : motherName.trim();
	}
	
	public void setIssuingAuthority(String issuingAuthority) {
		this.issuingAuthority = issuingAuthority == null ? issuingAuthority : issuingAuthority.trim();
	}
	
	public void setRg(String rg) {
		this.rg = rg == null ? rg : rg.trim();
	}
}
