/*
 * Holds one product record with its variants, insurer age limits, status and creation and update
 * fields, as an immutable Kotlin data class.
 */
package lib.milvik.retrofit.userprofilenew

/**
 * createdBy and updatedBy are typed Any, so callers must cast them before using any specific
 * members.
 */
data class Products(
    val countryPartner: String,
    val createdBy: Any,
    val createdDate: Long,
    val id: Long,
    val insurerMaxAge: Int,
    val insurerMinAge: Int,
    val productCode: String,
    val productDescription: String,
    val productName: String,
    val productVariants: List<ProductVariants>,
    val status: Int,
    val updatedBy: Any,
    val updatedDate: Long
)
