/*
 * Immutable value types that describe one product variant: the outer class holds its identifiers,
 * status values and timestamps, and nests its benefit lists and a single handler built from the
 * classes below. The classes have no behaviour beyond what Kotlin data classes generate, so
 * equality, hashing and copy cover every constructor property, including the nested lists and
 * handler.
 */
package lib.milvik.retrofit.userprofilenew

/**
 * Every property is non-nullable, so a variant cannot be built with a null value, even for the
 * fields typed Any.
 */
data class ProductVariants(
    val benefits: List<Benefit>,
    val countryPartner: String,
    val createdBy: Any,
    val createdDate: Long,
    val doctorConsultationBenefits: List<DoctorConsultationBenefit>,
    val free: Boolean,
    val handler: Handler,
    val hospitalBenefits: List<Any>,
    val id: Int,
    val instancePeriod: Any,
    val instancePeriodUnit: Any,
    val insuranceType: Any,
    val lifeBenefits: List<Any>,
    val productId: Int,
    val status: Int,
    val updatedBy: Any,
    val updatedDate: Long,
    val variantCode: String,
    val variantName: String,
    val variantStatus: String
) {
    /**
     * Has the same properties as Benefit but is a separate type, so instances of the two never
     * compare equal, even with identical values.
     */
    data class DoctorConsultationBenefit(
        val beneficiaryMaxAge: Int,
        val beneficiaryMinAge: Int,
        val benefitCode: String,
        val benefitName: String,
        val benefitType: String,
        val countryPartner: Any,
        val createdBy: Any,
        val createdDate: Long,
        val id: Int,
        val maxBeneficiaries: Int,
        val premium: Double,
        val status: Int,
        val updatedBy: Any,
        val updatedDate: Long
    )

    /**
     * A variant holds exactly one handler, not a list.
     */
    data class Handler(
        val countryPartner: Any,
        val createdBy: Any,
        val createdDate: Long,
        val handlerCode: String,
        val handlerName: String,
        val handlerType: String,
        val id: Int,
        val status: Int,
        val updatedBy: Any,
        val updatedDate: Long
    )

    data class Benefit(
        val beneficiaryMaxAge: Int,
        val beneficiaryMinAge: Int,
        val benefitCode: String,
        val benefitName: String,
        val benefitType: String,
        val countryPartner: Any,
        val createdBy: Any,
        val createdDate: Long,
        val id: Int,
        val maxBeneficiaries: Int,
        val premium: Double,
        val status: Int,
        val updatedBy: Any,
        val updatedDate: Long
    )
}
