/*
 * Sends a one-off referral audit to the backend from a background worker. Each start intent
 * carries campaign extras and a logged_in flag. onHandleIntent copies these into fields. The
 * mapDatas getter merges them with stored country, version and customer values, and the result
 * goes to one of two audit endpoints. onCreate must build the CompositeDisposable before any
 * request is added to it. Injection must run before mapDatas touches mContext.
 */
package lib.milvik.auditreferrer

import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.ApiService
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils

class ReferralAuditService() : IntentService("ReferralAuditService") {
    val TAG = ReferralAuditService::class.java.simpleName
    @Inject
    lateinit var mApiService: ApiService
    @Inject
    lateinit var mContext: Context
    /**
     * Starts as "Unknown", but onHandleIntent replaces it with the intent extra whenever an intent
     * arrives.
     */
    var utm_source: String? = "Unknown"
    var utm_medium: String? = null
    var utm_term: String? = null
    var utm_content: String? = null
    var utm_campaign: String? = null
    var disposables: CompositeDisposable? = null
    var msisdnValue: String? = null
    /**
     * 0 selects the pre-login endpoint and 1 the post-login one; any other value sends nothing.
     */
    var logged_in: Int = 0

    /**
     * Rebuilt from shared preferences and the current fields on every read, so it must be read
     * after those fields are set. A missing pref gives 0, so customer_id becomes 0L, and a null
     * field becomes the text "null" through toString().
     */
    private val mapDatas: Map<String, Any>
        get() {
            val data = HashMap<String, Any>()
            // Points the shared PrefManager holder at the common preferences file before reading
            // from it.
            PrefManager.pref = mContext.getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE)
            PrefManager.editor = PrefManager.pref.edit()
            data.put("country_id", PrefManager.pref.getInt("country_id_pref", 0))
            data.put("mobile_version", PrefManager.pref.getInt("mobile_version", 0))
            data.put("customer_id", PrefManager.pref.getLong("customer_id_pref", 0L))
            data.put("utm_source", utm_source.toString())
            data.put("utm_medium", utm_medium.toString())
            data.put("utm_term", utm_term.toString())
            data.put("utm_content", utm_content.toString())
            data.put("utm_campaign", utm_campaign.toString())
            data.put("msisdn", msisdnValue.toString())

            data.put("logged_in", logged_in)
            return data
        }

    /**
     * Wraps data with the token and msisdn under the AUDIT_REFERRER request id, then posts it on
     * the IO scheduler and tracks the subscription in disposables; the response body is not used.
     */
    private fun postLoginReferral(data: Map<String, Any>, token: String, msisdn: String) {
        val mObsVerifyMerchant = mApiService.auditAfterLogin(Utils.getRequestDataWrapper(Utils.REQUEST_ID.AUDIT_REFERRER, msisdn, token, data))
        disposables!!.add(mObsVerifyMerchant
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<JsonObject>() {
                    // remove() disposes only this subscription and drops it from the composite.
                    override fun onComplete() {
                        if (disposables != null) {
                            disposables!!.remove(this)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Failures are ignored
                    }

                    override fun onNext(response: JsonObject) {
                    }
                }))
    }

    /**
     * Same flow as postLoginReferral, but against the pre-login endpoint; the caller passes an
     * empty token.
     */
    private fun preLoginReferral(data: Map<String, Any>, token: String, msisdn: String) {
        val mObsVerifyMerchant = mApiService.auditBeforeLogin(Utils.getRequestDataWrapper(Utils.REQUEST_ID.AUDIT_REFERRER, msisdn, token, data))
        disposables!!.add(mObsVerifyMerchant
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<JsonObject>() {
                    // Drops the finished subscription from the composite, as in postLoginReferral.
                    override fun onComplete() {
                        if (disposables != null) {
                            disposables!!.remove(this)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Failures are ignored
                    }

                    override fun onNext(response: JsonObject) {
                    }
                }))
    }

    /**
     * Creating the composite here means it exists before onHandleIntent runs, which both request
     * methods rely on through !!.
     */
    override fun onCreate() {
        super.onCreate()
        disposables = CompositeDisposable()
    }

    /**
     * Runs on the IntentService worker thread, and the fields are overwritten for each intent.
     */
    override fun onHandleIntent(intent: Intent?) {
        (application as BaseApplication).appComponent.inject(this)
        if (intent != null) {
            utm_source = intent.getStringExtra("utm_source")
            utm_medium = intent.getStringExtra("utm_medium")
            utm_term = intent.getStringExtra("utm_term")
            utm_content = intent.getStringExtra("utm_content")
            utm_campaign = intent.getStringExtra("utm_campaign")
            msisdnValue = intent.getStringExtra("msisdn_pref")
            logged_in = intent.getIntExtra("logged_in", 0)

            // Logged-out users are audited without an auth token
            if (logged_in == 0) {
                preLoginReferral(mapDatas, "", msisdnValue.toString())
            } else if (logged_in == 1) {
                PrefManager.pref = mContext.getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE)
                PrefManager.editor = PrefManager.pref.edit()
                val authToken = PrefManager.pref.getString("auth_token_pref", null)
                // Replaces the intent's msisdn with the stored one before mapDatas is read, so
                // both the map and the request wrapper carry the stored number.
                msisdnValue = PrefManager.pref.getString("msisdn_pref", null)
                val data = mapDatas
                postLoginReferral(data, authToken, msisdnValue.toString())
            }
        }
        // At this point the request has only been scheduled on the IO scheduler, so stopping the
        // service does not wait for the response.
        stopSelf()
    }
}
