/*
 * Supplies the doctor list as LiveData by filling in NetworkResource's hooks: database rows for
 * one language id, a network request, and a save step that replaces that language's cached rows.
 */
package lib.milvik.doctorprofile

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.doctorlist.DoctorListEntity
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.NetworkResource
import lib.milvik.retrofit.Resource
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.utils.Utils
import unnamed.MiscHelpers

class DoctorListRepo(val mApiService: ApiService, val appDatabase: AppDatabase) {
    val disposables = CompositeDisposable()

    fun loadDoctorLists(additionalData: Map<String, Any>, languageId: Int?): LiveData<Resource<List<DoctorListEntity>>> {

        return object : NetworkResource<List<DoctorListEntity>, ResponseArrayData<DoctorListEntity>>() {
            override fun saveCallResult(data: ResponseArrayData<DoctorListEntity>?) {
                val mDataList = data?.responseData
                MiscHelpers.newBuilderWith("saveCallResult ").append(data?.isSuccess).append(mDataList).toString()

                // Only a successful response with a non-null list touches the cache, so failures
                // keep the old rows; a successful empty list clears that language's rows and saves
                // nothing.
                if (data != null && data.isSuccess && mDataList != null) {
                    MiscHelpers.newBuilderWith("saveCallResult size ").append(data.isSuccess).append(mDataList.size).toString()
                    // Deleting by language first keeps rows from an earlier list from remaining
                    // beside the new ones.
                    appDatabase.doctorListDao().nukeTableById(languageId)
                    appDatabase.doctorListDao().saveDoctorList(mDataList)
                }
            }


            override fun loadFromDatabase(): LiveData<List<DoctorListEntity>> {
                // Uses the same language id as the delete, so each language keeps its own cached
                // list.
                return appDatabase.doctorListDao().loadListOfDoctorList(languageId)
            }


            /**
             * Wraps additionalData with the DOCTOR_LIST request id for ApiService.getDoctorList.
             */
            override fun createRequest(): Observable<ResponseArrayData<DoctorListEntity>> {
                return mApiService.getDoctorList(
                        Utils.getRequestDataWrapper(
                                Utils.REQUEST_ID.DOCTOR_LIST,
                                null, null,
                                additionalData)
                )
            }
        }.asLiveData
    }
}
