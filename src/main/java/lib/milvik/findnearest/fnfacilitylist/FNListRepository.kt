/*
 * Fetches the full health-facility list from the API, stores it in the local database, and exposes
 * either that stored list or the user's favorites as one LiveData stream. initObservable must run
 * first, because it records the fragment type that getFacilityDetailsList checks and attaches the
 * database source that feeds mObservableFNListEntities. A fetch runs its request on the IO
 * scheduler and is observed on the disk executor. onNext converts a good response into entities in
 * the shared facilityEntityList buffer, and onComplete then replaces the facility table in one
 * transaction. The callback carries only success or failure, posted to the main looper; the rows
 * themselves are read back only through the database source attached by initObservable.
 */
package lib.milvik.findnearest.fnfacilitylist

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.findnearest.FNDiscountDetailsEntity
import lib.milvik.db.entity.findnearest.FNFavoritesEntity
import lib.milvik.db.entity.findnearest.FNListEntity
import lib.milvik.findnearest.fntopics.FNTopicFragment
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.findnearestlist.FNDiscountDetails
import lib.milvik.retrofit.findnearestlist.FindNearestList
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

/**
 * Both dependencies come from the caller; fragmentType and facilityEntityList are instance state
 * shared by every fetch started on this object.
 */
class FNListRepository(private var mAppDatabase:AppDatabase, private var mApiService: ApiService){
    /**
     * Set only by initObservable; while it is null or anything other than TAG_ALL (case ignored),
     * getFacilityDetailsList sends no request and never calls its callback.
     */
    private var fragmentType:String?= null
    /**
     * onNext fills this buffer and onComplete reads it. It is cleared on every response, so an
     * unsuccessful response leaves it empty.
     */
    private val facilityEntityList:MutableList<FNListEntity> ?= ArrayList<FNListEntity>()

    /**
     * Single output stream returned by getFNList; initObservable adds database sources to it, and
     * each of their emissions is re-posted here with postValue.
     */
    private val mObservableFNListEntities=MediatorLiveData<List<FNListEntity>>()

    /**
     * Returns the same mediator on every call, so a caller may observe it before initObservable
     * runs and still receive the values that arrive later.
     */
    fun getFNList():LiveData<List<FNListEntity>> {
        return mObservableFNListEntities
    }

