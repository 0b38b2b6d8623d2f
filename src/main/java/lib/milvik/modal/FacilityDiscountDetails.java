/*
 * Holds one discount entry for a health facility: its value and description text, the facility and
 * language ids it belongs to, a status and audit stamps. It is Parcelable so Facility can carry a
 * list of these entries in a parcel. The no-argument constructor leaves every field at zero or
 * null for the setters to fill, and the Parcel constructor restores an entry written by
 * writeToParcel.
 */
package lib.milvik.modal;

import android.os.Parcel;
import android.os.Parcelable;

public class FacilityDiscountDetails implements Parcelable {

    /**
     * id is an int while the facility and language ids are longs, and the parcel code writes each
     * one at that width.
     */
    public int id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    /**
     * Points back to the owning facility by id; Facility itself keeps these entries in its
     * discountDetails list.
     */
    public long healthFacilityId;
    public long langId;
    /**
     * The discount value is kept as text, so any parsing or formatting into a number is left to
     * the caller.
     */
    public String discountValue;
    public String discountDescription;
    public int status;

    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten fields are written in a fixed order: int id, six longs, two strings, then int
        // status. The Parcel constructor must read the same types in the same order, since a
        // Parcel carries no field names.
        dest.writeInt(this.id);
        dest.writeLong(this.createdDate);
        dest.writeLong(this.createdBy);
        dest.writeLong(this.updatedDate);
        dest.writeLong(this.updatedBy);
        dest.writeLong(this.healthFacilityId);
        dest.writeLong(this.langId);
        dest.writeString(this.discountValue);
        dest.writeString(this.discountDescription);
        dest.writeInt(this.status);
    }

    /**
     * Lets callers build an empty entry and fill it through setters, alongside the Parcel
     * constructor used when rebuilding.
     */
    public FacilityDiscountDetails() {
    }

    /**
     * Mirrors writeToParcel read for read; an int read where a long was written would shift every
     * field after it.
     */
    public FacilityDiscountDetails(Parcel in) {
        this.id = in.readInt();
        this.createdDate = in.readLong();
        this.createdBy = in.readLong();
        this.updatedDate = in.readLong();
        this.updatedBy = in.readLong();
        this.healthFacilityId = in.readLong();
        this.langId = in.readLong();
        this.discountValue = in.readString();
        this.discountDescription = in.readString();
        this.status = in.readInt();
    }

    /**
     * Facility passes this CREATOR to createTypedArrayList to rebuild its discount list, and
     * Android uses it for arrays through newArray.
     */
    public static final Parcelable.Creator<FacilityDiscountDetails> CREATOR = new Parcelable.Creator<FacilityDiscountDetails>() {
        @Override
        public FacilityDiscountDetails createFromParcel(Parcel source) {
            return new FacilityDiscountDetails(source);
        }

        @Override
        public FacilityDiscountDetails[] newArray(int size) {
            return new FacilityDiscountDetails[size];
        }
    };
}
