/*
 * Shows the stored customer profile as read-only fields and picks an avatar image from a country
 * preference and the profile's gender. The host context must supply a Firebase Analytics instance
 * in onAttach. onCreateView inflates the layout and injects prefManager and profileRepository,
 * which onViewCreated then uses to set a default avatar and build a ProfileDetailsViewModel
 * through its factory. subscribeUI observes the view model's LiveData and, on each non-null value,
 * fills and disables the name, gender, age and number fields, may swap the avatar, and hides the
 * soft keyboard. Agreeing to the general dialog opens the dialer.
 */
package lib.milvik.profiledetails

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.ProfileDetails
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils
import unnamed.MiscHelpers

@Suppress("PrivatePropertyName")
class ProfileDetailsFragment : BaseFragment(),
  GeneralDialogFragment.GeneralDialogFragmentListener {

  /**
   * Set by the injection in onCreateView, so reading it before then throws because the property is
   * lateinit.
   */
  @Inject
  lateinit var prefManager: PrefManager

  /**
   * Also injected in onCreateView; onViewCreated passes it to ProfileDetailsViewModelFactory.
   */
  @Inject
  lateinit var profileRepository: ProfileRepository

  private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
  private var firebaseAnalytics : FirebaseAnalytics? = null
  /**
   * Kept from onAttach so onDialogAgree can launch the dialer.
   */
  private var mContext: Context? = null

  companion object {
    private var ARG_TEXT = ""
    /**
     * Builds the fragment with txt stored in its arguments bundle under ARG_TEXT.
     */
    fun getInstance( txt: String): ProfileDetailsFragment {
      val args = Bundle()
      args.putString(ARG_TEXT, txt)
      val frag = ProfileDetailsFragment()
      frag.arguments = args
      return frag
    }
  }

  override fun getPageTitle2(): String {
    return "profile_details"
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    mContext = context
    // The host must implement FBAnalyticsInstanceProvider, because any other context makes this
    // cast throw ClassCastException.
    mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider
    firebaseAnalytics =  mFBAnalyticsListener!!.getFBAnalyticsInstance()
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Injection follows inflation here, so it is done before onViewCreated reads prefManager and
    // profileRepository.
    val v = inflater.inflate(R.layout.fragment_profile_details, container, false)
    (activity!!.application as BaseApplication).appComponent.inject(this)

    // Consume all touches on the fragment's root view
    v.setOnTouchListener(View.OnTouchListener { _, _ ->
      true
    })
    return v
  }
  /**
   * Hides the soft keyboard using the window token of the focused view, or of a new unattached
   * View when nothing has focus.
   */
  private  fun hideKeyboard( activity: Activity) {
    val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view: View? = activity.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
      view = View(activity)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Sets the flag inherited from BaseFragment once the view is torn down.
    this.isViewDestroyed = true
  }

  override fun onDialogAgree(dialogId: Int) {
    // Opens the dialer with a fixed number, whatever dialogId is.
    Utils.launchDialer(mContext, "123456789012")
  }

  /**
   * Declining the dialog does nothing.
   */
  override fun onDialogDisagree(dialogId: Int) {

  }

  override fun onResume() {
    super.onResume()
    if(firebaseAnalytics!= null) {
      // Reports the screen with the class simple name as both the screen name and the class
      // override.
      firebaseAnalytics!!.setCurrentScreen(activity as Activity,
          ProfileDetailsFragment::class.java.simpleName,
          ProfileDetailsFragment::class.java.simpleName)
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The event is skipped when onAttach obtained no analytics instance.
    firebaseAnalytics?.logEvent("screen_view_profile", null)
    // Sets the default avatar before any profile arrives: country id 1 gets the red icon and any
    // other value the light blue one. subscribeUI may replace it based on gender.
    if (prefManager.getIntPref("country_id_pref") == 1) {
      this.view!!.findViewById<ImageView>(R.id.pd_profile_pic_image).setImageResource(R.drawable.ic_male_avatar_red_icon_white_bg)
    } else {
      this.view!!.findViewById<ImageView>(R.id.pd_profile_pic_image).setImageResource(R.drawable.ic_male_avatar_white_icon_lightblue_bg)
    }

    // The view model is scoped to this fragment, so the provider returns the same instance while
    // the fragment lives. The factory hands it the injected repository.
    val viewModel = ViewModelProviders
        .of(this, ProfileDetailsViewModelFactory(profileRepository))
        .get(ProfileDetailsViewModel::class.java)
    subscribeUI(viewModel)
  }

  private fun subscribeUI(viewModel: ProfileDetailsViewModel) {
    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and a new observer
    // is added when onViewCreated runs again.
    viewModel.profileDetails.observe(viewLifecycleOwner, Observer<ProfileDetails?> { value: ProfileDetails? ->
      if (value != null) {
        MiscHelpers.newBuilderWith("").append(value!!.toString()).toString()
        val inputLayoutFirstNamePD = view!!.findViewById<TextInputLayout>(R.id.pd_input_layout_firstname_profile)
        inputLayoutFirstNamePD.setHintAnimationEnabled(true)
        view!!.findViewById<TextInputEditText>(R.id.pd_input_firstname_profile_editext).setText(value.firstName)
        view!!.findViewById<EditText>(R.id.pd_input_firstname_profile_editext).setEnabled(false)
        val inputLayoutLastNamePD = view!!.findViewById<TextInputLayout>(R.id.pd_input_layout_lastname_profile)
        inputLayoutLastNamePD.setHintAnimationEnabled(true)
        view!!.findViewById<TextInputEditText>(R.id.pd_input_lastname_profile_editext).setText(value.lastName)
        view!!.findViewById<EditText>(R.id.pd_input_lastname_profile_editext).setEnabled(false)
        val inputLayoutGenderPD = view!!.findViewById<TextInputLayout>(R.id.pd_layout_gender_layout)
        inputLayoutGenderPD.setHintAnimationEnabled(true)
        // Gender is skipped when it is null or "n/a" in any case. The view model maps a missing
        // gender to "", which passes this check, so "" with country 1 sets empty text and shows
        // the red male icon.
        if (!(value.gender == null || value.gender!!.equals("n/a", ignoreCase = true))) {
          view!!.findViewById<TextInputEditText>(R.id.pd_input_gender).setText(value.gender)
          // Female in any case, e.g. "FEMALE", selects a female avatar and anything else a male
          // one. A country id other than 1 or 2 keeps the avatar set in onViewCreated.
          if (prefManager.getIntPref("country_id_pref") == 1) {
            if (value.gender!!.equals("female", ignoreCase = true)) {
              view!!.findViewById<ImageView>(R.id.pd_profile_pic_image).setImageResource(R.drawable.ic_female_avatar_red_icon_white_bg)
            } else {
              view!!.findViewById<ImageView>(R.id.pd_profile_pic_image).setImageResource(R.drawable.ic_male_avatar_red_icon_white_bg)
            }
          } else if (prefManager.getIntPref("country_id_pref") == 2) {
            if (value.gender!!.equals("female", ignoreCase = true)) {
              view!!.findViewById<ImageView>(R.id.pd_profile_pic_image).setImageResource(R.drawable.ic_female_avatar_white_icon_lightblue_bg)
            } else {
              view!!.findViewById<ImageView>(R.id.pd_profile_pic_image).setImageResource(R.drawable.ic_male_avatar_white_icon_lightblue_bg)
            }
          }
        }
        // The gender field is disabled even when its text was skipped above, so it stays
        // read-only.
        view!!.findViewById<EditText>(R.id.pd_input_gender).setEnabled(false)
        val inputLayoutAgePD = view!!.findViewById<TextInputLayout>(R.id.pd_input_layout_age)
        inputLayoutAgePD.setHintAnimationEnabled(true)
        view!!.findViewById<TextInputEditText>(R.id.pd_input_age_editext).setText(value.age)
        view!!.findViewById<EditText>(R.id.pd_input_age_editext).setEnabled(false)
        val inputLayoutPrimaryNumberPD = view!!.findViewById<TextInputLayout>(R.id.pd_input_layout_primarynumber_profile)
        inputLayoutPrimaryNumberPD.setHintAnimationEnabled(true)
        view!!.findViewById<TextInputEditText>(R.id.pd_input_primarynumber_profile_editext).setText(value.primaryNumber)
        view!!.findViewById<EditText>(R.id.pd_input_primarynumber_profile_editext).setEnabled(false)
        // Runs after every non-null emission, not only the first.
        hideKeyboard(activity!!)
      }
    })
  }

}
