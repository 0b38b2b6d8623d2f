/*
 * Splits the subhome screen into a data side and a user-action side. The data side exposes
 * customer-profile LiveData and a fetch that takes a request map, auth token and user id, and
 * answers through a callback. The user-action side adds a network-status stream and a fetch with
 * no arguments.
 */
package lib.milvik.subhome

import androidx.lifecycle.LiveData
import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity
import lib.milvik.utils.NetworkStatus

interface SubhomeContract {

    interface DataListener {
        fun custProfileDetailsLiveData(): LiveData<CustomerProfileDetailsEntity>

        fun getCustomerProfileDetails(
            map: Map<String, Any?>, authToken: String?,
            userId: String?, callback: GetCustomerProfileDetailsCallback
        )

        /**
         * The profile fetch reports back through this callback: the customer's name and id, a
         * per-policy status map, and a flag for whether a cover policy exists.
         */
        interface GetCustomerProfileDetailsCallback {
            fun onError(exception: Exception)
            fun onSuccess(
                customerName: String?,
                customerId: Long?,
                policyStatusMap: Map<Long, Int>,
                hasCOverPolicy: Boolean
            )
        }
    }

    interface UserActionListener {
        fun customerProfileDetailsLiveData(): LiveData<CustomerProfileDetailsEntity>

        fun getStatus(): LiveData<NetworkStatus>

        fun getCustomerProfileDetails()
    }
}
