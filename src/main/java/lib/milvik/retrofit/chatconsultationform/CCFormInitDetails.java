package lib.milvik.retrofit.chatconsultationform;

import com.google.gson.annotations.SerializedName;

/**
 * One person the customer may open a consultation for: the customer or a dependant, from the
 * CUSTOMER_DEPENDENT reply.
 */
public class CCFormInitDetails {

    @SerializedName("customerId")
    public Long customerId;

    @SerializedName("createdDate")
    public Long createdDate;

    @SerializedName("fullName")
    public String fullName;

    public Long getCustomerId() {
        return customerId;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public String getFullName() {
        return fullName;
    }
}
