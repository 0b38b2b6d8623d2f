/*
 * Gives callers one entry point to the health notification DAO. Writes are suspend calls moved
 * onto the IO dispatcher. Reads return LiveData straight from the DAO, with no dispatcher switch.
 */
package lib.milvik.healthprogram

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.milvik.db.AppDatabase
import lib.milvik.retrofit.notification.HealthNotificationEntity

class HealthProgramRepo(val appDatabase: AppDatabase) {

    suspend fun addHealthNotificationItem(c: HealthNotificationEntity) {
        withContext(Dispatchers.IO) {
            appDatabase.healthNotifficationListDao().addHealthNotItem(c)
        }
    }

    suspend fun deleteHealthNotificationItem(c: HealthNotificationEntity) {
        withContext(Dispatchers.IO) {
            // Only the entity's timestamp reaches the DAO, so the other fields of c play no part
            // in choosing what is deleted.
            appDatabase.healthNotifficationListDao().deleteHealthNotItem(c.timestamp)
        }
    }

    fun getHealthNotItemsForTimestamp(timestamp: String) : LiveData<List<HealthNotificationEntity>>{
        return appDatabase.healthNotifficationListDao().getHealthNotItemsForTimestamp(timestamp)
    }

    fun getHealthNotificationList(id: Int): LiveData<MutableList<HealthNotificationEntity>> {
        return appDatabase.healthNotifficationListDao().loadHealthNotBasedOnLang(id)
    }
}
