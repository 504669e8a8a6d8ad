/*
 * Base runtime exception carrying the fragment it concerns, readable through getFragment.
 */
package ui.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
  private val fragment: Fragment,
  message: String? = null
) : RuntimeException(message) {
  fun getFragment(): Fragment = fragment
}
