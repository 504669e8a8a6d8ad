/*
 * Flips an EditText between masked and plain text and mirrors the state in the receiving view's
 * selected flag.
 */
package extensions

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * Shows or hides the password typed in [editText]; this toggle is selected while it shows, and the
 * cursor stays at the end.
 */
fun View.togglePasswordVisibility(editText: EditText) {
    // Only a PasswordTransformationMethod counts as hidden. Any other method, or none, counts as
    // shown, so the next call masks the text.
    val hidden = editText.transformationMethod is PasswordTransformationMethod
    editText.transformationMethod =
        if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    isSelected = hidden
    editText.setSelection(editText.text.length)
}
