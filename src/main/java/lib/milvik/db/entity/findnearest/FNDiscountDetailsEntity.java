/*
 * Holds one discount as a plain object with public fields and pass-through getters and setters. It
 * carries no Room annotations, so any conversion to and from storage happens outside it.
 */
package lib.milvik.db.entity.findnearest;

/**
 * A discount a facility offers. Not a table of its own: FNListEntity keeps its list as JSON.
 */
public class FNDiscountDetailsEntity {
    /**
     * id is an int while the other ids here are long, so it cannot hold values above
     * Integer.MAX_VALUE.
     */
    public int id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    /**
     * The owning facility's id, held by value; nothing here checks that it matches the facility
     * whose list contains this discount.
     */
    public long healthFacilityId;
    public long langId;
    /**
     * discountValue is text, so it is not parsed as a number here and any format is kept as given.
     */
    public String discountValue;
    public String discountDescription;
    /**
     * An int that reads 0 when unset, and the class gives its values no meaning.
     */
    public int status;

    public int getId() {
        return id;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public long getHealthFacilityId() {
        return healthFacilityId;
    }

    public long getLangId() {
        return langId;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public int getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setHealthFacilityId(long healthFacilityId) {
        this.healthFacilityId = healthFacilityId;
    }

    public void setLangId(long langId) {
        this.langId = langId;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
