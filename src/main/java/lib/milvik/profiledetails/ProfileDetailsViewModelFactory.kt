/*
 * Builds ProfileDetailsViewModel with the given repository when the requested class accepts it,
 * and throws IllegalArgumentException for any other class.
 */
package lib.milvik.profiledetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProfileDetailsViewModelFactory (private val repository: ProfileRepository) : ViewModelProvider.Factory {
  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(ProfileDetailsViewModel::class.java)) {
      return ProfileDetailsViewModel(repository) as T
    }
    throw IllegalArgumentException("Unknown class name")
  }

}
