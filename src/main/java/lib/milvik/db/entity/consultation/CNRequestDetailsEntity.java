/*
 * Holds one consultation request as a Room row, with public fields as columns and getters and
 * setters that pass values straight through. The people involved are plain ids (agentId,
 * forCustomerId, userId, policyId, doctorId), and none of them is a declared foreign key. Fields
 * such as retryCount, doctorId and declinedDoctorIds change only through the setters, and the
 * class keeps no rule on how they move together.
 */
package lib.milvik.db.entity.consultation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The request that opened a consultation, a row of cn_request_details. isEmergency is stored
 * as a number.
 */
@Entity(tableName = "cn_request_details")
public class CNRequestDetailsEntity {
    @PrimaryKey
    public long id;
    public long agentId;
    public long forCustomerId;
    public long userId;
    public long policyId;
    public int dispositionType;
    /**
     * infantAge2 is a plain int column with no unit or range fixed here, and it reads 0 when
     * unset.
     */
    public int infantAge2;
    public String consultationReason;
    public String remarks;
    public int status;
    /**
     * Any int is accepted and the class does not limit it to 0 and 1, so readers should not assume
     * those are the only values stored.
     */
    public int isEmergency;
    public String emergencyType;
    public String callDropReason;
    public long doctorId;
    /**
     * callOnDate is a raw long with no unit fixed by the class.
     */
    public long callOnDate;
    /**
     * Only a counter column: nothing here increments or caps it, so the code that retries must set
     * it.
     */
    public int retryCount;
    /**
     * priority and priorityId are independent int columns, like status and statusId, and neither
     * is derived from the other.
     */
    public int priority;
    /**
     * Kept as a single text column that the class neither parses nor checks. Anything that stores
     * several ids in it must agree with its readers on the format.
     */
    public String declinedDoctorIds;
    public int statusId;
    public int priorityId;

    public long getId() {
        return id;
    }

    public long getAgentId() {
        return agentId;
    }

    public long getForCustomerId() {
        return forCustomerId;
    }

    public long getUserId() {
        return userId;
    }

    public long getPolicyId() {
        return policyId;
    }

    public int getDispositionType() {
        return dispositionType;
    }

    public int getInfantAge2() {
        return infantAge2;
    }

    public String getConsultationReason() {
        return consultationReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEmergency() {
        return isEmergency;
    }

    public String getEmergencyType() {
        return emergencyType;
    }

    public String getCallDropReason() {
        return callDropReason;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public long getCallOnDate() {
        return callOnDate;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPriority() {
        return priority;
    }

    public String getDeclinedDoctorIds() {
        return declinedDoctorIds;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getPriorityId() {
        return priorityId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public void setForCustomerId(long forCustomerId) {
        this.forCustomerId = forCustomerId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public void setDispositionType(int dispositionType) {
        this.dispositionType = dispositionType;
    }

    public void setInfantAge2(int infantAge2) {
        this.infantAge2 = infantAge2;
    }

    public void setConsultationReason(String consultationReason) {
        this.consultationReason = consultationReason;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsEmergency(int isEmergency) {
        this.isEmergency = isEmergency;
    }

    public void setEmergencyType(String emergencyType) {
        this.emergencyType = emergencyType;
    }

    public void setCallDropReason(String callDropReason) {
        this.callDropReason = callDropReason;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setCallOnDate(long callOnDate) {
        this.callOnDate = callOnDate;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDeclinedDoctorIds(String declinedDoctorIds) {
        this.declinedDoctorIds = declinedDoctorIds;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setPriorityId(int priorityId) {
        this.priorityId = priorityId;
    }
}
