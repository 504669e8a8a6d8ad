/*
 * There are only two constants, so a Kotlin when over them needs no else branch.
 */
package ly.img.android.acs.constants

/** The lens the camera shoots with. */
enum class CameraFacing {
    BACK,
    FRONT
}
