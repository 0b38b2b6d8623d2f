package lib.milvik.retrofit.chatconsultationform;

import com.google.gson.annotations.SerializedName;

import lib.milvik.retrofit.userprofile.CustomerProfile;

/**
 * The consultation event that CUSTOMER_CREATE_CONSULTATION opens. The ids are read as strings,
 * because they are handed on as such to the chat window.
 */
public class CCFormSubmissionDetails {

    @SerializedName("id")
    public String id;

    /**
     * The event type id, which keys the chat in the database.
     */
    @SerializedName("eventTypeId")
    public String eventTypeId;

    @SerializedName("eventCustomer")
    public CustomerProfile eventCustomer;

    public String getId() {
        return id;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public CustomerProfile getEventCustomer() {
        return eventCustomer;
    }
}
