/*
 * Represents one entry of CNDetails.diagnosisList, mapped by Gson from JSON. The ids are boxed
 * Long so they stay null when missing, while status and statusId fall back to 0.
 */
package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

public class Diagnosis{

	@SerializedName("consultationId")
	public Long consultationId;

	/**
	 * Free text kept as received; it is not compared with the ICD fields below.
	 */
	@SerializedName("diagnosis")
	public String diagnosis;

	/**
	 * icdCode and icdName are independent strings, and nothing here checks that the code and the
	 * name agree.
	 */
	@SerializedName("icdCode")
	public String icdCode;

	@SerializedName("icdName")
	public String icdName;

	@SerializedName("id")
	public Long id;

	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;

	public void setConsultationId(Long consultationId){
		this.consultationId = consultationId;
	}

	public Long getConsultationId(){
		return consultationId;
	}

	public void setDiagnosis(String diagnosis){
		this.diagnosis = diagnosis;
	}

	public String getDiagnosis(){
		return diagnosis;
	}

	public void setIcdCode(String icdCode){
		this.icdCode = icdCode;
	}

	public String getIcdCode(){
		return icdCode;
	}

	public void setIcdName(String icdName){
		this.icdName = icdName;
	}

	public String getIcdName(){
		return icdName;
	}

	/**
	 * Accepts null, so getId can return null, and unboxing it into a long needs a null check
	 * first.
	 */
	public void setId(Long id){
		this.id = id;
	}

	public Long getId(){
		return id;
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
