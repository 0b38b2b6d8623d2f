/*
 * Wraps a notification as a type string plus a NotificationData body, each read from its
 * @SerializedName key.
 */
package lib.milvik.retrofit.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatNotificationData {
    @SerializedName("notificationType")
    @Expose
    public String notificationType;
    @SerializedName("notificationData")
    @Expose
    public NotificationData notificationData;

    public NotificationData getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(NotificationData notificationData) {
        this.notificationData = notificationData;
    }

    public String getNotificationType()
    {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }


}
