package lib.milvik.retrofit.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The message of a RICH_HEALTH_NOTIFICATION push: the inbox entries it delivers.
 */
public class HealthNotificationData {
    @SerializedName("notificationData")
    @Expose
    public List<HealthNotificationEntity> notificationData;

    public List<HealthNotificationEntity> getNotificationData() {
        return notificationData;
    }
}
