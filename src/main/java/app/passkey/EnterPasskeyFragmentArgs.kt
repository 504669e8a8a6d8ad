/*
 * Carries one required passkeyData string between navigation destinations, writing it to and
 * reading it from a Bundle or a SavedStateHandle under the same key. Both factory methods reject a
 * missing key or a null value with IllegalArgumentException, so an instance they build always
 * holds a non-null string.
 */
package app.passkey

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EnterPasskeyFragmentArgs(
    val passkeyData: String
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("passkeyData", this@EnterPasskeyFragmentArgs.passkeyData)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("passkeyData", this@EnterPasskeyFragmentArgs.passkeyData)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPasskeyFragmentArgs {
            // Sets the loader used when the bundle's values are unparcelled.
            bundle.classLoader = EnterPasskeyFragmentArgs::class.java.classLoader
            val passkeyData: String?
            if (bundle.containsKey("passkeyData")) {
                // getString yields null both for a stored null and for a value that is not a
                // String, so either case throws below.
                passkeyData = bundle.getString("passkeyData")
                if (passkeyData == null) {
                    throw IllegalArgumentException("Argument \"passkeyData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passkeyData\" is missing and does not have an android:defaultValue")
            }
            return EnterPasskeyFragmentArgs(passkeyData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnterPasskeyFragmentArgs {
            val passkeyData: String
            if (savedStateHandle.contains("passkeyData")) {
                // A present key mapped to null fails here, while a value of another type fails the
                // cast with ClassCastException instead.
                passkeyData = savedStateHandle["passkeyData"] as String? ?: throw IllegalArgumentException("Argument \"passkeyData\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"passkeyData\" is missing and does not have an android:defaultValue")
            }
            return EnterPasskeyFragmentArgs(passkeyData)
        }
    }
}
