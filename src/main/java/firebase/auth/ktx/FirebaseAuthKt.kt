/*
 * Adds an auth property on b_2 that returns j_2.e(), and a deprecated helper that runs init on a
 * c_2 built from j_2.
 */
package firebase.auth.ktx

import L7.j_2
import Z7.c_2
import u8.b_2

val b_2.auth: j_2
    get() = j_2.e()

@Deprecated(
    message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
    replaceWith = ReplaceWith("")
)
inline fun j_2.configureAuth(init: (c_2) -> Unit): Unit = init(c_2(this))
