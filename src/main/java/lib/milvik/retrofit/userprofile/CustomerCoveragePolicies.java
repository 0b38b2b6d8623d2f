/*
 * Decodes, through Gson, one link between a customer and a coverage policy. It carries ids for the
 * customer, the policy and the purchasing user, plus the full nested policy record. Fields are
 * public and matched to JSON keys through @SerializedName, and the getters and setters only pass
 * the same fields through. No equals, hashCode or toString is defined, so instances compare by
 * identity and print in the default Object form.
 */
package lib.milvik.retrofit.userprofile;

import com.google.gson.annotations.SerializedName;

public class CustomerCoveragePolicies {

    /**
     * The nested PolicyDetails is decoded from the same JSON and is null when the key is absent,
     * while policyId, a plain long, reads 0 in that case.
     */
    @SerializedName("bimaPolicy")
    public PolicyDetails bimaPolicy;
    @SerializedName("status")
    public int status;
    @SerializedName("updatedBy")
    public long updatedBy;
    @SerializedName("createdBy")
    public long createdBy;
    @SerializedName("id")
    public long id;
    @SerializedName("updatedDate")
    public long updatedDate;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("statusId")
    public int statusId;
    @SerializedName("policyId")
    public long policyId;
    @SerializedName("customerId")
    public long customerId;
    @SerializedName("subscription_id")
    public String subscription_id;
    @SerializedName("purchaserUserId")
    public long purchaserUserId;

    public PolicyDetails getBimaPolicy() {
        return bimaPolicy;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getId() {
        return id;
    }

    public long getPolicyId() {
        return policyId;
    }

    public long getPurchaserUserId() {
        return purchaserUserId;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setBimaPolicy(PolicyDetails bimaPolicy) {
        this.bimaPolicy = bimaPolicy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public void setPurchaserUserId(long purchaserUserId) {
        this.purchaserUserId = purchaserUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
