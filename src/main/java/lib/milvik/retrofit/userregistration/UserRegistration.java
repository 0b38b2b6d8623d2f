/*
 * Holds one user record as Gson reads it from JSON or writes it to JSON. Each public field carries
 * a @SerializedName key, so a Java field can be renamed without changing the JSON format as long
 * as its annotation keeps the old key. The getters and setters only read and write those same
 * fields, with no checks or conversion. Because the fields are public, code can also bypass the
 * accessors.
 */
package lib.milvik.retrofit.userregistration;

import com.google.gson.annotations.SerializedName;

public class UserRegistration {

    /**
     * When Gson builds this object through its implicit no-argument constructor, any key missing
     * from the JSON leaves its field at the Java default. The long and int fields then read 0 and
     * the String fields read null, so a caller cannot tell an absent value from a real zero.
     */
    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("updatedDate")
    public long updatedDate;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("gender")
    public String gender;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("customerId")
    public long customerId;

    @SerializedName("customerStrId")
    public String customerStrId;

    @SerializedName("createdDate")
    public long createdDate;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("userId")
    public long userId;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("age")
    public int age;

    /**
     * Each getter returns the field as it stands, so a field that was never set or never parsed
     * comes back as 0 or null rather than failing.
     */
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

    public long getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Each setter stores the value as given, with no range, null or format check. A negative age
     * or a null name is accepted and will be serialized as is.
     */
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

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
