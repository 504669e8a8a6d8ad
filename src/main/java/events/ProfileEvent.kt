/*
 * Loading and Success are stateless singletons and only Error carries data; because the class is
 * sealed, a when can cover all three cases.
 */
package events

import app.common.ErrorMessage

/** The outcome of saving the user's profile, as the profile screen shows it. */
sealed class ProfileEvent {
    data object Loading : ProfileEvent()
    data object Success : ProfileEvent()
    class Error(val errorMessage: ErrorMessage) : ProfileEvent()
}
