/*
 * Fetches a customer's consultation history from the remote API, stores it in local database
 * tables, and exposes it as a LiveData list of ConsultationNotes rebuilt from those tables.
 * getAllConsultationNotes drives the write side. Each response record is split into one details
 * row plus optional diagnosis, prescription, follow-up, request, policy and doctor rows. These
 * rows are collected in instance-level lists during onNext and written together in one transaction
 * in onComplete. The read side is set up once in init: a database LiveData of details rows feeds
 * the mediator, and each emission is expanded on the disk executor by querying the child tables
 * per consultation. A fetch that succeeds therefore reaches observers of getConsNotesLiveData
 * through the database change, while the callback only reports the outcome.
 */
package lib.milvik.consultationnotes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.consultation.CNDetailsEntity
import lib.milvik.db.entity.consultation.CNDiagnosisEntity
import lib.milvik.db.entity.consultation.CNDoctorEntity
import lib.milvik.db.entity.consultation.CNFollowUpDetailsEntity
import lib.milvik.db.entity.consultation.CNMedicalPrescriptionEntity
import lib.milvik.db.entity.consultation.CNRequestDetailsEntity
import lib.milvik.db.entity.userprofile.PolicyDetailsEntity
import lib.milvik.modal.ConsultationNotes
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.consultationnotes.CNDetails
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

/**
 * Network results go two ways: the outcome goes to the caller's callback and the rows go to the
 * database. The list that observers see comes only from the database, so the two paths meet in the
 * tables rather than in memory.
 */
