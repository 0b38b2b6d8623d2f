/*
 * Turns input maps set by the screen into OTP verify and resend requests. Each setter stores its
 * map in a separate LiveData. A switchMap on that LiveData passes the map to the repository and
 * exposes the result, so each new input starts a fresh request and observers follow only the
 * newest one. The repository is injected in init, before any switchMap lambda can run. onCleared
 * cancels requests still pending.
 */
package lib.milvik.login.loginvalidatenumber

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import javax.inject.Inject
import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.Resource
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.enternumber.OTPAuthDetails

class LoginValidateNumberViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var loginValidateNumberRepository: LoginValidateNumberRepository

    /**
     * Until a map is set here, verifyOTP emits nothing and no request is sent.
     */
    private val verifyOTPAdditionalLiveData = MutableLiveData<Map<String, Any>>()
    private val resendOTPAdditionalLiveData = MutableLiveData<Map<String, Any>>()

    init {
        (application as BaseApplication).appComponent.inject(this)
    }

    fun setVerifyOTPInputData(verifyAdditionalData: Map<String, Any>) {
        verifyOTPAdditionalLiveData.value = verifyAdditionalData
    }

    fun setResendOTPInputData(resendAdditionalData: Map<String, Any>) {
        resendOTPAdditionalLiveData.value = resendAdditionalData
    }

    internal val verifyOTP: LiveData<Resource<ResponseData<OTPAuthDetails>>> = Transformations.switchMap(verifyOTPAdditionalLiveData) { verifyAdditionalData ->
        loginValidateNumberRepository.verifyOTP(verifyAdditionalData)
    }

    internal val resendOTP: LiveData<Resource<ResponseData<OTPAuthDetails>>> = Transformations.switchMap(resendOTPAdditionalLiveData) { resendAdditionalData ->
        loginValidateNumberRepository.resendOTP(resendAdditionalData)
    }

    /**
     * Cancels the repository's pending subscriptions when the ViewModel is destroyed, so no late
     * result is delivered.
     */
    override fun onCleared() {
        loginValidateNumberRepository.clearDisposables()
    }
}
