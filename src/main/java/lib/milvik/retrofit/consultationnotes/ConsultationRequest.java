/*
 * Describes the consultation request behind a note, as Gson reads it from JSON, and appears nested
 * in CNDetails.consultationRequest. It carries two CustomerProfile objects, several ids held as
 * primitive longs, and status, priority and retry counters held as ints. Gson sets the public
 * fields directly, so the accessor pairs serve only code that builds or reads the object by hand.
 */
package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

import lib.milvik.retrofit.userprofile.CustomerProfile;

public class ConsultationRequest{

	/**
	 * Primitive long, as are doctorId, forCustomerId, policyId, id and userId, so a missing key
	 * gives 0, which looks like a real id of 0.
	 */
	@SerializedName("agentId")
	public long agentId;

	@SerializedName("callDropReason")
	public String callDropReason;

	/**
	 * A raw long kept exactly as received, with no time zone or unit handling in this class.
	 */
	@SerializedName("callOnDate")
	public long callOnDate;

	@SerializedName("consultationReason")
	public String consultationReason;

	/**
	 * customer and forCustomer come from separate keys. Gson creates a new object for each, so
	 * they are distinct instances even when their content is equal, and nothing links them.
	 */
	@SerializedName("customer")
	public CustomerProfile customer;

	/**
	 * Held as one String, not a list, so splitting it into ids is left to callers. A JSON array
	 * under this key makes Gson's parse fail.
	 */
	@SerializedName("declinedDoctorIds")
	public String declinedDoctorIds;

	/**
	 * An int code with no value check; an absent key reads as 0.
	 */
	@SerializedName("dispositionType")
	public int dispositionType;

	@SerializedName("doctorId")
	public long doctorId;

	@SerializedName("emergencyType")
	public String emergencyType;

	@SerializedName("forCustomer")
	public CustomerProfile forCustomer;

	@SerializedName("forCustomerId")
	public long forCustomerId;

	@SerializedName("id")
	public long id;

	/**
	 * An int with no range check, and an absent key reads as 0.
	 */
	@SerializedName("infantAge2")
	public int infantAge2;

	/**
	 * An int rather than a boolean. The emergencyType string below is read separately, and nothing
	 * checks it against this flag.
	 */
	@SerializedName("isEmergency")
	public int isEmergency;

	@SerializedName("policyId")
	public long policyId;

	/**
	 * priority and priorityId are independent ints, like status and statusId further down; no code
	 * derives one from the other.
	 */
	@SerializedName("priority")
	public int priority;

	@SerializedName("priorityId")
	public int priorityId;

	@SerializedName("remarks")
	public String remarks;

	/**
	 * Nothing in this class increments it; it changes only through the setter or a parse.
	 */
	@SerializedName("retryCount")
	public int retryCount;

	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;

	@SerializedName("userId")
	public long userId;

	public void setAgentId(long agentId){
		this.agentId = agentId;
	}

	public long getAgentId(){
		return agentId;
	}

	public void setCallDropReason(String callDropReason){
		this.callDropReason = callDropReason;
	}

	public String getCallDropReason(){
		return callDropReason;
	}

	public void setCallOnDate(long callOnDate){
		this.callOnDate = callOnDate;
	}

	public long getCallOnDate(){
		return callOnDate;
	}

	public void setConsultationReason(String consultationReason){
		this.consultationReason = consultationReason;
	}

	public String getConsultationReason(){
		return consultationReason;
	}

	public void setCustomer(CustomerProfile customer){
		this.customer = customer;
	}

	public CustomerProfile getCustomer(){
		return customer;
	}

	public void setDeclinedDoctorIds(String declinedDoctorIds){
		this.declinedDoctorIds = declinedDoctorIds;
	}

	public String getDeclinedDoctorIds(){
		return declinedDoctorIds;
	}

	public void setDispositionType(int dispositionType){
		this.dispositionType = dispositionType;
	}

	public int getDispositionType(){
		return dispositionType;
	}

	public void setDoctorId(long doctorId){
		this.doctorId = doctorId;
	}

	public long getDoctorId(){
		return doctorId;
	}

	public void setEmergencyType(String emergencyType){
		this.emergencyType = emergencyType;
	}

	public String getEmergencyType(){
		return emergencyType;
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

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}

	public void setInfantAge2(int infantAge2){
		this.infantAge2 = infantAge2;
	}

	public int getInfantAge2(){
		return infantAge2;
	}

	public void setIsEmergency(int isEmergency){
		this.isEmergency = isEmergency;
	}

	public int getIsEmergency(){
		return isEmergency;
	}

	public void setPolicyId(long policyId){
		this.policyId = policyId;
	}

	public long getPolicyId(){
		return policyId;
	}

	public void setPriority(int priority){
		this.priority = priority;
	}

	public int getPriority(){
		return priority;
	}

	public void setPriorityId(int priorityId){
		this.priorityId = priorityId;
	}

	public int getPriorityId(){
		return priorityId;
	}

	public void setRemarks(String remarks){
		this.remarks = remarks;
	}

	public String getRemarks(){
		return remarks;
	}

	public void setRetryCount(int retryCount){
		this.retryCount = retryCount;
	}

	public int getRetryCount(){
		return retryCount;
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

	public void setUserId(long userId){
		this.userId = userId;
	}

	public long getUserId(){
		return userId;
	}


}
