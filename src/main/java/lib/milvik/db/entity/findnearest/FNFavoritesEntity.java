/*
 * Stores a favourite facility as a Room row, each public field a column, with getters and setters
 * that pass values through. Room builds objects from the single constructor, matching its
 * parameters to fields by name, then fills the remaining columns through the public fields or
 * setters. A favourite created by hand gets only the seven constructor values, and every other
 * String stays null and every other number 0 until a setter is called.
 */
package lib.milvik.db.entity.findnearest;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A facility the customer marked as favourite, a row of facility_favorites.
 */
@Entity(tableName = "facility_favorites")
public class FNFavoritesEntity {
    @PrimaryKey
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
    /**
     * discountPercentage is text, so no range or numeric format is enforced.
     */
    public String discountPercentage;
    /**
     * Coordinates are kept as strings and must be parsed before any distance math, so a malformed
     * value fails only when parsed, not when stored.
     */
    public String lat;
    public String lng;
    public String language;

    /**
     * Parameter names must stay equal to the field names, because Room matches them by name when
     * it uses this constructor to read rows.
     */
    public FNFavoritesEntity(Long id, String name, int healthFacilityTypeId, String address, String city,
            String lat, String lng) {
        this.id = id;
        this.name = name;
        this.healthFacilityTypeId = healthFacilityTypeId;
        this.address = address;
        this.city = city;
        this.lat = lat;
        this.lng = lng;
    }

    public Long getId() {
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

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getHealthFacilityTypeId() {
        return healthFacilityTypeId;
    }

    public int getStatus() {
        return status;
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

    public String getWorkHours() {
        return workHours;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The constructor already sets id, so calling this afterwards moves the favourite to a
     * different key for later Room update or delete calls.
     */
    public void setId(Long id) {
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

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHealthFacilityTypeId(int healthFacilityTypeId) {
        this.healthFacilityTypeId = healthFacilityTypeId;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
