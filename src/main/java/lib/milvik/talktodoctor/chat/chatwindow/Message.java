package lib.milvik.talktodoctor.chat.chatwindow;

/**
 * One chat message as stored under consultation/chat/<consReqId> (see Utils.getChatDataWrapper).
 * Read from the database by bean mapping, so it keeps a public no-argument constructor and fields
 * named as the stored keys.
 */
public class Message {
    public String name;
    public Long customerId;
    public String text;
    /**
     * Set for photo messages only.
     */
    public String url;
    public Long created_at_millis;

    public Message() {
    }

    public String getName() {
        return name;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public Long getCreated_at_millis() {
        return created_at_millis;
    }
}
