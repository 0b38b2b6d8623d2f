/*
 * Models a response envelope that holds request and response metadata, a success flag with an
 * error code and message, and a list of facility records.
 */
package lib.milvik.retrofit.findnearestlist

/**
 * All fourteen properties are non-nullable, so every value must be present to construct an
 * instance, and the generated equality compares them all.
 */
data class FindNearestNew(
    val accessToken: String,
    val error: String,
    val errorCode: Int,
    val errorMessage: String,
    val requestContext: String,
    val requestId: String,
    val requestOrigin: String,
    val requestPath: String,
    val requestTime: String,
    val responseData: List<ResponseData>,
    val responseTime: String,
    val serverId: String,
    val success: Boolean,
    val username: String
) {
    /**
     * lat and lng are Strings, so they must be parsed before any numeric use; the Any-typed fields
     * have no fixed shape here.
     */
    data class ResponseData(
        val address: String,
        val area: String,
        val city: String,
        val contactInfo: String,
        val countryPartner: Any,
        val createdBy: Int,
        val createdDate: Long,
        val description: Any,
        val discountPercentage: Any,
        val facilityDiscountList: Any,
        val healthFacilityTypeId: Int,
        val healthFacilityTypeTranslation: Any,
        val id: Long,
        val langId: Int,
        val lat: String,
        val lng: String,
        val name: String,
        val status: Int,
        val updatedBy: Any,
        val updatedDate: Any,
        val workHours: String
    )
}
