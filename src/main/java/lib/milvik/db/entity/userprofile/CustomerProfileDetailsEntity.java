/*
 * Holds one row of the Room table customer_profile_details: a customer's ids, phone number, names,
 * demographic values, audit stamps and links from this customer to a parent and a dependant
 * customer with a relation label. The only constructor takes first and last name, so Room builds
 * rows through it by matching its parameter names to the firstName and lastName columns, then
 * fills the other public fields directly. The getters and setters are thin accessors over those
 * same fields.
 */
package lib.milvik.db.entity.userprofile;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "customer_profile_details")
public class CustomerProfileDetailsEntity {
    /**
     * id is assigned by the caller, not generated; it is 0 when unset, and inserts sharing an id
     * collide on the primary key.
     */
    @PrimaryKey
    public long id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    /**
     * customerId is a long while customerStrId holds a separate string id; nothing here keeps the
     * two in step, so each must be set on its own.
     */
    public long customerId;


    public String customerStrId;
    public String msisdn;
    public String firstName;
    public String lastName;

    public long userId;
    /**
     * parentCustomerId and dependantCustomerId are plain longs with no foreign key declared on
     * this entity, so Room does not check that the referenced customers exist, and an unset link
     * reads as 0 rather than null.
     */
    public long parentCustomerId;
    public long dependantCustomerId;
    public String relation;
    public int status;
    public int statusId;
    /**
     * fullName is stored on its own; setting firstName or lastName does not change it, and it
     * stays null until set.
     */
    public String fullName;
    public int age;
    public String gender;
    /**
     * isPrepaid is typed as a String rather than a boolean, so any text, including null, can be
     * stored here.
     */
    public String isPrepaid;

    /**
     * With no no-argument constructor, every instance, whether built by Room or by hand, goes
     * through this one; either name may be passed as null.
     */
    public CustomerProfileDetailsEntity(String firstName,String lastName){
        this.firstName=firstName;
        this.lastName=lastName;
    }

    public int getAge() {
        return age;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerStrId() {
        return customerStrId;
    }

    public long getDependantCustomerId() {
        return dependantCustomerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getIsPrepaid() {
        return isPrepaid;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMsisdn() {
        return msisdn;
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

    public long getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public long getUserId() {
        return userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerStrId(String customerStrId) {
        this.customerStrId = customerStrId;
    }

    public void setDependantCustomerId(long dependantCustomerId) {
        this.dependantCustomerId = dependantCustomerId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsPrepaid(String isPrepaid) {
        this.isPrepaid = isPrepaid;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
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

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Each String field is printed inside single quotes and a null one appears as 'null', so a
        // profile with no msisdn shows msisdn='null'; numeric fields print unquoted, with unset
        // ones shown as 0.
        return "CustomerProfileDetailsEntity{" +
                "id=" + id +
                ", createdDate=" + createdDate +
                ", createdBy=" + createdBy +
                ", updatedDate=" + updatedDate +
                ", updatedBy=" + updatedBy +
                ", customerId=" + customerId +
                ", customerStrId='" + customerStrId + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userId=" + userId +
                ", parentCustomerId=" + parentCustomerId +
                ", dependantCustomerId=" + dependantCustomerId +
                ", relation='" + relation + '\'' +
                ", status=" + status +
                ", statusId=" + statusId +
                ", fullName='" + fullName + '\'' +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                ", isPrepaid='" + isPrepaid + '\'' +
                '}';
    }
}
