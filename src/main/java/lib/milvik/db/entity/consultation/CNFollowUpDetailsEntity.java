/*
 * Represents the follow-up record of a consultation as a Room row, with each public field a column
 * and each getter and setter a direct read or write of that field. The row joins to its
 * consultation only through consultationId, which the database does not check.
 */
package lib.milvik.db.entity.consultation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The follow-up of a consultation, a row of cn_followup_details, keyed to the consultation by
 * consultationId.
 */
@Entity(tableName = "cn_followup_details")
public class CNFollowUpDetailsEntity {
    @PrimaryKey
    public long id;
    public long consultationId;
    /**
     * followedTreatment and conditionImproved are int columns, so they accept any integer, and the
     * class puts no limit on them.
     */
    public int followedTreatment;
    public int conditionImproved;
    public String recommendation;
    /**
     * outcome and outcomeComment are separate nullable text columns, so either can be null while
     * the other is set.
     */
    public String outcome;
    public String outcomeComment;
    /**
     * No range is enforced, so any integer is stored as given. An unset score reads as 0, which
     * cannot be told apart from a real score of 0.
     */
    public int customerSatisfactionScore;
    public String notes;
    public int status;
    public int statusId;

    public long getId() {
        return id;
    }

    public long getConsultationId() {
        return consultationId;
    }

    public int getFollowedTreatment() {
        return followedTreatment;
    }

    public int getConditionImproved() {
        return conditionImproved;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public String getOutcome() {
        return outcome;
    }

    public String getOutcomeComment() {
        return outcomeComment;
    }

    public int getCustomerSatisfactionScore() {
        return customerSatisfactionScore;
    }

    public String getNotes() {
        return notes;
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

    public void setFollowedTreatment(int followedTreatment) {
        this.followedTreatment = followedTreatment;
    }

    public void setConditionImproved(int conditionImproved) {
        this.conditionImproved = conditionImproved;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public void setOutcomeComment(String outcomeComment) {
        this.outcomeComment = outcomeComment;
    }

    public void setCustomerSatisfactionScore(int customerSatisfactionScore) {
        this.customerSatisfactionScore = customerSatisfactionScore;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
