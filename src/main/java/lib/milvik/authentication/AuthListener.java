/*
 * Callbacks an authentication screen uses to report its result.
 */
package lib.milvik.authentication;

public interface AuthListener {
    void authSuccess();
    void authFailure();
    void authError();
    void defaultAuthError();
}
