/*
 * Builds MyPolicyViewModel with the given data listener for ViewModelProvider. It throws for any
 * requested class that MyPolicyViewModel cannot be assigned to.
 */
package lib.milvik.mypolicy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MyPolicyViewModelFactory(private  val mDataListener: MyPolicyContract.DataListener) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>) : T {
        if (!modelClass.isAssignableFrom(MyPolicyViewModel::class.java)) {
            throw IllegalArgumentException("Unknown class name")
        }
        @Suppress("UNCHECKED_CAST")
        return MyPolicyViewModel(mDataListener) as T

    }
}
