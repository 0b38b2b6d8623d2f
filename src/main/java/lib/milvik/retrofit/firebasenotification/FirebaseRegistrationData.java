/*
 * Holds a user record with its device token, names, contact fields, status and a list of
 * UserMetaList key-value entries, mapped to JSON keys by @SerializedName for Gson. Every field is
 * a boxed or reference type, so any key missing from the JSON leaves its field null rather than 0
 * or false. Under Gson's default settings, null fields are also left out when the object is
 * written back to JSON.
 */
package lib.milvik.retrofit.firebasenotification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirebaseRegistrationData {

    /**
     * Set to null explicitly, which matches the Java default, so an absent userMetaList key gives
     * null, not an empty list.
     */
    @SerializedName("userMetaList")
    public List<UserMetaList> userMetaList = null;

    @SerializedName("createdBy")
    public Long createdBy;

    @SerializedName("createdDate")
    public Long createdDate;

    @SerializedName("deviceToken")
    public String deviceToken;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("updatedBy")
    public Long updatedBy;

    @SerializedName("updatedDate")
    public Long updatedDate;

    /**
     * A Boolean with three states: true, false, or null when not sent; assigning a null result of
     * the getter to a boolean throws NullPointerException.
     */
    @SerializedName("userAvailability")
    public Boolean userAvailability;

    @SerializedName("userEmail")
    public String userEmail;

    @SerializedName("userFirstName")
    public String userFirstName;

    /**
     * userId is a Long here while UserMetaList.userId is an Integer, so
     * Long.valueOf(7).equals(Integer.valueOf(7)) is false; equal ids match only after both are
     * brought to one type, e.g. with longValue().
     */
    @SerializedName("userId")
    public Long userId;

    @SerializedName("userLastName")
    public String userLastName;

    @SerializedName("userMobile")
    public String userMobile;

    @SerializedName("userName")
    public String userName;

    @SerializedName("userStatus")
    public Long userStatus;

    /**
     * The no-argument constructor gives Gson a way to create the object normally, so the field
     * initializer above runs before any JSON values are set.
     */
    public FirebaseRegistrationData() {

    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getFullName() {
        return fullName;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public Long getUpdatedDate() {
        return updatedDate;
    }

    public Boolean getUserAvailability() {
        return userAvailability;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public List<UserMetaList> getUserMetaList() {
        return userMetaList;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public Long getUserStatus() {
        return userStatus;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserAvailability(Boolean userAvailability) {
        this.userAvailability = userAvailability;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setUserMetaList(List<UserMetaList> userMetaList) {
        this.userMetaList = userMetaList;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(Long userStatus) {
        this.userStatus = userStatus;
    }
}
