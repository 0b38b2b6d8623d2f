/*
 * Describes one health facility as Gson reads it from JSON, with its location, contact details,
 * work hours and a nested list of FNDiscountDetails under facilityDiscountList. Gson matches each
 * @SerializedName key to its public field by reflection, and the getters and setters touch those
 * fields directly, with no checks or copies. Primitive fields fall back to 0 and object fields to
 * null when a key is absent.
 */
package lib.milvik.retrofit.findnearestlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindNearestList {

    @SerializedName("address")
    public String address;

    @SerializedName("area")
    public String area;

    @SerializedName("city")
    public String city;

    @SerializedName("contactInfo")
    public String contactInfo;

    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("createdDate")
    public long createdDate;

    @SerializedName("description")
    public String description;

    /**
     * The percentage is text, so it is kept as sent and needs parsing before any calculation.
     */
    @SerializedName("discountPercentage")
    public String discountPercentage;

    /**
     * When the key is absent this stays null rather than empty, so a loop over it must handle
     * null; an empty JSON array gives an empty list.
     */
    @SerializedName("facilityDiscountList")
    public List<FNDiscountDetails> facilityDiscountList;

    @SerializedName("healthFacilityTypeId")
    public int healthFacilityTypeId;

    /**
     * id is a boxed Long, so it can be null when the key is missing, whereas the int and long
     * fields default to 0; unboxing a null id into a long throws NullPointerException.
     */
    @SerializedName("id")
    public Long id;

    /**
     * Coordinates are kept as strings, so numeric use needs parsing, e.g.
     * Double.parseDouble("12.97") gives 12.97, and a blank or null value makes that parse throw.
     */
    @SerializedName("lat")
    public String lat;

    @SerializedName("lng")
    public String lng;

    @SerializedName("name")
    public String name;

    @SerializedName("status")
    public int status;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("updatedDate")
    public long updatedDate;

    @SerializedName("workHours")
    public String workHours;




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

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<FNDiscountDetails> getFacilityDiscountList() {
        return facilityDiscountList;
    }

    public int getHealthFacilityTypeId() {
        return healthFacilityTypeId;
    }

    public Long getId() {
        return id;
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

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    /**
     * Stores the given list by reference, so later changes to the caller's list show up here.
     */
    public void setFacilityDiscountList(List<FNDiscountDetails> facilityDiscountList) {
        this.facilityDiscountList = facilityDiscountList;
    }

    public void setHealthFacilityTypeId(int healthFacilityTypeId) {
        this.healthFacilityTypeId = healthFacilityTypeId;
    }

    public void setId(Long id) {
        this.id = id;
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
}
