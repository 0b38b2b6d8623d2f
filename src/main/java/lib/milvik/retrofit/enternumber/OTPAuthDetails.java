/*
 * Carries the JSON fields of a one-time-password exchange, mapping each key named in
 * @SerializedName onto a public field that Gson reads or writes by reflection, while the getters
 * and setters reach the same fields. Every field is a String, so a key that is absent stays null.
 */
package lib.milvik.retrofit.enternumber;

import com.google.gson.annotations.SerializedName;

public class OTPAuthDetails {

    @SerializedName("authToken")
    public String authToken;

    @SerializedName("otp")
    public String otpCode;

    @SerializedName("isNewCustomer")
    public String isNewCustomer;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("uuid")
    public String uuid;

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Returned as text rather than as a boolean, so a check on it compares strings.
     */
    public String getIsNewCustomer() {
        return isNewCustomer;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setIsNewCustomer(String isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // A null field prints inside quotes, e.g. authToken='null', which reads the same as the
        // literal text null.
        return "OTPAuthDetails{" +
                "authToken='" + authToken + '\'' +
                ", otpCode='" + otpCode + '\'' +
                ", isNewCustomer='" + isNewCustomer + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
