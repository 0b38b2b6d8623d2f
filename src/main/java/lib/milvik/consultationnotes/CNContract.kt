/*
 * Declares the interfaces for loading consultation notes. The action side starts a fetch and
 * exposes network status and the notes as LiveData. The data side fetches with a map, msisdn and
 * authToken, and reports success, no history or an exception through GetConsultationNotesList.
 */
package lib.milvik.consultationnotes

import androidx.lifecycle.LiveData

import lib.milvik.modal.ConsultationNotes
import lib.milvik.utils.NetworkStatus

interface CNContract {
    interface UserActionListener {
        fun getStatus(): LiveData<NetworkStatus>
        fun getAllConsultationNotes()
        fun getConsNotesLiveData(): LiveData<List<ConsultationNotes>>
    }

    interface DataListener {
        interface GetConsultationNotesList {
            fun onSuccess() /* notes retrieved successfully */

            fun noConsultationHistory() /* if no consultation notes */

            fun onError(exception: Exception) /* error on retrieving consultation notes */
        }

        fun getAllConsultationNotes(
            map: Map<String, Any>, msisdn: String, authToken: String,
            callback: GetConsultationNotesList,
        )

        fun getConsNotesLiveData(): LiveData<List<ConsultationNotes>>
    }

    interface View
}
