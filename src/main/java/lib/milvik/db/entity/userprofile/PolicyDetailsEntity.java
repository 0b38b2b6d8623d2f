/*
 * Holds one row of the Room table policy_details: a policy's name, description, price, hotline
 * number, partner country id, two integer status fields and creation and update audit values. Room
 * reads and writes the public fields as columns of the same name, and the getters and setters are
 * direct accessors for those same fields.
 */
package lib.milvik.db.entity.userprofile;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "policy_details")
public class PolicyDetailsEntity {
    /**
     * Room needs this key; autoGenerate is off, so the caller assigns id, and an unset value is 0.
     */
    @PrimaryKey
    public long id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    public String policyName;
    /**
     * The price is a double, so a value such as 0.1 is held in binary floating point and may not
     * come back as an exact decimal after arithmetic.
     */
    public double policyPrice;
    public int status;
    public String policyDescription;
    public int statusId;
    /**
     * partnerCountryId is a plain long with no foreign key declared, so Room does not check it
     * against any other table.
     */
    public long partnerCountryId;
    public String hotlineNumber;

    public long getCreatedBy() {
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

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
