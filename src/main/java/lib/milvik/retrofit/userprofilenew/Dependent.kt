/*
 * Immutable record linking a customer to a subscription, benefit and product variant, with four
 * independent Boolean role flags.
 */
package lib.milvik.retrofit.userprofilenew

/**
 * Generated equality compares every field, including the Any-typed audit ones, so two records that
 * differ only in updatedBy are unequal.
 */
data class Dependent(
    val active: Boolean,
    val beneficiary: Boolean,
    val benefitId: Int,
    val countryPartner: Any,
    val createdBy: Any,
    val createdDate: Long,
    val customerId: Long,
    val dependentType: Int,
    val id: Int,
    val insurer: Boolean,
    val nominee: Boolean,
    val productVariantId: Int,
    val status: Int,
    val subscriptionId: Int,
    val updatedBy: Any,
    val updatedDate: Long
)
