/*
 * Exposes the DAO's profile LiveData. The !! throws NullPointerException if the DAO returns null.
 */
package lib.milvik.profiledetails

import androidx.lifecycle.LiveData
import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity

class ProfileRepository (private val appDatabase: AppDatabase) {
  fun getProfileDetails(): LiveData<CustomerProfileDetailsEntity> = appDatabase.customerProfileDetailsDao().loadProfileDetailsLiveData()!!
}
