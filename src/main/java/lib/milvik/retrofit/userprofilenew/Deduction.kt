/*
 * Immutable record holding one deduction's settings, linked to a subscription by subscriptionId,
 * with the equality, hashing and copy functions that Kotlin generates for data classes.
 */
package lib.milvik.retrofit.userprofilenew

/**
 * Fields typed Any accept any non-null value and must be cast before use, and no field is
 * nullable.
 */
data class Deduction(
    val countryPartner: Any,
    val createdBy: Any,
    val createdDate: Long,
    val deductionCurrency: String,
    val deductionDays: Int,
    val deductionFrequency: String,
    val deductionGroup: Any,
    val deductionProcessorType: Any,
    val deductionSource: String,
    val deductionType: String,
    val id: Int,
    val status: Int,
    val subscriptionId: Int,
    val updatedBy: Any,
    val updatedDate: Long
)
