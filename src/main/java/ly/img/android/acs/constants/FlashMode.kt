/*
 * Three constants, declared in the order AUTO, OFF, ON, which is the order ordinal follows.
 */
package ly.img.android.acs.constants

/** The flash mode used for a capture. */
enum class FlashMode {
    AUTO,
    OFF,
    ON
}
