/*
 * Describes a health facility: identity, audit stamps, type, location, contact, hours, discount
 * text and per-language discount rows. It is a Parcelable so Android components can pass it along.
 * Equality needs an exact id match plus case-insensitive matches on name and contact info, and
 * hashCode uses id alone so equal facilities hash alike. Natural order is distance ascending, so
 * sorting puts the nearest facility first. writeToParcel and the Parcel constructor must visit
 * fields in the same order and with the same types, because a Parcel is read by position.
 */
package lib.milvik.modal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class Facility implements Parcelable, Comparable<Facility> {
    /**
     * Boxed so it can be null. The parcel code records this with a flag byte, but equals calls
     * this.id.equals and so expects id to be set on the facility it is called on.
     */
    public Long id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    public String name;
    public String description;
    public int healthFacilityTypeId;
    public int status;
    public String address;
    public String area;
    public String city;
    public String workHours;
    public String contactInfo;
    public String discountPercentage;
    public String lat;
    public String lng;
    /**
     * Sort key for compareTo. No method here computes it; it is only set through setDistance or
     * read back from a parcel.
     */
    public double distance;
    public String language;
    /**
     * Discount rows are written as a typed list and rebuilt through
     * FacilityDiscountDetails.CREATOR, so their order survives a parcel round trip.
     */
    public List<FacilityDiscountDetails> discountDetails;

    /**
     * Only five fields are set here. contactInfo stays null, and equals then treats it as matching
     * only another null contact.
     */
    public Facility(Long id, String name, int healthFacilityTypeId, String address, String city) {
        this.id = id;
        this.name = name;
        this.healthFacilityTypeId = healthFacilityTypeId;
        this.address = address;
        this.city = city;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Facility) {
            Facility facility = (Facility) obj;
            // All three checks must hold. Ids 7 and 7, names "City Clinic" and "city clinic", and
            // two null contacts give true. The same pair with one contact set and the other null
            // gives false.
            if (this.id.equals(facility.id) && equalsIgnoreCaseOrNull(this.name, facility.getName()) && equalsIgnoreCaseOrNull(this.contactInfo, facility.getContactInfo()))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the id is hashed, so facilities that are equal always share a hash.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Two nulls count as equal and one null does not; two non-null strings are compared with
     * equalsIgnoreCase.
     */
    private static boolean equalsIgnoreCaseOrNull(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public List<FacilityDiscountDetails> getDiscountDetails() {
        return discountDetails;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public double getDistance() {
        return distance;
    }

    public int getHealthFacilityTypeId() {
        return healthFacilityTypeId;
    }

    public Long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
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

    public String getWorkHours() {
        return workHours;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountDetails(List<FacilityDiscountDetails> discountDetails) {
        this.discountDetails = discountDetails;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHealthFacilityTypeId(int healthFacilityTypeId) {
        this.healthFacilityTypeId = healthFacilityTypeId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A flag byte comes before the id. 0 means null and no long follows, and 1 means a long id
        // follows. The Parcel constructor reads that byte to decide whether to read the long.
        if (id == null)
            dest.writeByte((byte) (0));
        else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        dest.writeLong(this.createdDate);
        dest.writeLong(this.createdBy);
        dest.writeLong(this.updatedDate);
        dest.writeLong(this.updatedBy);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.healthFacilityTypeId);
        dest.writeInt(this.status);
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.city);
        dest.writeString(this.workHours);
        dest.writeString(this.contactInfo);
        dest.writeString(this.discountPercentage);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeDouble(this.distance);
        dest.writeString(this.language);
        // A null list is written as a marker that createTypedArrayList turns back into null, so an
        // unset discount list stays unset after unparcelling.
        dest.writeTypedList(this.discountDetails);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both places, or every later field would be read from the wrong bytes.
     */
    public Facility(Parcel in) {
        if (in.readByte() == 0)
            id = null;
        else
            id = in.readLong();
        this.createdDate = in.readLong();
        this.createdBy = in.readLong();
        this.updatedDate = in.readLong();
        this.updatedBy = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.healthFacilityTypeId = in.readInt();
        this.status = in.readInt();
        this.address = in.readString();
        this.area = in.readString();
        this.city = in.readString();
        this.workHours = in.readString();
        this.contactInfo = in.readString();
        this.discountPercentage = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.distance = in.readDouble();
        this.language = in.readString();
        this.discountDetails = in.createTypedArrayList(FacilityDiscountDetails.CREATOR);
    }

    /**
     * The static field Android looks up to rebuild Facility objects and arrays from a Parcel.
     */
    public static final Creator<Facility> CREATOR = new Creator<Facility>() {
        @Override
        public Facility createFromParcel(Parcel source) {
            return new Facility(source);
        }

        @Override
        public Facility[] newArray(int size) {
            return new Facility[size];
        }
    };

    @Override
    public int compareTo(@NonNull Facility o) {
        // Double.compare orders distance ascending and treats NaN as greater than every other
        // value, so NaN distances sort last. The branches only normalize the result to -1, 0 or 1;
        // distances 1.5 and 3.0 give -1. Two facilities at the same distance compare as 0 even
        // when equals is false, so sorted sets and maps keep only one of them.
        int compare = Double.compare(this.distance, o.distance);
        if(compare < 0)
            return -1;
        if(compare == 0)
            return 0;
        return 1;
    }
}
