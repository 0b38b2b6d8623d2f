/*
 * Holds one consultation note record as Gson maps it from JSON. It ties together the nested
 * request, complaint, examination, diagnoses, prescriptions, history, outcome and follow-up
 * objects, plus customer and policy profiles from the userprofile package. Gson fills the public
 * fields directly by reflection, using the key in each @SerializedName, so the setters run only
 * when other code calls them. With no field initializers, primitive fields end up 0 when their key
 * is absent, while the boxed Long fields and every object or list field end up null, so readers
 * must check those before use.
 */
package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lib.milvik.retrofit.userprofile.CustomerProfile;
import lib.milvik.retrofit.userprofile.PolicyDetails;

/**
 * Has only the implicit no-argument constructor, which Gson uses to create the instance before
 * setting fields, so every field starts at its Java default.
 */
public class CNDetails{

	/**
	 * Free text, and nothing here limits its values; an absent key leaves it null.
	 */
	@SerializedName("addressability")
	public String addressability;

	/**
	 * Held as an int rather than a boolean, so only JSON numbers map here and a JSON true or false
	 * makes Gson's parse fail; an absent key reads as 0.
	 */
	@SerializedName("communicationConsent")
	public int communicationConsent;

	@SerializedName("consultationFollowup")
	public ConsultationFollowup consultationFollowup;

	@SerializedName("consultationMessage")
	public String consultationMessage;

	@SerializedName("consultationNotes")
	public String consultationNotes;

	@SerializedName("consultationOutcome")
	public ConsultationOutcome consultationOutcome;

	/**
	 * The nested request object and consultationRequestId below come from separate keys. Nothing
	 * here checks that the id matches the object's own id, and either one can arrive without the
	 * other.
	 */
	@SerializedName("consultationRequest")
	public ConsultationRequest consultationRequest;

	@SerializedName("consultationRequestId")
	public long consultationRequestId;

	/**
	 * Boxed Long, so a missing or null creator stays null rather than 0 as createdDate does;
	 * unboxing it into a long without a check throws NullPointerException.
	 */
	@SerializedName("createdBy")
	public Long createdBy;

	@SerializedName("createdDate")
	public long createdDate;

	@SerializedName("currentComplaintDetails")
	public CurrentComplaintDetails currentComplaintDetails;

	@SerializedName("currentExamination")
	public CurrentExamination currentExamination;

	/**
	 * Gson builds a list from the JSON array, so an empty array gives an empty list while an
	 * absent key gives null, and code that iterates must handle both.
	 */
	@SerializedName("diagnosisList")
	public List<Diagnosis> diagnosisList;

	/**
	 * Follows the same pairing as the request: the doctor object and doctorId are read
	 * independently and are not kept in step.
	 */
	@SerializedName("doctor")
	public Doctor doctor;

	@SerializedName("doctorId")
	public long doctorId;

	@SerializedName("femaleQuestions")
	public FemaleQuestions femaleQuestions;

	/**
	 * Typed with the userprofile package's CustomerProfile, so field changes in that class also
	 * change what Gson reads here.
	 */
	@SerializedName("forCustomer")
	public CustomerProfile forCustomer;

	/**
	 * Primitive long, as are forPolicyId, id and userId, so an absent key reads as 0, which cannot
	 * be told apart from a real id of 0.
	 */
	@SerializedName("forCustomerId")
	public long forCustomerId;

	@SerializedName("forPolicy")
	public PolicyDetails forPolicy;

	@SerializedName("forPolicyId")
	public long forPolicyId;

	@SerializedName("id")
	public long id;

	@SerializedName("infantQuestions")
	public InfantQuestions infantQuestions;

	/**
	 * Follows the same rule as diagnosisList: null when the key is absent and empty when the array
	 * is empty.
	 */
	@SerializedName("medicalPrescriptionList")
	public List<MedicalPrescription> medicalPrescriptionList;

	@SerializedName("medicationNotes")
	public String medicationNotes;

	/**
	 * An int flag with no range check; any number in the JSON is kept.
	 */
	@SerializedName("onlyHealthAdvice")
	public int onlyHealthAdvice;

	/**
	 * The JSON key differs from the field name: data under
	 * consultationChiefComplaintOtherSituationsList lands in pastMedicalConditionsList. Renaming
	 * the Java field keeps the wire format, but editing the annotation string changes which key is
	 * read and written.
	 */
	@SerializedName("consultationChiefComplaintOtherSituationsList")
	public List<PastMedicalConditions> pastMedicalConditionsList;

	@SerializedName("pastMedicalHistory")
	public PastMedicalHistory pastMedicalHistory;

	@SerializedName("physicalParameters")
	public PhysicalParameters physicalParameters;

	/**
	 * status and statusId come from two separate keys, and no code here derives one from the other
	 * or checks that they agree.
	 */
	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;

	@SerializedName("updatedBy")
	public Long updatedBy;

	@SerializedName("updatedDate")
	public long updatedDate;

	@SerializedName("userId")
	public long userId;

	/**
	 * Each accessor only assigns or returns the field. A list or object passed to a setter is
	 * stored as the same reference, so later changes by the caller show through the getter.
	 */
	public void setAddressability(String addressability){
		this.addressability = addressability;
	}

	public String getAddressability(){
		return addressability;
	}

	public void setCommunicationConsent(int communicationConsent){
		this.communicationConsent = communicationConsent;
	}

	public int getCommunicationConsent(){
		return communicationConsent;
	}

	public void setConsultationFollowup(ConsultationFollowup consultationFollowup){
		this.consultationFollowup = consultationFollowup;
	}

