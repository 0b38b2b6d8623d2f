/*
 * Saves a notification list handed over through WorkManager input data. Injection in init supplies
 * the database first. doWork then deserializes the JSON under health_action_desc and stores it on
 * the worker's background thread.
 */
package lib.milvik.healthprogram

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import lib.milvik.dagger.BaseApplication
import lib.milvik.db.AppDatabase
import lib.milvik.utils.Utils

class HealthProgramWorkManager(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    @Inject
    lateinit var appDatabase: AppDatabase

    init {
        (applicationContext as BaseApplication).appComponent.inject(this)
    }

    override fun doWork(): ListenableWorker.Result {
        // Input data carries the notification list serialized as JSON
        val notItemsList = Utils.deserializeFromJson(inputData.getString("health_action_desc"))
        appDatabase.healthNotifficationListDao().saveHealthNotList(notItemsList)
        // Success is returned as soon as the save call returns; this method never returns retry or
        // failure.
        return ListenableWorker.Result.success()
    }
}
