/*
 * Links a dependent customer to a parent customer by id and relation label, and carries the
 * dependent's full CustomerDetails alongside loosely typed audit and status fields.
 */
package lib.milvik.retrofit.userprofilenew

data class CustomerDependent(
    val countryPartner: Any,
    val createdBy: Any,
    val createdDate: Any,
    val dependantCustomerId: Long,
    val id: Any,
    val parentCustomer: Any,
    val parentCustomerId: Long,
    val relation: String,
    val status: Any,
    val updatedBy: Any,
    val dependentCustomer: CustomerDetails,
    val updatedDate: Any
) {
    override fun toString(): String {
        // The dependent's details print through CustomerDetails.toString, so the output nests that
        // full record.
        return "CustomerDependent(countryPartner=$countryPartner, createdBy=$createdBy, createdDate=$createdDate, dependantCustomerId=$dependantCustomerId, id=$id, parentCustomer=$parentCustomer, parentCustomerId=$parentCustomerId, relation=$relation, status=$status, updatedBy=$updatedBy, dependentCustomer=$dependentCustomer, updatedDate=$updatedDate)"
    }
}
