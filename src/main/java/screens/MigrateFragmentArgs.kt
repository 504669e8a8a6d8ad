/*
 * Reads the required emailId; a missing or null value throws IllegalArgumentException rather than
 * building args with no e-mail.
 */
package screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** The e-mail RequestOtpFragmentDirections.actionToMigrateFragment hands to the migration screen. */
data class MigrateFragmentArgs(val emailId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MigrateFragmentArgs = MigrateFragmentArgs(
            bundle.getString("emailId") ?: throw IllegalArgumentException("Required argument \"emailId\" is missing"))
    }
}
