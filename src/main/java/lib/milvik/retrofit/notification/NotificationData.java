/*
 * Holds the body of a notification as parsed from JSON, including one nested EventChatMessage.
 * Gson matches each key named in @SerializedName to the field beneath it, and @Expose keeps every
 * field in play for a Gson that skips unexposed ones. Numeric values are boxed Longs that stay
 * null when a key is absent. The object is Serializable together with its nested message. Getters
 * and setters only read or replace fields, with no checks.
 */
package lib.milvik.retrofit.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the computed one
 * and older serialized copies can no longer be read.
 */
public class NotificationData implements Serializable {
    @SerializedName("eventUserId")
    @Expose
    public Long eventUserId;
    @SerializedName("createdDate")
    @Expose
    public Long createdDate;
    /**
     * eventTypeId and eventType are separate keys, as are eventCustomer and eventCustomerId. Each
     * is read on its own, and nothing here keeps the pairs in step.
     */
    @SerializedName("eventTypeId")
    @Expose
    public Long eventTypeId;
    @SerializedName("status")
    @Expose
    public Long status;
    @SerializedName("eventCustomer")
    @Expose
    public Long eventCustomer;
    @SerializedName("eventType")
    @Expose
    public Long eventType;
    @SerializedName("updatedDate")
    @Expose
    public Long updatedDate;
    /**
     * Kept as a plain string, not parsed or checked as a URL.
     */
    @SerializedName("eventChatUrl")
    @Expose
    public String eventChatUrl;
    @SerializedName("eventCustomerId")
    @Expose
    public Long eventCustomerId;
    /**
     * Nested object parsed by the same rules. It is null when the key is absent, so check it
     * before reading message fields.
     */
    @SerializedName("eventChatMessage")
    @Expose
    public EventChatMessage eventChatMessage;
    @SerializedName("id")
    @Expose
    public Long id;
    @SerializedName("createdBy")
    @Expose
    public Long createdBy;
    @SerializedName("updatedBy")
    @Expose
    public Long updatedBy;

    public Long getEventUserId() {
        return eventUserId;
    }

    public void setEventUserId(Long eventUserId) {
        this.eventUserId = eventUserId;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public Long getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(Long eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getEventCustomer() {
        return eventCustomer;
    }

    public void setEventCustomer(Long eventCustomer) {
        this.eventCustomer = eventCustomer;
    }

    public Long getEventType() {
        return eventType;
    }

    public void setEventType(Long eventType) {
        this.eventType = eventType;
    }

    public Long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getEventChatUrl() {
        return eventChatUrl;
    }

    public void setEventChatUrl(String eventChatUrl) {
        this.eventChatUrl = eventChatUrl;
    }

    public Long getEventCustomerId() {
        return eventCustomerId;
    }

    public void setEventCustomerId(Long eventCustomerId) {
        this.eventCustomerId = eventCustomerId;
    }

    public EventChatMessage getEventChatMessage() {
        return eventChatMessage;
    }

    public void setEventChatMessage(EventChatMessage eventChatMessage) {
        this.eventChatMessage = eventChatMessage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

}
