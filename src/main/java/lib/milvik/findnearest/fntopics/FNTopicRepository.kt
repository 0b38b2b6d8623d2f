/*
 * Fetches the find-nearest topic list from the API and stores a fixed, ordered set of topic
 * entities in the local database. The request runs on the RxJava io scheduler, and results are
 * handled on the disk IO executor, so the database writes happen off the main thread. A successful
 * response becomes an "all" entry, then any of the four recognised facility types, then a
 * "favorites" entry. onComplete replaces the table and posts the outcome to the main looper.
 * Observers get the list through the database-backed LiveData, not straight from the response.
 */
package lib.milvik.findnearest.fntopics

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.findnearest.FNTopicEntity
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.findnearest.FNTopics
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

/**
 * Loads the find-nearest topics from the API and keeps them in the local database.
 */
class FNTopicRepository(
    private val mAppDatabase: AppDatabase,
    private val mApiService: ApiService
) {

    /**
     * Cleared on every onNext and filled only on success, so after a failed response it is empty
     * and onComplete leaves the stored table untouched.
     */
    private var facilityTopicEntities: MutableList<FNTopicEntity> = ArrayList()
    private val mObservableInDataService = MediatorLiveData<List<FNTopicEntity>>()
    /**
     * Type ids taken from the response; each stays 0 until a response contains that type, and
     * later calls never reset them.
     */
    private var hospId : Int = 0
    private var pharId : Int = 0
    private var labsId : Int = 0
    private var ambId : Int = 0
    init {
        if (!mObservableInDataService.hasObservers()) {
            // Every list the DAO's LiveData emits is forwarded, so the nuke-and-insert in
            // onComplete reaches UI observers through this source.
            mObservableInDataService.addSource(mAppDatabase.facilityTopicDao().loadAllFacilityTopics(),
                { facilityEntities -> mObservableInDataService.postValue(facilityEntities) })
        }
    }

    /**
     * Returns the topics as stored in the database.
     */
    fun fnTopicsLiveData(): LiveData<List<FNTopicEntity>> {
        return mObservableInDataService
    }

    /**
     * The callback gets exactly one call on the main looper: onError from a stream error or failed
     * response, otherwise onSuccess with the four type ids.
     */
    fun getFindNearestTopics(additionalData: Map<String, Any>, msisdn: String, accessToken: String, callback: FNTopicViewModel.GetFNTopics) {
        mApiService.getListOfFacilityTopics(
                Utils.getRequestDataWrapper(Utils.REQUEST_ID.HEALTH_FACILITY_TOPICS, msisdn, accessToken, additionalData)
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
                .subscribe(object : io.reactivex.Observer<ResponseArrayData<FNTopics>> {
                    // Set by a response that is not a success, so that onComplete reports an error.
                    private var failed = false

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(fnTopicsResponseData: ResponseArrayData<FNTopics>) {
                        fnTopicsResponseData.toString()
                        facilityTopicEntities.clear()

                        val success = fnTopicsResponseData.isSuccess
                        val errorCode = fnTopicsResponseData.errorCode!!
                        // Both checks must pass; isSuccess true with a non-zero errorCode still
                        // counts as a failure.
                        if (success && errorCode == 0) {

                            // list bracketed by the "all" entry first and the "favorites" entry last
                            val topicEntities = LinkedList<FNTopicEntity>()
                            // The first constructor argument is a fixed value per topic type, 1 to
                            // 6, and is not taken from the response.
                            topicEntities.addFirst(FNTopicEntity(1, FNTopicFragment.TAG_ALL, 0))
                            val fnTopics = fnTopicsResponseData.responseData
                            for (i in fnTopics.indices) {
                                // Names match ignoring case, and names matching none of the four
                                // tags are dropped. Entries keep the response's order. For
                                // example, a pharmacy-named id 7, an unknown name id 9 and a
                                // hospital-named id 3 give all, pharmacy(3, 7), hospital(2, 3),
                                // favorites.
                                if (fnTopics[i].name.equals(FNTopicFragment.TAG_HOSPITALS, true)) {
                                    hospId = fnTopics[i].id
                                    topicEntities.add(FNTopicEntity(2, fnTopics[i].name, fnTopics[i].id))
                                } else if (fnTopics[i].name.equals(FNTopicFragment.TAG_PHARMACY, true)) {
                                    pharId = fnTopics[i].id
                                    topicEntities.add(FNTopicEntity(3, fnTopics[i].name, fnTopics[i].id))
                                } else if (fnTopics[i].name.equals(FNTopicFragment.TAG_LABORATORY, true)) {
                                    labsId = fnTopics[i].id
                                    topicEntities.add(FNTopicEntity(4, fnTopics[i].name, fnTopics[i].id))
                                } else if (fnTopics[i].name.equals(FNTopicFragment.TAG_AMBULANCE, true)) {
                                    ambId = fnTopics[i].id
                                    topicEntities.add(FNTopicEntity(5, fnTopics[i].name, fnTopics[i].id))
                                }
                            }
                            // Both numeric arguments of the favorites entry are 6.
                            topicEntities.addLast(FNTopicEntity(6, FNTopicFragment.TAG_FAVORITES, 6))

                            facilityTopicEntities.addAll(topicEntities)

                            for (fntopic in facilityTopicEntities) {
                                fntopic.toString()
                            }
                        } else {
                            failed = true
                        }
                    }

                    // A stream error skips onComplete, so the database is not touched and
                    // onSuccess is not called.
                    override fun onError(e: Throwable) {
                        Handler(Looper.getMainLooper()).post { callback.onError(e as Exception)  }
                    }

                    override fun onComplete() {
                        "DATA REPO list " + facilityTopicEntities.size.toString()
                        // Clearing the table first drops any topic type that the new response no
                        // longer contains.
                        if (facilityTopicEntities.size > 0) {
                            mAppDatabase.facilityTopicDao().nukeTable()
                            mAppDatabase.facilityTopicDao().insertAll(facilityTopicEntities)
                        }
                        // Posted to the main looper because the ViewModel's callback sets LiveData
                        // values directly, and that needs the main thread.
                        Handler(Looper.getMainLooper()).post {
                            if (failed) callback.onError(Exception()) else callback.onSuccess(hospId, pharId, labsId, ambId)
                        }
                    }
                })
    }
}
