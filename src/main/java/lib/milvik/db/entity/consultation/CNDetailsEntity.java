/*
 * Holds one consultation record as a Room row whose public fields are the columns, read and
 * written by getters and setters that pass values through with no checks. Every number is a
 * primitive, so Room makes those columns NOT NULL and an unset number reads back as 0. Only the
 * four text fields can hold null. Links to other records are plain ids such as
 * consultationRequestId, doctorId, forCustomerId and forPolicyId, and no foreign key is declared,
 * so the database does not check that they exist.
 */
package lib.milvik.db.entity.consultation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One consultation of the customer's history, a row of cn_main_details. Each public field is a
 * column of the same name, so renaming a field changes the schema.
 */
@Entity(tableName = "cn_main_details")
public class CNDetailsEntity {
    @PrimaryKey
    public long id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    public long consultationRequestId;
    public long doctorId;
    public long forCustomerId;
    public long userId;
    public long forPolicyId;
    /**
     * status and statusId are separate columns and nothing here derives one from the other, so
     * code that changes one must set the other itself if they are to agree.
     */
    public int status;
    /**
     * onlyHealthAdvice and communicationConsent are stored as int rather than boolean, so any
     * integer is accepted, not just 0 and 1.
     */
    public int onlyHealthAdvice;
    public String consultationNotes;
    public String medicationNotes;
    public int communicationConsent;
    public String addressability;
    public String consultationMessage;
    public int statusId;
    /**
     * Stored as a raw long like the other date columns; the class fixes no unit, so writers and
     * readers must agree on one.
     */
    public long refreshDateAndTime;

    public long getId() {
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

    public long getConsultationRequestId() {
        return consultationRequestId;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public long getForCustomerId() {
        return forCustomerId;
    }

    public long getUserId() {
        return userId;
    }

    public long getForPolicyId() {
        return forPolicyId;
    }

    public int getStatus() {
        return status;
    }

    public int getOnlyHealthAdvice() {
        return onlyHealthAdvice;
    }

    public String getConsultationNotes() {
        return consultationNotes;
    }

    public String getMedicationNotes() {
        return medicationNotes;
    }

    public int getCommunicationConsent() {
        return communicationConsent;
    }

    public String getAddressability() {
        return addressability;
    }

    public String getConsultationMessage() {
        return consultationMessage;
    }

    public int getStatusId() {
        return statusId;
    }

    public long getRefreshDateAndTime() {
        return refreshDateAndTime;
    }

    /**
     * Room update and delete match rows by primary key, so changing the id of a loaded object
     * makes a later update or delete act on a different row.
     */
    public void setId(long id) {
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

    public void setConsultationRequestId(long consultationRequestId) {
        this.consultationRequestId = consultationRequestId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setForCustomerId(long forCustomerId) {
        this.forCustomerId = forCustomerId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setForPolicyId(long forPolicyId) {
        this.forPolicyId = forPolicyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOnlyHealthAdvice(int onlyHealthAdvice) {
        this.onlyHealthAdvice = onlyHealthAdvice;
    }

    public void setConsultationNotes(String consultationNotes) {
        this.consultationNotes = consultationNotes;
    }

    public void setMedicationNotes(String medicationNotes) {
        this.medicationNotes = medicationNotes;
    }

    public void setCommunicationConsent(int communicationConsent) {
        this.communicationConsent = communicationConsent;
    }

    public void setAddressability(String addressability) {
        this.addressability = addressability;
    }

    public void setConsultationMessage(String consultationMessage) {
        this.consultationMessage = consultationMessage;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setRefreshDateAndTime(long refreshDateAndTime) {
        this.refreshDateAndTime = refreshDateAndTime;
    }
}
