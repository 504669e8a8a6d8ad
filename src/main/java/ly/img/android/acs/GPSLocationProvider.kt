/*
 * Registers itself with the system LocationManager for GPS fixes between onStart and onStop, and
 * keeps only the newest fix in lastLocation.
 */
package ly.img.android.acs

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.annotation.RequiresPermission

/** Follows the device's GPS position while the camera screen is started, so a photo can tell where it was taken. */
open class GPSLocationProvider(context: Context) : LocationListener {

  private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

  /** The last position the GPS reported, or null. */
  var lastLocation: Location? = null
    private set

  @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
  fun onStart() {
    // Asks for a fix about once a second with no distance threshold. This overload calls back on
    // the calling thread's Looper, and without the permission it throws a SecurityException.
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, this)
  }

  fun onStop() {
    // lastLocation keeps its value after this, so an old fix stays readable until a new one
    // arrives.
    locationManager.removeUpdates(this)
  }

  override fun onLocationChanged(location: Location) {
    lastLocation = location
  }

  companion object {
    private const val UPDATE_INTERVAL_MS = 1000L
  }
}
