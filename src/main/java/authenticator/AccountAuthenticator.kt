/*
 * Answers the platform's account requests for the app's type. Adding an account returns the app's
 * launch intent, carrying the authenticator response so the started activity can report back. The
 * feature check passes only when no features are asked for. Credential confirmation and the token
 * label return null, while property editing, token fetching and credential updates throw
 * UnsupportedOperationException.
 */
package authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle

/**
 * The authenticator of the app's account type. Accounts are added by signing in: adding one from
 * the system or a sibling app opens the app at its launcher. The account carries no password or
 * token of its own; the user id is its name.
 */
class AccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        // getLaunchIntentForPackage can return null; the safe call then skips the extra, and the
        // bundle holds a null intent.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        // Putting the intent under KEY_INTENT tells the platform to start it rather than expect a
        // finished account in the bundle.
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    /**
     * For example, null or empty features gives true, and any requested feature gives false.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?) =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features.isNullOrEmpty()) }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle =
        throw UnsupportedOperationException()

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle =
        throw UnsupportedOperationException()
}
