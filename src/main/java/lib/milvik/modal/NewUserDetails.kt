/*
 * Holds a new user's name and msisdn, with optional details assigned afterwards.
 */
package lib.milvik.modal

data class NewUserDetails(
    val firstName: String,
    val lastName: String,
    val msisdn: String,
) {
    var dataOfBirth: String? = null
    var gender: String? = null
    var uuid: String? = null
}
