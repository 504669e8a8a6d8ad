/*
 * Carries two navigation arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys createdOn and isOnboarding. isOnboarding is required on both read paths, which
 * throw IllegalArgumentException when it is missing. createdOn falls back to the string "null"
 * when its key is absent.
 */
package app.ui.recovery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RegenerateRecoveryFragmentArgs(
    val isOnboarding: Boolean,
    val createdOn: String? = "null"
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("createdOn", this.createdOn)
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // SavedStateHandle.set accepts a null createdOn, which fromSavedStateHandle then returns
        // as null.
        result.set("createdOn", this.createdOn)
        result.set("isOnboarding", this.isOnboarding)
        return result
    }

    companion object {

        /**
         * @param bundle Bundle containing navigation arguments
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegenerateRecoveryFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels with this class's
            // loader.
            bundle.classLoader = RegenerateRecoveryFragmentArgs::class.java.classLoader
            val createdOn = when {
                bundle.containsKey("createdOn") -> bundle.getString("createdOn")
                else -> "null"
            }
            val onboarding = when {
                bundle.containsKey("isOnboarding") -> bundle.getBoolean("isOnboarding")
                else -> throw IllegalArgumentException(
                    "Required argument \"isOnboarding\" is missing and does not have an android:defaultValue"
                )
            }
            return RegenerateRecoveryFragmentArgs(isOnboarding = onboarding, createdOn = createdOn)
        }

        /**
         * @param savedStateHandle SavedStateHandle containing navigation arguments
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegenerateRecoveryFragmentArgs {
            val createdOn = when {
                savedStateHandle.contains("createdOn") ->
                    savedStateHandle.get<String>("createdOn")
                else -> "null"
            }
            // Unlike fromBundle, where getBoolean reads a null value as false, a present
            // isOnboarding key holding null is rejected here.
            val onboarding = when {
                savedStateHandle.contains("isOnboarding") -> savedStateHandle.get<Boolean?>("isOnboarding")
                    ?: throw IllegalArgumentException(
                        "Argument \"isOnboarding\" of type boolean does not support null values"
                    )
                else -> throw IllegalArgumentException(
                    "Required argument \"isOnboarding\" is missing and does not have an android:defaultValue"
                )
            }
            return RegenerateRecoveryFragmentArgs(isOnboarding = onboarding, createdOn = createdOn)
        }
    }
}
