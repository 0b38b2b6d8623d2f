/*
 * Holds one benefit entry linking a customer, subscription and product, with a numeric status and
 * created and updated audit fields.
 */
package lib.milvik.retrofit.userprofilenew

data class CustomerCoverPolicy(
    val countryPartner: Any,
    val createdBy: Long,
    val createdDate: Long,
    val customerId: Long,
    val id: Long,
    val productId: Int,
    val status: Int,
    val subscriptionId: Int,
    val updatedBy: Long,
    val updatedDate: Long
) {
    /**
     * Prints every constructor field in declaration order.
     */
    override fun toString(): String {
        return "CustomerCoverPolicy(countryPartner=$countryPartner, createdBy=$createdBy, createdDate=$createdDate, customerId=$customerId, id=$id, productId=$productId, status=$status, subscriptionId=$subscriptionId, updatedBy=$updatedBy, updatedDate=$updatedDate)"
    }
}
