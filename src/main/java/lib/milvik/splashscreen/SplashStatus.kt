/*
 * Outcomes of the splash check that SplashFragment maps to navigation calls.
 */
package lib.milvik.splashscreen

enum class SplashStatus {
    SUCCESS_CUSTOMER_LOGGEDIN,
    SUCCESS_CUSTOMER_NOT_LOGGEDIN,
    ERROR_CUSTOMER_LOGGEDIN,
    ERROR_CUSTOMER_NOT_LOGGEDIN,
    NEW_APP_UPDATE,
    SHOW_ERROR_MESSAGE
}
