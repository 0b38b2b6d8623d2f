/*
 * Shares the favorites list with the screen and sends add and remove requests to the repository on
 * a disk executor. During init, the repository is started with the stored customer language, and
 * its LiveData is relayed through mObservableInViewModel, which getListOfFavorites returns.
 */
package lib.milvik.findnearest.fnfacilitydetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import javax.inject.Inject
import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.Facility
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.PrefManager

class FNDetailsViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var mRepository: FNDetailsRepository
    @Inject
    lateinit var prefManager: PrefManager
    val mObservableInViewModel: MediatorLiveData<List<Facility>> = MediatorLiveData()
    private val mObservableFromDataService: LiveData<List<Facility>>

    init {
        (application as BaseApplication).appComponent.inject(this)
        // Injection has to run first because both lateinit fields are read here.
        mRepository.initDataService(prefManager.getStringPref("customer_language"))
        mObservableFromDataService = mRepository.fetchListOfFavorites()
        if (mObservableInViewModel.hasObservers()) {
            mObservableInViewModel.removeSource(mObservableFromDataService)
        }
        mObservableInViewModel.addSource(mObservableFromDataService) { `object` ->
            mObservableInViewModel.postValue(`object`)
        }
    }

    fun getListOfFavorites(): LiveData<List<Facility>> {
        return mObservableInViewModel
    }

    fun removeFavorite(favorite: Facility) {
        // The call returns before the delete finishes, and the changed list arrives later through
        // the observed query.
        AppExecutors.getInstance().diskIO().execute {
            mRepository.removeFavorite(favorite)
        }
    }

    fun setFavorite(favorite: Facility) {
        AppExecutors.getInstance().diskIO().execute {
            mRepository.setFavorite(favorite)
        }
    }
}
