/*
 * Holds the presenting-complaint section of a consultation note, which Gson reads from JSON and
 * nests under CNDetails.currentComplaintDetails. Text fields end up null when missing, and id,
 * consultationId, status and statusId end up 0.
 */
package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

public class CurrentComplaintDetails{

	@SerializedName("comments")
	public String comments;

	/**
	 * Primitive long read from its own key, so absence gives 0; it is not checked against the
	 * parent record.
	 */
	@SerializedName("consultationId")
	public long consultationId;

	@SerializedName("currentComplaint")
	public String currentComplaint;

	@SerializedName("id")
	public long id;

	/**
	 * milvikProtocol and situationType are free strings, and no list of allowed values is checked
	 * here.
	 */
	@SerializedName("milvikProtocol")
	public String milvikProtocol;

	@SerializedName("situationType")
	public String situationType;

	/**
	 * status and statusId are separate ints; neither is computed from the other.
	 */
	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;

	public void setComments(String comments){
		this.comments = comments;
	}

	public String getComments(){
		return comments;
	}

	public void setConsultationId(long consultationId){
		this.consultationId = consultationId;
	}

	public long getConsultationId(){
		return consultationId;
	}

	public void setCurrentComplaint(String currentComplaint){
		this.currentComplaint = currentComplaint;
	}

	public String getCurrentComplaint(){
		return currentComplaint;
	}

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}

	public void setMilvikProtocol(String milvikProtocol){
		this.milvikProtocol = milvikProtocol;
	}

	public String getMilvikProtocol(){
		return milvikProtocol;
	}

	public void setSituationType(String situationType){
		this.situationType = situationType;
	}

	public String getSituationType(){
		return situationType;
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
