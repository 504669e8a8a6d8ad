package extensions

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * The password toggle beside a field: a hidden password is shown, a shown one hidden; the toggle is
 * selected while the password shows, and the cursor stays at the end.
 */
fun View.togglePasswordVisibility(editText: EditText) {
    val show = editText.transformationMethod is PasswordTransformationMethod
    editText.transformationMethod =
        if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    editText.setSelection(editText.text.length)
    isSelected = show
}
