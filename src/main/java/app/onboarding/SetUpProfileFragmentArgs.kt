/*
 * Holds the single navigation argument isOnboarding and converts it to and from a Bundle or a
 * SavedStateHandle under the same "isOnboarding" key. When that key is absent, both readers fall
 * back to true, matching the constructor default.
 */
package app.onboarding

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SetUpProfileFragmentArgs(
  val isOnboarding: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isOnboarding", this.isOnboarding)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isOnboarding", this.isOnboarding)
    return result
  }

  override fun toString(): String = "SetUpProfileFragmentArgs(isOnboarding=$isOnboarding)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SetUpProfileFragmentArgs {
      bundle.setClassLoader(SetUpProfileFragmentArgs::class.java.classLoader)
      val __isOnboarding : Boolean
      // For example, an empty Bundle gives isOnboarding = true, while one holding false gives
      // false.
      if (bundle.containsKey("isOnboarding")) {
        __isOnboarding = bundle.getBoolean("isOnboarding")
      } else {
        __isOnboarding = true
      }
      return SetUpProfileFragmentArgs(__isOnboarding)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetUpProfileFragmentArgs {
      val __isOnboarding : Boolean?
      if (savedStateHandle.contains("isOnboarding")) {
        // A present key with a null value is rejected rather than replaced by the default. Only a
        // missing key yields true.
        __isOnboarding = savedStateHandle["isOnboarding"]
        if (__isOnboarding == null) {
          throw IllegalArgumentException("Argument \"isOnboarding\" of type boolean does not support null values")
        }
      } else {
        __isOnboarding = true
      }
      return SetUpProfileFragmentArgs(__isOnboarding)
    }
  }
}
