/*
 * A single callback with the rotation, width and height, called for each reported change.
 */
package ly.img.android.acs

/** Told the preview's rotation and size whenever the camera reports a new transformation. */
interface TransformListener {
    fun changeCameraTransformInfo(rotation: Int, width: Int, height: Int)
}
