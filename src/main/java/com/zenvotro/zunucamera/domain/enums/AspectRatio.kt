/*
 * Lists the two frame aspect ratios a camera setting can hold.
 */
package com.zenvotro.zunucamera.domain.enums

@Suppress("EnumEntryName")
enum class AspectRatio{
    RATIO_4_3,
    RATIO_16_9,
}
