/*
 * Carries a device token, a phone number and a record id, which Gson writes to or reads from JSON
 * under the keys in @SerializedName.
 */
package lib.milvik.retrofit.firebasenotification;

import com.google.gson.annotations.SerializedName;

public class FBRegistrationUpdateDetails {

    @SerializedName("deviceToken")
    public String deviceToken;

    /**
     * A primitive long, so an id absent from the JSON reads as 0.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("phoneNumber")
    public String phoneNumber;


    public String getDeviceToken() {
        return deviceToken;
    }

    public long getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