	public ConsultationFollowup getConsultationFollowup(){
		return consultationFollowup;
	}

	public void setConsultationMessage(String consultationMessage){
		this.consultationMessage = consultationMessage;
	}

	public String getConsultationMessage(){
		return consultationMessage;
	}

	public void setConsultationNotes(String consultationNotes){
		this.consultationNotes = consultationNotes;
	}

	public String getConsultationNotes(){
		return consultationNotes;
	}

	public void setConsultationOutcome(ConsultationOutcome consultationOutcome){
		this.consultationOutcome = consultationOutcome;
	}

	public ConsultationOutcome getConsultationOutcome(){
		return consultationOutcome;
	}

	public void setConsultationRequest(ConsultationRequest consultationRequest){
		this.consultationRequest = consultationRequest;
	}

	public ConsultationRequest getConsultationRequest(){
		return consultationRequest;
	}

	public void setConsultationRequestId(long consultationRequestId){
		this.consultationRequestId = consultationRequestId;
	}

	public long getConsultationRequestId(){
		return consultationRequestId;
	}

	public void setCreatedBy(Long createdBy){
		this.createdBy = createdBy;
	}

	public Long getCreatedBy(){
		return createdBy;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setCurrentComplaintDetails(CurrentComplaintDetails currentComplaintDetails){
		this.currentComplaintDetails = currentComplaintDetails;
	}

	public CurrentComplaintDetails getCurrentComplaintDetails(){
		return currentComplaintDetails;
	}

	public void setCurrentExamination(CurrentExamination currentExamination){
		this.currentExamination = currentExamination;
	}

	public CurrentExamination getCurrentExamination(){
		return currentExamination;
	}

	public void setDiagnosisList(List<Diagnosis> diagnosisList){
		this.diagnosisList = diagnosisList;
	}

	public List<Diagnosis> getDiagnosisList(){
		return diagnosisList;
	}

	public void setDoctor(Doctor doctor){
		this.doctor = doctor;
	}

	public Doctor getDoctor(){
		return doctor;
	}

	public void setDoctorId(long doctorId){
		this.doctorId = doctorId;
	}

	public long getDoctorId(){
		return doctorId;
	}

	public void setFemaleQuestions(FemaleQuestions femaleQuestions){
		this.femaleQuestions = femaleQuestions;
	}

	public FemaleQuestions getFemaleQuestions(){
		return femaleQuestions;
	}

	public void setForCustomer(CustomerProfile forCustomer){
		this.forCustomer = forCustomer;
	}

	public CustomerProfile getForCustomer(){
		return forCustomer;
	}

	public void setForCustomerId(long forCustomerId){
		this.forCustomerId = forCustomerId;
	}

	public long getForCustomerId(){
		return forCustomerId;
	}

	public void setForPolicy(PolicyDetails forPolicy){
		this.forPolicy = forPolicy;
	}

	public PolicyDetails getForPolicy(){
		return forPolicy;
	}

	public void setForPolicyId(long forPolicyId){
		this.forPolicyId = forPolicyId;
	}

	public long getForPolicyId(){
		return forPolicyId;
	}

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}

	public void setInfantQuestions(InfantQuestions infantQuestions){
		this.infantQuestions = infantQuestions;
	}

	public InfantQuestions getInfantQuestions(){
		return infantQuestions;
	}

	public void setMedicalPrescriptionList(List<MedicalPrescription> medicalPrescriptionList){
		this.medicalPrescriptionList = medicalPrescriptionList;
	}

	public List<MedicalPrescription> getMedicalPrescriptionList(){
		return medicalPrescriptionList;
	}

	public void setMedicationNotes(String medicationNotes){
		this.medicationNotes = medicationNotes;
	}

	public String getMedicationNotes(){
		return medicationNotes;
	}

	public void setOnlyHealthAdvice(int onlyHealthAdvice){
		this.onlyHealthAdvice = onlyHealthAdvice;
	}

	public int getOnlyHealthAdvice(){
		return onlyHealthAdvice;
	}

	/**
	 * Gson ignores accessors, so a list set here is serialized under
	 * consultationChiefComplaintOtherSituationsList, not under a key named after this method.
	 */
	public void setPastMedicalConditionsList(List<PastMedicalConditions> pastMedicalConditionsList){
		this.pastMedicalConditionsList = pastMedicalConditionsList;
	}

	public List<PastMedicalConditions> getPastMedicalConditionsList(){
		return pastMedicalConditionsList;
	}

	public void setPastMedicalHistory(PastMedicalHistory pastMedicalHistory){
		this.pastMedicalHistory = pastMedicalHistory;
	}

	public PastMedicalHistory getPastMedicalHistory(){
		return pastMedicalHistory;
	}

	public void setPhysicalParameters(PhysicalParameters physicalParameters){
		this.physicalParameters = physicalParameters;
	}

	public PhysicalParameters getPhysicalParameters(){
		return physicalParameters;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setStatusId(int statusId){
		this.statusId = statusId;
	}

	public int getStatusId(){
		return statusId;
	}

	public void setUpdatedBy(Long updatedBy){
		this.updatedBy = updatedBy;
	}

	public Long getUpdatedBy(){
		return updatedBy;
	}

	public void setUpdatedDate(long updatedDate){
		this.updatedDate = updatedDate;
	}

	public long getUpdatedDate(){
		return updatedDate;
	}

	public void setUserId(long userId){
		this.userId = userId;
	}

	/**
	 * userId is read from its own key and is not tied to forCustomerId or to the nested
	 * forCustomer profile.
	 */
	public long getUserId(){
		return userId;
	}


}
