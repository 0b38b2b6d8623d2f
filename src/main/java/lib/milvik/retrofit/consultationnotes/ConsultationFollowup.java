/*
 * Carries the follow-up record attached to a consultation, which Gson reads from the annotated
 * keys and which is reached through CNDetails.consultationFollowup. Every numeric field is
 * primitive, so an absent key yields 0 rather than null, while the string fields yield null.
 */
package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

public class ConsultationFollowup{

	/**
	 * Held as an int rather than a boolean, like followedTreatment. Whatever number the JSON holds
	 * is kept, and a JSON true or false makes the parse fail.
	 */
	@SerializedName("conditionImproved")
	public int conditionImproved;

	/**
	 * Read from its own key and never checked against the id of the enclosing CNDetails.
	 */
	@SerializedName("consultationId")
	public long consultationId;

	/**
	 * No range is enforced here. An absent key reads as 0, the same as a real score of 0, so the
	 * two cannot be told apart.
	 */
	@SerializedName("customerSatisfactionScore")
	public int customerSatisfactionScore;

	@SerializedName("followedTreatment")
	public int followedTreatment;

	@SerializedName("id")
	public long id;

	@SerializedName("notes")
	public String notes;

	/**
	 * Plain text with no link to the separate ConsultationOutcome object on CNDetails; the two may
	 * disagree.
	 */
	@SerializedName("outcome")
	public String outcome;

	@SerializedName("outcomeComment")
	public String outcomeComment;

	@SerializedName("recommendation")
	public String recommendation;

	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;

	public void setConditionImproved(int conditionImproved){
		this.conditionImproved = conditionImproved;
	}

	public int getConditionImproved(){
		return conditionImproved;
	}

	public void setConsultationId(long consultationId){
		this.consultationId = consultationId;
	}

	public long getConsultationId(){
		return consultationId;
	}

	public void setCustomerSatisfactionScore(int customerSatisfactionScore){
		this.customerSatisfactionScore = customerSatisfactionScore;
	}

	public int getCustomerSatisfactionScore(){
		return customerSatisfactionScore;
	}

	public void setFollowedTreatment(int followedTreatment){
		this.followedTreatment = followedTreatment;
	}

	public int getFollowedTreatment(){
		return followedTreatment;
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

	public void setOutcome(String outcome){
		this.outcome = outcome;
	}

	public String getOutcome(){
		return outcome;
	}

	public void setOutcomeComment(String outcomeComment){
		this.outcomeComment = outcomeComment;
	}

	public String getOutcomeComment(){
		return outcomeComment;
	}

	public void setRecommendation(String recommendation){
		this.recommendation = recommendation;
	}

	public String getRecommendation(){
		return recommendation;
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
