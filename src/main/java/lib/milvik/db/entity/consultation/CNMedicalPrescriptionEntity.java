/*
 * Keeps one prescribed medicine as a Room row whose public fields are the columns, with getters
 * and setters that copy values in and out unchecked. Amounts come in pairs of a number and a text
 * unit, such as duration with durationUnit and quantity with quantityUnit. Nothing ties the number
 * to its unit or converts between units.
 */
package lib.milvik.db.entity.consultation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A medicine prescribed in a consultation, a row of cn_medical_prescription_details. dosage is
 * the only nullable number.
 */
@Entity(tableName = "cn_medical_prescription_details")
public class CNMedicalPrescriptionEntity {
    @PrimaryKey
    public long id;
    public long consultationId;
    public String medicineName;
    /**
     * A plain int, so an unset duration reads as 0, the same as an explicit zero.
     */
    public int duration;
    public String durationUnit;
    /**
     * Callers must check for null before unboxing: assigning a null getDosage() result to a double
     * throws NullPointerException.
     */
    public Double dosage;
    public String dosageUnit;
    public int quantity;
    public String quantityUnit;
    /**
     * quantityFreq is free text and is neither parsed nor checked here.
     */
    public String quantityFreq;
    public String recommendation;
    public int status;
    public int statusId;

    public long getId() {
        return id;
    }

    public long getConsultationId() {
        return consultationId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public Double getDosage() {
        return dosage;
    }

    public String getDosageUnit() {
        return dosageUnit;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public String getQuantityFreq() {
        return quantityFreq;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setConsultationId(long consultationId) {
        this.consultationId = consultationId;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    /**
     * Accepts null, which clears the stored dosage the next time the row is written.
     */
    public void setDosage(Double dosage) {
        this.dosage = dosage;
    }

    public void setDosageUnit(String dosageUnit) {
        this.dosageUnit = dosageUnit;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setQuantityFreq(String quantityFreq) {
        this.quantityFreq = quantityFreq;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
