/*
 * Gson binds the JSON keys notificationData and notificationType to these fields, with T as the
 * payload type; @Expose keeps both when Gson is set to skip unexposed fields.
 */
package lib.milvik.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseNotificationData<T> {

    @Expose
    @SerializedName("notificationData")
    public T notificationData;
    @Expose
    @SerializedName("notificationType")
    public String notificationType;

    public T getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(T notificationData) {
        this.notificationData = notificationData;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
