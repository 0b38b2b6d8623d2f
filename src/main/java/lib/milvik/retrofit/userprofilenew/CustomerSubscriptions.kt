/*
 * Holds one customer subscription record with its nested deduction and dependents; unlike
 * CustomerDetails, no parameter has a default and none is nullable, so every value must be
 * supplied.
 */
package lib.milvik.retrofit.userprofilenew

data class CustomerSubscriptions(
    val countryPartner: String,
    val createdBy: Long,
    val createdDate: Long,
    val customerId: Long,
    val deduction: Deduction,
    val dependents: List<Dependent>,
    val id: Int,
    val productVariantId: Long,
    val status: Int,
    val updatedBy: Long,
    val updatedDate: Long,
    val walletId: Int
) {
    override fun toString(): String {
        // Prints all twelve fields in constructor order, relying on Deduction's and each
        // Dependent's own toString for the nested values.
        return "CustomerSubscriptions(" +
                "countryPartner=$countryPartner, " +
                "createdBy=$createdBy, " +
                "createdDate=$createdDate, " +
                "customerId=$customerId, " +
                "deduction=$deduction, " +
                "dependents=$dependents, " +
                "id=$id, " +
                "productVariantId=$productVariantId, " +
                "status=$status, " +
                "updatedBy=$updatedBy, " +
                "updatedDate=$updatedDate, " +
                "walletId=$walletId)"
    }}
