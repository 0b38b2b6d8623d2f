package lib.milvik.retrofit.activechats;

import com.google.gson.annotations.SerializedName;

import lib.milvik.retrofit.notification.EventChatMessage;
import lib.milvik.retrofit.userprofile.CustomerProfile;

/**
 * One open chat consultation in the USER_ACTIVE_CHAT reply: the event, its customer and the last
 * message sent in it. eventChatMessage is null for an event with no message yet.
 */
public class ActiveChatsResponseData {

    @SerializedName("id")
    public Long id;

    @SerializedName("createdDate")
    public Long createdDate;

    /**
     * The consultation's event type id, which keys the chat in the database.
     */
    @SerializedName("eventTypeId")
    public Long eventTypeId;

    @SerializedName("eventChatMessage")
    public EventChatMessage eventChatMessage;

    @SerializedName("eventCustomer")
    public CustomerProfile eventCustomer;
}
