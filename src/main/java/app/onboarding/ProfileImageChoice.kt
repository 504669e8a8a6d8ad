/*
 * Has exactly two values, so a when expression over it is exhaustive without an else branch.
 */
package app.onboarding

/** What the user picked in the profile picture sheet: a new picture, or none. */
enum class ProfileImageChoice {
    UPLOAD_NEW,
    REMOVE,
}
