package lib.milvik.retrofit.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One health-program message, as the push message sends it (JSON keys are the property names) and
 * as the inbox keeps it, a row of health_notification_list. An id of 0 lets the table number the
 * row.
 */
@Entity(tableName = "health_notification_list")
data class HealthNotificationEntity(
        @PrimaryKey(autoGenerate = true) val id: Int,
        val lang_id: String,
        val landing_page_url: String,
        val notification_action_desc: String,
        val notification_desc: String,
        val notification_image: String,
        val notification_title: String,
        val page_message: String,
        val page_title: String,
        val timestamp: String)
