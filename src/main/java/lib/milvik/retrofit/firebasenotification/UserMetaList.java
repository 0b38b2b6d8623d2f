/*
 * Represents one metadata entry of a user, a metaKey and metaValue pair with status and audit
 * fields, which Gson reads and writes through the @SerializedName keys; FirebaseRegistrationData
 * holds a list of these. All fields are boxed or String, so any key that is not sent stays null.
 */
package lib.milvik.retrofit.firebasenotification;

import com.google.gson.annotations.SerializedName;

public class UserMetaList {

    @SerializedName("createdBy")
    public Long createdBy;

    @SerializedName("createdDate")
    public Long createdDate;

    @SerializedName("metaKey")
    public String metaKey;

    @SerializedName("metaValue")
    public String metaValue;

    @SerializedName("status")
    public Integer status;

    @SerializedName("updatedBy")
    public Long updatedBy;

    @SerializedName("updatedDate")
    public Long updatedDate;

    /**
     * userId is an Integer, narrower than the Long userId of FirebaseRegistrationData, so a JSON
     * value above 2147483647 does not fit here even though it fits there.
     */
    @SerializedName("userId")
    public Integer userId;

    public Long getCreatedBy() {
        return createdBy;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public String getMetaKey() {
        return metaKey;
    }

    public String getMetaValue() {
        return metaValue;
    }

    /**
     * Returns a boxed Integer that is null when status was not sent, so unboxing it to an int
     * throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public Long getUpdatedDate() {
        return updatedDate;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setMetaKey(String metaKey) {
        this.metaKey = metaKey;
    }

    public void setMetaValue(String metaValue) {
        this.metaValue = metaValue;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
