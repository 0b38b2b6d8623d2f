/*
 * Mutable profile record where only firstName is passed at construction; every other field starts
 * null and is assigned later.
 */
package lib.milvik.modal

data class ProfileDetails(
    var firstName: String?
) {
    var lastName: String? = null
    var gender: String? = null
    var age: String? = null
    var primaryNumber: String? = null
    var address: String? = null
    var city: String? = null

    /**
     * Each field is wrapped in single quotes, so a null value prints as 'null'.
     */
    override fun toString(): String {
        return "ProfileDetails{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", age='" + age + '\'' +
                ", primaryNumber='" + primaryNumber + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                '}'
    }
}
