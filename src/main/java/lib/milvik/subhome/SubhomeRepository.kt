/*
 * Requests the profile, then maps whichever reply shape the country gets onto the same three
 * entity types on a background executor. It then replaces the stored rows and reports name,
 * customer id, a policy-to-status map and whether any coverage exists. getCustomerProfileDetails
 * picks the request and the mapper, fetch subscribes and filters out failures, and save writes the
 * rows. Screens observe the profile table through custProfileDetailsLiveData, so they update once
 * the write commits.
 */
package lib.milvik.subhome

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.userprofile.CustomerCoveragePolicyEntity
import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity
import lib.milvik.db.entity.userprofile.PolicyDetailsEntity
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.userprofile.CustomerProfile
import lib.milvik.retrofit.userprofilenew.Customer
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

/**
 * Fetches the customer's profile from auth/me and keeps it in the profile, coverage-policy and
 * policy tables, which the screens read. Country 13 sends the token as a header and gets the
 * Customer shape (its consultation benefits and products stand for the policies); every other
 * country gets a CustomerProfile.
 */
class SubhomeRepository(private val appDatabase: AppDatabase, private val mApiService: ApiService) :
    SubhomeContract.DataListener {

    /**
     * Collects the subscription of each request made through fetch.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Room's LiveData re-queries when the profile table changes, so the transaction in save pushes
     * the new row to observers.
     */
    override fun custProfileDetailsLiveData(): LiveData<CustomerProfileDetailsEntity> =
        appDatabase.customerProfileDetailsDao().loadProfileDetailsLiveData()

    override fun getCustomerProfileDetails(
        map: Map<String, Any?>, authToken: String?,
        userId: String?, callback: SubhomeContract.DataListener.GetCustomerProfileDetailsCallback
    ) {
        // The map value is compared as an Any, so this holds only for a boxed Int 13. A Long 13 or
        // the string "13" takes the other branch.
        if (map["country_id"] == 13) {
            // Here the token is passed as the header argument and the wrapper gets null for it.
            // The other branch does the reverse.
            fetch(mApiService.getCustomerProfileDetailsNew(authToken,
                Utils.getRequestDataWrapper(Utils.REQUEST_ID.AUTH_ME, userId, null, map)), callback) { saveCustomer(it, callback) }
        } else {
            fetch(mApiService.getCustomerProfileDetails(null,
                Utils.getRequestDataWrapper(Utils.REQUEST_ID.AUTH_ME, userId, authToken, map)), callback) { saveCustomerProfile(it, callback) }
        }
    }

    /**
     * The reply is handled on the disk IO executor, so the tables are written off the main thread.
     * Only success with error code 0 and a body is saved; anything else reaches onError.
     */
    private fun <T> fetch(
        request: Observable<ResponseData<T>>,
        callback: SubhomeContract.DataListener.GetCustomerProfileDetailsCallback,
        save: (T) -> Unit
    ) {
        // Because replies are observed on that executor, every callback method runs on a
        // background thread, not the main one.
        disposables.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
            .subscribeWith(object : DisposableObserver<ResponseData<T>>() {
                override fun onNext(response: ResponseData<T>) {
                    val body = response.responseData
                    // All three checks must pass. For example, isSuccess with errorCode 5, or
                    // errorCode 0 with a null body, both reach onError, with the code and message
                    // in its text.
                    if (response.isSuccess && response.errorCode == 0 && body != null) {
                        save(body)
                    } else {
                        callback.onError(Exception("auth/me failed: " + response.errorCode + " " + response.errorMessage))
                    }
                }

                override fun onError(e: Throwable) {
                    // Wraps a Throwable that is not an Exception, so the callback's
                    // Exception-typed onError receives every failure.
                    callback.onError(if (e is Exception) e else Exception(e))
                }

                override fun onComplete() {}
            })
        )
    }

    private fun saveCustomerProfile(profile: CustomerProfile,
                                    callback: SubhomeContract.DataListener.GetCustomerProfileDetailsCallback) {
        val entity = CustomerProfileDetailsEntity(profile.firstName, profile.lastName)
        entity.id = profile.id
        entity.createdDate = profile.createdDate
        entity.createdBy = profile.createdBy
        entity.updatedDate = profile.updatedDate
        entity.updatedBy = profile.updatedBy
        entity.customerId = profile.customerId
        entity.customerStrId = profile.customerStrId
        entity.msisdn = profile.msisdn
        entity.userId = profile.userId
        entity.parentCustomerId = profile.parentCustomerId
        entity.dependantCustomerId = profile.dependantCustomerId
        entity.relation = profile.relation
        entity.status = profile.status
        entity.statusId = profile.statusId
        entity.fullName = profile.fullName
        entity.age = profile.age
        entity.gender = profile.gender

        // A missing coverage set is treated as empty. The profile is then saved with no policies,
        // and false is reported.
        val coverage = profile.customerCoveragePolicies ?: emptySet()
        val policyStatusMap = LinkedHashMap<Long, Int>()
        val customerPolicies = ArrayList<CustomerCoveragePolicyEntity>()
        val policies = ArrayList<PolicyDetailsEntity>()
        for (cover in coverage) {
            val customerPolicy = CustomerCoveragePolicyEntity()
            customerPolicy.id = cover.id
            customerPolicy.createdDate = cover.createdDate
            customerPolicy.createdBy = cover.createdBy
            customerPolicy.updatedDate = cover.updatedDate
            customerPolicy.updatedBy = cover.updatedBy
            customerPolicy.customerId = cover.customerId
            customerPolicy.purchaserUserId = cover.purchaserUserId
            customerPolicy.policyId = cover.policyId
            customerPolicy.status = cover.status
            customerPolicy.subscription_id = cover.subscription_id
            customerPolicy.statusId = cover.statusId
            customerPolicies.add(customerPolicy)
            // Keyed by policyId, so when two coverages share a policy the later status wins. The
            // LinkedHashMap keeps the keys in first-insertion order.
            policyStatusMap[cover.policyId] = cover.status

            // A coverage without policy details still keeps its coverage row and map entry; only
            // the policy row is skipped.
            val bimaPolicy = cover.bimaPolicy ?: continue
            val policy = PolicyDetailsEntity()
            policy.id = bimaPolicy.id
            policy.createdDate = bimaPolicy.createdDate
            policy.createdBy = bimaPolicy.createdBy.toLong()
            policy.updatedDate = bimaPolicy.updatedDate
            policy.updatedBy = bimaPolicy.updatedBy.toLong()
            policy.policyName = bimaPolicy.policyName
            policy.policyDescription = bimaPolicy.policyDescription
            policy.policyPrice = bimaPolicy.policyPrice
            policy.status = bimaPolicy.status
            policy.statusId = bimaPolicy.statusId
            policy.partnerCountryId = bimaPolicy.partnerCountryId
            policy.hotlineNumber = bimaPolicy.hotlineNumber
            policies.add(policy)
        }
        save(entity, customerPolicies, policies)
        // Reported after save returns, so a caller reacting here finds the new rows. The flag
        // counts coverages, including those whose policy details were missing.
        callback.onSuccess(profile.fullName, profile.customerId, policyStatusMap, coverage.isNotEmpty())
    }

    private fun saveCustomer(customer: Customer,
                             callback: SubhomeContract.DataListener.GetCustomerProfileDetailsCallback) {
        val details = customer.customer
        val entity = CustomerProfileDetailsEntity(details.firstName, details.lastName)
        entity.id = details.id
        entity.createdDate = details.createdDate
        entity.createdBy = details.createdBy
        entity.updatedDate = details.updatedDate
        entity.updatedBy = details.updatedBy
        entity.customerId = details.customerId
        entity.msisdn = details.msisdn
        entity.status = details.status
        // This shape has no fullName, so displayName fills both the stored name and the reported
        // name.
        entity.fullName = details.displayName
        entity.age = details.age
        entity.gender = details.gender

        // Missing benefits count as none, which gives an empty map and false in the callback.
        val benefits = customer.customer_doctor_consultation_benefits ?: emptyList()
        val policyStatusMap = LinkedHashMap<Long, Int>()
        val customerPolicies = benefits.map { benefit ->
            policyStatusMap[benefit.productId.toLong()] = benefit.status
            val customerPolicy = CustomerCoveragePolicyEntity()
            customerPolicy.id = benefit.id
            customerPolicy.createdDate = benefit.createdDate
            customerPolicy.createdBy = benefit.createdBy
            customerPolicy.updatedDate = benefit.updatedDate
            customerPolicy.updatedBy = benefit.updatedBy
            customerPolicy.customerId = benefit.customerId
            customerPolicy.policyId = benefit.productId.toLong()
            customerPolicy.status = benefit.status
            // subscriptionId is turned into its string form to fit the entity's String field.
            customerPolicy.subscription_id = benefit.subscriptionId.toString()
            customerPolicy
        }
        // Products are mapped independently of benefits. A product with no matching benefit is
        // still stored, and a benefit's product may have no policy row.
        val policies = (customer.products ?: emptyList()).map { product ->
            val policy = PolicyDetailsEntity()
            policy.id = product.id
            policy.createdDate = product.createdDate
            policy.updatedDate = product.updatedDate
            policy.policyName = product.productName
            policy.policyDescription = product.productDescription
            policy.status = product.status
            policy
        }
        save(entity, customerPolicies, policies)
        // Reported after the write, so the tables already hold this profile when onSuccess runs.
        callback.onSuccess(details.displayName, details.customerId, policyStatusMap, benefits.isNotEmpty())
    }

    /**
     * The tables hold only the latest profile, so their old rows are replaced in one transaction.
     */
    private fun save(profile: CustomerProfileDetailsEntity,
                     customerPolicies: List<CustomerCoveragePolicyEntity>,
                     policies: List<PolicyDetailsEntity>) {
        // Doing the deletes and inserts in one transaction means observers are notified once,
        // after both steps. If an insert throws, the deletes are rolled back and the old rows
        // stay.
        appDatabase.runInTransaction {
            appDatabase.customerProfileDetailsDao().nukeTable()
            appDatabase.customerPolicyDetailsDao().nukeTable()
            appDatabase.policyDetailsDao().nukeTable()
            // The inserts run after all three deletes, so new rows never meet old keys.
            appDatabase.customerProfileDetailsDao().insert(profile)
            appDatabase.customerPolicyDetailsDao().insertAll(customerPolicies)
            appDatabase.policyDetailsDao().insertAll(policies)
        }
    }
}
