/*
 * Fetches the user's active chats from the API and passes them to a listener. fetchActiveChats
 * clears the shared eventChatMessageList, picks how the auth token is sent, then subscribes on the
 * io scheduler and handles results on the disk executor. Each successful response adds the entries
 * that carry an eventChatMessage, and onComplete then hands the list to onSuccess, or calls
 * onError if any response failed.
 */
package lib.milvik.talktodoctor.chat.activechats

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.activechats.ActiveChatsResponseData
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

class ActiveChatDataservice(val mApiService: ApiService): ActiveChatContract.DataListener {

    /**
     * Holds the filtered chats of the latest fetch; this same list object is passed to onSuccess.
     */
    val eventChatMessageList :MutableList<ActiveChatsResponseData> = mutableListOf<ActiveChatsResponseData>()
    override fun fetchActiveChats(map: Map<String, Any>, msisdn: String, authToken: String, listListener: ActiveChatContract.DataListener.ActiveChatListListener) {
        // Cleared first so that chats from an earlier fetch do not carry over into this result.
        eventChatMessageList.clear()

        val obsactiveChatsResponseData: Observable<ResponseArrayData<ActiveChatsResponseData>>
        // Country 13 sends the auth token as a header instead of inside the request wrapper
        if(map.get("country_id") == 13) {
            obsactiveChatsResponseData = mApiService.getActiveChatsResponseData(authToken, Utils.getRequestDataWrapper(Utils.REQUEST_ID.USER_ACTIVE_CHAT, msisdn, null, map))
        }else {
            obsactiveChatsResponseData = mApiService.getActiveChatsResponseData(null, Utils.getRequestDataWrapper(Utils.REQUEST_ID.USER_ACTIVE_CHAT, msisdn, authToken, map))
        }
        // The request runs on the io scheduler, while the callbacks below run on the disk executor
        // from AppExecutors.
        obsactiveChatsResponseData.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(AppExecutors.getInstance().diskIO())).subscribe(object : Observer<ResponseArrayData<ActiveChatsResponseData>> {
            // Set by a response that is not a success, so that onComplete reports an error.
            private var failed = false

            override fun onComplete() {
                if (failed) listListener.onError(Exception()) else listListener.onSuccess(eventChatMessageList)
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(responseData: ResponseArrayData<ActiveChatsResponseData>) {

                val success = responseData.isSuccess
                val errorCode = responseData.errorCode!!
                // A failed response or non-zero error code adds nothing, and onComplete reports
                // an error.
                if (success && errorCode == 0){
                    for ( chatData in responseData.responseData) {
                        // Entries without an eventChatMessage are dropped, so three entries with
                        // one null message leave two in the list.
                        if (chatData.eventChatMessage != null) {
                            eventChatMessageList.add(chatData)
                        }
                    }
                } else {
                    failed = true
                }
            }
            override fun onError(e: Throwable) {
                listListener.onError(e as Exception)
            }
        })
    }

}
