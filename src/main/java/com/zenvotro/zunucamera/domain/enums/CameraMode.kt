/*
 * Tags media as photo or video, each with a numeric code.
 */
package com.zenvotro.zunucamera.domain.enums

enum class CameraMode(val value : Int) {
    PHOTO(0),
    VIDEO(1)
}
