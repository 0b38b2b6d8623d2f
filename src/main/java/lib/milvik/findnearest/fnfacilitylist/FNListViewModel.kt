/*
 * Connects the facility-list screen to FNListRepository: it receives its dependencies by
 * injection, re-exposes the repository's list stream and turns fetch outcomes into NetworkStatus
 * events. setFacilityType must be called before getFacilityDetails, since it sets both the local
 * type and, through initObservable, the repository's type and data source. A fetch is started only
 * for the TAG_ALL type, and at most once per window whose end time is stored in preferences.
 */
package lib.milvik.findnearest.fnfacilitylist

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.findnearest.FNListEntity
import lib.milvik.findnearest.fntopics.FNTopicFragment
import lib.milvik.retrofit.splashscreen.Language
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils

class FNListViewModel(application:Application) : AndroidViewModel(application) {
    @Inject
    lateinit var mDataListener:FNListRepository

    @Inject
    lateinit var prefManager:PrefManager

    private var facilityType:String ?= null

    /**
     * Carries SUCCESS, INVALID_API_RESPONSE or NO_NETWORK. setValue is used because the repository
     * posts its callbacks to the main looper.
     */
    private val mStatus:SingleLiveEvent<NetworkStatus> = SingleLiveEvent<NetworkStatus>()

    private val mObservableInViewModel: MediatorLiveData<List<FNListEntity>> =
            MediatorLiveData<List<FNListEntity>>()

    private val mObservableFromDataservice:LiveData<List<FNListEntity>>

    init {
        (application as BaseApplication).getAppComponent().inject(this)
        // Injection must come first: mDataListener is a lateinit field filled by inject, and
        // reading it earlier throws.
        mObservableFromDataservice= mDataListener.getFNList()

        //Adding the local live data as source
        if(mObservableInViewModel.hasObservers()){
         mObservableInViewModel.removeSource(mObservableFromDataservice)
        }

        // Each value from the repository is re-posted unchanged, so observers of getFNList see the
        // repository's values, null included.
        mObservableInViewModel.addSource(mObservableFromDataservice, object: Observer<List<FNListEntity>> {
            override fun onChanged(fnList: List<FNListEntity>?) {
                mObservableInViewModel.postValue(fnList)
            }

        })
    }
    fun getFNList():LiveData<List<FNListEntity>>{
        return mObservableInViewModel
    }

    fun getFacilityDetails(){
        // A null stored time means no window has been recorded, so the request goes out.
        val nextUpdateTime: Long?= prefManager.getLongPref("next_fndetails_details_fetch_time")
        if(Utils.isNetworkAvailable(getApplication())){
            // Any other type, a null type, or a stored time still in the future returns without a
            // request and without setting a status.
            if(facilityType.equals(FNTopicFragment.TAG_ALL,true) &&
                    (nextUpdateTime == null || System.currentTimeMillis() >= nextUpdateTime)){
                val additionalData:MutableMap<String, Any> = HashMap<String, Any>()
                additionalData.put("country_id",prefManager.getIntPref("country_id_pref"))
                val languageList:List<Language>?= prefManager.getLanguages("lang_pref")
                additionalData.put("language_id",
                        Utils.getLanguageId(languageList,
                                prefManager.getStringPref("customer_language")))
                additionalData.put("mobile_version", prefManager.getIntPref("mobile_version"))

                val msisdn: String= prefManager.getStringPref("msisdn_pref")
                val authToken: String= prefManager.getStringPref("auth_token_pref")
                val language: String =prefManager.getStringPref("customer_language")

                mDataListener.getFacilityDetailsList(additionalData,msisdn, authToken, language,
                 object:GetFacilitiesListCallback{
                     override fun onSuccess() {
                         mStatus.setValue(NetworkStatus.SUCCESS)
                     }

                     override fun onError(exception: Exception) {
                         mStatus.setValue(NetworkStatus.INVALID_API_RESPONSE)
                     }
                 })
                //Setting the next update time for this data
                val updateTime= System.currentTimeMillis() + 30001
                prefManager.setLongPref("next_fndetails_details_fetch_time",updateTime)


            }
        }else{
            // NO_NETWORK is set whatever the facility type.
            mStatus.setValue(NetworkStatus.NO_NETWORK)
        }
    }

    fun getStatus(): LiveData<NetworkStatus> {
        return mStatus
    }

    fun setFacilityType(facilityType:String?){
        // The field is assigned before the null check, so a null argument is stored and
        // NullPointerException is then thrown before initObservable runs.
        this.facilityType= facilityType
        if(facilityType == null){
            throw NullPointerException()
        }
        val language: String =prefManager.getStringPref("customer_language")
        mDataListener.initObservable(facilityType,language)
    }


    /**
     * The repository invokes these on the main looper. onSuccess comes only for a successful
     * response with at least one facility, and onError comes for a rejected response or a failed
     * request.
     */
    interface GetFacilitiesListCallback{
        fun onSuccess()
        fun onError(exception: Exception)
    }



}
