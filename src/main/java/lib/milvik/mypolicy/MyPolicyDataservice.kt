/*
 * Builds the customer's policy summary from the local database and publishes it through a
 * LiveData. initMyPlanDetails reads the profile, picks a display name, then loads each coverage
 * record's policy to get its name and turns the numeric status into "Active" or "Inactive" based
 * on the stored country id. The result goes out by postValue, so init can run off the main thread.
 * fetchMyPlanDetails returns the same LiveData every time, so observers receive the results of any
 * later init calls.
 */
package lib.milvik.mypolicy

import androidx.lifecycle.MediatorLiveData

import java.util.ArrayList

import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.userprofile.CustomerCoveragePolicyEntity
import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity
import lib.milvik.db.entity.userprofile.PolicyDetailsEntity
import lib.milvik.modal.CustPolicyDetails
import lib.milvik.modal.PolicyDetails
import lib.milvik.utils.PrefManager

internal class MyPolicyDataservice(appDatabase: AppDatabase, private val prefManager: PrefManager) : MyPolicyContract.DataListener {
    private val mAppDatabase: AppDatabase = appDatabase
    private var custPolicyDetails: CustPolicyDetails? = null
    /**
     * One instance lives for the whole service and is what fetchMyPlanDetails hands out.
     */
    private val mObservableMyPlanDetails: MediatorLiveData<CustPolicyDetails?> = MediatorLiveData<CustPolicyDetails?>()
    /**
     * This buffer is cleared and refilled on each init; the result gets a copy, so a later clear
     * does not change an already published list.
     */
    private val policyDetailsList = ArrayList<PolicyDetails>()

    override fun initMyPlanDetails() {
        val customerProfileDetailsEntity: CustomerProfileDetailsEntity? = mAppDatabase.customerProfileDetailsDao().loadProfileDetails()
        // With no stored profile nothing is posted, and observers keep whatever value they last
        // received.
        if (customerProfileDetailsEntity != null) {
            var custName: String? = customerProfileDetailsEntity.fullName
            // The name falls back from fullName to firstName to lastName, and becomes an empty
            // string if all three are null.
            if (custName == null) custName = customerProfileDetailsEntity.firstName
            if (custName == null) custName = customerProfileDetailsEntity.lastName
            custPolicyDetails = CustPolicyDetails(if((custName) != null) custName else "", customerProfileDetailsEntity.customerId.toString())
            custPolicyDetails?.gender = customerProfileDetailsEntity.gender
            policyDetailsList.clear()

            val allCustomerPolicyDetails: List<CustomerCoveragePolicyEntity>? = mAppDatabase.customerPolicyDetailsDao().loadAllCustomerPolicyDetails()
            if (allCustomerPolicyDetails != null) {
                for (i in allCustomerPolicyDetails.indices) {
                    val policyId: Long = allCustomerPolicyDetails[i].policyId
                    val policyDetailsEntity: PolicyDetailsEntity? = mAppDatabase.policyDetailsDao().loadPolicy(policyId)
                    // A coverage record with no matching policy row makes this !! throw, which
                    // stops the whole load.
                    val policyName: String = policyDetailsEntity!!.getPolicyName()
                    val statusInt: Int = allCustomerPolicyDetails[i].getStatus()
                    // Starts as Inactive, so any code not matched below stays Inactive; for
                    // example, with country id 13 a status of 1 gives Inactive, while in other
                    // countries a status of 3 gives Inactive.
                    var status: kotlin.String = "Inactive"
                    // Country 13 marks an active policy with status 3, all others with status 1
                    if (prefManager.getIntPref("country_id_pref") == 13) {
                        if (statusInt == 3) status = "Active"
                    } else {
                        if (statusInt == 1) status = "Active"
                    }
                    val policyDetails = PolicyDetails(policyName, policyId)
                    policyDetails.status = status
                    policyDetailsList.add(policyDetails)
                }
            }
            custPolicyDetails?.policyDetailsList = ArrayList(policyDetailsList)
            // postValue delivers on the main thread, and if several posts happen before delivery,
            // only the latest value is seen.
            mObservableMyPlanDetails.postValue(custPolicyDetails)
        }
    }

    override fun fetchMyPlanDetails(): MediatorLiveData<CustPolicyDetails?> {
        return mObservableMyPlanDetails
    }
}
