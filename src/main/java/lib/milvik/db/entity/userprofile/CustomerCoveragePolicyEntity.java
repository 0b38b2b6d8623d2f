/*
 * Describes one row of the Room table customer_policy_details, linking a customer and a purchasing
 * user to a policy by numeric ids, with creation and update audit values, two integer status
 * fields and a subscription id string. Room maps each public field to a column of the same name,
 * and the getters and setters read and write those same fields, so either route changes the same
 * state.
 */
package lib.milvik.db.entity.userprofile;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "customer_policy_details")
public class CustomerCoveragePolicyEntity {

    /**
     * autoGenerate is not set, so callers must assign id before inserting; an unset id stays 0,
     * and two rows sharing an id collide on the primary key.
     */
    @PrimaryKey
    public long id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    public long customerId;
    public long purchaserUserId;
    public long policyId;
    public int status;
    /**
     * This is the only reference-typed field, so it defaults to null and is stored as a nullable
     * text column, while the long and int fields default to 0.
     */
    public String subscription_id;
    public int statusId;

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

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, but null gets no special handling, so an unset
        // subscription id prints as subscription_id='null', the same as the four-letter text null.
        return "CustomerCoveragePolicyEntity{" +
                "id=" + id +
                ", createdDate=" + createdDate +
                ", createdBy=" + createdBy +
                ", updatedDate=" + updatedDate +
                ", updatedBy=" + updatedBy +
                ", customerId=" + customerId +
                ", purchaserUserId=" + purchaserUserId +
                ", policyId=" + policyId +
                ", status=" + status +
                ", subscription_id='" + subscription_id + '\'' +
                ", statusId=" + statusId +
                '}';
    }
}
