/*
 * Defines the active chats contract: a View that receives chats or an error, a UserActionListener
 * bound and unbound around use, and a DataListener that fetches chats and answers through
 * ActiveChatListListener.
 */
package lib.milvik.talktodoctor.chat.activechats

import lib.milvik.retrofit.activechats.ActiveChatsResponseData

interface ActiveChatContract {

    interface View {
        fun listOfActiveChats(activeChatsResponseData: List<ActiveChatsResponseData>)
        fun errorFetchingData()

    }

    interface UserActionListener {
        fun bind()
        fun unBind()
    }

    interface DataListener {
        fun fetchActiveChats(map: Map<String, Any>, msisdn: String, authToken: String, listListener: ActiveChatListListener)
        interface ActiveChatListListener {
            fun onSuccess(activeChatsResponseData: List<ActiveChatsResponseData>)
            fun onError(e: Exception)
        }
    }
}
