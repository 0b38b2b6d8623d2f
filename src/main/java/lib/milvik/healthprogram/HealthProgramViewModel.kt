/*
 * Supplies health notifications to the UI. The constructor injects dependencies, resolves the
 * customer's language id and fixes the list once. Add and delete run in viewModelScope, so
 * clearing the ViewModel cancels them.
 */
package lib.milvik.healthprogram

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.notification.HealthNotificationEntity
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils

class HealthProgramViewModel (application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var healthProgramRepo : HealthProgramRepo
    @Inject
    lateinit var prefManager : PrefManager

    val healthProgramList : LiveData<MutableList<HealthNotificationEntity>>
    var healthProgramItemsForTimestamp: LiveData<List<HealthNotificationEntity>> = SingleLiveEvent()

    init {
        (application as BaseApplication).appComponent.inject(this)

        // Load the notification list for the customer's selected language
        val languages = prefManager.getLanguages("lang_pref")
        // The id is worked out only here, so a later change to customer_language does not refresh
        // healthProgramList in this instance.
        val languageId = Utils.getLanguageId(
            languages,
            prefManager.getStringPref("customer_language")
        )

        healthProgramList = healthProgramRepo.getHealthNotificationList(languageId)
    }

    fun addHealthNotificationItem(c: HealthNotificationEntity) {
        viewModelScope.launch {
            healthProgramRepo.addHealthNotificationItem(c)
        }
    }

    fun deleteHealthNotificationItem(c: HealthNotificationEntity) {
        viewModelScope.launch {
            healthProgramRepo.deleteHealthNotificationItem(c)
        }
    }

    /**
     * Replaces the LiveData object itself, so observers must subscribe to
     * healthProgramItemsForTimestamp after this call; one attached to the earlier value never sees
     * the new timestamp's items.
     */
    fun getHealthNotItemsForTimestamp(timestamp: String) {
        healthProgramItemsForTimestamp = healthProgramRepo.getHealthNotItemsForTimestamp(timestamp)
    }
}
