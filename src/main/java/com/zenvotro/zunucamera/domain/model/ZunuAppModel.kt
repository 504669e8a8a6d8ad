/*
 * Pairs an app's package name and display name with an Int icon value.
 */
package com.zenvotro.zunucamera.domain.model

data class ZunuAppModel(
    val packageName: String,
    val appName: String,
    val appIcon: Int
)
