/*
 * Runs the splash screen's start-up step. When the network is available it saves the requested
 * country and version, asks the repository for app-init details, and copies the returned country
 * metadata into preferences; otherwise it makes no request. Each outcome ends by setting a network
 * status and a splash status from runnables posted to the main looper. Those runnables are delayed
 * so that the splash lasts at least MIN_SPLASH_DELAY counted from the repository's start and end
 * times. The repository and PrefManager are injected from the application component in init, and
 * observers read the two events through getNetworkStatus and getSplashStatus.
 */
package lib.milvik.splashscreen

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.splashscreen.CountryLanguageList
import lib.milvik.retrofit.splashscreen.Language
import lib.milvik.retrofit.splashscreen.SplashDetails
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils
import unnamed.MiscHelpers

/**
 * Minimum splash duration in milliseconds, the unit postDelayed uses for the value
 * getTimeDifference derives from it.
 */
private const val MIN_SPLASH_DELAY: Long = 3000

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Filled by the inject call in init, so it is set before any method of this instance can run.
     */
    @Inject
    lateinit var mRepository: SplashRepository
    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Each event is set only inside runnables posted to the main looper, never straight from a
     * repository callback.
     */
    private val mNetworkStatus = SingleLiveEvent<NetworkStatus>()
    private val mSplashStatus = SingleLiveEvent<SplashStatus>()

    /**
     * The cast throws ClassCastException unless the Application is a BaseApplication.
     */
    init {
        (application as BaseApplication).appComponent.inject(this)
    }

    fun getAppInitDetails(countryId: Int, mobileVersion: Int) {
        if (Utils.isNetworkAvailable(getApplication())) {
            // The country and version are written to preferences before the request map is built,
            // and the map is built from those same preference keys.
            prefManager.setIntPref("country_id_pref", countryId)
            prefManager.setIntPref("mobile_version", mobileVersion)

            val map = HashMap<String, Any>()
            MiscHelpers.putIntPref(prefManager, "country_id_pref", map, "country_id")
            MiscHelpers.putIntPref(prefManager, "mobile_version", map, "mobile_version")

            mRepository.getAppInitDetails(map, countryId,
                object : SplashRepositoryListener {
                    // Stores the country metadata first and only then schedules navigation, so
                    // every preference below is written before the SUCCESS statuses are set.
                    override fun onSuccess(splashDetails: SplashDetails) {
                        //Save language list to pref manager.
                        val languageList = ArrayList<Language>()
                        for (countryLanguageList:CountryLanguageList in splashDetails.getCountryLanguageList()) {
                            // Below Lollipop no language is added, so an empty list is stored
                            // under lang_pref.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                languageList.add(countryLanguageList.getLanguage());
                            }
                        }
                        prefManager.setLanguages("lang_pref", languageList)
                        //end Save language list to pref manager.
                        prefManager.setStringPref("call_allowed_country_pref", splashDetails.getCountryMeta().getTeleAllowed())
                        prefManager.setStringPref("chat_allowed_country_pref", splashDetails.getCountryMeta().getChatAllowed())
                        prefManager.setStringPref("video_allowed_country_pref", splashDetails.getCountryMeta().getVideoAllowed())


                        prefManager.setStringPref("bima_doc_active_policies", splashDetails.countryMeta.policyIds)

                        // For this country the MSISDN length arrives as a "min,max" range
                        if (countryId == 13) {
                            // The value is split on commas, and the first and last parts become
                            // the minimum and maximum. "9,10" stores min 9 and max 10, and a
                            // single "9" stores 9 for both. A part that is not a number throws
                            // NumberFormatException.
                            val msisdnLength = splashDetails.countryMeta.msisdnLength
                            val msisdnLengthArray = msisdnLength.split(",")

                            var msisdnLengthStr = ""
                            msisdnLengthStr += msisdnLengthArray[0]

                            msisdnLengthStr += msisdnLengthArray[msisdnLengthArray.size - 1]

                            prefManager.setIntPref(
                                "msisdn_length_pref_min",
                                msisdnLengthArray[0].toInt()
                            )
                            prefManager.setIntPref(
                                "msisdn_length_pref",
                                msisdnLengthArray[msisdnLengthArray.size - 1].toInt()
                            )
                        } else {
                            // For other countries the value must be a single integer; a "min,max"
                            // string here would make toInt throw. No minimum length is written in
                            // this branch.
                            val msisdnLength = splashDetails.countryMeta.msisdnLength
                            val theLength = msisdnLength.toInt()
                            prefManager.setIntPref("msisdn_length_pref", theLength)
                        }
                        prefManager.setStringPref("doctor_phone_no", splashDetails.countryMeta.doctorNumber)

                        prefManager.setStringPref("base_url_pref", splashDetails.getCountryMeta().getBaseUrl())
                            prefManager.setStringPref("app_country_code", splashDetails.getCountryMeta().getCountryCode())

                        // parseBoolean yields true only for "true" in any letter case; any other
                        // text, or null, stores false.
                        prefManager.setBooleanPref("ind_policies_link_available_pref", java.lang.Boolean.parseBoolean(splashDetails.getCountryMeta().getPolicyIndividual()))
                        prefManager.setBooleanPref("all_policies_link_available_pref", java.lang.Boolean.parseBoolean(splashDetails.getCountryMeta().getPolicyAll()))

                        prefManager.setStringPref("bima_call_center_no_pref", splashDetails.getCountryMeta().getCallCentre())
                        prefManager.setStringPref("bg_homepage_url", splashDetails.getCountryMeta().getBgHomepage())
                        prefManager.setStringPref("bg_consultation_hist_url", splashDetails.getCountryMeta().getBgConsHistory())
                        prefManager.setStringPref("bg_health_question_url", splashDetails.getCountryMeta().getBgHealthQuestion())
                        prefManager.setStringPref("bg_talktodoctor_url", splashDetails.getCountryMeta().getBgTalkToDoctor())
                        prefManager.setStringPref("bg_chat_form_url", splashDetails.getCountryMeta().getBgChatForm())


                        // The call hours are converted to Int, while the chat hours below are
                        // stored as the raw strings.
                        prefManager.setIntPref("bm_call_start_time", splashDetails.getCountryMeta().getCallStartTime().toInt())
                        prefManager.setIntPref("bm_call_end_hour", splashDetails.getCountryMeta().getCallEndTime().toInt())
                        prefManager.setStringPref("bm_call_days", splashDetails.getCountryMeta().getCallWorkingDays())

                        prefManager.setStringPref("bm_chat_start_time", splashDetails.getCountryMeta().getChatStartTime())
                        prefManager.setStringPref("bm_chat_end_hour", splashDetails.getCountryMeta().getChatEndTime())
                        prefManager.setStringPref("bm_chat_days", splashDetails.getCountryMeta().getChatWorkingDays())
                        // The wait is whatever is left of the minimum splash time. If the
                        // repository recorded start 1000 and end 1800, the wait is 3000 - 800 =
                        // 2200.
                        val delayTime:Long  = getTimeDifference(
                            mRepository.getStartTime(),
                            mRepository.getEndTime()
                        );

                        val delayTimeStr = "" + delayTime
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                mNetworkStatus.value = NetworkStatus.SUCCESS
                                // The login flag is read when the runnable runs, after the delay,
                                // not when the response arrives.
                                if (prefManager.getBooleanPref("login_done")) {
                                    mSplashStatus.setValue(SplashStatus.SUCCESS_CUSTOMER_LOGGEDIN)
                                } else {
                                    mSplashStatus.setValue(SplashStatus.SUCCESS_CUSTOMER_NOT_LOGGEDIN)
                                }
                            }
                        }, delayTime)
                    }

                    // A network failure is reported exactly like an API error.
                    override fun onNetworkError(exception: Exception) {
                        onApiError(exception)
                    }

                    // No preferences are stored on this path; after the same minimum-time wait,
                    // NEW_APP_UPDATE is reported whatever the login state.
                    override fun onAppUpdate() {
                        val delayTime:Long  = getTimeDifference(
                            mRepository.getStartTime(),
                            mRepository.getEndTime()
                        );

                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                mNetworkStatus.value = NetworkStatus.SUCCESS
                                mSplashStatus.setValue(SplashStatus.NEW_APP_UPDATE)
                            }
                        }, delayTime)
                    }

                    // Two posts are made. The undelayed one shows the error message right away,
                    // but only to users who are not logged in. The delayed one then sets
                    // INVALID_API_RESPONSE and the error status that matches the login flag.
                    override fun onApiError(exception: Exception) {
                        val delayTime:Long  = getTimeDifference(
                            mRepository.getStartTime(),
                            mRepository.getEndTime()
                        );

                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                if(!prefManager.getBooleanPref("login_done")){
                                    mSplashStatus.setValue(SplashStatus.SHOW_ERROR_MESSAGE)
                                }
                            }
                        })

                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                mNetworkStatus.value = NetworkStatus.INVALID_API_RESPONSE
                                if (prefManager.getBooleanPref("login_done")){
                                    mSplashStatus.setValue(SplashStatus.ERROR_CUSTOMER_LOGGEDIN)
                                }
                                else {
                                    mSplashStatus.setValue(SplashStatus.ERROR_CUSTOMER_NOT_LOGGEDIN)
                                }
                            }
                        }, delayTime)
                    }
                }
            )
        } else {
            // With no network, no request is made, yet the delay is still computed from the
            // repository's current start and end times.
            if (prefManager.getBooleanPref("login_done")) {

                val delayTime = getTimeDifference(
                    mRepository.getStartTime(),
                    mRepository.getEndTime()
                );

                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        mNetworkStatus.value = NetworkStatus.NO_NETWORK
                        mSplashStatus.setValue(SplashStatus.ERROR_CUSTOMER_LOGGEDIN)
                    }
                }, delayTime)
            } else {
                // As in onApiError, users who are not logged in get SHOW_ERROR_MESSAGE at once,
                // and the NO_NETWORK status follows after the delay.
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        if(!prefManager.getBooleanPref("login_done")){
                            mSplashStatus.setValue(SplashStatus.SHOW_ERROR_MESSAGE)
                        }
                    }
                })
                val delayTime = getTimeDifference(
                    mRepository.getStartTime(),
                    mRepository.getEndTime()
                );
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        mNetworkStatus.value = NetworkStatus.NO_NETWORK
                        mSplashStatus.setValue(SplashStatus.ERROR_CUSTOMER_NOT_LOGGEDIN)
                    }
                }, delayTime)

            }
        }
    }

    /**
     * Subtracts the elapsed time from MIN_SPLASH_DELAY, clamps at zero and rounds to the nearest
     * whole number. Start 1000 and end 4500 give 3000 - 3500 = -500, which becomes 0. An elapsed
     * 812.6 gives 2187.4, which rounds to 2187. A NaN time makes roundToLong throw
     * IllegalArgumentException.
     */
    private fun getTimeDifference(startTime:Double,endTime:Double): Long{
        var delay :Double = MIN_SPLASH_DELAY - (endTime - startTime)

        //if this delay < 0 then API has taken more time than minimum of 3 sec
        //so take zero difference .
        if(delay < 0){
            delay = 0.0
        }
        return delay.roundToLong();
    }

    /**
     * Returns the same event instance on every call, so repeated observers share one stream.
     */
    fun getNetworkStatus(): SingleLiveEvent<NetworkStatus> {
        return mNetworkStatus
    }

    fun getSplashStatus(): SingleLiveEvent<SplashStatus> {
        return mSplashStatus
    }

    /**
     * Callbacks the repository uses to report the result of getAppInitDetails; exactly one of them
     * is expected per request.
     */
    interface SplashRepositoryListener {
        fun onSuccess(splashDetails: SplashDetails)
        fun onNetworkError(exception: Exception)
        fun onAppUpdate()
        fun onApiError(exception: Exception)
    }
}
