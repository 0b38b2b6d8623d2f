/*
 * Holds one customer's profile record; every field is read-only except firstName, and equals,
 * hashCode and copy cover all sixteen constructor fields.
 */
package lib.milvik.retrofit.userprofilenew

/**
 * Every parameter has a default, so a no-argument instance is possible, with zero numbers, empty
 * text and null customerDependents and relationshipTypeId.
 */
data class CustomerDetails(
    val id: Long = 0,
    val createdDate: Long = 0,
    val createdBy: Long = 0,
    val updatedDate: Long = 0,
    val updatedBy: Long = 0,
    val status: Int = 0,
    val msisdn: String = "",
    var firstName: String = "",
    val lastName: String = "",
    val displayName: String = "",
    val customerId: Long = 0,
    val gender: String = "",
    val age: Int = 0,
    val mobileConnectionType: String = "",
    val customerDependents: List<CustomerDependent>? = null,
    val relationshipTypeId: Long? = null

) {
    override fun toString(): String {
        // Lists fields in constructor order; null customerDependents print as "null", and each
        // dependent prints through its own toString.
        return "CustomerDetails(" +
                "id=$id, " +
                "createdDate=$createdDate, " +
                "createdBy=$createdBy, " +
                "updatedDate=$updatedDate, " +
                "updatedBy=$updatedBy, " +
                "status=$status, " +
                "msisdn=$msisdn, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "displayName=$displayName, " +
                "customerId=$customerId, " +
                "gender=$gender, " +
                "age=$age, " +
                "mobileConnectionType=$mobileConnectionType, " +
                "customerDependents=$customerDependents, " +
                "relationshipTypeId=$relationshipTypeId)"
    }}
