/*
 * Fetches health-question topic details from the API, stores them in the Room database and exposes
 * the stored rows for one language and topic as LiveData. setLangAndTopicId must run before
 * fetchHQTopics: it records the language and topic id and hooks the DAO query into the mediator,
 * and the completion step replaces rows only when both are set. Network work runs on the IO
 * scheduler, response mapping and database writes run on the disk executor, and listener calls are
 * posted to the main looper.
 */
package lib.milvik.healthquestions.hqdetails

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.hqdetails.HQTopicDetails
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

class HQDetailsRepository(private val mDatabase: AppDatabase,
                          private val mApiService: ApiService) {

    /**
     * Language and topic id of the rows to replace. Null and -1 mean setLangAndTopicId has not
     * run, and onComplete then skips the database write.
     */
    private var mLanguage: String? = null
    private var mTopicId: Int = -1

    private val mObservableInDataservice: MediatorLiveData<List<HQTopicDetailsEntity>>
    /**
     * Filled in onNext and read in onComplete on the disk executor. Because it is a field, it
     * keeps the last successful response between calls.
     */
    private val topicDetailsEntitiesList: MutableList<HQTopicDetailsEntity>

    fun fetchHQDetailsLiveData(): LiveData<List<HQTopicDetailsEntity>> {
        return mObservableInDataservice
    }

    init {
        topicDetailsEntitiesList = ArrayList()
        mObservableInDataservice = MediatorLiveData()
    }

    fun fetchHQTopics(map: Map<String, Any>,
                      custId: String,
                      authToken: String,
                      language: String,
                      callback: HQDetailsViewModel.HQDetailDataListener) {

        val singleCall = mApiService.getListOfHQTopicDetails(Utils.getRequestDataWrapper(Utils.REQUEST_ID.HEALTH_QUESTION_DETAILS, custId, authToken, map))
        // Results are observed on the disk executor so the Room writes in onComplete stay off the
        // main thread. The listener is then reached through a main-looper Handler.
        singleCall.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
                .subscribe(object : Observer<ResponseArrayData<HQTopicDetails>> {
                    // Set by a response that is not a success, which onNext reports as an error.
                    private var failed = false

                    override fun onSubscribe(d: Disposable) {}

                    override fun onError(e: Throwable) {
                        Handler(Looper.getMainLooper()).post { callback.onError(e as Exception) }
                        e.toString()
                    }

                    override fun onComplete() {
                        // Replaces stored rows only when the response produced entities. For
                        // language "en" and topic 7, the rows for ("en", 7) are deleted first and
                        // the new list is inserted after, so old details do not sit beside new
                        // ones. An empty response leaves the old rows in place.
                        if (topicDetailsEntitiesList.isNotEmpty() && mLanguage != null && mTopicId != -1) {
                            mDatabase.hqTopicDetailsDao().nukeDataForTopicId(mLanguage!!, mTopicId)
                            mDatabase.hqTopicDetailsDao().insertAll(topicDetailsEntitiesList)
                        }
                        // post to notify the callback on the main thread that the update is complete
                        if (!failed) Handler(Looper.getMainLooper()).post { callback.onSuccess() }
                    }

                    override fun onNext(responseData: ResponseArrayData<HQTopicDetails>) {
                        val success = responseData.isSuccess
                        val errorCode = responseData.errorCode!!
                        // Data counts only when the success flag is set and the error code is 0.
                        // Anything else sets failed, so onComplete does not report success after
                        // the error.
                        if (success && errorCode == 0) {
                            val hqDetailsResponse = responseData.responseData
                            // Cleared before refilling so entities from an earlier call are not
                            // inserted again.
                            topicDetailsEntitiesList.clear()
                            if (hqDetailsResponse.isNotEmpty()) {
                                hqDetailsResponse.forEach { topicData ->
                                    val hqTopicDetailsEntity = HQTopicDetailsEntity(topicData.id, topicData.name, topicData.answer)
                                    with(hqTopicDetailsEntity) {
                                        createdDate = topicData.createdDate
                                        createdBy = topicData.createdBy
                                        updatedDate = topicData.updatedDate
                                        updatedBy = topicData.updatedBy
                                        description = topicData.description
                                        countryId = topicData.countryId
                                        status = topicData.status
                                        topicId = topicData.topicId.toInt()
                                        // The language comes from the fetch argument, while the
                                        // delete in onComplete uses mLanguage set by
                                        // setLangAndTopicId.
                                        this.language = language
                                    }
                                    topicDetailsEntitiesList.add(hqTopicDetailsEntity)
                                }
                            }
                        } else {
                            failed = true
                            Handler(Looper.getMainLooper()).post { callback.onError(Exception()) }
                        }
                    }
                })
    }

    fun setLangAndTopicId(language: String, topicId: Int) {
        this.mLanguage = language
        this.mTopicId = topicId
        // Room's LiveData emits again when the table changes, so the insert in onComplete reaches
        // observers through this source with no further call. postValue lets the forward run from
        // any thread.
        mObservableInDataservice.addSource(mDatabase.hqTopicDetailsDao().loadTopicDetailsLiveData(language, topicId),
                object : androidx.lifecycle.Observer<List<HQTopicDetailsEntity>> {
                    override fun onChanged(mlist: List<HQTopicDetailsEntity>?) {
                        mObservableInDataservice.postValue(mlist)
                    }
                })
    }
}
