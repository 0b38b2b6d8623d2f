/*
 * Holds the OTP request input and turns each new input into a repository call. The repository is
 * injected in init before getOTP is built. Clearing the ViewModel disposes any pending requests.
 */
package lib.milvik.login.loginenternumber

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.enternumber.OTPAuthDetails

class LoginEnterNumberViewModel(application: Application) : AndroidViewModel(application) {
    @Inject lateinit var loginEnternumberRepository: LoginEnterNumberRepository
    private val additionalLiveData: MutableLiveData<Map<String, Any?>> = MutableLiveData<Map<String,Any?>>()
    internal val getOTP: LiveData<ResponseData<OTPAuthDetails>?>

    override fun onCleared() {
        loginEnternumberRepository.clearDisposables()
    }

    fun setInputData(additionalData: Map<String, Any?>) {
        additionalLiveData.value = additionalData
    }

    init {
        (application as BaseApplication).appComponent.inject(this)
        // switchMap starts a fresh request for each map passed to setInputData, and observers
        // follow only the newest request's result.
        getOTP = Transformations.switchMap(
            additionalLiveData
        ) { m: Map<String, Any?> -> loginEnternumberRepository.getOtpAuthDetailsLiveData(m) }
    }
}
