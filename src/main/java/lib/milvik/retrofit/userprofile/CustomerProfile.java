/*
 * Represents a customer as Gson decodes it: identity, contact and name fields, a free-form string
 * map of extra data, the customer's dependants and the coverage policies held. Nested
 * CustomerDependants and CustomerCoveragePolicies objects are filled from the same JSON through
 * their own @SerializedName fields, and each CustomerCoveragePolicies in turn holds a
 * PolicyDetails. Accessors only read and write the public fields and return the live collections
 * rather than copies. toString prints the whole tree for debugging.
 */
package lib.milvik.retrofit.userprofile;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomerProfile {

    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("createdBy")
    public long createdBy;
    @SerializedName("updatedDate")
    public long updatedDate;
    @SerializedName("updatedBy")
    public long updatedBy;
    @SerializedName("customerId")
    public long customerId;
    @SerializedName("customerStrId")
    public String customerStrId;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("userId")
    public long userId;
    /**
     * customerMeta accepts any JSON object whose values are strings. A nested object or array
     * under one of its keys makes Gson fail to decode the whole profile.
     */
    @SerializedName("customerMeta")
    public Map<String, String> customerMeta;
    @SerializedName("customerDependantsList")
    public List<CustomerDependants> customerDependantsList;
    /**
     * Gson decodes a Set as a LinkedHashSet, keeping JSON order. Because CustomerCoveragePolicies
     * defines no equals or hashCode, every decoded entry is kept, even two with identical
     * contents.
     */
    @SerializedName("customerCoveragePolicies")
    public Set<CustomerCoveragePolicies> customerCoveragePolicies;
    /**
     * id, parentCustomerId, dependantCustomerId and relation have the same names as fields of
     * CustomerDependants. They have no getters or setters here, so code can reach them only
     * through the public fields.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("parentCustomerId")
    public long parentCustomerId;
    @SerializedName("dependantCustomerId")
    public long dependantCustomerId;
    @SerializedName("relation")
    public String relation;
    @SerializedName("status")
    public int status;
    @SerializedName("statusId")
    public int statusId;
    /**
     * fullName is read from its own key and is not built from firstName and lastName, so the three
     * can disagree if the JSON sends different values.
     */
    @SerializedName("fullName")
    public String fullName;
    /**
     * age is a primitive int, so a profile without an age key reports 0.
     */
    @SerializedName("age")
    public int age;
    @SerializedName("gender")
    public String gender;

    public int getAge() {
        return age;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    /**
     * Returns the stored set itself, so adding to or removing from it changes this profile. The
     * result is null when the JSON had no such key.
     */
    public Set<CustomerCoveragePolicies> getCustomerCoveragePolicies() {
        return customerCoveragePolicies;
    }

    public List<CustomerDependants> getCustomerDependantsList() {
        return customerDependantsList;
    }

    public long getCustomerId() {
        return customerId;
    }

    public Map<String, String> getCustomerMeta() {
        return customerMeta;
    }

    public String getCustomerStrId() {
        return customerStrId;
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

    public String getLastName() {
        return lastName;
    }

    public String getMsisdn() {
        return msisdn;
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

    public void setCustomerCoveragePolicies(Set<CustomerCoveragePolicies> customerCoveragePolicies) {
        this.customerCoveragePolicies = customerCoveragePolicies;
    }

    public void setCustomerDependantsList(List<CustomerDependants> customerDependantsList) {
        this.customerDependantsList = customerDependantsList;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerMeta(Map<String, String> customerMeta) {
        this.customerMeta = customerMeta;
    }

    public void setCustomerStrId(String customerStrId) {
        this.customerStrId = customerStrId;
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

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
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

    /**
     * Collections print through their elements' own toString. Dependants and coverage entries
     * define none, so they appear as class name and hash code rather than field values.
     */
    @Override
    public String toString() {
        return "CustomerProfile{" +
                "createdDate=" + createdDate +
                ", createdBy=" + createdBy +
                ", updatedDate=" + updatedDate +
                ", updatedBy=" + updatedBy +
                ", customerId=" + customerId +
                ", customerStrId='" + customerStrId + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userId=" + userId +
                ", customerMeta=" + customerMeta +
                ", customerDependantsList=" + customerDependantsList +
                ", customerCoveragePolicies=" + customerCoveragePolicies +
                ", id=" + id +
                ", parentCustomerId=" + parentCustomerId +
                ", dependantCustomerId=" + dependantCustomerId +
                ", relation='" + relation + '\'' +
                ", status=" + status +
                ", statusId=" + statusId +
                ", fullName='" + fullName + '\'' +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                '}';
    }
}
