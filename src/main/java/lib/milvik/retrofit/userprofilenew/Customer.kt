/*
 * Groups one customer record with lists of further customer records, subscriptions,
 * doctor-consultation benefit entries and products as an immutable data class.
 */
package lib.milvik.retrofit.userprofilenew

data class Customer(
    val customer: CustomerDetails,
    val customers: List<CustomerDetails>,
    val customer_subscriptions: List<CustomerSubscriptions>,
    val customer_doctor_consultation_benefits: List<CustomerCoverPolicy>,
    val products: List<Products>
) {
    /**
     * Nested records and list elements print through their own toString.
     */
    override fun toString(): String {
        return "Customer(customer=$customer, customers=$customers, customer_subscriptions=$customer_subscriptions, customer_doctor_consultation_benefits=$customer_doctor_consultation_benefits, products=$products)"
    }
}