    /**
     * Sends the request built with REQUEST_ID.HEALTH_FACILITY_ALL and reports the outcome through
     * callback. The language argument is not part of the request; it is stamped on every entity
     * built from the response.
     */
    fun getFacilityDetailsList(additionalData:Map<String, Any>, msisdn:String, authToken:String, language:String,
                               callback: FNListViewModel.GetFacilitiesListCallback) {
        if(fragmentType!= null && fragmentType.equals(FNTopicFragment.TAG_ALL,true)){
            // The network call runs on the IO scheduler and the observer methods run on the disk
            // executor, so they may touch the database directly but must post to the main looper
            // before calling callback.
            mApiService.getListOfFacilities(Utils.getRequestDataWrapper(Utils.REQUEST_ID.HEALTH_FACILITY_ALL, msisdn,
                    authToken, additionalData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
                    .subscribe(object:Observer<ResponseArrayData<FindNearestList>>{
                        // Runs after onNext. With a non-empty buffer it posts onSuccess first and
                        // then rewrites the table, so the callback can run before the new rows are
                        // stored. An empty buffer, from a failed or empty response, produces no
                        // callback and no write here.
                        override fun onComplete() {
                             if(facilityEntityList != null && facilityEntityList.size > 0){
                                 val handler = Handler(Looper.getMainLooper())
                                handler.post(object:Runnable{
                                    override fun run() {
                                        callback.onSuccess()
                                    }

                                })
                                 // The delete and the insert are committed together in one
                                 // transaction; nukeTable clears the facility table before the new
                                 // list is inserted, so rows missing from this response do not
                                 // survive.
                                 mAppDatabase.runInTransaction(object:Runnable{
                                     override fun run() {
                                         if(facilityEntityList!= null  && facilityEntityList.size > 0){
                                         mAppDatabase.facilityDao().nukeTable()
                                         mAppDatabase.facilityDao().insertAll(facilityEntityList)
                                     }
                                 }
                                })
                            }


                        }

                        // The Disposable is not kept, so nothing in this class can cancel the
                        // request once it has started.
                        override fun onSubscribe(d: Disposable) {

                        }

                        // Converts one response into the buffer. Only a response with isSuccess()
                        // true and error code 0 is converted; for example, error code 0 with
                        // isSuccess() false goes to the else branch.
                        override fun onNext(findNearestResponseData: ResponseArrayData<FindNearestList>) {
                            // Clearing per response keeps only the latest successful response's
                            // rows, and leaves none after a failed one.
                            facilityEntityList?.clear()
                            if(findNearestResponseData.isSuccess() && findNearestResponseData.getErrorCode() == 0){
                            val responseDataList: MutableList<FindNearestList> = findNearestResponseData.getResponseData()
                            for (data in responseDataList) {
                                val fnId: Long? = data.getId()
                                val fnCreatedDate: Long = data.getCreatedDate()
                                val fnCreatedBy: Long = data.getCreatedBy()
                                val fnUpdatedDate: Long = data.getUpdatedDate()
                                val fnUpdatedBy: Long = data.getUpdatedBy()
                                val fnName: String? = data.getName()
                                val fnDesc: String? = data.getDescription()
                                val fnHealthFacilityTypeId: Int = data.getHealthFacilityTypeId()
                                val fnStatus: Int = data.getStatus()
                                val fnAddress: String? = data.getAddress()
                                val fnArea: String? = data.getArea()
                                val fnCity: String? = data.getCity()
                                val fnWorkHours: String? = data.getWorkHours()
                                val fnContactInfo: String? = data.getContactInfo()
                                val fnDiscountPercentage: String? = data.getDiscountPercentage()
                                val fnLat: String? = data.getLat()
                                val fnLng: String? = data.getLng()
                                val fnDiscountList: MutableList<FNDiscountDetails>? = data.getFacilityDiscountList()
                                // Seven fields go through the constructor and the rest through
                                // setters; each response item yields exactly one entity, so a
                                // response of 5 items fills the buffer with 5 entities.
                                val fnListEntity = FNListEntity(fnId, fnName, fnHealthFacilityTypeId, fnAddress, fnCity,
                                        fnLat, fnLng)
                                fnListEntity.setCreatedDate(fnCreatedDate)
                                fnListEntity.setCreatedBy(fnCreatedBy)
                                fnListEntity.setUpdatedDate(fnUpdatedDate)
                                fnListEntity.setUpdatedBy(fnUpdatedBy)
                                fnListEntity.setDescription(fnDesc)
                                fnListEntity.setStatus(fnStatus)
                                fnListEntity.setArea(fnArea)
                                fnListEntity.setWorkHours(fnWorkHours)
                                fnListEntity.setContactInfo(fnContactInfo)
                                fnListEntity.setDiscountPercentage(fnDiscountPercentage)
                                // The language comes from the caller, not from the response, so
                                // every row in this batch carries the same value.
                                fnListEntity.setLanguage(language)
                                // A null discount list leaves the entity's discount list as
                                // constructed; otherwise each item is copied field by field into a
                                // new FNDiscountDetailsEntity and appended to it.
                                if(fnDiscountList != null){
                                    for(fnDiscountItem in fnDiscountList){
                                        val discountDetails = FNDiscountDetailsEntity()
                                        discountDetails.setCreatedBy(fnDiscountItem.getCreatedBy())
                                        discountDetails.setCreatedDate(fnDiscountItem.getCreatedDate())
                                        discountDetails.setUpdatedBy(fnDiscountItem.getUpdatedBy())
                                        discountDetails.setUpdatedDate(fnDiscountItem.getUpdatedDate())
                                        discountDetails.setId(fnDiscountItem.getId())
                                        discountDetails.setHealthFacilityId(fnDiscountItem.getHealthFacilityId())
                                        discountDetails.setLangId(fnDiscountItem.getLangId())
                                        discountDetails.setDiscountValue(fnDiscountItem.getDiscountValue())
                                        discountDetails.setDiscountDescription(fnDiscountItem.getDiscountDescription())
                                        discountDetails.setStatus(fnDiscountItem.getStatus())
                                        fnListEntity.getFnDiscountDetailsEntityList().add(discountDetails)
                                    }
                                }
                                facilityEntityList?.add(fnListEntity)

                            }
                            }else{
                                // An unsuccessful response posts onError with a new Exception that
                                // has no message; the buffer stays empty, so the onComplete that
                                // follows neither reports success nor touches the table.
                                val handler = Handler(Looper.getMainLooper())
                                handler.post(object:Runnable{
                                    override fun run() {
                                        callback.onError(Exception())
                                    }

                                })
                            }
                        }

                        // Transport or parsing failures arrive here; RxJava does not call
                        // onComplete after onError, so the table is left unchanged.
                        override fun onError(e: Throwable) {
                            val handler= Handler(Looper.getMainLooper())
                            handler.post(object:Runnable{
                                override fun run() {
                                    callback.onError(e as Exception)
                                }

                            })

                        }

                    })

        }
    }

    /**
     * Records facilityType for later fetches and attaches one database source to the mediator.
     * Sources are never removed here, so calling it again adds another source feeding the same
     * output.
     */
    fun initObservable(facilityType:String, language: String){
        fragmentType= facilityType
        // The type is compared ignoring case. Favorites come from their own table and are
        // converted to FNListEntity so callers see one type; any other type, TAG_ALL included,
        // reads the facility table.
        if(facilityType.equals(FNTopicFragment.TAG_FAVORITES,true)){
            mObservableFNListEntities.addSource(mAppDatabase.favoritesDao().loadObservableAllFavorites(language),
                    object: androidx.lifecycle.Observer<List<FNFavoritesEntity>> {
                        // A non-empty list is converted one to one with no discount details, so 2
                        // favorites become 2 entities. An empty list posts null rather than an
                        // empty list, so observers must accept null. A null list throws
                        // NullPointerException.
                        override fun onChanged(favoritesEntityList: List<FNFavoritesEntity>?) {
                            if(favoritesEntityList != null){
                                if(favoritesEntityList.size > 0){
                                    val fnListEntityList: MutableList<FNListEntity> =
                                            ArrayList<FNListEntity>()
                                    for(favoritesItem in favoritesEntityList){
                                        val fnId: Long? = favoritesItem.getId()
                                        val fnCreatedDate: Long  = favoritesItem.getCreatedDate()
                                        val fnCreatedBy: Long = favoritesItem.getCreatedBy()
                                        val fnUpdatedDate: Long = favoritesItem.getUpdatedDate()
                                        val fnUpdatedBy: Long = favoritesItem.getUpdatedBy()
                                        val fnName: String? = favoritesItem.getName()
                                        val fnDesc: String? = favoritesItem.getDescription()
                                        val fnHealthFacilityTypeId: Int = favoritesItem.getHealthFacilityTypeId()
                                        val fnStatus: Int =favoritesItem.getStatus()
                                        val fnAddress:String? = favoritesItem.getAddress()
                                        val fnArea: String? = favoritesItem.getArea()
                                        val fnCity: String? = favoritesItem.getCity()
                                        val fnWorkHours:String? = favoritesItem.getWorkHours()
                                       val fnContactInfo: String? =favoritesItem.getContactInfo()
                                       val fnDiscountPercentage: String?= favoritesItem.getDiscountPercentage()
                                       val fnLat: String? = favoritesItem.getLat()
                                       val fnLng:String?=favoritesItem.getLng()
                                       // Unlike the fetch path, the language is taken from each
                                       // stored favorite rather than from a caller argument.
                                       val fnLanguage: String? =favoritesItem.getLanguage()
                                       val fnListEntity = FNListEntity(fnId, fnName, fnHealthFacilityTypeId, fnAddress,
                                               fnCity, fnLat, fnLng)
                                       fnListEntity.setCreatedDate(fnCreatedDate)
                                       fnListEntity.setCreatedBy(fnCreatedBy)
                                       fnListEntity.setUpdatedDate(fnUpdatedDate)
                                       fnListEntity.setUpdatedBy(fnUpdatedBy)
                                       fnListEntity.setDescription(fnDesc)
                                       fnListEntity.setStatus(fnStatus)
                                       fnListEntity.setArea(fnArea)
                                       fnListEntity.setWorkHours(fnWorkHours)
                                       fnListEntity.setContactInfo(fnContactInfo)
                                       fnListEntity.setDiscountPercentage(fnDiscountPercentage)
                                       fnListEntity.setLanguage(fnLanguage)
                                       fnListEntityList.add(fnListEntity)
                                   }
                                      // postValue hands the list to the main thread later, so
                                      // several quick emissions can collapse into the last one.
                                      mObservableFNListEntities.postValue(fnListEntityList)
                                }else{
                                    mObservableFNListEntities.postValue(null)
                                }
                            }else{
                                throw NullPointerException()
                            }
                        }

                    })
        }else{
            mObservableFNListEntities.addSource(mAppDatabase.facilityDao().loadAllFacilityDetails(language),
                    object: androidx.lifecycle.Observer<List<FNListEntity>> {
                        // Facility rows are passed through unchanged, null included.
                        override fun onChanged(facilityDetailsList: List<FNListEntity>?) {
                            mObservableFNListEntities.postValue(facilityDetailsList)
                        }

                    })
        }
    }
}
