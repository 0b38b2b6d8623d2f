/*
 * Models one doctor-list entry as a Room row whose public fields are the columns, read and written
 * through plain getters and setters. Because the numbers are Long and Integer objects, Room maps
 * those columns as nullable. Code that unboxes a getter result such as getStatus() into an int
 * throws NullPointerException when the value is missing.
 */
package lib.milvik.db.entity.doctorlist;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A doctor of the doctor list, a row of doctor_list and also the element the server sends.
 * Every field is boxed, so a value the server leaves out stays null.
 */
@Entity(tableName = "doctor_list")
public class DoctorListEntity {
    @PrimaryKey
    public Long id;
    public Long createdDate;
    public Long createdBy;
    public Long updatedDate;
    public Long updatedBy;
    public Integer countryId;
    public Integer langId;
    public Integer status;
    public String doctorName;
    public String qualification;
    public String description;
    public String specialization;
    /**
     * languagesKnown is one text value, not a list, and any splitting is left to its readers.
     */
    public String languagesKnown;
    /**
     * Stored as text exactly as given; the class does not check or rewrite the address.
     */
    public String imageUrl;

    public Long getId() {
        return id;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public Long getUpdatedDate() {
        return updatedDate;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getLangId() {
        return langId;
    }

    /**
     * Returns null rather than 0 for a missing status, so comparisons need equals or a null check,
     * because == compares Integer objects by reference.
     */
    public Integer getStatus() {
        return status;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getQualification() {
        return qualification;
    }

    public String getDescription() {
        return description;
    }

    public String getSpecialization() {
        return specialization;
    }

    public String getLanguagesKnown() {
        return languagesKnown;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setLangId(Integer langId) {
        this.langId = langId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public void setLanguagesKnown(String languagesKnown) {
        this.languagesKnown = languagesKnown;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
