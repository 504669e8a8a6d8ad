/*
 * Holds the arguments of the success destination and converts them to and from a Bundle or a
 * SavedStateHandle under the same five keys. title is required when reading. The other four fields
 * take their constructor defaults when their key is absent. route is written as Parcelable or
 * Serializable, whichever SuccessRoute implements, and is read back under the same check, so the
 * writers and readers must keep matching keys and types.
 */
package app.success.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import java.io.Serializable
import androidx.navigation.NavArgs

data class SuccessFragmentArgs(
  val title: String,
  val isProfileRequired: Boolean = false,
  val route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
  val isSignUp : Boolean = false,
  val isResetAccount : Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putBoolean("isProfileRequired", this.isProfileRequired)
    // The check is on the class, not the value. If SuccessRoute implements neither interface,
    // route is left out, and fromBundle then reads the default SUCCESS_TO_SET_UP_PROFILE.
    if (Parcelable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
      result.putParcelable("route", this.route as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
      result.putSerializable("route", this.route as Serializable)
    }
    result.putBoolean("isSignUp", this.isSignUp)
    result.putBoolean("isResetAccount", this.isResetAccount)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["title"] = this.title
    result["isProfileRequired"] = this.isProfileRequired
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
      result["route"] = this.route as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
      result["route"] = this.route as Serializable
    }
    result["isSignUp"] = this.isSignUp
    result["isResetAccount"] = this.isResetAccount
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION", "BundleDeprecation")
    fun fromBundle(bundle: Bundle): SuccessFragmentArgs {
      // Setting the class loader before any read lets the bundle unparcel route with this class's
      // loader.
      bundle.classLoader = SuccessFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A key that is present but holds null is rejected just like a missing key, because title
        // has no default.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __isProfileRequired : Boolean
      // A missing boolean becomes false, which matches the constructor defaults.
      if (bundle.containsKey("isProfileRequired")) {
        __isProfileRequired = bundle.getBoolean("isProfileRequired")
      } else {
        __isProfileRequired = false
      }
      val __route : SuccessRoute?
      if (bundle.containsKey("route")) {
        if (Parcelable::class.java.isAssignableFrom(SuccessRoute::class.java) ||
            Serializable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
          // bundle.get is the untyped getter that the DEPRECATION suppression covers. The cast
          // yields null if the stored value is null.
          __route = bundle.get("route") as SuccessRoute?
        } else {
          throw UnsupportedOperationException(SuccessRoute::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Only a missing key falls back to the default. An explicit null under route throws
        // instead.
        if (__route == null) {
          throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.")
        }
      } else {
        __route = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE
      }
      val __isSignUp : Boolean
      if (bundle.containsKey("isSignUp")) {
        __isSignUp = bundle.getBoolean("isSignUp")
      } else {
        __isSignUp = false
      }
      val __isResetAccount : Boolean
      if (bundle.containsKey("isResetAccount")) {
        __isResetAccount = bundle.getBoolean("isResetAccount")
      } else {
        __isResetAccount = false
      }
      return SuccessFragmentArgs(__title, __isProfileRequired, __route, __isSignUp, __isResetAccount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SuccessFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      // Unlike fromBundle, booleans here are read as nullable. A key that is present but holds
      // null therefore throws instead of reading as false.
      val __isProfileRequired : Boolean?
      if (savedStateHandle.contains("isProfileRequired")) {
        __isProfileRequired = savedStateHandle["isProfileRequired"]
        if (__isProfileRequired == null) {
          throw IllegalArgumentException("Argument \"isProfileRequired\" of type boolean does not support null values")
        }
      } else {
        __isProfileRequired = false
      }
      val __route : SuccessRoute?
      if (savedStateHandle.contains("route")) {
        if (Parcelable::class.java.isAssignableFrom(SuccessRoute::class.java) ||
            Serializable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
          // The typed get returns whatever is stored under the key. The null check below then
          // rejects a null value.
          __route = savedStateHandle.get<SuccessRoute?>("route")
        } else {
          throw UnsupportedOperationException(SuccessRoute::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__route == null) {
          throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value")
        }
      } else {
        __route = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE
      }

      val __isSignUp : Boolean?
      if (savedStateHandle.contains("isSignUp")) {
        __isSignUp = savedStateHandle["isSignUp"]
        if (__isSignUp == null) {
          throw IllegalArgumentException("Argument \"isSignUp\" of type boolean does not support null values")
        }
      } else {
        __isSignUp = false
      }
      val __isResetAccount : Boolean?
      if (savedStateHandle.contains("isResetAccount")) {
        __isResetAccount = savedStateHandle["isResetAccount"]
        if (__isResetAccount == null) {
          throw IllegalArgumentException("Argument \"isResetAccount\" of type boolean does not support null values")
        }
      } else {
        __isResetAccount = false
      }

      // Arguments are passed in constructor order: title, isProfileRequired, route, isSignUp,
      // isResetAccount.
      return SuccessFragmentArgs(__title, __isProfileRequired, __route, __isSignUp, __isResetAccount)
    }
  }
}
