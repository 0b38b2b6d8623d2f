/*
 * Extension helpers that show a short toast from any Context, and set or clear an EditText error
 * using a validator.
 */
package lib.milvik.utils

import android.content.Context
import android.widget.EditText
import android.widget.Toast

fun Context.toast(message: CharSequence)
        = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun EditText.validate(validator: (String) -> Boolean, message: String) {
    error = if (validator(text.toString())) null else message
}
