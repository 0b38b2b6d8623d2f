/*
 * Holds the outcome part of a consultation note, which Gson maps from JSON and which is reached
 * through CNDetails.consultationOutcome. All numbers are primitives, so missing keys read as 0.
 */
package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

public class ConsultationOutcome{

	@SerializedName("consultationId")
	public long consultationId;

	/**
	 * No unit or range is applied; the int is kept as received, and 0 covers both an absent key
	 * and an explicit zero.
	 */
	@SerializedName("followupInterval")
	public int followupInterval;

	@SerializedName("id")
	public long id;

	@SerializedName("notes")
	public String notes;

	/**
	 * An int flag rather than a boolean, so only JSON numbers parse here; absence reads as 0.
	 */
	@SerializedName("referredToEr")
	public int referredToEr;

	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;

	public void setConsultationId(long consultationId){
		this.consultationId = consultationId;
	}

	public long getConsultationId(){
		return consultationId;
	}

	public void setFollowupInterval(int followupInterval){
		this.followupInterval = followupInterval;
	}

	public int getFollowupInterval(){
		return followupInterval;
	}

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}

	public void setNotes(String notes){
		this.notes = notes;
	}

	public String getNotes(){
		return notes;
	}

	public void setReferredToEr(int referredToEr){
		this.referredToEr = referredToEr;
	}

	public int getReferredToEr(){
		return referredToEr;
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


}
