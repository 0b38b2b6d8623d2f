/*
 * Room access for the health_notification_list table. Lists or single items are saved with replace
 * on conflict. Reads return LiveData for all rows, for one language or for one timestamp. Items
 * are deleted by timestamp or all at once.
 */
package lib.milvik.db.dao.healthnotification

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lib.milvik.retrofit.notification.HealthNotificationEntity

@Dao
interface HealthNotificationListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveHealthNotList(doctorListEntity: List<HealthNotificationEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addHealthNotItem(healthNotificationEntity: HealthNotificationEntity)

    @Query("SELECT * FROM health_notification_list")
    fun loadHealthNotList(): LiveData<List<HealthNotificationEntity>>

    @Query("SELECT * FROM health_notification_list where lang_id = :language_id")
    fun loadHealthNotBasedOnLang(language_id: Int?): LiveData<MutableList<HealthNotificationEntity>>

    @Query("DELETE FROM health_notification_list")
    fun nukeTable()

    /**
     * Timestamp is compared as a string for exact equality, so it must be formatted the same way
     * as when it was stored.
     */
    @Query("SELECT * FROM health_notification_list where timestamp= :timestamp")
    fun getHealthNotItemsForTimestamp(timestamp: String):  LiveData<List<HealthNotificationEntity>>

    @Query("DELETE from health_notification_list where timestamp = :timestamp")
    fun deleteHealthNotItem(timestamp: String)
}
