/*
 * Builds the sign-up payload from the user's details and stored preferences, passes it to the
 * repository, and publishes the result as a one-shot status event for the UI. Dependencies are
 * injected in init through the application's component, so the application must be a
 * BaseApplication. The network check comes first; without a connection no request is made and the
 * status becomes NO_NETWORK. On success the auth token is saved to preferences before SUCCESS is
 * published.
 */
package lib.milvik.userregistration

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.NewUserDetails
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils

class UserRegistrationViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var mRepository: UserRegistrationRepository
    @Inject
    lateinit var prefManager: PrefManager
    /**
     * Set only from callbacks that the repository posts on the main thread, or directly on the
     * calling thread, so setValue is used rather than postValue.
     */
    val status: SingleLiveEvent<NetworkStatus> = SingleLiveEvent()

    /**
     * Must run before any method uses the lateinit fields, which would otherwise throw on first
     * access.
     */
    init {
        (application as BaseApplication).appComponent.inject(this)
    }

    fun sendNewUserDetails(newUserDetails: NewUserDetails) {
        //Check if network is connected
        if (Utils.isNetworkAvailable(getApplication())) {
            //There is internet so Send user details to server
            val dataToPost = HashMap<String, Any?>()
            // The map keys are the request field names; version and country come from preferences,
            // the rest from the details object.
            dataToPost["mobile_version"] = prefManager.getIntPref("mobile_version")
            dataToPost["msisdn"] = newUserDetails.msisdn
            dataToPost["gender"] = newUserDetails.gender
            dataToPost["first_name"] = newUserDetails.firstName
            dataToPost["last_name"] = newUserDetails.lastName
            dataToPost["country_id"] = prefManager.getIntPref("country_id_pref")
            dataToPost["dob"] = newUserDetails.dataOfBirth
            dataToPost["uuid"] = newUserDetails.uuid

            mRepository.sendNewUserDetails(dataToPost, object : UserDetailsCallback {
                override fun onError(exception: Exception) {
                    // Every failure, whether a rejected reply or a stream error, maps to the same
                    // status and the exception itself is dropped.
                    status.setValue(NetworkStatus.INVALID_API_RESPONSE)
                }

                override fun onSuccess(authToken: String) {
                    // Save the auth token received from server
                    prefManager.setStringPref("auth_token_pref", authToken)

                    // Mark as success for UI to show accordingly
                    status.setValue(NetworkStatus.SUCCESS)
                }
            })
        } else {
            //There is no internet so set the status for UI to show accordingly
            status.setValue(NetworkStatus.NO_NETWORK)
        }
    }

    /**
     * The repository invokes these on the main thread, and onSuccess at most once per request,
     * after an accepted reply.
     */
    interface UserDetailsCallback {
        fun onSuccess(authToken: String)
        fun onError(exception: Exception)
    }
}
