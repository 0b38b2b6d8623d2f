/*
 * Holds one consultation's record: reason, notes, diagnoses, prescriptions, doctor, status and a
 * satisfaction score, keyed by consultationId and stamped with date. The constructor sets only
 * date and id. Every other public field stays null or zero until a setter or a direct field write
 * fills it. compareTo orders records by date with the largest first, and toString gives a short
 * line with id, reason and status.
 */
package lib.milvik.modal;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.MiscHelpers;

public class ConsultationNotes implements Comparable<ConsultationNotes> {

    public long consultationId;
    /**
     * Both lists are stored by reference through their setters, so a change to the caller's list
     * is visible through this object.
     */
    public List<String> diagnosis;
    public String medicationNotes;
    public String doctorName;
    /**
     * date is the only sort key. A larger value sorts earlier, and two records with the same date
     * compare as equal whatever their ids.
     */
    public long date;
    public List<String> medicalPrescriptionList;
    public String consultationReason;
    public String consultationNotes;
    public int statusId;
    public int customerSatisfactionScore;

    public ConsultationNotes(long date, long consultationId) {
        this.date = date;
        this.consultationId = consultationId;
    }

    public long getConsultationId() {
        return consultationId;
    }

    public String getConsultationNotes() {
        return consultationNotes;
    }

    public String getConsultationReason() {
        return consultationReason;
    }

    public int getCustomerSatisfactionScore() {
        return customerSatisfactionScore;
    }

    public long getDate() {
        return date;
    }

    public List<String> getDiagnosis() {
        return diagnosis;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public List<String> getMedicalPrescriptionList() {
        return medicalPrescriptionList;
    }

    public String getMedicationNotes() {
        return medicationNotes;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setConsultationId(long consultationId) {
        this.consultationId = consultationId;
    }

    public void setConsultationNotes(String consultationNotes) {
        this.consultationNotes = consultationNotes;
    }

    public void setConsultationReason(String consultationReason) {
        this.consultationReason = consultationReason;
    }

    public void setCustomerSatisfactionScore(int customerSatisfactionScore) {
        this.customerSatisfactionScore = customerSatisfactionScore;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDiagnosis(List<String> diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setMedicalPrescriptionList(List<String> medicalPrescriptionList) {
        this.medicalPrescriptionList = medicalPrescriptionList;
    }

    public void setMedicationNotes(String medicationNotes) {
        this.medicationNotes = medicationNotes;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public String toString() {
        // Only id, reason and status go into the text, so notes, diagnoses and prescriptions never
        // appear in this string.
        return MiscHelpers.newBuilderWith("Created Consultation Notes Id- ").append(consultationId).append(" Reason- ").append(consultationReason).append(" StatusId- ").append(statusId).toString();
    }

    // Orders notes by date, newest first.
    @Override
    public int compareTo(@NonNull ConsultationNotes o) {
        // The two dates are boxed and compared, then the sign is inverted. For dates 200 and 100,
        // compare is positive and the method returns -1, so the 200 record sorts before the 100
        // one. Equal dates return 0, so a stable sort keeps their input order.
        int compare = new Long(date).compareTo(new Long(o.getDate()));
        if (compare > 0)
            return -1;
        if (compare == 0)
            return 0;
        return 1;
    }
}
