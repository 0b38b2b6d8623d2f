/*
 * Outcome values for a network request, from success to specific failures.
 */
package lib.milvik.utils

enum class NetworkStatus {
    SUCCESS,
    NETWORK_ERROR,
    NO_NETWORK,
    INVALID_API_RESPONSE,
    NO_DATA_FOUND
}
