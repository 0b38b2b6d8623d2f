/*
 * Maps one diagnosis record onto a Room row, with each column a public field and a getter and
 * setter that pass it through unchanged.
 */
package lib.milvik.db.entity.consultation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A diagnosis given in a consultation, a row of cn_diagnosis_details, keyed to the consultation
 * by consultationId.
 */
@Entity(tableName = "cn_diagnosis_details")
public class CNDiagnosisEntity {
    @PrimaryKey
    public long id;
    /**
     * Held by value only, with no foreign key or index declared, so the database neither checks it
     * nor removes these rows together with the consultation.
     */
    public long consultationId;
    public String diagnosis;
    /**
     * icdCode and icdName are two independent strings, and setting one does not update the other.
     */
    public String icdCode;
    public String icdName;
    public int status;
    public int statusId;

    public long getId() {
        return id;
    }

    public long getConsultationId() {
        return consultationId;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getIcdCode() {
        return icdCode;
    }

    public String getIcdName() {
        return icdName;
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

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
