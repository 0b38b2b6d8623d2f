/*
 * Holds one coverage policy as Gson decodes it: name, description, price, hotline number, a
 * partner country id, and audit and status values. It is reached as the bimaPolicy field of
 * CustomerCoveragePolicies, and its accessors only pass the public fields through.
 */
package lib.milvik.retrofit.userprofile;

import com.google.gson.annotations.SerializedName;

public class PolicyDetails {

    @SerializedName("status")
    public int status;
    /**
     * createdBy and updatedBy are int here, not long as in the other models. A JSON value outside
     * the int range therefore makes Gson throw while decoding rather than truncate the number.
     */
    @SerializedName("updatedBy")
    public int updatedBy;
    /**
     * hotlineNumber is kept as a String, so formatting such as a leading plus or leading zeros
     * passes through unchanged.
     */
    @SerializedName("hotlineNumber")
    public String hotlineNumber;
    @SerializedName("createdBy")
    public int createdBy;
    @SerializedName("policyDescription")
    public String policyDescription;
    /**
     * The price is a binary double, so decimal amounts such as 0.1 are held only approximately,
     * and a missing key gives 0.0.
     */
    @SerializedName("policyPrice")
    public double policyPrice;
    @SerializedName("id")
    public long id;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("policyName")
    public String policyName;
    @SerializedName("partnerCountryId")
    public long partnerCountryId;
    @SerializedName("updatedDate")
    public long updatedDate;
    /**
     * statusId sits beside status as a separate int key, and both read 0 when absent.
     */
    @SerializedName("statusId")
    public int statusId;

    public int getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getHotlineNumber() {
        return hotlineNumber;
    }

    public long getId() {
        return id;
    }

    public long getPartnerCountryId() {
        return partnerCountryId;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public String getPolicyName() {
        return policyName;
    }

    public double getPolicyPrice() {
        return policyPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setHotlineNumber(String hotlineNumber) {
        this.hotlineNumber = hotlineNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPartnerCountryId(long partnerCountryId) {
        this.partnerCountryId = partnerCountryId;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicyPrice(double policyPrice) {
        this.policyPrice = policyPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
