/*
 * Maps each emission of the repository's profile entity into a ProfileDetails whose text fields
 * are never null, turning missing values into empty strings.
 */
package lib.milvik.profiledetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import lib.milvik.modal.ProfileDetails

class ProfileDetailsViewModel(profileRepository: ProfileRepository) : ViewModel() {

  /**
   * Reruns for every value the source LiveData delivers.
   */
  val profileDetails: LiveData<ProfileDetails> = Transformations.map(profileRepository.getProfileDetails()) {
    val profileDetails = ProfileDetails(it?.firstName ?: "")
    profileDetails.lastName = it?.lastName ?: ""
    profileDetails.gender = it?.gender ?: ""
    // With no entity or no age this gives "", not the text "null".
    profileDetails.age = it?.age?.toString() ?: ""
    profileDetails.primaryNumber = it?.msisdn ?: ""
    profileDetails
  }

}