class CNDataservice(private val mAppDatabase: AppDatabase,
                    private val mApiService: ApiService) : CNContract.DataListener {
    /**
     * The single mediator returned by getConsNotesLiveData. Its only source is added in init. It
     * receives values through postValue from a disk-executor thread, so observers get them on the
     * main thread, and a quick burst of posts may be delivered as just the last list.
     */
    private val dataServiceConsNotesLiveData: MediatorLiveData<List<ConsultationNotes>> = MediatorLiveData()
    /**
     * These lists are filled row by row in onNext and written to the database in onComplete. They
     * belong to the instance and are cleared at the start of each response.
     */
    private val cnDetailsEntityList: MutableList<CNDetailsEntity> = ArrayList()
    /**
     * Diagnosis and prescription lists can gain several rows per record, while the follow-up,
     * request, policy and doctor lists gain at most one per record. init reads these rows back per
     * consultation id or, for the doctor, by the details row's doctorId.
     */
    private val cnDiagnosisEntityList: MutableList<CNDiagnosisEntity> = ArrayList()
    private val cnFollowUpDetailsEntityList: MutableList<CNFollowUpDetailsEntity> = ArrayList()
    private val cnMedicalPrescriptionEntityList: MutableList<CNMedicalPrescriptionEntity> = ArrayList()
    private val cnRequestDetailsEntityList: MutableList<CNRequestDetailsEntity> = ArrayList()
    private val policyDetailsEntityList: MutableList<PolicyDetailsEntity> = ArrayList()
    private val doctorEntityList: MutableList<CNDoctorEntity> = ArrayList()

    /**
     * Starts the request and returns at once, and all results arrive on the disk executor.
     * Outcomes: onSuccess after a non-empty response has been committed; noConsultationHistory
     * when isSuccess is false with code 10002; onError for any other code, for an exception while
     * mapping, or for a stream failure. A successful response with zero records calls none of the
     * three.
     */
    override fun getAllConsultationNotes(map: Map<String, Any>, msisdn: String,
                                         authToken: String, callback: CNContract.DataListener.GetConsultationNotesList) {
        // The request wrapper combines the customer-history request id, the msisdn, the token and
        // the caller's extra map. subscribeOn runs the network call on the io scheduler, and
        // observeOn moves onNext, onError and onComplete onto the disk executor, where the
        // blocking database calls in onComplete can run.
        mApiService.getConsultationNotes(Utils.getRequestDataWrapper(Utils.REQUEST_ID.CUSTOMER_CONSULTATION_HISTORY,
                msisdn, authToken, map))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
                .subscribe(object : Observer<ResponseArrayData<CNDetails>> {
                    // The disposable is not kept, so the subscription runs until the stream
                    // completes or fails.
                    override fun onSubscribe(d: Disposable) {}
                    // Stream failures arrive here instead of in onNext. By the observer contract
                    // onComplete does not follow, so nothing is written and the stored notes stay
                    // as they were.
                    override fun onError(e: Throwable) {
                        callback.onError(e as Exception)
                    }

                    // Expected once per request. It starts from empty lists so that rows from an
                    // earlier response on this instance are never written a second time.
                    override fun onNext(responseData: ResponseArrayData<CNDetails>) {
                        clearEntityLists()
                        // Any exception in this block is caught below, including a
                        // NullPointerException from a forced field, and the lists are emptied
                        // again. onComplete then finds no details rows and writes nothing. One bad
                        // record therefore discards the whole response, including the records
                        // mapped before it, instead of storing part of it.
                        try {
                        responseData.toString()
                        val isSuccessResp = responseData.isSuccess
                        // errorCode is forced, so a response without a code throws here and is
                        // reported through onError by the catch.
                        val errorCode = responseData.errorCode!!
                        // Only this branch fills the lists. Example: isSuccess true, code 0 and
                        // three records give three details rows, plus whatever child rows those
                        // three records carry.
                        if (isSuccessResp && errorCode == 0) {
                            // Every record yields one details row. The child blocks that follow
                            // add rows only when their part of the record is present.
                            for (details in responseData.responseData) {
                                val createdDate = details.createdDate
                                val createdBy = details.createdBy
                                val updatedDate = details.updatedDate
                                val updatedBy = details.updatedBy
                                val id = details.id
                                val consultationRequestId = details.consultationRequestId
                                val doctorId = details.doctorId
                                val forCustomerId = details.forCustomerId
                                val userId = details.userId
                                val forPolicyId = details.forPolicyId
                                val status = details.status
                                val onlyHealthAdvice = details.onlyHealthAdvice
                                val consultationNotes = details.consultationNotes
                                val medicationNotes = details.medicationNotes
                                val communicationConsent = details.communicationConsent
                                val addressability = details.addressability
                                val consultationMessage = details.consultationMessage
                                val statusId = details.statusId
                                // Nullable fields are copied as they are. The forced fields below
                                // are the ones the details row cannot do without.
                                val cnDetailsEntity = CNDetailsEntity()
                                cnDetailsEntity.createdDate = createdDate
                                cnDetailsEntity.createdBy = createdBy
                                cnDetailsEntity.updatedDate = updatedDate
                                cnDetailsEntity.updatedBy = updatedBy
                                // Every field forced with `!!` must be present in each record. A
                                // single null stops processing, and the records after it are
                                // not processed.
                                cnDetailsEntity.id = id!!
                                cnDetailsEntity.consultationRequestId = consultationRequestId!!
                                cnDetailsEntity.doctorId = doctorId!!
                                cnDetailsEntity.forCustomerId = forCustomerId!!
                                cnDetailsEntity.userId = userId!!
                                cnDetailsEntity.forPolicyId = forPolicyId!!
                                cnDetailsEntity.status = status!!
                                cnDetailsEntity.onlyHealthAdvice = onlyHealthAdvice!!
                                cnDetailsEntity.consultationNotes = consultationNotes
                                cnDetailsEntity.medicationNotes = medicationNotes
                                cnDetailsEntity.communicationConsent = communicationConsent!!
                                cnDetailsEntity.addressability = addressability
                                cnDetailsEntity.consultationMessage = consultationMessage
                                cnDetailsEntity.statusId = statusId!!
                                cnDetailsEntityList.add(cnDetailsEntity)
                                // Diagnoses are copied one row per entry, and a null or empty list
                                // adds nothing. Each row takes its consultationId from the
                                // diagnosis entry itself, not from the enclosing record. init
                                // finds diagnoses by matching that value to the details id.
                                val cnDiagnosisDetails = details.diagnosisList
                                if (cnDiagnosisDetails != null && cnDiagnosisDetails.size > 0) {
                                    for (diagnosisDetails in cnDiagnosisDetails) {
                                        val id2 = diagnosisDetails.id
                                        val consultationId = diagnosisDetails.consultationId
                                        val diagnosis = diagnosisDetails.diagnosis
                                        val icdCode = diagnosisDetails.icdCode
                                        val icdName = diagnosisDetails.icdName
                                        val status2 = diagnosisDetails.status
                                        val statusId2 = diagnosisDetails.statusId
                                        val cnDiagnosisEntity = CNDiagnosisEntity()
                                        cnDiagnosisEntity.id = id2!!
                                        cnDiagnosisEntity.consultationId = consultationId!!
                                        cnDiagnosisEntity.diagnosis = diagnosis
                                        cnDiagnosisEntity.icdCode = icdCode
                                        cnDiagnosisEntity.icdName = icdName
                                        cnDiagnosisEntity.status = status2
                                        cnDiagnosisEntity.statusId = statusId2!!
                                        cnDiagnosisEntityList.add(cnDiagnosisEntity)
                                    }
                                }
                                // Prescriptions follow the same rule: zero or more rows per
                                // record, each linked by its own consultationId. init later reads
                                // only the medicine names from these rows.
                                val cnMedPrescriptionList = details.medicalPrescriptionList
                                if (cnMedPrescriptionList != null && cnMedPrescriptionList.size > 0) {
                                    for (medicalPres in cnMedPrescriptionList) {
                                        val id2 = medicalPres.id
                                        val consultationId = medicalPres.consultationId
                                        val medicineName = medicalPres.medicineName
                                        val duration = medicalPres.duration
                                        val durationUnit = medicalPres.durationUnit
                                        val dosage = medicalPres.dosage
                                        val dosageUnit = medicalPres.dosageUnit
                                        val quantity = medicalPres.quantity
                                        val quantityUnit = medicalPres.quantityUnit
                                        val quantityFreq = medicalPres.quantityFreq
                                        val recommendation = medicalPres.recommendation
                                        val status2 = medicalPres.status
                                        val statusId2 = medicalPres.statusId
                                        val cnMedicalPrescription = CNMedicalPrescriptionEntity()
                                        cnMedicalPrescription.id = id2!!
                                        cnMedicalPrescription.consultationId = consultationId!!
                                        cnMedicalPrescription.medicineName = medicineName
                                        cnMedicalPrescription.duration = duration
                                        cnMedicalPrescription.durationUnit = durationUnit
                                        cnMedicalPrescription.dosage = dosage
                                        cnMedicalPrescription.dosageUnit = dosageUnit
                                        cnMedicalPrescription.quantity = quantity
                                        cnMedicalPrescription.quantityUnit = quantityUnit
                                        cnMedicalPrescription.quantityFreq = quantityFreq
                                        cnMedicalPrescription.recommendation = recommendation
                                        cnMedicalPrescription.status = status2
                                        cnMedicalPrescription.statusId = statusId2!!
                                        cnMedicalPrescriptionEntityList.add(cnMedicalPrescription)
                                    }
                                }
                                // At most one follow-up per record. customerSatisfactionScore is
                                // forced here, and init copies it as the score shown for the
                                // consultation.
                                val cnFollowup = details.consultationFollowup
                                if (cnFollowup != null) {
                                    val id1 = cnFollowup.id
                                    val consultationId1 = cnFollowup.consultationId
                                    val followedTreatment = cnFollowup.followedTreatment
                                    val conditionImproved = cnFollowup.conditionImproved
                                    val recommendation = cnFollowup.recommendation
                                    val outcome = cnFollowup.outcome
                                    val outcomeComment = cnFollowup.outcomeComment
                                    val customerSatisfactionScore = cnFollowup.customerSatisfactionScore
                                    val notes1 = cnFollowup.notes
                                    val status1 = cnFollowup.status
                                    val statusId1 = cnFollowup.statusId
                                    val cnFollowUpDetailsEntity = CNFollowUpDetailsEntity()
                                    cnFollowUpDetailsEntity.id = id1!!
                                    cnFollowUpDetailsEntity.consultationId = consultationId1!!
                                    cnFollowUpDetailsEntity.followedTreatment = followedTreatment
                                    cnFollowUpDetailsEntity.conditionImproved = conditionImproved
                                    cnFollowUpDetailsEntity.recommendation = recommendation
                                    cnFollowUpDetailsEntity.outcome = outcome
                                    cnFollowUpDetailsEntity.outcomeComment = outcomeComment
                                    cnFollowUpDetailsEntity.customerSatisfactionScore = customerSatisfactionScore!!
                                    cnFollowUpDetailsEntity.notes = notes1
                                    cnFollowUpDetailsEntity.status = status1
                                    cnFollowUpDetailsEntity.statusId = statusId1!!
                                    cnFollowUpDetailsEntityList.add(cnFollowUpDetailsEntity)
                                }
                                // At most one request row per record. init uses only its
                                // consultationReason, yet every forced field here still aborts the
                                // whole response when it is missing.
                                val cnRequestDetails = details.consultationRequest
                                if (cnRequestDetails != null) {
                                    val id1 = cnRequestDetails.id
                                    val agentId = cnRequestDetails.agentId
                                    val forCustomerId1 = cnRequestDetails.forCustomerId
                                    val userId1 = cnRequestDetails.userId
                                    val policyId = cnRequestDetails.policyId
                                    val dispositionType = cnRequestDetails.dispositionType
                                    val infantAge2 = cnRequestDetails.infantAge2
                                    val consultationReason = cnRequestDetails.consultationReason
                                    val remarks = cnRequestDetails.remarks
                                    val status1 = cnRequestDetails.status
                                    cnRequestDetails.forCustomer
                                    cnRequestDetails.customer
                                    val isEmergency = cnRequestDetails.isEmergency
                                    val emergencyType = cnRequestDetails.emergencyType
                                    val callDropReason = cnRequestDetails.callDropReason
                                    val doctorId1 = cnRequestDetails.doctorId
                                    val callOnDate = cnRequestDetails.callOnDate
                                    val retryCount = cnRequestDetails.retryCount
                                    val priority = cnRequestDetails.priority
                                    val declinedDoctorIds = cnRequestDetails.declinedDoctorIds
                                    val cnRequestDetailsEntity = CNRequestDetailsEntity()
                                    cnRequestDetailsEntity.id = id1!!
                                    cnRequestDetailsEntity.agentId = agentId!!
                                    cnRequestDetailsEntity.forCustomerId = forCustomerId1!!
                                    cnRequestDetailsEntity.userId = userId1!!
                                    cnRequestDetailsEntity.policyId = policyId!!
                                    cnRequestDetailsEntity.dispositionType = dispositionType!!
                                    cnRequestDetailsEntity.infantAge2 = infantAge2!!
                                    cnRequestDetailsEntity.consultationReason = consultationReason
                                    cnRequestDetailsEntity.remarks = remarks
                                    cnRequestDetailsEntity.status = status1!!
                                    cnRequestDetailsEntity.isEmergency = isEmergency!!
                                    cnRequestDetailsEntity.emergencyType = emergencyType
                                    cnRequestDetailsEntity.callDropReason = callDropReason
                                    cnRequestDetailsEntity.doctorId = doctorId1!!
                                    cnRequestDetailsEntity.callOnDate = callOnDate
                                    cnRequestDetailsEntity.retryCount = retryCount!!
                                    cnRequestDetailsEntity.priority = priority!!
                                    cnRequestDetailsEntity.declinedDoctorIds = declinedDoctorIds
                                    cnRequestDetailsEntityList.add(cnRequestDetailsEntity)
                                }
                                // At most one policy row per record. The list built in init does
                                // not read policy rows.
                                val policyDetails = details.forPolicy
                                if (policyDetails != null) {
                                    val createdDate1 = policyDetails.createdDate
                                    val createdBy1 = policyDetails.createdBy
                                    val updatedDate1 = policyDetails.updatedDate
                                    val updatedBy1 = policyDetails.updatedBy
                                    val id1 = policyDetails.id
                                    val policyName = policyDetails.policyName
                                    val policyDescription = policyDetails.policyDescription
                                    val policyPrice = policyDetails.policyPrice
                                    val status1 = policyDetails.status
                                    val partnerCountryId = policyDetails.partnerCountryId
                                    val hotlineNumber = policyDetails.hotlineNumber
                                    val statusId1 = policyDetails.statusId
                                    val policy = PolicyDetailsEntity()
                                    policy.createdDate = createdDate1
                                    // createdBy and updatedBy are converted with toLong() before
                                    // they are stored. Any exception from the conversion is
                                    // handled by the catch like any other mapping failure.
                                    policy.createdBy = createdBy1.toLong()
                                    policy.updatedDate = updatedDate1
                                    policy.updatedBy = updatedBy1.toLong()
                                    policy.id = id1!!
                                    policy.policyName = policyName
                                    policy.policyDescription = policyDescription
                                    policy.policyPrice = policyPrice
                                    policy.status = status1
                                    policy.partnerCountryId = partnerCountryId!!
                                    policy.hotlineNumber = hotlineNumber
                                    policy.statusId = statusId1!!
                                    policyDetailsEntityList.add(policy)
                                }
                                // At most one doctor row per record, and only userId is forced.
                                // init looks the doctor up with the details row's doctorId to pick
                                // the name shown.
                                val doctorDetails = details.doctor
                                if (doctorDetails != null) {
                                    val userId1 = doctorDetails.userId
                                    val createdDate1 = doctorDetails.createdDate
                                    val createdBy1 = doctorDetails.createdBy
                                    val updatedDate1 = doctorDetails.updatedDate
                                    val updatedBy1 = doctorDetails.updatedBy
                                    val userStatus = doctorDetails.userStatus
                                    val userEmail = doctorDetails.userEmail
                                    val userName = doctorDetails.userName
                                    val userFirstName = doctorDetails.userFirstName
                                    val userLastName = doctorDetails.userLastName
                                    val userAvailability = doctorDetails.isUserAvailability
                                    val userMobile = doctorDetails.userMobile
                                    val fullName = doctorDetails.fullName
                                    val doctor = CNDoctorEntity()
                                    doctor.userId = userId1!!
                                    doctor.createdDate = createdDate1
                                    doctor.createdBy = createdBy1
                                    doctor.updatedDate = updatedDate1
                                    doctor.updatedBy = updatedBy1
                                    doctor.userStatus = userStatus
                                    doctor.userEmail = userEmail
                                    doctor.userName = userName
                                    doctor.userFirstName = userFirstName
                                    doctor.userLastName = userLastName
                                    doctor.userAvailability = userAvailability
                                    doctor.userMobile = userMobile
                                    doctor.fullName = fullName
                                    doctorEntityList.add(doctor)
                                }
                            }
                        } else if (!isSuccessResp && errorCode == 10002) {
                            callback.noConsultationHistory()
                        } else {
                            // Any other combination, for example isSuccess true with a non-zero
                            // code, is reported as a plain Exception with no message.
                            callback.onError(Exception())
                        }
                        } catch (e: Exception) {
                            // Clearing here drops the rows collected before the failure, so the
                            // failed response leaves nothing for onComplete to write.
                            clearEntityLists()
                            callback.onError(e)
                        }
                    }

                    // Runs after onNext unless the stream failed. It writes only when the details
                    // list is non-empty. An error response, a caught exception and a successful
                    // response with no records all leave that list empty, and then the stored data
                    // is kept and no callback fires from here.
                    override fun onComplete() {
                        if (cnDetailsEntityList.size > 0) {
                            // runInTransaction blocks until the work commits. Under Room, an
                            // exception thrown out of the block rolls back the clearing and
                            // inserts together and is rethrown here.
                            mAppDatabase.runInTransaction(Runnable {
                            // An exception from any delete is swallowed: the deletes after it in
                            // this block are skipped, and the inserts below still run in the same
                            // transaction.
                            try {
                                mAppDatabase.cnDetailsDao().nukeTable()
                                mAppDatabase.cnDiagnosisDao().nukeTable()
                                mAppDatabase.cnFollowUpDetailsDao().nukeTable()
                                mAppDatabase.cnMedicalPrescriptionDao().nukeTable()
                                mAppDatabase.cnRequestDetailsDao().nukeTable()
                                mAppDatabase.cnDoctorDao().nukeTable()
                            } catch (itemNotExists: Exception) {
                            }
                            // The details table is written first. Its change drives the LiveData
                            // source in init, and that rebuild reads the child tables; all writes
                            // share one transaction, so it sees them only after it commits.
                            mAppDatabase.cnDetailsDao().insertAll(cnDetailsEntityList)
                            // Child lists can be empty here when no record carried that part, and
                            // each insertAll receives whatever the response held.
                            mAppDatabase.cnDiagnosisDao().insertAll(cnDiagnosisEntityList)
                            mAppDatabase.cnFollowUpDetailsDao().insertAll(cnFollowUpDetailsEntityList)
                            mAppDatabase.cnMedicalPrescriptionDao().insertAll(cnMedicalPrescriptionEntityList)
                            mAppDatabase.cnRequestDetailsDao().insertAll(cnRequestDetailsEntityList)
                            mAppDatabase.policyDetailsDao().insertAll(policyDetailsEntityList)
                            mAppDatabase.cnDoctorDao().insertAll(doctorEntityList)
                            })
                            // Called only after the transaction has returned, so the new rows are
                            // already committed. The refreshed list reaches observers through the
                            // LiveData, not through this callback.
                            callback.onSuccess()
                        }
                    }
                })
    }

    /**
     * Empties all seven buffers. It is called at the start of each onNext and again when mapping
     * fails, so onComplete only sees rows from one fully mapped response.
     */
    private fun clearEntityLists() {
        cnDetailsEntityList.clear()
        cnDiagnosisEntityList.clear()
        cnFollowUpDetailsEntityList.clear()
        cnMedicalPrescriptionEntityList.clear()
        cnRequestDetailsEntityList.clear()
        policyDetailsEntityList.clear()
        doctorEntityList.clear()
    }

    /**
     * Returns the same mediator on every call. MediatorLiveData only listens to its source while
     * it has an active observer, so the database query feeds it only while something observes
     * this.
     */
    override fun getConsNotesLiveData(): LiveData<List<ConsultationNotes>> {
        return dataServiceConsNotesLiveData
    }

    /**
     * Runs after the fields above are initialised, so the mediator already exists. A newly created
     * mediator has no observers, so the check passes and the source is added once per instance.
     */
    init {
        if (!dataServiceConsNotesLiveData.hasObservers()) {
            // The source is the details query as a LiveData. It emits the current rows and emits
            // again when that table changes, for example after the transaction in onComplete. The
            // lambda parameter shadows the field of the same name: it is the query result, not the
            // buffer that onNext fills.
            dataServiceConsNotesLiveData.addSource(mAppDatabase.cnDetailsDao().loadListOfConsultationNotes()) { cnDetailsEntityList ->
                AppExecutors.getInstance().diskIO().execute {
                    // A fresh list is built for each emission, so a list already posted is never
                    // changed afterwards.
                    val consultationNotesList: MutableList<ConsultationNotes> = ArrayList()
                    for (entity in cnDetailsEntityList!!) {
                        val createdDate = entity.createdDate
                        val consultationId = entity.id
                        // A consultation with no request row gets a null reason rather than an
                        // error.
                        val requestDetailsEntity = mAppDatabase.cnRequestDetailsDao().loadRequestDetailsForConsultationId(consultationId)
                        val consultationReason = requestDetailsEntity?.consultationReason

                        // Only the diagnosis text is kept. A consultation with no diagnosis rows
                        // gets an empty list.
                        val diagnosisEntityList = mAppDatabase.cnDiagnosisDao().loadDiagnosisDetailsForConsultationId(consultationId)
                        val diagnosisList: MutableList<String> = ArrayList()
                        for (diagnosisEntity in diagnosisEntityList) {
                            val diagnosis = diagnosisEntity.diagnosis
                            diagnosisList.add(diagnosis)
                        }
                        // Only medicine names are kept, in the order the query returns them, and
                        // no rows give an empty list.
                        val medPresEntityList = mAppDatabase.cnMedicalPrescriptionDao().loadMedicalPrescriptionForConsultationId(consultationId)
                        val medicinesList: MutableList<String> = ArrayList()
                        for (medPresEntity in medPresEntityList) {
                            val medPresMedicineName = medPresEntity.medicineName
                            medicinesList.add(medPresMedicineName)
                        }
                        // Starting at 0 means a consultation with no follow-up row shows a
                        // satisfaction score of 0.
                        var followupScore = 0
                        val followupEntity = mAppDatabase.cnFollowUpDetailsDao().loadFollowUpNotesForConsultationId(consultationId)
                        if (followupEntity != null) {
                            followupScore = followupEntity.customerSatisfactionScore
                        }
                        val doctorEntity = mAppDatabase.cnDoctorDao().loadDoctorForDoctorId(entity.doctorId)
                        // Picks fullName if set, else userName, else null. Example: a doctor row
                        // with fullName null and userName set yields userName, and a missing
                        // doctor row yields null.
                        val doctorName = if (doctorEntity != null && doctorEntity.fullName != null) doctorEntity.fullName
                        else if (doctorEntity != null && doctorEntity.userName != null) doctorEntity.userName else null
                        val consultationNotes = entity.consultationNotes
                        val medicationNotes = entity.medicationNotes
                        val statusId = entity.statusId
                        // Created from the date and the consultation id, after which the joined
                        // values are set on the new object.
                        val consultationNotesList1 = ConsultationNotes(createdDate, consultationId).apply {
                            this.consultationReason = consultationReason
                            this.diagnosis = diagnosisList
                            this.medicalPrescriptionList = medicinesList
                            this.customerSatisfactionScore = followupScore
                            this.consultationNotes = consultationNotes
                            this.medicationNotes = medicationNotes
                            this.doctorName = doctorName
                            this.statusId = statusId
                        }

                        consultationNotesList.add(consultationNotesList1)
                        CNFragment.TAG
                        consultationNotesList1.toString()
                    }
                    CNFragment.TAG
                    // Sorted by the natural ordering that ConsultationNotes defines, not by the
                    // order the query returned.
                    consultationNotesList.sort()
                    // postValue is used because this runs off the main thread, and the mediator
                    // hands the list to observers on the main thread.
                    dataServiceConsNotesLiveData.postValue(consultationNotesList)
                }
            }
        }
    }
}
