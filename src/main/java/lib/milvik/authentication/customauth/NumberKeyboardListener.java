/*
 * Callback for a number keypad: digit presses and two auxiliary buttons.
 */
package lib.milvik.authentication.customauth;

public interface NumberKeyboardListener {
    void onNumberClicked(int number);
    void onLeftAuxButtonClicked();
    void onRightAuxButtonClicked();
}
