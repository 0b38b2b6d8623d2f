package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the doctor who handled a consultation. userId is boxed and stays null when the
 * payload omits it.
 */
public class Doctor{

	@SerializedName("userId")
	public Long userId;

	@SerializedName("createdDate")
	public long createdDate;

	@SerializedName("createdBy")
	public long createdBy;

	@SerializedName("updatedDate")
	public long updatedDate;

	@SerializedName("updatedBy")
	public long updatedBy;

	@SerializedName("userStatus")
	public int userStatus;

	@SerializedName("userEmail")
	public String userEmail;

	@SerializedName("userName")
	public String userName;

	@SerializedName("userFirstName")
	public String userFirstName;

	@SerializedName("userLastName")
	public String userLastName;

	@SerializedName("userAvailability")
	public boolean userAvailability;

	@SerializedName("userMobile")
	public String userMobile;

	@SerializedName("fullName")
	public String fullName;

	public boolean isUserAvailability(){
		return userAvailability;
	}
}
