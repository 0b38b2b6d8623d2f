/*
 * Holds one doctor's profile text and audit fields, with created and updated dates stored as Long
 * values.
 */
package lib.milvik.modal

data class DoctorList(
    val createdBy: Int,
    val createdDate: Long,
    val updatedBy: Long,
    val updatedDate: Long,
    val description: String,
    val doctor_name: String,
    val image_url: String,
    val languages_known: String,
    val qualification: String,
    val specialization: String
)
