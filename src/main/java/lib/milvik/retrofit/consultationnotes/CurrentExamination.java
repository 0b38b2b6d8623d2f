/*
 * Records the examination readings of a consultation, which Gson maps from JSON and which is
 * reached through CNDetails.currentExamination. Unlike the sibling classes, most numbers here are
 * boxed Integer or Long, so a value that was not sent stays null instead of becoming 0. Only
 * status and statusId are primitive and fall back to 0.
 */
package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

public class CurrentExamination{

	/**
	 * The two blood pressure readings are separate Integers, with no check that both are present
	 * or how they relate. Either getter can return null, and unboxing that into an int throws
	 * NullPointerException.
	 */
	@SerializedName("bloodPressureD")
	public Integer bloodPressureD;

	@SerializedName("bloodPressureS")
	public Integer bloodPressureS;

	@SerializedName("consultationId")
	public Long consultationId;

	/**
	 * An Integer, while the similarly named field in CurrentComplaintDetails is a String, so
	 * values cannot be copied between them without conversion.
	 */
	@SerializedName("consultedMilvikProtocol")
	public Integer consultedMilvikProtocol;

	@SerializedName("heartRate")
	public Integer heartRate;

	/**
	 * A boxed Long, so a record whose id key is absent keeps null here rather than 0.
	 */
	@SerializedName("id")
	public Long id;

	@SerializedName("notes")
	public String notes;

	@SerializedName("respiratoryRate")
	public Integer respiratoryRate;

	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;

	/**
	 * Stored as a String beside temperatureUnits. Gson's string handling also accepts a JSON
	 * number here and keeps its text, and nothing converts between units.
	 */
	@SerializedName("temperature")
	public String temperature;

	@SerializedName("temperatureUnits")
	public String temperatureUnits;

	public void setBloodPressureD(Integer bloodPressureD){
		this.bloodPressureD = bloodPressureD;
	}

	public Integer getBloodPressureD(){
		return bloodPressureD;
	}

	public void setBloodPressureS(Integer bloodPressureS){
		this.bloodPressureS = bloodPressureS;
	}

	public Integer getBloodPressureS(){
		return bloodPressureS;
	}

	public void setConsultationId(Long consultationId){
		this.consultationId = consultationId;
	}

	public Long getConsultationId(){
		return consultationId;
	}

	public void setConsultedMilvikProtocol(Integer consultedMilvikProtocol){
		this.consultedMilvikProtocol = consultedMilvikProtocol;
	}

	public Integer getConsultedMilvikProtocol(){
		return consultedMilvikProtocol;
	}

	public void setHeartRate(Integer heartRate){
		this.heartRate = heartRate;
	}

	public Integer getHeartRate(){
		return heartRate;
	}

	public void setId(Long id){
		this.id = id;
	}

	public Long getId(){
		return id;
	}

	public void setNotes(String notes){
		this.notes = notes;
	}

	public String getNotes(){
		return notes;
	}

	public void setRespiratoryRate(Integer respiratoryRate){
		this.respiratoryRate = respiratoryRate;
	}

	public Integer getRespiratoryRate(){
		return respiratoryRate;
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

	public void setTemperature(String temperature){
		this.temperature = temperature;
	}

	public String getTemperature(){
		return temperature;
	}

	public void setTemperatureUnits(String temperatureUnits){
		this.temperatureUnits = temperatureUnits;
	}

	public String getTemperatureUnits(){
		return temperatureUnits;
	}


}
