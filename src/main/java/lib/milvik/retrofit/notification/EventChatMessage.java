/*
 * Holds one chat message as parsed from JSON, reached as the eventChatMessage field of
 * NotificationData. Each field is bound to a key by @SerializedName and marked with @Expose, so it
 * is read even by a Gson set to skip unexposed fields. All numbers are boxed Longs, so any key the
 * payload omits comes back null rather than 0. Implementing Serializable lets a NotificationData
 * that contains it go through Java serialization.
 */
package lib.milvik.retrofit.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes older serialized copies unreadable.
 */
public class EventChatMessage implements Serializable {
    @SerializedName("messageUrl")
    @Expose
    public String messageUrl;
    /**
     * Long, so compare sender ids with equals; == on two boxed values above 127 can be false.
     */
    @SerializedName("senderId")
    @Expose
    public Long senderId;
    @SerializedName("status")
    @Expose
    public Long status;
    /**
     * Null when the key is missing, and unboxing that null into a long throws
     * NullPointerException.
     */
    @SerializedName("createdDate")
    @Expose
    public Long createdDate;
    @SerializedName("messageText")
    @Expose
    public String messageText;
    @SerializedName("senderType")
    @Expose
    public String senderType;
    @SerializedName("updatedDate")
    @Expose
    public Long updatedDate;
    @SerializedName("createdBy")
    @Expose
    public Long createdBy;
    /**
     * messageType and senderType stay raw strings; nothing here limits their values.
     */
    @SerializedName("messageType")
    @Expose
    public String messageType;
    @SerializedName("senderName")
    @Expose
    public String senderName;
    @SerializedName("eventChatId")
    @Expose
    public Long eventChatId;
    @SerializedName("id")
    @Expose
    public Long id;
    @SerializedName("updatedBy")
    @Expose
    public Long updatedBy;

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public Long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public Long getEventChatId() {
        return eventChatId;
    }

    public void setEventChatId(Long eventChatId) {
        this.eventChatId = eventChatId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

}
