/*
 * Exposes policy details to the view through a single MediatorLiveData that relays whatever the
 * data listener's LiveData emits. bind takes a fresh source from fetchMyPlanDetails and forwards
 * its values with postValue. It then runs initMyPlanDetails on the disk executor, off the caller's
 * thread. myPlanDetails hands out the same mediator across repeated binds.
 */
package lib.milvik.mypolicy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import lib.milvik.modal.CustPolicyDetails
import lib.milvik.utils.AppExecutors

class MyPolicyViewModel(dataListener: MyPolicyContract.DataListener) : ViewModel(), MyPolicyContract.UserActionListener {
    val mDataListener: MyPolicyContract.DataListener?
    private val mObservableInViewModel: MediatorLiveData<CustPolicyDetails> = MediatorLiveData<CustPolicyDetails>()
    private var mObservableFromDataService: LiveData<CustPolicyDetails?>? = null

    init {
        mDataListener = dataListener
    }

    override fun bind() {
        // The previous source is removed only while the mediator has observers, before the new
        // source is attached.
        if (mObservableInViewModel.hasObservers()){
            mObservableFromDataService?.let { mObservableInViewModel.removeSource(it) }
        }
        mObservableFromDataService = mDataListener?.fetchMyPlanDetails()

        // Throws if the data listener is null or returned no LiveData.
        mObservableInViewModel.addSource(mObservableFromDataService!!, Observer {
            mObservableInViewModel.postValue(it)
        })
        AppExecutors.getInstance().diskIO().execute {
            mDataListener?.initMyPlanDetails()
        }
    }

    override fun myPlanDetails(): LiveData<CustPolicyDetails>? {
        return mObservableInViewModel;
    }

    override fun unBind() {
        TODO("not implemented")
    }

}
