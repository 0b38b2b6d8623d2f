/*
 * Stores one doctor as a Room row keyed on userId, with public fields as columns and getters and
 * setters that pass values through unchanged. Because the key is the doctor's own user id, saving
 * the same doctor again targets the same row rather than adding a new one. What then happens
 * depends on the conflict strategy of the DAO call that writes it.
 */
package lib.milvik.db.entity.consultation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The doctor of a consultation, a row of cn_doctor_details, keyed on the doctor's userId.
 */
@Entity(tableName = "cn_doctor_details")
public class CNDoctorEntity {
    @PrimaryKey
    public long userId;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    public int userStatus;
    public String userEmail;
    public String userName;
    public String userFirstName;
    public String userLastName;
    /**
     * Room stores this boolean as an integer column, 0 for false and 1 for true.
     */
    public boolean userAvailability;
    public String userMobile;
    /**
     * fullName is stored on its own and is not built here from userFirstName and userLastName, so
     * updating those names leaves it unchanged.
     */
    public String fullName;

    public long getUserId() {
        return userId;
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

    public int getUserStatus() {
        return userStatus;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public boolean isUserAvailability() {
        return userAvailability;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getFullName() {
        return fullName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    /**
     * Only changes the object; the stored row keeps its old value until the entity is written back
     * through a DAO.
     */
    public void setUserAvailability(boolean userAvailability) {
        this.userAvailability = userAvailability;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
