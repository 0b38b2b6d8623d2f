/*
 * Exposes a doctor list that reloads whenever new request data arrives: setInputData stores the
 * language id and then emits the map, and switchMap swaps in the repository's LiveData for that
 * map.
 */
package lib.milvik.doctorprofile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import javax.inject.Inject
import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.doctorlist.DoctorListEntity
import lib.milvik.retrofit.Resource

class DoctorListViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var doctorListRepo: DoctorListRepo
    private val additionalLiveData = MutableLiveData<Map<String, Any>>()
    internal val getDoctorList: LiveData<Resource<List<DoctorListEntity>>>
    private var langId: Int? = null

    init {
        (application as BaseApplication).appComponent.inject(this)

        // langId is read from the field when the switch runs, so it must be assigned before the
        // map is emitted; until the first setInputData call, getDoctorList emits nothing.
        getDoctorList = Transformations.switchMap(additionalLiveData) { additionalData ->
            doctorListRepo.loadDoctorLists(additionalData, langId)
        }
    }

    internal fun setInputData(additionalData: Map<String, Any>, langId: Int) {
        this.langId = langId
        additionalLiveData.value = additionalData
    }
}
