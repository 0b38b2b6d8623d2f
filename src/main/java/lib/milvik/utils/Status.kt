/*
 * Request state values: success, error, no internet, or still loading.
 */
package lib.milvik.utils

enum class Status {
    SUCCESS,
    ERROR,
    NO_INTERNET,
    LOADING
}
