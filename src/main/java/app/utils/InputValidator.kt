package app.utils

import android.util.Patterns
import java.util.regex.Pattern

object InputValidator {

    /**
     * Exact, case-sensitive comparison.
     */
    fun passwordsMatch(password: String, confirmPassword: String): Boolean =
        password == confirmPassword


    fun isValidEmail(email: String): Boolean =
        (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches())

    /** A phone number as typed beside the country code: digits, with the separators phones use. */
    fun isValidMobile(mobile: String): Boolean =
        (mobile.isNotEmpty() && Patterns.PHONE.matcher(mobile).matches())

    fun isStrongPassword(password: String): Boolean {
        // Length counts every character, so "Abcdef1!" (8) passes and 16 characters fail. A space
        // or non-ASCII letter counts as a symbol, and a line break fails.
        val pattern = Pattern.compile(
            "^" +
                    "(?=.*[a-z])" +         //at least 1 lower case letter
                    "(?=.*[A-Z])" +        //at least 1 upper case letter
                    "(?=.*\\d)" +          //at least 1 digit
                    "(?=.*[^\\da-zA-Z])" + //at least one symbol
                    ".{8,15}" +            //at least 8 characters & at most 15 characters
                    "$"
        )
        return password.isNotEmpty() && pattern.matcher(password).matches()
    }
}
