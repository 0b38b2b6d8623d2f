/*
 * Maps one JSON record that links a dependant customer to a parent customer, with the relation as
 * free text and two integer status values. Gson sets the public fields, and the accessors only
 * pass them through.
 */
package lib.milvik.retrofit.userprofile;

import com.google.gson.annotations.SerializedName;

/**
 * Customer Dependants
 *      * <p/>
 *      * relation : String
 *      * dependantCustomerId : long
 *      * parentCustomerId : long
 *      * status : int
 *      * id : long
 *      * statusId : int
 */

public class CustomerDependants {

    @SerializedName("relation")
    public String relation;
    /**
     * Both customer ids are primitive longs, so a missing key yields 0 rather than null.
     */
    @SerializedName("dependantCustomerId")
    public long dependantCustomerId;
    @SerializedName("parentCustomerId")
    public long parentCustomerId;
    /**
     * status and statusId are separate int keys, and both default to 0 when absent. Nothing in
     * this class ties one to the other.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("id")
    public long id;
    @SerializedName("statusId")
    public int statusId;

    public long getDependantCustomerId() {
        return dependantCustomerId;
    }

    public long getId() {
        return id;
    }

    public long getParentCustomerId() {
        return parentCustomerId;
    }

    public String getRelation() {
        return relation;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setDependantCustomerId(long dependantCustomerId) {
        this.dependantCustomerId = dependantCustomerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentCustomerId(long parentCustomerId) {
        this.parentCustomerId = parentCustomerId;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
