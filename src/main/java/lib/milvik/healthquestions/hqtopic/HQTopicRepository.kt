/*
 * Fetches health-question topics from the server, caches them per language in the local database,
 * and exposes the cached topics for one language as LiveData. checkForUpdates sends the request on
 * an IO thread and turns each returned topic into an entity in a shared buffer on the disk
 * executor. In onComplete it replaces that language's cached rows and then reports the outcome to
 * the listener on the main thread. setHQTopicLanguage has to run first, because it sets the
 * language that allows cache writes and links the database query to the list that getHQTopicList
 * returns.
 */
package lib.milvik.healthquestions.hqtopic

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.healthquestions.HQTopicEntity
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.hqtopics.HQTopics
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

class HQTopicRepository constructor(mDatabase: AppDatabase, mApiService: ApiService) {
    /**
     * onNext fills this buffer and onComplete reads it. As a field it outlives each call, and it
     * is cleared only when a successful response arrives.
     */
    private val hqTopicEntityList: MutableList<HQTopicEntity>
    private val mDatabase: AppDatabase
    private val mObservableHQCategoryList: MediatorLiveData<List<HQTopicEntity>>
    private val mApiService: ApiService
    /**
     * Only setHQTopicLanguage sets this. While it is null, checkForUpdates never writes to the
     * database.
     */
    private var mLanguage: String? = null

    init {
        hqTopicEntityList = ArrayList()
        this.mDatabase = mDatabase
        this.mApiService = mApiService
        mObservableHQCategoryList = MediatorLiveData()
    }

    fun checkForUpdates(map: Map<String, Any>, custId: String, authToken: String, language: String, mListener: HQTopicViewModel.HQTopicsDataListener) {
        // The request is subscribed on the IO scheduler, but every callback runs on the disk
        // executor, so the database calls in onComplete stay off the main thread.
        mApiService.getListOfHQTopics(Utils.getRequestDataWrapper(Utils.REQUEST_ID.HEALTH_QUESTION_TOPIC,
                custId, authToken, map))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
                .subscribe(object : Observer<ResponseArrayData<HQTopics>> {
                    // Set by a response that is not a success, so that onComplete reports an error.
                    private var failed = false

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(responseData: ResponseArrayData<HQTopics>) {
                        val success = responseData.isSuccess
                        // errorCode must be non-null. A false success flag or any error code other
                        // than 0 marks the response as failed.
                        val errorCode = responseData.errorCode!!
                        if (success && errorCode == 0) {
                            val hqTopicsList = responseData.responseData
                            // The buffer is cleared before filling so that topics from an earlier
                            // call are not written again. For example, a call returning 3 topics
                            // followed by one returning 2 leaves only those 2 in the buffer.
                            hqTopicEntityList.clear()
                            if (hqTopicsList.size > 0) {
                                for (topics in hqTopicsList) {
                                    // id and status must be non-null. The other fields are copied
                                    // as they come and may be null.
                                    val id = topics.id!!
                                    val createdDate = topics.createdDate
                                    val createdBy = topics.createdBy
                                    val updatedDate = topics.updatedDate
                                    val updatedBy = topics.updatedBy
                                    val name = topics.name
                                    val description = topics.description
                                    val countryId = topics.countryId
                                    val status = topics.status!!

                                    Log.d(HQTopicFragment.TAG, "Id $id Name $name")
                                    val hqTopicEntity = HQTopicEntity(id, name)
                                    hqTopicEntity.createdDate = createdDate
                                    hqTopicEntity.createdBy = createdBy
                                    hqTopicEntity.updatedDate = updatedDate
                                    hqTopicEntity.updatedBy = updatedBy
                                    hqTopicEntity.description = description
                                    hqTopicEntity.countryId = countryId
                                    hqTopicEntity.status = status
                                    // Each entity is tagged with the language passed to this call,
                                    // which is the same key onComplete uses to delete the old
                                    // rows.
                                    hqTopicEntity.language = language
                                    hqTopicEntityList.add(hqTopicEntity)
                                }
                            }
                        } else {
                            failed = true
                        }
                    }

                    override fun onError(e: Throwable) {
                        // This callback runs on the disk executor, so the listener is posted to
                        // the main looper, where the view model sets its LiveData value directly.
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                mListener.onError(e as Exception)
                            }
                        })
                    }


                    override fun onComplete() {
                        // Cached rows for the requested language are deleted and then reinserted, so
                        // that language's set is replaced instead of duplicated. An empty buffer, an
                        // error response or an unset language leaves the cache untouched.
                        if (!failed && !hqTopicEntityList.isEmpty() && mLanguage != null) {
                            mDatabase.hqTopicDao().nukeDataForLanguage(language)
                            mDatabase.hqTopicDao().insertAll(hqTopicEntityList)
                        }

                        // onSuccess is posted even when nothing was written, unless the server
                        // answered with an error.
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                // A server-side failure has no throwable of its own, so an
                                // Exception with no message is created and passed to the listener.
                                if (failed) mListener.onError(Exception()) else mListener.onSuccess()
                            }
                        })
                    }
                })
    }

    /**
     * This always returns the same mediator, so callers can read it before or after
     * setHQTopicLanguage. It emits only after a language source has been added.
     */
    val getHQTopicList: LiveData<List<HQTopicEntity>>
        get() = mObservableHQCategoryList

    fun setHQTopicLanguage(language: String) {
        mLanguage = language
        // Each call adds the query for its language as another source. The mediator observes that
        // query only while it has an active observer itself.
        mObservableHQCategoryList.addSource(mDatabase.hqTopicDao().loadTopicsForLanguage(language),
                object : androidx.lifecycle.Observer<List<HQTopicEntity>> {
                    override fun onChanged(articlesList: List<HQTopicEntity>?) {
                        // postValue accepts values from any thread. If several posts arrive before
                        // the main thread runs, only the newest list is delivered.
                        mObservableHQCategoryList.postValue(articlesList)
                    }
                })
    }

}
