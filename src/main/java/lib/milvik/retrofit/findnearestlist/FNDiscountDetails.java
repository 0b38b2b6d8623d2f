/*
 * Holds one discount entry that Gson fills from a JSON object whose keys match the @SerializedName
 * values, and FindNearestList keeps a list of these for each facility. All numeric fields are
 * primitives, so a key that is missing or null leaves 0, which cannot be told apart from a real 0,
 * while the two String fields stay null.
 */
package lib.milvik.retrofit.findnearestlist;

import com.google.gson.annotations.SerializedName;

public class FNDiscountDetails {

    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("createdDate")
    public long createdDate;

    @SerializedName("discountDescription")
    public String discountDescription;

    @SerializedName("discountValue")
    public String discountValue;

    @SerializedName("healthFacilityId")
    public long healthFacilityId;

    /**
     * id is an int, unlike the long fields around it, so a JSON id above 2147483647 does not fit
     * it.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("langId")
    public long langId;

    @SerializedName("status")
    public int status;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("updatedDate")
    public long updatedDate;


    /**
     * The explicit no-argument constructor lets Gson build the object through it, so the fields
     * start at their Java defaults before any JSON values are set.
     */
    public FNDiscountDetails() {
    }


    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    /**
     * The discount value is text, so any arithmetic on it needs parsing first, e.g. "10" becomes
     * 10.
     */
    public String getDiscountValue() {
        return discountValue;
    }

    public long getHealthFacilityId() {
        return healthFacilityId;
    }

    public int getId() {
        return id;
    }

    public long getLangId() {
        return langId;
    }

    public int getStatus() {
        return status;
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

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setHealthFacilityId(long healthFacilityId) {
        this.healthFacilityId = healthFacilityId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLangId(long langId) {
        this.langId = langId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public String toString() {
        // Lists only the id, facility, language, value, description and status; the four created
        // and updated fields are left out of the text.
        return "FNDiscountDetails{" +
                "id=" + id +
                ", healthFacilityId=" + healthFacilityId +
                ", langId=" + langId +
                ", discountValue='" + discountValue + '\'' +
                ", discountDescription='" + discountDescription + '\'' +
                ", status=" + status +
                '}';
    }
}
